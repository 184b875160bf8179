/*
 * Holds the running result of audience filters for one app, keyed by filter id. It keeps two bit
 * sets of flags, a latest timestamp per id and a list of timestamps per id. A state starts either
 * empty or from stored data, takes in each FilterResult through mergeResult, which stores times in
 * whole seconds, and is turned into a zzcx by toProto. During merging, the owner's appComponent is
 * consulted, with appId choosing the per-app check.
 */
package app.lib.analytics.measurement.internal.support;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.zzcw;
import com.google.android.gms.internal.measurement.zzcx;
import com.google.android.gms.internal.measurement.zzcy;
import com.google.android.gms.internal.measurement.zzcz;
import com.google.android.gms.internal.measurement.zzdp;
import com.google.android.gms.internal.measurement.zzdq;
import com.google.android.gms.internal.measurement.zzdr;
import com.google.android.gms.internal.measurement.zzds;
import com.google.android.gms.internal.measurement.zzlo;
import com.google.android.gms.measurement.internal.zzdw;
import com.google.android.gms.measurement.internal.zzkf;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AudienceFilterState {
  public BitSet enabledBits;
  public BitSet valueBits;
  /**
   * Filter id to the latest event time seen, in whole seconds.
   */
  public Map<Integer, Long> eventTimestamps;
  /**
   * Filter id to every recorded sequence time, in whole seconds; the loading constructor seeds
   * each list with one value.
   */
  public Map<Integer, List<Long>> timestampLists;
  /**
   * True only for a state built by the empty constructor; toProto writes it into the result.
   */
  public boolean sessionScoped;
  public String appId;
  /**
   * Null for a fresh state; when set, toProto copies it into the result.
   */
  public zzdq filterProto;
  public final AudienceFilterProcessor owner;

  /** To use when an audience filter doesn't exist for the state. */
  public AudienceFilterState(AudienceFilterProcessor owner, String appId, AudienceFilterStateToken token) {
    this.owner = owner;
    this.appId = appId;
    this.sessionScoped = true;
    this.enabledBits = new BitSet();
    this.valueBits = new BitSet();
    this.eventTimestamps = new ArrayMap<>();
    this.timestampLists = new ArrayMap<>();
  }

  /** To use with data loaded from a zzdq. */
  public AudienceFilterState(
      AudienceFilterProcessor owner,
      String appId,
      zzdq filter,
      BitSet enabledBits,
      BitSet valueBits,
      Map<Integer, Long> eventTimestamps,
      Map<Integer, Long> singleTimestamps,
      AudienceFilterStateToken token) {
    this.owner = owner;
    this.appId = appId;
    this.enabledBits = enabledBits;
    this.valueBits = valueBits;
    this.eventTimestamps = eventTimestamps;
    this.timestampLists = new ArrayMap<>();
    // Each stored single timestamp becomes a one-element list, e.g. {3: 1500} gives {3: [1500]},
    // so later merges can append to it.
    for (Integer index : singleTimestamps.keySet()) {
      List<Long> timestamps = new ArrayList<>();
      timestamps.add(singleTimestamps.get(index));
      this.timestampLists.put(index, timestamps);
    }
    this.sessionScoped = false;
    this.filterProto = filter;
  }

  // Merges the results from a FilterResult into the current state
  public final void mergeResult(@NonNull FilterResult result) {
    // The filter id picks the bit and map key for every update below; a null flag or time leaves
    // that part untouched.
    int index = result.getFilterId();
    if (result.valueFlag != null) {
      this.valueBits.set(index, result.valueFlag);
    }
    if (result.enabledFlag != null) {
      this.enabledBits.set(index, result.enabledFlag);
    }

    if (result.eventTimeMillis != null) {
      Long tempTimestamp = this.eventTimestamps.get(index);
      long timestamp = result.eventTimeMillis / 1000;
      // Only a later time replaces the stored one: with 1600 stored, 1,500,999 ms becomes 1500 and
      // is dropped, since integer division discards the milliseconds.
      if (tempTimestamp == null || timestamp > tempTimestamp) {
        this.eventTimestamps.put(index, timestamp);
      }
    }

    if (result.sequenceTimeMillis != null) {
      List<Long> tsList = this.timestampLists.get(index);
      // Created on first use so the reset and add steps always have a list.
      if (tsList == null) {
        tsList = new ArrayList<>();
        timestampLists.put(index, tsList);
      }
      if (result.isResetRequested()) {
        tsList.clear();
      }
      zzlo.zzb();
      // A flagged reset clears the list only when this per-app check on zzdw.iI_2 passes; the same
      // check below also decides whether duplicates are kept.
      if (this.owner.appComponent.丨丨丨1丨().I11L(this.appId, zzdw.iI_2)
          && result.isFlaggedReset()) {
        tsList.clear();
      }
      zzlo.zzb();
      if (this.owner.appComponent.丨丨丨1丨().I11L(this.appId, zzdw.iI_2)) {
        // Boxed so contains compares by value; with the check on, adding 1500 twice keeps one
        // entry.
        Long timestamp = result.sequenceTimeMillis / 1000;
        if (!tsList.contains(timestamp)) {
          tsList.add(timestamp);
        }
      } else {
        // With the check off, every result appends, duplicates included.
        tsList.add(result.sequenceTimeMillis / 1000);
      }
    }
  }

  // Converts the current state into a zzcx object
  @NonNull
  public final zzcx toProto(int id) {
    zzcw builder = zzcx.zzh();
    builder.zza(id);
    builder.zzd(this.sessionScoped);

    if (this.filterProto != null) {
      builder.zzc(this.filterProto);
    }

    zzdp filterBuilder = zzdq.zzk();
    // Both bit sets are converted by zzkf.L11丨丨丨1 before being set.
    filterBuilder.zzc(zzkf.L11丨丨丨1(this.enabledBits));
    filterBuilder.zza(zzkf.L11丨丨丨1(this.valueBits));
    List<zzcz> timestampProtos;
    // A null map means no entry list is set at all, unlike the timestamp lists below.
    if (this.eventTimestamps == null) {
      timestampProtos = null;
    } else {
      timestampProtos = new ArrayList<>(this.eventTimestamps.size());
      for (int eventId : this.eventTimestamps.keySet()) {
        Long timestamp = this.eventTimestamps.get(eventId);
        // Keys with null values are skipped rather than written.
        if (timestamp != null) {
          zzcy builder2 = zzcz.zze();
          builder2.zza(eventId);
          builder2.zzb(timestamp);
          timestampProtos.add((zzcz) builder2.zzaA());
        }
      }
    }
    if (timestampProtos != null) {
      filterBuilder.zze(timestampProtos);
    }

    List<zzds> timestampListProtos;
    // A null map still leads to an empty list being set through zzg.
    if (this.timestampLists == null) {
      timestampListProtos = Collections.emptyList();
    } else {
      timestampListProtos = new ArrayList<>(this.timestampLists.size());
      for (int eventId : this.timestampLists.keySet()) {
        zzdr builder3 = zzds.zzf();
        builder3.zza(eventId);
        List<Long> timestamps = this.timestampLists.get(eventId);
        if (timestamps != null) {
          // Sorts the stored list itself, so the state keeps ascending order after export.
          Collections.sort(timestamps);
          builder3.zzb(timestamps);
        }
        timestampListProtos.add((zzds) builder3.zzaA());
      }
    }

    filterBuilder.zzg(timestampListProtos);
    builder.zzb(filterBuilder);

    return (zzcx) builder.zzaA();
  }

  /**
   * Returns the live bit set held by the state, not a copy.
   */
  public static BitSet enabledBitsOf(AudienceFilterState state) {
    return state.enabledBits;
  }
}
