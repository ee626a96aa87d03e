/*
 * Holds the recording state, starting at RecordState.ready, and maps a state to the recording or
 * ready-to-record label.
 */
package cn.galvizo.level2.mail.vm

import android.app.Application
import android.databinding.ObservableField
import cn.galvizo.level2.comm.BaseViewModel

class VoiceRecordVm(app: Application) : BaseViewModel(app) {
    val state = ObservableField<Int>(RecordState.ready)
    fun getStatusText(stat: Int): String {
        return if (stat == RecordState.recording) "正在录制" else "准备录制"
    }
}
