/*
 * Writes downloaded bytes into a file at chosen positions, buffering writes through a stream
 * opened on the same descriptor as the random-access file, so moving the file pointer also moves
 * where buffered bytes land.
 */
package app.download.file;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessSink implements FileSink {
    public final RandomAccessFile raf;
    public final FileDescriptor fileDescriptor;
    public final BufferedOutputStream buffer;

    public RandomAccessSink(File file) throws IOException {
        this.raf = new RandomAccessFile(file, "rw");
        this.fileDescriptor = this.raf.getFD();
        this.buffer = new BufferedOutputStream(new FileOutputStream(this.raf.getFD()));
    }

    @Override
    public void sync() throws IOException {
        this.buffer.flush();
        // Flushing first makes sure buffered bytes have reached the descriptor before it is forced
        // to disk.
        this.fileDescriptor.sync();
    }

    @Override
    public void seek(long position) throws IOException {
        // Flushing before moving the pointer makes pending bytes land at the old position rather
        // than at the new one.
        this.buffer.flush();
        this.raf.seek(position);
    }

    @Override
    public void close() throws IOException {
        this.buffer.close();
        this.raf.close();
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        this.buffer.write(data, offset, length);
    }
}
