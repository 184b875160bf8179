/*
 * Holds one process-wide Gson, built once, with BooleanAdapter registered for both Boolean and
 * primitive boolean, so fields of either type accept numeric 0/1.
 */
package app.engine.cache.types;

import com.google.gson.GsonBuilder;
import com.google.gson.Gson;

public class TypeRegistry {
    public static TypeRegistry instance = new TypeRegistry();
    public Gson adapters = createAdapters();

    public static TypeRegistry getInstance() {
        return instance;
    }

    public Gson getAdapters() {
        return adapters;
    }

    public static Gson createAdapters() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Boolean.class, new BooleanAdapter());
        builder.registerTypeAdapter(Boolean.TYPE, new BooleanAdapter());
        return builder.create();
    }
}
