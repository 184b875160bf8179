/*
 * Immutable holder pairing two byte buffers with three long values named start, length and end;
 * the static getters read the fields of a given instance.
 */
package app.oblanex.protocol;

import java.nio.ByteBuffer;

public final class BufferSlice {
   public final ByteBuffer primaryBuffer;
   public final long start;
   public final long length;
   public final long end;
   public final ByteBuffer secondaryBuffer;

   /**
    * Arguments are stored as given; nothing checks that end agrees with start plus length.
    */
   public BufferSlice(ByteBuffer primaryBuffer, long start, long length, long end, ByteBuffer secondaryBuffer) {
      this.primaryBuffer = primaryBuffer;
      this.start = start;
      this.length = length;
      this.end = end;
      this.secondaryBuffer = secondaryBuffer;
   }

   public static ByteBuffer getPrimaryBuffer(BufferSlice slice) {
      return slice.primaryBuffer;
   }

   public static long getEnd(BufferSlice slice) {
      return slice.end;
   }

   public static ByteBuffer getSecondaryBuffer(BufferSlice slice) {
      return slice.secondaryBuffer;
   }

   public static long getStart(BufferSlice slice) {
      return slice.start;
   }

   public static long getLength(BufferSlice slice) {
      return slice.length;
   }
}
