/*
 * Unpacks a zip file into a directory. Each file entry is streamed to disk in 4 KB chunks, and
 * each directory entry becomes a directory. Any entry whose canonical path falls outside the
 * destination is skipped.
 */
package app.download.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    public final void writeEntry(ZipInputStream input, String path) throws IOException {
        File file = new File(path);
        // Parents are created here so a file entry can be written even when no directory entry for
        // its folder came first.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        BufferedOutputStream output = null;

        try {
            output = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[4096];

            int read;
            // On a ZipInputStream, -1 marks the end of the current entry, not of the whole
            // archive.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IOException(e);
        } finally {
            // Only the output is closed; the input stays open because the caller goes on to read
            // later entries.
            if (output != null) {
                output.close();
            }

        }

    }

    public void extract(String zipPath, String destDir) throws IOException {
        File file = new File(destDir);
        if (!file.exists()) {
            file.mkdir();
        }

        ZipInputStream input = null;

        try {
            input = new ZipInputStream(new FileInputStream(zipPath));
            // The trailing separator keeps a sibling such as /data/out2 from matching the prefix
            // /data/out; an entry ../x under /data/out resolves to /data/x and is skipped.
            String destRoot = file.getCanonicalPath() + File.separator;
            ZipEntry entry;
            for (entry = input.getNextEntry(); entry != null; entry = input.getNextEntry()) {
                String entryPath  = destDir + File.separator + entry.getName();
                // Entries that would resolve outside the destination directory are skipped
                if (new File(entryPath).getCanonicalPath().startsWith(destRoot)) {
                    if (!entry.isDirectory()) {
                        this.writeEntry(input, entryPath);
                    }else {
                        File entryDir = new File(entryPath);
                        entryDir.mkdirs();
                    }
                }

                // Called for skipped entries too, so reading always advances to the next entry.
                input.closeEntry();
            }
        } catch (IOException e) {
            throw new IOException(e);
        } finally {
            if (input != null) {
                input.close();
            }
        }

    }
}
