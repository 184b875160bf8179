package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;

import org.junit.Test;

public class XmlPrefsStoreTest {

    @Test
    public void aCommitWaitsWhileAReaderHoldsThePrefs() throws Exception {
        XmlPrefsStore.XmlPrefs prefs = (XmlPrefsStore.XmlPrefs) new XmlPrefsStore(Files.createTempDirectory("prefs").toString()).getSharedPreferences("p", 0);
        Thread committer = new Thread(() -> prefs.edit().putString("k", "v").commit());
        // a reader such as getAll holds the prefs while it copies the map
        synchronized (prefs) {
            committer.start();
            committer.join(500);
            assertNull(prefs.map.get("k"));
        }
        committer.join();
        assertEquals("v", prefs.getString("k", null));
    }
}
