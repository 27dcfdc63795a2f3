/*
 * Read-only view with string accessors f, m and r, a_2 accessors j and o, and a boolean accessor
 * after each.
 */
package com.google.android.gms.plus.a.a;

public interface c extends com.google.android.gms.common.data.c<c> {
   String f();

   boolean g();

   a_2 j();

   boolean l();

   String m();

   boolean n();

   a_2 o();

   boolean q();

   String r();

   boolean s();
}
