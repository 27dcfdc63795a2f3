/* Stand-in for the Flurry SDK's Key record (an outside library not served by any registry): only its descriptor, which KeyBuilder binds to. */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordDescriptor;

public class Key {

    public static final RecordDescriptor DESCRIPTOR = new RecordDescriptor();
}
