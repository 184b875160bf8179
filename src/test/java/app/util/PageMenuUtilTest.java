/*
 * Saves a two-item menu JSON through PageMenuUtil, with PrefsHelper initialised before each test,
 * and checks lookup by menu code. A known code gives its link url, and an unknown code gives an
 * item whose link url is null rather than a null item.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import app.util.prefs.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sky.sea.net.response.GetMyPageMenuItemBean;

@RunWith(RobolectricTestRunner.class)
public class PageMenuUtilTest {

    @Before
    public void setUp() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedMenuIsLookedUpByItsCode() {
        PageMenuUtil.savePageMenuCode("[{\"menucode\":\"app_h5_invite\",\"linkurl\":\"http://127.0.0.1/invite\"},"
                + "{\"menucode\":\"app_h5_wallet\",\"linkurl\":\"http://127.0.0.1/wallet\"}]");

        assertEquals("http://127.0.0.1/wallet", PageMenuUtil.getPageMenuItem("app_h5_wallet").getLinkurl());
        GetMyPageMenuItemBean missing = PageMenuUtil.getPageMenuItem("app_h5_none");
        assertNull(missing.getLinkurl());
    }
}
