// Stand-in for the in-app billing library's IabResult (com.RalriNor.Purchase), which cannot be had.
// It is a stand-in: the result of a billing call made against the stand-in IabHelper.
package com.RalriNor.Purchase;

public class IabResult {
    private final int response;
    private final String message;

    IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
