/*
 * Stand-in for the maker's data framework (served by no registry): runs the SQL named in
 * assets/bex.properties on Android's SQLite; a database is made on first use from assets/<name>.sql.
 */
package com.beltetix.kmf.android.data.context;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beltetix.kmf.android.data.bean.DaoResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

public class DataContext {

    private static DataContext instance;
    private final Context context;

    private DataContext(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new DataContext(context);
    }

    public static DataContext getContext() {
        return instance;
    }

    /** params: key=value pairs joined by &; dataBaseName picks the database, the others bind in order. */
    public DaoResult doBexById(String id, String params) {
        String dataBaseName = "exercise";
        List<String> args = new ArrayList<>();
        for (String pair : params.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if ("dataBaseName".equals(keyValue[0])) {
                dataBaseName = keyValue[1];
            } else if (keyValue.length == 2) {
                args.add(keyValue[1]);
            }
        }
        List<Map> items = new ArrayList<>();
        try (SQLiteDatabase db = context.openOrCreateDatabase(dataBaseName + ".db", 0, null)) {
            if (db.getVersion() == 0) {
                for (String sql : read(dataBaseName + ".sql").split(";")) {
                    if (!sql.trim().isEmpty()) {
                        db.execSQL(sql);
                    }
                }
                db.setVersion(1);
            }
            Properties statements = new Properties();
            statements.load(context.getAssets().open("bex.properties"));
            try (Cursor cursor = db.rawQuery(statements.getProperty(id), args.toArray(new String[0]))) {
                while (cursor.moveToNext()) {
                    Map<String, Object> row = new HashMap<>();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        row.put(cursor.getColumnName(i), cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER
                                ? cursor.getInt(i) : cursor.getString(i));
                    }
                    items.add(row);
                }
            }
            return new DaoResult(1, items);
        } catch (Exception e) {
            return new DaoResult(0, new ArrayList<Map>());
        }
    }

    private String read(String asset) throws java.io.IOException {
        return new Scanner(context.getAssets().open(asset), "UTF-8").useDelimiter("\\A").next();
    }
}
