/*
 * Builds Point records from two float slots. Setters validate, store and flag slot 0 for width or
 * slot 1 for height, and build takes each flagged value or otherwise the descriptor default.
 */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordBuildException;
import com.flurry.android.monolithic.sdk.impl.BaseRecordBuilder;

/**
 * Builder to generate an instance of {@link Point} objects.
 */

public class PointBuilder extends BaseRecordBuilder<Point> {
  private float width;
  private float height;
  PointBuilder() {
    super(Point.DESCRIPTOR);
  }
  /**
   * Build the message
   *
   * @return Point object.
   */
  public Point build() {
    try {
      Point record = new Point();
      // Casting the default to Float and unboxing it fails on null, and the catch wraps that
      // failure as RecordBuildException.
      record.width = fieldSetFlags()[0] ? this.width : (Float) defaultValue(fields()[0]);
        record.height = fieldSetFlags()[1] ? this.height : (Float) defaultValue(fields()[1]);
      return record;
    } catch (Exception e) {
      throw new RecordBuildException(e);
    }
  }
  /**
   * If not set default value will be set.
   *
   * @param width New width value.
   * @return Builder object.
   */
  
  public PointBuilder setWidth(float width) {
    // Validate runs first, so a rejected width never marks slot 0 as set.
    validate(fields()[0], width);
    this.width = width;
    fieldSetFlags()[0] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param height New height value.
   * @return Builder object.
   */
  
  public PointBuilder setHeight(float height) {
    validate(fields()[1], height);
    this.height = height;
    fieldSetFlags()[1] = true;
    return this;
  }
}
