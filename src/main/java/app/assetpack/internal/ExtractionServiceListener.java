/*
 * Receives the foreground service and the asset pack extraction service instances through two
 * separate attach calls.
 */
package app.assetpack.internal;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;
import com.google.android.play.core.assetpacks.ExtractionForegroundService;

public interface ExtractionServiceListener {

    void attachForegroundService(ExtractionForegroundService extractionForegroundService);
    void attachExtractionService(AssetPackExtractionService assetPackExtractionService);

}
