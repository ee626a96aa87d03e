/*
 * Declares the Room chat database holding Msg rows at schema version 2. getInstance hands out one
 * lazily built instance, stored in a file named "emchatdb" and allowed to run queries on the main
 * thread.
 */
package cn.galvizo.emim;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;

import cn.galvizo.emim.dao.ChatRoomDao;
import cn.galvizo.emim.pojo.Msg;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.sky.libs.log.DebugLog;

@Database(entities = {Msg.class}, version = 2, exportSchema = false)
public abstract class ChatDb extends RoomDatabase {

    // Upgrading from version 1 only deletes every msg row and keeps the table, so the old table
    // must already match the shape that version 2 validates.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            DebugLog.log("v1-2, DELETE FROM msg");
            db.execSQL("DELETE FROM msg");
        }
    };


    public abstract ChatRoomDao chatDao();

    private static ChatDb db;

    public static ChatDb getInstance() {
        if (db == null) {
            db = Room.databaseBuilder(YMApplication.instance, ChatDb.class, "emchatdb").allowMainThreadQueries().addMigrations(MIGRATION_1_2).build();
        }
        return db;
    }

}
