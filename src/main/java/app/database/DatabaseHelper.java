/*
 * Wraps local storage in the "ggz.db" file through the xUtils DbUtils library. Each helper opens a
 * DbUtils through getDbUtils and switches its debug output off when NetworkUtil.debug is set. It
 * then runs one operation and catches DbException by printing it, so callers see only a false,
 * null or silent result.
 */
package app.database;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.sky.sea.usermanager.UserInfo;

import java.util.List;

import sdk.base.common.util.helper.NetworkUtil;

/**
 * 数据库帮助类
 */
public class DatabaseHelper {

    /**
     * Synchronized so only one thread at a time opens the database; every call asks for schema
     * version 1 with the upgrade listener below.
     */
    public static synchronized DbUtils getDbUtils(Context mContext) {
        return DbUtils.create(mContext, "ggz.db", 1, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {

                LogUtils.i("dbVersion:" + oldVersion + "/" + newVersion);

                try {
                    // When moving from version 1, every UserInfo row is read out, the table is
                    // dropped and recreated from the current class, and the rows are written back,
                    // so stored users are kept.
                    if (oldVersion == 1) {
                        List<UserInfo> users = dbUtils.findAll(UserInfo.class);
                        dbUtils.dropTable(UserInfo.class);
                        dbUtils.createTableIfNotExist(UserInfo.class);
                        dbUtils.saveAll(users);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除所有指定类型的数据
     */
    public static boolean deleteAll(Context mContext, Class<?> clazz) {
        try {
            DbUtils db = getDbUtils(mContext);
            // When NetworkUtil.debug is true, this DbUtils has its debug output turned off before
            // the operation.
            if (NetworkUtil.debug) {
                db.configDebug(false);
            }
            db.deleteAll(clazz);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            // Returns false only when the delete throws, and true otherwise.
            return false;
        }

    }

    /**
     * 根据ID获取单条内容
     */
    public static Object findById(Context mContext, Class<?> clazz, Object id) {
        try {
            DbUtils db = getDbUtils(mContext);
            if (NetworkUtil.debug) {
                db.configDebug(false);
            }
            // Also returns null when the lookup throws, so callers cannot tell a failure from an
            // empty result by the return value alone.
            return db.findById(clazz, id);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 保存数据
     */
    public static void save(Context mContext, Object info) {
        try {
            DbUtils db = getDbUtils(mContext);
            if (NetworkUtil.debug) {
                db.configDebug(false);
            }
            // A failure here is only printed, so the caller cannot tell whether the write
            // happened.
            db.saveOrUpdate(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭debug
     */
    public static void disableDebug(Context context) {
        getDbUtils(context).configDebug(false);
    }

}
