/* Stand-in for the Flurry SDK's Event record (an outside library not served by any registry): its fields in slot order with their defaults, as EventBuilder fills them. */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordDescriptor;

public class Event {

    public static final RecordDescriptor DESCRIPTOR = new RecordDescriptor(
            new RecordDescriptor.Field("label", null, true),
            new RecordDescriptor.Field("startTime", 0L, false),
            new RecordDescriptor.Field("endTime", 0L, false),
            new RecordDescriptor.Field("count", 0, false),
            new RecordDescriptor.Field("level", 0, false),
            new RecordDescriptor.Field("rank", 0, false),
            new RecordDescriptor.Field("priority", 0, false));

    public CharSequence label;
    public long startTime;
    public long endTime;
    public int count;
    public int level;
    public int rank;
    public int priority;
}
