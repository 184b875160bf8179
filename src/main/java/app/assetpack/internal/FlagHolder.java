/*
 * Wraps one mutable boolean so callers can share and change it.
 */
package app.assetpack.internal;

public final class FlagHolder {
   public boolean flag;

   public FlagHolder(boolean flag) {
      this.flag = flag;
   }
}
