/*
 * Declares a single no-argument callback used to signal that a refresh should happen.
 */
package cn.galvizo.level2.main.marketnew.callback

interface SortSyncListener {
    fun onRefresh()
}
