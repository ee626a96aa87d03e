/*
 * Activity for editing the parameter values of one chart indicator. initResource takes the
 * indicator from the "ind_index" extra, swaps it for the object YMUser.getIND returns, and loads
 * its values into a CQuotaEditor. For MA and VMA only, the values are padded with default periods
 * and entries may be added or deleted. The matching description array is also shown. Editor change
 * callbacks attach the indicator id, values and titles as the activity result. The back button and
 * the editor's done event both store the values through YMUser.setINDValues and finish.
 */
package cn.galvizo.aty;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.ResIds;
import cn.galvizo.data.Goods.IND;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CNoticeBoard;
import cn.galvizo.widget.CQuotaEditor;
import cn.galvizo.yminfo.user.YMUser;

public class QuoteGoodIndSettingsDetailsAty extends BaseAty implements View.OnClickListener, CQuotaEditor.OnQuotaChangeListener {
    /**
     * Default periods used to pad the editor, by position. Their counts also cap how many MA or
     * VMA entries the editor allows.
     */
    private static final String[] MA_QUOTA_VALUES = { "5", "10", "20", "30", "60" };
    private static final String[] VMA_QUOTA_VALUES = { "5", "10", "20", "30" };

    private CQuotaEditor quotaEditor = null;
    private TextView titleView = null;
    private TextView tipView = null;
    private CNoticeBoard noticeBoard = null;
    private ImageView backButton = null;

    private IND ind;

    @Override
    public final void initBlock() {
        setContentView(R.layout.cstock_quota_settings_details);
        initResource();
    }

    private void initResource() {
        backButton = (ImageView) findViewById(R.id.quota_settings_details_btn_back);
        backButton.setOnClickListener(this);
        tipView = (TextView) findViewById(R.id.quota_settings_details_tip);
        quotaEditor = (CQuotaEditor) findViewById(R.id.quota_settings_details_editor);
        quotaEditor.setOnQuotaChangeListener(this);

        final Intent intent = getIntent();
        // The extra must be present; a null here fails at ind.value below.
        ind = (IND) intent.getSerializableExtra("ind_index");

        // Everything after this line works on the object YMUser returns, not the one passed in.
        ind = YMUser.instance.getIND(ind);

        int length = ind.value.length;
        boolean isStandard = false;
        String[] quotas = new String[length];
        for (int i = 0; i < length; i++) {
            quotas[i] = String.valueOf(ind.value[i]);
        }
        // The stored value count is the editor's default count for every indicator.
        quotaEditor.setDefaultCount(length);

        // Example: MA stored as {5,10} becomes {5,10,20,30,60} with a max of 5. Other indicators
        // are capped at their stored count.
        if (ind.id == IND.MA.id || ind.id == IND.VMA.id) {
            isStandard = true;
            final Object[] p = {length};
            tipView.setText(getString(R.string.quota_settings_klind_tip, p));
            if (ind.id == IND.MA.id) {
                quotaEditor.setMax(MA_QUOTA_VALUES.length);
                quotaEditor.setQuotas(padQuotas(MA_QUOTA_VALUES, quotas));
            } else {
                quotaEditor.setMax(VMA_QUOTA_VALUES.length);
                quotaEditor.setQuotas(padQuotas(VMA_QUOTA_VALUES, quotas));
            }
        } else {
            tipView.setText(R.string.quota_settings_simple_tip);
            quotaEditor.setMax(length);
            quotaEditor.setQuotas(quotas);
        }
        // Only MA and VMA let the user add or delete entries; the rest keep a fixed number.
        quotaEditor.setCanAddOrDelete(isStandard);

        titleView = (TextView) findViewById(R.id.quota_settings_details_title);

        if (ind.id == IND.ZJLB.id || ind.id == IND.BIGDDBL.id) {
            titleView.setText(R.string.ind_function_des2);
        }
        noticeBoard = (CNoticeBoard) findViewById(R.id.quota_settings_details_content);

        // Indicators not listed leave resId at 0, and that 0 is passed to setNotice as is.
        int resId = 0;
        if (ind.id == IND.MA.id) {
            resId = R.array.array_ind_description_kma;
        } else if (ind.id == IND.VMA.id) {
            resId = R.array.array_ind_description_vma;
        } else if (ind.id == IND.MACD.id) {
            resId = R.array.array_ind_description_macd;
        } else if (ind.id == IND.KDJ.id) {
            resId = R.array.array_ind_description_kdj;
        } else if (ind.id == IND.RSI.id) {
            resId = R.array.array_ind_description_rsi;
        } else if (ind.id == IND.WR.id) {
            resId = R.array.array_ind_description_wr;
        } else if (ind.id == IND.VR.id) {
            resId = R.array.array_ind_description_vr;
        } else if (ind.id == IND.ZJLB.id) {
            resId = R.array.array_ind_description_zjlb;
        } else if (ind.id == IND.BIGDDBL.id) {
            resId = R.array.array_ind_description_ddbl;
        } else if (ind.id == IND.ABJB.id) {
            resId = R.array.array_ind_description_abjb;
        } else if (ind.id == IND.LTSH.id) {
            resId = R.array.array_ind_description_ltsh;
        } else if (ind.id == IND.BRAR.id) {
            resId = R.array.array_ind_description_brar;
        } else if (ind.id == IND.BOLL.id) {
            resId = R.array.array_ind_description_boll;
        } else if (ind.id == IND.CCI.id) {
            resId = R.array.array_ind_description_cci;
        } else if (ind.id == IND.CR.id) {
            resId = R.array.array_ind_description_cr;
        } else if (ind.id == IND.DMI.id) {
            resId = R.array.array_ind_description_dmi;
        } else if (ind.id == IND.DMA.id) {
            resId = R.array.array_ind_description_dma;
        } else if (ind.id == IND.EMV.id) {
            resId = R.array.array_ind_description_emv;
        } else if (ind.id == IND.MTM.id) {
            resId = R.array.array_ind_description_mtm;
        } else if (ind.id == IND.PSY.id) {
            resId = R.array.array_ind_description_psy;
        } else if (ind.id == IND.ROC.id) {
            resId = R.array.array_ind_description_roc;
        } else if (ind.id == IND.SAR.id) {
            resId = R.array.array_ind_description_sar;
        } else if (ind.id == IND.TRIX.id) {
            resId = R.array.array_ind_description_trix;
        }
        noticeBoard.setNotice(resId);

        // Theme mode 0 gets the darker grey; any other mode gets the lighter grey.
        int color = ResIds.themeMode == 0 ? 0xFF646464 : 0xFFD3D3D3;
        tipView.setTextColor(color);
        titleView.setTextColor(color);
    }

