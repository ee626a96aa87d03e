/*
 * Immutable record of one ad; both times are Long values and every field is non-null.
 */
package cn.galvizo.level2.main.home.pojo

data class Ad(val buttonImg: String, val buttonText: String, val createTime: Long,
              val id: String, val imageUrl: String, val linkUrl: String, val startTime: Long,
              val summary: String, val title: String)
