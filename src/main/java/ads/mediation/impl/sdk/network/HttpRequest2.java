/*
 * Holds the settings of one HTTP request, assembled through the nested Builder. The Builder seeds
 * the timeout, retry delay, retry-on-all-errors and both encoding flags from the SDK settings,
 * lets callers override any of them, and build copies every builder field into a new request. Most
 * request fields are final, but the endpoint, backup endpoint, method, headers, query parameters
 * and remaining retry count can still change afterwards. All sixteen fields feed equals, and the
 * remaining retry count starts at the initial attempt count.
 */
package ads.mediation.impl.sdk.network;

import renbezo.mediation.core.runtime.SdkContext;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Describes request settings
 *
 * @param <T> type of the expected response
 */
public class HttpRequest2<T> {

  /**
   * Collects settings in public mutable fields; each with-method assigns one field and returns the
   * same builder, so calls chain and a later call for the same setting overwrites an earlier one.
   * Nothing is validated, so endpoint, method, body and headers stay null unless set.
   */
  public static class Builder<T> {

    public String endpoint;
    public String backupEndpoint;
    public T emptyResponse;

    public JSONObject body;
    public String httpMethod;
    /**
     * Defaults to a single attempt; the request copies it into both initialRetryAttempts and its
     * starting retryAttemptsLeft.
     */
    public int initialRetryAttempts = 1;
    // becomes the request's timeoutMillis
    public int retryAttemptsLeft;
    // becomes the request's retryDelayMillis
    public int timeoutMillis;
    public boolean exponentialRetries;
    public boolean retryOnAllErrors;
    public boolean encodingEnabled;
    public boolean gzipBodyEncoding;
    public boolean trackConnectionSpeed;
    public Map<String, String> httpHeaders;
    public Map<String, String> queryParams;

    // defaults are taken from the SDK settings
    public Builder(SdkContext context) {
      // The timeout setting lands in the field named retryAttemptsLeft and the retry-delay setting
      // in timeoutMillis; the request constructor moves each back under its matching name, so each
      // setting ends up under its own name on the built request.
      retryAttemptsLeft = context.getSetting(SettingKey.TIMEOUT_MILLIS).intValue();
      timeoutMillis = context.getSetting(SettingKey.RETRY_DELAY_MILLIS).intValue();
      retryOnAllErrors = context.getSetting(SettingKey.RETRY_ON_ALL_ERRORS).booleanValue();
      encodingEnabled = context.getSetting(SettingKey.ENCODING_ENABLED).booleanValue();
      gzipBodyEncoding = context.getSetting(SettingKey.GZIP_BODY_ENCODING).booleanValue();
      // Only queryParams gets a fresh empty map here; httpHeaders stays null, and
      // exponentialRetries and trackConnectionSpeed stay false unless set.
      queryParams = new HashMap<>();
    }

    /**
     * Set endpoint url for execution of the request
     *
     * @param endpoint url address to execute request
     */
    public Builder<T> withEndpoint(String endpoint) {
      this.endpoint = endpoint;
      return this;
    }

    /**
     * Set number of attempts to send request
     *
     * @param initialRetryAttempts number of attempts to retry request
     */
    public Builder<T> withInitialRetryAttempts(int initialRetryAttempts) {
      this.initialRetryAttempts = initialRetryAttempts;
      return this;
    }

    /**
     * Set true to retry on all errors
     */
    public Builder<T> withRetryOnAllErrors(boolean retryOnAllErrors) {
      this.retryOnAllErrors = retryOnAllErrors;
      return this;
    }

    /**
     * Set empty response object
     */
    public Builder<T> withEmptyResponse(T emptyResponse) {
      this.emptyResponse = emptyResponse;
      return this;
    }

    /**
     * Set true to enable request and response encoding
     */
    public Builder<T> withEncodingEnabled(boolean encodingEnabled) {
      this.encodingEnabled = encodingEnabled;
      return this;
    }