    /**
     * Returns quotas itself when it has at least as many entries as the defaults. Otherwise it
     * builds a defaults-length array: the first l slots come from quotas, and the rest come from
     * defaults at the same positions (newStart equals l). Example: defaults {5,10,20,30,60} with
     * quotas {7,14} gives {7,14,20,30,60}.
     */
    private static String[] padQuotas(String[] defaultQuotas, String[] quotas) {
        int dl = defaultQuotas.length;
        int l = quotas.length;
        if (l < dl) {
            String[] result = new String[dl];
            if (l > 0) {
                System.arraycopy(quotas, 0, result, 0, l);
            }
            int newLength = dl - l;
            int newStart = dl - newLength;
            if (newLength > 0) {
                System.arraycopy(defaultQuotas, newStart, result, newStart, newLength);
            }
            return result;

        } else {
            return quotas;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onQuotaAdded(CQuotaEditor quotaEditor) {
        // When getIndValue is -1, no extras are prepared on add or delete.
        if (ind.getIndValue() != -1) {
            final Intent result = new Intent();
            result.putExtra("param_index", ind.id);
            result.putExtra("param_values", getQuotaValues());
            result.putExtra("param_titles", getQuotaTitles());
            // The current id, values and titles ride on a RESULT_CANCELED result, which stays in
            // place if the activity later finishes.
            setResult(RESULT_CANCELED, result);
        }
    }

    @Override
    public void onQuotaDeleted(CQuotaEditor quotaEditor) {
        if (ind.getIndValue() != -1) {
            final Intent result = new Intent();
            result.putExtra("param_index", ind.id);
            result.putExtra("param_values", getQuotaValues());
            result.putExtra("param_titles", getQuotaTitles());
            setResult(RESULT_CANCELED, result);
        }
    }

    @Override
    public void onQuotaUpdated(CQuotaEditor quotaEditor) {
        if (ind.getIndValue() != -1) {
            final Intent result = new Intent();
            result.putExtra("param_index", ind.id);
            result.putExtra("param_values", getQuotaValues());
            result.putExtra("param_titles", getQuotaTitles());
            setResult(RESULT_CANCELED, result);
            // Each update refreshes the result; the screen closes only once the editor reports
            // done.
            if (quotaEditor.isDone()) {
                finish();
            }

        } else {
            // With no indicator value, the result is RESULT_OK with no extras, and it is set only
            // on done.
            if (quotaEditor.isDone()) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Entries that are not all digits become 0. An empty string counts as digits-only, so it
     * reaches the empty check and also gives 0. Example: "12" gives 12, "1a" gives 0, "" gives 0.
     * A digit string too large for int makes Integer.valueOf throw NumberFormatException.
     */
    private int[] getQuotaValues() {
        int quotaCount = quotaEditor.getQuotaCount();
        int[] quotaValues = new int[quotaCount];
        for (int i = 0; i < quotaCount; i++) {
            quotaValues[i] = 0;
            String quotaValue = quotaEditor.getQuotaAt(i);
            if (TextUtils.isDigitsOnly(quotaValue)) {
                if (TextUtils.isEmpty(quotaValue)) {
                    quotaValues[i] = 0;
                } else {
                    quotaValues[i] = Integer.valueOf(quotaValue);
                }
            }
        }
        return quotaValues;
    }

    /**
     * Returns null for every indicator except MA, VMA, BIGDDBL, RSI and CR. For those five, the
     * titles are the raw editor strings, one per entry.
     */
    private String[] getQuotaTitles() {
        String[] quotaTitles = null;
        if (ind.isSame(IND.MA) || ind.isSame(IND.VMA) || ind.isSame(IND.BIGDDBL) || ind.isSame(IND.RSI) || ind.isSame(IND.CR)) {
            int quotaCount = quotaEditor.getQuotaCount();
            quotaTitles = new String[quotaCount];
            for (int i = 0; i < quotaCount; i++) {
                quotaTitles[i] = quotaEditor.getQuotaAt(i);
            }
        }
        return quotaTitles;
    }

    @Override
    public void onClick(View arg0) {
        // The back button saves too, so leaving always stores the current editor values.
        saveSettings();
        finish();
    }

    private void saveSettings() {
        // Titles may be null here, depending on the indicator.
        YMUser.instance.setINDValues(ind.id, getQuotaTitles(), getQuotaValues());
    }

    @Override
    public void onQuotaDone(CQuotaEditor quotaEditor) {
        // Saves the same way as the back button.
        saveSettings();
        finish();
    }
}
