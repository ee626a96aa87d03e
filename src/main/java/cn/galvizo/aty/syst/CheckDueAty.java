/*
 * Shows the signed-in user's two product end dates and a grouped, always-expanded list of
 * experience items with their end dates. On start, an anonymous user is sent to login with request
 * code 404, and loading waits for onActivityResult. Otherwise cached data is drawn first, then the
 * user header, then fresh data is fetched from the server. The cache path and the server path both
 * write the end dates into the shared YMUser singleton and replace the dues field. Both then call
 * refreshDueList and refreshDeadlines, which read that shared state. Each successful reply is
 * saved as JSON under a per-user key, so the next visit can render before the network answers.
 */
package cn.galvizo.aty.syst;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.HttpClient2;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.CDueChildData;
import cn.galvizo.data.CDueConvertData;
import cn.galvizo.data.CDueData;
import cn.galvizo.data.CDueParentData;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.DateUtil;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.LevelBadge;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 检查剩余期限界面
 */
public class CheckDueAty extends BaseAty {

	private CTitleBar titleBar ;

	/**
	 * Root layout; its background switches between the main and empty theme colors depending on
	 * whether there are dues.
	 */
	private View mainLayout ;
	private RoundImageView levelIconView;
	private TextView userNameView;
	private TextView levelTagView;
	private TextView deadlineView;
	private TextView secondaryDeadlineView;
	/**
	 * Visible while the screen first loads; refreshDueList hides it once any data, cached or
	 * fetched, is shown.
	 */
	private ImageView alertTipView;
	private ExpandableListView dueListView;

	private View emptyView ;

	/**
	 * Replaced as a whole by the cache or the server reply; null or empty makes refreshDueList
	 * show the empty view instead of the list.
	 */
	private List<CDueData> dues ;
	/**
	 * Starts as a prefix; initBlock appends an underscore and the 32-character MD5 hex of the user
	 * name, so each account gets its own cache entry.
	 */
	private String cacheKey = "cache_due_key" ;

