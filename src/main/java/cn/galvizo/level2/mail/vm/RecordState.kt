package cn.galvizo.level2.mail.vm

/**
 * States of the voice recorder screen: ready (idle, nothing recording) or recording.
 */
object RecordState {
    const val ready = 0
    const val recording = 1

    fun idle(): Int = ready

    fun recording(): Int = recording
}
