/*
 * Read-only view with string f, int k and string m, each followed by a boolean accessor.
 */
package com.google.android.gms.plus.a.b;

public interface o extends com.google.android.gms.common.data.c<o> {
   String f();

   boolean g();

   int k();

   boolean l();

   String m();

   boolean n();
}
