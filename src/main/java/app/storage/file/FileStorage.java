package app.storage.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Statistics events kept one per line in a file under the temporary directory (the app's cache
 * directory on Android). A limited write keeps only the newest {@link #MAX_LINES} lines.
 */
public final class FileStorage {
    public static final int MAX_LINES = 500;
    private static final File FILE = new File(System.getProperty("java.io.tmpdir"), "logstats.txt");
    private static final List<String> lines = new ArrayList<>();
    private static boolean loaded;

    private FileStorage() {
    }

    /** Stores one event line; unless {@code unlimited}, drops the oldest lines over the limit. */
    public static synchronized void write(String line, boolean unlimited) throws IOException {
        if (line == null) {
            return;
        }
        load();
        lines.add(line);
        if (!unlimited && lines.size() > MAX_LINES) {
            lines.subList(0, lines.size() - MAX_LINES).clear();
        }
        save();
    }

    /** Stores one line as given, with no limit. */
    public static synchronized void writeRaw(String line) throws IOException {
        write(line, true);
    }

    /** Reads the stored lines again from the file. */
    public static synchronized void reload() {
        loaded = false;
        try {
            load();
        } catch (IOException ignored) {
            lines.clear();
        }
    }

    private static void load() throws IOException {
        if (loaded) {
            return;
        }
        lines.clear();
        if (FILE.exists()) {
            try (BufferedReader r = new BufferedReader(new FileReader(FILE))) {
                String l;
                while ((l = r.readLine()) != null) {
                    if (!l.isEmpty()) {
                        lines.add(l);
                    }
                }
            }
        }
        loaded = true;
    }

    private static void save() throws IOException {
        try (Writer w = new FileWriter(FILE, false)) {
            for (String l : lines) {
                w.write(l.replace('\n', ' '));
                w.write('\n');
            }
        }
    }
}
