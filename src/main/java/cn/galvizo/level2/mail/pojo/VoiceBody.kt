/*
 * Holds the path string for a voice body, which must be supplied.
 */
package cn.galvizo.level2.mail.pojo

class VoiceBody(var path:String)
