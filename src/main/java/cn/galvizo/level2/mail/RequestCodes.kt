package cn.galvizo.level2.mail

/**
 * Request codes of the screens MailEditAty starts for a result. The album pick uses
 * ImageUtil.REQUEST_ALBUM (2), which onActivityResult tests as 2.
 */
object RequestCodes {
    fun audioPick(): Int = 3

    fun voiceRecord(): Int = 4
}
