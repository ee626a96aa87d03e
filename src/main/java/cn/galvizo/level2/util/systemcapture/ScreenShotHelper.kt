package cn.galvizo.level2.util.systemcapture

import android.provider.MediaStore
import android.util.Log

/**
 * Helpers of SysScreenShotListener: its log, the image columns it queries and the (lower-case)
 * path keywords that mark an image as a screenshot.
 */
object ScreenShotHelper {
    private const val TAG = "ScreenShot"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun projection(): Array<String> = arrayOf(MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT)

    fun keywords(): Array<String> = arrayOf("screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "截屏")
}
