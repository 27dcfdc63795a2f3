/* Stand-in for Google Play services' internal ItemScope entity (an outside library not served by any registry): the values that the ItemScope builder (plus.a.a.b_2) hands over, read back through the accessors of plus.a.a.a_2. The builder passes the values in field-index order (2 to 34, then 36 to 56) together with the set of assigned indices. */
package com.google.android.gms.internal;

import com.google.android.gms.plus.a.a.a_2;

import java.util.List;
import java.util.Set;

/**
 * Keeps the values in one array in field-index order with no slot for index 35, so value(i) reads
 * slot i - 2 below 35 and slot i - 3 above it. For example, index 34 reads slot 32 and index 36
 * reads slot 33. Whether a field was assigned comes only from the indicator set, never from the
 * stored value.
 */
public class fq implements a_2 {

    private final Set<Integer> indicatorSet;
    private final Object[] values;

    public fq(Set<Integer> indicatorSet, Object... values) {
        this.indicatorSet = indicatorSet;
        this.values = values;
    }

    /** The value of the field with the given index; the indices start at 2, with no field 35. */
    protected Object value(int index) {
        return this.values[index < 35 ? index - 2 : index - 3];
    }

    /** Whether the field with the given index was assigned. */
    protected boolean isSet(int index) {
        return this.indicatorSet.contains(index);
    }

    @Override
    public a_2 f() {
        return (a_2) value(2);
    }

    @Override
    public boolean j() {
        return isSet(2);
    }

    @Override
    public List<String> k() {
        return (List<String>) value(3);
    }

    @Override
    public boolean l() {
        return isSet(3);
    }

    @Override
    public a_2 m() {
        return (a_2) value(4);
    }

    @Override
    public boolean o() {
        return isSet(4);
    }

    @Override
    public String p() {
        return (String) value(5);
    }

    @Override
    public boolean q() {
        return isSet(5);
    }

    @Override
    public String r() {
        return (String) value(6);
    }

    @Override
    public boolean s() {
        return isSet(6);
    }

    @Override
    public String t() {
        return (String) value(7);
    }

    @Override
    public boolean u() {
        return isSet(7);
    }

    @Override
    public List<a_2> v() {
        return (List<a_2>) value(8);
    }

    @Override
    public boolean x() {
        return isSet(8);
    }

    @Override
    public int y() {
        return (Integer) value(9);
    }

    @Override
    public boolean z() {
        return isSet(9);
    }

    @Override
    public List<a_2> A() {
        return (List<a_2>) value(10);
    }

    @Override
    public boolean C() {
        return isSet(10);
    }

    @Override
    public a_2 D() {
        return (a_2) value(11);
    }

    @Override
    public boolean F() {
        return isSet(11);
    }

    @Override
    public List<a_2> G() {
        return (List<a_2>) value(12);
    }

    @Override
    public boolean I() {
        return isSet(12);
    }

    @Override
    public String J() {
        return (String) value(13);
    }

    @Override
    public boolean K() {
        return isSet(13);
    }

    @Override
    public String L() {
        return (String) value(14);
    }

    @Override
    public boolean M() {
        return isSet(14);
    }

    @Override
    public a_2 N() {
        return (a_2) value(15);
    }

    @Override
    public boolean P() {
        return isSet(15);
    }

    @Override
    public String Q() {
        return (String) value(16);
    }

    @Override
    public boolean R() {
        return isSet(16);
    }

    @Override
    public String S() {
        return (String) value(17);
    }

    @Override
    public boolean T() {
        return isSet(17);
    }

    @Override
    public String U() {
        return (String) value(18);
    }

    @Override
    public boolean V() {
        return isSet(18);
    }

    @Override
    public List<a_2> W() {
        return (List<a_2>) value(19);
    }

    @Override
    public boolean Y() {
        return isSet(19);
    }

    @Override
    public String Z() {
        return (String) value(20);
    }

    @Override
    public boolean aa() {
        return isSet(20);
    }

    @Override
    public String ab() {
        return (String) value(21);
    }

    @Override
    public boolean ac() {
        return isSet(21);
    }

    @Override
    public String ad() {
        return (String) value(22);
    }

    @Override
    public boolean ae() {
        return isSet(22);
    }

    @Override
    public String af() {
        return (String) value(23);
    }

    @Override
    public boolean ag() {
        return isSet(23);
    }

