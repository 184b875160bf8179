/*
 * Snapshot of asset pack progress: a total byte count plus a map from pack name to AssetPackState,
 * built directly through of or by parsing a Bundle. Parsing turns each name in the bundle's
 * pack_names list into a state through the status mapper. It then adds the caller's extra names
 * with fixed placeholder values, so a name given by the caller replaces the state parsed for it.
 */
package app.assetpack.internal;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AssetPackStates {

  public abstract long getTotalBytes();
  public abstract Map<String, AssetPackState> getPackStates();

  public static AssetPackStates of(long totalBytes, Map<String, AssetPackState> packStates) {
      return new AssetPackStates2(totalBytes, packStates);
  }
  public static AssetPackStates fromBundle(Bundle bundle, AverageTracker averageTracker, List<String> pack_names) {
    return parseBundle(bundle, averageTracker, pack_names, PassthroughResolver.INSTANCE);
  }
    public static AssetPackStates fromBundleDefaults(Bundle bundle, AverageTracker averageTracker) {
        return fromBundle(bundle, averageTracker, new ArrayList<>());
    }
    public static AssetPackStates parseBundle(Bundle bundle, AverageTracker averageTracker, List<String> pack_names, PackStatusMapper statusMapper) {
    List<String> packNames = bundle.getStringArrayList("pack_names");
    Map<String, AssetPackState> map = new HashMap<>();

        // Bundle.getStringArrayList returns null when the key is absent, so a bundle without
        // pack_names fails at this loop.
        for (int i = 0, size = packNames.size(); i < size; i++) {
            String str = packNames.get(i);
            map.put(str, AssetPackState.I丨L(bundle, str, averageTracker, statusMapper));
        }

        for (String str : pack_names) {
            map.put(str, AssetPackState.ILil(str, 4, 0, 0L, 0L, 0.0, 1));
        }

        return of(bundle.getLong("total_bytes_to_download"), map);
    }
}
