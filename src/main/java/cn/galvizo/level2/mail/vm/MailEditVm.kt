package cn.galvizo.level2.mail.vm

import android.app.Application
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.ImageView
import android.databinding.ViewDataBinding
import cn.galvizo.level2.comm.BaseViewModel
import cn.galvizo.level2.mail.MailEditAty
import cn.galvizo.level2.mail.pojo.AddTextItem
import cn.galvizo.level2.mail.pojo.AddVoiceItem
import cn.galvizo.level2.mail.pojo.ImgTxtBody
import cn.galvizo.level2.mail.pojo.MailTitle
import cn.galvizo.level2.mail.pojo.OriginLable
import cn.galvizo.level2.mail.pojo.VoiceBody
import cn.galvizo.level2.databinding.AddTextItemBinding
import cn.galvizo.level2.databinding.AddVoiceItemBinding
import cn.galvizo.pf.R
import app.binding.OnItemEventListener as ItemClickListener
import app.binding.DataProvider as ItemProvider

class MailEditVm(application: Application) : BaseViewModel(application) {

    //0 txt, 1 voice
    private var editMode = 1

    val adapter: ItemProvider = MailEditProvider()

    private val listener = ItemClickListener { view, data, position ->


        when (data) {

            is VoiceBody -> {
                val ivAnim = view.findViewById<ImageView>(R.id.ivAnim)!!
                // AnimatedImageDrawable exists only from API 28. On older devices, or with any
                // other drawable, the tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ivAnim.drawable is AnimatedImageDrawable) {

                    val animDrawable = ivAnim.drawable as AnimatedImageDrawable
                    // Whether the animation is running stands for whether playback is on, so both
                    // are stopped or started together.
                    if (animDrawable.isRunning) {
                        animDrawable.stop()
                        (view.context as MailEditAty).releasePlayer()
                    } else {
                        animDrawable.start()
                        (view.context as MailEditAty).playAudio(data.path)
                    }
                }
            }

            is AddVoiceItem -> {
                when (view.id) {

                    R.id.ivClose -> {
                        // Playback is stopped along with clearing the path, so a removed clip does
                        // not keep playing.
                        data.path = ""
                        (view.context as MailEditAty).releasePlayer()
                        adapter.notifyDataChanged()
                    }

                    R.id.vBg -> {
                        // vBg has no ivAnim of its own, so the icon is looked up through the
                        // parent row.
                        val ivAnim = (view.parent as View).findViewById<ImageView>(R.id.ivAnim)!!
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ivAnim.drawable is AnimatedImageDrawable) {

                            val animDrawable = ivAnim.drawable as AnimatedImageDrawable
                            if (animDrawable.isRunning) {
                                animDrawable.stop()
                                (view.context as MailEditAty).releasePlayer()
                            } else {
                                animDrawable.start()
                                (view.context as MailEditAty).playAudio(data.path)
                            }
                        }
                    }

                    R.id.vRecord -> {
                        (view.context as MailEditAty).recordVoice {
                            // The path is set only when recording finishes, so the item keeps its
                            // old path until then.
                            data.path = it
                            adapter.notifyDataChanged()
                        }
                    }

                    R.id.vUpload -> {
                        (view.context as MailEditAty).pickAudio {
                            data.path = it
                            adapter.notifyDataChanged()
                        }
                    }

                }
            }
        }
    }

    init {
        adapter.registerEventListener(listener)
        // These are the initial rows in display order: a label, a title and an image-text body,
        // then a label, a title and a voice body.
        adapter.datas.add(OriginLable())
        adapter.datas.add(MailTitle())
        adapter.datas.add(ImgTxtBody())
        adapter.datas.add(OriginLable())
        adapter.datas.add(MailTitle())
        adapter.datas.add(VoiceBody("https://downsc.chinaz.net/Files/DownLoad/sound1/202102/13978.wav"))
    }

    fun setEditMode(value : Int) {

        // Mode 0 puts a text input at the top and mode 1 puts a voice input there. Any other value
        // adds nothing but still redraws.
        editMode = value

        //初始化 新增输入框
        if (value == 0) {
            // Index 0 places the input above the preset rows.
            adapter.datas.add(0, AddTextItem())
        }

        if (editMode == 1) {
            adapter.datas.add(0, AddVoiceItem())
        }

        adapter.notifyDataChanged()
    }

    class MailEditProvider : ItemProvider(){
        override fun getLayout(position: Int, data: Any): Int {
            return when(data) {
                is AddVoiceItem -> R.layout.mail_add_voice_item
                is AddTextItem -> R.layout.mail_add_text_item
                is MailTitle -> R.layout.mail_title_item
                is OriginLable -> R.layout.mail_orgin_lable
                is ImgTxtBody -> R.layout.img_txt_body_item
                is VoiceBody -> R.layout.voice_body_item
                else -> 0
            }
        }

        override fun onInitItemView(binding: ViewDataBinding?) {
            super.onInitItemView(binding)
            if (binding is AddVoiceItemBinding) {
                // Both input rows show their nested list as a 3-column grid.
                binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
            }


            if (binding is AddTextItemBinding) {
                binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
            }
        }

    }


}
