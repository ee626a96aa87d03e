/*
 * Shows one bar's topic list under a header describing the bar, loading pages from the community
 * server and letting the user open topics, authors, rewards or a new reply. initBlock builds the
 * title bar, the refreshable list, the header and the reply button, and initData reads barId and
 * starts the first load. loadData is the single fetch path: refresh clears the lastId cursor
 * first, while load-more keeps it. Each accepted response rebuilds or extends the shared topics
 * list, updates the header, title, barEntity and CounterCache entries, then advances lastId.
 * TopicListAdapter renders topics, treating the first topCount positions as pinned rows.
 */
package cn.galvizo.community.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.galvizo.ClickTracker;
import cn.galvizo.CounterCache;
import cn.galvizo.HttpClient2;
import cn.galvizo.Navigator;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.community.data.AuthorEntity;
import cn.galvizo.community.data.BarEntity;
import cn.galvizo.community.data.TopicDataEntity;
import cn.galvizo.community.data.TopicEntity;
import cn.galvizo.community.data.TopicJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.SQSimpleHeadView;
import cn.galvizo.std.view.TopicTopView;
import cn.galvizo.std.view.TopicView;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.ReplyTopicView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class SQZSQCDetailAty extends BaseAty {

	@Override
	public void initBlock() {
		setContentView(R.layout.activity_sq_zsqc_detail);

		titleBar = (CTitleBar) findViewById(R.id.titleBar);
		titleBar.setIcon(0, ThemeUtils.resolve(ThemeRes.Icons.titleBack));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int btnIndex) {
				// Only index 0, the back icon set above, closes the screen; other indexes are
				// ignored.
				if (btnIndex == 0) {
					finish();
				}
			}
		});

		topics = new ArrayList<TopicEntity>();
		listView = (YMRefreshListView) findViewById(R.id.listView);
		// Pull-to-refresh restarts from the first page through refresh(), while load-more calls
		// loadData() directly so the current lastId cursor asks for the next page.
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
			@Override
			public void onScrolled(int lastVisible) {

			}

			@Override
			public void onRefresh() {
				refresh();
			}

			@Override
			public void onLoadMore() {
				loadData();
			}
		});

		headView = new SQSimpleHeadView(getApplicationContext());
		listView.addHeaderView(headView);

		adapter = new TopicListAdapter(this);
		listView.setAdapter(adapter);

		ReplyTopicView replyTop = (ReplyTopicView) findViewById(R.id.replyTopic);
		replyTop.setOnReplyViewClickListener(new ReplyTopicView.OnReplyViewClickListener() {

			// contentLimit and hasTitle are added only once an accepted load has stored barEntity,
			// so a tap before then sends just barType and barId.
			public void onReplyTopicClick() {
				Bundle data = new Bundle();
				data.putString("barType", "32");
				data.putString("barId", barId);
				if (barEntity != null) {
					data.putInt("contentLimit", barEntity.getWordsLimit());
					data.putBoolean("hasTitle", barEntity.isHasTitle());
				}
				Navigator.writeReplyTopic(SQZSQCDetailAty.this, data);
			}

		}, "SQZSQCDetailAty" + "-replyTopic");
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Rebinds the rows from the current topics list whenever the screen comes back to the
		// front; the null check skips this while no adapter exists.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void applyTheme() {
		findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.Colors.background));
	}

	@Override
	public void initData() {
		super.initData();
		// 数据加载
		Bundle data = getIntent().getExtras();
		// Without a barId extra the field stays null, and the first load still runs with that
		// value.
		if (data != null && data.containsKey("barId")) {
			barId = data.getString("barId");
		}

		// lastId is still null here, which TextUtils.isEmpty treats like empty, so this request
		// omits lastid and its response replaces the list.
		loadData();
	}

	/**
	 * Paging cursor from the last accepted response; null or empty means the next load fetches the
	 * first page and clears topics.
	 */
	private String lastId;
	private YMRefreshListView listView;
	/**
	 * Pinned topics of the first page followed by normal topics of every page in load order; the
	 * adapter reads this list directly.
	 */
	private ArrayList<TopicEntity> topics;
	private CTitleBar titleBar;
	private TopicListAdapter adapter;
	private SQSimpleHeadView headView;
	String barId;
	/**
	 * Bar from the latest accepted response, or null before one; the reply button reads its word
	 * limit and title flag.
	 */
	BarEntity barEntity;

	/**
	 * An empty cursor makes loadData treat its response as a first page, and makes a response
	 * still pending for an older cursor fail the match in onSuccessExt.
	 */
	final void refresh() {
		lastId = "";
		loadData();
	}

	final void loadData() {
		// 从服务器获取数据
		String url = YMUser.appendDoubleInfo("http://mt.community.example/bbs/bar");
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		// 装入自己的参数
		params.addParam("barId", barId);
		// Captured so the response can be matched against the cursor it was requested with.
		// TextUtils.equals treats null and empty as different, so a first load sent with a null
		// cursor is dropped if refresh() sets it to empty before the response arrives.
		final String requestLastId = lastId;
		if (!TextUtils.isEmpty(lastId)) {
			params.addParam("lastid", lastId);
		}
		HttpClient2.instance.request(url, params, new RequestCallback2() {

			@Override
			public void onErrorExt(Bundle data) {

			}

			@Override
			public void onFinish(Bundle data) {
				// Hides the progress bar that onStart showed and resets the list's refresh state.
				listView.resetRefresh();
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onStart(Bundle data) {
				super.onStart(data);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccessExt(Bundle data, String responseString) {
				// A response for a page that no longer follows the current list is dropped.
				if (!TextUtils.equals(requestLastId, lastId)) {
					return;
				}
				TopicJsonData dat = new TopicJsonData(responseString);

				// Only status 0 changes the screen; any other status leaves the list, cursor and
				// header as they were.
				if (dat.getStatus() == 0) {
					final BarEntity bar = dat.getTopicDataEntity().getBar();
					//显示HeadView
					if (TextUtils.isEmpty(bar.getDescribeUrl())) {
						headView.setMoreIconVisible(false);
					} else {
						headView.setMoreIconVisible(true);
						headView.setOnClickListener(new ClickTracker.TrackedClickListener(new String[] { "SQZSQCDetailAty-SQSimpleHeadView" }) {
							@Override
							public void onClick(View v) {
								super.onClick(v);
								Bundle data = new Bundle();
								data.putString("key_title", bar.getBarName());
								data.putString("key_url", bar.getDescribeUrl());
								startWebPage(data);
							}
						});
					}

					headView.setData(bar);
					headView.bindData();

					// An empty cursor marks a first page, so earlier rows and the pinned count are
					// dropped before adding. Example: 2 pinned and 10 normal topics give 12 rows
					// with topCount 2, so positions 0 and 1 use the pinned row type; a next page
					// of 10 normal topics makes 22 rows.
					if (TextUtils.isEmpty(lastId)) {
						topics.clear();
						adapter.setTopCount(0);
					}
					TopicDataEntity topicData = dat.getTopicDataEntity();
					ArrayList<TopicEntity> tops = topicData.getTopTopics();
					ArrayList<TopicEntity> noms = topicData.getTopics();
					// Pinned topics go first so that positions below topCount use the pinned row
					// type. When a later page has none, topCount keeps its earlier value.
					if (!ListUtils.isEmpty(tops)) {
						topics.addAll(tops);
						adapter.setTopCount(tops.size());
					}
					topics.addAll(noms);

					BarEntity barEntity = dat.getTopicDataEntity().getBar();

					// Stores the bar's view and topic counts in CounterCache under its barId,
					// creating the entry when none exists.
					if (barEntity != null) {
						CounterCache.ReplyInfo replyInfo = CounterCache.ReplyInfo.get(barEntity.getBarId());
						if (replyInfo != null) {
							replyInfo.viewCount = barEntity.getViewCount();
							replyInfo.topicCount = barEntity.getTopicCount();
						} else {
							replyInfo = new CounterCache.ReplyInfo();
							replyInfo.viewCount = barEntity.getViewCount();
							replyInfo.topicCount = barEntity.getTopicCount();
							CounterCache.ReplyInfo.put(barEntity.getBarId(), replyInfo);
						}
					}

					// Every topic in the list, not just this page, has its view and reply counts
					// written to CounterCache under its topicId, adding entries that are missing.
					if (!ListUtils.isEmpty(topics)) {
						for (TopicEntity topic : topics) {
							String topicId = topic.getTopicId();
							CounterCache.ReplyInfo replyInfo = CounterCache.ReplyInfo.get(topicId);
							if (replyInfo != null) {
								replyInfo.viewCount = topic.getViewCount();
								replyInfo.replyCount = topic.getReplyCount();
							} else {
								replyInfo = new CounterCache.ReplyInfo();
								replyInfo.viewCount = topic.getViewCount();
								replyInfo.replyCount = topic.getReplyCount();
								CounterCache.ReplyInfo.put(topicId, replyInfo);
							}
						}
					}

					// Replaced on each accepted response; it drives the title and the reply
					// button's extras.
					SQZSQCDetailAty.this.barEntity = topicData.getBar();
					if (SQZSQCDetailAty.this.barEntity != null) {
						titleBar.setTitle(SQZSQCDetailAty.this.barEntity.getBarName());
					}

					// 更新加载起始位置
					lastId = dat.lastId;
					boolean hasNextPage = dat.hasNextPage;
					listView.setLoading(hasNextPage);

					adapter.notifyDataSetChanged();
				}

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only requestCode 1 together with resultCode 1 reloads from the first page; other results
		// are ignored.
		if (1 == requestCode && 1 == resultCode) {
			// 成功后刷新数据
			refresh();
		}
	}

	/**
	 * Renders topics with two row types: positions below topCount use TopicTopView, the rest
	 * TopicView.
	 */
	private final class TopicListAdapter extends BaseAdapter {

		private Context context;
		private int topCount;

		public TopicListAdapter(Context c) {
			context = c;

		}

		public void setTopCount(int topCount) {
			this.topCount = topCount;
		}

		@Override
		public int getCount() {
			return topics.size();
		}

		@Override
		public Object getItem(int position) {
			return topics.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			if (position < topCount) {
				return 0;
			}
			return 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			TopicTopView topTopView = null;
			TopicView topicView = null;
			// A view is built only when none is offered for recycling; because getViewTypeCount
			// and getItemViewType report the type, a recycled convertView already has the class
			// matching this position, so the casts below hold.
			if (convertView == null) {
				switch (type) {
				case 0:
					topTopView = new TopicTopView(getApplicationContext());
					convertView = topTopView;
					break;

				case 1:
					topicView = new TopicView(getApplicationContext());
					// Normal rows hide their from field, and onFromClick below does nothing.
					topicView.setTopicFromVisible(false);
					convertView = topicView;
					break;
				}
			} else {
				switch (type) {
				case 0:
					topTopView = (TopicTopView) convertView;
					break;

				case 1:
					topicView = (TopicView) convertView;
					break;
				}
			}
			// Listeners are set again on every bind and capture this position's item, so a
			// recycled view acts on the topic it currently shows.
			final TopicEntity item = (TopicEntity) getItem(position);
			// 装入数据
			switch (type) {
			case 0:
				topTopView.setData(item);
				topTopView.setOnTopicTopViewListener(new TopicTopView.OnTopicTopViewListener() {

					@Override
					public void onTopItemClick() {
						// Pinned, content and reply clicks all open the thread with the item's
						// topicType, barType and barId.
						Navigator.openThreadDetail(context, item.getTopicType(), item.getBarType(), item.getBarId());
					}
				});
				topTopView.refresh();
				break;

			case 1:
				topicView.setData(item);
				topicView.setOnTopicViewListener(new TopicView.OnTopicViewListener() {
					@Override
					public void onHeaderClick() {
						AuthorEntity author = item.getAuthor();
						// The author page opens only when the topic carries an author.
						if (author != null) {
							Navigator.openUserInfo(context, author.getUserId());
						}
					}

					@Override
					public void onContentClick() {
						Navigator.openThreadDetail(context, item.getTopicType(), item.getBarType(), item.getBarId());
					}

					@Override
					public void onReplyClick() {
						Navigator.openThreadDetail(context, item.getTopicType(), item.getBarType(), item.getBarId());
					}

					@Override
					public void onFromClick() {
					}

					@Override
					public void onRewordClick(int rewordRate, int rewordPrice) {
						Navigator.awardTopic(context, item.getTopicId(), rewordRate, rewordPrice);
					}
				});
				topicView.bindData();
				break;
			}

			return convertView;
		}

	}

}
