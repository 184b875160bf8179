/*
 * Feeds a chosen byte range of a buffer into several message digests, and reports the buffer's
 * capacity as the data size.
 */
package app.oblanex.protocol;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class BufferDataSource implements DigestDataSource {
   public final ByteBuffer buffer;

   public BufferDataSource(ByteBuffer source) {
      this.buffer = source.slice();
   }

   @Override
   public final void updateDigests(MessageDigest[] digests, long offset, int size) throws IOException {
      ByteBuffer region;
      // The shared buffer's position and limit are changed, so slicing is done under its lock.
      synchronized (this.buffer) {
         ByteBuffer source = this.buffer;
         int start = (int) offset;
         ((Buffer) this.buffer).limit(start + size);
         ((Buffer) source).position(start);
         region = this.buffer.slice();
      }
      for (MessageDigest digest : digests) {
         ((Buffer) region).position(0);
         digest.update(region);
      }
   }

   @Override
   public final long getSize() {
      return this.buffer.capacity();
   }
}
