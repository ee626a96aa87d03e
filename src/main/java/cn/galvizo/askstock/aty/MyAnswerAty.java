/*
 * Shows the signed-in user's own questions in a pull-to-refresh list. The list pages through a
 * server endpoint, using lastId as a cursor that each successful response advances. The adapter
 * shares the items list and records which row the user opened and which ids were clicked. onResume
 * re-fetches that one opened question to update its row, and onDestroy sends the collected click
 * ids in a single request. A load still held in the adapter's loader is cancelled on refresh,
 * pause, destroy and when async mode is switched off.
 */
package cn.galvizo.askstock.aty;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.AnswerAdapter;
import cn.galvizo.HttpRequester;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.askstock.data.AskStockList;
import cn.galvizo.askstock.data.AskStockLoneData;
import cn.galvizo.askstock.data.AskStockSquareData;
import cn.galvizo.askstock.data.WgServiceCount;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.level2.AppStack;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMProgressBar;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.HashMap;

public class MyAnswerAty extends BaseAty implements ProgressBarProvider{

	/**
	 * onResume and onDestroy read the adapter's rows, the current question fields and the clicked
	 * ids.
	 */
	public AnswerAdapter adapter;

	/**
	 * Paging cursor sent as "lastid". It stays null until onRefresh sets it to "" or a successful
	 * response replaces it with the response's lastid.
	 */
	String lastId;

	private YMRefreshListView listView;
	private View emptyView;
	private TextView tipText;
	private CTitleBar titleBar;

