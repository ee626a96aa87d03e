/*
 * Runs the daily sign-in screen: it first makes sure the user is logged in, then posts a sign-in
 * request unless preferences show this user already signed in today. A sign-in reply updates the
 * shared YMUser coin and experience values, refreshes the progress views and is cached in
 * preferences, so the next visit can show it before the network answers. Once the sign-in state is
 * known, a calendar listener is bound, and each month change it reports loads that month's sign-in
 * log into the calendar. An ad request runs alongside and fills a view pager whose pages open a
 * web page when tapped.
 */
package cn.galvizo.aty.syst;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.LevelData;
import cn.galvizo.data.json.CAdv;
import cn.galvizo.data.json.CCheckIn;
import cn.galvizo.data.json.CCheckInRecords;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.AppHelper;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.StatHelper;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.CalendarView;
import cn.galvizo.widget.YMSpliteProgressBar;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.user.YMUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SigninAty extends BaseAty {

	/**
	 * Action codes passed to requestSigninData; each one selects one endpoint and its callback.
	 */
	private final int ACTION_SIGN = 0, ACTION_LOG = 1, ACTION_ADV = 2;
	public SigninAty() {
		super();
	}
	@Override
	public void initBlock() {
		mPageID = 160100;
		setContentView(R.layout.cstock_mc_signin);
		titleBar = (CTitleBar) findViewById(R.id.titlebar);
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int resId) {
				finish();
			}
		});

		TextView tvGoldLabel = (TextView) findViewById(R.id.tv_gold_label);
		tvGoldCount = (TextView) findViewById(R.id.tv_gold_count);
		tvGoldCount.setText(YMUser.instance.coin + "");
		TextView tvTomorrowTip = (TextView) findViewById(R.id.tv_tomorrow_tip);
		ImageView ivGold = (ImageView) findViewById(R.id.iv_gold);
		tvGetGoldTomorrow = (TextView) findViewById(R.id.tv_get_gold_tommorrow);
		TextView tvGetGoldTomorrowLable = (TextView) findViewById(R.id.tv_get_gold_tommorrow_lable);
		TextView tvTip1 = (TextView) findViewById(R.id.tv_tip_1);
		TextView tvTip2 = (TextView) findViewById(R.id.tv_tip_2);
		TextView tvTip3 = (TextView) findViewById(R.id.tv_tip_3);
		tvConsistDay = (TextView) findViewById(R.id.tv_consist_day);
		tvConsistGold = (TextView) findViewById(R.id.tv_consist_gold);
		tvDayOfWeek = (TextView) findViewById(R.id.tv_day_of_week);
		pbSignin = (YMSpliteProgressBar) findViewById(R.id.pb_signin);

		// 主题
		tvGoldLabel.setTextColor(ThemeUtils.getColor(this, ThemeRes.Signin.goldLabelColor));
		tvGoldCount.setTextColor(ThemeUtils.getColor(this, ThemeRes.Signin.goldCountColor));
		tvTomorrowTip.setTextColor(ThemeUtils.getColor(this, ThemeRes.Signin.tomorrowTipColor));
		ivGold.setImageResource(ThemeUtils.getResId(ThemeRes.Signin.goldIcon));
		tvGetGoldTomorrow
				.setTextColor(ThemeUtils.getColor(this, ThemeRes.Signin.tomorrowGoldColor));
		tvGetGoldTomorrowLable.setTextColor(ThemeUtils.getColor(this,
				ThemeRes.Signin.tomorrowGoldLabelColor));
		tvTip1.setTextColor(ThemeUtils.getColor(this, ThemeRes.Signin.tipColor));
		tvTip2.setTextColor(ThemeUtils.getColor(this, ThemeRes.Signin.tipColor));
		tvTip3.setTextColor(ThemeUtils.getColor(this, ThemeRes.Signin.tipColor));
		tvConsistGold.setTextColor(ThemeUtils.getColor(this, ThemeRes.Signin.consistGoldColor));
		tvDayOfWeek.setTextColor(ThemeUtils.getColor(this, ThemeRes.Signin.dayOfWeekColor));

		findViewById(R.id.rl_head_bg).setBackgroundResource(
				ThemeUtils.getResId(ThemeRes.Signin.headBg));
		findViewById(R.id.ll_root).setBackgroundColor(
				ThemeUtils.getColor(this, ThemeRes.Signin.rootBgColor));
		titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.TitleBar.titleIcon));

		calendarView = (CalendarView) findViewById(R.id.calendar_view);

		scrollView = (ScrollView) findViewById(R.id.sv);
		final Date nowDate = new Date();
		// Waits one second before scrolling, then scrolls by the offset getScrollYByDate computes
		// for today so that row of the calendar comes into view.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollView.smoothScrollBy(0,
						calendarView.getScrollYByDate(nowDate));
			}
		}, 1000);

		TextView tvMD_W = (TextView) findViewById(R.id.tv_m_d_w);
		tvYM = (TextView) findViewById(R.id.tv_y_m);
		tvMD_W.setText(new SimpleDateFormat("M月dd日 E").format(nowDate));
		adPager = (ViewPager) findViewById(R.id.vp_ad);

		// The ad strip height is the d10 dimension plus 11.5% of the screen height, cast to int.
		// On a 1920-pixel screen that is 1920 * 0.23 / 2 = 220.8, added to d10 and truncated.
		int height = (int) ((int) getResources().getDimension(R.dimen.d10)
				+ DeviceUtil.getInstance().getScreenHeight() * 0.23f / 2f);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				height);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		findViewById(R.id.vp_ad_parent).setLayoutParams(layoutParams);

		// Anonymous users are sent to LoginAty with request code 404; onActivityResult then
		// decides whether the sign-in flow runs or the screen closes.
		if (YMUser.instance.isLoginByAnonymous()) {
			Intent intent = new Intent(getApplicationContext(), LoginAty.class);
			startActivityForResult(intent, 404);
		} else {
			finishTask(160100);
			restoreSignin();
		}
	}

	private void restoreSignin() {
		// Preference keys carry the userId read when the activity was constructed, so each account
		// gets its own entries.
		String data = PrefUtil.getString(this, "ym_sp_data", "signin_data" + userId);
		String user = PrefUtil.getString(this, "ym_sp_data", "signin_user" + userId);
		// Skipping the request needs both values: the stored date must equal today in yyyyMMdd
		// form, and the stored user must equal the current YMUser id. If either is missing or
		// different, a sign-in request is sent.
		if (data != null && data.equals(compactDateFormat.format(new Date()))
				&& user != null && user.equals(YMUser.instance.userId)) {
			Toast.makeText(this, "今天已签到过", Toast.LENGTH_SHORT).show();
			bindCalendarListener();

		} else {
			requestSigninData(ACTION_SIGN);
		}
		// The cached result is shown in both branches; a new sign-in reply overwrites these views
		// when it arrives.
		String cache = PrefUtil
				.getString(this, "ym_sp_data", "signin_cache" + userId);
		if (!TextUtils.isEmpty(cache)) {
			updateSigninView(new CCheckIn(cache));
		}
		requestSigninData(ACTION_ADV);
	}

	private void requestSigninData(int action) {
		switch (action) {
		case ACTION_SIGN:
			RequestParams params = YMPackage.createHeader(YMUser.instance);
			HttpClient2.instance.request("http://api.example/platform/signin/sign", params, new RequestCallback2() {
				@Override
				public void onStart(Bundle userData) {
					super.onStart(userData);
					titleBar.getProgressBar().setVisibility(View.VISIBLE);
				}

				@Override
				public void onFinish(Bundle userData) {
					super.onFinish(userData);
					titleBar.getProgressBar().setVisibility(View.GONE);
				}

				@Override
				public void onSuccessExt(Bundle userData, String content) {

					// The status code chooses the toast: 0 is a new sign-in, -3 is already signed
					// in today, and -1 or -2 show the server's message. Any other value shows
					// nothing.
					CCheckIn checkin = new CCheckIn(content);
					switch (checkin.getStatus()) {
					case 0:
						Toast.makeText(SigninAty.this, "签到成功",
								Toast.LENGTH_SHORT).show();
						// Copies the server's totals into the shared user; updateSigninView below
						// then reads coin back out for the gold count.
						YMUser.instance.coin = checkin.getPoint();
						YMUser.instance.exp = checkin.getExp();
						YMUser.instance.nextEXP = checkin.getNextlvexp();

						int type = checkin.getPopup();
						int oldLevel = checkin.getUserlevel_old();
						// Experience still needed for the next level, for example 500 - 320 = 180.
						int remain = (checkin.getNextlvexp() - checkin
								.getExp());
						String msg = checkin.getPopupMessage();
						int newLevel = checkin.getLevel();

						LevelData levelData = new LevelData();

						levelData.setOldLevel(oldLevel);
						levelData.setPopUpType(type);
						levelData.setRemainExp(remain);
						levelData.setPopMsg(msg);
						levelData.setNewUserLevel(newLevel);

						new StatHelper();
						AppHelper.notifyUserChanged();
						break;
					case -3:
						Toast.makeText(SigninAty.this, "今天已经签到过",
								Toast.LENGTH_SHORT).show();
						break;
					case -2:
					case -1:
						Toast.makeText(SigninAty.this, checkin.getMessage(),
								Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}

					// Runs for every status, including unknown ones, so the views and cache always
					// reflect the latest reply.
					updateSigninView(checkin);
					PrefUtil.putString(SigninAty.this, "signin_cache" + userId,
							checkin.toString());
					// Only 0 and -3 record today's date. After -1 or -2, the next visit sends the
					// request again.
					if (checkin.getStatus() == 0 || checkin.getStatus() == -3) {
						PrefUtil.putString(SigninAty.this, "signin_data" + userId,
								compactDateFormat.format(new Date()));
					}
					PrefUtil.putString(SigninAty.this, "signin_user" + userId,
							YMUser.instance.userId);
					// The calendar listener is bound only here and in restoreSignin's
					// already-signed branch; onErrorExt does nothing, so after a failed request
					// month changes load no logs.
					bindCalendarListener();

				}

				@Override
				public void onErrorExt(Bundle userData) {
				}
			});
			break;
		case ACTION_LOG:
			params = YMPackage.createHeader(YMUser.instance);
			// startDate and endDate come from the last OnMonthChange, which sets them before it
			// requests this action.
			params.put("startdate", dateFormat.format(startDate));
			params.put("enddate", dateFormat.format(endDate));
			HttpClient2.instance.request("http://api.example/platform/signin/log", params, new RequestCallback2() {
				@Override
				public void onStart(Bundle userData) {
					super.onStart(userData);
					titleBar.getProgressBar().setVisibility(View.VISIBLE);
				}

				@Override
				public void onFinish(Bundle userData) {
					super.onFinish(userData);
					titleBar.getProgressBar().setVisibility(View.GONE);
				}

				@Override
				public void onSuccessExt(Bundle userData, String content) {
					CCheckInRecords cCheckInRecords = new CCheckInRecords(
							content);
					List list = cCheckInRecords.getRecords();
					List specials = cCheckInRecords.getSpecials();
					// An empty or missing list leaves the calendar's earlier records and special
					// items as they were.
					if (list != null && list.size() > 0) {
						calendarView.setCheckInRecords(list);
					}
					if (specials != null && specials.size() > 0) {
						calendarView.setSpecailItems(specials);
					}
				}

				@Override
				public void onErrorExt(Bundle userData) {
				}
			});
			break;
		case ACTION_ADV:
			// The ad request sends only location 1 and no user header from YMPackage.
			String url = YMUser.appendDoubleInfo("http://api.example/platform/config/adv");
			params = new RequestParams();
			params.put("location", "1");
			HttpClient2.instance.request(url, params, new RequestCallback2() {
				@Override
				public void onStart(Bundle userData) {
					super.onStart(userData);
					titleBar.getProgressBar().setVisibility(View.VISIBLE);
				}

				@Override
				public void onFinish(Bundle userData) {
					super.onFinish(userData);
					titleBar.getProgressBar().setVisibility(View.GONE);
				}

				@Override
				public void onSuccessExt(Bundle userData, String content) {
					CAdv cAdv = new CAdv(content);
					List<CAdv.Ad> list = cAdv.getDatalist();
					// Only a non-empty list replaces adList and installs a new adapter, because
					// the adapter fixes its page count when it is built.
					if (list != null && list.size() > 0) {
						adList.clear();
						adList.addAll(list);
						adPager.setAdapter(new AdPagerAdapter());
					}
				}

				@Override
				public void onErrorExt(Bundle userData) {
				}
			});
			break;

		}
	}

	/**
	 * Gives one page per ad, inflating each page view once and keeping it by position for reuse.
	 */
	private final class AdPagerAdapter extends PagerAdapter {
		private View[] views = null;

		public AdPagerAdapter() {
			// The page count is fixed at the current adList size; a later change to adList is
			// shown only through a new adapter.
			views = new View[adList.size()];
		}

		@Override
		public int getCount() {
			return views.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Reuses the view cached for this position if one exists, and inflates one only the
			// first time.
			View view = views[position];
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.cstock_signin_ad, null);
				views[position] = view;
			}
			ImageView ivAd = (ImageView) view.findViewById(R.id.iv_ad);

			final CAdv.Ad ad = adList.get(position);
			ivAd.setOnClickListener(new ClickTracker.TrackedClickListener("SigninAty-iv_ad") {

				@Override
				public void onClick(View v) {
					super.onClick(v);
					// Guards against a null entry in adList, in which case tapping does nothing.
					if (ad == null) {
						return;
					}
					Bundle bd = new Bundle();
					bd.putString("key_url", ad.linkurl);
					bd.putString("key_title", "推广");
					startWebPage(bd);
				}
			});

			ImageLoader.load(ivAd, adList.get(position).image);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view from the pager but keeps it in views, so instantiateItem can add it
			// back later.
			View view = views[position];
			if (view != null) {
				container.removeView(view);
			}
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
		}
	}

	CTitleBar titleBar;
	private TextView tvGoldCount;
	private TextView tvGetGoldTomorrow;
	private TextView tvConsistDay;
	private TextView tvConsistGold;
	private TextView tvDayOfWeek;
	private YMSpliteProgressBar pbSignin;
	CalendarView calendarView;
	ScrollView scrollView;
	private TextView tvYM;
	/**
	 * startDate and endDate stay null until the calendar reports its first month change.
	 */
	private Date startDate;
	private Date endDate;

	private Handler handler = new Handler();
	ViewPager adPager;
	/**
	 * Read once at construction. After a login from an anonymous session, keys still use this
	 * value, while restoreSignin compares the stored user with the current YMUser id.
	 */
	String userId = YMUser.instance.userId;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat compactDateFormat = new SimpleDateFormat(
			"yyyyMMdd");
	List<CAdv.Ad> adList = new ArrayList<CAdv.Ad>();

	final void bindCalendarListener() {

		// Formats the month label, for example year then month in the yyyy年MM月 pattern.
		final SimpleDateFormat yMonthFormat = new SimpleDateFormat("yyyy年MM月");
		calendarView
				.setOnDateEventListener(new CalendarView.OnDateEventListener() {
					@Override
					public void OnMonthChange(Date startDate, Date endDate,
							Date date) {
						// Stores the range first, because the ACTION_LOG request reads these
						// fields.
						SigninAty.this.startDate = startDate;
						SigninAty.this.endDate = endDate;
						tvYM.setText(yMonthFormat.format(date));
						requestSigninData(ACTION_LOG);
					}
				});
	}

	private void updateSigninView(CCheckIn checkin) {
		int continuedDays = checkin.getContinuedays();
		int msgDays = checkin.getMsgdays();
		// 进度
		pbSignin.setProgess(continuedDays > msgDays ? msgDays : continuedDays);
		int total = checkin.getTotaldays();
		// The denominator is at least the target: a total of 5 with a target of 7 becomes 7, so 9
		// days shows "9/7", while a total of 10 and 3 days shows "3/10".
		total = total < msgDays ? msgDays : total;
		tvDayOfWeek.setText(continuedDays + "/" + total); // 当前进度
		tvGetGoldTomorrow.setText(checkin.getTomorrowpoints() + ""); // 明日获得金币
		tvConsistGold.setText(checkin.getMsgpoint() + ""); // 连续签到获得金币
		tvConsistDay.setText(String.valueOf(msgDays)); // 连续签到达标天数
		tvGoldCount.setText(YMUser.instance.coin + "");
	}

	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		// 404 is the login request from initBlock. Result code 1 continues into the sign-in flow,
		// and any other result closes the screen.
		if (reqCode == 404) {
			if (resCode == 1) {
				finishTask(160005);
				restoreSignin();
			} else {
				finish();
			}
		}
	}

}
