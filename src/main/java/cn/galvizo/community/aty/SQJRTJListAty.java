/*
 * Shows a paged list of recommended topics in a pull-to-refresh list. initBlock builds the title
 * bar, list and adapter, and initData starts the first load. loadTopics sends the paging cursor
 * lastId when it has one and fills the shared topicList from each successful response. A response
 * with an empty cursor replaces the list, and one with a cursor is appended to it. TopicAdapter
 * renders topicList as TopicView rows whose clicks open the topic's detail, its source or the
 * author's page.
 */
package cn.galvizo.community.aty;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.galvizo.HttpClient2;
import cn.galvizo.Navigator;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.community.data.AuthorEntity;
import cn.galvizo.community.data.JRTJJsonData;
import cn.galvizo.community.data.TopicEntity;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.TopicView;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes.ThemeAttr;
import cn.galvizo.utils.ThemeRes.ThemeBorderColor;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class SQJRTJListAty extends BaseAty {

	private ArrayList<TopicEntity> topicList;
	private YMRefreshListView listView;

	private CTitleBar titleBar;

	private TopicAdapter adapter;

	@Override
	public void initBlock() {
		setContentView(R.layout.activity_sq_jrtj_list);
		titleBar = (CTitleBar) findViewById(R.id.titleBar);
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeAttr.backIcon));
		titleBar.setTitle("今日推荐");
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int id) {
				switch (id) {
				case 0:
					finish();
					break;
				default:
					break;
				}
			}
		});

		topicList = new ArrayList<TopicEntity>();
		listView = (YMRefreshListView) findViewById(R.id.listView);
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

			@Override
			public void onScrolled(int scrollState) {
			}

			@Override
			public void onRefresh() {
				// Clearing the cursor makes the next successful response replace topicList instead
				// of appending to it.
				lastId = "";
				loadTopics();
			}

			@Override
			public void onLoadMore() {
				loadTopics();
			}
		});

		adapter = new TopicAdapter(this);
		listView.setAdapter(adapter);
	}

	/**
	 * Paging cursor that the server returns with each page. It starts as null, and
	 * TextUtils.isEmpty treats null like "", so the first load sends no lastid and is treated as
	 * the first page.
	 */
	String lastId;

	@Override
	public void initData() {
		super.initData();

		loadTopics();
	}

	@Override
	protected void applyTheme() {
		findViewById(R.id.rootView)
				.setBackgroundColor(
						ThemeUtils.getColor(this,
								ThemeBorderColor.listBackground));
	}

	final void loadTopics() {
		String url = "http://community.example/bbs/home/jrtj";
		url = YMUser.instance.appendDoubleInfo(url);

		RequestParams params = YMPackage.createHeader(YMUser.instance);
		if (!TextUtils.isEmpty(lastId)) {
			params.addParam("lastid", lastId);
		}
		HttpClient2.instance.request(url, params, new RequestCallback2() {
			@Override
			public void onStart(Bundle bundle) {
				super.onStart(bundle);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccessExt(Bundle bundle, String response) {
				JRTJJsonData data = new JRTJJsonData(response);
				if (data.getStatus() == 0) {
					// lastId is read when the response arrives, so an empty cursor here marks a
					// first-page load whose rows replace the old ones.
					if (TextUtils.isEmpty(lastId)) {
						topicList.clear();
					}
					ArrayList<TopicEntity> list = data.getDataList();
					if (!ListUtils.isEmpty(list)) {
						topicList.addAll(list);
					}
					// The server's cursor becomes the start of the next onLoadMore request.
					// hasNextPage tells the list whether further loading is still offered.
					lastId = data.lastId;
					boolean hasMore = data.hasNextPage;
					listView.setLoading(hasMore);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onErrorExt(Bundle bundle) {

			}

			@Override
			public void onFinish(Bundle bundle) {
				// Undoes onStart by hiding the progress bar, and ends the list's refresh or
				// load-more state.
				super.onFinish(bundle);
				listView.resetRefresh();
				titleBar.getProgressBar().setVisibility(View.GONE);
			}
		});
	}

	private final class TopicAdapter extends BaseAdapter {

		private Context context;

		public TopicAdapter(Context context) {
			this.context = context;
		}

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
			// A TopicView is created and configured only when there is no recycled row. Recycled
			// rows keep these display settings, so only the data is rebound below.
			if (convertView == null) {
				TopicView item = new TopicView(getApplicationContext());
				item.setItemBottomViewVisible(false);
				item.setItemMarginVisible(false);
				item.setTagsViewVisible(false);
				item.setDividerWithText(true);
				item.setDividerTopVisible(false);
				item.setDividerBottomVisible(false);
				convertView = item;
			}

			final TopicView item = (TopicView) convertView;
			final TopicEntity topic = (TopicEntity) getItem(position);
			item.setData(topic);
			// The listener is replaced on every bind so that its clicks refer to this row's topic
			// and not a topic from an earlier use of the view.
			item.setOnTopicViewListener(new TopicView.OnTopicViewListener() {

				@Override
				public void onContentClick() {
					Navigator.openTopicDetail(context,
							topic.getDetailId(), topic.getTitle(),
							topic.getDetailType());
				}

				@Override
				public void onRewordClick(int layoutId, int position) {
				}

				@Override
				public void onFromClick() {
					Navigator.openTopicSource(context, topic);
				}

				@Override
				public void onReplyClick() {
				}

				@Override
				public void onHeaderClick() {
					// Any exception from the member-type lookup leaves type at -1, which then
					// opens the author's own user id.
					int type = -1;
					try {
						type = Navigator.memberTypeMap.get(topic.getUserType());
					} catch (Exception e) {
						type = -1;
					}
					final AuthorEntity author = topic.getAuthor();
					if (author != null) {
						// 会员类型
						String uid = "";
						// For member type 1 the analyst id is opened instead of the author's user
						// id. Nothing happens when the topic has no author.
						if (type == 1) {
							uid = topic.getAnalystId();
						} else {
							uid = author.getUserId();
						}
						Navigator.openUserPage(context,
								uid);
					}
				}
			});

			item.bindData();
			return convertView;
		}
	}
}
