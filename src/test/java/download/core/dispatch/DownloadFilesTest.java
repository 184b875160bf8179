package download.core.dispatch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadFilesTest {

    @Test
    public void md5OfTextThatIsNoUrlIsEmpty() {
        assertEquals("", DownloadFiles.getInstance().md5("not a url"));
    }
}
