/*
 * Read-only view with a single string accessor f and the boolean accessor g after it.
 */
package com.google.android.gms.plus.a.b;

public interface h extends com.google.android.gms.common.data.c<h> {
   String f();

   boolean g();
}
