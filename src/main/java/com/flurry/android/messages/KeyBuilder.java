/*
 * Binds a builder to Key.DESCRIPTOR; its constructor is private and it declares no setters.
 */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.BaseRecordBuilder;

/**
 * Builder for {@link Key} objects.
 */

public class KeyBuilder extends BaseRecordBuilder<Key> {
  private KeyBuilder() {
    super(Key.DESCRIPTOR);
  }
}
