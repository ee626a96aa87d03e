package cn.galvizo.level2.screenshot

import android.app.Activity
import android.graphics.Bitmap
import cn.galvizo.level2.share.ShareMenuDialog

/**
 * Handles a screenshot the user just took: offers it for sharing through the share menu of the
 * activity on screen (with the watermark footer the menu adds to a captured screen).
 */
class ScreenShotHandler(private val activity: Activity?) {
    fun handle(bitmap: Bitmap?) {
        val host = activity ?: return
        if (bitmap == null) return
        host.runOnUiThread {
            if (!host.isFinishing) ShareMenuDialog(host).show(true)
        }
    }
}
