package cn.galvizo.emim.pojo;

import android.content.res.Resources;
import android.databinding.ObservableInt;
import android.graphics.BitmapFactory;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cn.galvizo.utils.FileUtils;

/**
 * A chat row of the online service: a Msg with its send state to bind. Row types: 0 my text,
 * 1 the service's text, 2 my image, 3 the service's image.
 */
public class MsgItem implements MultiItemEntity {

	/** Largest side of an image row, in dp. */
	private static final int IMAGE_MAX_DP = 140;
	/** Side of the placeholder shown while an image is missing, in dp. */
	private static final int IMAGE_PLACEHOLDER_DP = 100;

	public final Msg msg;
	/** msg.stats as the rows bind it: 1 sending, 2 sent, -1 failed. */
	public final ObservableInt sendStatus = new ObservableInt();

	public MsgItem(Msg msg) {
		this.msg = msg;
		sendStatus.set(msg.stats);
	}

	/**
	 * Whether the signed-in user sent the message: a message is stored under its owner's IM id
	 * (bindId), so it is the user's own when it comes from that id.
	 */
	public boolean isSelf() {
		return msg.from == msg.bindId;
	}

	/** The folder of IM's files (the same as IM.getCacheDirPath()). */
	private static String cacheDir() {
		return FileUtils.getCachePath() + "im/cache/";
	}

	@Override
	public int getItemType() {
		boolean image = msg.type == 2;
		if (isSelf()) {
			return image ? 2 : 0;
		}
		return image ? 3 : 1;
	}

	/** When the message was sent: the server's time, or when it was stored if it has none. */
	public long getTime() {
		return msg.serverTime > 0 ? msg.serverTime : msg.createTime;
	}

	public String getText() {
		return msg.txt;
	}

	/** The time shown above a row: HH:mm today, MM-dd HH:mm this year, else yyyy-MM-dd HH:mm. */
	public String getTimeText() {
		long time = getTime();
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		String pattern;
		if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
			pattern = "yyyy-MM-dd HH:mm";
		} else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
			pattern = "MM-dd HH:mm";
		} else {
			pattern = "HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/** The image file in IM's cache, as a file uri. */
	public String getImageUri() {
		return "file://" + cacheDir() + msg.filePath;
	}

	/**
	 * Width and height in px of the image row: the cached image scaled to fit IMAGE_MAX_DP with
	 * its proportions kept, or a square placeholder when the image cannot be read.
	 */
	public int[] getImgLayoutSize() {
		float density = Resources.getSystem().getDisplayMetrics().density;
		int max = (int) (IMAGE_MAX_DP * density);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(cacheDir() + msg.filePath, options);
		int w = options.outWidth;
		int h = options.outHeight;
		if (w <= 0 || h <= 0) {
			int side = (int) (IMAGE_PLACEHOLDER_DP * density);
			return new int[] { side, side };
		}
		float scale = Math.min(1f, (float) max / Math.max(w, h));
		return new int[] { Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)) };
	}
}
