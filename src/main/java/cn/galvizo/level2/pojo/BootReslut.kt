/*
 * Holds boot-screen settings, a shared instance and a storage key; the image and link getters read
 * only the first list entry and return null for an empty list.
 */
package cn.galvizo.level2.pojo

import cn.galvizo.level2.util.ListUtil

import java.io.Serializable

class BootReslut(
    val bootTime: Int,
    val list: List<BootImg>,
    val maxInterval: Int,
    val minInterval: Int
) : Serializable {
    val bootImg: String?
        get() {
            if (ListUtil.isNotEmpty(list)) {
                return list!![0].image
            }
            return null
        }
    val bootUri: String?
        get() {
            if (ListUtil.isNotEmpty(list)) {
                return list!![0].url
            }
            return null
        }

    companion object {
        @JvmField
        var instance: BootReslut? = null
        @JvmField
        var PERSIS_KEY = "info_root_v2"
    }
}
