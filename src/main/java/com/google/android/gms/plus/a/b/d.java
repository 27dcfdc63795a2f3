/*
 * Read-only view with two int accessors, f and j, each followed by a boolean accessor.
 */
package com.google.android.gms.plus.a.b;

public interface d extends com.google.android.gms.common.data.c<d> {
   int f();

   boolean g();

   int j();

   boolean k();
}
