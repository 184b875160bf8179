/*
 * Keeps the device-side store of ad templates in step with what ads carry. An ad's template fields
 * go through saveAdData into saveTemplate, which hands the work to TaskExecutor. The background
 * task runs the synchronized saveTemplateInternal. That method either stores the supplied entry
 * via insertTemplate or, when data or md5 is missing and nothing is stored yet, fetches the entry
 * with loadRemoteTemplate and requestTemplate. Each stored entry is stamped with the current time
 * and followed by checkAndDelete, which trims the oldest entries once the count passes the
 * configured limit.
 */
package ads.sdk.core.feature.ad.dynamic.template.diff;

import app.util.support.AdLogger;
import ads.sdk.core.common.net.RemoteResult;
import app.net.request.RequestBuilder;
import sdk.ads.lib.component.thread.NamedTask;
import sdk.ads.lib.component.thread.TaskExecutor;
import renbezo.core.sdk.ads.video.AdConfigManager;
import renbezo.core.sdk.ads.video.AdData;
import adsdk.internal.impl.ads.core.AdModel.TemplateEntry;
import renbezo.core.sdk.ads.video.ConfigManager;
import app.sdk.ads.core.manager.config.ClientInfoBuilder;
import ads.sdk.core.feature.network.DownloadManager;
import app.sdk.core.open.util.AdIdUtil;
import ads.sdk.core.feature.util.ParamCodec;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class TemplateDiffManager {
    /**
     * Read only by requestTemplate; when true, remote fetches return null while local saves still
     * go ahead.
     */
    public AtomicBoolean disabled = new AtomicBoolean(false);
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    public volatile static TemplateDiffManager instance = null;

    /**
     * Recreated by initState and set to false at the end of a trimming pass in checkAndDelete.
     */
    public AtomicBoolean checking;

    public TemplateDiffManager() {
        this.initState();
    }

    /**
     * Lazily builds the shared instance; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static TemplateDiffManager getInstance() {
        if (instance == null) {
            synchronized (TemplateDiffManager.class) {
                if (instance == null) {
                    instance = new TemplateDiffManager();
                }
            }
        }
        return instance;
    }

    public void saveAdData(AdData adData) {
        if (adData == null || adData.getTemplateInfo() == null) {
            return;
        }
        String tmpId = adData.getTemplateInfo().getTemplateId();
        String tmplName = adData.getTemplateInfo().getUrl();
        String tmplVersion = adData.getTemplateInfo().getMd5();
        String tmplSource = adData.getTemplateInfo().getData();
        String tmplExtra = adData.getTemplateInfo().getVersion();
        // The ad type's code becomes the key that saveTemplateInternal stores as the entry's
        // source type.
        int srcType = AdIdUtil.toTypeCode(adData.getAdType());

        ClientInfoBuilder infoBuilder = ClientInfoBuilder.create();

        infoBuilder.setTemplateId(tmpId);
        infoBuilder.setMd5(tmplVersion);
        infoBuilder.setUrl(tmplName);
        infoBuilder.setData(tmplSource);
        infoBuilder.setVersion(tmplExtra);


        saveTemplate(infoBuilder, srcType + "");
    }

    /**
     * Returns null for a null or empty id without touching DeviceProfile.
     */
    public TemplateEntry getTemplate(String tmpId) {
        if (TextUtils.isEmpty(tmpId)) {
            return null;
        }
        DeviceProfile profile = DeviceProfile.getInstance();

        return profile.getTemplate(tmpId);
    }

    /**
     * Replaces the checking flag with a fresh false one; the disabled flag is left as it is.
     */
    public void reset() {
        this.initState();
    }

    /**
     * Blocks later remote fetches; onDisabled has an empty body.
     */
    public void disable() {
        disabled.set(true);

        this.onDisabled();
    }

    public void saveTemplate(final ClientInfoBuilder clientInfo, String key) {

        if (clientInfo == null) {
            AdLogger.debug("TmplDiffManager", "saveTemplate error: tplInfo == null");
            return;
        }
        final String tmpId = clientInfo.templateId;
        final String tmplName = clientInfo.url;
        final String tmplVersion = clientInfo.md5;
        final String tmplSource = clientInfo.data;
        final String tmplExtra = clientInfo.version;
        // An empty key falls back to the source type from ConfigManager.
        final String configValue = TextUtils.isEmpty(key) ? ConfigManager.getInstance().getSourceType() : key;

        // Both checks run on the calling thread, so an entry without an id never reaches the
        // background task.
        if (TextUtils.isEmpty(tmpId)) {
            AdLogger.debug("TmplDiffManager", "saveTemplate error:tmpId is empty");
            return;
        }

        // The anonymous task captures the final copies and passes them in the order id, url, md5,
        // data, version, source type.
        NamedTask task = new NamedTask("_saveTemplate") {
            @Override
            public void run() {
                saveTemplateInternal(tmpId, tmplName, tmplVersion, tmplSource, tmplExtra, configValue);

            }
        };

        TaskExecutor.execute(task, 10);
    }

    /**
     * Any failure in the store, even an Error, is logged by message and swallowed, so callers such
     * as checkAndDelete carry on.
     */
    public void deleteTemplates(Set<String> tmplIds) {
        try {
            DeviceProfile.getInstance().deleteTemplates(tmplIds);
        } catch (Throwable e) {
            AdLogger.error("TmplDiffManager", e.getMessage());
        }

    }

    public final void initState() {
        checking = new AtomicBoolean(false);
    }


    public final void checkAndDelete() {
        if (AdConfigManager.getInstance() == null) {
            return;
        }
        // A non-positive limit falls back to 100 templates.
        int maxTplCnt = AdConfigManager.getInstance().getMaxTemplateCount();
        if (maxTplCnt <= 0) {
            maxTplCnt = 100;
        }

        DeviceProfile deviceProfile = DeviceProfile.getInstance();

        List<TemplateEntry> allTpls = deviceProfile.getAllTemplates();

        AdLogger.debug("TmplDiffManager", "The number of templates currently stored is " + allTpls.size());

        // No trimming while the count is within the limit; on this early exit the checking flag is
        // left unchanged.
        if (allTpls.isEmpty() || maxTplCnt >= allTpls.size()) {
            AdLogger.error("TmplDiffManager", "end doCheckAndDeleteTask maxTplCnt,local size" + maxTplCnt + "," + allTpls.size());
            return;
        }

        // Ordered by update time, so the oldest templates come first
        Map<Long, TemplateEntry> records = new TreeMap<Long, TemplateEntry>();
        // Entries with the same update time share one key, so only the last one put survives and
        // the pass may collect fewer ids than planned.
        for (TemplateEntry tpl : allTpls) {
            records.put(tpl.getUpdateTime(), tpl);
        }
        Set<String> ids = new HashSet<String>();
        // Trims down to three quarters of the limit: with 101 stored and a limit of 100, number is
        // 101 − 75 = 26, so the 26 oldest go and 75 remain.
        int number = (int) (allTpls.size() - maxTplCnt * 0.75F);
        int count = 0;
        for (Map.Entry<Long, TemplateEntry> item : records.entrySet()) {
            if (null == item) {
                continue;
            }
            // The post-increment lets exactly number entries through before breaking; an entry
            // with a null value still uses up a slot.
            if (count++ >= number) {
                break;
            }
            long recordId = item.getKey();
            TemplateEntry record = item.getValue();
            if (null == record) {
                continue;
            }
            ids.add(record.getTemplateId());
        }

        deleteTemplates(ids);
        checking.set(false);
    }


    /**
     * Parameters fill, in order, source type, id, md5, url, data and version, whatever their names
     * say.
     */
    public final void insertTemplate(String tplBean, final String tmpId, final String md5Val, String ver, String source, final String tmplExtra) {

        TemplateEntry tpl = new TemplateEntry();
        tpl.setSourceType(tplBean);
        tpl.setTemplateId(tmpId);
        tpl.setMd5(md5Val);
        tpl.setUrl(ver);
        tpl.setData(source);
        tpl.setVersion(tmplExtra);
        // This timestamp is the sort key checkAndDelete uses to pick the oldest entries.
        tpl.setUpdateTime(System.currentTimeMillis());

        DeviceProfile.getInstance().saveTemplate(tpl);
        // Every insert is followed by a trimming pass on the same thread.
        this.checkAndDelete();
    }

    public void setDisabled(boolean disabled) {
        this.disabled.set(disabled);
    }

    /**
     * Synchronized on the singleton, so saves from concurrent tasks run one at a time. Here ver is
     * the url, source the md5, tmplBean the data, requestMd5 the version and tmplExtra the source
     * type.
     */
    public final synchronized void saveTemplateInternal(String tmpId, String ver, String source, String tmplBean, String requestMd5, String tmplExtra) {
        TemplateEntry tpl = this.getTemplate(tmpId);
        if (tpl != null) {
            // A stored entry is only overwritten when both md5 and data came with the ad;
            // otherwise the method returns before the refresh check below.
            if (TextUtils.isEmpty(source) || TextUtils.isEmpty(tmplBean)) {
                return;
            }
            insertTemplate(tmplExtra, tmpId, source, ver, tmplBean, requestMd5);
        } else if (TextUtils.isEmpty(tmplBean)) {
            this.loadRemoteTemplate(ver, tmplExtra, tmpId);
        } else if (TextUtils.isEmpty(source)) {
            this.loadRemoteTemplate(ver, tmplExtra, tmpId);
        } else {
            insertTemplate(tmplExtra, tmpId, source, ver, tmplBean, requestMd5);
        }

        // The version is what gets checked here; the changed flag is also raised whenever
        // SystemInfo is not ready.
        boolean support = SuspendedCallbackTask.shouldRefresh(requestMd5);

        if (!SystemInfo.isReady() || support) {
            SslContextFactory.getInstance().setChanged(true);
        }


    }

    /**
     * Callers pass the template url, which ParamCodec encodes before the request. Only the JSON
     * parse sits inside the try, so a body that fails to parse yields null.
     */
    public final JSONObject requestTemplate(String tmpId) {
        if (disabled.get()) {
            return null;
        }
        RequestBuilder req = DownloadManager.getInstance().getClient().newRequest();
        req.setUrl(ParamCodec.encode(tmpId));
        RemoteResult result = req.execute();
        try {
            if (result != null && result.isSuccess()) {
                if (result.getBody() != null) {
                    return new JSONObject(result.getBody());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Here tmpId is the url and source the template id. The response must carry non-empty md5,
     * version and data, or nothing is stored.
     */
    public final void loadRemoteTemplate(String tmpId, String tmplExtra, String source) {
        if (TextUtils.isEmpty(tmpId)) {
            return;
        }
        JSONObject json = this.requestTemplate(tmpId);
        if (json == null) {
            return;
        }
        String md5 = json.optString("md5");
        String version = json.optString("version");
        String data = json.optString("data");

        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(version) || TextUtils.isEmpty(data)) {
            return;
        }

        TemplateEntry tpl = new TemplateEntry();
        tpl.setSourceType(tmplExtra);
        tpl.setTemplateId(source);
        tpl.setMd5(md5);
        tpl.setUrl(tmpId);
        tpl.setData(data);
        tpl.setVersion(version);
        tpl.setUpdateTime(System.currentTimeMillis());

        DeviceProfile.getInstance().saveTemplate(tpl);

        this.checkAndDelete();
        // Unlike the local path, the refresh check here depends only on the fetched version.
        boolean support = SuspendedCallbackTask.shouldRefresh(version);
        if (support) {
            tpl.setVersion(version);
            SslContextFactory.getInstance().setChanged(true);
        }


    }

    /**
     * Returns null for an empty argument and otherwise hands the lookup to DeviceProfile.
     */
    public Set<String> queryTemplateIds(String tpl调试Url) {
        if (TextUtils.isEmpty(tpl调试Url)) {
            return null;
        }
        DeviceProfile profile = DeviceProfile.getInstance();
        return profile.queryTemplateIds(tpl调试Url);
    }

    public final void onDisabled() {

    }

}
