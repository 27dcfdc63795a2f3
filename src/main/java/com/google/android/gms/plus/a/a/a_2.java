/*
 * Read-only view of one record whose values are strings, doubles, one int, a list of strings,
 * nested records of this same interface and lists of them. Nearly every value accessor has a
 * boolean accessor declared next to it. The builder b_2 in this package produces instances through
 * its a(), which also passes along the set of field indices that were assigned.
 */
package com.google.android.gms.plus.a.a;

import java.util.List;

/**
 * Accessors such as D(), N(), f() and m() return a_2 again, and A(), G() and v() return lists of
 * it, so a record can contain records to any depth.
 */
public interface a_2 extends com.google.android.gms.common.data.c<a_2> {
   List<a_2> A();

   boolean C();

   a_2 D();

   boolean F();

   List<a_2> G();

   boolean I();

   String J();

   boolean K();

   String L();

   boolean M();

   a_2 N();

   boolean P();

   String Q();

   boolean R();

   String S();

   boolean T();

   String U();

   boolean V();

   List<a_2> W();

   boolean Y();

   String Z();

   String aA();

   boolean aB();

   a_2 aC();

   boolean aE();

   double aF();

   boolean aG();

   a_2 aH();

   boolean aJ();

   double aK();

   boolean aL();

   String aM();

   boolean aN();

   a_2 aO();

   boolean aQ();

   List<a_2> aR();

   boolean aT();

   String aU();

   boolean aV();

   String aW();

   boolean aX();

   String aY();

   boolean aZ();

   boolean aa();

   String ab();

   boolean ac();

   String ad();

   boolean ae();

   String af();

   boolean ag();

   String ah();

   boolean ai();

   String aj();

   boolean ak();

   String al();

   boolean am();

   String an();

   boolean ao();

   String ap();

   boolean aq();

   a_2 ar();

   boolean at();

   String au();

   boolean av();

   String aw();

   boolean ax();

   String ay();

   boolean az();

   String ba();

   boolean bb();

   a_2 bc();

   boolean be();

   String bf();

   boolean bg();

   String bh();

   boolean bi();

   String bj();

   boolean bk();

   a_2 bl();

   boolean bn();

   String bo();

   boolean bp();

   String bq();

   boolean br();

   String bs();

   boolean bt();

   String bu();

   boolean bv();

   String bw();

   boolean bx();

   String by();

   boolean bz();

   a_2 f();

   boolean j();

   List<String> k();

   boolean l();

   a_2 m();

   boolean o();

   String p();

   boolean q();

   String r();

   boolean s();

   String t();

   boolean u();

   List<a_2> v();

   boolean x();

   int y();

   boolean z();
}
