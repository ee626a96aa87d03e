/*
 * Lets the user save one alert entry under stock code -11 for the watchlist, and search single
 * stocks to alert on. When the fragment becomes visible, requestData fetches the user's saved
 * alerts and fills the check boxes and day-rate field from the -11 entry. Submit reads the form
 * back through getInfoStyle and getDayZdfPercent and sends it, with the watchlist codes, to the
 * add-or-remove endpoint. Search text queries the local stock database, fills goodsIds, and opens
 * a single-stock or multi-stock page. Both requests need alert permission and a valid alert uid;
 * otherwise a toast shows or an AlertUidEvent is posted.
 */
package cn.galvizo.alert.frag;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.Analytics;
import cn.galvizo.AlertUidEvent;
import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.ProgressBarProvider;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.alert.aty.AlertHomeAty;
import cn.galvizo.alert.aty.AlertPickZXGAty;
import cn.galvizo.alert.aty.AlertSettingAty;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.GoodSearchAty;
import cn.galvizo.data.AlertElement;
import cn.galvizo.data.AlertListJsonData;
import cn.galvizo.data.CAlertInfoCenter;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.data.Goods;
import cn.galvizo.data.json.AlertUpdateJsonData;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.frag.BaseFrag;
import cn.galvizo.pf.R;
import cn.galvizo.utils.DialogUtils;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes.ThemeAttr;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.KeyboardUtilNew;
import cn.galvizo.widget.KeyboardUtilNew.OnActionEvent;
import cn.galvizo.yminfo.user.YMUser;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * applyTheme uses views that initBlock assigns, and setPanelExpanded uses the height that initData
 * computes, so those hooks must have run before the views are styled or the holder is resized.
 */
public class AlertSetupFrag extends BaseFrag {
	/**
	 * Assigned in applyTheme, not initBlock, and scrolled by the search field's touch handler, so
	 * that handler needs applyTheme to have run.
	 */
	ScrollView scrollView;
	private LinearLayout setupHolder;
	CheckBox yjbgCheckBox, zbbdCheckBox, gjydCheckBox, dayZdfCheckBox;
	EditText dayZdfEditText;
	EditText searchEdit;

	/**
	 * Last text read from dayZdfEditText; if the edit text is null, getDayZdfPercent reuses the
	 * previous value held here.
	 */
	private String dayZdfInput;
	Button submitButton;
	private Button watchlistButton;

	/**
	 * Only set by the one-argument constructor; when null, requestData shows no progress bar.
	 */
	private ProgressBarProvider loadingHolder;

	/**
	 * Used to post the scroll that follows expanding the holder.
	 */
	Handler handler = new Handler();

	public AlertSetupFrag() {
		super();
	}

	/**
	 * Android recreates fragments through the no-argument constructor, so a recreated instance has
	 * no provider and no progress bar.
	 */
	@SuppressLint("ValidFragment")
	public AlertSetupFrag(ProgressBarProvider mProgressbarProvider) {
		super();
		this.loadingHolder = mProgressbarProvider;
	}

