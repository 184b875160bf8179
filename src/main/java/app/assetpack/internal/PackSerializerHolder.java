/*
 * Holds one shared ExecutorProviders created when the class is initialized.
 */
package app.assetpack.internal;

public final class PackSerializerHolder {
  public static final ExecutorProviders instance = new ExecutorProviders((char[]) null);


  public static ExecutorProviders getInstance() {
    return instance;
  }
}
