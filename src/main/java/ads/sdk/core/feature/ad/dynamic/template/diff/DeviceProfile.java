package ads.sdk.core.feature.ad.dynamic.template.diff;

import adsdk.internal.impl.ads.core.AdModel.TemplateEntry;
import app.sqlite.helper.ContextProvider;
import renbezo.core.sdk.ads.video.AdConfigManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stored ad templates, one row per template id, in the ad SDK's database.
 */
public final class DeviceProfile {
    private static final String TABLE = "template";
    private static final DeviceProfile INSTANCE = new DeviceProfile();

    public static DeviceProfile getInstance() {
        return INSTANCE;
    }

    private SQLiteDatabase db() {
        Context context = AdConfigManager.getContext();
        SQLiteDatabase db = context == null ? null : ContextProvider.getInstance(context).writableDatabase();
        if (db != null) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id TEXT PRIMARY KEY, source_type TEXT, md5 TEXT,"
                    + " url TEXT, data TEXT, version TEXT, update_time INTEGER)");
        }
        return db;
    }

    private List<TemplateEntry> query(String where, String[] args) {
        List<TemplateEntry> list = new ArrayList<>();
        SQLiteDatabase db = db();
        if (db == null) {
            return list;
        }
        Cursor c = db.rawQuery("SELECT id, source_type, md5, url, data, version, update_time FROM " + TABLE
                + (where == null ? "" : " WHERE " + where), args);
        try {
            while (c.moveToNext()) {
                TemplateEntry tpl = new TemplateEntry();
                tpl.setTemplateId(c.getString(0));
                tpl.setSourceType(c.getString(1));
                tpl.setMd5(c.getString(2));
                tpl.setUrl(c.getString(3));
                tpl.setData(c.getString(4));
                tpl.setVersion(c.getString(5));
                tpl.setUpdateTime(c.getLong(6));
                list.add(tpl);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Null when no template has this id. */
    public TemplateEntry getTemplate(String templateId) {
        List<TemplateEntry> list = query("id = ?", new String[]{templateId});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<TemplateEntry> getAllTemplates() {
        return query(null, null);
    }

    /** The ids of the templates loaded from this url. */
    public Set<String> queryTemplateIds(String url) {
        Set<String> ids = new HashSet<>();
        for (TemplateEntry tpl : query("url = ?", new String[]{url})) {
            ids.add(tpl.getTemplateId());
        }
        return ids;
    }

    /** Stores the template, replacing the one with its id. */
    public void saveTemplate(TemplateEntry tpl) {
        SQLiteDatabase db = db();
        if (db == null || tpl == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("id", tpl.getTemplateId());
        v.put("source_type", tpl.getSourceType());
        v.put("md5", tpl.getMd5());
        v.put("url", tpl.getUrl());
        v.put("data", tpl.getData());
        v.put("version", tpl.getVersion());
        v.put("update_time", tpl.getUpdateTime());
        db.replace(TABLE, null, v);
    }

    public void deleteTemplates(Set<String> templateIds) {
        SQLiteDatabase db = db();
        if (db == null || templateIds == null) {
            return;
        }
        for (String id : templateIds) {
            db.delete(TABLE, "id = ?", new String[]{id});
        }
    }
}
