/*
 * Holds a voice recording path that defaults to an empty string.
 */
package cn.galvizo.level2.mail.pojo

class AddVoiceItem(var path:String="")
