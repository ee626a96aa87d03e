/*
 * One page of mails together with its paging counters and end flag.
 */
package cn.galvizo.level2.mail.pojo

data class SendBoxResult (
    val list:MutableList<Mail>,
    val maxPage:Int,
    val pageIndex:Int,
    val pageSize:Int,
    val total:Int,
    val end:Boolean,
    val flush:Boolean
)
