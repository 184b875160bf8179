package sdk.openad.core.main.report;

import app.news.loader.AdEventTracker;
import renbezo.core.sdk.ads.video.AdConfigManager;
import renbezo.core.sdk.ads.video.AdData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Reports SDK events through the ad event tracker, and load outcomes to the event sink. */
public final class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /** Records a load's outcome in the SDK's event sink, which uploads it later. */
    public void report(LoadEvent<?> event) {
        if (event == null) {
            return;
        }
        try {
            JSONObject record = new JSONObject();
            record.put("label", "load_ad");
            record.put("timestamp", System.currentTimeMillis());
            record.put("ad_type", event.adType);
            record.put("code_id", event.codeId);
            record.put("request_id", event.requestId);
            record.put("error_code", event.errorCode);
            record.put("error_msg", event.errorMessage);
            AdConfigManager.getFileSink().add(record);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A load's outcome: the ad type, the slot's code id, the request id and the error. */
    public static class LoadEvent<T extends LoadEvent> {
        public int adType;
        public String codeId;
        public String requestId;
        public int errorCode;
        public String errorMessage;

        public static LoadEvent<LoadEvent> create() {
            return new LoadEvent<>();
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T setAdType(int adType) {
            this.adType = adType;
            return self();
        }

        public T setCodeId(String codeId) {
            this.codeId = codeId;
            return self();
        }

        public T setRequestId(String requestId) {
            this.requestId = requestId;
            return self();
        }

        public T setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return self();
        }

        public T setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return self();
        }
    }

    /** How long loading the ad took, in milliseconds. */
    public static void reportLoadDuration(AdData adData, String tag, long durationMillis) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("duration", durationMillis);
        AdEventTracker.trackEvent(AdConfigManager.getContext(), adData, tag, "load_ad_duration", extras);
    }
}
