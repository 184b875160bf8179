/*
 * Declares the ad SDK's server-tunable settings as typed keys. Each key pairs the name under which
 * the server sends a value with the default used until it does. SdkSettings stores server values
 * by that name and, on read, converts them toward the class of the key's default, so the default's
 * type decides how a value is interpreted.
 */
package Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii;

/**
 * A setting of the ad SDK: its name in the server's settings and the value used until the server
 * sends one. Read with SdkContext.getSetting.
 */
public final class SettingKey<T> {

    public static final SettingKey<Integer> LOG_CHUNK_LENGTH = new SettingKey<>("log_chunk_length", 1000);
    public static final SettingKey<Integer> CLIENT_TASK_RETRY_ATTEMPTS = new SettingKey<>("client_task_retry_attempts", 1);
    /**
     * Reads the server name api_retry_attempts, separate from RETRY_ATTEMPTS_LEFT below, which
     * reads retry_attempts; the two values are set and read independently.
     */
    public static final SettingKey<Integer> retryAttempts = new SettingKey<>("api_retry_attempts", 1);
    public static final SettingKey<Boolean> GZIP_POSTBACK_BODY = new SettingKey<>("gzip_postback_body", false);
    public static final SettingKey<Integer> POSTBACK_TIMEOUT = new SettingKey<>("postback_timeout_ms", 10000);
    public static final SettingKey<Integer> POSTBACK_RETRY_COUNT = new SettingKey<>("postback_retry_count", 3);
    public static final SettingKey<Boolean> INCLUDE_CUID = new SettingKey<>("include_cuid", true);
    public static final SettingKey<Boolean> INCLUDE_COMPASS_RANDOM_TOKEN = new SettingKey<>("include_compass_random_token", true);
    public static final SettingKey<Boolean> INCLUDE_APPLOVIN_RANDOM_TOKEN = new SettingKey<>("include_applovin_random_token", true);
    public static final SettingKey<Boolean> AD_ZONE_MANAGER_ENABLED = new SettingKey<>("ad_zone_manager_enabled", true);
    public static final SettingKey<Integer> TIMEOUT_MILLIS = new SettingKey<>("timeout_ms", 30000);
    public static final SettingKey<Integer> RETRY_DELAY_MILLIS = new SettingKey<>("retry_delay_ms", 2000);
    public static final SettingKey<Boolean> RETRY_ON_ALL_ERRORS = new SettingKey<>("retry_on_all_errors", false);
    public static final SettingKey<Boolean> ENCODING_ENABLED = new SettingKey<>("encoding_enabled", false);
    public static final SettingKey<Boolean> GZIP_BODY_ENCODING = new SettingKey<>("gzip_body_encoding", false);
    public static final SettingKey<Integer> INITIAL_RETRY_ATTEMPTS = new SettingKey<>("initial_retry_attempts", 1);
    public static final SettingKey<Integer> RETRY_ATTEMPTS_LEFT = new SettingKey<>("retry_attempts", 1);
    public static final SettingKey<Integer> SENSOR_SAMPLING_INTERVAL_MS = new SettingKey<>("sensor_sampling_interval_ms", 250);
    /**
     * A numeric server value of another class, such as a Double 0.8, is converted by
     * SdkSettings.get with floatValue, giving 0.8f.
     */
    public static final SettingKey<Float> MOTION_DECAY_FACTOR = new SettingKey<>("motion_decay_factor", 0.9f);
    public static final SettingKey<Boolean> GRAVITY_SENSOR_ENABLED = new SettingKey<>("gravity_sensor_enabled", true);
    public static final SettingKey<Boolean> GYROSCOPE_SENSOR_ENABLED = new SettingKey<>("gyroscope_sensor_enabled", true);
    public static final SettingKey<String> RANDOM_TOKEN = new SettingKey<>("random_token", "");
    public static final SettingKey<String> API_ENDPOINT = new SettingKey<>("api_endpoint", "");
    public static final SettingKey<String> API_BACKUP_ENDPOINT = new SettingKey<>("api_backup_endpoint", "");
    public static final SettingKey<Boolean> PERSIST_USER_ID = new SettingKey<>("persist_user_id", true);

    /**
     * The lookup key in SdkSettings; two keys with the same name read and write the same stored
     * value.
     */
    private final String name;
    /**
     * Its runtime class drives the conversion in SdkSettings.get: a server value of another type
     * is coerced, for example the text "true" for a Boolean key, and a null default returns
     * whatever was stored without conversion.
     */
    private final T defaultValue;

    public SettingKey(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return "SettingKey{name='" + name + "', default=" + defaultValue + "}";
    }
}
