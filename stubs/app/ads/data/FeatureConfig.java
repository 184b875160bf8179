// Stand-in for the AdColony SDK (com.adcolony.sdk), whose internals this app's code calls under the renamed package app.ads.data; no registry serves it: only what this app calls.
package app.ads.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Which feature tables to read: a version and, per model, its domain and named SQL queries. */
public class FeatureConfig {
    private final int version;
    private final List<Model> models = new ArrayList<>();

    public FeatureConfig(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public List<Model> getModels() {
        return models;
    }

    public static class Model {
        private final String domain;
        private final Map<String, String> queries = new LinkedHashMap<>();

        public Model(String domain) {
            this.domain = domain;
        }

        public String getDomain() {
            return domain;
        }

        /** Query by mode name. */
        public Map<String, String> getQueries() {
            return queries;
        }
    }
}
