/*
 * Builds Buffer records from an int size in slot 0 and a ByteBuffer payload in slot 1. build uses
 * each value that was set, or else the descriptor default.
 */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordBuildException;
import com.flurry.android.monolithic.sdk.impl.BaseRecordBuilder;

import java.nio.ByteBuffer;

/**
 * Builder to generate an instance of {@link Buffer} objects.
 */

public class BufferBuilder extends BaseRecordBuilder<Buffer> {
  private int size;
  private ByteBuffer payload;
  BufferBuilder() {
    super(Buffer.DESCRIPTOR);
  }
  /**
   * Build the message
   *
   * @return Buffer object.
   */
  public Buffer build() {
    try {
      Buffer record = new Buffer();
      record.size = fieldSetFlags()[0] ? this.size : (Integer) defaultValue(fields()[0]);
        // The payload ByteBuffer is assigned by reference, so its position and contents stay
        // shared with the caller after build.
        record.payload = fieldSetFlags()[1] ? this.payload : (ByteBuffer) defaultValue(fields()[1]);
      return record;
    } catch (Exception e) {
      throw new RecordBuildException(e);
    }
  }
  /**
   * If not set default value will be set.
   *
   * @param size New size value.
   * @return Builder object.
   */
  
  public BufferBuilder setSize(int size) {
    // Validation comes before the store, so a size that validate rejects leaves the previous value
    // and flag intact.
    validate(fields()[0], size);
    this.size = size;
    fieldSetFlags()[0] = true;
    return this;
  }
  /**
   * If not set default value will be set.
   *
   * @param payload New payload value.
   * @return Builder object.
   */
  
  public BufferBuilder setPayload(ByteBuffer payload) {
    validate(fields()[1], payload);
    this.payload = payload;
    fieldSetFlags()[1] = true;
    return this;
  }
}
