package app.sqlite.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The ad SDK's own database, one per process. Each store built on it (RemoteSettings, AdStore,
 * CampaignDao, ...) keeps its own table and creates it when first opened.
 */
public final class ContextProvider extends SqliteDatabaseManager {

    private static ContextProvider instance;

    private ContextProvider(Context context) {
        super(context);
    }

    public static synchronized ContextProvider getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new ContextProvider(app != null ? app : context);
        }
        return instance;
    }

    public static ContextProvider of(Context context) {
        return getInstance(context);
    }

    public static ContextProvider getAppContext(Context context) {
        return getInstance(context);
    }

    public static ContextProvider getHelper(Context context) {
        return getInstance(context);
    }

    @Override
    public String getDatabaseName() {
        return "ad_sdk.db";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void onCreate2(SQLiteDatabase db) {
    }

    @Override
    public void onDowngrade2(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade2(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
