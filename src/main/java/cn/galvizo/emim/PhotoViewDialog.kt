/*
 * Full-width dialog that shows one image, given either a resource id or a path that Glide loads.
 * The window height is the screen height minus the status bar. Tapping outside the dialog or on
 * the image closes it. Both setters return the dialog for chaining.
 */
package cn.galvizo.emim

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.WindowManager
import cn.galvizo.level2.databinding.ImageBinding
import cn.galvizo.level2.util.DisplayUtil
import cn.galvizo.pf.R
import com.bumptech.glide.Glide

class PhotoViewDialog(context: Context) : Dialog(context, R.style.YMDialogStyle) {

    var bind: ImageBinding

    init {
        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.photo_view_dialog, null, false)
        setContentView(bind.root)
        val layoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is subtracted so the dialog fits below the status bar, not over it.
        layoutParams.height= DisplayUtil.getInstance().screenHeight() - DisplayUtil.statusBarHeightOf()
        window!!.attributes = layoutParams
        setCanceledOnTouchOutside(true)
        bind.icon.setOnClickListener { dismiss() }
    }

    fun setImage(res: Int): PhotoViewDialog {
        bind.icon.setImageResource(res)
        return this
    }

    fun setSrc(path: String): PhotoViewDialog {
        Glide.with(context).load(path).into(bind.icon)
        return this
    }
}
