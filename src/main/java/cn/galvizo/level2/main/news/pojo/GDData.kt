/*
 * Adds display helpers to News. The read flag is looked up in NewsReadStore by id. Date parts are
 * cut from date by fixed positions, which assume the "dd-MM-yyyy HH:mm" shape that isSameDay also
 * uses. The text colour depends on rate and read state, and the comment line gets an icon prefix.
 */
package cn.galvizo.level2.main.news.pojo

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan

import cn.galvizo.level2.main.news.logic.NewsReadStore
import cn.galvizo.level2.util.DateUtils
import cn.galvizo.level2.util.Theme

import data.Goods

import java.text.SimpleDateFormat
import java.util.Date

class GDData : News(){
    var goods:Goods?=null
    private val isRead:Boolean
        get() = NewsReadStore.isReadFlag(id)
    val dateYmd : String?
        get() = DateUtils.formatDate(publishTime)


    val day: String
        get(){
            val t = date.substring(0,2)
            return t
        }

    /**
     * Characters 11–12 are HH and characters 14–15 are mm in "dd-MM-yyyy HH:mm". A shorter string
     * throws an out-of-bounds error.
     */
    val hour : String?
    get() = date.substring(11,13)

    val minute :String?
        get() = date.substring(14,16)

    // rate 4 and above uses the highlight colours; read items are dimmed
    val textColor: Int
        get() = if(rate<4){
            // Example: rate 3 and unread gives T1, while rate 5 and read gives SP1.
            if(isRead) Theme.T3 else Theme.T1
        }else {
            if(isRead) Theme.SP1 else Theme.C1
        }


    /**
     * Compares only the dd-MM-yyyy part of date with publishTime, formatted in the device's
     * default time zone.
     */
    fun isSameDay():Boolean{
        val f = SimpleDateFormat("dd-MM-yyyy HH:mm")
        val str = date.substring(0,10)
        return str == f.format(Date(publishTime)).substring(0,10)
    }

    //subtitle获取评论
    val comment : CharSequence?
    get() {


        val drawable = Theme.getDrawable(Theme.img_info_comment)
        // The bounds must be set before ImageSpan can size the icon. The span covers the first
        // three characters, "img", and the three spaces that follow become the gap before
        // subTitle.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val span = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        val text = SpannableString(run {
            "img   " + subTitle
        })
        text.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return text
    }

}
