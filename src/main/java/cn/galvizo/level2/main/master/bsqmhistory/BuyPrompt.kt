package cn.galvizo.level2.main.master.bsqmhistory

/**
 * 购买提示
 */
class BuyPrompt