	@Override
	public void initBlock() {
		setContentView(R.layout.aty_myanswer);

		titleBar = (CTitleBar) findViewById(R.id.myanswer_title);
		titleBar.setIcon(0, ThemeUtil.getIcon(ResIds.icons.titleBack));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int idx) {
				// Index 0 is the back icon set above, so only that button closes the screen.
				switch (idx) {
				case 0:
					finish();
					break;

				default:
					break;
				}
			}
		});
		listView = (YMRefreshListView) findViewById(R.id.myanswerListView);
		listView.setLoadMoreEnabled(true);
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
			@Override
			public void onLoadMore() {
				// 加载更多
				loadQuestions();
			}

			@Override
			public void onRefresh() {
				// 刷新
				if (adapter.loader != null)
					adapter.loader.cancel();
				// The cleared cursor is also the value that loadQuestions passes to appendItems
				// alongside the new first page.
				lastId = "";
				loadQuestions();
			}

			@Override
			public void onScrolled(int firstVisibleItem) {
			}

		});

		emptyView = findViewById(R.id.wg_null);
		tipText = (TextView) findViewById(R.id.tiptxt);
		tipText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the app stack reports an XGTWAty as the current activity, this screen just
				// finishes; otherwise a new XGTWAty is started.
				if(AppStack.getInstance().currentActivity() instanceof XGTWAty){
					finish();
				}else{
					Intent intent = new Intent();
					intent.setClass(MyAnswerAty.this, XGTWAty.class);
					startActivity(intent);
				}
			}
		});

		// The adapter is given the activity's items list, so both refer to one list object.
		adapter = new AnswerAdapter(this, null, items);
		listView.setAdapter(adapter);
		((View) findViewById(R.id.wg_answer)).setBackgroundColor(ThemeUtil.getColor(this, ResIds.Theme.backgroundColor));
		listView.setBackgroundColor(ThemeUtil.getColor(this, ResIds.Theme.backgroundColor));
		emptyView.setBackgroundColor(ThemeUtil.getColor(this, ResIds.Theme.nullbg));
		// Builds the empty-state prompt from three HTML font spans: the middle phrase uses the
		// guide color, and the text around it uses the empty-text color, each inserted through %s.
		tipText.setText(Html.fromHtml(String.format("<font color=%s>还没有提问哦，赶快</font><font color=%s>去提问</font><font color=%s>吧！</font>", ThemeUtil.getColor(this, ResIds.Theme.nullTxt), ThemeUtil.getColor(this, ResIds.Theme.guideclr), ThemeUtil.getColor(this, ResIds.Theme.nullTxt))));
	}

	@Override
	public void initData() {
		super.initData();
		// First page load; lastId is still null here because nothing has assigned it yet.
		loadQuestions();
	}

	private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onResume() {
		super.onResume();
		// Runs only when the adapter has recorded an opened question, meaning a non-empty id and a
		// position other than -1.
		if (adapter != null && !TextUtils.isEmpty(adapter.currentQuestionId) && adapter.currentPosition != -1) {
			
			// These values are copied before the request because the callback runs later, when the
			// adapter's current fields may already have changed or been reset.
			final String questionId = adapter.currentQuestionId;
			final boolean close = adapter.currentClosed;
			
			final int position = adapter.currentPosition;
			RequestParams reqParams = YMPackage.createHeader(YMUser.instance);
			reqParams.put("location", "myquestion");
			reqParams.put("questionId", questionId);
			reqParams.put("close", String.valueOf(close));
			YMUser.instance.appendDoubleInfo("http://mt.askstock.example/bbs/wengu/question");
			RequestCallback cb = new RequestCallback(MyAnswerAty.this) {

				@Override
				public void onFinish(Bundle state) {
					super.onFinish( state);
				}

				@Override
				public void onSuccess(Object result, boolean forCache) {
					AskStockLoneData lonedata = (AskStockLoneData)result;
					if (lonedata != null) {
						if (lonedata.data != null) {
							// The stored position is checked against the current row count because
							// the list may have changed while the request was out; for example,
							// position 5 with 3 rows skips the update.
							if (adapter.rows != null && adapter.rows.size() > position) {
								AskStockList loneaskdata = lonedata.data.question;
								if (loneaskdata != null) {
									HashMap<String, String> temp = adapter.rows.get(position);
									// Only the rated flag is copied onto the stored question
									// object; updateItem then refreshes the row's display map from
									// the fresh question.
									adapter.questions.get(position).status.rated = loneaskdata.status.rated;
									adapter.updateItem(loneaskdata, temp);
									adapter.notifyDataSetChanged();
								}
							}
						}

						// The selection is cleared whenever a response object arrives, even if it
						// held no question, so the next onResume does not fetch it again.
						adapter.resetCurrent();
					}

				}

			};
			cb.setDataClass(AskStockLoneData.class);
			HttpRequester.client.request("http://mt.askstock.example/bbs/wengu/question", reqParams, cb);
		}
	}

	@Override
	public YMProgressBar getProgressBar() {
		return null;
	}

	final void loadQuestions() {
		RequestParams reqParams = YMPackage.createHeader(YMUser.instance);
		YMUser.instance.appendDoubleInfo("http://mt.askstock.example/bbs/wengu/myquestion");
		reqParams.put("lastid", lastId);
		RequestCallback cb = new RequestCallback(MyAnswerAty.this) {

			@Override
			public void onFinish(Bundle state) {
				super.onFinish( state);
				// Ends the list's refresh or load-more state when the request finishes; onSuccess
				// also does this.
				listView.resetRefresh();
			}

			@Override
			public void onSuccess(Object result, boolean forCache) {
				listView.resetRefresh();

				AskStockSquareData data = (AskStockSquareData) result;
				listView.setLoading(data.hasNextPage);
				if (data.data != null) {
					// appendItems receives the cursor of the request just made, before lastId is
					// advanced below; after a refresh, that cursor is "".
					adapter.appendItems(data.data.list, lastId);
				}
				if (adapter.rows != null) {
					// The empty view is attached only when the adapter has no rows after this
					// page.
					if (ArrayUtils.isEmpty(adapter.rows)) {
						listView.setEmptyView(emptyView);
					}
				}

				// The cursor is advanced after appending, so the next load-more asks for the page
				// that follows this one.
				lastId = data.lastid;
			}

		};
		cb.setDataClass(AskStockSquareData.class);
		HttpRequester.client.request("http://mt.askstock.example/bbs/wengu/myquestion", reqParams, cb);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adapter.loader != null)
			adapter.loader.cancel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adapter.loader != null)
			adapter.loader.cancel();

		int size = adapter.clickedIds.size();
		if (size > 0) {
			String ids = "";
			// Joins the ids with commas and adds none after the last one; for example, ids 12, 15
			// and 20 become "12,15,20".
			for (int k = 0; k < size; k++) {
				if (k < size - 1) {
					ids = ids + adapter.clickedIds.get(k) + ",";
				} else {
					ids = ids + adapter.clickedIds.get(k);
				}
			}
			RequestParams reqParams = YMPackage.createHeader(YMUser.instance);
			reqParams.put("ids", ids);
			YMUser.instance.appendDoubleInfo("http://mt.askstock.example/bbs/wengu/click");
			RequestCallback cb = new RequestCallback(MyAnswerAty.this) {
				@Override
				public void onFinish(Bundle state) {
					super.onFinish( state);
				}

				@Override
				public void onSuccess(Object result, boolean forCache) {
					WgServiceCount datar = (WgServiceCount) result;
					int status = datar.status;
				}

			};
			cb.setDataClass(WgServiceCount.class);
			HttpRequester.client.request("http://mt.askstock.example/bbs/wengu/click", reqParams, cb);
			// The ids are cleared once the request has been handed off, so they are not sent
			// again.
			adapter.clickedIds.clear();
		}
	}

	
	@Override
	public void setAsync(boolean async) {
		super.setAsync(async);
		// Switching to non-async mode cancels any load the adapter is still running.
		if(!async){
			if(adapter.loader!=null)adapter.loader.cancel();
		}
	}
}