    /**
     * Set json body object
     *
     * @param body request body
     */
    public Builder<T> withBody(JSONObject body) {
      this.body = body;
      return this;
    }

    /**
     * Map containing query parameters
     */
    public Builder<T> withQueryParams(Map<String, String> queryParams) {
      // Keeps the caller's map itself rather than a copy, so later changes to it show in the built
      // request; passing null replaces the default empty map with null.
      this.queryParams = queryParams;
      return this;
    }

    /**
     * Set the value that becomes the request timeout
     *
     * @param retryAttemptsLeft timeout in milliseconds
     */
    public Builder<T> withRetryAttemptsLeft(int retryAttemptsLeft) {
      this.retryAttemptsLeft = retryAttemptsLeft;
      return this;
    }

    /**
     * Set true to enable gzip body encoding
     */
    public Builder<T> withGzipBodyEncoding(boolean gzipBodyEncoding) {
      this.gzipBodyEncoding = gzipBodyEncoding;
      return this;
    }

    /**
     * Set true to enable tracking request data transfer speed
     */
    public Builder<T> withTrackConnectionSpeed(boolean trackConnectionSpeed) {
      this.trackConnectionSpeed = trackConnectionSpeed;
      return this;
    }

    /**
     * Set the value that becomes the delay between retry attempts
     *
     * @param timeoutMillis retry delay in milliseconds
     */
    public Builder<T> withTimeoutMillis(int timeoutMillis) {
      this.timeoutMillis = timeoutMillis;
      return this;
    }

    /**
     * Set HTTP method for the request
     *
     * @param httpMethod method GET, POST, PUT, e.t.c
     */
    public Builder<T> withHttpMethod(String httpMethod) {
      this.httpMethod = httpMethod;
      return this;
    }

    public HttpRequest2<T> build() {
      // Can be called repeatedly; every request built from this builder holds the same map and
      // body references, so they share them.
      return new HttpRequest2<>(this);
    }

    /**
     * Set backup endpoint
     *
     * @param backupEndpoint backup endpoint url
     */
    public Builder<T> withBackupEndpoint(String backupEndpoint) {
      this.backupEndpoint = backupEndpoint;
      return this;
    }

    /**
     * Set http headers for the request
     *
     * @param httpHeaders map of headers to be sent
     */
    public Builder<T> withHttpHeaders(Map<String, String> httpHeaders) {
      this.httpHeaders = httpHeaders;
      return this;
    }

    /**
     * Set true to enable exponential retries
     */
    public Builder<T> withExponentialRetries(boolean exponentialRetries) {
      this.exponentialRetries = exponentialRetries;
      return this;
    }
  }

  /**
   * Not final, and the maps below are public too; changing any mutable field alters equals and
   * hashCode, so a request must not be changed while it serves as a key in a hash-based
   * collection.
   */
  public String endpoint;
  public String backupEndpoint;
  public String httpMethod;
  public final T emptyResponse;
  public final int initialRetryAttempts;

  public final JSONObject body;
  public Map<String, String> httpHeaders;
  public Map<String, String> queryParams;

  /**
   * Nothing in this class lowers it; callers move it with setRetryAttemptsLeft or by writing the
   * field.
   */
  public int retryAttemptsLeft;
  public final int timeoutMillis;
  public final int retryDelayMillis;
  public final boolean exponentialRetries;
  public final boolean retryOnAllErrors;
  public final boolean encodingEnabled;
  public final boolean gzipBodyEncoding;
  public final boolean trackConnectionSpeed;

