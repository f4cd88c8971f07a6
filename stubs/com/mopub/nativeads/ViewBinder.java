// Stand-in for MoPub's ViewBinder (com.mopub.nativeads), which cannot be had.
// It is a stand-in: it names the layout and views a static native ad would be bound into; no ad is
// ever fetched to bind, so it keeps none of them.
package com.mopub.nativeads;

public class ViewBinder {

    public static class Builder {

        /**
         * Each id given is dropped, whereas MoPub's builder keeps them in the ViewBinder it
         * builds.
         */
        public Builder(int layoutId) {
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder textId(int id) {
            return this;
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder();
        }
    }
}
