/*
 * Shows and edits the parameters of one chart indicator. The indicator arrives in the launching
 * intent as a Goods.IND under "ind_index" and is then replaced by the user's stored copy from
 * YMUser. onCreate turns the stored int values into strings for a CQuotaEditor. MA and VMA may add
 * or remove entries and are padded with default periods; every other indicator gets a fixed count
 * equal to its stored values. Each add, delete or update callback from the editor packs the
 * current values, plus titles for some indicators, into a result intent. The back button and the
 * editor's done callback write the values back to YMUser and close the window.
 */
package cn.galvizo.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.data.Goods;
import cn.galvizo.ResIds;
import cn.galvizo.pf.R;
import cn.galvizo.yminfo.user.YMUser;

public class CQuotaSettingsDetails extends CBubbleWindow.CBubbleActivity
		implements View.OnClickListener, CQuotaEditor.OnQuotaChangeListener {
	private static final int VMA_MAX = 4;
	private static final int KMA_MAX = 5;
	private static final int DEFAULT_MAX = 1;
	/**
	 * Default periods, as strings, used to pad MA settings up to five entries; the array length
	 * also becomes the editor's maximum for MA.
	 */
	private static final String[] KMA_DEFAULT = { "5", "10", "20", "30", "60" };
	/**
	 * Default periods used the same way for VMA, padding up to four entries and capping the editor
	 * at four.
	 */
	private static final String[] VMA_DEFAULT = { "5", "10", "20", "30" };
	
	private TextView mTxvTip = null;
	private CQuotaEditor mQeDay = null;
	private Goods.IND ind;
	private TextView mTxvTitle = null;
	private CNoticeBoard mNbContent = null;
	private ImageView mBtnBack = null;

	@Override
	protected void onCreate() {
		super.onCreate();

		setContentView(R.layout.cstock_quota_settings_details);

		mBtnBack = (ImageView)findViewById(R.id.quota_settings_details_btn_back);
		mBtnBack.setOnClickListener(this);

		mTxvTip = (TextView) findViewById(R.id.quota_settings_details_tip);
		mQeDay = (CQuotaEditor) findViewById(R.id.quota_settings_details_editor);
		mQeDay.setOnQuotaChangeListener(this);

		// The extra only identifies the indicator. The lookup below supplies the values shown, so
		// ind must be reassigned before its value array is read.
		ind = (Goods.IND) getIntent().getSerializableExtra("ind_index");
		// look up the user's current settings for this indicator
		ind = YMUser.instance.getIND(ind);

		int len = ind.value.length;
		String[] ps = new String[len];
		for (int i = 0; i < len; i++) {
			ps[i] = String.valueOf(ind.value[i]);
		}

		boolean canAOD = false;

		// The default count is the number of stored entries, before any padding with defaults.
		mQeDay.setDefaultCount(len);
		if(ind.id == Goods.IND.MA.id || ind.id == Goods.IND.VMA.id) 
		{
			// The tip is formatted with the stored entry count, not the padded one.
			mTxvTip.setText(getContext().getString(R.string.quota_settings_klind_tip ,len));
			
			if(ind.id == Goods.IND.MA.id)
			{
				// Example for MA: stored {"5","10","20"} is padded to {"5","10","20","30","60"},
				// and the editor maximum becomes 5.
				mQeDay.setMax(KMA_DEFAULT.length);
				mQeDay.setQuotas(fillParamsByDefault(KMA_DEFAULT, ps));
			}
			else
			{
				mQeDay.setMax(VMA_DEFAULT.length);
				mQeDay.setQuotas(fillParamsByDefault(VMA_DEFAULT, ps));
			}
			
			canAOD = true;
		}
		else
		{
			mTxvTip.setText(R.string.quota_settings_simple_tip);
			mQeDay.setMax(len);
			mQeDay.setQuotas(ps);
		}
		// canAOD stays false for every indicator except MA and VMA, so only those two can change
		// their entry count.
		mQeDay.setCanAddOrDelete(canAOD);

		mTxvTitle = (TextView) findViewById(R.id.quota_settings_details_title);
		// Only these two indicators get the alternate title string; all others keep the text from
		// the layout.
		if(ind.id == Goods.IND.ZJLB.id || ind.id == Goods.IND.BIGDDBL.id)
		{
			mTxvTitle.setText(R.string.ind_function_des2);
		}
		
		mNbContent = (CNoticeBoard)findViewById(R.id.quota_settings_details_content);
		initNoticeContent(ind.id);
		
		initTheme();
	}

	private void initTheme()
	{
		int textcol = 0;
		// Theme 0 picks the first colour and any other value the second; the tip and the title
		// share the same colour.
		if(ResIds.theme == 0)
		{
			textcol = 0xff646464;
		}
		else
		{
			textcol = 0xffd3d3d3;
		}
		mTxvTip.setTextColor(textcol);
		mTxvTitle.setTextColor(textcol);
	}
	
	/**
	 * Pads params with the tail of defVal so the result is at least as long as defVal. count is
	 * the shortfall, and offs works out to params.length, so defaults fill only the positions
	 * params lacks. If params already has defVal.length entries or more, the same array is
	 * returned unchanged.
	 */
	private String[] fillParamsByDefault(String[] defVal, String[] params)
	{
		int cpLen = params.length;
		int dlen = defVal.length;
		if(cpLen < dlen)
		{
			String[] ps = new String[dlen];
			if(cpLen > 0)
			{
				System.arraycopy(params, 0, ps, 0, cpLen);
			}
			
			int count = dlen - cpLen;
			int offs = dlen - count;
			if(count > 0)
			{
				// With 3 stored entries and 5 defaults: count=2 and offs=3, so defVal[3..4] is
				// copied into ps[3..4].
				System.arraycopy(defVal, offs, ps, offs, count);
			}
			
			params = ps;
		}
		
		return params;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Maps the indicator id to a description string array for the notice board; an id not listed
	 * here leaves arrRes at 0, and that 0 is passed on as is.
	 */
	private void initNoticeContent(int indId) {
		int arrRes = 0;
		if (indId == Goods.IND.MA.id) {
			arrRes = R.array.array_ind_description_kma;
		} else if (indId == Goods.IND.VMA.id) {
			arrRes = R.array.array_ind_description_vma;
		} else if (indId == Goods.IND.MACD.id) {
			arrRes = R.array.array_ind_description_macd;
		} else if (indId == Goods.IND.KDJ.id) {
			arrRes = R.array.array_ind_description_kdj;
		} else if (indId == Goods.IND.RSI.id) {
			arrRes = R.array.array_ind_description_rsi;
		} else if (indId == Goods.IND.WR.id) {
			arrRes = R.array.array_ind_description_wr;
		} else if (indId == Goods.IND.VR.id) {
			arrRes = R.array.array_ind_description_vr;
		} else if (indId == Goods.IND.ZJLB.id) {
			arrRes = R.array.array_ind_description_zjlb;
		} else if (indId == Goods.IND.BIGDDBL.id) {
			arrRes = R.array.array_ind_description_ddbl;
		} else if (indId == Goods.IND.ABJB.id) {
			arrRes = R.array.array_ind_description_abjb;
		} else if (indId == Goods.IND.LTSH.id) {
			arrRes = R.array.array_ind_description_ltsh;
		} else if (indId == Goods.IND.BRAR.id) {
			arrRes = R.array.array_ind_description_brar;
		} else if (indId == Goods.IND.BOLL.id) {
			arrRes = R.array.array_ind_description_boll;
		} else if (indId == Goods.IND.CCI.id) {
			arrRes = R.array.array_ind_description_cci;
		} else if (indId == Goods.IND.CR.id) {
			arrRes = R.array.array_ind_description_cr;
		} else if (indId == Goods.IND.DMI.id) {
			arrRes = R.array.array_ind_description_dmi;
		} else if (indId == Goods.IND.DMA.id) {
			arrRes = R.array.array_ind_description_dma;
		}else if (indId == Goods.IND.EMV.id) {
			arrRes = R.array.array_ind_description_emv;
		}else if (indId == Goods.IND.MTM.id) {
			arrRes = R.array.array_ind_description_mtm;
		}else if (indId == Goods.IND.PSY.id) {
			arrRes = R.array.array_ind_description_psy;
		}else if (indId == Goods.IND.ROC.id) {
			arrRes = R.array.array_ind_description_roc;
		}else if (indId == Goods.IND.SAR.id) {
			arrRes = R.array.array_ind_description_sar;
		}else if (indId == Goods.IND.TRIX.id) {
			arrRes = R.array.array_ind_description_trix;
		}
		
		mNbContent.setNotice(arrRes);
	}
	
	@Override
	public void onQuotaAdded(CQuotaEditor editor) {
		// An IND whose getIndValue() is -1 sets no result here. For any other IND, the result
		// carries the id, the parsed values and the titles, which are null for indicators outside
		// needExchangeTitle.
		if (ind.getIndValue() != -1) {
			Intent intent = new Intent();
			intent.putExtra("param_index", ind.id);
			intent.putExtra("param_values", convertStringValuesToIntValues());
			intent.putExtra("param_titles", getIndTitles());
			setResult(0, intent);
		}
		return;
	}

	@Override
	public void onQuotaDeleted(CQuotaEditor editor) {
		// Packs the result the same way as onQuotaAdded, so the result reflects the editor after
		// the removal.
		if (ind.getIndValue() != -1) {
			Intent intent = new Intent();
			intent.putExtra("param_index", ind.id);
			intent.putExtra("param_values", convertStringValuesToIntValues());
			intent.putExtra("param_titles", getIndTitles());
			setResult(0, intent);
		}
		return;
	}

	@Override
	public void onQuotaUpdated(CQuotaEditor editor) {
		// For value -1 no data is returned, and the window closes with RESULT_OK only once the
		// editor reports done. Otherwise the result is refreshed on every update, and the activity
		// finishes when the editor is done.
		if (ind.getIndValue() == -1) {
			if (editor.isDone()) {
				finishWindowForResult(Activity.RESULT_OK, null);
			}
		} else {
			Intent intent = new Intent();
			intent.putExtra("param_index", ind.id);
			intent.putExtra("param_values", convertStringValuesToIntValues());
			intent.putExtra("param_titles", getIndTitles());
			setResult(0, intent);

			if (editor.isDone()) {
				finish();
			}
		}
		return;
	}

	/**
	 * Parses each editor entry into an int. Entries that are not all digits become 0, and so does
	 * an empty entry: {"5","","ab"} yields {5,0,0}. The length follows the editor's current count,
	 * not the stored count.
	 */
	private int[] convertStringValuesToIntValues() {
		int count = mQeDay.getQuotaCount();
		int[] values = new int[count];

		for (int i = 0; i < count; i++) {
			values[i] = 0; // clear
			String qstr = mQeDay.getQuotaAt(i);
			if (TextUtils.isDigitsOnly(qstr)) {
				if (TextUtils.isEmpty(qstr)) {
					values[i] = 0; // empty input counts as 0
				} else {
					values[i] = Integer.valueOf(qstr);
				}
			}
		}

		return values;
	}

	/**
	 * Returns the raw editor strings as titles only for the indicators named in needExchangeTitle,
	 * otherwise null; saveIndParams passes that null on.
	 */
	private String[] getIndTitles() {
		if (!needExchangeTitle())
			return null;

		int count = mQeDay.getQuotaCount();
		String[] titles = new String[count];
		for (int i = 0; i < count; i++) {
			titles[i] = mQeDay.getQuotaAt(i);
		}

		return titles;
	}

	private boolean needExchangeTitle() {
		boolean needTitle = false;
		// these indicators use their parameter values as titles
		if (ind.isSame(Goods.IND.MA) 
				|| ind.isSame(Goods.IND.VMA) 
				|| ind.isSame(Goods.IND.BIGDDBL)
				|| ind.isSame(Goods.IND.RSI)
				|| ind.isSame(Goods.IND.CR)) {
			needTitle = true;
		}

		return needTitle;
	}

	/**
	 * Only mBtnBack registers this listener, so any click here means leaving. The settings are
	 * saved to YMUser before finish.
	 */
	@Override
	public void onClick(View v) {
		// back
		saveIndParams();
		finish();
	}
	
	/**
	 * Hands the editor's current titles and values to the user store under this indicator's id.
	 */
	private void saveIndParams()
	{
		YMUser.instance.setINDValues(ind.id, getIndTitles(), convertStringValuesToIntValues());
	}

	@Override
	public void onQuotaDone(CQuotaEditor editor) {
		// Done saves and closes the same way as the back button.
		saveIndParams();
		
		finish();
	}

}
