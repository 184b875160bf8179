/*
 * Builds an HTTP request that carries a JSONObject body on top of HttpRequest2, adding a second
 * endpoint string and a retryable flag. Callers get a RequestBuilder from newBuilder2, which seeds
 * retry and timing values from SdkContext settings. They then chain setters or the inherited with*
 * methods, both of which write the same builder fields, and call build or buildJsonRequest. The
 * JsonRequest constructor passes the builder to the base class, then copies the two JSON-specific
 * fields through static getters.
 */
package ads.mediation.impl.sdk.network;

import renbezo.mediation.core.runtime.SdkContext;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey;

import java.util.Map;

import org.json.JSONObject;

/**
 * This class represents a request with a {@link JSONObject JSON object} body
 */
public class JsonRequest<T> extends HttpRequest2
{
    /**
     * Filled only from the builder's endpoint3, which setEndpoint sets; it is separate from the
     * base builder's endpoint field written by setBody and withEndpoint, and stays null when
     * setEndpoint is never called.
     */
    public String                endpoint2;
    /**
     * Defaults to false when setRetryable is never called on the builder.
     */
    public boolean               retryable;

    /**
     * The base constructor runs first and takes the shared fields; only endpoint3 and retryable
     * are copied here, so reassigning them on the builder afterwards does not change this request.
     */
    public JsonRequest(final JsonRequest.RequestBuilder<T> builder)
    {
        super( builder );
        this.endpoint2 = JsonRequest.RequestBuilder.getEndpoint( builder );
        this.retryable = JsonRequest.RequestBuilder.getRetryable( builder );
    }
    
    /**
     * T is inferred from the call site, for example JsonRequest.<JSONObject>newBuilder2(context)
     * gives a builder whose emptyResponse is typed as JSONObject.
     */
    public static <T> JsonRequest.RequestBuilder<T> newBuilder2(final SdkContext context)
    {
        return new JsonRequest.RequestBuilder<T>(context);
    }
    
    
    
    public static class RequestBuilder<T> extends HttpRequest2.Builder<T>
    {
        /**
         * Kept apart from the inherited endpoint field; only this value reaches
         * JsonRequest.endpoint2.
         */
        public String                          endpoint3;
        public boolean                         retryable;
        
        public RequestBuilder(final SdkContext context)
        {
            super( context );
            // Retry count, timeout and retry delay start from SdkContext settings; the base builder's
            // retryAttemptsLeft carries the timeout and its timeoutMillis the retry delay. Any setter
            // called after construction overrides them.
            this.initialRetryAttempts = context.getInt( SettingKey.INITIAL_RETRY_ATTEMPTS ).intValue();
            this.retryAttemptsLeft = context.getInt( SettingKey.TIMEOUT_MILLIS ).intValue();
            this.timeoutMillis = context.getInt( SettingKey.RETRY_DELAY_MILLIS ).intValue();
        }
        
        public JsonRequest.RequestBuilder<T> setEndpoint(final String endpoint)
        {
            this.endpoint3 = endpoint;
            return this;
        }
        
        public JsonRequest.RequestBuilder<T> setRetryable(final boolean retryableFlag)
        {
        	this.retryable = retryableFlag;
        	return this;
        }
        
        /**
         * Writes encodingEnabled, the same field withEncodingEnabled targets.
         */
        public JsonRequest.RequestBuilder<T> setCacheableFlag(final boolean cacheableFlag)
        {
            this.encodingEnabled = cacheableFlag;
            return this;
        }

        /**
         * Static accessors used by the JsonRequest constructor; the wildcard lets them read a
         * builder of any T.
         */
        public static String getEndpoint(final JsonRequest.RequestBuilder<?> builder)
        {
        	return builder.endpoint3;
        }
        public static boolean getRetryable(final JsonRequest.RequestBuilder<?> builder)
        {
        	return builder.retryable;
        }
        
        public JsonRequest.RequestBuilder<T> setAttempts(final int attempts)
        {
            this.initialRetryAttempts = attempts;
            return this;
        }
        
        public JsonRequest.RequestBuilder<T> setRetryLimit(final int retryLimit)
        {
            this.initialRetryAttempts = retryLimit;
            return this;
        }

        /**
         * The map is stored by reference in httpHeaders, so later edits to the caller's map are
         * seen by the builder.
         */
        public JsonRequest.RequestBuilder<T> setFormFields(final Map<String, String> formFields)
        {
            this.httpHeaders = formFields;
            return this;
        }
        
