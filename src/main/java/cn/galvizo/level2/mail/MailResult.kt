package cn.galvizo.level2.mail

import android.app.Activity

/**
 * Result codes the mail screens hand back to the screen that started them.
 */
object MailResult {
    /** VoiceRecordAty recorded a clip; its file path is in the "path" extra. */
    fun voiceRecorded(): Int = Activity.RESULT_OK
}
