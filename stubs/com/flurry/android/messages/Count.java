/* Stand-in for the Flurry SDK's Count record (an outside library not served by any registry): its fields in slot order with their defaults, as CountBuilder fills them. */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordDescriptor;

public class Count {

    public static final RecordDescriptor DESCRIPTOR = new RecordDescriptor(
            new RecordDescriptor.Field("value", 0, false));

    public int value;
}