        public JsonRequest.RequestBuilder<T> setQueryParams(final Map<String, String> queryParams)
        {
        	this.queryParams = queryParams;
        	return this;
        }
        
        public JsonRequest.RequestBuilder<T> setJsonBody(final JSONObject body)
        {
            this.body = body;
            return this;
        }

        /**
         * The value is kept as emptyResponse with the builder's type T.
         */
        public JsonRequest.RequestBuilder<T> setBodyData(final T emptyResponse)
        {
            this.emptyResponse = emptyResponse;
            return this;
        }

        public JsonRequest.RequestBuilder<T> setEncrypted(final boolean encroded)
        {
            this.gzipBodyEncoding = encroded;
            return this;
        }
        
        public JsonRequest.RequestBuilder<T> setMethod(final String httpMethod)
        {
            this.httpMethod = httpMethod;
            return this;
        }
        
        /**
         * Writes retryAttemptsLeft, the field the constructor loads from TIMEOUT_MILLIS, so a call
         * here replaces that setting-based default.
         */
        public JsonRequest.RequestBuilder<T> setTimeout(final int timeoutMillis)
        {
            this.retryAttemptsLeft = timeoutMillis;
            return this;
        }

        /**
         * Stores the string in the inherited endpoint field, not endpoint3, so it leaves
         * getEndpoint2 and hasEndpoint unchanged.
         */
        public JsonRequest.RequestBuilder<T> setBody(final String endpoint)
        {
            this.endpoint = endpoint;
            return this;
        }
        
        public JsonRequest.RequestBuilder<T> setPath(final String backupEndpoint)
        {
            this.backupEndpoint = backupEndpoint;
            return this;
        }
        
        /**
         * Each call creates a new JsonRequest from the builder's current state, so one builder can
         * produce several requests.
         */
        public JsonRequest<T> buildJsonRequest()
        {
            return new JsonRequest<T>( this );
        }
        
        // Base Builder
        @Override
        public JsonRequest.RequestBuilder<T> withHttpHeaders(final Map<String, String> formFields2)
        {
            return setFormFields( formFields2 );
        }
        
        @Override
        public JsonRequest.RequestBuilder<T> withBackupEndpoint(final String s)
        {
            return setPath( s );
        }
        @Override
		public JsonRequest.RequestBuilder<T> withEndpoint(final String endpoint)
		{
			return setBody( endpoint );
		}
        
        @Override
        public JsonRequest.RequestBuilder<T> withEncodingEnabled(final boolean enabled)
        {
            return setCacheableFlag( enabled );
        }
        @Override
        public JsonRequest.RequestBuilder<T> withGzipBodyEncoding(final boolean gzipped)
        {
            return setEncrypted( gzipped );
        }
        @Override
        public JsonRequest.RequestBuilder<T> withHttpMethod(final String method)
        {
            return setMethod( method );
        }
        @Override
        public JsonRequest.RequestBuilder<T> withEmptyResponse(final T object)
        {
            return setBodyData( object );
        }
        @Override
        public JsonRequest.RequestBuilder<T> withBody(final JSONObject body)
        {
            return setJsonBody( body );
        }
        @Override
        public JsonRequest.RequestBuilder<T> withQueryParams(final Map<String, String> queryParams)
        {
        	return setQueryParams( queryParams );
        }
        
        @Override
        public JsonRequest.RequestBuilder<T> withTimeoutMillis(final int timeoutMillis)
        {
            return setTimeout( timeoutMillis );
        }
        @Override
        public JsonRequest.RequestBuilder<T> withInitialRetryAttempts(final int initialRetryAttempts)
        {
            return setAttempts( initialRetryAttempts );
        }
        @Override
        public JsonRequest.RequestBuilder<T> withRetryAttemptsLeft(final int retryAttemptsLeft)
        {
            return setRetryLimit( retryAttemptsLeft );
        }
        
            
        @Override
        public JsonRequest<T> build()
        {
            return buildJsonRequest();
        }
    }
    
    
    
    public String getEndpoint2() { return this.endpoint2; }

    public boolean isRetryable() { return this.retryable; }

    /**
     * True only when setEndpoint received a non-null string; an endpoint set through setBody or
     * withEndpoint does not count here.
     */
    public boolean hasEndpoint() { return this.endpoint2 != null; }
}
