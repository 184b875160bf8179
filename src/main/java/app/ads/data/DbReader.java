/*
 * Runs each configured SQL query on a supplied executor, turns every non-empty result into a typed
 * in-memory table, and groups the tables by model domain and query key in a versioned map. The
 * worker thread fills one map and hands it to FeatureStore, then releases a latch. The calling
 * thread waits on that latch and copies the entries into the map it returns only if the worker
 * finished in time. The map can then be rendered as JSON, with one comma-separated line per row.
 */
package app.ads.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class DbReader {
    /**
     * Load features and store them in FeatureStore.
     */
    public static FeatureMap loadFeatures(
            final FeatureConfig config,
            final SQLiteDatabase database,
            final Executor databaseExecutor,
            final long timeoutMillis
    ) {
        // Two maps are used so the caller never receives a half-filled one: the worker writes only
        // to loaded, and featureMap gets entries only after completion. After a timeout the worker
        // keeps filling loaded and still updates the store.
        final FeatureMap featureMap = new FeatureMap(config.getVersion());
        final FeatureMap loaded = new FeatureMap(config.getVersion());
        try {
            // The count of one is released only by the worker, after the store update, so a
            // successful await means the store already holds the loaded map.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            databaseExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Each query key becomes the mode name under the model's domain. A query that
                    // fails or returns no rows yields null and adds nothing, so such a domain may
                    // have no entry at all.
                    for (FeatureConfig.Model model : config.getModels()) {
                        for (Map.Entry<String, String> entry : model.getQueries().entrySet()) {
                            final ResultTable resultTable = readTable(entry.getValue(), database);
                            if (null != resultTable) {
                                FeatureMap.addTo(loaded, model.getDomain(), entry.getKey(), resultTable);
                            }
                        }
                    }

                    FeatureStore.getInstance().update(loaded);
                    countDownLatch.countDown();
                }
            });


            boolean completed;
            // A timeout of zero or less means wait with no limit.
            if (timeoutMillis > 0) {
                // On timeout the caller gets the map with only the version set.
                completed = countDownLatch.await(timeoutMillis, TimeUnit.MILLISECONDS);
            } else {
                countDownLatch.await();
                completed = true;
            }
            if (completed) {
                // The lists are the same ones held by loaded, so the returned map and the store
                // share them.
                featureMap.entries.putAll(loaded.entries);
            }
        } catch (RejectedExecutionException | InterruptedException e) {
            Logger2.LogBuilder logBuilder = new Logger2.LogBuilder();
            logBuilder.setMessage("ADCDbReader.calculateFeatureVectors failed with: " + e.toString());
            logBuilder.log(Logger2.ERROR);
        }
        return featureMap;
    }

    /**
     * Returns null both for an empty result and for an SQLException, and otherwise a table holding
     * every row.
     */
    public static ResultTable readTable(final String query, final SQLiteDatabase database) {
        Cursor cursor = null;
        ResultTable resultTable = null;
        try {
            cursor = database.rawQuery(query, null);
            // Column types are taken from the values in the first row. A column whose first value
            // is NULL is typed FIELD_TYPE_NULL, and appendRow then reads it as a string for every
            // row.
            if (null != cursor && cursor.moveToFirst()) {
                resultTable = new ResultTable();
                for (int i = 0; i < cursor.getColumnCount(); ++i) {
                    ResultTable.defineColumn(
                            resultTable,
                            i,
                            cursor.getColumnName(i),
                            cursor.getType(i)
                    );
                }
                // do-while because moveToFirst has already placed the cursor on the first row.
                do {
                    ResultTable.addRow(resultTable, cursor);
                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor whether or not the query or the row reading
            // failed.
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultTable;
    }

    /**
     * Rows are keyed by column name, so two result columns with the same name share one key and
     * the later one's value wins in each row.
     */
    public static class ResultTable {
        public final List<ContentValues> rows = new ArrayList<>();
        public final List<Column> columns = new ArrayList<>();

        public static void defineColumn(ResultTable resultTable, int index, String name, int type) {
            resultTable.addColumn(index, name, type);
        }

        public static void addRow(ResultTable resultTable, Cursor cursor) {
            resultTable.appendRow(cursor);
        }

        public List<String> toLines(Character separator) {
            final List<String> lines = new ArrayList<>();

            for (int i = 0; i < rows.size(); ++i) {
                lines.add(rowAsString(i, separator));
            }

            return lines;
        }

        public String columnName(int column) {
            if (column >= 0 && column < columns.size()) {
                Column col = columns.get(column);
                return Column.nameOf(col);
            } else {
                return null;
            }
        }

        /**
         * Values of string columns are wrapped in double quotes without escaping, and the
         * separator goes between columns, not after the last. For example, a row {name: "ab", n:
         * 3} with separator ',' gives "ab",3, and a missing value prints as null. An out-of-range
         * index gives null.
         */
        public String rowAsString(int rowIndex, Character separator) {
            if (rowIndex >= 0 && rowIndex < rows.size()) {
                ContentValues row = rows.get(rowIndex);
                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < columns.size(); ++i) {
                    if (Column.typeOf(columns.get(i)) == Cursor.FIELD_TYPE_STRING) {
                        builder.append("\"");
                        builder.append(row.get(columnName(i)));
                        builder.append("\"");
                    } else {
                        builder.append(row.getAsString(columnName(i)));
                    }
                    builder.append(i == columns.size() - 1 ? "" : separator);
                }

                return builder.toString();
            }
            return null;
        }

        /**
         * -1 cannot be confused with the Cursor field-type constants, which are all zero or
         * greater.
         */
        public int columnType(int column) {
            if (column >= 0 && column < columns.size()) {
                return Column.typeOf(columns.get(column));
            } else {
                return -1;
            }
        }

        public final void addColumn(int index, String name, int type) {
            columns.add(new Column(index, name, type));
        }

        /**
         * Columns must already be defined. Each value is read by its cursor index with the getter
         * that matches the column's first-row type. The default branch covers FIELD_TYPE_NULL and
         * reads a string, which is null for a NULL value.
         */
        public final void appendRow(Cursor cursor) {
            ContentValues cv = new ContentValues();
            for (Column col : columns) {
                switch (Column.typeOf(col)) {
                    case Cursor.FIELD_TYPE_BLOB:
                        cv.put(Column.nameOf(col), cursor.getBlob(col.getIndex()));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        cv.put(Column.nameOf(col), cursor.getDouble(col.getIndex()));
                        break;
                    case Cursor.FIELD_TYPE_INTEGER:
                        cv.put(Column.nameOf(col), cursor.getLong(col.getIndex()));
                        break;
                    default:
                    case Cursor.FIELD_TYPE_STRING:
                        cv.put(Column.nameOf(col), cursor.getString(col.getIndex()));
                        break;
                }
            }
            rows.add(cv);
        }

        /**
         * Produces a header line of column names followed by one line per row, with " | " between
         * cells and no quoting.
         */
        @NonNull
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < columns.size(); ++i) {
                builder.append(Column.nameOf(columns.get(i)));
                builder.append(i == columns.size() - 1 ? "\n" : " | ");
            }
            for (ContentValues row : rows) {
                for (int i = 0; i < columns.size(); ++i) {
                    builder.append(row.getAsString(columnName(i)));
                    builder.append(i == columns.size() - 1 ? "\n" : " | ");
                }
            }
            return builder.toString();
        }

        /**
         * Holds a column's position in the cursor, its name and a Cursor FIELD_TYPE constant.
         */
        public static class Column {
            public final int index;
            public final String name;
            public final int type;

            public Column(int index, String name, int type) {
                this.index = index;
                this.name = name;
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public int getIndex() {
                return index;
            }

            public int getType() {
                return type;
            }

            public static int typeOf(Column col) {
                return col.type;
            }

            public static String nameOf(Column col) {
                return col.name;
            }
        }

    }

    /**
     * Maps each domain to a list of mode-named tables. The map is concurrent, but the lists inside
     * it are plain ArrayLists.
     */
    public static class FeatureMap {
        public final int version;
        public final Map<String, ArrayList<FeatureEntry>> entries = new ConcurrentHashMap<>();

        public FeatureMap(int version) {
            this.version = version;
        }

        public static void addTo(FeatureMap map, String domainName, String value, ResultTable resultTable) {
            map.putFeature(domainName, value, resultTable);
        }

        public int getVersion() {
            return version;
        }

        /**
         * Appends the entry to the domain's list if one exists. Otherwise it starts a new list,
         * wrapped in an ArrayList so later appends work. A repeated mode name adds a second entry
         * rather than replacing the first.
         */
        public final void putFeature(String domainName, String mode, ResultTable resultTable) {
            FeatureEntry entry = new FeatureEntry(mode, resultTable);
            if (entries.containsKey(domainName)) {
                ArrayList<FeatureEntry> array = entries.get(domainName);
                if (null != array) {
                    array.add(entry);
                    return;
                }
            }
            entries.put(domainName, new ArrayList<>(Collections.singletonList(entry)));
        }

        /**
         * Produces {"version": v, domain: {mode: [row line, ...]}}, with row lines from
         * toLines(',').
         */
        public JSONObject toJson() {
            JSONObject jsonObject = JsonHelper.newObject();
            JsonHelper.putInt(jsonObject, "version", getVersion());
            for (Map.Entry<String, ArrayList<FeatureEntry>> entry : entries.entrySet()) {
                JSONObject domains = JsonHelper.newObject();
                for (FeatureEntry domain : entry.getValue()) {
                    JSONArray modeJson = JsonHelper.newArray(); // one comma-separated line per row
                    ResultTable resultTable = domain.getTable();
                    List<String> rows = resultTable.toLines(',');
                    for (String row : rows) {
                        modeJson.put(row);
                    }
                    JsonHelper.putArray(domains, domain.getName(), modeJson);
                }
                JsonHelper.putObject(jsonObject, entry.getKey(), domains);
            }

            return jsonObject;
        }

        /**
         * Pairs a mode name with the table its query produced.
         */
        public static class FeatureEntry {
            public final String name;
            public final ResultTable table;

            public FeatureEntry(String name, ResultTable table) {
                this.name = name;
                this.table = table;
            }

            public String getName() {
                return name;
            }

            public ResultTable getTable() {
                return table;
            }
        }
    }
}
