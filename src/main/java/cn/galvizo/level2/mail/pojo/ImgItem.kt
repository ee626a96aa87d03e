/*
 * Holds an image file path, which is null when none is given.
 */
package cn.galvizo.level2.mail.pojo

class ImgItem(var path:String? = null)
