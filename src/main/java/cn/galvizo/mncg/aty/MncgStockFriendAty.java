/*
 * Shows one user's topic feed for the simulated-trading community, fetched page by page from the
 * PracticeTopics endpoint into a pull-to-refresh list with a profile header and a bottom posting
 * bar. Paging state is shared by three triggers: onResume and pull-to-refresh reset the cursor and
 * set refreshing so the next reply replaces the list, and binding the last row loads the next page
 * in append mode. Each successful reply also fills author, userId, barId, barType, wordsLimit and
 * topicType. The header clicks and the bottom bar read those fields, so they act on the latest
 * loaded bar.
 */
package cn.galvizo.mncg.aty;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.Navigator;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.community.aty.SQAtMeListAty;
import cn.galvizo.community.data.AuthorEntity;
import cn.galvizo.community.data.BarEntity;
import cn.galvizo.community.data.FollowEntity;
import cn.galvizo.community.data.FollowJsonData;
import cn.galvizo.community.data.TipEntity;
import cn.galvizo.community.data.TopicEntity;
import cn.galvizo.community.data.TopicJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.MengYouQuanHeadView;
import cn.galvizo.std.view.TopicView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.user.YMUser;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 炒股圈
 * */
public class MncgStockFriendAty extends BaseAty {
    /**
     * Both stay at -1 until a reply supplies them; at -1 the bottom bar adds neither contentLimit
     * nor hasTitle to its bundle.
     */
    int wordsLimit = -1;
    int topicType = -1;
	MengYouQuanHeadView headView;
	AuthorEntity author;// 头部作者
	/**
	 * Comes from the intent extra. If it is empty when follow is clicked, it falls back to userId
	 * from the latest reply, and it is cleared after every follow request.
	 */
	String followUserId = "";
	String userId = ""; // 当前栏目的UserId(TA的或者我的)
	String barId = "";
	String barType = "";
	/**
	 * Paging cursor sent as lastid; the empty string asks for the first page, and each successful
	 * status-0 reply overwrites it.
	 */
	String lastId = "";
	String postToken = "";
	/**
	 * Stays null unless the intent carried a non-empty postToken; loadTopics then sends an empty
	 * userToken.
	 */
	private String encodedPostToken = null;
	/**
	 * Taken from each reply. getView clears it before requesting the next page, so binding the
	 * last row again cannot start a second page request.
	 */
	private boolean hasNextPage = false;
	/**
	 * True means the next successful reply replaces the topics; false means it is appended.
	 */
	boolean refreshing = false;

	PullToRefreshListView refreshListView = null;
	CTitleBar titleBar = null;
	private RelativeLayout friendsLayout = null;
	private ListView listView = null;
	private View emptyView = null;
	private ArrayList<TopicEntity> topics = null;

	TopicAdapter adapter = null;

