/*
 * Screen for writing or showing a mail, reached by two router paths, with its edit mode read from
 * the "type" extra. Callers get attachments through stored callbacks. pickImage requests storage
 * permission and opens the album, pickAudio starts a content picker and recordVoice opens the
 * recorder screen. onActivityResult routes each result by request code to the saved callback.
 * playAudio keeps a single MediaPlayer, which is released before it is replaced and on destroy.
 */
package cn.galvizo.level2.mail

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Bundle

import cn.campusapp.router.annotation.RouterMap
import cn.galvizo.level2.comm.BaseActivity
import cn.galvizo.level2.databinding.MailEditAtyBinding
import cn.galvizo.level2.mail.vm.MailEditVm
import cn.galvizo.level2.util.PermissionRequester as PermissionRequest
import cn.galvizo.level2.util.SchemeJumper
import cn.galvizo.level2.widget.TitleBar
import cn.galvizo.msg.util.ImageUtil
import cn.galvizo.msg.util.UriUtil
import cn.galvizo.pf.R

@RouterMap("emstockl2://mailEdit", "emstockl2://mailDetail")
class MailEditAty : BaseActivity() {

    val vm by lazy { ViewModelProviders.of(this).get(MailEditVm::class.java) }

    val bind by lazy { DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.mail_edit_aty) as MailEditAtyBinding }
    /**
     * Set by pickImage; a second call before a result arrives replaces the first.
     */
    private var imageCallback: ((String, Bitmap) -> Unit)? = null
    /**
     * Shared by pickAudio and recordVoice, so whichever ran last receives the path.
     */
    private var pathCallback: ((String) -> Unit)? = null
    var player: MediaPlayer? = null
        private set
    /**
     * Created on the first pickImage call. A grant opens the album and a denial does nothing.
     */
    val emPermission by lazy {
        PermissionRequest.from(this).setGrantCallback {
            // 相册打开
            ImageUtil.openAlbum(this)
        }.setDenyCallback {
        }
    }

    private fun onPrepared() {
        player?.start()
    }

    private fun initTitleBar() {
        bind.titleBar.setTitle("写邮件")
        bind.titleBar.setIcon(0, R.mipmap.ic_back)
        bind.titleBar.setOnClickListener(TitleBar.OnTitleClickListener { onTitleClick(it) })
    }

    private fun onTitleClick(id: Int) {
        when (id) {
            0 -> finish()
        }
    }

    private fun initType(extras: Bundle?) {
        if (null != extras) {
            // The extras must carry "type" as a numeric string; a missing or non-numeric value
            // makes parseInt throw.
            vm.setEditMode(Integer.parseInt(extras.getString("type")))
        }
    }

    fun releasePlayer() {
        player?.run {
            stop()
            release()
        }
        // Nulled so that repeated calls, such as playAudio followed by onDestroy, do nothing.
        player = null
    }

    fun pickImage(onSelect: (String, Bitmap) -> Unit) {
        imageCallback = onSelect
        emPermission.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun pickAudio(onSelect: (String) -> Unit) {
        pathCallback = onSelect
        val intent = Intent()
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, RequestCodes.audioPick())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Image results come with request code 2. The file is compressed to JPEG and that copy is
        // decoded, while the callback gets the original path with the bitmap. A result with null
        // data calls no callback.
        if (requestCode == 2 && data != null) {
            val path = UriUtil.getPath(this, data.data)
            val bitmap = BitmapFactory.decodeFile(ImageUtil.compress(this, path, Bitmap.CompressFormat.JPEG))
            imageCallback?.let { it(path, bitmap) }
        } else if (requestCode == RequestCodes.audioPick() && data != null) {
            val path = UriUtil.getPath(this, data.data)
            pathCallback?.let { it(path) }
        } else if (requestCode == RequestCodes.voiceRecord() && data != null) {
            // The recorder returns its path in the "path" extra; if the extra is absent, the !!
            // throws.
            pathCallback?.let { it(data.extras!!.getString("path")!!) }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind.setVm(vm)

        initTitleBar()

        initType(intent.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    fun recordVoice(onSelect: (String) -> Unit) {
        pathCallback = onSelect
        SchemeJumper.from("emstockl2://mailVoiceRecord")
                .withOpenMethodStartForResult(this, RequestCodes.voiceRecord())
                .open()
    }


    fun playAudio(path: String) {
        // Releases any earlier player so that only one plays at a time.
        releasePlayer()
        player = MediaPlayer()
        player?.setDataSource(path)
        player?.setOnPreparedListener { onPrepared() }
        // Preparation runs asynchronously; playback starts later, in onPrepared.
        player?.prepareAsync()
    }
}
