/*
 * Lists the posts in which the current user is mentioned. loadData fetches one page from the
 * community service, using lastId as the paging cursor. An empty lastId asks for the first page
 * and replaces the list; otherwise the new page is appended. The adapter reads topicList directly,
 * and notifyDataSetChanged after each successful load keeps the two in step.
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
import cn.galvizo.community.data.AtMeEntry;
import cn.galvizo.community.data.AtMeListJsonData;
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

/**
 * “@我的”：提到当前用户的帖子列表，下拉刷新、上拉加载更多（按 lastid 翻页）。
 */
public class SQAtMeListAty extends BaseAty {

	private final ArrayList<TopicEntity> topicList = new ArrayList<TopicEntity>();
	private YMRefreshListView listView;
	private CTitleBar titleBar;
	private AtMeListAdapter adapter;

	/**
	 * Paging cursor. It is empty before the first load and is replaced by the server's lastId
	 * after each successful response.
	 */
	String lastId = "";

	@Override
	public void initBlock() {
		setContentView(R.layout.activity_sq_jrtj_list);
		titleBar = (CTitleBar) findViewById(R.id.titleBar);
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeAttr.backIcon));
		titleBar.setTitle("@我的");
		titleBar.setOnClickListener(new AtMeTitleClickListener(this));

		listView = (YMRefreshListView) findViewById(R.id.listView);
		listView.setRefreshListener(new AtMeRefreshListener(this));
		adapter = new AtMeListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		super.initData();
		loadData();
	}

	@Override
	protected void applyTheme() {
		findViewById(R.id.rootView).setBackgroundColor(
				ThemeUtils.getColor(this, ThemeBorderColor.listBackground));
	}

	final void loadData() {
		String url = "http://community.example/bbs/my/atme";
		url = YMUser.instance.appendDoubleInfo(url);

		RequestParams params = YMPackage.createHeader(YMUser.instance);
		// The lastid parameter is sent only when a cursor is held, so an empty cursor requests the
		// start of the list.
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
				AtMeListJsonData data = new AtMeListJsonData(response);
				// Only status 0 changes anything. Any other status leaves topicList, lastId and
				// the adapter untouched.
				if (data.getStatus() == 0) {
					// lastId is read here, when the response arrives, so a first-page response
					// clears the old list before adding its entries.
					if (TextUtils.isEmpty(lastId)) {
						topicList.clear();
					}
					ArrayList<AtMeEntry> list = data.getAtMeList();
					if (!ListUtils.isEmpty(list)) {
						for (AtMeEntry entry : list) {
							topicList.add(entry.getTopic());
						}
					}
					// An empty lastId from the server makes the next load start over from the
					// first page.
					lastId = data.lastId;
					// The server's hasNextPage flag is passed to setLoading.
					listView.setLoading(data.hasNextPage);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onErrorExt(Bundle bundle) {
			}

			@Override
			public void onFinish(Bundle bundle) {
				super.onFinish(bundle);
				// The refresh state is reset and the progress bar hidden once the request
				// finishes.
				listView.resetRefresh();
				titleBar.getProgressBar().setVisibility(View.GONE);
			}
		});
	}

	final class AtMeListAdapter extends BaseAdapter {

		final Context aty;

		AtMeListAdapter(Context context) {
			aty = context;
		}

		@Override
		public int getCount() {
			// The count comes from the same list that loadData fills, so it changes only after a
			// successful load.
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
			// A new TopicView is built only when no recycled view is given. The hidden sections
			// are set once here, and recycled rows keep those settings.
			if (convertView == null) {
				TopicView item = new TopicView(aty);
				item.setItemBottomViewVisible(false);
				item.setItemMarginVisible(false);
				item.setTagsViewVisible(false);
				item.setDividerTopVisible(false);
				convertView = item;
			}
			final TopicView item = (TopicView) convertView;
			final TopicEntity topic = (TopicEntity) getItem(position);
			item.setData(topic);
			// A single listener serves both the row click and the content click, so both act the
			// same way for this topic.
			final AtMeItemClickListener click = new AtMeItemClickListener(this,
					new String[] { "SQAtMeListAty-item" }, topic);
			item.setOnClickListener(click);
			item.setOnTopicViewListener(new TopicView.OnTopicViewListener() {
				@Override
				public void onHeaderClick() {
				}

				@Override
				public void onFromClick() {
					Navigator.openTopicSource(aty, topic);
				}

				@Override
				public void onContentClick() {
					click.onClick(item);
				}

				@Override
				public void onReplyClick() {
				}

				@Override
				public void onRewordClick(int position, int starCount) {
				}
			});
			// bindData runs after the data and listeners are set, once per getView call.
			item.bindData();
			return convertView;
		}
	}
}
