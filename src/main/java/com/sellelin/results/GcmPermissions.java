/*
 * Holds the app's cloud-messaging permission name, built from the package name plus a suffix.
 */
package com.sellelin.results;

public final class GcmPermissions {
    /**
     * Permission for cloud messaging
     **/
    public static final String C2D_MESSAGE_PERMISSION = "" +
            "com.sellelin.results" +
            ".permission.C2D_MESSAGE";
}
