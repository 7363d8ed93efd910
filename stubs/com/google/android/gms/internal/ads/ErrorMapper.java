/* Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the mapping of a thrown error to an ad error code and message. */
package com.google.android.gms.internal.ads;

import app.ads2.ErrorCode;

public final class ErrorMapper {
    private ErrorMapper() {
    }

    /** 0 (internal error) with the error's class name as the message. */
    public static ErrorCode fromThrowable(Throwable error) {
        return new ErrorCode(0, error.getClass().getName());
    }
}
