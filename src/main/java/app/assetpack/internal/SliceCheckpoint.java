/*
 * Mutable value record of where extraction of a slice stands: file status, path, byte offset,
 * remaining bytes and previous chunk. equals and hashCode both cover all five fields, and a null
 * path equals only another null path, so an instance can serve as a map key while its fields stay
 * unchanged. toString prints the same five fields.
 */
package app.assetpack.internal;

import androidx.annotation.Nullable;

public final class SliceCheckpoint {
   public int fileStatus;
   public String filePath;
   public long fileOffset;
   public long remainingBytes;
   public int previousChunk;

   /**
    * Leaves every field at its default: status 0, null path, zero offset and remaining bytes, and
    * chunk 0.
    */
   public SliceCheckpoint() {
   }

   public SliceCheckpoint(int fileStatus, @Nullable String filePath, long fileOffset, long remainingBytes, int previousChunk) {
      this();
      this.fileStatus = fileStatus;
      this.filePath = filePath;
      this.fileOffset = fileOffset;
      this.remainingBytes = remainingBytes;
      this.previousChunk = previousChunk;
   }

   public long getFileOffset() {
      return this.fileOffset;
   }

   public int getFileStatus() {
      return this.fileStatus;
   }

   @Nullable
   public String getFilePath() {
      return this.filePath;
   }

   public int getPreviousChunk() {
      return this.previousChunk;
   }

   public long getRemainingBytes() {
      return this.remainingBytes;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else {
         boolean result;
         if (o instanceof SliceCheckpoint) {
            SliceCheckpoint other = (SliceCheckpoint)o;
            if (fileStatus == other.getFileStatus() && (filePath == null ? other.getFilePath() == null : filePath.equals(other.getFilePath())) && fileOffset == other.getFileOffset() && remainingBytes == other.getRemainingBytes() && previousChunk == other.getPreviousChunk()) {
               result = true;
            } else {
               result = false;
            }
         } else {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      int status = fileStatus;
      byte nullHash = 0;
      // Each field is XORed in and the running value is multiplied by 1000003, wrapping on
      // overflow as int arithmetic does; a null path contributes 0.
      int mixedStatus = status ^ 1000003;
      int result = mixedStatus * 1000003;
      int pathHash;
      if (filePath == null) {
         pathHash = nullHash;
      } else {
         pathHash = this.filePath.hashCode();
      }

      long value = this.fileOffset;
      // A long is folded by XORing its high and low halves: an offset of 5 gives 5, and an offset
      // of 1L<<32 gives 1.
      int offsetHash = (int)(value >>> 32 ^ value);
      value = this.remainingBytes;
      int remainingHash = (int)(value >>> 32 ^ value);
      return (((result ^ pathHash) * 1000003 ^ offsetHash) * 1000003 ^ remainingHash) * 1000003 ^ this.previousChunk;
   }

   @Override
   public String toString() {
      int status = this.fileStatus;
      String path = this.filePath;
      long offset = this.fileOffset;
      long remaining = this.remainingBytes;
      int chunk = this.previousChunk;
      // String.valueOf turns a null path into "null", so with no path the initial capacity is 4 +
      // 157 = 161; the builder still grows if it needs more room.
      int pathLength = String.valueOf(path).length();
      StringBuilder builder = new StringBuilder(pathLength + 157);
      // The fileStatus field is printed under the label fileExtractionStatus.
      builder.append("SliceCheckpoint{fileExtractionStatus=");
      builder.append(status);
      builder.append(", filePath=");
      builder.append(path);
      builder.append(", fileOffset=");
      builder.append(offset);
      builder.append(", remainingBytes=");
      builder.append(remaining);
      builder.append(", previousChunk=");
      builder.append(chunk);
      builder.append("}");
      return builder.toString();
   }
}