  public HttpRequest2(Builder<T> builder) {
    this.endpoint = builder.endpoint;
    this.httpMethod = builder.httpMethod;
    this.queryParams = builder.queryParams;
    this.httpHeaders = builder.httpHeaders;
    this.body = builder.body;
    this.backupEndpoint = builder.backupEndpoint;
    this.emptyResponse = builder.emptyResponse;
    this.initialRetryAttempts = builder.initialRetryAttempts;
    // Starts the countdown at the full attempt count, so getRetryAttemptsUsed returns 0 until a
    // caller lowers it.
    this.retryAttemptsLeft = this.initialRetryAttempts;
    // For example, if the settings give a timeout of 10000 and a retry delay of 500, these two
    // lines yield timeoutMillis 10000 and retryDelayMillis 500.
    this.timeoutMillis = builder.retryAttemptsLeft;
    this.retryDelayMillis = builder.timeoutMillis;
    this.exponentialRetries = builder.exponentialRetries;
    this.retryOnAllErrors = builder.retryOnAllErrors;
    this.encodingEnabled = builder.encodingEnabled;
    this.gzipBodyEncoding = builder.gzipBodyEncoding;
    this.trackConnectionSpeed = builder.trackConnectionSpeed;
  }

  /**
   * Nothing passed in fixes T, so the call site must give or infer it.
   */
  public static <T> Builder<T> newBuilder(SdkContext context) {
    return new Builder<T>(context);
  }

  /**
   * No range check: a value above initialRetryAttempts makes getRetryAttemptsUsed negative.
   */
  public void setRetryAttemptsLeft(int retryAttemptsLeft) {
    this.retryAttemptsLeft = retryAttemptsLeft;
  }

  public T getEmptyResponse() {
    return emptyResponse;
  }

  public String getEndpoint() {
    return endpoint;
  }

  public int getTimeoutMillis() {
    return timeoutMillis;
  }

  public String getHttpMethod() {
    return httpMethod;
  }

  /**
   * Replaces the endpoint after build; CommunicatorRequestTask reads it only when its callback
   * runs.
   */
  public void setEndpoint(String endpoint) {
    this.endpoint = endpoint;
  }

  public Map<String, String> getHttpHeaders() {
    return httpHeaders;
  }

  public int getRetryDelayMillis() {
    return retryDelayMillis;
  }

  public boolean isExponentialRetries() {
    return exponentialRetries;
  }

  public int getRetryAttemptsLeft() {
    return retryAttemptsLeft;
  }

  public JSONObject getBody() {
    return body;
  }

