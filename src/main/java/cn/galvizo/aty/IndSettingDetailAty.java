/*
 * Edits the parameter values of one chart indicator chosen by the int extra EXTRA_IND_ID.
 * initBlock matches that id against Goods.IND and takes the user's copy of the indicator from
 * YMUser. It then fills a CQuotaEditor with the current values, shows a description list when one
 * exists for that id, and applies theme colors. Leaving through the title back button or the
 * system back key calls saveQuotas, which reads the editor back, hands the values to YMUser and
 * announces the change.
 */
package cn.galvizo.aty;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.data.Goods;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ActivityUtil;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CNoticeBoard;
import cn.galvizo.widget.CQuotaEditor;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

public class IndSettingDetailAty extends BaseAty {
	/**
	 * Read as an int and compared with each Goods.IND id to pick the indicator.
	 */
	public static String EXTRA_IND_ID = "ind_id";

	/**
	 * Default periods used to fill MA up to six entries; PERIODS does the same for VMA with four.
	 */
	private static final String[] MA_PERIODS = new String[] { "5", "10", "20",
			"30", "60", "120" };
	private static final String[] PERIODS = new String[] { "5", "10", "20",
			"30" };

	private TextView tipView = null;
	private CQuotaEditor quotaEditor = null;
	private TextView titleView = null;
	private View titleDivider = null;
	private LinearLayout introLayout = null;
	private Goods.IND ind;