	@Override
	public void initBlock() {
		setContentView(R.layout.aty_mncg_stock_friend);

		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_mncg_stock_friend);
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull always restarts from the first page and replaces the current list.
				lastId = "";
				refreshing = true;
				refreshView.setRefreshing();
				loadTopics();
			}
		});

		listView = refreshListView.getRefreshableView();
		// A transparent selector and a zero divider height keep rows free of press highlights and
		// separators.
		listView.setSelector(new ColorDrawable(0));
		listView.setCacheColorHint(0x0000);
		listView.setDividerHeight(0);
		listView.setDivider(null);

		headView = new MengYouQuanHeadView(this);
		headView.setFirstLabelStr("炒股粉丝");
		headView.setSecondLabelStr("炒股关注");
		DeviceUtil.getInstance();
		int padding = DeviceUtil.dp2px(this, 4f);
		headView.setPadding(0, 0, 0, padding);
		headView.setOnMengYouQuanHeadClickListener(new MengYouQuanHeadView.OnHeadClickListener() {
			@Override
			public void onThirdViewClick() {
				Analytics.onEvent("MncgStockFriendAty-third", "");
				// Does nothing until a reply has set author; teachers open a web page keyed by
				// their user id, and anyone else opens the at-me list.
				if (author != null) {
					if (author.isTeacher()) {
						String url = "http://community.example/bbs/htmls/teacher.html?userid=" + author.getUserId();
						Bundle args = new Bundle();
						args.putString("key_url", url);
						startWebPage(args);
					} else {
						Intent intent = new Intent(MncgStockFriendAty.this, SQAtMeListAty.class);
						MncgStockFriendAty.this.startActivityForResult(intent, 4);
					}
				}
			}

			@Override
			public void onMncgViewClick() {

			}

			@Override
			public void onFollowViewClick() {
				Analytics.onEvent("MncgStockFriendAty-second", "");
				Bundle args = new Bundle();
				args.putInt("followOrFans", 0);
				args.putString("postToken", postToken);
				Intent intent = new Intent(MncgStockFriendAty.this, MncgFansListAty.class);
				intent.putExtras(args);
				startActivity(intent);
			}

			@Override
			public void onFansViewClick() {
				Analytics.onEvent("MncgStockFriendAty-first", "");
				Bundle args = new Bundle();
				args.putInt("followOrFans", 1);
				args.putString("postToken", postToken);
				Intent intent = new Intent(MncgStockFriendAty.this, MncgFansListAty.class);
				intent.putExtras(args);
				startActivity(intent);
			}

			@Override
			public void onAddFocusClick() {
				Analytics.onEvent("MncgStockFriendAty-guanzhu", "");
				// Example: opened without a followUserId extra, the follow targets userId from the
				// last reply; the clear at the end of this method makes later clicks fall back the
				// same way.
				if (TextUtils.isEmpty(followUserId)) {
					followUserId = userId;
				}
				// 关注的URL

				String url = "http://community.example/bbs/my/follow?userId=" + followUserId;
				url = YMUser.appendDoubleInfo(url);

				RequestParams params = YMPackage.createHeader(YMUser.instance);
				params.addParam("zoneId", "112");

				HttpClient2.requester.get(url, params, new RequestCallback2() {
					@Override
					public void onStart(Bundle args) {
						super.onStart(args);
						titleBar.getProgressBar().setVisibility(View.VISIBLE);
					}

					@Override
					public void onFinish(Bundle args) {
						super.onFinish(args);
						titleBar.getProgressBar().setVisibility(View.GONE);
					}

					@Override
					public void onSuccessExt(Bundle args, String responseBody) {
						FollowJsonData jsonData = new FollowJsonData(responseBody);
						FollowEntity entity = jsonData.getFollowEntity();
						// The header gets both the followed user id and the new state from the
						// reply, not from local fields.
						boolean success = entity.isFollowed();
						if (headView != null) {
							headView.setFollowState(entity.getFollowUserId(), success);
						}

						// This resets the cursor and sets replace mode without calling loadTopics.
						// The empty lastId also blocks the end-of-list trigger, so only onResume
						// or a pull loads the list again.
						lastId = "";
						refreshing = true;
						if (refreshListView != null) {
							refreshListView.onRefreshComplete();
						}
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					};

					@Override
					public void onErrorExt(Bundle args) {
						if (refreshListView != null) {
							refreshListView.onRefreshComplete();
						}
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					};
				});

				// Runs as soon as the request is issued, not from its callbacks.
				followUserId = "";
			}

		});
		// The header is added before setAdapter, which older Android versions require for header
		// views.
		listView.addHeaderView(headView);// 添加头部

		adapter = new TopicAdapter(this);
		listView.setAdapter(adapter);

		friendsLayout = (RelativeLayout) findViewById(R.id.myself_friends_rel);
		friendsLayout.setOnClickListener(new ClickTracker.TrackedClickListener("MncgStockFriendAty-myself_friends_rel") {
			@Override
			public void onClick(View v) {
				super.onClick(v);

				Bundle args = new Bundle();
				args.putString("barId", barId);
				args.putString("barType", barType);
				// When the reply's topic type is 12, the opened bundle is asked to show a title
				// field.
				if (topicType == 12) {
					args.putBoolean("hasTitle", true);
				}
				if (wordsLimit > 0) {
					args.putInt("contentLimit", wordsLimit);
				}
				Navigator.openBundle(MncgStockFriendAty.this, args);
			}
		});

		// Inflated without a parent and attached as a list footer only when the bar reports zero
		// topics.
		emptyView = getLayoutInflater().inflate(R.layout.sq_empty_page, null);

		titleBar = (CTitleBar) findViewById(R.id.hq_titlebar);
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.ic_back));
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int button) {
				switch (button) {
					case 0:
						finish();
						break;
					default:
						break;
				}
			}
		});

		findViewById(R.id.ll_mncg_stock_friend).setBackgroundColor(
				ThemeUtils.getColor(getApplicationContext(), ThemeRes.ReplyColorKeys.pageBackground));

		// 初始化上拉刷新加载框
		refreshListView.getLoadingLayoutProxy().setLoadingDrawable(
				ThemeUtils.getDrawable(this, ThemeRes.DrawableIds.loading));

		// 初始化底部我的好友圈
		friendsLayout.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.ReplyColorKeys.bottomBarBackground));
		friendsLayout.findViewById(R.id.view_one_verc).setBackgroundColor(
				ThemeUtils.getColor(getApplicationContext(), ThemeRes.ReplyColorKeys.dividerColor));
		friendsLayout.findViewById(R.id.view_three_verc).setBackgroundColor(
				ThemeUtils.getColor(getApplicationContext(), ThemeRes.ReplyColorKeys.dividerColor));
		friendsLayout.findViewById(R.id.view_two_horiz).setBackgroundColor(
				ThemeUtils.getColor(getApplicationContext(), ThemeRes.ReplyColorKeys.dividerColor));

		friendsLayout.findViewById(R.id.gray_one_txt).setBackgroundColor(
				ThemeUtils.getColor(getApplicationContext(), ThemeRes.ReplyColorKeys.grayBlockColor));
		friendsLayout.findViewById(R.id.white_two_txt).setBackgroundColor(
				ThemeUtils.getColor(getApplicationContext(), ThemeRes.ReplyColorKeys.whiteBlockColor));
	}

	@Override
	public void initData() {
		// Both extras are optional; without postToken the feed request carries an empty userToken.
		Bundle args = getIntent().getExtras();
		if (args != null) {
			if (args.containsKey("postToken")) {
				postToken = args.getString("postToken");
			}

			if (!TextUtils.isEmpty(postToken)) {
				// The token is URL-encoded once here because loadTopics concatenates it straight
				// into the query string.
				encodedPostToken = URLEncoder.encode(postToken);
			}

			if (args.containsKey("followUserId")) {
				followUserId = args.getString("followUserId");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the foreground reloads the first page and replaces the list, so edits
		// made on other screens show up.
		refreshing = true;
		lastId = "";
		loadTopics();
	}

	/**
	 * Builds the GET-style query with the token, cursor and current simulated account zone,
	 * appends the user info and posts it. Replies are merged into topics according to refreshing.
	 */
	final void loadTopics() {
		String url;
		if (!TextUtils.isEmpty(encodedPostToken)) {
			url = "https://community.example/bbs/my/PracticeTopics?userToken=" + encodedPostToken + "&lastid="
					+ lastId + "&zoneid=" + YMUser.instance.currentMncgAccount.zoneId;
		} else {
			url = "https://community.example/bbs/my/PracticeTopics?userToken=" + "&lastid=" + lastId
					+ "&zoneid=" + YMUser.instance.currentMncgAccount.zoneId;
		}
		url = YMUser.appendDoubleInfo(url);

		RequestParams params = YMPackage.createHeader(YMUser.instance);

		HttpClient2.requester.post(url, params, new RequestCallback2() {
			@Override
			public void onStart(Bundle args) {
				super.onStart(args);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle args) {
				super.onFinish(args);
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onSuccessExt(Bundle args, String responseBody) {
				TopicJsonData jsonData = new TopicJsonData(responseBody);
				// Status 0 is the success case; any other status only shows the server message, if
				// it has one.
				if (jsonData.getStatus() == 0) {
					// 设置头部数据
					BarEntity barEntity = jsonData.getTopicDataEntity().getBarEntity();
					if (barEntity != null) {
						AuthorEntity authorEntity = barEntity.getAuthor();
						author = authorEntity;
						if (author != null) {
							// The title depends only on whether the reply's author is the current
							// user.
							if (author.isSelf()) {
								titleBar.setTitle("我的股友汇");
							} else {
								titleBar.setTitle("Ta的股友汇");
							}
						}
					}
					headView.setData(jsonData.getTopicDataEntity());

					// 设置barId、userId
					BarEntity barEnt = jsonData.getTopicDataEntity().getBarEntity();
					if (barEnt != null) {
						if (friendsLayout != null) {
							// The bottom posting bar is shown only when the bar allows posting.
							if (barEnt.isAllowPost()) {
								friendsLayout.setVisibility(View.VISIBLE);
							} else {
								friendsLayout.setVisibility(View.GONE);
							}
						}
						userId = barEnt.getUserId();
						barId = barEnt.getBarId();
						// Concatenating "" turns the numeric bar type into the string form the
						// bottom bar's bundle uses.
						barType = barEnt.getBarType() + "";

						wordsLimit = barEnt.getWordsLimit();
						topicType = barEnt.getTopicType();

					}

					// 设置列表数据
					ArrayList<TopicEntity> newTopics = jsonData.getTopicDataEntity().getTopicList();
					if (!ListUtils.isEmpty(newTopics)) {
						// The first non-empty reply is adopted as the list object itself. Later
						// replies clear it in replace mode and then append. Example: with 40
						// loaded, a pull returning 20 leaves 20, and a page load returning 20
						// gives 60.
						if (topics == null) {
							topics = newTopics;
						} else {
							if (refreshing) {
								topics.clear();
							}
							topics.addAll(newTopics);
						}
						// Any non-empty reply drops a footer left over from an earlier empty
						// state.
						listView.removeFooterView(emptyView);
					} else {
						// An empty reply on refresh clears the list; an empty reply while paging
						// keeps what is already loaded.
						if (refreshing && topics != null) {
							topics.clear();
						}
						BarEntity barEntity2 = jsonData.getTopicDataEntity().getBarEntity();
						// The empty page is shown only when the bar's topic count is exactly the
						// string "0".
						if (emptyView != null && barEntity2 != null && "0".equals(barEntity2.getTopicCount())) {
							DisplayMetrics dm = getResources().getDisplayMetrics();
							int h = dm.heightPixels;
							// Example: on a screen 1920 px tall, the empty view gets 240 px of
							// padding above and below.
							emptyView.setPadding(0, h / 8, 0, h / 8);
							TextView emptyTv = (TextView) emptyView.findViewById(R.id.sq_empty_text);
							emptyTv.setTextColor(ThemeUtils.getColor(MncgStockFriendAty.this, ThemeRes.ColorAttrs2.emptyTextColor));
							ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.empty_img);
							emptyIv.setImageResource(ThemeUtils.getResId(ThemeRes.EmptyPageDrawables.emptyImage));
							emptyTv.setTextSize(18f);

							TipEntity tip = jsonData.getTipEntity();
							if (tip != null) {
								// A positive score appends it in orange with the coin label after
								// the tip text. Otherwise the tip text is used, and if there is
								// none, the default empty message.
								if (tip.getScore() > 0) {
									emptyTv.setText(Html.fromHtml(tip.getTipText() + "<font color=#ff9735>"
											+ tip.getScore() + "金币</font>..."));
								} else if (!TextUtils.isEmpty(tip.getTipText())) {
									emptyTv.setText(Html.fromHtml(tip.getTipText()));
								} else {
									emptyTv.setText("此地空空如也...");
								}
							} else {
								emptyTv.setText("此地空空如也...");
							}


							// Removing before adding keeps repeated empty replies from stacking
							// several footers.
							if (listView != null && emptyView != null) {
								listView.removeFooterView(emptyView);
							}
							listView.addFooterView(emptyView);
						}
					}

					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}

					// The cursor and the next-page flag come only from status-0 replies; failures
					// keep the previous values.
					lastId = jsonData.lastId + "";
					hasNextPage = jsonData.hasNextPage;
				} else {
					if (!TextUtils.isEmpty(jsonData.getMessage())) {
						showTip(jsonData.getMessage());
					}
				}

				// The pull indicator is stopped and the list redrawn whatever the reply status.
				if (refreshListView != null) {
					refreshListView.onRefreshComplete();
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onErrorExt(Bundle args) {
				if (refreshListView != null) {
					refreshListView.onRefreshComplete();
				}

				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});

	}

	/**
	 * Reads the activity's topics list directly and starts the next page load itself when the last
	 * row is bound.
	 */
	private final class TopicAdapter extends BaseAdapter {
		private Context context;

		public TopicAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return topics != null ? topics.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Only reached while getCount is positive, which requires topics to be non-null.
			return topics.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TopicView topicView = null;
			if (convertView == null) {
				// Rows are built with the application context, while the click handlers navigate
				// with the activity context passed to the adapter.
				topicView = new TopicView(getApplicationContext());
			} else {
				topicView = (TopicView) convertView;
			}
			final TopicEntity topic = (TopicEntity) getItem(position);
			topicView.setData(topic);
			// The listener is replaced on every bind so that a recycled row acts on the topic it
			// now shows.
			topicView.setOnTopicViewListener(new TopicView.OnTopicViewListener() {
				@Override
				public void onContentClick() {
					Navigator.openTopicInBar(context, topic.getBarId(), topic.getTopicId(),
							topic.getBarType());
				}

				@Override
				public void onHeaderClick() {
					int type;
					try {
						// Any exception from the lookup leaves type at -1, so the header click
						// falls back to the author's user id.
						type = Navigator.typeMap.get(topic.getTypeKey());
					} catch (Exception e) {
						type = -1;
					}
					AuthorEntity entity = topic.getAuthor();
					if (entity != null) {
						// For type 1 the topic URL is opened; for any other type, the author's
						// user id.
						String uid = type == 1 ? topic.getTopicUrl() : entity.getUserId();
						Navigator.openUrl(context, uid);
					}
				};

				@Override
				public void onRewordClick(int x, int y) {
					Navigator.openReword(context, topic.getPostId(), x, y);
				}

				@Override
				public void onFromClick() {
					Navigator.openTopic(context, topic);
				}

				@Override
				public void onReplyClick() {
					Navigator.openTopicInBar(context, topic.getBarId(), topic.getTopicId(),
							topic.getBarType());
				}
			});
			topicView.bindData();

			// 加载下一页
			if (getCount() - 1 == position && hasNextPage && !TextUtils.isEmpty(lastId)) {
				refreshing = false;
				hasNextPage = false;
				loadTopics();
			}

			return topicView;
		}
	}

}
