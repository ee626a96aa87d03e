package cn.galvizo;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one audio url at a time for a web page (BrowserAty) and tells a Listener about start,
 * pause, progress (once a second), completion and errors. The Track passed to play() carries the
 * url; the player keeps its duration and current position up to date in milliseconds.
 */
public class AudioPlayer {

    private static final long PROGRESS_INTERVAL = 1000;

    /**
     * What to play. Subclasses give the url; duration and position are written by the player.
     */
    public static abstract class Track {
        int duration;
        int curPos;

        public abstract String getUrl();

        /** Length in milliseconds, 0 until the audio is prepared. */
        public int getDuration() {
            return duration;
        }

        /** Position in milliseconds. */
        public int getCurPos() {
            return curPos;
        }
    }

    /**
     * Play events; every method does nothing unless overridden.
     */
    public static class Listener {
        public void onStart(Track track) {
        }

        public void onPause(Track track) {
        }

        public void onProgress(Track track) {
        }

        public void onCompletion(Track track) {
        }

        public void onError(Track track, String message) {
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private Track track;
    private Listener listener;
    private boolean playing;
    private boolean paused;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (playing && mediaPlayer != null && track != null) {
                updatePosition();
                if (listener != null) {
                    listener.onProgress(track);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The url of the track playing or paused, "" when there is none. */
    public String getCurrentUrl() {
        if (track == null || track.getUrl() == null) {
            return "";
        }
        return track.getUrl();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Starts the track from the beginning, after stopping what played before. */
    public void play(Track newTrack) {
        stop();
        String url = newTrack == null ? null : newTrack.getUrl();
        if (url == null || url.length() == 0) {
            return;
        }
        track = newTrack;
        track.duration = 0;
        track.curPos = 0;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer || !playing) {
                    return;
                }
                track.duration = mp.getDuration();
                mp.start();
                if (listener != null) {
                    listener.onStart(track);
                }
                handler.removeCallbacks(progressTask);
                handler.postDelayed(progressTask, PROGRESS_INTERVAL);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                Track done = track;
                done.curPos = done.duration;
                stop();
                if (listener != null) {
                    listener.onCompletion(done);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    fail("play error " + what + "," + extra);
                }
                return true;
            }
        });
        try {
            playing = true;
            paused = false;
            mediaPlayer.setDataSource(context, android.net.Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(e.getMessage());
        }
    }

    /** Pauses a playing track; does nothing otherwise. */
    public void pause() {
        if (playing && mediaPlayer != null) {
            try {
                mediaPlayer.pause();
                updatePosition();
            } catch (IllegalStateException e) {
            }
            playing = false;
            paused = true;
            handler.removeCallbacks(progressTask);
            if (listener != null) {
                listener.onPause(track);
            }
        }
    }

    /** Goes on with a paused track from where it stopped; does nothing otherwise. */
    public void resume() {
        if (paused && mediaPlayer != null) {
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
            }
            playing = true;
            paused = false;
            if (listener != null) {
                listener.onStart(track);
            }
            handler.removeCallbacks(progressTask);
            handler.postDelayed(progressTask, PROGRESS_INTERVAL);
        }
    }

    /** Stops and frees the media player; afterwards no track is current. */
    public void stop() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = false;
        paused = false;
        track = null;
    }

    /** Stops playing and drops the listener; call when the owner goes away. */
    public void release() {
        stop();
        listener = null;
    }

    private void updatePosition() {
        try {
            track.curPos = mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
        }
    }

    private void fail(String message) {
        Track failed = track;
        stop();
        if (listener != null && failed != null) {
            listener.onError(failed, message);
        }
    }
}
