/*
 * Wraps Android's SQLiteOpenHelper so that a subclass only supplies the database name, the version
 * and the schema callbacks. The constructor builds the inner helper from those values, and the
 * helper's create, upgrade and downgrade hooks forward to the subclass's onCreate2, onUpgrade2 and
 * onDowngrade2.
 */
package app.sqlite.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class SqliteDatabaseManager {

	public OpenHelper openHelper;

	public SqliteDatabaseManager(Context context) {
		// getDatabaseName and getVersion run here, before the subclass's field initializers, so
		// their results must not depend on subclass fields.
		openHelper = new OpenHelper(context, getDatabaseName(), getVersion());
	}

	public final class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Context context, String name, int version) {
			super(context, name, null, version);
		}

		@Override
		public final void onCreate(SQLiteDatabase db) {
			onCreate2(db);
		}

		@Override
		public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			onDowngrade2(db, oldVersion, newVersion);
		}

		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			onUpgrade2(db, oldVersion, newVersion);
		}
	}

	/**
	 * 获取数据库，以可写方式
	 * 
	 * @return 打开数据库出现异常时返回空
	 */
	final public synchronized SQLiteDatabase writableDatabase() {
		SQLiteDatabase db = null;
		try {
			db = openHelper.getWritableDatabase();
		} catch (Exception e) {
		}
		return db;
	}

	/**
	 * 获取数据库，以只读方式
	 */
	final public SQLiteDatabase readableDatabase() {
		// Unlike writableDatabase, this is not synchronized, and open failures reach the caller.
		return openHelper.getReadableDatabase();
	}

	/********************************************************************************
	 * 以下方法供子类重载
	 ********************************************************************************/
	abstract public String getDatabaseName();

	/**
	 * SQLiteOpenHelper compares this with the stored version to choose between onUpgrade2 and
	 * onDowngrade2.
	 */
	abstract public int getVersion();

	abstract public void onCreate2(SQLiteDatabase db);

	abstract public void onDowngrade2(SQLiteDatabase db, int oldVersion, int newVersion);

	abstract public void onUpgrade2(SQLiteDatabase db, int oldVersion, int newVersion);
}
