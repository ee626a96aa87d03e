package com.finogeeks.lib.applet.storage

import android.database.sqlite.SQLiteDatabase

/**
 * Key-value storage of the applets (table t_key_value of FinAppDbHelper). It keeps the database
 * reference it took from FinAppDbHelper.getDatabase(); close() hands that reference back.
 */
internal object FinAppStorage {

    private var database: SQLiteDatabase? = null

    @Synchronized
    fun close() {
        database?.releaseReference()
        database = null
    }
}
