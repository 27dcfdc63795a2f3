/*
 * Gives indexed access to this package's a_2 records in a data holder, choosing once in the
 * constructor between two ways to read them. If the holder's metadata marks its contents as
 * parcelables, entries come from a g built with fv.a_3. Otherwise each call wraps the holder field
 * a and the index in a new no.
 */
package com.google.android.gms.plus.a.b;

import com.google.android.gms.internal.fv;
import com.google.android.gms.internal.no;

public final class q extends com.google.android.gms.common.data.a_2 {
   private final com.google.android.gms.common.data.g<fv> b;

   public q(com.google.android.gms.common.data.d dataHolder) {
      super(dataHolder);
      // entries are read as parcelables only when the holder's metadata says so
      if(dataHolder.f() != null && dataHolder.f().getBoolean("com.google.android.gms.plus.IsSafeParcelable", false)) {
         this.b = new com.google.android.gms.common.data.g<>(dataHolder, fv.a_3);
      } else {
         // A null metadata bundle or a missing key both lead here. The null check runs first, and
         // getBoolean falls back to false.
         this.b = null;
      }
   }

   public a_2 a(int index) {
      return this.b != null ? this.b.a(index) : new no(this.a, index);
   }

   @Override
   public Object b(int index) {
      return a(index);
   }
}
