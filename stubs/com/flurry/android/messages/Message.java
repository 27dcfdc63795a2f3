/* Stand-in for the Flurry SDK's Message record (an outside library not served by any registry): its fields in slot order with their defaults, as MessageBuilder fills them. */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordDescriptor;
import java.util.List;
import java.util.Map;

public class Message {

    public static final RecordDescriptor DESCRIPTOR = new RecordDescriptor(
            new RecordDescriptor.Field("title", null, true),
            new RecordDescriptor.Field("subtitle", null, true),
            new RecordDescriptor.Field("summary", null, true),
            new RecordDescriptor.Field("timestamp", 0L, false),
            new RecordDescriptor.Field("entries", null, true),
            new RecordDescriptor.Field("details", null, true),
            new RecordDescriptor.Field("visible", false, false),
            new RecordDescriptor.Field("codes", null, true),
            new RecordDescriptor.Field("meta", null, true),
            new RecordDescriptor.Field("url", null, true),
            new RecordDescriptor.Field("host", null, true),
            new RecordDescriptor.Field("path", null, true),
            new RecordDescriptor.Field("referrer", null, true),
            new RecordDescriptor.Field("status", null, true),
            new RecordDescriptor.Field("headers", null, true),
            new RecordDescriptor.Field("secure", false, false),
            new RecordDescriptor.Field("cached", false, false),
            new RecordDescriptor.Field("retries", 0, false),
            new RecordDescriptor.Field("events", null, true),
            new RecordDescriptor.Field("compressed", false, false),
            new RecordDescriptor.Field("encoding", null, true),
            new RecordDescriptor.Field("tags", null, true));

    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence summary;
    public long timestamp;
    public List<Buffer> entries;
    public Point details;
    public boolean visible;
    public List<Integer> codes;
    public Meta meta;
    public CharSequence url;
    public CharSequence host;
    public CharSequence path;
    public CharSequence referrer;
    public Count status;
    public Map<CharSequence, CharSequence> headers;
    public boolean secure;
    public boolean cached;
    public int retries;
    public List<Event> events;
    public boolean compressed;
    public CharSequence encoding;
    public List<CharSequence> tags;
}
