/* Stand-in for the Flurry SDK's record schema (an outside library not served by any registry): the ordered fields of a record, each with its name, default value and whether it takes null. */
package com.flurry.android.monolithic.sdk.impl;

public final class RecordDescriptor {

    private final Field[] fields;

    public RecordDescriptor(Field... fields) {
        this.fields = fields;
    }

    public Field[] fields() {
        return fields;
    }

    public static final class Field {

        private final String name;
        private final Object defaultValue;
        private final boolean nullable;

        public Field(String name, Object defaultValue, boolean nullable) {
            this.name = name;
            this.defaultValue = defaultValue;
            this.nullable = nullable;
        }

        public String name() {
            return name;
        }

        public Object defaultValue() {
            return defaultValue;
        }

        public boolean nullable() {
            return nullable;
        }
    }
}
