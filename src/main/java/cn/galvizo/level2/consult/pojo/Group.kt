/*
 * Question group: a type id and name with its question clients.
 */
package cn.galvizo.level2.consult.pojo

data class Group(val questionClients: List<QuestionClient>,
                 val typeId: String,
                 val typeName: String)
