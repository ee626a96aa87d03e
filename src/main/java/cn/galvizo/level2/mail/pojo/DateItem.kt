/*
 * Wraps a text string and returns it through getText.
 */
package cn.galvizo.level2.mail.pojo

class DateItem(var txt:String){
    fun getText():String{
        return txt
    }
}
