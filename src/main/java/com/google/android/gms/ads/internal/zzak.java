/*
 * Builder-style holder of ad-loading settings: the zza and zzb overrides each store one value, and
 * zzkd builds a zzah from the current values. So each setter must run before zzkd for its value to
 * reach that zzah. Setters can run again between zzkd calls, and each zzkd builds a fresh zzah
 * from the values at that moment.
 */
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.zzacp;
import com.google.android.gms.internal.ads.zzaeb;
import com.google.android.gms.internal.ads.zzaee;
import com.google.android.gms.internal.ads.zzaeh;
import com.google.android.gms.internal.ads.zzaek;
import com.google.android.gms.internal.ads.zzaen;
import com.google.android.gms.internal.ads.zzaeq;
import com.google.android.gms.internal.ads.zzafz;
import com.google.android.gms.internal.ads.zzagf;
import com.google.android.gms.internal.ads.zzalg;
import com.google.android.gms.internal.ads.zzark;
import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzwf;
import com.google.android.gms.internal.ads.zzxa;
import com.google.android.gms.internal.ads.zzxd;
import com.google.android.gms.internal.ads.zzxh;
import com.google.android.gms.internal.ads.zzxz;

@zzark
public final class zzak extends zzxh {
    public final Context ll丨L1ii;
    public final zzalg lI丨lii;
    public zzxa I丨L;
    public zzaeq l丨Li1LL;
    public zzaeb Ilil;
    public zzwf ILL;
    public zzafz IL丨丨l;
    public zzagf Lil;
    public final String iIi1;
    public zzaee iI丨LLL1;
    /**
     * Keyed by template ID and filled only together with L丨1丨1丨I, so both maps hold the same set
     * of IDs.
     */
    public SimpleArrayMap<String, zzaeh> I丨iL = new SimpleArrayMap<>();
    public zzacp lIi丨I;
    public zzaen 丨il;
    public SimpleArrayMap<String, zzaek> L丨1丨1丨I = new SimpleArrayMap<>();
    public zzxz LlLI1;
    public PublisherAdViewOptions Ll丨1;
    public final zzbbi iIlLiL;
    public final zzv I11li1;

    /**
     * Only these five values are fixed here. Every other field stays null, or an empty map, until
     * its setter is called.
     */
    public zzak(Context context, String id, zzalg source, zzbbi info, zzv manager) {
        this.ll丨L1ii = context;
        this.iIi1 = id;
        this.lI丨lii = source;
        this.iIlLiL = info;
        this.I11li1 = manager;
    }

    @Override
    public final zzxd zzkd() {
        // Passes the same two SimpleArrayMap instances this builder keeps, so templates added
        // later through zza go into maps the built zzah also refers to.
        return new zzah(this.ll丨L1ii, this.iIi1, this.lI丨lii, this.iIlLiL, this.I丨L, this.Ilil, this.l丨Li1LL, this.Lil, this.iI丨LLL1, this.L丨1丨1丨I, this.I丨iL, this.lIi丨I, this.IL丨丨l, this.LlLI1, this.I11li1, this.丨il, this.ILL, this.Ll丨1);
    }

    @Override
    public final void zzb(zzxa value) {
        this.I丨L = value;
    }

    @Override
    public final void zza(zzacp value) {
        this.lIi丨I = value;
    }

    @Override
    public final void zza(zzaeb value) {
        this.Ilil = value;
    }

    @Override
    public final void zza(zzaee value) {
        this.iI丨LLL1 = value;
    }

    @Override
    public final void zza(zzaeq value) {
        this.l丨Li1LL = value;
    }

    @Override
    public final void zza(zzagf value) {
        this.Lil = value;
    }

    @Override
    public final void zza(zzafz value) {
        this.IL丨丨l = value;
    }

    @Override
    public final void zza(String templateId, zzaek templateHandler, zzaeh templateCallback) {
        // TextUtils.isEmpty is true for both null and "", so either one throws before any map
        // changes.
        if (TextUtils.isEmpty(templateId)) {
            throw new IllegalArgumentException("Custom template ID for native custom template ad is empty. Please provide a valid template id.");
        }
        // Registering an existing ID again replaces both its handler and its callback, because put
        // overwrites the earlier entries in both maps.
        this.L丨1丨1丨I.put(templateId, templateHandler);
        this.I丨iL.put(templateId, templateCallback);
    }

    @Override
    public final void zza(zzaen handler, zzwf config) {
        // The handler and its zzwf are always stored as a pair, so a later call replaces both
        // together.
        this.丨il = handler;
        this.ILL = config;
    }

    @Override
    public final void zzb(zzxz value) {
        this.LlLI1 = value;
    }

    @Override
    public final void zza(PublisherAdViewOptions publisherAdViewOptions) {
        this.Ll丨1 = publisherAdViewOptions;
    }
}
