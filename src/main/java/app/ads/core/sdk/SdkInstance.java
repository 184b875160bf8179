package app.ads.core.sdk;

/**
 * The mediation SDK instance the debugger's models are built for; they only pass it along.
 */
public final class SdkInstance {
}
