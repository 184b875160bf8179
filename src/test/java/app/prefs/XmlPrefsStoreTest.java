package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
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

    @Test
    public void aReloadReadsTheFileWhileNoCommitWritesIt() throws Exception {
        XmlPrefsStore store = new XmlPrefsStore(Files.createTempDirectory("prefs").toString());
        XmlPrefsStore.XmlPrefs prefs = (XmlPrefsStore.XmlPrefs) store.getSharedPreferences("p", 0);
        XmlPrefsStore.XmlPrefs.XmlEditor editor = (XmlPrefsStore.XmlPrefs.XmlEditor) prefs.edit();
        for (int i = 0; i < 20000; i++) editor.putString("s" + i, "value " + i);
        editor.putString("k", "v1").commit(); // written, so the next open reads the file again
        Thread reloader = new Thread(() -> store.getSharedPreferences("p", 0));
        reloader.start();
        // once the reload is reading the file, the user saves a newer value
        while (reloader.isAlive() && !java.util.Arrays.toString(reloader.getStackTrace()).contains("PrefsXmlIo.read")) Thread.yield();
        prefs.edit().putString("k", "v2").commit();
        reloader.join();
        assertEquals("v2", prefs.getString("k", null));
        assertEquals("v2", new XmlPrefsStore(store.getDirectory().getPath()).getSharedPreferences("p", 0).getString("k", null));
    }
}
