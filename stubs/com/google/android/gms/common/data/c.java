/* Stand-in for Google Play services' freezable data interface (an outside library not served by any registry): only the type that the record views of com.google.android.gms.plus.a extend. */
package com.google.android.gms.common.data;

public interface c<T> {
}
