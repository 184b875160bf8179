package app.engine.cache.types;

import app.binding.ClientCallbacks;
import app.binding.ConnectClientsTask;

public class TypeRegistry {
    public static TypeRegistry instance = new TypeRegistry();
    public ConnectClientsTask adapters = createAdapters();

    public static TypeRegistry getInstance() {
        return instance;
    }

    public ConnectClientsTask getAdapters() {
        return adapters;
    }

    /**
     * One adapter serves both boxed Boolean and primitive boolean. Fields of either type therefore
     * accept numbers when read.
     */
    public static ConnectClientsTask createAdapters() {
        ClientCallbacks builder = new ClientCallbacks();
        builder.registerTypeAdapter(Boolean.class, new BooleanAdapter());
        builder.registerTypeAdapter(Boolean.TYPE, new BooleanAdapter());
        return builder.build();
    }
}
