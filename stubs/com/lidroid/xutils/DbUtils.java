// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only what this app calls.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small object store on SQLite. Each entity class is one table, named after the class with the
 * dots replaced by underscores; each field of a plain type (numbers, boolean, char, String, Date,
 * byte[]) is one column named after the field; other fields are not stored. The key is the @Id
 * field, else the field named "id" or "_id"; an int or long key is assigned by the database when
 * the entity's key is 0 or null.
 */
public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();

    private final SQLiteDatabase database;
    private boolean debug;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * One instance per database file. When the stored version differs from dbVersion the listener
     * is told (or, without a listener, every table is dropped); then the version is stored.
     */
    public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String path = app.getDatabasePath(dbName).getAbsolutePath();
        DbUtils db = INSTANCES.get(path);
        if (db == null || !db.database.isOpen()) {
            db = new DbUtils(app.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            INSTANCES.put(path, db);
        }
        int oldVersion = db.database.getVersion();
        if (oldVersion != dbVersion) {
            if (oldVersion != 0) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, dbVersion);
                } else {
                    db.dropAllTables();
                }
            }
            db.database.setVersion(dbVersion);
        }
        return db;
    }

    /** Logs every SQL statement when true. */
    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public synchronized void createTableIfNotExist(Class<?> type) throws DbException {
        Table table = Table.of(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
        sql.append('"').append(table.id.getName()).append("\" ");
        sql.append(table.autoIncrement ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(table.id.getType()) + " PRIMARY KEY");
        for (Field column : table.columns) {
            if (column != table.id) {
                sql.append(", \"").append(column.getName()).append("\" ").append(sqlType(column.getType()));
            }
        }
        sql.append(')');
        exec(sql.toString());
    }

    public synchronized void dropTable(Class<?> type) throws DbException {
        exec("DROP TABLE IF EXISTS \"" + Table.of(type).name + "\"");
    }

    public synchronized void deleteAll(Class<?> type) throws DbException {
        Table table = Table.of(type);
        if (tableExists(table)) {
            exec("DELETE FROM \"" + table.name + "\"");
        }
    }

    /** Every stored entity of the type, or null when the table does not exist yet. */
    public synchronized <T> List<T> findAll(Class<T> type) throws DbException {
        Table table = Table.of(type);
        if (!tableExists(table)) {
            return null;
        }
        return query(type, table, "SELECT * FROM \"" + table.name + "\"", new String[0]);
    }

    /** The entity with this key, or null. */
    public synchronized <T> T findById(Class<T> type, Object idValue) throws DbException {
        Table table = Table.of(type);
        if (idValue == null || !tableExists(table)) {
            return null;
        }
        List<T> found = query(type, table, "SELECT * FROM \"" + table.name + "\" WHERE \"" + table.id.getName()
                + "\" = ? LIMIT 1", new String[]{toKeyString(idValue)});
        return found.isEmpty() ? null : found.get(0);
    }

    /** Inserts each entity; none is stored if one fails. */
    public synchronized void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        createTableIfNotExist(entities.get(0).getClass());
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                insert(Table.of(entity.getClass()), entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Inserts the entity, or replaces the stored one with the same key. */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        Table table = Table.of(entity.getClass());
        createTableIfNotExist(entity.getClass());
        if (table.autoIncrement && isUnset(get(table.id, entity))) {
            insert(table, entity);
        } else {
            ContentValues values = values(table, entity, true);
            if (debug) {
                Log.d("DbUtils", "REPLACE INTO " + table.name + " " + values);
            }
            try {
                database.replaceOrThrow(table.name, null, values);
            } catch (SQLiteException e) {
                throw new DbException(e);
            }
        }
    }

    private void insert(Table table, Object entity) throws DbException {
        boolean withId = !(table.autoIncrement && isUnset(get(table.id, entity)));
        ContentValues values = values(table, entity, withId);
        if (debug) {
            Log.d("DbUtils", "INSERT INTO " + table.name + " " + values);
        }
        long rowId;
        try {
            rowId = database.insertOrThrow(table.name, null, values);
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
        if (!withId) {
            Class<?> idType = table.id.getType();
            set(table.id, entity, idType == int.class || idType == Integer.class ? (Object) (int) rowId : (Object) rowId);
        }
    }

    private <T> List<T> query(Class<T> type, Table table, String sql, String[] args) throws DbException {
        if (debug) {
            Log.d("DbUtils", sql);
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                T entity = newInstance(type);
                for (Field column : table.columns) {
                    int index = cursor.getColumnIndex(column.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        set(column, entity, read(cursor, index, column.getType()));
                    }
                }
                result.add(entity);
            }
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
        return result;
    }

    private boolean tableExists(Table table) throws DbException {
        try (Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table.name})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
    }

    private void dropAllTables() {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name <> 'sqlite_sequence' AND name <> 'android_metadata'", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        for (String name : names) {
            database.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
        }
    }

    private void exec(String sql) throws DbException {
        if (debug) {
            Log.d("DbUtils", sql);
        }
        try {
            database.execSQL(sql);
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
    }

    private static ContentValues values(Table table, Object entity, boolean withId) throws DbException {
        ContentValues values = new ContentValues();
        for (Field column : table.columns) {
            if (column == table.id && !withId) {
                continue;
            }
            Object value = get(column, entity);
            String name = column.getName();
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Character) {
                values.put(name, (int) (Character) value);
            } else if (value instanceof Date) {
                values.put(name, ((Date) value).getTime());
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else if (value instanceof Number) {
                if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            } else {
                values.put(name, value.toString());
            }
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == char.class || type == Character.class) return (char) cursor.getInt(index);
        if (type == byte[].class) return cursor.getBlob(index);
        if (type == Date.class) return new Date(cursor.getLong(index));
        if (type == java.sql.Date.class) return new java.sql.Date(cursor.getLong(index));
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char[].class) return "TEXT";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        if (type == byte[].class) return "BLOB";
        return "INTEGER";
    }

    private static boolean isStorable(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Integer.class || type == Long.class
                || type == Boolean.class || type == Double.class || type == Float.class || type == Short.class
                || type == Byte.class || type == Character.class || type == byte[].class || type == Date.class
                || type == java.sql.Date.class;
    }

    private static boolean isUnset(Object idValue) {
        return idValue == null || (idValue instanceof Number && ((Number) idValue).longValue() == 0);
    }

    private static String toKeyString(Object idValue) {
        if (idValue instanceof Boolean) {
            return (Boolean) idValue ? "1" : "0";
        }
        return idValue.toString();
    }

    private static Object get(Field field, Object entity) throws DbException {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static void set(Field field, Object entity, Object value) throws DbException {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new DbException(e);
        }
    }

    private static <T> T newInstance(Class<T> type) throws DbException {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    /** The columns and key of an entity class. */
    private static final class Table {
        private static final Map<Class<?>, Table> TABLES = new HashMap<>();

        final String name;
        final List<Field> columns = new ArrayList<>();
        final Field id;
        final boolean autoIncrement;

        private Table(Class<?> type) throws DbException {
            // xUtils 2 takes the table name from a @Table annotation and column names from @Column
            // when they are present; this stub reads neither and always uses the class name and
            // the field names.
            name = type.getName().replace('.', '_');
            Field annotated = null;
            Field named = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || !isStorable(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.add(field);
                    if (annotated == null && field.isAnnotationPresent(Id.class)) {
                        annotated = field;
                    }
                    if (named == null && (field.getName().equals("id") || field.getName().equals("_id"))) {
                        named = field;
                    }
                }
            }
            id = annotated != null ? annotated : named;
            if (id == null) {
                throw new DbException(type.getName() + " has no @Id field and no field named id or _id");
            }
            Class<?> idType = id.getType();
            autoIncrement = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
        }

        static synchronized Table of(Class<?> type) throws DbException {
            Table table = TABLES.get(type);
            if (table == null) {
                table = new Table(type);
                TABLES.put(type, table);
            }
            return table;
        }
    }
}
