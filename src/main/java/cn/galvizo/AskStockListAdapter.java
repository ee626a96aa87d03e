/*
 * Shows pages of questions as list rows and plays their voice answers. addData turns each question
 * into a row of display strings through fillItem, and getView draws the rows. A tap goes to
 * onItemClick, which opens the pay page or the rate page, or toggles playback. Playback uses one
 * player and a one-second ticker whose cancel also stops the audio, and subclasses hear of marks
 * and tickers through mark and onTimerStarted.
 */
package cn.galvizo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.askstock.data.AskStockList;
import cn.galvizo.pf.R;
import cn.galvizo.utils.UrlOpener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 问股广场的问题列表。questions 是服务器给的问题，dataMaps 是每行显示的文字（fillItem 填写），两者按位置对应。
 * 点一行：记下它的 id（clickedIds，页面隐藏时上报），记下它以便回到页面时刷新这一条（questionId、refreshPosition、
 * closed）；锁定的问题打开付费页，已解答未评价的打开评价页，其余有语音解答的播放语音，timer 每秒刷新播放秒数，
 * timer.cancel() 同时停止播放。
 */
public class AskStockListAdapter extends BaseAdapter {

	/**
	 * The caller's list is kept without copying, so the caller sees every change; index i must
	 * stay in step with index i of questions.
	 */
	public final ArrayList<HashMap<String, String>> dataMaps;
	public final ArrayList<AskStockList> questions = new ArrayList<AskStockList>();
	/** Ids of the questions clicked since the last report, each once. */
	public final ArrayList<String> clickedIds = new ArrayList<String>();

	/** The playback ticker; null until an answer plays. */
	public Timer timer;
	/** The question to re-fetch when the page shows again; refreshPosition -1 means none. */
	public String questionId;
	public boolean closed;
	public int refreshPosition = -1;

	protected final Context context;
	protected final Object host;
	/**
	 * One player serves the whole list; play cancels the previous ticker first, which stops the
	 * audio, so at most one answer plays.
	 */
	private final WgAudioPlayer player = new WgAudioPlayer();
	/**
	 * Timer tasks run on the timer's own thread, so every redraw is posted to the main thread
	 * through this handler.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int playingPosition = -1;
	private int playedSeconds;

	public AskStockListAdapter(Context context, Object host, ArrayList<HashMap<String, String>> dataMaps) {
		this.context = context;
		this.host = host;
		this.dataMaps = dataMaps != null ? dataMaps : new ArrayList<HashMap<String, String>>();
	}

	/** Adds one page; an empty lastId (the first page) replaces the list. */
	public void addData(List<AskStockList> list, String lastId) {
		// A first page cancels any playback, because the playing row's position would point into
		// the replaced list.
		if (TextUtils.isEmpty(lastId)) {
			if (timer != null) {
				timer.cancel();
			}
			questions.clear();
			dataMaps.clear();
		}
		if (list != null) {
			for (AskStockList question : list) {
				HashMap<String, String> map = new HashMap<String, String>();
				fillItem(question, map);
				questions.add(question);
				dataMaps.add(map);
			}
		}
		notifyDataSetChanged();
	}

	/** Writes the texts of one row: stock, question, answer (or the lock info) and the time line. */
	public void fillItem(AskStockList question, HashMap<String, String> map) {
		map.put("id", question.id);
		map.put("stock", TextUtils.isEmpty(question.secuCode) ? question.secuName
				: question.secuName + "(" + question.secuCode + ")");
		map.put("question", TextUtils.isEmpty(question.question) ? question.title : question.question);
		boolean locked = question.status != null && question.status.locked;
		// A locked question shows its lock info instead of the answer. An unlocked one with no
		// text, an audio url and duration 35 shows 语音解答 35".
		String answer = locked ? question.status.info : question.text;
		if (!locked && TextUtils.isEmpty(answer) && !TextUtils.isEmpty(question.audio)) {
			answer = "语音解答 " + question.duration + "\"";
		}
		map.put("answer", answer == null ? "" : answer);
		map.put("audio", question.audio);
		StringBuilder info = new StringBuilder();
		if (question.analyst != null && !TextUtils.isEmpty(question.analyst.name)) {
			info.append(question.analyst.name).append("  ");
		}
		// The line uses the ask time, or the answer time when there is none. With analyst A, ask
		// time 10:30 and view count 12 it reads A  10:30  12人看过.
		info.append(TextUtils.isEmpty(question.askTime) ? question.answerTime : question.askTime);
		if (!TextUtils.isEmpty(question.viewCount)) {
			info.append("  ").append(question.viewCount).append("人看过");
		}
		map.put("info", info.toString());
	}

