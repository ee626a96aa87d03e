/*
 * Shows a pageable list of bars (BarEntity) fetched from a server, opens a bar's detail screen on
 * tap, and sends the user to bar creation or login from a button. initBlock must run first: it
 * builds the button, the list, its refresh listener and the adapter, and captures the hosting
 * activity, which the click handlers act on only when it is an SQHomeAty. loadData is the only
 * path to the server, and lastId is its paging cursor: pull-to-refresh and a successful creation
 * result clear it to fetch page one, while load-more keeps it. Each successful response writes
 * view and topic counts into CounterCache.ReplyInfo, and getView shows those cached counts in
 * preference to the entity's own.
 */
package cn.galvizo.community.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.CounterCache;
import cn.galvizo.HttpClient2;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.community.aty.SQCreateTalksGroupAty;
import cn.galvizo.community.aty.SQHomeAty;
import cn.galvizo.community.aty.SQZSQCDetailAty;
import cn.galvizo.community.data.BarEntity;
import cn.galvizo.community.data.ZSQCJsonData;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class ZSQCFrag extends BaseFrag {

	private YMRefreshListView listView;
	private TextView createButton;
	private ArrayList<BarEntity> barEntities;
	
	private ProgressBarProvider progressHost;
	/**
	 * Must be called before any loadData, because the request callbacks call
	 * progressHost.getProgressBar() directly.
	 */
	public final void setProgressHost(ProgressBarProvider host) {
		this.progressHost = host;
	}
	
	/**
	 * Cursor from the last successful response; when empty or null, the request has no lastid and
	 * the next success replaces barEntities instead of appending to it.
	 */
	String lastId;
	private BarAdapter adapter;
	
	/**
	 * Set at the end of initBlock and read only when a click happens.
	 */
	Context activity;
	
	public void initBlock() {
		setContentView(R.layout.community_zsqc_layout);
		
		createButton = (TextView) findViewById(R.id.createTalks);
		createButton.setOnClickListener( new ClickTracker.TrackedClickListener("ZSQCFrag-createTalks") {

			public final void onClick(View v) {
				super.onClick(v);
				if (ZSQCFrag.this.activity instanceof SQHomeAty) {
					SQHomeAty aty = (SQHomeAty) ZSQCFrag.this.activity;
					
					YMUser user = YMUser.instance;
					Intent intent = new Intent();
					// Anonymous users are sent to login instead. Both paths use request code 1,
					// but onActivityResult reloads only when the result code is also 1.
					if (user.isLoginByAnonymous()) {
						intent.setClass(aty, LoginAty.class);
					} else {
						intent.setClass(aty, SQCreateTalksGroupAty.class);
						Bundle extras = new Bundle();
						extras.putInt("contentLimit", 15);
						intent.putExtras(extras);
					}
					ZSQCFrag.this.startActivityForResult(intent, 1);
					
				}
			}
		});
		
		barEntities = new ArrayList<BarEntity>();
		
		listView = 	(YMRefreshListView) findViewById(R.id.zsqcListView);
		listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {
			
			@Override
			public void onScrolled(int state) {
				
			}
			
			@Override
			public void onRefresh() {
				// Clearing the cursor makes the request fetch page one and makes its success
				// handler drop the old rows.
				lastId = "";
				loadData();
			}
			
			@Override
			public void onLoadMore() {
				// lastId is kept, so the request carries the cursor and the new rows are appended.
				loadData();
			}
		});
		
		adapter = new BarAdapter();
		listView.setAdapter(adapter);
		
		activity = getActivity();
	}
	
	public void applyTheme() {
		super.applyTheme();

		findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getThemeColor(getActivity(), ThemeRes.TextColorKeys.pageBackground));

		 createButton.setBackgroundResource(ThemeUtils.getThemeResource(ThemeRes.TextColorKeys.createButtonBackground));
		 createButton.setTextColor(ThemeUtils.getThemeColor(getActivity(), ThemeRes.TextColorKeys.createButtonText));
		 
		 
       
	}
	
	@Override
	public void onFragVisible() {
		super.onFragVisible();
		
		// Fetches only while nothing is loaded; later visits just redraw, which shows any counts
		// changed in CounterCache since the last draw.
		if (ListUtils.isEmpty(barEntities)) {
			loadData();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	// 请求列表数据，lastId 非空时加载下一页
	public final void loadData() {
		YMUser instance = YMUser.instance;
		String str = YMUser.appendDoubleInfo("http://mt.forum.example/bbs/Knowledge/list");
		RequestParams rp = YMPackage.createHeader(YMUser.instance);
		// Only later pages send lastid; a first-page request omits it.
		if (!TextUtils.isEmpty(lastId)) {
			rp.addParam("lastid", lastId);
		}
		HttpClient2.HttpRequester.request(str, rp, new RequestCallback2() {

			@Override
			public void onStart(Bundle bundle) {
				super.onStart(bundle);
				progressHost.getProgressBar().setVisibility(View.VISIBLE);
			};
			
			@Override
			public void onErrorExt(Bundle bundle) {
				// 请求信息列表信息失败
			}

			@Override
			public void onSuccessExt(Bundle bundle,
					String content) {
				
				ZSQCJsonData zsqcJson = new ZSQCJsonData(content);
				// Only status 0 changes the list or the cursor; any other status leaves both as
				// they were, and onFinish still hides the progress.
				if ( zsqcJson.getStatus() == 0) {
					
					// lastId still holds the cursor this request was sent with, so an empty value
					// marks a first-page load and the old rows are dropped.
					if (TextUtils.isEmpty(lastId)) {
						barEntities.clear();
					}
					// 缓存各圈子的浏览数和帖子数
					for (BarEntity entity : zsqcJson.getDataList()) {
						// An existing entry is updated in place; otherwise a new one is stored
						// under the bar id, so the cache holds the latest server counts for every
						// bar received.
						CounterCache.ReplyInfo replyInfo = CounterCache.ReplyInfo.get(entity.getBarId());
						if (replyInfo != null) {
							replyInfo.viewCount = entity.getViewCount();
							replyInfo.topicCount = entity.getTopicCount();
						} else {
							CounterCache.ReplyInfo info = new CounterCache.ReplyInfo();
							info.viewCount = entity.getViewCount();
							info.topicCount = entity.getTopicCount();
							CounterCache.ReplyInfo.put(entity.getBarId(), info);
						}
					}
					
					ArrayList<BarEntity> barList = zsqcJson.getDataList();
					if (!ListUtils.isEmpty(barList)) {
						barEntities.addAll(barList);
					}
					
					// The next load-more sends this cursor; hasNextPage is handed to setLoading
					// for the list's load-more state.
					lastId = zsqcJson.lastId;
					if (zsqcJson.hasNextPage) {
						listView.setLoading(true);
					} else {
						listView.setLoading(false);
					}
					
					adapter.notifyDataSetChanged();
				}
				
			}

			@Override
			public void onFinish(Bundle bundle) {
				super.onFinish(bundle);
				// Runs after success and error alike, ending the refresh indicator and hiding the
				// progress bar.
				listView.resetRefresh();
				progressHost.getProgressBar().setVisibility(View.GONE);
			}
			
		});
	}
	
	/**
	 * Reads barEntities directly, so each change to that list is followed by notifyDataSetChanged,
	 * as in loadData and onFragVisible.
	 */
	final class BarAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return barEntities.size();
		}

		@Override
		public Object getItem(int position) {
			return barEntities.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the row position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Theme colors and the default icon are applied only when a row is inflated; recycled
			// rows keep the colors set at that time.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.community_zsqc_list_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
				
				viewHolder.rootView.setBackgroundColor(ThemeUtils.getThemeColor(getActivity(), ThemeRes.ThemeBorderColor.itemBackground));
				
				viewHolder.barIcon.setImageResource(ThemeUtils.getThemeResource(ThemeRes.TextColorKeys.barIconDefault));
				viewHolder.barName.setTextColor(ThemeUtils.getThemeColor(getActivity(), ThemeRes.TextColorKeys.barNameText));
				
				viewHolder.browseCount.setTextColor(ThemeUtils.getThemeColor(getActivity(), ThemeRes.TextColorKeys.secondaryColor));
				viewHolder.dividerLine.setBackgroundColor(ThemeUtils.getThemeColor(getActivity(), ThemeRes.TextColorKeys.secondaryColor));
				viewHolder.replyCount.setTextColor(ThemeUtils.getThemeColor(getActivity(), ThemeRes.TextColorKeys.secondaryColor));
				
				viewHolder.detailIcon.setImageResource(ThemeUtils.getThemeResource(ThemeRes.ThemeIcons.detailIcon));
				
				viewHolder.topDivider.setBackgroundColor(ThemeUtils.getThemeColor(getActivity(), ThemeRes.ThemeBorderColor.dividerColor));
				viewHolder.bottomDivider.setBackgroundColor(ThemeUtils.getThemeColor(getActivity(), ThemeRes.ThemeBorderColor.dividerColor));
				
				viewHolder.itemView.setBackgroundColor(ThemeUtils.getThemeColor(getActivity(), ThemeRes.ThemeBorderColor.itemViewBackground));
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			
			final BarEntity item = (BarEntity) getItem(position);
			viewHolder.barName.setText(item.getBarName());
			ImageLoader.display(viewHolder.barIcon, item.getBarIcon());
			
			String view = item.getViewCount();
			String topic = item.getTopicCount();
			
			// Cached counts override the entity's own. For example, if the entity reports 10 views
			// and the cache holds 12, the row shows 12.
			CounterCache.ReplyInfo replyInfo = CounterCache.ReplyInfo.get(item.getBarId());
			if (replyInfo != null) {
				view = replyInfo.viewCount;
				topic = replyInfo.topicCount;
			}
			viewHolder.browseCount.setText("浏览"+view+"次");
			viewHolder.replyCount.setText("帖子"+topic+"条");
			
			// A new listener is set on every bind so the click uses the item at this position, not
			// the one the recycled row showed before.
			viewHolder.rootView.setOnClickListener( new ClickTracker.TrackedClickListener("ZSQCFrag-rootView") {
				
				@Override
				public final void onClick(View v) {
					super.onClick(v);
					if (ZSQCFrag.this.activity instanceof SQHomeAty) {
						SQHomeAty aty = (SQHomeAty) ZSQCFrag.this.activity;
						
						Bundle bundle = new Bundle();
						// The detail screen receives the bar id under the key barId.
						bundle.putString("barId", item.getBarId());
						Intent intent = new Intent(aty, SQZSQCDetailAty.class);
						intent.putExtras(bundle);
						aty.startActivity(intent);
					}
				}
			});
			
			return convertView;
		}
		
		/**
		 * Holds a row's child views, looked up once at inflation and kept as the row's tag.
		 */
		final class ViewHolder {
			View rootView;
			View topDivider;
			View itemView;
			
			RoundImageView barIcon;
			TextView barName;
			TextView browseCount;
			View dividerLine;
			TextView replyCount;
			ImageView detailIcon;
			View bottomDivider;
			
			public ViewHolder(View rootView) {
				// The parameter is the inflated row, and the field is its child whose id is
				// rootView.
				this.rootView = rootView.findViewById(R.id.rootView);
				this.topDivider = rootView.findViewById(R.id.divider1);
				this.itemView = rootView.findViewById(R.id.itemView);
				
				this.barIcon = (RoundImageView) rootView.findViewById(R.id.barIcon);
				this.barName = (TextView) rootView.findViewById(R.id.barTalksName);
				this.browseCount = (TextView) rootView.findViewById(R.id.browseCount);
				this.dividerLine = rootView.findViewById(R.id.dividerLine);
				this.replyCount = (TextView) rootView.findViewById(R.id.replyCount);
				this.detailIcon = (ImageView) rootView.findViewById(R.id.detailIcon);
				this.bottomDivider = rootView.findViewById(R.id.divider2);
			}
		}
		
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads from page one only when a request with code 1 returns result code 1; a return
		// with any other result code does nothing.
		if (1 == requestCode && 1 == resultCode) {
			lastId = "";
			loadData(); // 刷新数据
		}
	}
	

}
