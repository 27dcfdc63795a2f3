/*
 * Read-only view of a record holding strings, ints and nested values of the interfaces b_2, c, h
 * and i in this package, plus lists of k, m and o. Most value accessors sit beside a boolean
 * accessor. Instances are handed out by index through q.
 */
package com.google.android.gms.plus.a.b;

import java.util.List;

public interface a_2 extends com.google.android.gms.common.data.c<a_2> {
   boolean A();

   String B();

   boolean C();

   h D();

   boolean F();

   boolean G();

   boolean H();

   String I();

   boolean J();

   i K();

   boolean M();

   String N();

   boolean O();

   int P();

   boolean Q();

   List<k> R();

   boolean T();

   List<m> U();

   boolean W();

   int X();

   boolean Y();

   int Z();

   boolean aa();

   String ab();

   boolean ac();

   String ad();

   boolean ae();

   List<o> af();

   boolean ah();

   boolean ai();

   boolean aj();

   String f();

   boolean g();

   b_2 j();

   boolean l();

   String m();

   boolean n();

   String o();

   boolean p();

   int q();

   boolean r();

   c s();

   boolean u();

   String v();

   boolean w();

   String x();

   boolean y();

   int z();
}