	/** Called after the marked question was re-fetched: nothing is marked any more. */
	public void clearRefreshState() {
		// This goes through mark rather than writing the fields directly, so a subclass override
		// sees the reset too.
		mark(null, -1, false);
	}

	/** Marks the question to re-fetch when the page shows again. */
	protected void mark(String id, int position, boolean close) {
		questionId = id;
		refreshPosition = position;
		closed = close;
	}

	/** A playback ticker was started. */
	protected void onTimerStarted(Timer timer) {
	}

	@Override
	public int getCount() {
		return dataMaps.size();
	}

	@Override
	public Object getItem(int position) {
		return dataMaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.askstock_square_item, parent, false);
		}
		HashMap<String, String> map = dataMaps.get(position);
		((TextView) convertView.findViewById(R.id.askstock_item_stock)).setText(map.get("stock"));
		((TextView) convertView.findViewById(R.id.askstock_item_question)).setText(map.get("question"));
		String answer = map.get("answer");
		// The playing row shows 正在播放 and the seconds counted so far in place of its answer, e.g.
		// 正在播放 7" after seven ticks.
		if (position == playingPosition && player.isPlaying()) {
			answer = "正在播放 " + playedSeconds + "\"";
		}
		((TextView) convertView.findViewById(R.id.askstock_item_answer)).setText(answer);
		((TextView) convertView.findViewById(R.id.askstock_item_info)).setText(map.get("info"));
		// A new listener is set on each bind because a recycled view may now show another
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(position);
			}
		});
		return convertView;
	}

	private void onItemClick(int position) {
		if (position >= questions.size()) {
			return;
		}
		AskStockList question = questions.get(position);
		if (!clickedIds.contains(question.id)) {
			clickedIds.add(question.id);
		}
		AskStockList.Status status = question.status;
		// Precedence: a locked question with a pay url opens that url; an unrated one with a rate
		// url and no audio opens the rate url; otherwise an audio answer toggles playback.
		if (status != null && status.locked && !TextUtils.isEmpty(status.payUrl)) {
			mark(question.id, position, true);
			UrlOpener.openIfUrl(context, status.payUrl);
		} else if (status != null && !status.rated && !TextUtils.isEmpty(status.rateUrl)
				&& TextUtils.isEmpty(question.audio)) {
			mark(question.id, position, false);
			UrlOpener.openIfUrl(context, status.rateUrl);
		} else if (!TextUtils.isEmpty(question.audio)) {
			if (position == playingPosition && player.isPlaying()) {
				// Tapping the playing row stops it: the ticker's cancel stops the player and
				// clears playingPosition.
				timer.cancel();
			} else {
				play(position, question.audio);
			}
		}
	}

	private void play(int position, final String url) {
		// This must come before playingPosition is set, since the ticker's cancel resets it to -1.
		if (timer != null) {
			timer.cancel();
		}
		playingPosition = position;
		playedSeconds = 0;
		player.play(new WgAudioPlayer.PlayParams() {
			@Override
			public String getUrl() {
				return url;
			}
		});
		// A daemon timer whose cancel also stops the player and redraws, so any code that cancels
		// timer ends playback.
		final Timer ticker = new Timer(true) {
			@Override
			public void cancel() {
				super.cancel();
				player.stop();
				playingPosition = -1;
				handler.post(new Runnable() {
					@Override
					public void run() {
						notifyDataSetChanged();
					}
				});
			}
		};
		timer = ticker;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// When this ticker is still current and the player has stopped, e.g. at
						// the end of the audio, it cancels itself, which clears the playing row.
						if (timer == ticker && !player.isPlaying()) {
							ticker.cancel();
							return;
						}
						playedSeconds++;
						notifyDataSetChanged();
					}
				});
			}
		}, 1000, 1000);
		onTimerStarted(timer);
		notifyDataSetChanged();
	}
}
