/*
 * Binds a builder typed to LoadResult to LoadResult.DESCRIPTOR; it has a private constructor and
 * no setters.
 */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.BaseRecordBuilder;

/**
 * Builder for {@link LoadResult} objects.
 */

public class AnnotationBuilder extends BaseRecordBuilder<LoadResult> {
  private AnnotationBuilder() {
    super(LoadResult.DESCRIPTOR);
  }
}
