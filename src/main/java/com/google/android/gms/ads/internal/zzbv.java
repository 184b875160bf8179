/*
 * Holds one process-wide instance, built when the class is first loaded, that owns a fixed set of
 * shared helper objects, and offers a static getter for each one. Each getter reads the helper
 * straight from the static instance field. That field is public and not final, so a replaced
 * instance takes effect for every later getter call. The no-arg constructor builds default
 * helpers, including a clock and a variant picked by the device API level. The many-argument
 * constructor lets a caller supply each helper instead.
 */
package com.google.android.gms.ads.internal;

import android.os.Build;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.zzaas;
import com.google.android.gms.internal.ads.zzahm;
import com.google.android.gms.internal.ads.zzaie;
import com.google.android.gms.internal.ads.zzajw;
import com.google.android.gms.internal.ads.zzakz;
import com.google.android.gms.internal.ads.zzaom;
import com.google.android.gms.internal.ads.zzapl;
import com.google.android.gms.internal.ads.zzark;
import com.google.android.gms.internal.ads.zzarl;
import com.google.android.gms.internal.ads.zzaub;
import com.google.android.gms.internal.ads.zzaww;
import com.google.android.gms.internal.ads.zzaxk;
import com.google.android.gms.internal.ads.zzayh;
import com.google.android.gms.internal.ads.zzayp;
import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzayv;
import com.google.android.gms.internal.ads.zzayw;
import com.google.android.gms.internal.ads.zzayx;
import com.google.android.gms.internal.ads.zzayy;
import com.google.android.gms.internal.ads.zzayz;
import com.google.android.gms.internal.ads.zzaza;
import com.google.android.gms.internal.ads.zzazj;
import com.google.android.gms.internal.ads.zzbaf;
import com.google.android.gms.internal.ads.zzbag;
import com.google.android.gms.internal.ads.zzbap;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbct;
import com.google.android.gms.internal.ads.zzbfj;
import com.google.android.gms.internal.ads.zzbgm;
import com.google.android.gms.internal.ads.zzst;
import com.google.android.gms.internal.ads.zztp;
import com.google.android.gms.internal.ads.zztq;
import com.google.android.gms.internal.ads.zzul;

@zzark
public final class zzbv {

    /**
     * The shared instance that every static getter reads, at the moment of each call. It is set by
     * the static initializer but can be reassigned, and the getters do not check it for null.
     */
    public static zzbv 丨丨;

    static {
        // Runs once when the class is loaded, so the getters find an instance as long as nothing
        // later sets this field to null.
        zzbv.丨丨 = new zzbv();
    }

    public final com.google.android.gms.ads.internal.overlay.zza IL1Iii;
    public final zzarl ILil;
    public final com.google.android.gms.ads.internal.overlay.zzl I1I;
    public final zzapl I丨L;
    public final zzayh Ilil;
    public final zzbgm l丨Li1LL;
    /**
     * The only helper whose class depends on the device, chosen in the no-arg constructor.
     */
    public final zzayp iI丨LLL1;
    public final zzst I丨iL;
    public final zzaxk L丨1丨1丨I;
    public final zzaza 丨il;
    public final zztq ILL;
    /**
     * In the no-arg constructor this is the shared DefaultClock instance. Passing another Clock to
     * the full constructor changes the time source seen by every zzlm caller.
     */
    public final Clock Ll丨1;
    public final zzad lIi丨I;
    public final zzaas IL丨丨l;
    public final zzazj Lil;
    public final zzaub LlLI1;
    public final zzaie ll丨L1ii;
    public final zzbcm lI丨lii;
    public final zzahm iIi1;
    public final zzajw iIlLiL;
    public final zzbaf I11li1;
    public final com.google.android.gms.ads.internal.overlay.zzu 丨lL;
    public final com.google.android.gms.ads.internal.overlay.zzv I11L;
    public final zzakz llliI;
    public final zzbag 丨l丨;
    public final zzaom 丨丨丨1丨;
    public final zzul L丨lLLL;
    public final zzaww lI丨II;
    public final zzbap LL1IL;
    public final zzbfj L11丨丨丨1;
    public final zzbct 丨丨LLlI1;

    /**
     * Builds a new default object for every helper and passes them all to the full constructor.
     * The API check tests the highest level first. At level 21 or above the result is zzayz, at 19
     * or 20 it is zzayy, at 18 it is zzayw, at 17 zzayv, at 16 zzayx, and below 16 zzayu.
     */
    public zzbv() {
        // The zzayp implementation is chosen by the running API level.
        this(new com.google.android.gms.ads.internal.overlay.zza(), new zzarl(), new com.google.android.gms.ads.internal.overlay.zzl(), new zzapl(), new zzayh(), new zzbgm(), Build.VERSION.SDK_INT >= 21 ? new zzayz() : Build.VERSION.SDK_INT >= 19 ? new zzayy() : Build.VERSION.SDK_INT >= 18 ? new zzayw() : Build.VERSION.SDK_INT >= 17 ? new zzayv() : Build.VERSION.SDK_INT >= 16 ? new zzayx() : new zzayu(), new zzst(), new zzaxk(), new zzaza(), new zztp(), new zztq(), DefaultClock.getInstance(), new zzad(), new zzaas(), new zzazj(), new zzaub(), new zzaie(), new zzbcm(), new zzajw(), new zzbaf(), new com.google.android.gms.ads.internal.overlay.zzu(), new com.google.android.gms.ads.internal.overlay.zzv(), new zzakz(), new zzbag(), new zzaom(), new zzul(), new zzaww(), new zzbap(), new zzbfj(), new zzbct());
    }

