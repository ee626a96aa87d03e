/*
 * Detects screenshots by observing the MediaStore image tables for internal and external storage.
 * Each change notification queries the most recently modified image and reads its path, time taken
 * and size. isScreenshot then tests that the image was taken after listening began and within the
 * last 10 seconds, fits the screen size, and has a path containing a ScreenShotHelper keyword.
 * Accepted paths go into a bounded list, so each is reported once to the OnScreenShotListener. Set
 * the listener before registerObservers.
 */
package cn.galvizo.level2.util.systemcapture

import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.WindowManager
import java.util.Locale

class SysScreenShotListener(context: Context?) {
    private var context: Context
    /**
     * 读取屏幕的大小
     */
    private var screenSize: Point? = null
    private var handler: Handler
    private var internalObserver: ScreenContentObserver? = null
    private var externalObserver: ScreenContentObserver? = null
    private var listener: OnScreenShotListener? = null
    /**
     * 已回调过的路径
     */
    private val handledPaths: MutableList<String>
    /**
     * Set by registerObservers; it stays 0 until then. isScreenshot rejects images whose date
     * taken is earlier than this.
     */
    private var listenStartTime: Long = 0
    /**
     * Only logs, never throws, when called off the main thread. Stack frame 3 is added to the
     * message when the stack has at least four frames.
     */
    private fun assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            val stackTrace = Thread.currentThread().stackTrace
            var msg: String? = null
            if (stackTrace != null && stackTrace.size >= 4) {
                msg = stackTrace[3].toString()
            }
            ScreenShotHelper.log("Call the method must be in main thread: $msg")
        }
    }

    interface OnScreenShotListener {
        fun onScreenShot(picPath: String)
    }

    fun setListener(listener: OnScreenShotListener) {
        this.listener = listener
    }

    /**
     * 开始监听
     */
    fun registerObservers() {
        assertMainThread()

        //记录开始监听的时间戳
        listenStartTime = System.currentTimeMillis()

        //获取 Uri
        val internalUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI
        // Each observer keeps its own Uri, so a change notification re-queries the table that
        // changed.
        internalObserver = ScreenContentObserver(internalUri, handler)

        val externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        externalObserver = ScreenContentObserver(externalUri, handler)
        // From Android Q on, changes to descendant URIs such as single image rows also notify. On
        // earlier versions only the exact table URI is watched.
        val notifyForDescendants: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        //注册内容观察者
        context.contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, notifyForDescendants, internalObserver!!)
        context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, notifyForDescendants, externalObserver!!)
    }

    /**
     * 媒体内容观察者(观察媒体数据库的改变)
     */
    private inner class ScreenContentObserver : ContentObserver {
        private var uri: Uri

        constructor(uri: Uri, handler: Handler) : super(handler) {
            this.uri = uri
        }

        /**
         * Ignores which row changed and queries the newest image of this observer's table.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            queryLatestImage(uri)
        }
    }

    /**
     * 查询最新的一张图片
     *
     * @param uri 内容Uri
     */
    fun queryLatestImage(uri: Uri) {
        var cursor: Cursor? = null
        try {
            // The sort clause carries a limit, so at most one row is returned: the latest by
            // date_modified. Its columns come from ScreenShotHelper.projection().
            cursor = context.contentResolver.query(uri, ScreenShotHelper.projection(), null, null, "date_modified desc limit 1")
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    //文件路径
                    val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    //创建时间
                    val columnIndex2 = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)
                    // 宽高
                    val columnIndex3 = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)
                    val columnIndex4 = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)
                    // If the path or date column is missing, getColumnIndex gives -1 and the read
                    // throws; the catch below logs the exception and nothing is reported.
                    val imagePath = cursor.getString(columnIndex)
                    val dateTaken = cursor.getLong(columnIndex2)

                    var width = 0
                    var height = 0
                    // Width and height come from the cursor only when both columns exist;
                    // otherwise the file's bounds are decoded from disk.
                    if (columnIndex3 >= 0 && columnIndex4 >= 0) {
                        width = cursor.getInt(columnIndex3)
                        height = cursor.getInt(columnIndex4)
                    } else {
                        val size = readImageSize(imagePath)
                        width = size.x
                        height = size.y
                    }
                    handleMediaChange(imagePath, dateTaken, width, height)
                } else {
                    ScreenShotHelper.log("Cursor no data.")
                }
            }
        } catch (e: Exception) {
            ScreenShotHelper.log("Exception: " + e.message)
            e.printStackTrace()
        } finally {
            // Runs on both the success and the exception paths, so the cursor is always released.
            if (cursor != null && !cursor.isClosed) cursor.close()
        }
    }

    /**
     * 加载图片的属性(像素)
     */
    private fun readImageSize(imagePath: String): Point {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        return Point(options.outWidth, options.outHeight)
    }

    /**
     * 获取屏幕的大小
     */
    private fun readScreenSize(): Point? {
        var result: Point? = null
        try {
            result = Point()
            val windowManager: WindowManager = context.getSystemService("window") as WindowManager
            // getRealSize gives the full display size, including system decorations.
            windowManager.defaultDisplay.getRealSize(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 处理获取到的媒体属性
     *
     * @param data     路径
     * @param dataTaken  时间戳
     * @param width     宽
     * @param height    高
     */
    private fun handleMediaChange(data: String, dataTaken: Long, width: Int, height: Int) {
        if (isScreenshot(data, dataTaken, width, height)) {
            ScreenShotHelper.log("ScreenShot: path = " + data + "; size = " + width + " * "
                    + height + "; date = " + dataTaken)
            // Because && short-circuits, a match found while no listener is set is logged but not
            // recorded. It can therefore still be reported once a listener exists.
            if ((listener != null) && !markPathHandled(data)) {
                listener!!.onScreenShot(data)
            }
        } else {
            ScreenShotHelper.log(
                    "Media content changed, but not screenshot: path = " + data
                            + "; size = " + width + " * " + height + "; date = "
                            + dataTaken)
        }
    }

    /**
     * 判断指定的路径是否已拦截
     *
     * @param path 路径
     * @return 已拦截
     */
    private fun markPathHandled(path: String): Boolean {
        return if (handledPaths.contains(path)) {
            ScreenShotHelper.log("ScreenShot: imgPath has done; imagePath = $path")
            true
        } else {
            // Keeps the list to at most 20 entries. At 20 paths, the five oldest (indices 0..4)
            // are removed before the new one is added, so the list goes from 20 to 15 and then to
            // 16.
            if (handledPaths.size >= 20) {
                for (i in 0..4) {
                    handledPaths.removeAt(0)
                }
            }
            handledPaths.add(path)
            false
        }
    }

    /**
     * 判断是否是截屏
     *
     * @param data       路径
     * @param dateTaken  时间戳
     * @param width      宽
     * @param height     高
     * @return 截屏判断
     */
    private fun isScreenshot(data: String?, dateTaken: Long, width: Int, height: Int): Boolean {
        // 只处理开始监听之后、10秒内拍摄的图片
        if (dateTaken < listenStartTime) {
            return false
        }

        // DATE_TAKEN is in milliseconds. An image taken 12,000 ms ago is rejected here, while one
        // taken 3,000 ms ago passes.
        if (System.currentTimeMillis() - dateTaken > 10 * 1000) {
            return false
        }

        if (screenSize != null) {
            // Both size checks run only when the screen size is known. This one rejects any image
            // wider or taller than the screen.
            if ((width > screenSize!!.x) || (height > screenSize!!.y)) {
                return false
            }

            // Keeps only images taller than the screen's width. With a 1080 * 2400 screen, a 1080
            // * 2400 image passes, but a 1000 * 500 image is rejected here.
            if ((height <= screenSize!!.x) && (width <= screenSize!!.y)) {
                return false
            }
        }
        if (data.isNullOrEmpty()) {
            return false
        }

        //路径转换成小写路径
        val lowerData = data?.lowercase(Locale.getDefault())
        // The first keyword found anywhere in the lowercased path makes the image a screenshot. If
        // there are no keywords, no image ever matches.
        val keywords = ScreenShotHelper.keywords()
        for (keyword in keywords) {
            if (lowerData != null) {
                if (lowerData.contains(keyword)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The companion extends SingletonHolder with this constructor and supplies the get that
     * ScreenShotDriven calls with the application.
     */
    companion object : SingletonHolder<SysScreenShotListener, Context>(::SysScreenShotListener)
    /**
     * Inside this block, context means the constructor parameter, which is why it is null-checked
     * before this.context is assigned. handledPaths and handler have no initializer, so this block
     * must assign them.
     */
    init {
        ScreenShotHelper.log("init")
        assertMainThread()
        if (context == null) {
            throw IllegalArgumentException("The context must not be null.")
        }
        this.context = context
        if (screenSize == null) {
            // 获取屏幕大小
            screenSize = readScreenSize()
            if (screenSize != null) {
                ScreenShotHelper.log("Screen Real Size: " + screenSize!!.x + " * "
                        + screenSize!!.y)
            } else {
                ScreenShotHelper.log("Get screen real size failed.")
            }
        }
        handledPaths = ArrayList()
        /**
         * Both observers deliver onChange through this handler, so the query and the listener
         * callback run on the main thread.
         */
        handler = Handler(Looper.getMainLooper())
    }
}
