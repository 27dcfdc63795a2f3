/* Stand-in for Google Play services' Person name view (an outside library not served by any registry): only the type that the Person view's accessor K() returns. */
package com.google.android.gms.plus.a.b;

public interface i extends com.google.android.gms.common.data.c<i> {
}
