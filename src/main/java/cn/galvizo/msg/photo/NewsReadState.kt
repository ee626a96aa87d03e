/*
 * Records and checks whether a news id has been read, kept in ReadStatStore under the key msgNews.
 */
package cn.galvizo.msg.photo

import cn.galvizo.level2.util.ReadStatStore

object NewsReadState {
    private val storeKey = "msgNews"

    fun isRead(id: String): Boolean {
        return ReadStatStore.isRead(storeKey, id)
    }

    fun markRead(id: String) {
        ReadStatStore.markRead(storeKey, id)
    }
}
