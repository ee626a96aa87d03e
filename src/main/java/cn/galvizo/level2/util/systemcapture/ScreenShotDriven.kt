/*
 * On construction, launches a background coroutine that obtains the shared SysScreenShotListener
 * and registers a callback on it, but only if read-storage permission is granted and enabled is
 * set. For each screenshot path the listener reports, the callback waits 500 ms, then switches to
 * an IO coroutine. There it decodes the image and passes the bitmap to a ScreenShotHandler for the
 * currently tracked activity.
 */
package cn.galvizo.level2.util.systemcapture

import android.Manifest
import cn.galvizo.compiler.Drivable
import cn.galvizo.level2.screenshot.ScreenShotHandler
import cn.galvizo.level2.util.ActivityTracker
import cn.galvizo.utils.ImageFileUtil as BitmapUtil
import cn.galvizo.level2.util.PermissionRequester as PermissionUtil
import app.event.EventDriven as BaseDriven
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Drivable
open class ScreenShotDriven : BaseDriven() {

    private var enabled: Boolean = true
    private var screenShotListener: SysScreenShotListener? = null

    init {
        GlobalScope.launch(Dispatchers.IO) { startListening() }
    }

    private fun startListening() {
        if ((PermissionUtil.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) && enabled) {
            screenShotListener = SysScreenShotListener.get(application)
        }
        // If permission was missing, screenShotListener stays null, so the ?. calls here and below
        // do nothing and no observers are registered.
        screenShotListener?.setListener(object : SysScreenShotListener.OnScreenShotListener {
            override fun onScreenShot(picPath: String) {
                GlobalScope.launch {
                    delay(500)
                    GlobalScope.launch(Dispatchers.IO) {
                        // The activity is checked only after the delay, so a screenshot taken
                        // while no activity is tracked is dropped.
                        if (ActivityTracker.instance.currentActivity != null) {
                            val bitmap = BitmapUtil.decodeBitmap(picPath)
                            ScreenShotHandler(ActivityTracker.instance.currentActivity).handle(bitmap)
                        }
                    }
                }
            }
        })
        screenShotListener?.registerObservers()
    }


}
