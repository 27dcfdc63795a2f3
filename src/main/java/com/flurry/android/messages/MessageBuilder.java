/*
 * Assembles Message records, the widest record here, from twenty-two slots numbered 0 to 21. Each
 * setter passes its value to validate for the matching descriptor field, stores it in a private
 * field and sets the same slot in the shared flag array. build reads every slot, taking the
 * builder's value when the slot is flagged and defaultValue otherwise. Nested records such as
 * Point, Meta and Count, and lists of Event or Buffer, are held by reference, so they are built
 * separately and passed in. Setters can be called in any order and more than once, and the last
 * value wins.
 */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordBuildException;
import com.flurry.android.monolithic.sdk.impl.BaseRecordBuilder;

import java.util.List;
import java.util.Map;

/**
 * Builder to generate an instance of {@link Message} objects.
 */

public class MessageBuilder extends BaseRecordBuilder<Message> {
  private CharSequence title;
  private CharSequence subtitle;
  private CharSequence summary;
  /**
   * Primitive fields start at zero or false, but build ignores them unless their slot flag is set,
   * so an unset timestamp comes from the default rather than 0.
   */
  private long timestamp;
  private List<Buffer> entries;
  private Point details;
  private boolean visible;
  private List<Integer> codes;
  private Meta meta;
  private CharSequence url;
  private CharSequence host;
  private CharSequence path;
  private CharSequence referrer;
  private Count status;
  /**
   * Keys and values are CharSequence, so String and other implementations may both appear; build
   * passes the map reference through unchanged.
   */
  private Map<CharSequence, CharSequence> headers;
  private boolean secure;
  private boolean cached;
  private int retries;
  private List<Event> events;
  private boolean compressed;
  private CharSequence encoding;
  private List<CharSequence> tags;
  /**
   * Package-private constructor that ties this builder to Message.DESCRIPTOR; the slot numbers
   * below must match the order of fields() for that descriptor.
   */
  MessageBuilder() {
    super(Message.DESCRIPTOR);
  }
  /**
   * Build the message
   *
   * @return Message object.
   */
  public Message build() {
    try {
      Message record = new Message();
      // Example: if only setTitle and setRetries were called, flags 0 and 17 are true, so title
      // and retries come from this builder and the other twenty slots come from defaultValue.
      record.title = fieldSetFlags()[0] ? this.title : (CharSequence) defaultValue(fields()[0]);
        record.subtitle = fieldSetFlags()[1] ? this.subtitle : (CharSequence) defaultValue(fields()[1]);
        record.summary = fieldSetFlags()[2] ? this.summary : (CharSequence) defaultValue(fields()[2]);
        // Primitive slots cast the default to a wrapper type and unbox it, so a null default
        // throws NullPointerException, which is caught below.
        record.timestamp = fieldSetFlags()[3] ? this.timestamp : (Long) defaultValue(fields()[3]);
        // Unchecked generic casts cannot check element types at runtime, so a wrongly typed
        // default list fails only later, when its elements are read.
        record.entries = fieldSetFlags()[4] ? this.entries : (List<Buffer>) defaultValue(fields()[4]);
        record.details = fieldSetFlags()[5] ? this.details : (Point) defaultValue(fields()[5]);
        record.visible = fieldSetFlags()[6] ? this.visible : (Boolean) defaultValue(fields()[6]);
        record.codes = fieldSetFlags()[7] ? this.codes : (List<Integer>) defaultValue(fields()[7]);
        record.meta = fieldSetFlags()[8] ? this.meta : (Meta) defaultValue(fields()[8]);
        record.url = fieldSetFlags()[9] ? this.url : (CharSequence) defaultValue(fields()[9]);
        record.host = fieldSetFlags()[10] ? this.host : (CharSequence) defaultValue(fields()[10]);
        record.path = fieldSetFlags()[11] ? this.path : (CharSequence) defaultValue(fields()[11]);
        record.referrer = fieldSetFlags()[12] ? this.referrer : (CharSequence) defaultValue(fields()[12]);
        record.status = fieldSetFlags()[13] ? this.status : (Count) defaultValue(fields()[13]);
        record.headers = fieldSetFlags()[14] ? this.headers : (Map<CharSequence, CharSequence>) defaultValue(fields()[14]);
        record.secure = fieldSetFlags()[15] ? this.secure : (Boolean) defaultValue(fields()[15]);
        record.cached = fieldSetFlags()[16] ? this.cached : (Boolean) defaultValue(fields()[16]);
        record.retries = fieldSetFlags()[17] ? this.retries : (Integer) defaultValue(fields()[17]);
        record.events = fieldSetFlags()[18] ? this.events : (List<Event>) defaultValue(fields()[18]);
        record.compressed = fieldSetFlags()[19] ? this.compressed : (Boolean) defaultValue(fields()[19]);
        record.encoding = fieldSetFlags()[20] ? this.encoding : (CharSequence) defaultValue(fields()[20]);
        record.tags = fieldSetFlags()[21] ? this.tags : (List<CharSequence>) defaultValue(fields()[21]);
      return record;
    } catch (Exception e) {
      // All failures inside build, including casts, unboxing and defaultValue itself, are rethrown
      // wrapped in RecordBuildException.
      throw new RecordBuildException(e);
    }
  }
  /**
   * If not set default value will be set.
   *
   * @param retries New retries value.
   * @return Builder object.
   */
  
