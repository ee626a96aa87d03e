/*
 * Holds one department search result, whose name and id may both be null.
 */
package cn.galvizo.level2.search

class DepartItem(val departName: String? = null,val departId: String? = null){

}
