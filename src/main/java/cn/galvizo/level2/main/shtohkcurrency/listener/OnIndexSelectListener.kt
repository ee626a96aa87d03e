/*
 * Callback that receives the selected index as a position.
 */
package cn.galvizo.level2.main.shtohkcurrency.listener

interface OnIndexSelectListener {

    fun onIndexSelected(position: Int)

}
