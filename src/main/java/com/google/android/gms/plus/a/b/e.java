/*
 * Read-only view with int f, string j and int l, each followed by a boolean accessor.
 */
package com.google.android.gms.plus.a.b;

public interface e extends com.google.android.gms.common.data.c<e> {
   int f();

   boolean g();

   String j();

   boolean k();

   int l();

   boolean m();
}
