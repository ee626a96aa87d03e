/*
 * String key constants shared by name across this package.
 */
package cn.galvizo.emim.pojo

const val KEY_LAST_READ_MSG_ID = "key_last_read_msg_id"

const val KEY_SYSTEM_SOFTKEYBOARD_HEIGHT = "key_system_softkeyboard_height"
