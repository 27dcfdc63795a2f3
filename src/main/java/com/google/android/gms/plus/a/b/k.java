/*
 * Read-only view with string accessors f, j, l, n, p, t and v and one int x, each followed by a
 * boolean accessor. The accessors r and s are two further standalone boolean accessors.
 */
package com.google.android.gms.plus.a.b;

public interface k extends com.google.android.gms.common.data.c<k> {
   String f();

   boolean g();

   String j();

   boolean k();

   String l();

   boolean m();

   String n();

   boolean o();

   String p();

   boolean q();

   boolean r();

   boolean s();

   String t();

   boolean u();

   String v();

   boolean w();

   int x();

   boolean y();
}
