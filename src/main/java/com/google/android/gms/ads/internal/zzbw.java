/*
 * Holds the per-ad state shared by an ad's components as public mutable fields: identifiers,
 * context, configuration, the loaded response, listener maps and many optional collaborators. The
 * constructor registers experiment identifiers and assigns a random UUID. When neither zzckl nor
 * zzckn is set on the size, it also builds a container view sized to the ad's pixel dimensions and
 * passes this object to it twice. Layout and scroll callbacks both run ILil, which reports a
 * changed on-screen position to the loaded response's handler and clears the top and bottom
 * alignment flags. zzml turns those flags into a position label, and zzmh, zzmi and zzr tear down
 * or cancel what the current response holds.
 */
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.graphics.Rect;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.google.android.gms.internal.ads.zzaan;
import com.google.android.gms.internal.ads.zzabg;
import com.google.android.gms.internal.ads.zzacp;
import com.google.android.gms.internal.ads.zzaeb;
import com.google.android.gms.internal.ads.zzaee;
import com.google.android.gms.internal.ads.zzaeh;
import com.google.android.gms.internal.ads.zzaek;
import com.google.android.gms.internal.ads.zzaen;
import com.google.android.gms.internal.ads.zzaeq;
import com.google.android.gms.internal.ads.zzafz;
import com.google.android.gms.internal.ads.zzagf;
import com.google.android.gms.internal.ads.zzark;
import com.google.android.gms.internal.ads.zzauu;
import com.google.android.gms.internal.ads.zzavb;
import com.google.android.gms.internal.ads.zzaxf;
import com.google.android.gms.internal.ads.zzaxg;
import com.google.android.gms.internal.ads.zzaxh;
import com.google.android.gms.internal.ads.zzaxs;
import com.google.android.gms.internal.ads.zzaxv;
import com.google.android.gms.internal.ads.zzazb;
import com.google.android.gms.internal.ads.zzbai;
import com.google.android.gms.internal.ads.zzbat;
import com.google.android.gms.internal.ads.zzbbd;
import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzcq;
import com.google.android.gms.internal.ads.zzcu;
import com.google.android.gms.internal.ads.zzwf;
import com.google.android.gms.internal.ads.zzwu;
import com.google.android.gms.internal.ads.zzwx;
import com.google.android.gms.internal.ads.zzxa;
import com.google.android.gms.internal.ads.zzxq;
import com.google.android.gms.internal.ads.zzxt;
import com.google.android.gms.internal.ads.zzxz;
import com.google.android.gms.internal.ads.zzyv;
import com.google.android.gms.internal.ads.zzzw;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.ParametersAreNonnullByDefault;

