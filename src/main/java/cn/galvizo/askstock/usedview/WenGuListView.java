/*
 * Combines a YMRefreshListView and a YMRootEmptyView from the wg_my_question_list_view layout into
 * one LinearLayout, and exposes setters for the adapter, colours and empty text. Pull-to-refresh
 * and load-more events from the list go to a single WenGuListViewListener. The empty view is
 * registered as the list's empty view in the constructor.
 */
package cn.galvizo.askstock.usedview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.std.view.YMRootEmptyView;

public class WenGuListView extends LinearLayout {

	private YMRefreshListView listView;
	private YMRootEmptyView emptyView;
	private WenGuListViewListener listener;

	public WenGuListView(@NonNull Context context) {
		this(context, null);
	}

	public WenGuListView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.wg_my_question_list_view, this);

		listView = (YMRefreshListView) findViewById(R.id.listView);

		// The listener field is read only when a callback fires, so it can be set or replaced
		// after construction. A null listener just drops the event.
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (listener != null) {
					listener.onRefresh();
				}
			}

			@Override
			public void onLoadMore() {
				if (listener != null) {
					listener.onLoadMore();
				}
			}

			@Override
			public void onScrolled(int position) {

			}
		});

		emptyView = (YMRootEmptyView) findViewById(R.id.emptyView);
		// Starting look is a fixed grey at size 12. resetEmptyTextSize later changes the size to
		// 14.
		emptyView.setEmptyTextColor(0xFF7C7F83);
		emptyView.setEmptyTextSize(12f);
		listView.setEmptyView(emptyView);
	}

	public void setListViewBackgroundColor(int color) {
		listView.setBackgroundColor(color);
	}

	public void setEmptyViewBackgroundColor(int color) {
		emptyView.setBackgroundColor(color);
	}

	public void setAdapter(BaseAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setEmptyText(CharSequence emptyText) {
		emptyView.setEmptyText(emptyText);
	}

	/**
	 * The value is passed on unchanged, so it is handled the same way as the ARGB literal the
	 * constructor passes to this method.
	 */
	public void setEmptyTextColor(int colorId) {
		emptyView.setEmptyTextColor(colorId);
	}

	public final void resetEmptyTextSize() {
		emptyView.setEmptyTextSize(14f);
	}

	/**
	 * setRefreshing drives the list's loading state directly. stopRefreshing calls resetRefresh to
	 * end a pull-to-refresh.
	 */
	public final void setRefreshing(boolean loading) {
		listView.setLoading(loading);
	}

	public final void stopRefreshing() {
		listView.resetRefresh();
	}

	public void setWenGuListViewListener(WenGuListViewListener listener) {
		this.listener = listener;
	}

	public interface WenGuListViewListener {
		void onRefresh();
		void onLoadMore();
	}
}