    @Override
    public String ah() {
        return (String) value(24);
    }

    @Override
    public boolean ai() {
        return isSet(24);
    }

    @Override
    public String aj() {
        return (String) value(25);
    }

    @Override
    public boolean ak() {
        return isSet(25);
    }

    @Override
    public String al() {
        return (String) value(26);
    }

    @Override
    public boolean am() {
        return isSet(26);
    }

    @Override
    public String an() {
        return (String) value(27);
    }

    @Override
    public boolean ao() {
        return isSet(27);
    }

    @Override
    public String ap() {
        return (String) value(28);
    }

    @Override
    public boolean aq() {
        return isSet(28);
    }

    @Override
    public a_2 ar() {
        return (a_2) value(29);
    }

    @Override
    public boolean at() {
        return isSet(29);
    }

    @Override
    public String au() {
        return (String) value(30);
    }

    @Override
    public boolean av() {
        return isSet(30);
    }

    @Override
    public String aw() {
        return (String) value(31);
    }

    @Override
    public boolean ax() {
        return isSet(31);
    }

    @Override
    public String ay() {
        return (String) value(32);
    }

    @Override
    public boolean az() {
        return isSet(32);
    }

    @Override
    public String aA() {
        return (String) value(33);
    }

    @Override
    public boolean aB() {
        return isSet(33);
    }

    @Override
    public a_2 aC() {
        return (a_2) value(34);
    }

    @Override
    public boolean aE() {
        return isSet(34);
    }

    @Override
    public double aF() {
        return (Double) value(36);
    }

    @Override
    public boolean aG() {
        return isSet(36);
    }

    @Override
    public a_2 aH() {
        return (a_2) value(37);
    }

    @Override
    public boolean aJ() {
        return isSet(37);
    }

    @Override
    public double aK() {
        return (Double) value(38);
    }

    @Override
    public boolean aL() {
        return isSet(38);
    }

    @Override
    public String aM() {
        return (String) value(39);
    }

    @Override
    public boolean aN() {
        return isSet(39);
    }

    @Override
    public a_2 aO() {
        return (a_2) value(40);
    }

    @Override
    public boolean aQ() {
        return isSet(40);
    }

    @Override
    public List<a_2> aR() {
        return (List<a_2>) value(41);
    }

    @Override
    public boolean aT() {
        return isSet(41);
    }

    @Override
    public String aU() {
        return (String) value(42);
    }

    @Override
    public boolean aV() {
        return isSet(42);
    }

    @Override
    public String aW() {
        return (String) value(43);
    }

    @Override
    public boolean aX() {
        return isSet(43);
    }

    @Override
    public String aY() {
        return (String) value(44);
    }

    @Override
    public boolean aZ() {
        return isSet(44);
    }

    @Override
    public String ba() {
        return (String) value(45);
    }

    @Override
    public boolean bb() {
        return isSet(45);
    }

    @Override
    public a_2 bc() {
        return (a_2) value(46);
    }

    @Override
    public boolean be() {
        return isSet(46);
    }

    @Override
    public String bf() {
        return (String) value(47);
    }

    @Override
    public boolean bg() {
        return isSet(47);
    }

    @Override
    public String bh() {
        return (String) value(48);
    }

    @Override
    public boolean bi() {
        return isSet(48);
    }

    @Override
    public String bj() {
        return (String) value(49);
    }

    @Override
    public boolean bk() {
        return isSet(49);
    }

    @Override
    public a_2 bl() {
        return (a_2) value(50);
    }

    @Override
    public boolean bn() {
        return isSet(50);
    }

    @Override
    public String bo() {
        return (String) value(51);
    }

    @Override
    public boolean bp() {
        return isSet(51);
    }

    @Override
    public String bq() {
        return (String) value(52);
    }

    @Override
    public boolean br() {
        return isSet(52);
    }

    @Override
    public String bs() {
        return (String) value(53);
    }

    @Override
    public boolean bt() {
        return isSet(53);
    }

    @Override
    public String bu() {
        return (String) value(54);
    }

    @Override
    public boolean bv() {
        return isSet(54);
    }

    @Override
    public String bw() {
        return (String) value(55);
    }

    @Override
    public boolean bx() {
        return isSet(55);
    }

    @Override
    public String by() {
        return (String) value(56);
    }

    @Override
    public boolean bz() {
        return isSet(56);
    }
}
