/*
 * Binds a builder to Value.DESCRIPTOR; its constructor is private and it declares no setters.
 */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.BaseRecordBuilder;

/**
 * Builder for {@link Value} objects.
 */

public class ValueBuilder extends BaseRecordBuilder<Value> {
  private ValueBuilder() {
    super(Value.DESCRIPTOR);
  }
}