  public MessageBuilder setRetries(int retries) {
    // Validate runs before the store, so if it throws, the previous retries value and the slot 17
    // flag stay as they were.
    validate(fields()[17], retries);
    this.retries = retries;
    fieldSetFlags()[17] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param timestamp New timestamp value.
   * @return Builder object.
   */
  
  public MessageBuilder setTimestamp(long timestamp) {
    validate(fields()[3], timestamp);
    this.timestamp = timestamp;
    fieldSetFlags()[3] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param details New details value.
   * @return Builder object.
   */
  
  public MessageBuilder setDetails(Point details) {
    // Only the reference is stored, so the built Message shares this Point object rather than
    // holding a copy.
    validate(fields()[5], details);
    this.details = details;
    fieldSetFlags()[5] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param meta New meta value.
   * @return Builder object.
   */
  
  public MessageBuilder setMeta(Meta meta) {
    validate(fields()[8], meta);
    this.meta = meta;
    fieldSetFlags()[8] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param title New title value.
   * @return Builder object.
   */
  
  public MessageBuilder setTitle(CharSequence title) {
    validate(fields()[0], title);
    this.title = title;
    fieldSetFlags()[0] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param entries New entries value.
   * @return Builder object.
   */
  
  public MessageBuilder setEntries(List<Buffer> entries) {
    // The list is stored as given, with no copy, so the Message and the caller share it.
    validate(fields()[4], entries);
    this.entries = entries;
    fieldSetFlags()[4] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param visible New visible value.
   * @return Builder object.
   */
  
  public MessageBuilder setVisible(boolean visible) {
    // Passing false still sets slot 6, so build uses false instead of the descriptor default.
    validate(fields()[6], visible);
    this.visible = visible;
    fieldSetFlags()[6] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param subtitle New subtitle value.
   * @return Builder object.
   */
  
  public MessageBuilder setSubtitle(CharSequence subtitle) {
    validate(fields()[1], subtitle);
    this.subtitle = subtitle;
    fieldSetFlags()[1] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param codes New codes value.
   * @return Builder object.
   */
  
  public MessageBuilder setCodes(List<Integer> codes) {
    // If validate accepts null, slot 7 is flagged and build stores null rather than the default.
    validate(fields()[7], codes);
    this.codes = codes;
    fieldSetFlags()[7] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param cached New cached value.
   * @return Builder object.
   */
  
  public MessageBuilder setCached(boolean cached) {
    validate(fields()[16], cached);
    this.cached = cached;
    fieldSetFlags()[16] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param summary New summary value.
   * @return Builder object.
   */
  
  public MessageBuilder setSummary(CharSequence summary) {
    validate(fields()[2], summary);
    this.summary = summary;
    fieldSetFlags()[2] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param events New events value.
   * @return Builder object.
   */
  
  public MessageBuilder setEvents(List<Event> events) {
    // Events are complete Event records, such as those EventBuilder.build returns; the list
    // reference is kept as given.
    validate(fields()[18], events);
    this.events = events;
    fieldSetFlags()[18] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param url New url value.
   * @return Builder object.
   */
  
  public MessageBuilder setUrl(CharSequence url) {
    validate(fields()[9], url);
    this.url = url;
    fieldSetFlags()[9] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param tags New tags value.
   * @return Builder object.
   */
  
  public MessageBuilder setTags(List<CharSequence> tags) {
    // Tags here are plain CharSequence values in slot 21, unlike the List<Key> tags of
    // ContainerBuilder.
    validate(fields()[21], tags);
    this.tags = tags;
    fieldSetFlags()[21] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param host New host value.
   * @return Builder object.
   */
  
  public MessageBuilder setHost(CharSequence host) {
    validate(fields()[10], host);
    this.host = host;
    fieldSetFlags()[10] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param path New path value.
   * @return Builder object.
   */
  
  public MessageBuilder setPath(CharSequence path) {
    validate(fields()[11], path);
    this.path = path;
    fieldSetFlags()[11] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param referrer New referrer value.
   * @return Builder object.
   */
  
  public MessageBuilder setReferrer(CharSequence referrer) {
    validate(fields()[12], referrer);
    this.referrer = referrer;
    fieldSetFlags()[12] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param encoding New encoding value.
   * @return Builder object.
   */
  
  public MessageBuilder setEncoding(CharSequence encoding) {
    // Like the other text setters, this keeps the given CharSequence itself, so a mutable
    // StringBuilder passed here can still change before or after build.
    validate(fields()[20], encoding);
    this.encoding = encoding;
    fieldSetFlags()[20] = true;
    return this;
  }
}
