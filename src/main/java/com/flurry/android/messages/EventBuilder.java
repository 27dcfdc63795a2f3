/*
 * Assembles Event records field by field. Each setter checks its value against the matching
 * descriptor field through validate, stores it, and marks that field's slot in the shared
 * set-flags array. build then creates a fresh Event, copies every marked value and fills each
 * unmarked slot from defaultValue for the same field. Slot numbers tie the descriptor order, the
 * setters and build together, so indices 0 to 6 must stay aligned across all three.
 */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordBuildException;
import com.flurry.android.monolithic.sdk.impl.BaseRecordBuilder;

/**
 * Builder to generate an instance of {@link Event} objects.
 */

public class EventBuilder extends BaseRecordBuilder<Event> {
  private CharSequence label;
  private long startTime;
  private long endTime;
  private int count;
  private int level;
  private int rank;
  private int priority;
  /**
   * Package-private, so only code in this package creates these builders; it binds the builder to
   * Event.DESCRIPTOR.
   */
  EventBuilder() {
    super(Event.DESCRIPTOR);
  }
  /**
   * If not set default value will be set.
   *
   * @param count New count value.
   * @return Builder object.
   */
  
  public EventBuilder setCount(int count) {
    // Validation runs before the store, so if validate throws, the earlier count and its flag
    // remain as they were.
    validate(fields()[3], count);
    this.count = count;
    fieldSetFlags()[3] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param startTime New startTime value.
   * @return Builder object.
   */
  
  public EventBuilder setStartTime(long startTime) {
    validate(fields()[1], startTime);
    this.startTime = startTime;
    fieldSetFlags()[1] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param label New label value.
   * @return Builder object.
   */
  
  public EventBuilder setLabel(CharSequence label) {
    validate(fields()[0], label);
    this.label = label;
    fieldSetFlags()[0] = true;
    return this;
  }
  /**
   * Build the message
   *
   * @return Event object.
   */
  public Event build() {
    try {
      Event record = new Event();
      // Example: if only setLabel and setCount were called, flags 0 and 3 are true, so label and
      // count come from the builder and the other five slots come from defaultValue.
      record.label = fieldSetFlags()[0] ? this.label : (CharSequence) defaultValue(fields()[0]);
        // The cast to Long is unboxed into a long, so a null or mismatched default throws here,
        // and the catch below rethrows it.
        record.startTime = fieldSetFlags()[1] ? this.startTime : (Long) defaultValue(fields()[1]);
        record.endTime = fieldSetFlags()[2] ? this.endTime : (Long) defaultValue(fields()[2]);
        record.count = fieldSetFlags()[3] ? this.count : (Integer) defaultValue(fields()[3]);
        record.level = fieldSetFlags()[4] ? this.level : (Integer) defaultValue(fields()[4]);
        record.rank = fieldSetFlags()[5] ? this.rank : (Integer) defaultValue(fields()[5]);
        record.priority = fieldSetFlags()[6] ? this.priority : (Integer) defaultValue(fields()[6]);
      return record;
    } catch (Exception e) {
      // Every failure, including cast and unboxing errors, surfaces as RecordBuildException
      // wrapping the original cause.
      throw new RecordBuildException(e);
    }
  }
  /**
   * If not set default value will be set.
   *
   * @param level New level value.
   * @return Builder object.
   */
  
  public EventBuilder setLevel(int level) {
    validate(fields()[4], level);
    this.level = level;
    fieldSetFlags()[4] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param endTime New endTime value.
   * @return Builder object.
   */
  
  public EventBuilder setEndTime(long endTime) {
    validate(fields()[2], endTime);
    this.endTime = endTime;
    fieldSetFlags()[2] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param rank New rank value.
   * @return Builder object.
   */
  
  public EventBuilder setRank(int rank) {
    validate(fields()[5], rank);
    this.rank = rank;
    fieldSetFlags()[5] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param priority New priority value.
   * @return Builder object.
   */
  
  public EventBuilder setPriority(int priority) {
    validate(fields()[6], priority);
    this.priority = priority;
    fieldSetFlags()[6] = true;
    return this;
  }
}