	@Override
	public void initBlock() {
		setContentView(R.layout.ind_setting_detail);
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra(EXTRA_IND_ID)) {
			int id = intent.getIntExtra(EXTRA_IND_ID, 0);
			// The matching constant is only a lookup key; the object actually edited comes from
			// YMUser.getIND.
			for (Goods.IND i : Goods.IND.values()) {
				if (i.id == id) {
					ind = YMUser.instance.getIND(i);
					break;
				}
			}
		}
		CTitleBar cb = (CTitleBar) findViewById(R.id.titlebar);
		cb.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.titleBackIcon));
		// MA gets a fixed title; every other indicator shows its own name followed by the settings
		// suffix.
		cb.setTitle(ind.id == Goods.IND.MA.id ? "K线均线设置" : (ind.name + "设置"));
		cb.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int whichButton) {
				switch (whichButton) {
				case 0:
					saveQuotas();
					finish();
					break;
				default:
					break;
				}
			}
		});

		tipView = (TextView) findViewById(R.id.quota_settings_details_tip);
		introLayout = (LinearLayout) findViewById(R.id.intro_layout);
		titleDivider = findViewById(R.id.title_divider);
		titleView = (TextView) findViewById(R.id.quota_settings_details_title);
		// ZJLB and BIGDDBL replace the default heading with a second function-description string.
		if (ind.id == Goods.IND.ZJLB.id || ind.id == Goods.IND.BIGDDBL.id) {
			titleView.setText(R.string.ind_function_des2);
		}

		// Must run after tipView and titleDivider are found, since setupQuotaEditor sets their
		// text and visibility.
		setupQuotaEditor();

		int id = ind.id;
		CNoticeBoard noticeBoard = (CNoticeBoard) findViewById(R.id.quota_settings_details_content);
		final int res;
		// Each listed indicator maps to its description array; any other id, MA and VMA among
		// them, gets 0 and the intro section is hidden.
		if (id == Goods.IND.MACD.id) {
			res = R.array.array_ind_description_macd;
		} else if (id == Goods.IND.KDJ.id) {
			res = R.array.array_ind_description_kdj;
		} else if (id == Goods.IND.RSI.id) {
			res = R.array.array_ind_description_rsi;
		} else if (id == Goods.IND.WR.id) {
			res = R.array.array_ind_description_wr;
		} else if (id == Goods.IND.VR.id) {
			res = R.array.array_ind_description_vr;
		} else if (id == Goods.IND.ZJLB.id) {
			res = R.array.array_ind_description_zjlb;
		} else if (id == Goods.IND.BIGDDBL.id) {
			res = R.array.array_ind_description_ddbl;
		} else if (id == Goods.IND.ABJB.id) {
			res = R.array.array_ind_description_abjb;
		} else if (id == Goods.IND.LTSH.id) {
			res = R.array.array_ind_description_ltsh;
		} else if (id == Goods.IND.BRAR.id) {
			res = R.array.array_ind_description_brar;
		} else if (id == Goods.IND.BOLL.id) {
			res = R.array.array_ind_description_boll;
		} else if (id == Goods.IND.CCI.id) {
			res = R.array.array_ind_description_cci;
		} else if (id == Goods.IND.CR.id) {
			res = R.array.array_ind_description_cr;
		} else if (id == Goods.IND.DMI.id) {
			res = R.array.array_ind_description_dmi;
		} else if (id == Goods.IND.DMA.id) {
			res = R.array.array_ind_description_dma;
		} else if (id == Goods.IND.EMV.id) {
			res = R.array.array_ind_description_emv;
		} else if (id == Goods.IND.MTM.id) {
			res = R.array.array_ind_description_mtm;
		} else if (id == Goods.IND.PSY.id) {
			res = R.array.array_ind_description_psy;
		} else if (id == Goods.IND.ROC.id) {
			res = R.array.array_ind_description_roc;
		} else if (id == Goods.IND.SAR.id) {
			res = R.array.array_ind_description_sar;
		} else if (id == Goods.IND.TRIX.id) {
			res = R.array.array_ind_description_trix;
		} else {
			res = 0;
		}

		if (res == 0) {
			introLayout.setVisibility(View.GONE);
		} else {
			introLayout.setVisibility(View.VISIBLE);
			noticeBoard.setNotice(res);
		}

		// 应用主题
		this.tipView.setTextColor(ThemeUtils
				.getColor(this, ThemeRes.ListColorKeys.tipText));
		this.titleView.setTextColor(ThemeUtils
				.getColor(this, ThemeRes.ListColorKeys.tipText));
		View v = null;
		v = findViewById(R.id.root); // 全局背景色
		v.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ListColorKeys.rootBg));
		v = findViewById(R.id.content_container); // 内容背景色
		v.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ListColorKeys.contentBg));
		titleDivider.setBackgroundColor(ThemeUtils.getColor(this,
				ThemeRes.ListColorKeys.divider));
		v = findViewById(R.id.intro_divider);
		v.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ListColorKeys.divider));
		v = findViewById(R.id.top_divider);
		v.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ListColorKeys.divider));
		v = findViewById(R.id.bottom_divider);
		v.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ListColorKeys.divider));
	}

	private void setupQuotaEditor() {
		quotaEditor = (CQuotaEditor) findViewById(R.id.quota_settings_details_editor);

		// The editor starts with one field per current value, and setDefaultCount records that
		// count.
		int size = ind.value.length;
		String[] configs = new String[size];
		for (int i = 0; i < size; i++) {
			int v = ind.value[i];
			configs[i] = String.valueOf(v);
		}
		quotaEditor.setInd(ind);
		quotaEditor.setDefaultCount(size);
		boolean canAddOrRemove = false;
		// Only MA and VMA can add or remove fields. Their cap is the length of their default list
		// (6 or 4), and missing values are padded from it. MACD hides the tip and its divider, and
		// every other indicator shows a simple tip and is capped at its current count.
		if (ind.id == Goods.IND.MA.id || ind.id == Goods.IND.VMA.id) {
			tipView.setText(getString(R.string.quota_settings_klind_tip, size));
			if (ind.id == Goods.IND.MA.id) {
				quotaEditor.setMax(MA_PERIODS.length);
				configs = padQuotas(MA_PERIODS, configs);
			} else {
				quotaEditor.setMax(PERIODS.length);
				configs = padQuotas(PERIODS, configs);
			}
			canAddOrRemove = true;
		} else if (ind.id == Goods.IND.MACD.id) {
			tipView.setVisibility(View.GONE);
			titleDivider.setVisibility(View.GONE);
			quotaEditor.setMax(size);
		} else {
			tipView.setText(R.string.quota_settings_simple_tip);
			quotaEditor.setMax(size);
		}
		quotaEditor.setQuotas(configs);
		quotaEditor.setCanAddOrDelete(canAddOrRemove);
	}

	// 参数个数不足时，用默认周期补齐到默认周期的个数
	private static String[] padQuotas(String[] padPeriods, String[] periods) {
		String[] newConfigs = periods;
		int len = periods.length;
		int max = padPeriods.length;
		// Example: MA with [5, 10, 20] gives len 3 and max 6, so the three values are kept and
		// padPeriods[3..5] fill the rest, giving [5, 10, 20, 30, 60, 120]. A list already at or
		// above max is returned as the same array.
		if (len < max) {
			newConfigs = new String[max];
			if (len > 0) {
				System.arraycopy(periods, 0, newConfigs, 0, len);
			}

			int padLen = max - len;
			// This always equals len, so padding resumes the default periods from the first
			// missing slot.
			int targetPos = max - padLen;
			if (padLen > 0) {
				System.arraycopy(padPeriods, targetPos, newConfigs, targetPos,
						padLen);
			}
		}
		return newConfigs;
	}

	/**
	 * Builds two arrays from the editor. ks holds string values for MA, VMA, RSI and CR, a
	 * prefixed copy for BIGDDBL, and stays null for other indicators. vs holds int values for
	 * every indicator.
	 */
	final void saveQuotas() {
		YMUser user = YMUser.instance;
		String[] ks = null;

		// MA,VMA,CR,RSI采用了String存储
		if (ind.isSame(Goods.IND.MA) || ind.isSame(Goods.IND.VMA)
				|| ind.isSame(Goods.IND.RSI) || ind.isSame(Goods.IND.CR)) {
			int len = quotaEditor.getQuotaCount();
			ks = new String[len];

			for (int i = 0; i < len; i++) {
				ks[i] = quotaEditor.getQuotaAt(i);
			}
		} else if (ind.isSame(Goods.IND.BIGDDBL)) {
			// 大单动向较比指数设置需要前面加前缀1
			int len = quotaEditor.getQuotaCount();
			// One extra slot holds the leading "1", so the editor values shift by one; for
			// example, [5, 10] becomes ["1", "5", "10"].
			ks = new String[len + 1];
			ks[0] = "1";
			for (int i = 0; i < len; i++) {
				ks[i + 1] = quotaEditor.getQuotaAt(i);
			}
		}

		// Any text that is not plain digits becomes 0. isDigitsOnly also accepts the empty string,
		// which the inner check maps to 0. Example: ["12", "", "-3"] gives [12, 0, 0].
		int length = quotaEditor.getQuotaCount();
		int[] vs = new int[length];
		for (int i = 0; i < length; i++) {
			vs[i] = 0;
			String pString = quotaEditor.getQuotaAt(i);
			if (TextUtils.isDigitsOnly(pString)) {
				if (TextUtils.isEmpty(pString)) {
					vs[i] = 0;
				} else {
					vs[i] = Integer.valueOf(pString);
				}
			}
		}

		// Values are stored before notifySettingsChanged runs, so anything reacting to the notice
		// sees the new values.
		user.setINDValues(ind.id, ks, vs);

		ActivityUtil.notifySettingsChanged(this);
	}

	@Override
	public void onBackPressed() {
		// Saves before the default back handling closes the screen, matching the title back
		// button.
		saveQuotas();
		super.onBackPressed();
	}
}
