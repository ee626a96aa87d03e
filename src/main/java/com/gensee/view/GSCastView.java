/*
 * Plays a live cast stream in a SurfaceView through Android's MediaPlayer, building the stream URL
 * from the two entities held by ReceiveConfig. startPlay loads those entities, registers the view
 * as the publish listener, and then either waits when the server reports a pause or creates the
 * player. For video, the player is only built once a surface exists, so whichever of
 * surfaceCreated and startPlay runs last is the one that starts playback. Publish status changes
 * arrive through onPublishChanged and are handled on the UI thread to resume, report a pause or
 * stop. The flags isOnlyAudio, waitResume, surfaceCreated and prepared are shared across these
 * paths.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.gensee.common.ReceiveConfig;
import com.gensee.entity.AlbResEntity;
import com.gensee.entity.JoinResEntity;
import com.gensee.net.IPublishListener;
import com.gensee.net.RecHttpAction;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.StringUtil;

import java.io.IOException;

public  class GSCastView extends SurfaceView implements SurfaceHolder.Callback, IPublishListener {

    private static final String TAG = "GSCastView";
    private MediaPlayer mMediaPlayer;
    private JoinResEntity joinResEntity;
    private AlbResEntity albResEntity;
    private SurfaceHolder holder;
    /**
     * Set by startPlay; selects the audio-only URL, skips attaching the display, and stops the
     * surface callbacks from creating or releasing the player.
     */
    private boolean isOnlyAudio = false;
    /**
     * True while a pause reported at start is in force, so a surface created meanwhile does not
     * start a player before a resume arrives.
     */
    private boolean waitResume = false;
    private PlayListener listener;

    DrawThread mRunnable;

    private void init() {
        SurfaceHolder holder = this.getHolder();
        holder.addCallback(this);
        // Push-buffer surfaces let MediaPlayer render into the view on old Android versions; newer
        // versions ignore this call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public GSCastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public GSCastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GSCastView(Context context) {
        this(context, null);
    }

    public PlayListener getPlayListener() {
        return listener;
    }

    public void setPlayListener(PlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        GenseeLog.i(TAG, "surfaceCreated holder = " + holder);
        // Kept so that a later startPlay or resume can attach the player to a surface that already
        // exists.
        this.holder = holder;
        surfaceCreated = true;
        if (!isOnlyAudio && !waitResume){
            createPlayer(holder);
        }

    }

    private void createPlayer(final SurfaceHolder holder) {
        // Both entities are null before startPlay has loaded them and after stopPlayer has cleared
        // them, so a surface created at those times starts nothing.
        if (null == albResEntity || null == joinResEntity) {
            return;
        }
        if (mMediaPlayer != null) {
            // Any earlier player is stopped and released before it is replaced; stop throws
            // IllegalStateException when that player was never prepared, and the exception is only
            // logged.
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                GenseeLog.e(TAG, e);
            }
            mMediaPlayer.release();

        }
        mMediaPlayer = new MediaPlayer();
        GenseeLog.i(TAG, "init holder = " + holder);
        try {
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts here, not in createPlayer, because prepareAsync returns
                    // before the stream is ready.
                    prepared = true;
                    mMediaPlayer.start();
                    if (listener != null) {
                        listener.onStart();
                    }
                    GenseeLog.i("setOnPreparedListener onPrepared");
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    GenseeLog.i("setOnCompletionListener onCompletion");

                }
            });
            mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    GenseeLog.i("setOnBufferingUpdateListener onBufferingUpdate percent = " + percent);

                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int exera) {
                    GenseeLog.i("setOnErrorListener onError what = " + what + " exera = " + exera);
                    // Returning false makes MediaPlayer call the completion listener after an
                    // error.
                    return false;
                }
            });
            mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

                @Override
                public boolean onInfo(MediaPlayer mp, int what, int exera) {
                    GenseeLog.i("setOnInfoListener onError what = " + what + " exera = " + exera);
                    return false;
                }
            });
            mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    GenseeLog.i("onVideoSizeChanged width = " + width + " height = " + height);
                }
            });
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            String streamUrl = getStreamUrl();
            GenseeLog.i("init", "streamUrl = " + streamUrl);
            // The listener may substitute its own URL; a null or empty answer keeps the built one.
            if (listener != null) {
                String url = listener.onPostPlayUrl(streamUrl);
                streamUrl = StringUtil.isEmpty(url) ? streamUrl : url;
            }
            mMediaPlayer.setDataSource(getContext(), Uri.parse(streamUrl));
            // Audio-only playback gets no display, which is why play can pass a null holder.
            if (!isOnlyAudio) {
                GenseeLog.i("init player", "it is video streamUrl = " + streamUrl);
                mMediaPlayer.setDisplay(holder);
                mMediaPlayer.setScreenOnWhilePlaying(true);
            }
            mMediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    boolean prepared = false;
    boolean surfaceCreated = false;

    protected void requestPaly() {
        RecHttpAction recHttpAction = ReceiveConfig.getIns().getHttpAction();
        if (recHttpAction != null) {
            recHttpAction.play();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
        // In video mode the player cannot outlive its surface, so it is released; audio-only
        // playback keeps running.
        if (!isOnlyAudio) {
            releasePlayer();
        }
    }

    private String getStreamUrl() {
        StringBuilder sBuilder = new StringBuilder("http://");
        sBuilder.append(null != albResEntity ? albResEntity.getConnectsvr() : "");
        sBuilder.append(
                null != joinResEntity ? ((isOnlyAudio ? joinResEntity.getAudioonlyurl() : joinResEntity
                        .getStreamUrl()) + "?sessionid=" + joinResEntity.getSessionId())
                        : "");
        return sBuilder.toString();
    }

    private void releasePlayer() {

        GenseeLog.d(TAG, "releasePlayer");
        if (mMediaPlayer != null) {

            // stop is only attempted while playing, but release runs in every state.
            if (mMediaPlayer.isPlaying()) {
                try {
                    mMediaPlayer.stop();
                } catch (IllegalStateException e) {
                    GenseeLog.e(TAG, e);
                }
            }

            mMediaPlayer.release();
            // Nulling the player and clearing prepared lets the next createPlayer start from a
            // fresh instance.
            mMediaPlayer = null;
            prepared = false;
        }
    }

    /**
     * run blocks on LOCK and loops while isRunning; stop only takes effect once a notify wakes the
     * loop and it re-checks the flag.
     */
    class DrawThread implements Runnable {

        final Object LOCK = new Object();
        boolean isRunning = false;

        Paint paint = new Paint(Paint.DITHER_FLAG);

        Matrix matrix = new Matrix();

        private Bitmap mBitmap;

        @Override
        public void run() {
            isRunning = true;
            while (isRunning) {
                synchronized (LOCK) {
                    try {
                        LOCK.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        private void drawBitmap() {
        }

        public void drawBitmap(Bitmap bitmap) {
            // The previous bitmap is recycled when a new one arrives, so a caller must not use a
            // bitmap after handing over a newer one.
            if (mBitmap != null) {
                mBitmap.recycle();
            }
            mBitmap = bitmap;
            synchronized (LOCK) {
                LOCK.notifyAll();
            }
        }

        public void stop(){isRunning = false;}
    }



    /**
     * Does nothing while mRunnable is null.
     */
    public void drawBitmap(Bitmap bitmap){
        if (mRunnable != null) {
            mRunnable.drawBitmap(bitmap);
        }
    }

    /***
     * 开始回放
     *
     * @param isOnlyAudio
     *            是否只播放音频信息
     */
    public void startPlay(boolean isOnlyAudio) {
        this.isOnlyAudio = isOnlyAudio;
        albResEntity = ReceiveConfig.getIns().getAlbResEntity();
        joinResEntity = ReceiveConfig.getIns().getJoinResEntity();
        // Both entities must be present; otherwise nothing is registered and the flags are left as
        // they were.
        if (null == albResEntity || null == joinResEntity) {
            GenseeLog.e(TAG, "please login first or insure cast bigin!");
            return;
        }
        RecHttpAction recHttpAction = ReceiveConfig.getIns().getHttpAction();
        if (null != recHttpAction) {
            recHttpAction.setPublishListener(this);
        }
        String publisStatus = ReceiveConfig.getIns().getPublisStatus();
        // On a paused server no player is made; the later "resume" status in onPublishChanged
        // calls play.
        if ("pause".equals(publisStatus)){
            GenseeLog.i(TAG,"server is paused now , please waite...");
            waitResume = true;
            if (listener != null){
                listener.onPause();
            }
            return;
        }
        GenseeLog.i(TAG, "startPlay surfaceCreated = " + surfaceCreated + " holder = " + holder);
        // Cleared here so that a surface created later is allowed to start the player.
        waitResume = false;
        play(isOnlyAudio);
    }
    private void play(boolean isOnlyAudio){
        if (!isOnlyAudio) {
            // Without a surface yet, video waits for surfaceCreated, which will create the player
            // because waitResume is false.
            if (surfaceCreated && holder != null) {
                createPlayer(holder);
            }
        } else {
            createPlayer(null);
        }
    }

    public void stopPlayer() {
        releasePlayer();
        RecHttpAction recHttpAction = ReceiveConfig.getIns().getHttpAction();
        if (recHttpAction != null) {
            recHttpAction.setPublishListener(null);
        }
        // Clearing the entities makes later createPlayer calls return early, so a recreated
        // surface does not restart playback until startPlay runs again.
        joinResEntity = null;
        albResEntity = null;
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void onPublishChanged(final String status) {
        GenseeLog.d(TAG, "onPublishChanged status = " + status);
        // post moves the handling onto the view's UI thread, where the other player methods run.
        post(new Runnable() {
            public void run() {
                GenseeLog.d(TAG, "onPublishChanged post enter");
                if ("resume".equals(status)) {
                    waitResume = false;
                    play(isOnlyAudio);
                    if (null != listener) {
                        listener.onResume();
                        // Status codes passed to the listener: 1 for resume, 3 for pause, 2 for
                        // stop.
                        listener.onCastStatus(1);
                    }
                } else if ("pause".equals(status)) {
                    // A pause only notifies the listener; the current player is left as it is.
                    if (null != listener) {
                        listener.onPause();
                        listener.onCastStatus(3);
                    }
                } else if ("stop".equals(status)) {
                    // Releases the player, unregisters from publish events and clears the entities
                    // before the listener gets status 2.
                    stopPlayer();
                    if (listener != null) {
                        listener.onCastStatus(2);
                    }
                }
            }
        });
    }

    @Override
    public void onExit() {
        // Same teardown as a "stop" status, but without calling onCastStatus.
        stopPlayer();
    }

    /**
     * Callbacks to the host: onPostPlayUrl can rewrite the stream URL, and the rest report start,
     * pause, resume, stop and numeric cast status.
     */
    public interface PlayListener {
        String onPostPlayUrl(String src);

        void onStart();

        void onPause();

        void onResume();

        void onCastStatus(int status);

        void onStop();
    }
}
