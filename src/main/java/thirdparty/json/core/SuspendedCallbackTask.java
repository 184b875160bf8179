package thirdparty.json.core;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON mapper of the response and request classes; Gson does the work. The names are the ones
 * its callers use.
 */
public class SuspendedCallbackTask {

    private final Gson gson;

    public SuspendedCallbackTask() {
        this(new Gson());
    }

    public SuspendedCallbackTask(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public String serialize(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T parseObject(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJsonByType(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T parseWithType(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
