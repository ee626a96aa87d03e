package cn.galvizo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Opens the video player screen (cn.galvizo.video.VideoAty, route emstockl2://videoPlay) for one
 * video. The screen reads the id from "keyVideoId" and the page style from "uiType" ("0" or empty:
 * normal, "1": free/full screen, "2": live). The four names are the entry points the older screens
 * and the JavaScript bridge call; they all do the same.
 */
public final class VideoLauncher {
	static final String VIDEO_SCREEN = "cn.galvizo.video.VideoAty";

	private VideoLauncher() {
	}

	public static void open(Context context, String videoIdentity, String uiType) {
		if (context == null || TextUtils.isEmpty(videoIdentity)) {
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(context, VIDEO_SCREEN);
		intent.putExtra("keyVideoId", videoIdentity);
		intent.putExtra("uiType", TextUtils.isEmpty(uiType) ? "0" : uiType);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void openVideo(Context context, String videoIdentity, String uiType) {
		open(context, videoIdentity, uiType);
	}

	public static void play(Context context, String videoIdentity, String uiType) {
		open(context, videoIdentity, uiType);
	}

	public static void startVideo(Context context, String videoIdentity, String uiType) {
		open(context, videoIdentity, uiType);
	}
}
