/* Stand-in for Google Play services' data holder (an outside library not served by any registry): rows of column values plus a metadata bundle, which f() returns. */
package com.google.android.gms.common.data;

import android.os.Bundle;

public final class d {

    private final Object[][] rows;
    private final Bundle metadata;

    public d(Object[][] rows, Bundle metadata) {
        this.rows = rows;
        this.metadata = metadata;
    }

    public Bundle f() {
        return this.metadata;
    }

    public Object getValue(int row, int column) {
        return this.rows[row][column];
    }
}
