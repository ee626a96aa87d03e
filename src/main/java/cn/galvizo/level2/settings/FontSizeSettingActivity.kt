/*
 * Lets the user pick a font size on a seek bar whose progress is read in steps of 25, each step
 * being an index into the size tables. Dragging only previews the matching icon and name.
 * Releasing the bar snaps it to its step and stores the scale in SystemInfo and Theme, then posts
 * FontSizeChangeEvent for subscribers. On start, the label is taken from the stored scale.
 */
package cn.galvizo.level2.settings

import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.widget.SeekBar
import cn.campusapp.router.annotation.RouterMap
import cn.galvizo.level2.comm.BaseActivity
import cn.galvizo.level2.comm.SystemInfo
import cn.galvizo.level2.comm.eventdriven.event.FontSizeChangeEvent
import cn.galvizo.level2.databinding.FontSizeSettingBinding
import cn.galvizo.level2.settings.vm.FontSizeHelper
import cn.galvizo.level2.settings.vm.FontSizeSettingVm
import cn.galvizo.level2.util.Theme
import cn.galvizo.level2.widget.TitleBar
import cn.galvizo.pf.R
import cn.galvizo.utils.EventBus
import kotlin.math.roundToInt

@RouterMap("emstockl2://fontSizeSetting")
class FontSizeSettingActivity:BaseActivity(){
    private fun setSeekBarProgress(level: Int, seekBar: SeekBar) {
        // Setting progress triggers onProgressChanged again, so this check skips the write when
        // the bar already sits on its step.
        val progress = level * 25
        if (progress != seekBar.progress) {
            seekBar.progress = level * 25
        }
    }

    // 进度每25为一档
    private fun calcLevel(seekBar: SeekBar): Int {
        // For example, progress 60 gives 2.4, which rounds to level 2, and progress 63 gives 2.52,
        // which rounds to level 3.
        return (seekBar.progress.toFloat() / 25f).roundToInt()
    }

    private fun onTitleBarClick(position: Int) {
        when (position) {
            0 -> {
                this.finish()
            }
        }
    }

    private fun applyFontSize(level: Int){
        viewModel.fontSizeIcon.set(viewModel.fontSizeIcons[level])
        // The scale is stored before Theme and the event are updated, so anything reacting to them
        // reads the new value.
        SystemInfo.instance.uiScale = FontSizeHelper.scales[level]
        Theme.UI_SCALE.set(SystemInfo.instance.uiScale)
        EventBus.instance.post(FontSizeChangeEvent())
        // The name is found through the stored scale's index, which equals level as long as scales
        // holds no duplicate values.
        viewModel.fontSizeName.set("当前字体：${FontSizeHelper.sizeNames[FontSizeHelper.scales.indexOf(SystemInfo.instance.uiScale)]}")
    }

    fun initTitleBar() {
        bind.titleBar.setIcon(0, R.mipmap.ic_back)
        bind.titleBar.setOnClickListener(TitleBar.OnTitleClickListener { onTitleBarClick(it) })
        bind.titleBar.setTitle("字体大小设置")
    }

    lateinit var viewModel: FontSizeSettingVm
    lateinit var bind :FontSizeSettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind= DataBindingUtil.setContentView(this,R.layout.font_size_setting_activity)
        viewModel= ViewModelProviders.of(this).get(FontSizeSettingVm::class.java)
        initTitleBar()
        bind.setViewModel(viewModel)
        bind.seekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            // Runs for user drags and programmatic changes alike; it updates only the preview,
            // never the scale.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val level = calcLevel(seekBar)
                viewModel.fontSizeIcon.set(viewModel.fontSizeIcons[level])
                viewModel.fontSizeName.set("当前字体：${FontSizeHelper.sizeNames[level]}")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val level = calcLevel(seekBar)
                // Snapping, for example, 63 to 75 keeps the bar on the step that gets committed.
                setSeekBarProgress(level,seekBar)
                applyFontSize(level)
            }

        })
        viewModel.fontSizeName.set("当前字体：${FontSizeHelper.sizeNames[FontSizeHelper.scales.indexOf(SystemInfo.instance.uiScale)]}")
    }
}
