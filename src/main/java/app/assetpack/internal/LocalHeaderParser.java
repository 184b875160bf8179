/*
 * Incrementally parses a ZIP local file header from bytes arriving in chunks. feed copies input
 * into an internal buffer, first up to the 30-byte fixed part, then up to the data offset computed
 * from it. build turns the buffered header into an ArchiveEntry and, once the header is complete,
 * resets the parser so it can take the next entry.
 */
package app.assetpack.internal;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class LocalHeaderParser {
  public byte[] buffer = new byte[4096];
  public int bufferCount;
  public int fileNameLength;
  public long signature;
  public boolean badSignature;
  public int dataOffset;
  public long compressedSize;
  public int compressionMethod;
  public @Nullable String fileName;

  public LocalHeaderParser() {
    reset();
  }

  public final int getDataOffset() {
    return this.dataOffset;
  }

  public final int feed(byte[] bArr, int i, int i2) {
    // A -1 result means the chunk held less than was still needed and all of it has been buffered,
    // so the caller must feed more.
    int fillBuffer = fillBuffer(30, bArr, i, i2);
    if (fillBuffer != -1) {
      if (this.signature == -1) {
        long readUnsignedInt = AssetPackUtils.readUnsignedInt(this.buffer, 0);
        this.signature = readUnsignedInt;
        // ZIP local file header signature
        if (readUnsignedInt == 67324752) {
          this.badSignature = false;
          this.compressedSize = AssetPackUtils.readUnsignedInt(this.buffer, 18);
          this.compressionMethod = AssetPackUtils.readUnsignedShort(this.buffer, 8);
          this.fileNameLength = AssetPackUtils.readUnsignedShort(this.buffer, 26);
          // Fields come from the standard local header offsets; data starts after the 30 fixed
          // bytes, the name and the extra field, e.g. name 10 and extra 4 give 44.
          this.dataOffset = this.fileNameLength + 30 + AssetPackUtils.readUnsignedShort(this.buffer, 28);
          byte[] bArr2 = this.buffer;
          int length = bArr2.length;
          int i3 = this.dataOffset;
          if (length < i3) {
            while (true) {
              // Doubling makes the buffer fit the whole header, e.g. a data offset of 5000 grows
              // 4096 to 8192.
              length += length;
              if (length >= i3) {
                break;
              }
            }
            this.buffer = Arrays.copyOf(this.buffer, length);
          }
        } else {
          this.badSignature = true;
        }
      }
      int fillBuffer2 = fillBuffer(this.dataOffset, bArr, i + fillBuffer, i2 - fillBuffer);
      if (fillBuffer2 == -1) {
        return -1;
      }
      fillBuffer += fillBuffer2;
      if (!this.badSignature && this.fileName == null) {
        this.fileName = new String(this.buffer, 30, this.fileNameLength);
      }
      return fillBuffer;
    }
    return -1;
  }

  public final ArchiveEntry build() {
    // An incomplete header yields an entry from the bytes so far with true as the fourth argument,
    // and the parser is not reset.
    if (this.bufferCount < this.dataOffset) {
      int i = this.bufferCount;
      return ArchiveEntry.create(this.fileName, this.compressedSize, this.compressionMethod, true, Arrays.copyOf(this.buffer, i), this.badSignature);
    }
    ArchiveEntry create = ArchiveEntry.create(this.fileName, this.compressedSize, this.compressionMethod, false, Arrays.copyOf(this.buffer, this.dataOffset), this.badSignature);
    reset();
    return create;
  }

  public final int fillBuffer(int i, byte[] bArr, int i2, int i3) {
    int i4 = 0;
    if (this.bufferCount < i) {
      i4 = Math.min(i3, i - this.bufferCount);
      System.arraycopy(bArr, i2, this.buffer, this.bufferCount, i4);
      this.bufferCount += i4;
      if (this.bufferCount < i) {
        return -1;
      }
    }
    return i4;
  }

  public final void reset() {
    this.bufferCount = 0;
    this.fileNameLength = -1;
    this.signature = -1;
    this.badSignature = false;
    // With a bad signature the offset stays 30, so nothing past the fixed part is buffered and the
    // name stays null.
    this.dataOffset = 30;
    this.compressedSize = -1;
    this.compressionMethod = -1;
    this.fileName = null;
  }
}
