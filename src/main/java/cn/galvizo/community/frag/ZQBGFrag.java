/*
 * Shows the topic list of one bar type and a post button below it. All loading goes through
 * request: loadTopics clears lastId first so the first page comes back, while loadMoreTopics keeps
 * the lastId from the previous response. A successful response replaces or extends the shared
 * topicList that the adapter reads, stores the bar info used by the post button, and updates the
 * paging cursor and whether more pages exist. Topics are fetched on first visibility while the
 * list is empty and on every requestData call.
 */
package cn.galvizo.community.frag;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.galvizo.Analytics;
import cn.galvizo.HttpClient2;
import cn.galvizo.Navigator;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.community.aty.SQHomeAty;
import cn.galvizo.community.data.BarEntity;
import cn.galvizo.community.data.TopicDataEntity;
import cn.galvizo.community.data.TopicEntity;
import cn.galvizo.community.data.TopicJsonData;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.TopicView;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.ReplyTopicView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 赚钱八卦：barType 为 "4" 的吧的帖子列表（置顶帖在前），底部发帖条；按 lastid 翻页。
 */
public class ZQBGFrag extends BaseFrag {

	/**
	 * Set in initBlock to the hosting activity; it is null before initBlock runs, and it is used
	 * for navigation and for the SQHomeAty check.
	 */
	Context context;
	/** 吧信息，来自最近一次成功的响应；发帖时用到 barId、是否需要标题和字数限制。 */
	BarEntity barInfo;

	private YMRefreshListView listView;
	private ReplyTopicView replyTopicView;
	private TopicAdapter adapter;
	/**
	 * Backs the adapter and is cleared only when a first-page response succeeds, so the old rows
	 * stay visible while a reload is running and after a failed one.
	 */
	private final ArrayList<TopicEntity> topicList = new ArrayList<TopicEntity>();
	private ProgressBarProvider loadingHelper;
	/**
	 * Paging cursor: "" means the next request is for the first page and sends no lastid;
	 * otherwise it holds the server's value from the last successful response.
	 */
	private String lastId = "";

	public final void setLoadingHelper(ProgressBarProvider loadingHelper) {
		this.loadingHelper = loadingHelper;
	}

	@Override
	public void initBlock() {
		setContentView(R.layout.community_zqbg_layout);
		context = getActivity();
		listView = (YMRefreshListView) findViewById(R.id.zqbgListView);
		listView.setRefreshListener(new TopicRefreshListener(this));
		adapter = new TopicAdapter();
		listView.setAdapter(adapter);
		replyTopicView = (ReplyTopicView) findViewById(R.id.replyTopic);
		replyTopicView.setOnReplyViewClickListener(new ReplyTopicClickListener(this), "ZQBGFrag-replyTopic");
	}

	@Override
	public void applyTheme() {
		super.applyTheme();
		findViewById(R.id.rootView).setBackgroundColor(
				ThemeUtils.getThemeColor(getActivity(), ThemeRes.ThemeBorderColor.borderColor));
	}

