/*
 * Plain holder for login credentials, a login type and a callback string.
 */
package cn.galvizo.level2.web.pojo

class JsLogin(var userName: String, var password: String, var loginType: Int, var callback: String)