	@Override
	public void initBlock() {
		setContentView(R.layout.alert_setup);
		setupHolder = (LinearLayout) findViewById(R.id.alert_setup_holder);
		yjbgCheckBox = (CheckBox) findViewById(R.id.alert_add_yjbg_cb);
		zbbdCheckBox = (CheckBox) findViewById(R.id.alert_add_zbbd_cb);
		gjydCheckBox = (CheckBox) findViewById(R.id.alert_add_gjyd_cb);
		dayZdfCheckBox = (CheckBox) findViewById(R.id.alert_add_dayzdf_cb);
		dayZdfEditText = (EditText) findViewById(R.id.alert_add_dayzdf_edt);

		// Touching the day-rate field collapses the custom input panel; returning false lets the
		// EditText handle the touch as usual.
		dayZdfEditText.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideInputPanel();
				return false;
			}
		});

		// Keeps the day-rate check box in step with the text: an empty percent unchecks it, a
		// non-empty one checks it, and the toast appears only when onTimeUp is false.
		dayZdfEditText.addTextChangedListener(new DialogUtils.PercentWatcher() {
			@Override
			public void onPercentChanged(String percent, boolean onTimeUp) {
				if (TextUtils.isEmpty(percent)) {
					dayZdfCheckBox.setChecked(false);
				} else {
					dayZdfCheckBox.setChecked(true);
					if (!onTimeUp) {
						Toast.makeText(getApplicationContext(), "日涨跌无效，请检查。", Toast.LENGTH_SHORT).show();
					}
				}

			}

		});

		// Unchecking clears the field; the cleared text reaches the watcher above, which unchecks
		// the box again without effect.
		dayZdfCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) {
					dayZdfEditText.setText("");
				}
			}
		});

		submitButton = (Button) findViewById(R.id.alert_aa_submit);
		// super.onClick runs before any validation or request.
		submitButton.setOnClickListener(new ClickTracker.TrackedClickListener("AlertSetupFrag-one_key_submit") {
			@Override
			public void onClick(View v) {
				super.onClick(v);

				// Stays empty when all checks pass; only the first failing check sets it, tested
				// in the order day rate, alert content, alert count.
				String error = "";

				// Null both for an empty field and for text that does not parse as a float, so a
				// checked box with "abc" is rejected too.
				String dayzdf = getDayZdfPercent();
				int nt = getInfoStyle();

				// 点了，但是没有填数值，提示下。
				if (dayZdfCheckBox.isChecked() && TextUtils.isEmpty(dayzdf)) {
					error = "日涨跌幅无效，请检查后再试";
				}

				else if (nt == 0) {
					error = "请选择预警内容后再试";
				} else {
					DialogUtils d = DialogUtils.instance;
					// More than 100 alerted watchlist stocks blocks the submit; exactly 100 still
					// passes.
					if (DialogUtils.countAlertGoods(DialogUtils.getZxgList()) > 100) {
						error = "您已经预警100支股票，不能再进行添加。";
					}
				}
				if (TextUtils.isEmpty(error)) {
					((BaseAty) getActivity()).finishTask(50203);

					/** 禁止连续点击 */
					submitButton.setClickable(false);
					// The button stays unclickable until the request below ends or is not
					// sent, or requestData finds a non-empty list.
					if (YMUser.instance.isAlertPremission()) {
						if (YMUser.instance.isAlertUIDValidate()) {

							RequestParams params = new RequestParams();
							String url = CUrlConstant.getAlertAddOrRemoveUrl();
							String idx = YMUser.instance.alertUid;
							int infoStyle = getInfoStyle();

							DialogUtils d = DialogUtils.instance;
							String zxg = DialogUtils.getZxgCodes();

							String p5 = getDayZdfPercent();

							params.addParam("idx", idx);
							// "-11" equals alertCode, the entry that requestData later looks up in
							// the saved list.
							params.addParam("stock", "-11");
							if (!TextUtils.isEmpty(p5)) {
								params.addParam("p5", p5);
							}
							// Always true here, because nt == 0 was rejected before the request is
							// built.
							if (infoStyle > 0) {
								params.addParam("nt", String.valueOf(infoStyle));
							}
							if (!TextUtils.isEmpty(zxg)) {
								params.addParam("appStocks", zxg);
							}
							HttpClient2.instance.request(url, params, new RequestCallback2() {

								@Override
								public void onSuccessExt(Bundle extra, String content) {
									// The reply's idx is checked again; only a valid one replaces
									// YMUser.instance.alertUid.
									AlertUpdateJsonData data = new AlertUpdateJsonData(content);
									String idx = data.getIdx();
									if (!YMUser.instance.isAlertUIDValidate(idx)) {
										submitButton.setClickable(true);
										Toast.makeText(getApplicationContext(), data.getMessage(), Toast.LENGTH_SHORT)
												.show();
									} else {
										submitButton.setClickable(true);

										((BaseAty) getActivity()).finishTask(50001);
										YMUser.instance.alertUid = idx;
										Toast.makeText(getApplicationContext(), "提交预警成功", Toast.LENGTH_LONG).show();
										// For example zxg "600000,000001" gives
										// "-11,600000,000001"; with an empty zxg the string is
										// "-11,". It is stored together with p5.
										String current = "" + alertCode;
										current += "," + zxg;
										CAlertInfoCenter alertInfoCenter = CAlertInfoCenter.instance();
										alertInfoCenter.setP5(p5);
										alertInfoCenter.addAlertGoods(current);
									}
								}

								@Override
								public void onErrorExt(Bundle extra) {
									submitButton.setClickable(true);
									Toast.makeText(getApplicationContext(), "提交预警失败，请稍后再试", Toast.LENGTH_SHORT).show();
								}
							});
						} else {
							// Re-enabled because no request is sent; the posted AlertUidEvent is
							// left to its subscribers.
							submitButton.setClickable(true);
							EventBus.getDefault().post(new AlertUidEvent());
						}
					}
					/** 未登录 */
					else {
						submitButton.setClickable(true);
						Toast.makeText(getApplicationContext(), "请实名登录后再试", Toast.LENGTH_LONG).show();
					}

				}

				/** 提示错误 */
				else {
					Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
				}

				// Logged on every click, whether validation passed or not; the day-rate event
				// carries the raw field text followed by "%".
				Analytics.onEvent("alert_fun3_yjbg", yjbgCheckBox.isChecked() ? "选中" : "未选中");
				Analytics.onEvent("alert_fun3_zbbd", zbbdCheckBox.isChecked() ? "选中" : "未选中");
				Analytics.onEvent("alert_fun3_gjyd", gjydCheckBox.isChecked() ? "选中" : "未选中");
				Analytics.onEvent("alert_fun3_rzdf", (dayZdfCheckBox.isChecked() ? "选中" : "未选中") + ",涨跌幅:" + dayZdfEditText.getText().toString() + "%");
			}
		});

		searchEdit = (EditText) findViewById(R.id.yicai_info_search_edt);
		// Returning true consumes the touch, so the EditText's default handling does not run;
		// inside AlertHomeAty the field is handed to KeyboardUtilNew instead, and the holder is
		// expanded.
		searchEdit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This also collapses the holder; it is expanded again below, after the input
				// method is attached.
				hideKeyboardFor(searchEdit);
				if (getActivity() instanceof AlertHomeAty) {

					AlertHomeAty parentAty = (AlertHomeAty) getActivity();
					KeyboardUtilNew.OnYmEditInputMethod(parentAty, searchEdit, 30, new OnActionEvent() {
						// On OK, one id opens the single-stock page and several open the pick
						// page; with none, a toast shows only if the field holds text.
						public void onOK() {
							if (goodsIds.size() > 0) {
								if (goodsIds.size() == 1) {
									openNextPage(1);

								} else {
									openNextPage(2);
								}
								hideInputPanel();
								hideKeyboardFor(searchEdit);
							} else {
								if (searchEdit != null) {
									String searchInput = searchEdit.getText().toString();
									if (searchInput != null && searchInput.length() > 0) {
										Toast.makeText(getApplicationContext(), "没有找到相关股票", Toast.LENGTH_SHORT).show();
									}
								}
							}
						}
					});
				}

				setPanelExpanded(true);
				// Posted so the scroll runs after this touch returns and the holder's new height
				// has been requested; it scrolls down by the expanded height.
				handler.post(new Runnable() {
					public void run() {
						scrollView.scrollTo(0, holderExpandedHeight);
					}
				});
				return true;
			}
		});

		searchEdit.addTextChangedListener(new TextWatcher() {
			// Opened lazily by search and reused across edits; search closes it after each query.
			public DSQLiteDatabase database;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text is not searched; it only clears goodsIds.
				if (s.length() > 0) {
					String input = s.toString();
					int length = input.length();
					ArrayList<Goods> result = search(input);

					onSearchResult(result);

					// && binds tighter than ||: with no results a toast shows for non-digit input
					// longer than 3 characters or any input longer than 5, e.g. "abcd" or
					// "1234567", but not "600".
					if ((result == null || result.size() <= 0) && (!TextUtils.isDigitsOnly(input) && length > 3 || length > 5)) {
						Toast.makeText(getApplicationContext(), "没有找到相关股票", Toast.LENGTH_SHORT).show();
					}

				} else {
					goodsIds.clear();
				}
			}

			// Digits-only input is matched by code and anything else by pinyin, each capped at 100
			// rows; the result may be null, which onSearchResult treats as empty.
			private ArrayList<Goods> search(String input) {
				ArrayList<Goods> infos = null;
				if (database == null) {
					database = new DSQLiteDatabase(getApplicationContext());
				}
				if (TextUtils.isDigitsOnly(input)) {
					infos = database.queryStockInfosByCode(input, 100);
				} else {
					infos = database.queryStockInfosByPinyin(input, 100);
				}
				database.close();
				return infos;
			}

		});

		watchlistButton = (Button) findViewById(R.id.alert_add_2zxglist);
		watchlistButton.setOnClickListener(new ClickTracker.TrackedClickListener("AlertSetupFrag-alert_add_2zxglist") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				DialogUtils d = DialogUtils.instance;
				// With no watchlist stocks the user is sent to stock search; otherwise the pick
				// page opens without a goodsIdList extra.
				if (ListUtils.isEmpty(DialogUtils.getZxgList())) {
					Toast.makeText(getApplicationContext(), "还没有自选股（沪深A股），请先添加。", Toast.LENGTH_SHORT).show();
					Intent i = new Intent(getApplicationContext(), GoodSearchAty.class);
					startActivity(i);
				} else {
					((BaseAty) getActivity()).finishTask(50202);
					Intent i = new Intent(getApplicationContext(), AlertPickZXGAty.class);
					startActivity(i);

					Analytics.onEvent("alert_add_fun2", "");
				}
			}
		});
	}

	@Override
	public void applyTheme() {
		super.applyTheme();

		// applyTheme also relies on initBlock having set watchlistButton, searchEdit,
		// submitButton, setupHolder and the check boxes.
		scrollView = (ScrollView) this.findViewById(R.id.alert_setup_scrollview);
		scrollView.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.alertSetupBgColor));

		ImageView tj_img = (ImageView) findViewById(R.id.alert_setup_img);
		tj_img.setImageResource(ThemeUtils.getResId(ThemeAttr.alertSetupImg));

		watchlistButton.setBackgroundResource(ThemeUtils.getResId(ThemeAttr.buttonBg));
		watchlistButton.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.buttonTextColor));

		searchEdit.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.searchTextColor));
		submitButton.setBackgroundResource(ThemeUtils.getResId(ThemeAttr.buttonBg));
		submitButton.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.buttonTextColor));

		findViewById(R.id.alert_ff_one).setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.blockOneBgColor));
		findViewById(R.id.alert_ff_two).setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.blockTwoBgColor));
		findViewById(R.id.alert_setup_addall).setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.blockTwoBgColor));

		ImageView alert_tj = (ImageView) findViewById(R.id.alert_tj);
		alert_tj.setBackgroundResource(ThemeUtils.getResId(ThemeAttr.alertTjBg));

		ImageView ima_two = (ImageView) findViewById(R.id.yj_xg_two);
		ima_two.setImageResource(ThemeUtils.getResId(ThemeAttr.stepImg));

		ImageView ima_three = (ImageView) findViewById(R.id.yj_xg_three);
		ima_three.setImageResource(ThemeUtils.getResId(ThemeAttr.stepImg));

		View lin_fangfa = findViewById(R.id.lin_fangfa_one_bg);
		lin_fangfa.setBackgroundResource(ThemeUtils.getResId(ThemeAttr.inputBg));

		ImageView xg_img_one = (ImageView) findViewById(R.id.xg_img_one);
		xg_img_one.setImageResource(ThemeUtils.getResId(ThemeAttr.xgImgOne));

		ImageView xg_img_two = (ImageView) findViewById(R.id.xg_img_two);
		xg_img_two.setImageResource(ThemeUtils.getResId(ThemeAttr.xgImgTwo));

		((TextView) findViewById(R.id.txt_xg_one)).setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.xgTextOneColor));
		((TextView) findViewById(R.id.txt_xg_two)).setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.xgTextTwoColor));

		ImageView img_mot_one = (ImageView) findViewById(R.id.img_mot_one);
		img_mot_one.setImageResource(ThemeUtils.getResId(ThemeAttr.motImg));

		TextView mout_one = (TextView) findViewById(R.id.mout_one);
		TextView mout_two = (TextView) findViewById(R.id.mout_two);
		TextView mout_three = (TextView) findViewById(R.id.mout_three);

		mout_one.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.moutTextColor));
		mout_two.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.moutTextColor));
		mout_three.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.moutTextColor));

		TextView alert_aa_stitle = (TextView) findViewById(R.id.alert_setup_aa_stitle);
		TextView alert_aa_stitle1 = (TextView) findViewById(R.id.alert_setup_aa_stitle1);
		TextView alert_aa_stitle2 = (TextView) findViewById(R.id.alert_setup_aa_stitle2);
		TextView alert_aa_stitle3 = (TextView) findViewById(R.id.alert_setup_aa_stitle3);

		alert_aa_stitle.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.subtitleColor));
		alert_aa_stitle1.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.subtitleColor));
		alert_aa_stitle2.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.subtitleColor));
		alert_aa_stitle3.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.subtitleColor));

		yjbgCheckBox.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.checkBoxTextColor));
		// Each check box gets only a left drawable; the other three sides are cleared with 0.
		yjbgCheckBox.setCompoundDrawablesWithIntrinsicBounds(ThemeUtils.getResId(ThemeAttr.checkBoxDrawable), 0, 0,0);

		zbbdCheckBox.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.checkBoxTextColor));
		zbbdCheckBox.setCompoundDrawablesWithIntrinsicBounds(ThemeUtils.getResId(ThemeAttr.checkBoxDrawable), 0,0,0);

		gjydCheckBox.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.checkBoxTextColor));
		gjydCheckBox.setCompoundDrawablesWithIntrinsicBounds(ThemeUtils.getResId(ThemeAttr.checkBoxDrawable), 0, 0,0);

		dayZdfCheckBox.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.checkBoxTextColor));
		dayZdfCheckBox.setCompoundDrawablesWithIntrinsicBounds(ThemeUtils.getResId(ThemeAttr.checkBoxDrawable), 0, 0,0);

		dayZdfEditText.setBackgroundResource(ThemeUtils.getResId(ThemeAttr.inputBg));
		dayZdfEditText.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.percentInputTextColor));

		((TextView) findViewById(R.id.alert_add_dayzdf_percent)).setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.percentLabelColor));
		((TextView) findViewById(R.id.txt_zgzdf_percent)).setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.subtitleColor));
		ImageView draw_line = (ImageView) findViewById(R.id.img_alertsetup_line_draw);
		draw_line.setBackgroundResource(ThemeUtils.getResId(ThemeAttr.lineDrawable));

		setupHolder.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), ThemeAttr.holderBgColor));
	}

	/**
	 * Pixel height of the expanded holder, set in initData to five key heights plus 25, e.g. a
	 * 40px key gives 225.
	 */
	int holderExpandedHeight;

	/**
	 * Refetches the saved alerts each time the fragment becomes visible, so the form follows the
	 * server state.
	 */
	@Override
	public void onFragVisible() {
		super.onFragVisible();
		requestData();
	}

	@Override
	protected void initData() {
		super.initData();
		holderExpandedHeight = getApplicationContext().getResources().getDimensionPixelSize(R.dimen.key_height) * 5 + 25;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Leaving the screen closes both the custom panel and the system keyboard and collapses
		// the holder.
		hideInputPanel();
		hideKeyboardFor(searchEdit);
	}

	/**
	 * Hides the system keyboard only inside a BaseAty, but collapses the holder in any activity.
	 */
	private void hideKeyboardFor(View v) {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseAty) {
			BaseAty ac = (BaseAty) activity;
			ac.hiddenSystemKeyBoard(v);
		}
		setPanelExpanded(false);
	}

	/**
	 * Collapses the holder and hides the custom keyboard; the system keyboard is left to
	 * hideKeyboardFor.
	 */
	final void hideInputPanel() {
		setPanelExpanded(false);
		KeyboardUtilNew.HideYmEditInput();
	}

	/**
	 * Ids from the latest search, replaced on each result and cleared when the field empties; read
	 * by openNextPage and the panel's OK handler.
	 */
	ArrayList<Integer> goodsIds = new ArrayList<Integer>();

	/**
	 * Exactly one match opens the single-stock page at once and closes the input; several matches
	 * wait for OK on the custom panel.
	 */
	public final void onSearchResult(ArrayList<Goods> goodsList) {

		goodsIds.clear();
		if (!ListUtils.isEmpty(goodsList)) {
			for (Goods g : goodsList) {
				goodsIds.add(g.id);
			}
		}

		if (goodsIds.size() == 1) {
			((BaseAty) getActivity()).finishTask(50201);
			openNextPage(actionSingle);
			hideInputPanel();
			hideKeyboardFor(searchEdit);
		}

	}

	/**
	 * Action codes for openNextPage; the panel's OK handler passes the same values as literals 1
	 * and 2.
	 */
	private final int actionSingle = 1;
	private final int actionMultiple = 2;

	private void openNextPage(int action) {
		// Logged on every call, even when action matches neither code.
		Analytics.onEvent("alert_add_fun1", "");
		/** 搜索到一只股票，转到设置一只股票预警的页面 */
		if (actionSingle == action) {
			Bundle bundle = new Bundle();
			// Precondition: goodsIds is not empty, which both callers check first.
			bundle.putInt("goodsId", goodsIds.get(0));
			Intent intent = new Intent(getApplicationContext(), AlertSettingAty.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}

		/** 搜索到多只股票，转到多只股票预警结果页面 */
		else if (actionMultiple == action) {
			Bundle bundle = new Bundle();
			// The whole id list is passed as a Serializable extra under "goodsIdList".
			bundle.putSerializable("goodsIdList", goodsIds);
			Intent intent = new Intent(getApplicationContext(), AlertPickZXGAty.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * Used when the saved alerts have no -11 entry. The day-rate box is not set here; it follows
	 * the new text "5" through the field's watcher.
	 */
	private void setDefaultChecks() {
		yjbgCheckBox.setChecked(true);
		zbbdCheckBox.setChecked(true);
		gjydCheckBox.setChecked(true);

		dayZdfEditText.setText("5");
	}

	/**
	 * Turns a percentage into text with at most two decimals, e.g. 5.0 gives "5" and 3.5 gives
	 * "3.5"; null gives "", and an empty result or one containing "%" falls back to
	 * Double.toString.
	 */
	private static String formatPercent(Double data) {
		NumberFormat nf = NumberFormat.getNumberInstance();
		String numberWithoutComma = "";
		if (data != null) {
			try {
				nf.setMaximumFractionDigits(2);
				numberWithoutComma = nf.format(data);

				if (TextUtils.isEmpty(numberWithoutComma) || numberWithoutComma.contains("%"))
					numberWithoutComma = data.toString();
			} catch (Exception ex) {
				if (TextUtils.isEmpty(numberWithoutComma) || numberWithoutComma.contains("%"))
					return data.toString();
			} finally {
				if (TextUtils.isEmpty(numberWithoutComma) || numberWithoutComma.contains("%"))
					data.toString();
			}
		}
		return numberWithoutComma;
	}

	/**
	 * Code of the setup entry: the same value sent as "stock" in both requests and matched in
	 * requestData.
	 */
	private final int alertCode = -11;

	/**
	 * Packs the three check boxes into bits 0x01, 0x04 and 0x08, e.g. all three checked gives 13;
	 * the day-rate box is not included, and none checked gives 0, which submit rejects.
	 */
	final int getInfoStyle() {
		int infoStyle = 0;
		if (zbbdCheckBox != null && zbbdCheckBox.isChecked()) {
			infoStyle += 0x01;
		}
		if (yjbgCheckBox != null && yjbgCheckBox.isChecked()) {
			infoStyle += 0x04;
		}
		if (gjydCheckBox != null && gjydCheckBox.isChecked()) {
			infoStyle += 0x08;
		}
		return infoStyle;
	}

	/**
	 * Converts the field's percent into a fraction with up to five decimals, e.g. "5" gives
	 * "0.05"; empty or unparsable input gives null.
	 */
	final String getDayZdfPercent() {
		String result = null;

		if (dayZdfEditText != null) {
			dayZdfInput = dayZdfEditText.getText().toString();
		}

		if (!TextUtils.isEmpty(dayZdfInput)) {
			try {
				float f = Float.parseFloat(dayZdfInput);
				f = (f / 100f);
				NumberFormat nf = NumberFormat.getNumberInstance();
				// Five digits keep an input like "12.345" as "0.12345".
				nf.setMaximumFractionDigits(5);
				result = nf.format(f);
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	/**
	 * Collapsed height is 1 pixel, expanded height is holderExpandedHeight; the holder's layout
	 * params must be RelativeLayout params for the cast to succeed. Does nothing before initBlock
	 * sets setupHolder.
	 */
	public final void setPanelExpanded(boolean expanded) {
		if (setupHolder != null) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) setupHolder.getLayoutParams();

			if (!expanded)
				layoutParams.height = 1;
			else
				layoutParams.height = holderExpandedHeight;

			setupHolder.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Restores the form from the server's alert list, using the same permission and uid checks as
	 * submit.
	 */
	@Override
	public void requestData() {
		super.requestData();

		if (YMUser.instance.isAlertPremission()) {
			if (YMUser.instance.isAlertUIDValidate()) {
				RequestParams params = new RequestParams();
				String url = "http://api.example/zl3/alarm/get.aspx";
				String idx = YMUser.instance.alertUid;
				params.addParam("idx", idx);
				params.addParam("stock", "-11");

				// onStart and onFinish show and hide the provider's progress bar around the
				// request; onErrorExt does nothing, so a failed load leaves the form as it was.
				HttpClient2.instance.request(url, params, new RequestCallback2() {
					@Override
					public void onStart(Bundle extra) {
						super.onStart(extra);
						if (loadingHolder != null) {
							loadingHolder.getProgressBar().setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onFinish(Bundle extra) {
						super.onFinish(extra);
						if (loadingHolder != null) {
							loadingHolder.getProgressBar().setVisibility(View.GONE);
						}
					}

					@Override
					public void onSuccessExt(Bundle extra, String content) {
						AlertListJsonData data = new AlertListJsonData(content);
						String idx = data.getIdx();
						// An invalid idx in the reply shows a dialog with the server message and
						// changes nothing else.
						if (!YMUser.instance.isAlertUIDValidate(idx)) {

							DialogUtils d = DialogUtils.instance;
							d.showAlert(getActivity(), "提示", "取得预警失败：" + data.getMessage(), null);
						} else {
							YMUser.instance.alertUid = idx;
							ArrayList<AlertElement> list = data.getDataList();
							// An empty list leaves the form and the submit button as they were.
							if (!ListUtils.isEmpty(list)) {
								// Re-enables a submit button that an earlier click left
								// unclickable.
								submitButton.setClickable(true);

								AlertElement alertAllElement = null;
								if (list != null) {
									int size = list.size();
									if (size > 0) {
										for (AlertElement e : list) {
											if (e != null && e.getCode() == alertCode) {
												alertAllElement = e;
												break;
											}
										}
										if (alertAllElement != null) {
											// A zero rate leaves the field untouched; otherwise a
											// stored 0.05 becomes 5.0 and is shown as "5", with
											// the cursor at the end.
											if (dayZdfEditText != null && alertAllElement.getDayRiseRate() != 0) {
												dayZdfEditText.setText(formatPercent(alertAllElement.getDayRiseRate() * 100));
												dayZdfEditText.setSelection(dayZdfEditText.getText().length());
											}

											// Bits only turn boxes on, so a box already checked
											// stays checked even when its bit is clear.
											int style = alertAllElement.getInfoStyle();
											if ((style & 0x01) != 0) {
												zbbdCheckBox.setChecked(true);
											}
											if ((style & 0x04) != 0) {
												yjbgCheckBox.setChecked(true);
											}
											if ((style & 0x08) != 0) {
												gjydCheckBox.setChecked(true);
											}
										} else {
											setDefaultChecks();
										}

									} else {
										setDefaultChecks();
									}
								}
							}
						}
					}

					@Override
					public void onErrorExt(Bundle extra) {
					}
				});
			} else {
				// Without a valid alert uid no request is sent; an AlertUidEvent is posted
				// instead.
				EventBus.getDefault().post(new AlertUidEvent());
			}
		} else {
			Toast.makeText(getApplicationContext(), "请实名登录后再试", Toast.LENGTH_LONG).show();
		}
	}
}
