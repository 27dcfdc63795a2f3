/* Stand-in for the Flurry SDK's LoadResult record (an outside library not served by any registry): only its descriptor, which AnnotationBuilder binds to. */
package com.flurry.android.messages;

import com.flurry.android.monolithic.sdk.impl.RecordDescriptor;

public class LoadResult {

    public static final RecordDescriptor DESCRIPTOR = new RecordDescriptor();
}
