/* Stand-in for the Flurry SDK's Point record (an outside library not served by any registry): its fields in slot order with their defaults, as PointBuilder fills them. */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordDescriptor;

public class Point {

    public static final RecordDescriptor DESCRIPTOR = new RecordDescriptor(
            new RecordDescriptor.Field("width", 0f, false),
            new RecordDescriptor.Field("height", 0f, false));

    public float width;
    public float height;
}
