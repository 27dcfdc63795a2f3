/*
 * Assembles Container records from five slots: title 0, items 1, tags 2, timestamp 3 and enabled
 * 4. Each setter validates its value against the matching descriptor field, stores it and marks
 * its slot. build copies the marked values into a new Container and fills the rest from
 * defaultValue.
 */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordBuildException;
import com.flurry.android.monolithic.sdk.impl.BaseRecordBuilder;

import java.util.List;

/**
 * Builder to generate an instance of {@link Container} objects.
 */

public class ContainerBuilder extends BaseRecordBuilder<Container> {
  private CharSequence title;
  private List<Buffer> items;
  private List<Key> tags;
  private long timestamp;
  private boolean enabled;
  ContainerBuilder() {
    super(Container.DESCRIPTOR);
  }
  /**
   * Build the message
   *
   * @return Container object.
   */
  public Container build() {
    try {
      Container record = new Container();
      record.title = fieldSetFlags()[0] ? this.title : (CharSequence) defaultValue(fields()[0]);
        // The list reference is handed over as is, so later changes to a list passed to setItems
        // show through the built record.
        record.items = fieldSetFlags()[1] ? this.items : (List<Buffer>) defaultValue(fields()[1]);
        record.tags = fieldSetFlags()[2] ? this.tags : (List<Key>) defaultValue(fields()[2]);
        record.timestamp = fieldSetFlags()[3] ? this.timestamp : (Long) defaultValue(fields()[3]);
        // Unboxing the Boolean default throws on null; the catch turns any such failure into
        // RecordBuildException.
        record.enabled = fieldSetFlags()[4] ? this.enabled : (Boolean) defaultValue(fields()[4]);
      return record;
    } catch (Exception e) {
      throw new RecordBuildException(e);
    }
  }
  /**
   * If not set default value will be set.
   *
   * @param timestamp New timestamp value.
   * @return Builder object.
   */
  
  public ContainerBuilder setTimestamp(long timestamp) {
    // Example: calling setTimestamp(5) and then build gives timestamp 5, while unset slots such as
    // enabled take the descriptor defaults.
    validate(fields()[3], timestamp);
    this.timestamp = timestamp;
    fieldSetFlags()[3] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param title New title value.
   * @return Builder object.
   */
  
  public ContainerBuilder setTitle(CharSequence title) {
    validate(fields()[0], title);
    this.title = title;
    fieldSetFlags()[0] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param items New items value.
   * @return Builder object.
   */
  
  public ContainerBuilder setItems(List<Buffer> items) {
    validate(fields()[1], items);
    this.items = items;
    fieldSetFlags()[1] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param enabled New enabled value.
   * @return Builder object.
   */
  
  public ContainerBuilder setEnabled(boolean enabled) {
    validate(fields()[4], enabled);
    this.enabled = enabled;
    fieldSetFlags()[4] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param tags New tags value.
   * @return Builder object.
   */
  
  public ContainerBuilder setTags(List<Key> tags) {
    // Tags use slot 2 even though this setter comes last; the index, not its place in the file,
    // links it to build.
    validate(fields()[2], tags);
    this.tags = tags;
    fieldSetFlags()[2] = true;
    return this;
  }
}
