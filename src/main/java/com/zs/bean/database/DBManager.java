/*
 * Stores one trip route per messageId in a single SQLite table, opened through a static
 * SQLiteOpenHelper. init must run before queryTripRouteById or update, because both use sHelper.
 * update writes a row with insert-or-replace, and queryTripRouteById reads that row back into a
 * TripRoute.
 */
package com.zs.bean.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库（SQLite）：保存行程路线 TripRoute。
 */
public class DBManager {

    private static final String TABLE = "trip_route";

    private static SQLiteOpenHelper sHelper;

    public static void init(Context context, String dbName) {
        // The schema is at version 1 and onUpgrade does nothing, so raising the version leaves the
        // existing table as it is.
        sHelper = new SQLiteOpenHelper(context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE
                        + " (messageId TEXT PRIMARY KEY, route TEXT, pointTimes TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Null when no route is stored under this key.
     */
    public static TripRoute queryTripRouteById(String messageId) {
        // try-with-resources closes the cursor. messageId is bound as a query argument rather than
        // joined into the SQL text.
        try (Cursor c = sHelper.getReadableDatabase().rawQuery(
                "SELECT route, pointTimes FROM " + TABLE + " WHERE messageId = ?",
                new String[]{messageId})) {
            if (!c.moveToFirst()) {
                return null;
            }
            TripRoute tripRoute = new TripRoute();
            tripRoute.setMessageId(messageId);
            // Column indices follow the SELECT order: 0 is route and 1 is pointTimes.
            tripRoute.setRoute(c.getString(0));
            tripRoute.setPointTimes(c.getString(1));
            return tripRoute;
        }
    }

    /**
     * Inserts the route, or replaces the one stored under the same messageId.
     */
    public static void update(TripRoute tripRoute) {
        ContentValues values = new ContentValues();
        values.put("messageId", tripRoute.getMessageId());
        values.put("route", tripRoute.getRoute());
        values.put("pointTimes", tripRoute.getPointTimes());
        // The primary key messageId decides conflicts: a second write with the same key deletes
        // the old row and inserts the new one.
        sHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
