/* Stand-in for the Flurry SDK's Buffer record (an outside library not served by any registry): its fields in slot order with their defaults, as BufferBuilder fills them. */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordDescriptor;
import java.nio.ByteBuffer;

public class Buffer {

    public static final RecordDescriptor DESCRIPTOR = new RecordDescriptor(
            new RecordDescriptor.Field("size", 0, false),
            new RecordDescriptor.Field("payload", null, true));

    public int size;
    public ByteBuffer payload;
}
