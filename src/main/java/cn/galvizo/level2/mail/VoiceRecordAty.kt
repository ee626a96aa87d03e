/*
 * Records a voice clip and returns its file path to the caller. Pressing record while idle asks
 * for RECORD_AUDIO. On grant, recording starts, the recorder's MediaRecorder goes to the waveform
 * view, and a 100 ms elapsed-time ticker begins. Pressing record again, pressing stop, or passing
 * the time limit all go through finishWithResult. That method stops the ticker, waveform and
 * recorder, then finishes with MailResult.voiceRecorded() and the "path" extra. onDestroy repeats
 * the stop calls, so leaving by the title bar also releases them.
 */
package cn.galvizo.level2.mail

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import cn.campusapp.router.annotation.RouterMap
import cn.galvizo.level2.comm.BaseActivity
import cn.galvizo.level2.databinding.VoiceRecordAtyBinding
import cn.galvizo.level2.mail.record.VoiceFileStore
import cn.galvizo.level2.mail.vm.RecordState
import cn.galvizo.level2.mail.vm.VoiceRecordVm
import cn.galvizo.level2.util.PermissionRequester as PermissionRequest
import cn.galvizo.level2.widget.TitleBar
import cn.galvizo.pf.R
import cn.galvizo.utils.SystemInitializer as StorageUtil
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@RouterMap("emstockl2://mailVoiceRecord")
class VoiceRecordAty : BaseActivity() {

  val vm: VoiceRecordVm by lazy {
    ViewModelProviders.of(this).get(VoiceRecordVm::class.java)
  }

  val binding: VoiceRecordAtyBinding by lazy {
    // setContentView runs inside lazy, so the layout is inflated on the first access in onCreate.
    DataBindingUtil.setContentView(this, R.layout.voice_record_aty) as VoiceRecordAtyBinding
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.setVm(vm)
    initTitleBar()
    binding.btnRecord.setOnClickListener { onRecordClick(it) }
    binding.btnStop.setOnClickListener { onStopClick(it) }
  }

  val recorder = VoiceFileStore("${StorageUtil.getBaseDir()}/voicerecord/")

  private fun onRecordClick(view: View) {
    // States other than idle and recording are ignored.
    when (vm.state.get()) {
      RecordState.idle() -> permission.requestPermission(Manifest.permission.RECORD_AUDIO)
      RecordState.recording() -> {
        finishWithResult()
        vm.state.set(RecordState.idle())
      }
    }
  }

  private fun onStopClick(view: View) {
    finishWithResult()
  }

  /**
   * The ticker and waveform polling stop before the recorder they read from is stopped.
   */
  private fun finishWithResult() {
    stopTimer()
    binding.voiceView.stop()
    recorder.stop()
    setResult(MailResult.voiceRecorded(), Intent().putExtra("path", recorder.filePath()))
    finish()
  }

  /**
   * Built on first use. In the grant callback the recorder starts before its MediaRecorder is
   * handed to the view, since the view samples it immediately.
   */
  val permission by lazy {
    PermissionRequest.from(this)
        .setGrantCallback {
          recorder.start()
          binding.voiceView.mediaRecorder = recorder.mediaRecorder()
          binding.voiceView.start()
          startTimer()
          vm.state.set(RecordState.recording())
        }
        .setDenyCallback {
          vm.state.set(RecordState.idle())
        }
  }

  private fun initTitleBar() {
    binding.titleBar.setTitle("录制语音")
    binding.titleBar.setIcon(0, R.mipmap.ic_back)
    binding.titleBar.setOnClickListener(TitleBar.OnTitleClickListener { id: Int -> onTitleBack(id) })
  }

  private fun onTitleBack(id: Int) {
    // Only the icon set at index 0 closes the screen, and it does so without setting a result.
    if (id == 0) {
      finish()
    }
  }

  private var timer: Timer? = null

  /**
   * UTC makes a millisecond count format as a duration with no local offset; 65,400 ms gives
   * "01:05:400".
   */
  val timeFormat = SimpleDateFormat("mm:ss:SS").apply {
    timeZone = TimeZone.getTimeZone("UTC")
  }

  fun startTimer() {
    stopTimer()
    elapsed = 0
    timer = Timer(false)
    timer?.let {
      // elapsed counts ticks at 100 ms each rather than wall-clock time; now captures this tick's
      // value for the main-thread update.
      it.scheduleAtFixedRate(object : TimerTask() {
        override fun run() {
          elapsed += 100
          val now = elapsed
          // The limit check and the label update run on the main thread, because finishWithResult
          // and tvTime touch views.
          GlobalScope.launch(Dispatchers.Main) {
            // stop automatically after five minutes
            if (now > 5 * 60 * 1000) {
              finishWithResult()
            }
            binding.tvTime.text = timeFormat.format(now)
          }
        }
      }, 0, 100)
    }
  }

  fun stopTimer() {
    timer?.cancel()
    timer = null
  }

  @Volatile
  var elapsed = 0

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Forwards the result so the requester can run its grant or deny callback.
    this.permission?.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onDestroy() {
    stopTimer()
    binding.voiceView.stop()
    recorder.stop()
    super.onDestroy()
  }
}
