/*
 * Keeps one process-wide SQLiteOpenHelper at version 1 for a database named after AppConfig.appId,
 * whose schema is a single key-value table. getDatabase creates the helper lazily from
 * AppConfig.context, so AppConfig.init must run first. closeDatabase closes the helper but keeps
 * the instance, so a later getDatabase reopens through the same helper.
 */
package com.finogeeks.lib.applet.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * SQLite helper holding the key-value table.
 */
internal class FinAppDbHelper(context: Context, name: String) : SQLiteOpenHelper(context, name, null, 1, null) {

    override fun onCreate(db: SQLiteDatabase) {
        // The table and its index are created together in one transaction, or neither is.
        db.beginTransaction()
        try {
            // Every column defaults to a non-null value, so rows are identified by the pair of
            // _hash and _key.
            val value = "CREATE TABLE IF NOT EXISTS t_key_value " +
                "(" +
                " _hash" + " integer not null default 0" + ", _key" + " text not null default ''" + " , _value" + " text not null default ''" +
                " ); "
            db.execSQL(value)
            // Makes each (_hash, _key) pair unique, so a second row with the same pair is
            // rejected.
            db.execSQL("create unique index if not exists index__hash_key on t_key_value (_hash,_key);")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The version is fixed at 1, so no upgrade step ever runs.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        @Volatile
        private var finAppDBHelper: FinAppDbHelper? = null

        private fun peekInstance(): FinAppDbHelper? {
            return finAppDBHelper
        }

        /**
         * Reads the volatile field without locking, then again inside the lock, so two threads
         * cannot both build a helper.
         */
        private fun getOrCreateInstance(context: Context, name: String): FinAppDbHelper? {
            peekInstance()?.let {
                return it
            }
            synchronized(FinAppDbHelper::class.java) {
                peekInstance()?.let {
                    return it
                }
                return FinAppDbHelper(context, name)
                    .also {
                    finAppDBHelper = it
                }
            }
        }

        fun getDatabase(): SQLiteDatabase? {
            if (peekInstance() == null) {
                getOrCreateInstance(AppConfig.context, "${AppConfig.appId}")
            }
            // Opens or creates the file, and onCreate runs on the first open.
            val writableDatabase = finAppDBHelper!!.writableDatabase
            return try {
                // The returned database carries an extra acquired reference.
                writableDatabase.apply { acquireReference() }
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

        fun closeDatabase() {
            if (null != peekInstance()) {
                synchronized(FinAppDbHelper::class.java) { finAppDBHelper!!.close() }
            }
        }
    }
}
