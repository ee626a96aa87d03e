/*
 * Data record for one mail, with a mutable read flag, send-time fields and routing strings.
 */
package cn.galvizo.level2.mail.pojo

data class Mail (
    val id:Int,
    var isRead:Boolean,
    val sendTime:Long,
    val sendTimeName:String,
    val sendTimeTag:String,
    val summary:String,
    val title:String,
    val topicId:String,
    val route:String
)
