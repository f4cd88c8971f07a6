// Stand-in for the Facebook SDK's ProfilePictureView (com.facebook.login.widget), which cannot be
// had. It is a stand-in: the app uses only its log tag.
package com.facebook.login.widget;

public class ProfilePictureView {
    public static final String TAG = ProfilePictureView.class.getSimpleName();
}
