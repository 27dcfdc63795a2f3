/* Stand-in for the Flurry SDK's Item record (an outside library not served by any registry): only its descriptor, which ItemBuilder binds to. */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordDescriptor;

public class Item {

    public static final RecordDescriptor DESCRIPTOR = new RecordDescriptor();
}
