/* Stand-in for the Flurry SDK's Value record (an outside library not served by any registry): only its descriptor, which ValueBuilder binds to. */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordDescriptor;

public class Value {

    public static final RecordDescriptor DESCRIPTOR = new RecordDescriptor();
}
