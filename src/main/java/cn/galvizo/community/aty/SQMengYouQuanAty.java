/*
 * Shows one user's circle page: a header with circle and author data, a paged topic list, a post
 * box, and an empty-page footer. initData reads userId and the anonymous-access flag from the
 * intent extras. It then either sends an anonymous user to login (request 404) or calls refresh.
 * refresh clears the lastId cursor before loadFansTopics. Each response is checked against the
 * cursor it was sent with, so pages that are out of date are dropped. A successful response
 * updates barEntity, the header, the title, the post box, the ReplyCache counts and topicList. A
 * SyncEvent of type 0, and the results of child screens, trigger refresh. The EventBus
 * registration made in initBlock is undone in onDestroy.
 */
package cn.galvizo.community.aty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.HttpClient2;
import cn.galvizo.Navigator;
import cn.galvizo.ReplyCache;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.SyncEvent;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.community.data.AuthorEntity;
import cn.galvizo.community.data.BarEntity;
import cn.galvizo.community.data.FollowEntity;
import cn.galvizo.community.data.FollowJsonData;
import cn.galvizo.community.data.TipEntity;
import cn.galvizo.community.data.TopicDataEntity;
import cn.galvizo.community.data.TopicEntity;
import cn.galvizo.community.data.TopicJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.MengYouQuanHeadView;
import cn.galvizo.std.view.TopicView;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ActivityCleaner;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes.ColorAttrs2;
import cn.galvizo.utils.ThemeRes.DrawableAttrs;
import cn.galvizo.utils.ThemeRes.DrawableIds;
import cn.galvizo.utils.ThemeRes.ThemeAttr;
import cn.galvizo.utils.ThemeRes.ThemeStateAttrs;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.ReplyTopicView;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的圈子页面
 * 
 */
public class SQMengYouQuanAty extends BaseAty {

	private ArrayList<TopicEntity> topicList;
	private YMRefreshListView listView;
	CTitleBar titleBar;
	private TopicAdapter adapter;
	MengYouQuanHeadView headView;
	private LinearLayout emptyView;
	private TextView emptyText;

	private ActivityCleaner lifecycleHelper;
	/**
	 * Defaults to true. The extra "allowShowByAnonymous" set to false makes initData require a
	 * non-anonymous login first.
	 */
	private boolean allowShowByAnonymous = true;

	private ReplyTopicView replyView;

	/**
	 * Comes from the "userId" extra. It is overwritten with the circle's user id when the loaded
	 * author is a teacher.
	 */
	String userId;

	/**
	 * Circle data from the most recent successful response. It stays null until the first load
	 * succeeds, which is why the header and reply handlers check it.
	 */
	BarEntity barEntity;

