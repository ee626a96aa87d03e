package cn.galvizo.level2.mail

import android.content.Context
import cn.galvizo.level2.util.AppRouter
import cn.galvizo.level2.widget.urlswitch.FrameDialog

/**
 * Asks which kind of mail to write and opens the editor (emstockl2://mailEdit) in that mode: its
 * "type" extra is "0" for a text mail, "1" for a voice mail (MailEditVm.setEditMode).
 */
class MailEditDialog(context: Context) : FrameDialog(context) {
    init {
        setHeader("写邮件")
        setMessage("请选择邮件类型")
        setLeftButton("文字邮件") { write(0) }
        setRightButton("语音邮件") { write(1) }
    }

    private fun write(type: Int) {
        dismiss()
        AppRouter.buildRoute("mailEdit").withParams("type", type.toString()).open()
    }
}

/** The sent box's compose dialog: the same choice of a text or a voice mail. */
typealias SendBoxDialog = MailEditDialog
