/*
 * Declares an empty package-private class that holds no state or behaviour.
 */
package com.flurry.android.messages;

class KeyBuilderAccess {
}
