/*
 * Holds a Bundle of extra request parameters that is put together through ParamsBuilder. Calling
 * build() passes the builder to the constructor, which wraps the builder's bundle in a new Bundle,
 * so later putString or remove calls on that builder do not change the built instance. A builder
 * can also start from an existing RequestParameters and copy its entries, so a changed set can be
 * made without touching the original.
 */
package ads.mediation.impl.sdk.network;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class RequestParameters {
    public final Bundle extraParameters;

    public RequestParameters(final ParamsBuilder builder)
    {
        this.extraParameters = new Bundle( ParamsBuilder.getBundle( builder ) );
    }

    /**
     * Returns the held Bundle itself, not a copy, so changes made through it are seen by everyone
     * holding this instance.
     */
    public Bundle getExtraParameters()
    {
        return this.extraParameters;
    }

    public static class ParamsBuilder
    {
        public final Bundle bundle;

        public ParamsBuilder()
        {
            this( null );
        }

        /**
         * Entries are copied by reading each key with getString, so a value in the source that is
         * not a string arrives as null.
         */
        public ParamsBuilder(@Nullable final RequestParameters requestParams)
        {
            this.bundle = new Bundle();

            if ( null != requestParams )
            {
                for ( final String key : requestParams.getExtraParameters().keySet() )
                {
                    this.putString( key, requestParams.getExtraParameters().getString( key ) );
                }
            }
        }

        public static Bundle getBundle(final ParamsBuilder builder) { return builder.bundle; }

        /**
         * A null key is rejected with an exception, but a null value is accepted and stored.
         */
        public ParamsBuilder putString(final String key, final String value)
        {
            if ( null == key ) throw new IllegalArgumentException( "No key specified" );
            this.bundle.putString( key, value );
            return this;
        }

        public ParamsBuilder remove(final String key)
        {
            if ( null == key ) throw new IllegalArgumentException( "No key specified." );
            this.bundle.remove( key );
            return this;
        }

        public RequestParameters build()
        {
            return new RequestParameters( this );
        }
    }

    @Override
    public String toString()
    {
        return "RequestParameters{extraParameters=" + extraParameters + '}';
    }
}
