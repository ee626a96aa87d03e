package cn.galvizo;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays the voice answers of ask-a-stock (问股) one at a time from their url. Pausing keeps the
 * position; stopping releases the player, and a new play starts from the beginning.
 */
public class WgAudioPlayer {

	/**
	 * What to play: the base gives no url; subclasses say where the audio is.
	 */
	public static class PlayParams {
		public String getUrl() {
			return null;
		}
	}

	private MediaPlayer mediaPlayer;
	private String currentUrl = "";
	private boolean playing;
	private boolean paused;

	/** The url of the answer playing or paused, "" when nothing is. */
	public String getCurrentUrl() {
		return currentUrl;
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * Starts the params' url from the beginning, after stopping what played before. A null or
	 * empty url plays nothing.
	 */
	public void play(PlayParams params) {
		stop();
		String url = params == null ? null : params.getUrl();
		if (url == null || url.length() == 0) {
			return;
		}
		currentUrl = url;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				if (mp == mediaPlayer && playing) {
					mp.start();
				}
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (mp == mediaPlayer) {
					stop();
				}
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (mp == mediaPlayer) {
					stop();
				}
				return true;
			}
		});
		try {
			mediaPlayer.setDataSource(url);
			playing = true;
			paused = false;
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			stop();
		}
	}

	/** Pauses a playing answer; does nothing otherwise. */
	public void pause() {
		if (playing && mediaPlayer != null) {
			try {
				mediaPlayer.pause();
			} catch (IllegalStateException e) {
			}
			playing = false;
			paused = true;
		}
	}

	/** Goes on with a paused answer from where it stopped; does nothing otherwise. */
	public void resume() {
		if (paused && mediaPlayer != null) {
			try {
				mediaPlayer.start();
			} catch (IllegalStateException e) {
			}
			playing = true;
			paused = false;
		}
	}

	/** Stops and releases the player; afterwards nothing is current. */
	public void stop() {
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
		currentUrl = "";
	}
}