    /**
     * Every static getter below follows the same pattern: it returns one final field of the
     * current shared instance and creates nothing.
     */
    public static zzarl zzlb() {
        return zzbv.丨丨.ILil;
    }

    public static com.google.android.gms.ads.internal.overlay.zza zzlc() {
        return zzbv.丨丨.IL1Iii;
    }

    public static com.google.android.gms.ads.internal.overlay.zzl zzld() {
        return zzbv.丨丨.I1I;
    }

    public static zzapl zzle() {
        return zzbv.丨丨.I丨L;
    }

    public static zzayh zzlf() {
        return zzbv.丨丨.Ilil;
    }

    public static zzbgm zzlg() {
        return zzbv.丨丨.l丨Li1LL;
    }

    /**
     * The object returned here has the API-dependent class picked in the no-arg constructor.
     */
    public static zzayp zzlh() {
        return zzbv.丨丨.iI丨LLL1;
    }

    public static zzst zzli() {
        return zzbv.丨丨.I丨iL;
    }

    public static zzaxk zzlj() {
        return zzbv.丨丨.L丨1丨1丨I;
    }

    public static zzaza zzlk() {
        return zzbv.丨丨.丨il;
    }

    public static zztq zzll() {
        return zzbv.丨丨.ILL;
    }

    /**
     * Returns the clock of the current instance, which is the shared DefaultClock unless the
     * instance was built with another.
     */
    public static Clock zzlm() {
        return zzbv.丨丨.Ll丨1;
    }

    public static zzad zzln() {
        return zzbv.丨丨.lIi丨I;
    }

    public static zzaas zzlo() {
        return zzbv.丨丨.IL丨丨l;
    }

    public static zzazj zzlp() {
        return zzbv.丨丨.Lil;
    }

    public static zzaub zzlq() {
        return zzbv.丨丨.LlLI1;
    }

    public static zzaie zzlr() {
        return zzbv.丨丨.ll丨L1ii;
    }

    public static zzbcm zzls() {
        return zzbv.丨丨.lI丨lii;
    }

    public static zzahm zzlt() {
        return zzbv.丨丨.iIi1;
    }

    public static zzajw zzlu() {
        return zzbv.丨丨.iIlLiL;
    }

    public static zzbaf zzlv() {
        return zzbv.丨丨.I11li1;
    }

    public static zzaom zzlw() {
        return zzbv.丨丨.丨丨丨1丨;
    }

    public static com.google.android.gms.ads.internal.overlay.zzu zzlx() {
        return zzbv.丨丨.丨lL;
    }

    public static com.google.android.gms.ads.internal.overlay.zzv zzly() {
        return zzbv.丨丨.I11L;
    }

    public static zzakz zzlz() {
        return zzbv.丨丨.llliI;
    }

    public static zzbag zzma() {
        return zzbv.丨丨.丨l丨;
    }

    public static zzul zzmb() {
        return zzbv.丨丨.L丨lLLL;
    }

    public static zzbap zzmc() {
        return zzbv.丨丨.LL1IL;
    }

    public static zzbfj zzmd() {
        return zzbv.丨丨.L11丨丨丨1;
    }

    public static zzbct zzme() {
        return zzbv.丨丨.丨丨LLlI1;
    }

    public static zzaww zzmf() {
        return zzbv.丨丨.lI丨II;
    }

    /**
     * Stores each supplied helper in its matching final field, so callers can build an instance
     * with their own helpers and assign it to the static field.
     */
    public zzbv(final com.google.android.gms.ads.internal.overlay.zza overlayZza, final zzarl arl, final com.google.android.gms.ads.internal.overlay.zzl overlayZzl, final zzapl apl, final zzayh ayh, final zzbgm bgm, final zzayp ayp, final zzst st, final zzaxk axk, final zzaza aza, final zztp tp, final zztq tq, final Clock clock, final zzad ad, final zzaas aas, final zzazj azj, final zzaub aub, final zzaie aie, final zzbcm bcm, final zzajw ajw, final zzbaf baf, final com.google.android.gms.ads.internal.overlay.zzu zzu, final com.google.android.gms.ads.internal.overlay.zzv zzv, final zzakz akz, final zzbag bag, final zzaom aom, final zzul ul, final zzaww aww, final zzbap bap, final zzbfj bfj, final zzbct bct) {
        // The zzahm helper is always created here as a new object rather than taken from the
        // arguments, so both constructors produce a fresh one.
        this.iIi1 = new zzahm();
        this.IL1Iii = overlayZza;
        this.ILil = arl;
        this.I1I = overlayZzl;
        this.I丨L = apl;
        this.Ilil = ayh;
        this.l丨Li1LL = bgm;
        this.iI丨LLL1 = ayp;
        this.I丨iL = st;
        this.L丨1丨1丨I = axk;
        this.丨il = aza;
        this.ILL = tq;
        this.Ll丨1 = clock;
        this.lIi丨I = ad;
        this.IL丨丨l = aas;
        this.Lil = azj;
        this.LlLI1 = aub;
        this.ll丨L1ii = aie;
        this.lI丨lii = bcm;
        this.iIlLiL = ajw;
        this.I11li1 = baf;
        this.丨lL = zzu;
        this.I11L = zzv;
        this.llliI = akz;
        this.丨l丨 = bag;
        this.丨丨丨1丨 = aom;
        this.L丨lLLL = ul;
        this.lI丨II = aww;
        this.LL1IL = bap;
        this.L11丨丨丨1 = bfj;
        this.丨丨LLlI1 = bct;
    }
}
