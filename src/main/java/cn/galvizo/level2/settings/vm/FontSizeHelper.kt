package cn.galvizo.level2.settings.vm

import cn.galvizo.level2.comm.SystemInfo

/**
 * The five font size levels of the font size screen: the UI scale of each level and its name.
 * Level 2 is the standard size (scale 1); the last level is the one elder mode uses.
 */
object FontSizeHelper {
    @JvmStatic
    val scales: Array<Float> = arrayOf(0.8f, 0.9f, 1.0f, 1.1f, 1.2f)

    @JvmStatic
    val sizeNames: Array<String> = arrayOf("特小", "小", "标准", "大", "特大")

    /** Name of the level whose scale is the current UI scale; the standard name for an unlisted scale. */
    @JvmStatic
    fun getCurrentSizeName(): String {
        val index = scales.indexOf(SystemInfo.instance.uiScale)
        return sizeNames[if (index >= 0) index else 2]
    }
}