  /**
   * Compares all sixteen fields, including the mutable retryAttemptsLeft, so a request stops
   * equalling an otherwise identical one once its counter moves.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The instanceof test is false for null and ignores the type argument, so requests with
    // different T can still compare equal.
    if (!(o instanceof HttpRequest2)) {
      return false;
    }
    HttpRequest2<?> that = (HttpRequest2<?>) o;
    if (endpoint != null ? !endpoint.equals(that.endpoint) : that.endpoint != null) {
      return false;
    }
    if (queryParams != null ? !queryParams.equals(that.queryParams) : that.queryParams != null) {
      return false;
    }
    if (httpHeaders != null ? !httpHeaders.equals(that.httpHeaders) : that.httpHeaders != null) {
      return false;
    }
    if (backupEndpoint != null ? !backupEndpoint.equals(that.backupEndpoint) : that.backupEndpoint != null) {
      return false;
    }
    if (httpMethod != null ? !httpMethod.equals(that.httpMethod) : that.httpMethod != null) {
      return false;
    }
    if (body != null ? !body.equals(that.body) : that.body != null) {
      return false;
    }
    if (emptyResponse != null ? !emptyResponse.equals(that.emptyResponse) : that.emptyResponse != null) {
      return false;
    }
    if (initialRetryAttempts != that.initialRetryAttempts) {
      return false;
    }
    if (retryAttemptsLeft != that.retryAttemptsLeft) {
      return false;
    }
    if (timeoutMillis != that.timeoutMillis) {
      return false;
    }
    if (retryDelayMillis != that.retryDelayMillis) {
      return false;
    }
    if (exponentialRetries != that.exponentialRetries) {
      return false;
    }
    if (retryOnAllErrors != that.retryOnAllErrors) {
      return false;
    }
    if (encodingEnabled != that.encodingEnabled) {
      return false;
    }
    if (gzipBodyEncoding != that.gzipBodyEncoding) {
      return false;
    }
    return trackConnectionSpeed == that.trackConnectionSpeed;
  }

  /**
   * Mixes the fields in a fixed order with the usual multiply-by-31 step; the two maps and body
   * are added only when non-null, which skips a term instead of adding 0, and stays consistent
   * with equals because null and non-null values never compare equal.
   */
  @Override
  public int hashCode() {
    int result = 0;
    result = 31 * result + (endpoint != null ? endpoint.hashCode() : 0);
    result = 31 * result + (backupEndpoint != null ? backupEndpoint.hashCode() : 0);
    result = 31 * result + (httpMethod != null ? httpMethod.hashCode() : 0);
    result = 31 * result + (emptyResponse != null ? emptyResponse.hashCode() : 0);
    result = 31 * result + initialRetryAttempts;
    result = 31 * result + retryAttemptsLeft;
    result = 31 * result + timeoutMillis;
    result = 31 * result + retryDelayMillis;
    result = 31 * result + (exponentialRetries ? 1 : 0);
    result = 31 * result + (retryOnAllErrors ? 1 : 0);
    result = 31 * result + (encodingEnabled ? 1 : 0);
    result = 31 * result + (gzipBodyEncoding ? 1 : 0);
    result = 31 * result + (trackConnectionSpeed ? 1 : 0);
    if (queryParams != null) {
      result = 31 * result + queryParams.hashCode();
    }
    if (httpHeaders != null) {
      result = 31 * result + httpHeaders.hashCode();
    }
    if (body != null) {
      // hash of the sorted characters, so key order in the JSON text does not matter
      char[] data = body.toString().toCharArray();
      // Sorting also makes bodies whose text holds the same characters collide: {"a":"xy"} and
      // {"a":"yx"} sort to the same string and so add the same term.
      Arrays.sort(data);
      String sortedString = new String(data);
      result = 31 * result + sortedString.hashCode();
    }
    return result;
  }

  public boolean isGzipBodyEncoding() {
    return gzipBodyEncoding;
  }

  public boolean isTrackConnectionSpeed() {
    return trackConnectionSpeed;
  }

  public Map<String, String> getQueryParams() {
    return queryParams;
  }

  public int getRetryAttemptsUsed() {
    // For example, 3 initial attempts with retryAttemptsLeft lowered to 1 gives 2 used.
    return initialRetryAttempts - retryAttemptsLeft;
  }

  public boolean isEncodingEnabled() {
    return encodingEnabled;
  }

  public boolean isRetryOnAllErrors() {
    return retryOnAllErrors;
  }

  public void setHttpMethod(String httpMethod) {
    this.httpMethod = httpMethod;
  }

  @Override
  public String toString() {
    // Query parameters are left out of this text; headers and body print through their own
    // toString.
    return "HttpRequest {endpoint=" + endpoint + ", backupEndpoint=" + backupEndpoint + ", httpMethod=" + httpMethod
        + ", httpHeaders=" + httpHeaders + ", body=" + body + ", emptyResponse=" + emptyResponse
        + ", initialRetryAttempts=" + initialRetryAttempts + ", retryAttemptsLeft=" + retryAttemptsLeft + ", timeoutMillis=" + timeoutMillis + ", retryDelayMillis=" + retryDelayMillis + ", exponentialRetries=" + exponentialRetries
        + ", retryOnAllErrors=" + retryOnAllErrors + ", encodingEnabled=" + encodingEnabled + ", gzipBodyEncoding=" + gzipBodyEncoding + ", trackConnectionSpeed=" + trackConnectionSpeed + "}";
  }

  public String getBackupEndpoint() {
    return backupEndpoint;
  }
}
