/*
 * Builder for c records: each setter stores one value, records its index in f and returns the
 * builder, and a() passes f with fields a to e to the fs constructor.
 */
package com.google.android.gms.plus.a.a;

import com.google.android.gms.internal.fq;
import com.google.android.gms.internal.fs;

import java.util.HashSet;
import java.util.Set;

public class d {
   private String a;
   private fq b;
   private String c;
   private fq d;
   private String e;
   // indices of the fields that have been set
   private final Set<Integer> f = new HashSet<>();

   /**
    * Recorded indices are 2, 4, 5, 6 and 7, with 3 never recorded. The a_2 setters need fq
    * instances, or their cast throws.
    */
   public c a() {
      return new fs(this.f, this.a, this.b, this.c, this.d, this.e);
   }

   public d a(a_2 value) {
      this.b = (fq)value;
      this.f.add(4);
      return this;
   }

   public d a(String value) {
      this.a = value;
      this.f.add(2);
      return this;
   }

   public d b(a_2 value) {
      this.d = (fq)value;
      this.f.add(6);
      return this;
   }

   public d b(String value) {
      this.c = value;
      this.f.add(5);
      return this;
   }

   public d c(String value) {
      this.e = value;
      this.f.add(7);
      return this;
   }
}
