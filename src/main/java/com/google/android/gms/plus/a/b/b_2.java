/*
 * Read-only view with two int accessors, f and j, each followed by a boolean accessor.
 */
package com.google.android.gms.plus.a.b;

public interface b_2 extends com.google.android.gms.common.data.c<b_2> {
   int f();

   boolean g();

   int j();

   boolean k();
}
