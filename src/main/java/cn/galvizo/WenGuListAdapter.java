/*
 * Every row is a WGItem built with the same ItemParams object, which setController, setFrom and
 * setResources fill in. Callers fill questionIds and hand getCallback to a WenGuController; its
 * refreshes call notifyDataSetChanged, and getView binds each row to the question id at its
 * position.
 */
package cn.galvizo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.galvizo.askstock.data.AskStockListData;
import cn.galvizo.community.item.WGItem;

import java.util.ArrayList;

/**
 * 问股列表：questionIds 是按显示顺序的问题 id，问题本身在 YMAskStockMemory 里；每行是一个 WGItem，
 * 用 setFrom 的来源、setResources 的文案和 setController 的播放器。
 */
public class WenGuListAdapter extends BaseAdapter {

	public final ArrayList<Integer> questionIds = new ArrayList<Integer>();

	protected final Context context;
	private final WGItem.ItemParams params = new WGItem.ItemParams();
	/**
	 * Redraws the whole list; the controller calls it each second and on every state change.
	 */
	private final WenGuController.Callback callback = new WenGuController.Callback() {
		@Override
		public void onRefresh() {
			notifyDataSetChanged();
		}
	};

	public WenGuListAdapter(Context context) {
		this.context = context;
	}

	public void setController(WenGuController controller) {
		params.player = controller;
	}

	public void setFrom(WGItem.FROM from) {
		params.from = from;
	}

	public void setResources(AskStockListData.Resources resources) {
		params.resources = resources;
	}

	/** 倒计时只在剩余秒数不超过 limit 时显示；0 表示总是显示。 */
	protected void setCountDownLimit(int limit) {
		params.countDownLimit = limit;
	}

	/** 交给播放器的刷新入口：每秒和播放状态变化时重画列表。 */
	public WenGuController.Callback getCallback() {
		return callback;
	}

	@Override
	public int getCount() {
		return questionIds.size();
	}

	@Override
	public Object getItem(int position) {
		return questionIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The question id doubles as the row id.
		return questionIds.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WGItem item;
		// A recycled view whose tag is not a WGItem is not reused; a new WGItem is built and kept
		// in the tag.
		if (convertView == null || !(convertView.getTag() instanceof WGItem)) {
			item = new WGItem(context, new Object[] { params });
			item.initView();
			convertView = item.getContentView();
			convertView.setTag(item);
		} else {
			item = (WGItem) convertView.getTag();
		}
		// Rebinds on every call, since a recycled row may have shown another question.
		item.bindData(questionIds.get(position), position);
		return convertView;
	}
}
