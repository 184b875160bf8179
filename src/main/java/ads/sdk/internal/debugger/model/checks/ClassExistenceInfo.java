/*
 * Reads a name, description and class list from a JSON check entry and records, once at
 * construction, whether the listed classes are present at runtime.
 */
package ads.sdk.internal.debugger.model.checks;

import renbezo.mediation.core.runtime.SdkContext;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;

import java.util.List;

import org.json.JSONObject;

public class ClassExistenceInfo {
    public final String name;
    public final String description;
    public final boolean classesExist;

    public ClassExistenceInfo(JSONObject raw, SdkContext sdk) {
        this.name = JsonUtils.getString(raw, "name", "");
        this.description = JsonUtils.getString(raw, "description", "");
        // The existence_classes list takes precedence, so existence_class is read only when that
        // list is absent; an entry carrying both keys ignores the single class.
        final List<String> classesToExist = JsonUtils.getList(raw, "existence_classes", null);
        if (classesToExist != null) {
            classesExist = Utils.checkClassesExistence(classesToExist);
        } else {
            final String classToExist = JsonUtils.getString(raw, "existence_class", "");
            classesExist = Utils.checkClassExistence(classToExist);
        }

    }

    public boolean isClassesExist() {
        return classesExist;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
