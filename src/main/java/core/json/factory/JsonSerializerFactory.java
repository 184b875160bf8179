package core.json.factory;

import com.google.gson.GsonBuilder;

import thirdparty.json.core.SuspendedCallbackTask;

/**
 * Makes the JSON serializer: configure (or init) builds it, getSerializer / create hand it out.
 */
public class JsonSerializerFactory {

    private SuspendedCallbackTask serializer;

    public void configure() {
        serializer = new SuspendedCallbackTask(new GsonBuilder().create());
    }

    public void init() {
        configure();
    }

    public SuspendedCallbackTask getSerializer() {
        if (serializer == null) {
            configure();
        }
        return serializer;
    }

    public SuspendedCallbackTask create() {
        return getSerializer();
    }
}
