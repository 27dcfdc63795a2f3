/*
 * Read-only view nesting a d and an e record plus one int, each followed by a boolean accessor.
 */
package com.google.android.gms.plus.a.b;

public interface c extends com.google.android.gms.common.data.c<c> {
   d f();

   boolean j();

   e k();

   boolean m();

   int n();

   boolean o();
}
