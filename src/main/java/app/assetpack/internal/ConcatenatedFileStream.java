package app.assetpack.internal;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

/**
 * Creates a single InputStream out of multiple internal FileInputStreams.
 */
/* The core idea is to switch the FileInputStreams we consume whenever we reach the end
 * They will have to be opened one at a time */
public final class ConcatenatedFileStream extends InputStream
{
    /** List of files to consume. */
    public final Enumeration<File> files;
    /** The stream we are currently consuming. */
    @Nullable
    public InputStream current;

    /**
     * Instantiates a stream of multiple files' contents.
     *
     * @param files the enumerator of the file list.
     */
    public ConcatenatedFileStream(Enumeration<File> files) throws IOException
    {
        this.files = files;
        // Opens the first file at once, so construction can throw; with no files, reads return -1
        // right away.
        advance();
    }

    /** Moves forward to the next FileInputStream to consume. */
    public final void advance() throws IOException
    {
        InputStream stream = current;
        if (stream != null)
        {
            // Closes the previous file before opening the next, so at most one file is open at a
            // time.
            stream.close();
        }
        current = files.hasMoreElements()
                  ? new FileInputStream(files.nextElement()) : null;
    }

    /**
     * Closes the stream.
     */
    @Override
    public final void close() throws IOException
    {
        super.close();
        InputStream stream = current;
        if (stream != null)
        {
            stream.close();
            // Clearing this makes later reads return -1.
            current = null;
        }
    }

    /**
     * Read byte
     */
    @Override
    public final int read() throws IOException
    {
        while (true)
        {
            InputStream stream = current;
            if (stream == null)
            {
                return -1;
            }
            int result = stream.read();
            if (result != -1)
            {
                return result;
            }
            // Looping here also skips over empty files.
            advance();
        }
    }

    /**
     * Reads bytes, moving on to the next file when the current one is exhausted.
     */
    @Override
    public final int read(byte[] bytes, int off, int len) throws IOException
    {
        // At end of stream this returns -1 before the arguments are checked.
        if (current == null)
        {
            return -1;
        }
        else if (bytes == null)
        {
            throw  new NullPointerException();
        }
        else if (off < 0 || len < 0 || len > bytes.length - off)
        {
            throw new IndexOutOfBoundsException();
        }
        else if (len == 0)
        {
            return 0;
        }

        // Keep advancing to the next file until some bytes are read or all files are exhausted
        int result;
        do
        {
            // One call never returns bytes from two files; a short count may just mean the current
            // file ended.
            result = current.read(bytes, off, len);
            if (result > 0)
            {
                return result;
            }
            // Any non-positive result moves on to the next file.
            advance();
        } while (current != null);

        return -1;
    }
}
