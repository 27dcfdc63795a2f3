/* Stand-in for the Flurry SDK's record-build failure (an outside library not served by any registry): an unchecked exception wrapping the cause. */
package com.flurry.android.monolithic.sdk.impl;

public class RecordBuildException extends RuntimeException {

    public RecordBuildException(Throwable cause) {
        super(cause);
    }
}
