/*
 * Builds an a_2 record step by step. Each setter stores one value, adds that field's index to the
 * set ac and returns the builder, so calls can be chained. Calling a() last hands the set and
 * every field, assigned or not, to the fq constructor. The set is what separates assigned fields
 * from ones left at null, 0 or 0.0. Setters may run in any order and may repeat: a repeat
 * overwrites the value, and the HashSet keeps a single copy of the index.
 */
package com.google.android.gms.plus.a.a;

import com.google.android.gms.internal.fq;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class b_2 {
   private String A;
   private fq B;
   private String C;
   private String D;
   private String E;
   private String F;
   private fq G;
   private double H;
   private fq I;
   private double J;
   private String K;
   private fq L;
   private List<fq> M;
   private String N;
   private String O;
   private String P;
   private String Q;
   private fq R;
   private String S;
   private String T;
   private String U;
   private fq V;
   private String W;
   private String X;
   private String Y;
   private String Z;
   private fq a;
   private String aa;
   private String ab;
   private List<String> b;
   private fq c;
   private String d;
   private String e;
   private String f;
   private List<fq> g;
   private int h;
   private List<fq> i;
   private fq j;
   private List<fq> k;
   private String l;
   private String m;
   private fq n;
   private String o;
   private String p;
   private String q;
   private List<fq> r;
   private String s;
   private String t;
   private String u;
   private String v;
   private String w;
   private String x;
   private String y;
   private String z;
   // indices of the fields that have been set
   private final Set<Integer> ac = new HashSet<>();

   /**
    * Setter names do not follow field names: A(String) fills field S, recorded as 47, while
    * q(String) fills the field named A, recorded as 28.
    */
   public b_2 A(String value) {
      this.S = value;
      this.ac.add(47);
      return this;
   }

   public b_2 B(String value) {
      this.T = value;
      this.ac.add(48);
      return this;
   }

   public b_2 C(String value) {
      this.U = value;
      this.ac.add(49);
      return this;
   }

   public b_2 D(String value) {
      this.W = value;
      this.ac.add(51);
      return this;
   }

   public b_2 E(String value) {
      this.X = value;
      this.ac.add(52);
      return this;
   }

   public b_2 F(String value) {
      this.Y = value;
      this.ac.add(53);
      return this;
   }

   public b_2 G(String value) {
      this.Z = value;
      this.ac.add(54);
      return this;
   }

   public b_2 H(String value) {
      this.aa = value;
      this.ac.add(55);
      return this;
   }

   public b_2 I(String value) {
      this.ab = value;
      this.ac.add(56);
      return this;
   }

   public a_2 a() {
      return new fq(this.ac, this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.s, this.t, this.u, this.v, this.w, this.x, this.y, this.z, this.A, this.B, this.C, this.D, this.E, this.F, this.G, this.H, this.I, this.J, this.K, this.L, this.M, this.N, this.O, this.P, this.Q, this.R, this.S, this.T, this.U, this.V, this.W, this.X, this.Y, this.Z, this.aa, this.ab);
   }

   /**
    * The two double setters are a(double), which fills H under 36, and b(double), which fills J
    * under 38.
    */
   public b_2 a(double value) {
      this.H = value;
      this.ac.add(36);
      return this;
   }

   /**
    * Overloads of a are told apart by argument type alone: int fills h under 9, a_2 fills a under
    * 2, String fills d under 5 and List<String> fills b under 3.
    */
   public b_2 a(int value) {
      this.h = value;
      this.ac.add(9);
      return this;
   }

   /**
    * The argument must be an fq instance. Any other a_2 implementation makes this cast throw
    * ClassCastException, and the same holds for every a_2 setter here.
    */
   public b_2 a(a_2 value) {
      this.a = (fq)value;
      this.ac.add(2);
      return this;
   }

   public b_2 a(String value) {
      this.d = value;
      this.ac.add(5);
      return this;
   }

   public b_2 a(List<String> value) {
      this.b = value;
      this.ac.add(3);
      return this;
   }

   public b_2 b(double value) {
      this.J = value;
      this.ac.add(38);
      return this;
   }

   public b_2 b(a_2 value) {
      this.c = (fq)value;
      this.ac.add(4);
      return this;
   }

   public b_2 b(String value) {
      this.e = value;
      this.ac.add(6);
      return this;
   }

   /**
    * The list reference is stored as given, not copied, so whatever the caller changes in it
    * before a() is what a() passes on.
    */
   public b_2 b(List<a_2> value) {
      this.g = (List)value;
      this.ac.add(8);
      return this;
   }

   public b_2 c(a_2 value) {
      this.j = (fq)value;
      this.ac.add(11);
      return this;
   }

   public b_2 c(String value) {
      this.f = value;
      this.ac.add(7);
      return this;
   }

   public b_2 c(List<a_2> value) {
      this.i = (List)value;
      this.ac.add(10);
      return this;
   }

   public b_2 d(a_2 value) {
      this.n = (fq)value;
      this.ac.add(15);
      return this;
   }

   public b_2 d(String value) {
      this.l = value;
      this.ac.add(13);
      return this;
   }

   public b_2 d(List<a_2> value) {
      this.k = (List)value;
      this.ac.add(12);
      return this;
   }

   public b_2 e(a_2 value) {
      this.B = (fq)value;
      this.ac.add(29);
      return this;
   }

   public b_2 e(String value) {
      this.m = value;
      this.ac.add(14);
      return this;
   }

   public b_2 e(List<a_2> value) {
      this.r = (List)value;
      this.ac.add(19);
      return this;
   }

   public b_2 f(a_2 value) {
      this.G = (fq)value;
      this.ac.add(34);
      return this;
   }

   public b_2 f(String value) {
      this.o = value;
      this.ac.add(16);
      return this;
   }

   public b_2 f(List<a_2> value) {
      this.M = (List)value;
      this.ac.add(41);
      return this;
   }

   public b_2 g(a_2 value) {
      this.I = (fq)value;
      this.ac.add(37);
      return this;
   }

   public b_2 g(String value) {
      this.p = value;
      this.ac.add(17);
      return this;
   }

   public b_2 h(a_2 value) {
      this.L = (fq)value;
      this.ac.add(40);
      return this;
   }

   public b_2 h(String value) {
      this.q = value;
      this.ac.add(18);
      return this;
   }

   public b_2 i(a_2 value) {
      this.R = (fq)value;
      this.ac.add(46);
      return this;
   }

   public b_2 i(String value) {
      this.s = value;
      this.ac.add(20);
      return this;
   }

   public b_2 j(a_2 value) {
      this.V = (fq)value;
      this.ac.add(50);
      return this;
   }

   public b_2 j(String value) {
      this.t = value;
      this.ac.add(21);
      return this;
   }

   public b_2 k(String value) {
      this.u = value;
      this.ac.add(22);
      return this;
   }

   public b_2 l(String value) {
      this.v = value;
      this.ac.add(23);
      return this;
   }

   public b_2 m(String value) {
      this.w = value;
      this.ac.add(24);
      return this;
   }

   public b_2 n(String value) {
      this.x = value;
      this.ac.add(25);
      return this;
   }

   public b_2 o(String value) {
      this.y = value;
      this.ac.add(26);
      return this;
   }

   public b_2 p(String value) {
      this.z = value;
      this.ac.add(27);
      return this;
   }

   public b_2 q(String value) {
      this.A = value;
      this.ac.add(28);
      return this;
   }

   public b_2 r(String value) {
      this.C = value;
      this.ac.add(30);
      return this;
   }

   public b_2 s(String value) {
      this.D = value;
      this.ac.add(31);
      return this;
   }

   public b_2 t(String value) {
      this.E = value;
      this.ac.add(32);
      return this;
   }

   public b_2 u(String value) {
      this.F = value;
      this.ac.add(33);
      return this;
   }

   public b_2 v(String value) {
      this.K = value;
      this.ac.add(39);
      return this;
   }

   public b_2 w(String value) {
      this.N = value;
      this.ac.add(42);
      return this;
   }

   public b_2 x(String value) {
      this.O = value;
      this.ac.add(43);
      return this;
   }

   public b_2 y(String value) {
      this.P = value;
      this.ac.add(44);
      return this;
   }

   public b_2 z(String value) {
      this.Q = value;
      this.ac.add(45);
      return this;
   }
}
