/*
 * Adds a slice index, a length and a slice name, all fixed at construction, to the status and name
 * held by PackFileInfo.
 */
package app.assetpack.internal;

public final class SliceDescriptor extends PackFileInfo {
   public final int sliceIndex;
   public final long length;
   public final String sliceName;

   public SliceDescriptor(int status, String name, int sliceIndex, long length, String sliceName) {
      super(status, name);
      this.sliceIndex = sliceIndex;
      this.length = length;
      this.sliceName = sliceName;
   }
}
