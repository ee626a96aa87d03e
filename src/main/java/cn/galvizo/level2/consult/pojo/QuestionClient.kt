/*
 * Question entry: an id, a title and its link URL.
 */
package cn.galvizo.level2.consult.pojo

data class QuestionClient(val id: String,
                          val linkUrl: String,
                          val title: String)
