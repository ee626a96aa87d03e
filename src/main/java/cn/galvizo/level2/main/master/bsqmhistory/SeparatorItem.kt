package cn.galvizo.level2.main.master.bsqmhistory

/**
 * 分割符
 */
class SeparatorItem