	@Override
	public void initBlock() {
		// Registration must be paired with the unregister in onDestroy, or the bus keeps
		// delivering events to a destroyed activity.
		EventBus.getDefault().register(this);
		lifecycleHelper = new ActivityCleaner(this);

		setContentView(R.layout.activity_meng_you_quan);
		titleBar = (CTitleBar) findViewById(R.id.titleBar);
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeAttr.backIcon));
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
				refresh();
			}

			@Override
			public void onLoadMore() {
				loadFansTopics();
			}
		});

		headView = new MengYouQuanHeadView(this);
		int padding = DeviceUtil.getInstance().dp2px(this, 4);
		headView.setPadding(0, 0, 0, padding);
		headView.setOnMengYouQuanHeadClickListener(new MengYouQuanHeadView.OnHeadClickListener() {

			@Override
			public void onThirdViewClick() {
				// Before the first successful load there is no author to decide between the two
				// targets, so the click is ignored.
				if (barEntity == null) {
					return;
				}
				AuthorEntity author = barEntity.getAuthor();
				if (author != null) {
					// A teacher's circle opens an introduction web page built from userId. Any
					// other author opens the at-me list with request code 4, and returning from it
					// refreshes the page.
					if (author.isTeacher()) {// 我的专家介绍
						String url = "http://community.example/bbs/htmls/teacher.html?userid="
								+ userId;
						Bundle bundle = new Bundle();
						bundle.putString("key_url", url);
						startWebPage(bundle);

						Analytics.trackEvent("mszl_zjjj_click", url);
					} else {
						Intent intent = new Intent(SQMengYouQuanAty.this,
								SQAtMeListAty.class);
						startActivityForResult(intent, 4);
					}
				}
			}

			@Override
			public void onFollowViewClick() {
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				bundle.putString("title", "关注");
				bundle.putString("userId", userId);
				bundle.putInt("fansOrFollow", 2);
				Intent intent = new Intent(SQMengYouQuanAty.this,
						SQFansAndFollowsAty.class);
				intent.putExtras(bundle);
				// Request code 2: a result code of 2 from this screen refreshes the page and is
				// passed on to this activity's caller.
				startActivityForResult(intent, 2);
			}

			@Override
			public void onFansViewClick() {
				if (barEntity != null) {
					Bundle bundle = new Bundle();
					bundle.putInt("type", 1);
					String title = "他的粉丝";
					AuthorEntity author = barEntity.getAuthor();
					if (author.isSelf()) {// 我的圈子
						title = "我的粉丝";
					}
					bundle.putString("title", title);
					bundle.putString("userId", userId);
					bundle.putInt("fansOrFollow", 1);
					Intent intent = new Intent(SQMengYouQuanAty.this,
							SQFansAndFollowsAty.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, 2);
				}
			}

			/**
			 * 加关注
			 */
			@Override
			public void onAddFocusClick() {
				// Anonymous users are sent to login instead of sending a follow request.
				if (YMUser.instance.isLoginByAnonymous()) {
					startActivity(new Intent(SQMengYouQuanAty.this,
							LoginAty.class));
				} else {
					String url = "http://community.example/bbs/my/follow";
					RequestParams params = YMPackage
							.createHeader(YMUser.instance);
					params.addParam("userId", userId);

					HttpClient2.instance.request(url, params, new RequestCallback2() {

						@Override
						public void onStart(Bundle bundle) {
							super.onStart(bundle);
							titleBar.getProgressBar().setVisibility(
									View.VISIBLE);
						}

						@Override
						public void onSuccessExt(Bundle bundle, String response) {
							FollowJsonData data = new FollowJsonData(
									response);
							if (data.getStatus() == 0) {
								FollowEntity entity = data.getFollowEntity();
								boolean isUpdate = entity.isUpdate();
								if (headView != null) {
									headView.setFollowState(
											entity.getFollowState(), isUpdate);
								}
								// Result code 2 tells this page's caller that the follow state
								// changed, matching how this page handles code 2 from its own
								// child screens.
								setResult(2);
							}
						}

						@Override
						public void onErrorExt(Bundle bundle) {
						}

						@Override
						public void onFinish(Bundle bundle) {
							super.onFinish(bundle);
							titleBar.getProgressBar().setVisibility(View.GONE);
						}
					});

				}

			}

			@Override
			public void onMncgViewClick() {
			}
		});
		// 添加头部View
		listView.addHeaderView(headView);

		/* 添加空白页 */
		emptyView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.sq_empty_page, null);
		ImageView emptyImgView = (ImageView) emptyView
				.findViewById(R.id.empty_img);
		emptyImgView
				.setImageResource(ThemeUtils
						.getResId(DrawableAttrs.emptyImage));

		emptyText = (TextView) emptyView.findViewById(R.id.sq_empty_text);
		emptyText.setTextColor(ThemeUtils.getColor(this, ColorAttrs2.emptyTextColor));
		emptyText.setText("此地空空如也...");

		emptyView.setBackgroundColor(ThemeUtils.getColor(this,
				DrawableIds.emptyBackground));

		adapter = new TopicAdapter(this);
		listView.setAdapter(adapter);

		/* 回复框 */
		replyView = (ReplyTopicView) findViewById(R.id.replyTopic);
		replyView.setOnReplyViewClickListener(
				new ReplyTopicView.OnReplyViewClickListener() {

					@Override
					public void onReplyTopicClick() {
						Bundle bundle = new Bundle();

						// If no circle has loaded yet, the post screen is opened with an empty
						// bundle.
						if (barEntity != null) {
							bundle.putBoolean("hasTitle",
									barEntity.isHasTitle());
							bundle.putString("barId", barEntity.getBarId());
							bundle.putString("barType",
									"" + barEntity.getBarType());
							bundle.putInt("contentLimit",
									barEntity.getWordsLimit());
						}
						Navigator.openPostTopic(
								SQMengYouQuanAty.this,
								bundle);

					}
				}, "SQMengYouQuanAty-replyTopic");

	}

	/**
	 * Receives every posted object, but only a SyncEvent with type 0 causes a reload from the
	 * first page.
	 */
	@Subscribe
	public void onEventMainThread(Object event) {
		if (event instanceof SyncEvent) {
			if (((SyncEvent) event).type == 0) {
				refresh();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebinds the visible rows when the page returns to the foreground.
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

		if (lifecycleHelper != null) {
			lifecycleHelper.release();
		}
	}

	@Override
	public void initData() {
		super.initData();

		// 获取传递过来的userId
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("userId")) {
				userId = bundle.getString("userId");
			}
			if (bundle.containsKey("allowShowByAnonymous")) {
				allowShowByAnonymous = bundle
						.getBoolean("allowShowByAnonymous");
			}
		}
		// The anonymous gate applies only when the caller turned off anonymous access. Login is
		// requested with code 404, and any result other than 1 closes this page.
		if (!allowShowByAnonymous && YMUser.instance.isLoginByAnonymous()) {
			Intent intent = new Intent(this, LoginAty.class);
			startActivityForResult(intent, 404);
		} else {
			refresh();
		}
	}

	@Override
	protected void applyTheme() {
		findViewById(R.id.rootView)
				.setBackgroundColor(
						ThemeUtils.getColor(this, ThemeStateAttrs.pageBackground));
		listView.setSelector(
				ThemeUtils.getDrawable(this, ThemeStateAttrs.pageBackground));
	}

	/**
	 * 重置列表
	 */
	final void refresh() {
		// An empty cursor requests the first page and makes the response replace topicList.
		lastId = "";
		loadFansTopics();
	}

	String lastId;

	final void loadFansTopics() {
		String url = "http://community.example/bbs/My/FansTopics";
		RequestParams params = YMPackage.createHeader(YMUser.instance);
		params.addParam("userid", userId);
		// Snapshot of the cursor this request was sent with. Example: a load-more sent with "X" is
		// still pending when refresh sets lastId to "". The late response then compares "X" with
		// "" and is discarded, so old rows are not appended to the new first page.
		final String requestLastId = lastId;
		if (!TextUtils.isEmpty(lastId)) {
			params.addParam("lastid", lastId);
		}
		HttpClient2.instance.request(url, params,
				new RequestCallback2() {
					public void onStart(Bundle bundle) {
						super.onStart(bundle);
						titleBar.getProgressBar().setVisibility(View.VISIBLE);

					}

					public void onSuccessExt(Bundle bundle, String response) {
						// A response for a page that no longer follows the current list is dropped.
						if (!TextUtils.equals(requestLastId, lastId)) {
							return;
						}
						TopicJsonData jsonData = new TopicJsonData(response);

						if (jsonData.getStatus() == 0) {// 成功
							TopicDataEntity topicDataEntity = jsonData
									.getTopicDataEntity();

							// Overwritten on every accepted page, including load-more pages.
							barEntity = topicDataEntity.getBar();

							headView.setData(topicDataEntity);

							if (barEntity != null) {

								AuthorEntity author = barEntity.getAuthor();

								String title = "Ta的圈子";
								if (author.isSelf()) {// 我的圈子
									title = "我的圈子";

								} else if (author.isTeacher()) {
									title = "名师圈子";

									// For a teacher's circle, userId is replaced with the circle's
									// user id. Later page loads and the fans, follow and
									// introduction screens then use it.
									userId = barEntity.getUserId();

								}
								titleBar.setTitle(title);
								Analytics.trackPage(title);

								if (barEntity.isAllowPost()) {
									replyView.setVisibility(View.VISIBLE);
								} else {
									replyView.setVisibility(View.GONE);
								}

							}

							// The stale-response check above ensures lastId still equals the
							// cursor this request was sent with, so an empty value means this is
							// the first page.
							if (TextUtils.isEmpty(lastId)) {
								topicList.clear();
							}

							ArrayList<TopicEntity> list = topicDataEntity.getTopics();
							if (!ListUtils.isEmpty(list)) {
								topicList.addAll(list);

								// 把列表中的最新数值写入回复缓存
								if (!ListUtils.isEmpty(topicList)) {
									// Every topic now in topicList is written to ReplyCache, not
									// only this page's topics. An existing entry gets its reply
									// and like counts updated in place, and a missing topic gets a
									// new entry.
									for (TopicEntity entity : topicList) {
										String cache_id = entity.getTopicId();
										ReplyCache.ReplyInfo replyInfo = ReplyCache.ReplyInfo
												.get(cache_id);
										if (replyInfo != null) {
											replyInfo.replyCount = entity.getReplyCount();
											replyInfo.likeCount = entity.getLikeCount();
										} else {
											replyInfo = new ReplyCache.ReplyInfo();
											replyInfo.replyCount = entity.getReplyCount();
											replyInfo.likeCount = entity.getLikeCount();

											ReplyCache.ReplyInfo.put(cache_id, replyInfo);
										}

									}
								}
							}

							// Cursor for the next load-more. hasNextPage decides whether the list
							// keeps offering more loading.
							lastId = jsonData.lastId;
							boolean hasMore = jsonData.hasNextPage;
							listView.setLoading(hasMore);

							// 列表为空时显示空白页，高度撑满剩余可见区域
							if (ListUtils.isEmpty(topicList)) {
								TipEntity tipEntity = jsonData.getTipEntity();
								int price = tipEntity.getPrice();
								// A positive price adds it to the tip as highlighted HTML.
								// Otherwise a non-empty tip replaces the text. An empty tip keeps
								// the text already shown, which is the default message set in
								// initBlock.
								if (price > 0) {
									Spanned text = Html.fromHtml(tipEntity.getTip()
											+ "<font color=#ff9735>" + price
											+ "金币</font>...");
									emptyText.setText(text);
								} else {
									String tip = tipEntity.getTip();
									if (!TextUtils.isEmpty(tip)) {
										emptyText.setText(tip);
									}
								}

								// 1.获取屏幕的可见高度，就是应用的高度
								Rect r = new Rect();
								getWindow().getDecorView()
										.getWindowVisibleDisplayFrame(r);
								int visibleHeight = r.height();
								// 2.获取title的高度
								int titleHeight = titleBar.getHeight();
								// 3.获取headView的高度
								int headHeight = headView.getHeight();
								// 4.计算出需要的高度
								int tempHeight = 0;
								if (replyView.getVisibility() == View.VISIBLE) {
									// 回复框的高度
									tempHeight = replyView.getHeight();
									// A height of 0 means the post box has not been laid out yet,
									// so it is measured without limits to get its natural height.
									if (tempHeight <= 0) {
										replyView.measure(
												View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
												View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
										tempHeight = replyView
												.getMeasuredHeight();
									}
								}

								float height2 = visibleHeight - titleHeight
										- headHeight - tempHeight;

								AbsListView.LayoutParams params = new AbsListView.LayoutParams(
										AbsListView.LayoutParams.MATCH_PARENT,
										(int) height2);
								emptyView.setLayoutParams(params);

								// Removing the footer before adding it keeps it from being
								// attached twice when several empty first pages arrive.
								listView.removeFooterView(emptyView);
								listView.addFooterView(emptyView);

							} else {
								// Once topics exist, the empty page is taken out of the list.
								listView.removeFooterView(emptyView);
							}

							adapter.notifyDataSetChanged();

						}

					}

					public void onErrorExt(Bundle bundle) {
					}

					public void onFinish(Bundle bundle) {
						super.onFinish(bundle);
						listView.resetRefresh();
						titleBar.getProgressBar().setVisibility(View.GONE);
					}

				});

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 reloads only when it returns result code 1.
		if (1 == requestCode) {
			if (1 == resultCode) {
				refresh();
			}
		} else if (404 == requestCode) {
			// Leaving the login screen with any result other than 1 closes this page, so an
			// anonymous user never sees a page that requires login.
			if (resultCode != 1) {
				finish();
			}
		} else if (2 == requestCode) {
			if (2 == resultCode) {
				// 如果是粉丝或者关注圈子，刷新页面
				refresh();
				// Passes result code 2 on so this page's caller also knows the follow data
				// changed.
				setResult(resultCode);
			}
		} else if (4 == requestCode) {
			// Returning from the at-me list reloads the page whatever the result.
			refresh();
		}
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
			if (convertView == null) {
				// Unlike the recommendation list, rows here keep TopicView's default display
				// settings.
				TopicView item = new TopicView(getApplicationContext());
				convertView = item;
			}

			final TopicView item = (TopicView) convertView;
			final TopicEntity topic = (TopicEntity) getItem(position);
			item.setData(topic);
			item.setOnTopicViewListener(new TopicView.OnTopicViewListener() {

				@Override
				public void onContentClick() {
					// Records an analytics event with the topic title before opening the detail
					// page.
					Analytics.trackEvent("topic_detail_click","帖子:" + topic.getTitle());
					
					Navigator.openTopicDetail(context,
							topic.getDetailId(), topic.getTitle(),
							topic.getDetailType());
				}

				@Override
				public void onRewordClick(int layoutId, int position) {
					Navigator.openReward(context, topic.getTopicId(), layoutId,
							position);
				}

				@Override
				public void onFromClick() {
					Navigator.openTopicSource(context, topic);
				}

				@Override
				public void onReplyClick() {
					// Tapping reply opens the same detail page as tapping the content.
					Navigator.openTopicDetail(context,
							topic.getDetailId(), topic.getTitle(),
							topic.getDetailType());
				}

				@Override
				public void onHeaderClick() {
					// A failed member-type lookup leaves type at -1, so the author's own user id
					// is used. Type 1 uses the analyst id instead.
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
