/*
 * Read-only view with boolean f and string j, each followed by another boolean accessor.
 */
package com.google.android.gms.plus.a.b;

public interface m extends com.google.android.gms.common.data.c<m> {
   boolean f();

   boolean g();

   String j();

   boolean k();
}
