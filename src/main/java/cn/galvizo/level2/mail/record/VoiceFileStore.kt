package cn.galvizo.level2.mail.record

import android.media.MediaRecorder
import java.io.File

/**
 * Records the microphone into a new AAC file under dir (one file per start, named by its start
 * time). stop() ends and releases the recording; calling it again, or before any start, does
 * nothing.
 */
class VoiceFileStore(private val dir: String) {
    private var recorder: MediaRecorder? = null
    private var path: String = ""

    fun start() {
        stop()
        File(dir).mkdirs()
        path = File(dir, "${System.currentTimeMillis()}.m4a").absolutePath
        recorder = MediaRecorder().apply {
            try {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(path)
                prepare()
                start()
            } catch (e: Exception) {
                release()
                throw e
            }
        }
    }

    fun stop() {
        recorder?.run {
            try {
                stop()
            } catch (ignore: RuntimeException) {
                // stopped before any audio arrived: the file stays empty
            }
            release()
        }
        recorder = null
    }

    /** The file of the last recording ("" before the first). */
    fun filePath(): String = path

    /** The running recorder, whose amplitude the wave view samples; null while not recording. */
    fun mediaRecorder(): MediaRecorder? = recorder
}