	@Override
	public void onFragVisible() {
		super.onFragVisible();
		// Loads only while the list is empty, so coming back after a successful load sends no
		// request; the notify still redraws the rows.
		if (ListUtils.isEmpty(topicList)) {
			loadTopics();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void requestData() {
		super.requestData();
		loadTopics();
	}

	/** 从第一页重新加载。 */
	final void loadTopics() {
		lastId = "";
		request();
	}

	/** 接着上次的 lastid 加载下一页。 */
	final void loadMoreTopics() {
		request();
	}

	private void request() {
		String url = YMUser.appendDoubleInfo(CUrlConstant.URL_REQ_ZQBG);
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		// barType is always "4", and lastid is sent only for later pages.
		params.addParam("barType", "4");
		if (!TextUtils.isEmpty(lastId)) {
			params.addParam("lastid", lastId);
		}
		HttpClient2.instance.request(url, params, new RequestCallback2() {
			@Override
			public void onStart(Bundle bundle) {
				super.onStart(bundle);
				if (loadingHelper != null) {
					loadingHelper.getProgressBar().setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onSuccessExt(Bundle bundle, String value) {
				TopicJsonData data = new TopicJsonData(value);
				if (data.getStatus() == 0) {
					TopicDataEntity entity = data.getTopicDataEntity();
					// lastId here is still the value sent with this request, because it is
					// overwritten further down; checking it after that update would treat every
					// later-page response differently.
					if (TextUtils.isEmpty(lastId)) {
						topicList.clear();
					}
					if (entity != null) {
						if (entity.getBar() != null) {
							barInfo = entity.getBar();
						}
						// 置顶帖只随第一页到来
						if (TextUtils.isEmpty(lastId) && !ListUtils.isEmpty(entity.getTopTopics())) {
							topicList.addAll(entity.getTopTopics());
						}
						if (!ListUtils.isEmpty(entity.getTopics())) {
							topicList.addAll(entity.getTopics());
						}
					}
					// The next loadMoreTopics sends this value, and hasNextPage tells the list
					// whether to keep offering load more.
					lastId = data.lastId;
					listView.setLoading(data.hasNextPage);
					adapter.notifyDataSetChanged();
				}
			}

			// On error, topicList, lastId and barInfo keep their previous values.
			@Override
			public void onErrorExt(Bundle bundle) {
			}

			@Override
			public void onFinish(Bundle bundle) {
				super.onFinish(bundle);
				// Undoes what onStart showed and resets the list's refresh state.
				listView.resetRefresh();
				if (loadingHelper != null) {
					loadingHelper.getProgressBar().setVisibility(View.GONE);
				}
			}
		});
	}

	private final class TopicAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return topicList.size();
		}

		@Override
		public Object getItem(int position) {
			return topicList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TopicView topicView;
			// Rows are reused: a recycled TopicView gets new data and a new listener, and its from
			// label is hidden only once, when the view is created.
			if (convertView == null) {
				topicView = new TopicView(getApplicationContext());
				topicView.setTopicFromVisible(false);
			} else {
				topicView = (TopicView) convertView;
			}
			final TopicEntity topic = (TopicEntity) getItem(position);
			topicView.setData(topic);
			// The listener is rebuilt on every bind because it captures this row's topic; without
			// that, a recycled view would act on the topic it showed before.
			topicView.setOnTopicViewListener(new TopicView.OnTopicViewListener() {
				@Override
				public void onHeaderClick() {
					// Opens the user page only when an author object was parsed, and passes the
					// topic's userId, which may have been filled from that author.
					if (topic.getAuthor() != null) {
						Navigator.openUser(context, topic.getUserId());
					}
				}

				@Override
				public void onFromClick() {
				}

				@Override
				public void onContentClick() {
					Analytics.track("zqbg_topic_detail_click", topic.getTopicId());
					Navigator.openTopic(context, topic);
				}

				@Override
				public void onReplyClick() {
					Navigator.openTopic(context, topic);
				}

				@Override
				public void onRewordClick(int position, int coin) {
					Navigator.openReword(context, topic.getTopicId(), position, coin);
				}
			});
			topicView.bindData();
			return topicView;
		}
	}

	/**
	 * Pull to refresh reloads through loadTopics, and load more goes through loadMoreTopics.
	 */
	static final class TopicRefreshListener implements YMRefreshListView.OnRefreshListener {
		/**
		 * Holds the fragment so the listener can call its package-private load methods.
		 */
		final ZQBGFrag outer;

		TopicRefreshListener(ZQBGFrag frag) {
			outer = frag;
		}

		@Override
		public final void onRefresh() {
			outer.loadTopics();
		}

		@Override
		public final void onLoadMore() {
			outer.loadMoreTopics();
		}

		@Override
		public final void onScrolled(int firstVisiblePos) {

		}
	}

	static final class ReplyTopicClickListener implements ReplyTopicView.OnReplyViewClickListener {
		final ZQBGFrag outer;

		ReplyTopicClickListener(ZQBGFrag frag) {
			outer = frag;
		}

		@Override
		public final void onReplyTopicClick() {
			// Does nothing unless the host is SQHomeAty.
			if (outer.context instanceof SQHomeAty) {
				Analytics.track("zqbg_fatie_click", "");
				Bundle bundle = new Bundle();
				// Without barInfo, openPost still runs with an empty bundle. With barInfo, barType
				// is fixed at "4" and a title is required.
				if (outer.barInfo != null) {
					bundle.putString("barType", "4");
					bundle.putString("barId",
							outer.barInfo.getBarId());
					bundle.putBoolean("mustInputTitle", true);
					bundle.putBoolean("hasTitle",
							outer.barInfo.isHasTitle());
					bundle.putInt("contentLimit",
							outer.barInfo.getWordsLimit());
				}
				Navigator.openPost(outer.context, bundle);
			}
		}
	}
}
