/*
 * Declares seven top-level String constants written as Unicode escapes; because they are const,
 * each is inlined where it is used.
 */
package cn.galvizo.level2.main.home.pojo

const val POP_TOP = "\u7f6e\u9876"

const val POP_EDIT = "\u7f16\u8f91"

const val POP_EDIT_GROUP = "\u7f16\u8f91\u6240\u5c5e\u7ec4"

const val POP_DELETE = "\u5220\u9664"

const val POP_ADD_HOLD = "\u52a0\u5165\u6301\u4ed3"

const val POP_EDIT_HOLD = "\u7f16\u8f91\u6301\u4ed3"

const val POP_DELETE_HOLD = "\u5220\u9664\u6301\u4ed3"
