/*
 * Holds parallel lists of colors and drawables that line up by position with authCodes; getValue
 * finds an auth code's position and returns the entry at that same position in the given list.
 */
package cn.galvizo.level2.main.mine.pojo

import cn.galvizo.pf.R

class ColorConfig {

    companion object {
        @JvmField
        val authCodes = arrayListOf("780240000", "huiyuan", "780220000")

        @JvmField
        val colorsText = arrayListOf(0xff363640.toInt(), 0xff383d4a.toInt(), 0xffbfa05e.toInt())

        @JvmField
        val btnTextColor = arrayListOf(0xff363640.toInt(), 0xff363640.toInt(), 0xff8c8c8c.toInt())

        @JvmField
        val btnBgColor = arrayListOf(0x4CFFFFFF, 0x33383D4A, 0x990A0A0A.toInt())

        @JvmField
        val btnMoreImg = arrayListOf(R.drawable.ic_active_more_vip, R.drawable.ic_active_more_vip, R.drawable.ic_active_more_vip)

        @JvmStatic
        fun  getValue(colors : ArrayList<Int>, authCode : String) : Int{
            val indexOf = authCodes.indexOf(authCode)
            // Unlisted codes fall back to index 0. For example, "huiyuan" is at index 1, so
            // getValue(colorsText, "huiyuan") returns colorsText[1], while an unknown code returns
            // colorsText[0].
            return if (indexOf >= 0) colors[indexOf] else  colors[0]
        }

    }

}