	@Override
	public void initBlock() {
		setContentView(R.layout.cstock_mc_due) ;

		// The key must be finished here, before loadCachedDues or loadExperiences read or write
		// the cache below.
		cacheKey = String.format("%s_%s", cacheKey, md5(YMUser.instance.getUserName()));

		mainLayout = findViewById(R.id.rel_main) ;
		mainLayout.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.bgMain)) ;

		this.titleBar = (CTitleBar)findViewById(R.id.hq_titlebar);
		// Inflated without a parent and placed in the title bar's right area; tapping it opens the
		// activation and charge screen.
		TextView rightText = (TextView) getLayoutInflater().inflate(R.layout.my_experience_period_title_bar_right_text, null);
		rightText.setOnClickListener(new ClickTracker.TrackedClickListener("CheckDueAty-my_experience_period_title_bar_right_text") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				Intent intent = new Intent(CheckDueAty.this, SystemActivationChargeAty.class) ;
				startActivity(intent) ;
			}
		});
		titleBar.customizeRightArea(rightText);

        this.titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.iconBack)) ;
		// Button 0 is the back icon set just above; any other button id falls through the switch
		// and does nothing.
		this.titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
			@Override
			public void onTitleButtonClicked(int buttonId) {
				switch (buttonId) {
				case 0:
					CheckDueAty.this.finish() ;
					break;
				}	
			}
		}) ;

		findViewById(R.id.rel_top).setBackgroundResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.bgUserHeader)) ;
		userNameView = (TextView)findViewById(R.id.user_name) ;
		levelIconView = (RoundImageView)findViewById(R.id.user_level_icon) ;
		levelTagView = (TextView)findViewById(R.id.tv_level_tag) ;
		deadlineView = (TextView)findViewById(R.id.system_product_deadline) ;
		secondaryDeadlineView = (TextView)findViewById(R.id.system_secondary_product_deadline) ;
		alertTipView = (ImageView)findViewById(R.id.alert_tip) ;
		alertTipView.setImageResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.imgAlertTip));
		alertTipView.setVisibility(View.VISIBLE);
		dueListView = (ExpandableListView)findViewById(R.id.due_elv) ;

		emptyView = findViewById(R.id.ll_no_data) ;
		((ImageView)findViewById(R.id.iv_empty)).setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.imgNoData)) ;
		((TextView)findViewById(R.id.tv_empty)).setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeBackgroundAttrs.colorEmptyText)) ;
		TextView gotoShoppingTxtView = (TextView)findViewById(R.id.goToShopping) ;
		gotoShoppingTxtView.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeBackgroundAttrs.colorShopButtonText));
		gotoShoppingTxtView.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ThemeBackgroundAttrs.bgShopButton)) ;
		gotoShoppingTxtView.setOnClickListener(new ClickTracker.TrackedClickListener("CheckDueAty-goToShopping") {

			@Override
			public void onClick(View v) {
				super.onClick(v);

				// 开启内置浏览器
				if (SystemInfo.configs == null || SystemInfo.configs.systemConfig == null) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("key_url", SystemInfo.configs.systemConfig.vipShopURL);
				startWebPage(bundle);
			}
		});

		// Anonymous users must log in first; request code 404 is matched in onActivityResult,
		// which runs the same load sequence after a successful login.
		if (YMUser.instance.isLoginByAnonymous()) {
			Intent intent = new Intent(getApplicationContext(), LoginAty.class);
			startActivityForResult(intent, 404);
		} else {
			finishTask(160003);
			// Cached data is shown before user info and the network call so the list appears at
			// once; the server reply later overwrites it.
			loadCachedDues();
			updateUserInfo();
			loadExperiences();
		}
	}

	/**
	 * 加载体验数据
	 */
	private void loadExperiences(){
		// The request carries the user's header params and an extended URL; the title-bar spinner
		// is shown in onStart and hidden in onFinish.
		RequestParams sendPkg = YMPackage.createHeader(YMUser.instance);
		String requestUrl = YMUser.instance.appendDoubleInfo("http://mt.stockapp.example/api/mobile/shop/Experiences");
		HttpClient2.instance.getStringDefault(requestUrl, sendPkg,new RequestCallback2(){

			@Override
			public void onStart(Bundle bundle) {
				super.onStart(bundle);
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish(Bundle bundle) {
				super.onFinish(bundle);
				titleBar.getProgressBar().setVisibility(View.GONE);
			}

			@Override
			public void onErrorExt(Bundle bundle) {
				// Only the loading indicator is hidden, so any list already drawn from the cache
				// stays on screen after a network failure.
				findViewById(R.id.loading).setVisibility(View.GONE) ;
				showTip("网络请求失败，请稍后重试") ;
			}

			@Override
			public void onSuccessExt(Bundle bundle, String response) {
				CDueConvertData dueData = new CDueConvertData(response) ;
				if (dueData.isSuccess()) {
					CDueParentData parentData = dueData.getData() ;

					if (parentData != null) {
						// Dates are stored as yyyy-MM-dd text because refreshDeadlines parses them
						// back with the same pattern to compute time left.
						YMUser.instance.l1EndDate = DateUtil.format(parentData.getL1EndDate(), "yyyy-MM-dd");
						YMUser.instance.l2EndDate = DateUtil.format(parentData.getL2EndDate(), "yyyy-MM-dd");

						dues = parentData.getExperiences() ;
						// The list is refreshed before the deadlines; both read the fields just
						// assigned above.
						refreshDueList() ;
						refreshDeadlines() ;

						JSONObject jObject = dueData.getJsonObject();
						// The cache is written only after a successful parse that produced data,
						// so a failed or empty reply never replaces the previous cached copy.
						if (null != jObject) {
							PrefUtil.saveString(CheckDueAty.this, cacheKey, jObject.toString()) ;
						}
					}
				} else {
					// A server-side failure shows the server's message and leaves the current
					// content unchanged.
					showTip(dueData.getMessage());
				}
			}
		});

	}

	/**
	 * Does nothing when nothing is stored for this user; otherwise it parses the saved JSON and
	 * applies it exactly like a server success, without saving it again.
	 */
	private void loadCachedDues() {
		String jsonStr = PrefUtil.readString(this, "ym_sp_data", cacheKey);
		if (!TextUtils.isEmpty(jsonStr)) {
			CDueConvertData dueData = new CDueConvertData(jsonStr) ;
			CDueParentData parentData = dueData.getData() ;
			if (parentData != null) {
				YMUser.instance.l1EndDate = DateUtil.format(parentData.getL1EndDate(), "yyyy-MM-dd");
				YMUser.instance.l2EndDate = DateUtil.format(parentData.getL2EndDate(), "yyyy-MM-dd");

				dues = parentData.getExperiences() ;
				refreshDueList() ;
				refreshDeadlines() ;
			}
		}
	}

	/**
	 * 更新产品期限
	 */
	private void refreshDeadlines() {
		// Each date turns the valid color while DateUtil.timeLeft reports more than zero, and the
		// expired color otherwise. For example, a date already in the past yields zero or less and
		// is drawn in the expired color.
		int colorBlue = ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.colorValid);
		int colorGray = ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.colorExpired);
		
		// The main deadline view shows l2EndDate and the secondary view shows l1EndDate.
		deadlineView.setText(YMUser.instance.l2EndDate) ;
		deadlineView.setTextColor(DateUtil.timeLeft(YMUser.instance.l2EndDate, "yyyy-MM-dd") > 0 ? colorBlue : colorGray);
		secondaryDeadlineView.setText(YMUser.instance.l1EndDate) ;
		secondaryDeadlineView.setTextColor(DateUtil.timeLeft(YMUser.instance.l1EndDate, "yyyy-MM-dd") > 0 ? colorBlue : colorGray);
	}

	private void refreshDueList() {
		// Both indicators are hidden on every refresh, even when the result is empty, so the
		// loading state ends once any data source has answered.
		alertTipView.setVisibility(View.GONE) ;
		findViewById(R.id.loading).setVisibility(View.GONE) ;
		if (dues == null || dues.size() == 0) {
			emptyView.setVisibility(View.VISIBLE) ;
			findViewById(R.id.rel_due).setVisibility(View.GONE) ;
			mainLayout.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.bgEmpty)) ;
		} else {
			emptyView.setVisibility(View.GONE) ;
			mainLayout.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.bgMain)) ;
			findViewById(R.id.rel_due).setVisibility(View.VISIBLE) ;
			// A new adapter is built on every refresh and holds the same list object as the dues
			// field.
			DueListAdapter adpt = new DueListAdapter(this, dues) ;
			dueListView.setAdapter(adpt);

			dueListView.setGroupIndicator(null);
			// 防止组项被点击
			dueListView.setOnGroupClickListener(groupOnClickListener);

			// 防止子项被点击
			dueListView.setOnChildClickListener(childOnClickListener);

			dueListView.setGroupIndicator(null);
			// Every group is expanded so all children are visible, because the group click
			// listener swallows taps that would otherwise expand or collapse them.
			int count = dueListView.getCount() ;
			for (int i = 0 ; i < count; i++) {
				dueListView.expandGroup(i) ;
			}
		}
	}

	// 更新用户信息
	private void updateUserInfo() {
		// The name starts empty, so a login type not handled below shows no name unless a nickname
		// exists.
		String name = "";
		
		// 处理用户昵称的显示逻辑,有昵称的情况按昵称显示，没有的时候按登录方式显示
		switch (YMUser.instance.loginType) {
		case 0:
			name = "未登录";
			break;
		case 1:
			name = YMUser.instance.userName;
			break;
		case 2:
			name = YMUser.instance.userName;
			if (name.length() > 8) {
				String symbols = name.substring(3, 8);
				symbols = symbols.equals("") ? symbols : "****";
				name = name.substring(0, 3) + symbols + name.substring(7);
			}
			break;
		case 4:
			name = "QQ";
			break;
		case 5:
			name = "新浪微博";
			// Copies the secondary nickname into nickName so that the nickname override below
			// picks it up for this login type.
			YMUser.instance.nickName = YMUser.instance.sinaNickName; 
			break;
		}
		
		// A non-empty nickname always wins over the label chosen by login type.
		name = TextUtils.isEmpty(YMUser.instance.nickName) ? name : YMUser.instance.nickName;
		
		// 显示等级图标/数字
		levelTagView.setText(("V" + YMUser.instance.level));
		userNameView.setText(name) ;
		// Called again here because updateUserInfo runs after the cache load and must show
		// whatever end dates YMUser holds at that moment.
		refreshDeadlines() ;
		// A custom avatar URL takes precedence; without one, the icon falls back to the badge for
		// the user's level.
		if(!TextUtils.isEmpty(YMUser.instance.iconUrl)){
			ImageLoader.load(levelIconView, YMUser.instance.iconUrl) ;
		}else{
			LevelBadge.setLevelIcon(levelIconView,YMUser.instance.level) ;
		}
	}

	/**
	 * Returning true consumes the click, so groups cannot be collapsed and stay as refreshDueList
	 * expanded them.
	 */
	private ExpandableListView.OnGroupClickListener groupOnClickListener = new ExpandableListView.OnGroupClickListener() {
		
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			return true;
		}
	};
	
	/**
	 * Consumes child taps; children are display-only even though isChildSelectable returns true.
	 */
	private ExpandableListView.OnChildClickListener childOnClickListener = new ExpandableListView.OnChildClickListener() {
		
		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			return true;
		}
	};

	/**
	 * Groups are the CDueData entries and children are each entry's items; every group's getItems
	 * must be non-null, since the counts and lookups call size and get on it directly.
	 */
	private final class DueListAdapter extends BaseExpandableListAdapter{
		private List<CDueData> dues = new ArrayList<CDueData>() ;
		private Context context ;

		public DueListAdapter(Context context, List<CDueData> dues){
			this.context = context;
			this.dues = dues ;
		}

		@Override
		public int getGroupCount() {
			return dues.size();
		}

		@Override
		public int getChildrenCount(int groupPostion) {
			return dues.get(groupPostion).getItems().size();
		}

		@Override
		public Object getGroup(int groupPostion) {
			return dues.get(groupPostion);
		}

		@Override
		public Object getChild(int groupPostion, int childPostion) {
			return dues.get(groupPostion).getItems().get(childPostion);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions, so they follow the list order rather than the items
			// themselves.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		/**
		 * Uses the holder pattern: theme colors are applied once when a row is inflated, and only
		 * the text is rebound on reuse.
		 */
		@Override
		public View getGroupView(final int groupPostion, final boolean isExpanded, View convertView, final ViewGroup parent) {
			GroupHolder groupHolder = null ;
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.cstock_mc_due_group,null);
				groupHolder = new GroupHolder() ;
				groupHolder.rootLayout = (RelativeLayout)convertView.findViewById(R.id.rel_main) ;
				groupHolder.rootLayout.setBackgroundColor(ThemeUtils.getColor(CheckDueAty.this, ThemeRes.DrawableAttrs.bgDueGroup)) ;
				groupHolder.titleView = (TextView)convertView.findViewById(R.id.due_title) ;
				groupHolder.titleView.setTextColor(ThemeUtils.getColor(CheckDueAty.this, ThemeRes.DrawableAttrs.colorDueText)) ;
				groupHolder.timeView = (TextView)convertView.findViewById(R.id.due_time) ;
				groupHolder.timeView.setTextColor(ThemeUtils.getColor(CheckDueAty.this, ThemeRes.DrawableAttrs.colorDueText)) ;
				convertView.findViewById(R.id.line_1).setBackgroundColor(ThemeUtils.getColor(CheckDueAty.this, ThemeRes.ThemeDimenAttrs.colorDivider)) ;
				convertView.findViewById(R.id.line_2).setBackgroundColor(ThemeUtils.getColor(CheckDueAty.this, ThemeRes.ThemeDimenAttrs.colorDivider)) ;
				convertView.setTag(groupHolder) ;
			}else{
				groupHolder = (GroupHolder)convertView.getTag() ;
			}
			CDueData due = dues.get(groupPostion) ;
			groupHolder.titleView.setText(due.getTitle()) ;
			// Only the first group shows the "到期时间" label, so it works as a single column heading
			// above the date column.
			groupHolder.timeView.setText(groupPostion == 0 ? "到期时间" : "") ;
			return convertView;
		}

		@Override
		public View getChildView(final int groupPostion,final int childPostion,boolean isLastChild, View convertView, ViewGroup parent) {
			ChildHolder childHolder = null ;
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.cstock_mc_due_child,null);
				childHolder = new ChildHolder() ;
				childHolder.rootLayout = (RelativeLayout)convertView.findViewById(R.id.rel_main) ;
				childHolder.rootLayout.setBackgroundColor(ThemeUtils.getColor(CheckDueAty.this, ThemeRes.DrawableAttrs.bgDueChild)) ;
				childHolder.titleView = (TextView)convertView.findViewById(R.id.due_title) ;
				childHolder.titleView.setTextColor(ThemeUtils.getColor(CheckDueAty.this, ThemeRes.DrawableAttrs.colorDueChildTitle)) ;
				childHolder.timeView = (TextView)convertView.findViewById(R.id.due_time) ;
				childHolder.timeView.setTextColor(ThemeUtils.getColor(CheckDueAty.this, ThemeRes.DrawableAttrs.colorDueText)) ;
				convertView.findViewById(R.id.line_1).setBackgroundColor(ThemeUtils.getColor(CheckDueAty.this, ThemeRes.ThemeDimenAttrs.colorDivider)) ;
				convertView.findViewById(R.id.line_2).setBackgroundColor(ThemeUtils.getColor(CheckDueAty.this, ThemeRes.ThemeDimenAttrs.colorDivider)) ;
				convertView.setTag(childHolder) ;
			}else{
				childHolder = (ChildHolder)convertView.getTag() ;
			}
			CDueData due = dues.get(groupPostion) ;
			// Items must be CDueChildData instances for this cast to succeed.
			CDueChildData child = (CDueChildData) due.getItems().get(childPostion) ;

			// The color is set in both branches because recycled rows may still carry the fixed
			// color from an earlier binding.
			if (child.isShowExpiry()){
				childHolder.timeView.setTextColor(0xffd8563f);
			} else {
				childHolder.timeView.setTextColor(ThemeUtils.getColor(CheckDueAty.this, ThemeRes.DrawableAttrs.colorDueText));
			}
			// Empty text is used for missing values, so a recycled row never keeps the previous
			// item's name or date.
			childHolder.titleView.setText(!TextUtils.isEmpty(child.getItemName()) ? child.getItemName() : "") ;
			childHolder.timeView.setText(!TextUtils.isEmpty(child.getEndDateTime()) ? child.getEndDateTime() : "") ;
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPostion, int childPostion) {
			return true;
		}
		
		private final class GroupHolder{
			private RelativeLayout rootLayout ;
			private TextView titleView ;
			private TextView timeView ;
		}
		
		private final class ChildHolder{
			private RelativeLayout rootLayout ;
			private TextView titleView ;
			private TextView timeView ;
		}

	}
	

	/**
	 * Hashes the string's bytes in the platform default charset and returns the digest as
	 * lowercase hex; it returns an empty string if MD5 is unavailable.
	 */
	private static String md5(String string) {
		byte[] hash;
		try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }

		// 将字节转换为十六进制字符串
		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// Masking with 0xff keeps negative bytes from sign-extending. For example, byte -1
			// becomes 255 and prints as "ff", so every byte yields exactly two hex digits.
			hex.append(String.format("%02x", b & 0xff));
		}

		return hex.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		super.onActivityResult(requestCode, resultCode, arg2);
		// Result code 1 from login means success and runs the same load sequence as initBlock; any
		// other result closes the screen, since it needs a logged-in user.
		if (requestCode == 404) {
			if (resultCode == 1) {
				finishTask(160003);
				loadCachedDues();
				updateUserInfo();
				loadExperiences();
			} else {
				finish();
			}
		} else if (1 == requestCode && 1 == resultCode) {
			loadExperiences();
		}
	}
}
