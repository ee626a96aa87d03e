/*
 * Plain holder for a phone number, an SMS code and a callback string.
 */
package cn.galvizo.level2.web.pojo

class JsBind(var phoneNum: String, var smsCode: String, var callback: String)
