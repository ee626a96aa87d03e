/*
 * Buffers analytics records in a local SQLite database with a page table and an event table until
 * they are uploaded. A page visit is stored as a row whose exitTime equals its enterTime while the
 * page is open, and updatePageExit later closes the newest open row with that name.
 * archiveCompletedPages folds the pages since the last archive into one row named after the app.
 * That row's exitTime is the boundary: getPages and getEvents return the records up to it, and
 * deleteExpiredRecords removes them. Every method shares one lazily opened writable database.
 */
package cn.galvizo.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.galvizo.ub.pojo.Page;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UBDatabase extends SQLiteOpenHelper {


    /**
     * Writable handle cached by getDatabase and reused by every method; it is never closed here.
     */
    private SQLiteDatabase database;
    /**
     * SimpleDateFormat is not thread-safe; getEvents and getPages reach it from the logger's
     * single executor thread.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");


    /**
     * Opens ub.db at schema version 8. Any change to this number runs onUpgrade, which drops both
     * tables along with every unsent record.
     */
    public UBDatabase(Context context) {
        super(context, "ub.db", null, 8);

    }

    /**
     * Reads every page that entered after timeLimit, in enterTime order, and records one app-named
     * page spanning them. The span runs from the first row's enterTime minus 2 ms to the last
     * row's exitTime plus 2 ms. Example: pages 1000–1500 and 1600–2100 yield an app row 998–2102.
     * When no rows match, nothing is inserted.
     */
    private void uploadPagesAfter(SQLiteDatabase db, long timeLimit) {
        Cursor c = db.rawQuery("select * from page where enterTime > " + timeLimit + " order by enterTime asc", null);
        long beginTime = 0;
        long finishTime = 0;
        if (c != null) {

            while (c.moveToNext()) {
                Page page = readPage(c);
                // The first row fixes the start. finishTime is overwritten on each row, so it ends
                // as the last row's exitTime in enterTime order, not the largest exitTime.
                if (beginTime == 0) beginTime = page.getEnterTime();
                finishTime = page.getExitTime();
            }

            if (beginTime != 0) {
                insertPage(UBLogger.appName, beginTime - 2, finishTime + 2, "");
            }
            c.close();
        }

    }

    /**
     * Closes the page still open after lastTime. Among rows with enterTime after lastTime and
     * exitTime equal to enterTime, only the one with the highest id gets exitTime set to now;
     * older open rows stay open. Unlike the public writers, this method is not synchronized.
     */
    private void updateLastPageExit(long lastTime) {
        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("exitTime", System.currentTimeMillis());
            db.update("page", values, "id in (select id from page where enterTime>? and exitTime==enterTime order by id desc limit 0,1)", new String[]{lastTime + ""});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.endTransaction();
        }
    }

    /**
     * Returns the exitTime of the most recently inserted app-named row, or 0 when there is none.
     * This value is the boundary between archived and unarchived records for the readers and for
     * deleteExpiredRecords.
     */
    private long getLastExitTime(SQLiteDatabase db) {
        Cursor c = db.rawQuery("select exitTime from page where name = ? order by id desc limit 0,1", new String[]{String.valueOf(UBLogger.appName)});
        long result = 0;
        if (c != null) {
            if (c.moveToFirst()) {
                result = c.getLong(c.getColumnIndex("exitTime"));
            }
            c.close();
        }
        return result;
    }

    /**
     * Maps the current cursor row to a Page. The cursor must include the name, attr, enterTime and
     * exitTime columns, as select * on page does.
     */
    private Page readPage(Cursor c) {
        Page page = new Page();
        page.setName(c.getString(c.getColumnIndex("name")));
        page.setAttr(c.getString(c.getColumnIndex("attr")));
        page.setEnterTime(c.getLong(c.getColumnIndex("enterTime")));
        page.setExitTime(c.getLong(c.getColumnIndex("exitTime")));
        return page;
    }

    /**
     * Opens the writable database on first use and caches it; getWritableDatabase creates or
     * upgrades the schema at that point.
     */
    private SQLiteDatabase getDatabase() {
        if (database == null) {
            database = this.getWritableDatabase();
        }
        return database;
    }

    /**
     * Each insert runs in its own transaction. Any exception is swallowed, and endTransaction
     * without setTransactionSuccessful rolls the row back.
     */
    private synchronized void insertPage(String name, long enterTime, long exitTime, String attr) {
        SQLiteDatabase db = null;
        try {

            db = getDatabase();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("enterTime", enterTime);
            values.put("exitTime", exitTime);
            values.put("attr", attr);
            db.insert("page", null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            if (db != null)
                db.endTransaction();
        }
    }

    /**
     * Stores one event row with its timestamp in its own transaction; failures are dropped
     * silently, as in insertPage.
     */
    public synchronized void insertEvent(String name, String attr, long time) {
        SQLiteDatabase db = null;
        try {

            db = getDatabase();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("time", time);
            values.put("attr", attr);
            db.insert("event", null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            if (db != null)
                db.endTransaction();
        }
    }

    /**
     * Opens a page by storing the same value as both enterTime and exitTime. That equality marks
     * the row as open for updatePageExit and updateLastPageExit.
     */
    public void insertInstantPage(String pageName, long time) {
        insertPage(pageName, time, time, "");
    }

    /**
     * Order matters: the boundary is read first, then the last open page after it is closed at the
     * current time, so that page's new exitTime can count toward the span built by
     * uploadPagesAfter. Any exception silently aborts the remaining steps.
     */
    public void archiveCompletedPages() {
        long lastExitTime;
        try {
            SQLiteDatabase db = getDatabase();
            lastExitTime = getLastExitTime(db);
            updateLastPageExit(lastExitTime);
            uploadPagesAfter(db, lastExitTime);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes, in one transaction, every event with a time up to the boundary and every page with
     * an exitTime up to it. The boundary app row itself matches the page condition and is removed
     * too. Both deletes commit together or not at all.
     */
    public synchronized void deleteExpiredRecords() {
        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            db.beginTransaction();
            long lastExitTime = getLastExitTime(db);
            db.delete("event", "time <= ?", new String[]{lastExitTime + ""});
            db.delete("page", "exitTime <= ?", new String[]{lastExitTime + ""});
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            if (db != null) db.endTransaction();
        }
    }

    /**
     * Closes the newest open row with this name by setting exitTime and attr on the row of highest
     * id whose exitTime still equals its enterTime. Example: with open A rows at id 5 and id 7,
     * only id 7 is closed. With no open row of that name, nothing changes.
     */
    public synchronized void updatePageExit(String pageName, String attr, long exitTime) {
        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("name", pageName);
            values.put("exitTime", exitTime);
            values.put("attr", attr);
            db.update("page", values, "id in (select id from page where name=? and exitTime==enterTime order by id desc limit 0,1)", new String[]{pageName});
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            if (db != null) db.endTransaction();
        }
    }

    /**
     * Returns each event up to the boundary, oldest id first, as [name, formatted time, attr].
     * When no app row exists, the boundary is 0. An exception ends reading and returns the events
     * gathered so far.
     */
    public List<List<String>> getEvents() {
        List<List<String>> result = new ArrayList<List<String>>();
        Cursor c = null;
        try {
            SQLiteDatabase db = getDatabase();
            long lastExitTime = getLastExitTime(db);
            c = db.rawQuery("select * from event where time <= ? order by id asc", new String[]{lastExitTime + ""});
            while (c.moveToNext()) {
                List<String> event = new ArrayList<String>();
                String name = c.getString(c.getColumnIndex("name"));
                long time = c.getLong(c.getColumnIndex("time"));
                String attr = c.getString(c.getColumnIndex("attr"));
                String timeStr = dateFormat.format(new Date(time));
                event.add(name);
                event.add(timeStr);
                event.add(attr);
                result.add(event);
            }
        } catch (Exception e) {
        } finally {
            if (c != null) c.close();
        }
        return result;
    }

    /**
     * Returns each page up to the boundary in id order. A normal page becomes [previous page name,
     * name, enter, exit, seconds, attr]. An app-named row becomes [app, app, enter, exit, summed
     * seconds, ""] and starts a new chain.
     */
    public List<List<String>> getPages() {
        List<List<String>> result = new ArrayList<List<String>>();
        Cursor c = null;
        try {
            SQLiteDatabase db = getDatabase();
            long lastExitTime = getLastExitTime(db);
            c = db.rawQuery("select * from page where exitTime <= ? order by id asc", new String[]{lastExitTime + ""});
            String fromPage = "";
            long timetoAppView = 0;
            while (c.moveToNext()) {
                List<String> page = new ArrayList<String>();
                String name = c.getString(c.getColumnIndex("name"));
                long enterTime = c.getLong(c.getColumnIndex("enterTime"));
                long exitTime = c.getLong(c.getColumnIndex("exitTime"));
                String attr = c.getString(c.getColumnIndex("attr"));
                String enterTimeStr = dateFormat.format(new Date(enterTime));
                String exitTimeStr = dateFormat.format(new Date(exitTime));
                long intervalTime = exitTime - enterTime;
                // Converts milliseconds to seconds as float text, e.g. 1500 ms gives "1.5".
                String timeStr = intervalTime / 1000f + "";

                if (!name.equals(UBLogger.appName)) {
                    // fromPage is the name of the page emitted just before in this chain, or ""
                    // for the first page after an app row.
                    page.add(fromPage);
                    page.add(name);
                    page.add(enterTimeStr);
                    page.add(exitTimeStr);
                    page.add(timeStr);
                    page.add(attr);
                    fromPage = name;
                    timetoAppView += intervalTime;
                } else {
                    page.add(UBLogger.appName);
                    page.add(UBLogger.appName);
                    page.add(enterTimeStr);
                    page.add(exitTimeStr);
                    // Example: pages of 2000 ms and 1500 ms followed by an app row give that row
                    // "3.5"; the running total and fromPage then reset.
                    page.add(timetoAppView / 1000f + "");
                    page.add("");
                    fromPage = "";
                    timetoAppView = 0;
                }

                result.add(page);
            }
        } catch (Exception e) {

        } finally {
            if (c != null) c.close();
        }
        return result;
    }

    /**
     * The time columns are declared as text types, so SQLite stores the inserted longs as text and
     * the queries compare digit strings. These order like numbers only while the values have the
     * same number of digits.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists page (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, enterTime  CHAR(32), exitTime CHAR(32), attr TEXT); ");
        db.execSQL("create table if not exists event (id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT, time TEXT,attr TEXT);");
    }

    /**
     * Any version change discards both tables and all buffered records, then recreates the same
     * schema as onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE if exists page");
        db.execSQL("DROP TABLE if exists event");
        db.execSQL("create table if not exists page (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, enterTime  CHAR(32), exitTime CHAR(32), attr TEXT); ");
        db.execSQL("create table if not exists event (id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT, time TEXT,attr TEXT);");

    }


}
