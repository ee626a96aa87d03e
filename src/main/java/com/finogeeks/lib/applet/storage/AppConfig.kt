package com.finogeeks.lib.applet.storage

import android.content.Context

/**
 * Holds the context and app id used by the storage helpers.
 */
object AppConfig {

    internal lateinit var context: Context
    internal lateinit var appId: String

    fun init(context: Context, appId: String) {
        this.context = context
        this.appId = appId
    }

    fun release() {
        FinAppStorage.close()
        FinAppDbHelper.closeDatabase()
    }
}
