/* Stand-in for Google Play services' internal Person row reference (an outside library not served by any registry): the Person entity's accessors, read from one row of a data holder whose column numbers are the field indices; a field is set when its column holds a value. */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.d;

public class no extends fv {

    private final d dataHolder;
    private final int row;

    public no(d dataHolder, int row) {
        super(null, null);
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