@zzark
@ParametersAreNonnullByDefault
public final class zzbw implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
    /**
     * Random UUID string, assigned once per instance in the constructor.
     */
    public final String I丨L;
    public final Context zzsp;
    public final zzbbi zzbsp;
    public final zzcu Ilil;
    /**
     * Stays null when the size has zzckl or zzckn set, and ILil then returns at once.
     */
    @Nullable
    public zzbx l丨Li1LL;
    @Nullable
    public String zzbtr;
    @Nullable
    public String zzbts;
    public zzaxg zzbsv;
    public zzwf zzbst;
    public String zzbsn;
    @Nullable
    public zzaxf zzbsu;
    @Nullable
    public zzaeb Ll丨1;
    @Nullable
    public zzaxs zzbtu = null;
    public SimpleArrayMap<String, zzaeh> LlLI1;
    public SimpleArrayMap<String, zzaek> ll丨L1ii;
    @Nullable
    public zzaen 丨lL;
    public zzacp lI丨lii;
    @Nullable
    public zzaee lIi丨I;
    @Nullable
    public List<String> L丨lLLL;
    @Nullable
    public List<Integer> I11L;
    @Nullable
    public zzxa I丨iL;
    @Nullable
    public zzzw iIi1;
    public zzbai llI;
    @Nullable
    public zzabg llliI;
    @Nullable
    public zzxt L丨1丨1丨I;
    @Nullable
    public zzafz iIlLiL;
    @Nullable
    public zzaxh zzbsw;
    @Nullable
    public zzagf Lil;
    @Nullable
    public zzaxv zzbsr;
    @Nullable
    public zzazb zzbss;
    @Nullable
    public zzxq 丨il;
    @Nullable
    public zzavb 丨l丨;
    @Nullable
    public zzauu 丨丨丨1丨;
    @Nullable
    public zzxz ILL;
    @Nullable
    public zzyv I11li1;
    @Nullable
    public zzaeq IL丨丨l;
    @Nullable
    public zzwx iI丨LLL1;
    public HashSet<zzaxh> L11丨丨丨1;
    @Nullable
    public View lI丨II;
    /**
     * Starts at 0; zzmj tests for 0, zzmk tests for 1, and zzr only stops loading while it is 0.
     */
    public int zzbtw;
    public boolean LL1IL;
    /**
     * Last reported x and y, after conversion by zzbat.zzb. They start at -1, so the first
     * measurement at a non-negative position always counts as a change.
     */
    public int 丨丨LLlI1;
    public int 丨丨;
    /**
     * Top and bottom alignment flags start true and are only ever cleared by ILil; the third flag
     * records that a scroll happened.
     */
    public boolean l1IIi1丨;
    public boolean L丨1l;
    public boolean 丨iI丨丨LLl;


    public zzbw(final Context context, final zzwf adSize, final String adUnitId, final zzbbi adConfig) {
        this(context, adSize, adUnitId, adConfig, null);
    }

    public zzbw(final Context context, final zzwf adSize, final String adUnitId, final zzbbi adConfig, final zzcu adTracker) {
        this.lI丨II = null;
        this.zzbtw = 0;
        this.LL1IL = false;
        this.L11丨丨丨1 = null;
        this.丨丨LLlI1 = -1;
        this.丨丨 = -1;
        this.l1IIi1丨 = true;
        this.L丨1l = true;
        this.丨iI丨丨LLl = false;
        zzaan.initialize(context);
        // Only when zzyh() is non-null: the list from zzqx gets the config's zzeou appended when
        // it is non-zero, and is then handed on.
        if (zzbv.zzlj().zzyh() != null) {
            final List<String> list = zzaan.zzqx();
            if (adConfig.zzeou != 0) {
                list.add(Integer.toString(adConfig.zzeou));
            }
            zzbv.zzlj().zzyh().zzg(list);
        }
        this.I丨L = UUID.randomUUID().toString();
        if (!adSize.zzckl && !adSize.zzckn) {
            this.l丨Li1LL = new zzbx(context, adUnitId, adConfig.zzdp, this, this);
            this.l丨Li1LL.setMinimumWidth(adSize.widthPixels);
            this.l丨Li1LL.setMinimumHeight(adSize.heightPixels);
            // An invisible view keeps its minimum size in layout but is not drawn.
            this.l丨Li1LL.setVisibility(View.INVISIBLE);
        }
        this.zzbst = adSize;
        this.zzbsn = adUnitId;
        this.zzsp = context;
        this.zzbsp = adConfig;
        this.Ilil = new zzcu(new zzag(this));
        // Limiter consulted by ILil only for scroll-triggered calls.
        this.llI = new zzbai(200L);
        this.ll丨L1ii = new SimpleArrayMap<String, zzaek>();
    }

    /**
     * Does nothing unless the zzctk flag is enabled, and nothing if the tracker from zzab() is
     * null.
     */
    public final void IL1Iii(final View view) {
        if (!zzwu.zzpz().zzd(zzaan.zzctk).booleanValue()) {
            return;
        }
        final zzcq tracker = this.Ilil.zzab();
        if (tracker != null) {
            tracker.zzb(view);
        }
    }

    /**
     * b is true for scroll events and false for layout events. It requires the container, the
     * response, its zzdrv and that object's zzadl() to all be non-null.
     */
    public final void ILil(final boolean b) {
        if (this.l丨Li1LL == null || this.zzbsu == null || this.zzbsu.zzdrv == null || this.zzbsu.zzdrv.zzadl() == null) {
            return;
        }
        // Scroll-triggered updates are rate limited.
        if (b && !this.llI.tryAcquire()) {
            return;
        }
        // Raw screen pixels are converted before comparing. For example, with stored (-1, -1) and
        // a converted position of (0, 120), both fields are updated and zza(0, 120, !b) is called;
        // an unchanged position sends nothing.
        if (this.zzbsu.zzdrv.zzadl().zzmu()) {
            final int[] array = new int[2];
            this.l丨Li1LL.getLocationOnScreen(array);
            zzwu.zzpv();
            final int x = zzbat.zzb(this.zzsp, array[0]);
            zzwu.zzpv();
            final int y = zzbat.zzb(this.zzsp, array[1]);
            if (x != this.丨丨LLlI1 || y != this.丨丨) {
                this.丨丨LLlI1 = x;
                this.丨丨 = y;
                this.zzbsu.zzdrv.zzadl().zza(this.丨丨LLlI1, this.丨丨, !b);
            }
        }
        // The alignment check compares against the root's content view and is skipped if that view
        // is absent.
        final View viewById = this.l丨Li1LL.getRootView().findViewById(android.R.id.content);
        if (viewById == null) {
            return;
        }
        final Rect rect = new Rect();
        final Rect rect2 = new Rect();
        this.l丨Li1LL.getGlobalVisibleRect(rect);
        viewById.getGlobalVisibleRect(rect2);
        // If the ad's visible top is 300 and the content's is 0, the top flag clears for good,
        // since nothing here sets it back to true.
        if (rect.top != rect2.top) {
            this.l1IIi1丨 = false;
        }
        if (rect.bottom != rect2.bottom) {
            this.L丨1l = false;
        }
    }

    @Override
    public final void onGlobalLayout() {
        this.ILil(false);
    }

    @Override
    public final void onScrollChanged() {
        // The scrolled flag is set even when the limiter dropped this update.
        this.ILil(true);
        this.丨iI丨丨LLl = true;
    }

    /**
     * Stores the caller's set itself, not a copy.
     */
    public final void zza(final HashSet<zzaxh> set) {
        this.L11丨丨丨1 = set;
    }

    public final HashSet<zzaxh> zzmg() {
        return this.L11丨丨丨1;
    }

    public final void zzmh() {
        if (this.zzbsu != null && this.zzbsu.zzdrv != null) {
            this.zzbsu.zzdrv.destroy();
        }
    }

    /**
     * A RemoteException from the adapter is logged and swallowed.
     */
    public final void zzmi() {
        if (this.zzbsu != null && this.zzbsu.zzdnc != null) {
            try {
                this.zzbsu.zzdnc.destroy();
            } catch (RemoteException ex) {
                zzbbd.zzeo("Could not destroy mediation adapter.");
            }
        }
    }

    public final boolean zzmj() {
        return this.zzbtw == 0;
    }

    public final boolean zzmk() {
        return this.zzbtw == 1;
    }

    /**
     * Both flags true gives "". Top true with a scroll seen gives "top-scrollable". Both false
     * gives "", and bottom true alone gives "bottom-locked" or "bottom-scrollable".
     */
    public final String zzml() {
        if (this.l1IIi1丨 && this.L丨1l) {
            return "";
        }
        if (this.l1IIi1丨) {
            if (this.丨iI丨丨LLl) {
                return "top-scrollable";
            }
            return "top-locked";
        }
        else {
            if (!this.L丨1l) {
                return "";
            }
            if (this.丨iI丨丨LLl) {
                return "bottom-scrollable";
            }
            return "bottom-locked";
        }
    }

    /**
     * Both cancellable tasks are cancelled whatever b is. b only decides whether the response
     * reference is dropped afterwards.
     */
    public final void zzr(final boolean b) {
        if (this.zzbtw == 0 && this.zzbsu != null && this.zzbsu.zzdrv != null) {
            this.zzbsu.zzdrv.stopLoading();
        }
        if (this.zzbsr != null) {
            this.zzbsr.cancel();
        }
        if (this.zzbss != null) {
            this.zzbss.cancel();
        }
        if (b) {
            this.zzbsu = null;
        }
    }
}
