/*
 * Splits a date string shaped "dd-MM-yyyy HH:mm" into day, month, year, hour and minute by fixed
 * character positions. The month is turned into its Chinese name.
 */
package cn.galvizo.level2.main.news.pojo

class GDTime(
        var date : String
) {
    val day: String
        get(){
            val t = date.substring(0,2)
            return t
        }

    val month : String
       get() {
            val t  = date.substring(3,5)
            // For example, "03" gives 三月. A value outside 1–12 returns the raw two digits. A
            // non-numeric value makes Integer.valueOf throw NumberFormatException.
            return when(Integer.valueOf(t)){
                1->"一月"
                2->"二月"
                3->"三月"
                4->"四月"
                5->"五月"
                6->"六月"
                7->"七月"
                8->"八月"
                9->"九月"
                10->"十月"
                11->"十一月"
                12->"十二月"
                else->t
            }
        }

    val year :String
        get() {
            return  date.substring(6,10)
        }

    val hour : String
    get() = date.substring(11,13)

    val minute :String
    get() = date.substring(14,16)
}
