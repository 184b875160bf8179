/*
 * Holds a list of access key strings, bound under the name gecko_accesskey through the Binding
 * annotation.
 */
package app.engine.cache.hook.model;

import app.binding.annotation.Binding;

import java.util.List;

public class AccessKeys {
    @Binding(name = "gecko_accesskey")
    public List<String> accessKeys;

    public AccessKeys(List<String> accessKeys) {
        this.accessKeys = accessKeys;
    }

}
