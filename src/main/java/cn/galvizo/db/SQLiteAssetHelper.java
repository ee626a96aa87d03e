/*
 * Gives out one shared database handle. Both getReadableDatabase and getWritableDatabase run
 * through the same synchronized path: it copies the asset on first use and then opens the copy
 * read-write. close drops the handle, so the next call reopens the file.
 */
package cn.galvizo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An SQLiteOpenHelper whose database comes ready-made from the app's assets (assets/databases/NAME):
 * the first open copies it to mDatabasePath (the app's databases folder unless a subclass points it
 * elsewhere) and opens the copy. The tables are the asset's, so onCreate and onUpgrade do nothing.
 * A missing asset throws SQLiteAssetException.
 */
public class SQLiteAssetHelper extends SQLiteOpenHelper {

    private static final String ASSET_DB_PATH = "databases";

    private final Context mContext;
    private final String mName;
    private final SQLiteDatabase.CursorFactory mFactory;
    protected String mDatabasePath;
    private SQLiteDatabase mDatabase;

    public SQLiteAssetHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        mContext = context;
        mName = name;
        mFactory = factory;
        // Read again on every open that finds no live handle, so a subclass can set it in its
        // constructor before the first open.
        mDatabasePath = context.getApplicationInfo().dataDir + "/databases";
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // An open handle is reused; a closed one falls through and the file is reopened.
        if (mDatabase != null && mDatabase.isOpen()) {
            return mDatabase;
        }
        File file = new File(mDatabasePath, mName);
        // The copy runs only when no file exists, so a copy already on disk is kept as is.
        if (!file.exists()) {
            copyFromAssets(file);
        }
        mDatabase = SQLiteDatabase.openDatabase(file.getPath(), mFactory, SQLiteDatabase.OPEN_READWRITE);
        return mDatabase;
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Reads share the read-write handle, so both getters return the same object.
        return getWritableDatabase();
    }

    @Override
    public synchronized void close() {
        if (mDatabase != null && mDatabase.isOpen()) {
            mDatabase.close();
        }
        // Cleared even when already closed, so the next get opens the file afresh.
        mDatabase = null;
    }

    private void copyFromAssets(File target) {
        String asset = ASSET_DB_PATH + "/" + mName;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = mContext.getAssets().open(asset);
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(target);
            // Copies in 8 KB chunks; the loop ends when read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Deletes a partial copy, so the next open copies again instead of opening a broken
            // file.
            target.delete();
            throw new SQLiteAssetException("Missing " + asset + " file in assets or target folder not writable");
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
