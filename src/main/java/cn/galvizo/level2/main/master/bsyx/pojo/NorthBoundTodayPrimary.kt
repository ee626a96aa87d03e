/*
 * Holds primary items, a calculation status and display text.
 */
package cn.galvizo.level2.main.master.bsyx.pojo

data class NorthBoundTodayPrimary(
    val calStatus: Int,
    val list: List<NorthBoundSelectPrimaryItem>,
    val showText: String
){
    /**
     * Returns an empty string once calStatus exceeds 1.
     */
    fun getTip(): String {
        return if (calStatus > 1) "" else showText
    }
}
