/*
 * Empty type that ContextModuleFactory returns when its kind is 0.
 */
package app.assets.context;

public final class AssetModule {

}
