/* Stand-in for the Flurry SDK's Container record (an outside library not served by any registry): its fields in slot order with their defaults, as ContainerBuilder fills them. */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordDescriptor;
import java.util.List;

public class Container {

    public static final RecordDescriptor DESCRIPTOR = new RecordDescriptor(
            new RecordDescriptor.Field("title", null, true),
            new RecordDescriptor.Field("items", null, true),
            new RecordDescriptor.Field("tags", null, true),
            new RecordDescriptor.Field("timestamp", 0L, false),
            new RecordDescriptor.Field("enabled", false, false));

    public CharSequence title;
    public List<Buffer> items;
    public List<Key> tags;
    public long timestamp;
    public boolean enabled;
}
