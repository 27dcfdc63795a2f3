/*
 * Binds a builder to Item.DESCRIPTOR; its constructor is private and it declares no setters.
 */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.BaseRecordBuilder;

/**
 * Builder for {@link Item} objects.
 */

public class ItemBuilder extends BaseRecordBuilder<Item> {
  private ItemBuilder() {
    super(Item.DESCRIPTOR);
  }
}
