// Stand-in for the Pangle SDK's offline-resource ("gecko") update settings, which no registry serves: only what the
// app's update chain reads, the folder the resources come from and the settings handed to the package step.
package app.sdk.resource.preload.engine.update;

import java.io.File;
import java.util.Map;

public class UpdateStep {
    private final File sourceDir;
    private final Map<String, Object> settings;

    public UpdateStep(File sourceDir, Map<String, Object> settings) {
        this.sourceDir = sourceDir;
        this.settings = settings;
    }

    public File getSourceDir() {
        return sourceDir;
    }

    public Map<String, Object> getSettings() {
        return settings;
    }
}
