package cn.galvizo.level2.main.shtohkcurrency.listener

/**
 * 通用Action接口
 */
interface OnActionListener {

    /**
     * Action回调
     */
    fun onAction()

}
