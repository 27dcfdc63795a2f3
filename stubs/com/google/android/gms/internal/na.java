/* Stand-in for Google Play services' internal Moment row reference (an outside library not served by any registry): the Moment entity's accessors, read from one row of a data holder whose column numbers are the field indices; a field is set when its column holds a value. */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.d;

public class na extends fs {

    private final d dataHolder;
    private final int row;

    public na(d dataHolder, int row) {
        super(null, null, null, null, null, null);
        this.dataHolder = dataHolder;
        this.row = row;
    }

    @Override
    protected Object value(int index) {
        return this.dataHolder.getValue(this.row, index);
    }

    @Override
    protected boolean isSet(int index) {
        return value(index) != null;
    }
}
