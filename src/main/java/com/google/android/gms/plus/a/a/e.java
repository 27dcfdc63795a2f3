/*
 * Indexed access over a data holder: a(index) wraps the inherited field a and the index in a new
 * na, and b(index) returns the same object typed as Object.
 */
package com.google.android.gms.plus.a.a;

import com.google.android.gms.internal.na;

public final class e extends com.google.android.gms.common.data.a_2 {
   public e(com.google.android.gms.common.data.d dataHolder) {
      super(dataHolder);
   }

   public c a(int index) {
      return new na(this.a, index);
   }

   @Override
   public Object b(int index) {
      return a(index);
   }
}
