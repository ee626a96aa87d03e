/*
 * Renames the question-list adapter's members for the my-questions page and keeps copies of its
 * state. The two overridden hooks copy each refresh mark and each new playback ticker into this
 * class's own fields, and the other methods forward to the inherited ones.
 */
package cn.galvizo;

import android.content.Context;

import cn.galvizo.askstock.data.AskStockList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * “我的提问”的问题列表（MyAnswerAty）：问股广场的列表，成员用这个页面的叫法。rows 就是 dataMaps，
 * loader 是播放计时器，current* 是回到页面时要刷新的那一条。
 */
public class AnswerAdapter extends AskStockListAdapter {

	/**
	 * This field is initialised after the parent constructor has run, so it is the same list
	 * object as dataMaps, never a copy.
	 */
	public final ArrayList<HashMap<String, String>> rows = dataMaps;
	public Timer loader;
	public String currentQuestionId;
	public boolean currentClosed;
	public int currentPosition = -1;

	public AnswerAdapter(Context context, Object host, ArrayList<HashMap<String, String>> rows) {
		super(context, host, rows);
	}

	public void appendItems(List<AskStockList> list, String lastId) {
		addData(list, lastId);
	}

	public void updateItem(AskStockList question, HashMap<String, String> row) {
		fillItem(question, row);
	}

	public void resetCurrent() {
		clearRefreshState();
	}

	@Override
	protected void mark(String id, int position, boolean close) {
		super.mark(id, position, close);
		currentQuestionId = id;
		currentPosition = position;
		currentClosed = close;
	}

	@Override
	protected void onTimerStarted(Timer timer) {
		loader = timer;
	}
}
