package com.sky.sea.jobs;

import static com.sky.sea.AppDriver.idle;
import static com.sky.sea.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.luckchoudog.supertextview.SuperTextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.sky.sea.AppDriver;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.HomeMoreActivity;
import com.sky.sea.home.article.ArticleInfoActivity;
import com.sky.sea.home.main.MainActivity;
import com.sky.sea.home.video.VideoFragment;
import com.sky.sea.home.video.VideoInfoActivity;
import com.sky.sea.home.video.VideoListFragment;
import com.sky.sea.push.PushMessagingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import devserver.AppTestRunner;
import devserver.Store;

/** Videos, pushes, contact us, deep links and install attribution, and the background device report. */
@RunWith(AppTestRunner.class)
public class DeviceJobsTest {

    @Test
    public void videoCategoriesListAndAVideosPage() throws Exception {
        Store s = AppTestRunner.server().store();
        FragmentActivity host = (FragmentActivity) AppDriver.start(HomeMoreActivity.getIntent(RuntimeEnvironment.getApplication(), VideoFragment.class.getName()));
        idle(2000);
        List<String> shown = texts(host);
        assertTrue(shown.toString(), shown.contains("Funny") && shown.contains("Travel"));
        VideoListFragment first = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof VideoListFragment && "1".equals(page.getArguments().getString("catalogid"))) first = (VideoListFragment) page;
            }
        }
        assertNotNull(first);
        RecyclerView list = first.getView().findViewById(R.id.srv_video_list);
        lay(list);
        assertTrue(texts(list).toString(), texts(list).contains("Cat meets cucumber"));
        list.getChildAt(0).performClick();
        Intent open = AppDriver.nextActivity(host, 5000);
        assertEquals(VideoInfoActivity.class.getName(), open.getComponent().getClassName());

        Activity video = AppDriver.start(open);
        idle(2000);
        JsonObject v = s.videos.get("501");
        assertTrue(texts(video).toString(), texts(video).contains(v.get("title").getAsString()));
        YouTubePlayerView player = video.findViewById(R.id.youtube_view_video_info);
        assertEquals(View.VISIBLE, player.getVisibility());
        RecyclerView recommended = video.findViewById(R.id.srv_video_list);
        lay(recommended);
        List<String> more = texts(recommended);
        assertTrue(more.toString(), more.contains("Dog learns to skate") && !more.contains("Cat meets cucumber"));
    }

    @Test
    public void aPushShowsInEachStyleAndItsTapOpensTheArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String base = AppTestRunner.server().url();
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        for (int format = 1; format <= 4; format++) {
            JsonObject body = new JsonObject();
            body.addProperty("Type", "19");
            body.addProperty("Content", "Body " + format);
            body.addProperty("extra", "{\"articleid\":\"10" + format + "\"}");
            body.addProperty("pushFormat", String.valueOf(format));
            body.addProperty("pushImage", format == 1 ? "" : base + "/img/seed/1e88e5.png");
            service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("title", "News " + format).addData("body", body.toString()).build());
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(nm).getAllNotifications().size() < 4 && System.currentTimeMillis() < end) idle(200);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(4, shown.size());
        Notification picked = null;
        for (Notification n : shown) {
            String title = n.extras.getString(Notification.EXTRA_TITLE);
            boolean withPicture = !"News 1".equals(title);
            assertEquals(title, withPicture, n.bigContentView != null);
            if ("News 3".equals(title)) picked = n;
        }
        assertNotNull(picked);
        picked.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("103", opened.getStringExtra("article_id"));
    }

    @Test
    public void contactUsCopiesTheIdAndOpensTheOtherApp() throws Exception {
        Store s = AppTestRunner.server().store();
        JsonObject support = s.seed.getAsJsonObject("support");
        JsonObject me = AppDriver.logIn("j6contact");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(pkg("com.tencent.mm"));
        pm.installPackage(pkg("com.whatsapp"));

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        main.findViewById(R.id.ll_home_home).performClick();
        SuperTextView row = null;
        long end = System.currentTimeMillis() + 10_000;
        while (row == null && System.currentTimeMillis() < end) {
            idle(300);
            for (RecyclerView rv : recyclers(main.getWindow().getDecorView(), new ArrayList<>())) lay(rv);
            row = AppDriver.menuRow(main.getWindow().getDecorView(), "Contact us");
        }
        assertNotNull(row);
        row.performClick();
        Activity contact = AppDriver.start(AppDriver.nextActivity(main, 3000));
        idle(300);
        assertTrue(texts(contact).contains(contact.getString(R.string.contact_us)));

        contact.findViewById(R.id.ll_wechat_business).performClick();
        ClipboardManager clip = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(support.get("wechatBusiness").getAsString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        Intent wechat = shadowOf(contact).getNextStartedActivity();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"), wechat.getComponent());

        contact.findViewById(R.id.ll_whatsapp_business).performClick();
        Intent whatsapp = shadowOf(contact).getNextStartedActivity();
        assertEquals("whatsapp", whatsapp.getData().getScheme());
        assertEquals(support.get("whatsAppBusiness").getAsString(), whatsapp.getData().getQueryParameter("phone"));
    }

    @Test
    public void installAttributionAndALinkOpenTheirArticles() throws Exception {
        Store s = AppTestRunner.server().store();
        Application app = RuntimeEnvironment.getApplication();
        String referrer = "utm_source=j6ads&articleid=104";
        // the Play Store's referrer service, answering as the library expects it to
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo store = pkg("com.android.vending");
        store.versionCode = 80837300;
        pm.installPackage(store);
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle answer = new Bundle();
                answer.putString("install_referrer", referrer);
                return answer;
            }
        });
        // as on a device, the client's own unbinding reports no lost connection
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent opened = AppDriver.nextActivity(main, 10_000);
        assertNotNull(opened);
        assertEquals(ArticleInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("104", opened.getStringExtra("article_id"));
        boolean sent = false;
        synchronized (s) {
            for (JsonObject e : s.events) sent |= referrer.equals(str(e, "channelOriginalString")) && "1".equals(str(e, "channelType"));
        }
        assertTrue(sent);

        // a link tapped in a browser reaches the app through the manifest's filter
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(AppTestRunner.server().url() + "/page/article?id=102&articleid=102"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo handler = app.getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(MainActivity.class.getName(), handler.name);
        link.setClassName(handler.packageName, handler.name);
        Activity fromLink = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent article = AppDriver.nextActivity(fromLink, 5000);
        assertEquals(ArticleInfoActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("102", article.getStringExtra("article_id"));
        Activity page = AppDriver.start(article);
        idle(2000);
        assertTrue(texts(page).contains(s.articles.get("102").get("title").getAsString()));
    }

    @Test
    public void theDeviceReportReachesTheServer() throws Exception {
        Store s = AppTestRunner.server().store();
        JsonObject me = AppDriver.logIn("j6device");
        String id = me.get("userid").getAsString();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg("com.example.fakegps"));
        Robolectric.buildActivity(MainActivity.class).setup().get();
        JsonObject cheat = null, environment = null;
        long end = System.currentTimeMillis() + 10_000;
        while ((cheat == null || environment == null) && System.currentTimeMillis() < end) {
            idle(200);
            synchronized (s) {
                for (JsonObject e : s.events) {
                    if (!id.equals(str(e, "userid"))) continue;
                    if (e.has("packageNameList")) cheat = e;
                    if (e.has("isEmulator")) environment = e;
                }
            }
        }
        assertNotNull(cheat);
        assertEquals("[\"com.example.fakegps\"]", cheat.get("packageNameList").toString());
        assertNotNull(environment);
        assertEquals("0", str(environment, "isEmulator"));
    }

    // ---- helpers

    private static PackageInfo pkg(String name) {
        PackageInfo p = new PackageInfo();
        p.packageName = name;
        return p;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static void lay(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    private static List<RecyclerView> recyclers(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) recyclers(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

}
