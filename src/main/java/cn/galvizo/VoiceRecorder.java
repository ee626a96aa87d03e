package cn.galvizo;

import cn.galvizo.level2.mail.record.VoiceFileStore;
import cn.galvizo.utils.FileUtils;

import java.io.File;

/**
 * The chat's hold-to-talk recorder, one for the app: records the microphone into a new file of
 * the IM cache (VoiceFileStore) from startRecording to stopRecording; cancelRecording stops and
 * drops the file. getDurationMillis is the length of the last recording, 0 before one ends.
 */
public final class VoiceRecorder {
    private static VoiceRecorder instance;

    private final VoiceFileStore store = new VoiceFileStore(FileUtils.getCachePath() + "im/voice/");
    private long startedAt;
    private long duration;

    private VoiceRecorder() {
    }

    public static synchronized VoiceRecorder getInstance() {
        if (instance == null) {
            instance = new VoiceRecorder();
        }
        return instance;
    }

    /** Starts a recording; IllegalStateException when the microphone can't be had. */
    public void startRecording() {
        duration = 0;
        try {
            store.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        startedAt = System.currentTimeMillis();
    }

    public void stopRecording() {
        if (startedAt > 0) {
            duration = System.currentTimeMillis() - startedAt;
            startedAt = 0;
        }
        store.stop();
    }

    public void cancelRecording() {
        stopRecording();
        duration = 0;
        getVoiceFile().delete();
    }

    /** Lets go of the recorder (stopped when it still runs). */
    public void release() {
        store.stop();
    }

    public File getVoiceFile() {
        return new File(store.filePath());
    }

    public long getDurationMillis() {
        return duration;
    }
}
