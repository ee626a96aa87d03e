/*
 * Holds two non-null lists of CCJL records, named list and newList, both reassignable.
 */
package cn.galvizo.level2.main.master.pojo

class CCJLResp(
    var list: List<CCJL>,
    var newList: List<CCJL>

) {

}
