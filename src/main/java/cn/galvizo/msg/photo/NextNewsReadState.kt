/*
 * Records and checks whether an id has been read, kept in ReadStatStore under its own key, apart
 * from msgNews.
 */
package cn.galvizo.msg.photo

import cn.galvizo.level2.util.ReadStatStore

object NextNewsReadState {
    private val storeKey = "msgNextNews"

    fun isRead(id: String): Boolean {
        return ReadStatStore.isRead(storeKey, id)
    }

    fun markRead(id: String) {
        ReadStatStore.markRead(storeKey, id)
    }
}
