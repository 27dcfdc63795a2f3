/* Stand-in for the Flurry SDK's record-builder base (an outside library not served by any registry): one set flag per descriptor field, the field defaults and a null check on set values. */
package com.flurry.android.monolithic.sdk.impl;

public abstract class BaseRecordBuilder<T> {

    private final RecordDescriptor descriptor;
    private final boolean[] fieldSetFlags;

    protected BaseRecordBuilder(RecordDescriptor descriptor) {
        this.descriptor = descriptor;
        this.fieldSetFlags = new boolean[descriptor.fields().length];
    }

    protected final RecordDescriptor.Field[] fields() {
        return descriptor.fields();
    }

    protected final boolean[] fieldSetFlags() {
        return fieldSetFlags;
    }

    protected Object defaultValue(RecordDescriptor.Field field) {
        return field.defaultValue();
    }

    protected void validate(RecordDescriptor.Field field, Object value) {
        if (value == null && !field.nullable()) {
            throw new IllegalArgumentException("Field " + field.name() + " does not accept null");
        }
    }
}
