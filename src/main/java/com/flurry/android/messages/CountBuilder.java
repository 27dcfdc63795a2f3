/*
 * Builds Count records with a single field. setValue validates the value and flags slot 0, and
 * build uses that value or, if it was never set, the descriptor default.
 */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordBuildException;
import com.flurry.android.monolithic.sdk.impl.BaseRecordBuilder;

/**
 * Builder to generate an instance of {@link Count} objects.
 */

public class CountBuilder extends BaseRecordBuilder<Count> {
  private int value;
  CountBuilder() {
    super(Count.DESCRIPTOR);
  }
  /**
   * Build the message
   *
   * @return Count object.
   */
  public Count build() {
    try {
      Count record = new Count();
      // A null default fails when it is unboxed to int and is rethrown as RecordBuildException.
      record.value = fieldSetFlags()[0] ? this.value : (Integer) defaultValue(fields()[0]);
      return record;
    } catch (Exception e) {
      throw new RecordBuildException(e);
    }
  }
  /**
   * If not set default value will be set.
   *
   * @param value New value value.
   * @return Builder object.
   */
  
  public CountBuilder setValue(int value) {
    validate(fields()[0], value);
    this.value = value;
    fieldSetFlags()[0] = true;
    return this;
  }
}
