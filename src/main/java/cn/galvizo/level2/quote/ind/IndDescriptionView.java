/*
 * Shows a stack of text rows describing one indicator. setIndName compares the name with the name
 * fields of IndicatorDef constants, picks a matching string-array resource, and inflates one
 * item_ind_description row for each string. Only the last row is marked checked. A name with no
 * match changes nothing on screen.
 */
package cn.galvizo.level2.quote.ind;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.galvizo.level2.databinding.StringBoolBinding;
import cn.galvizo.pf.R;

public class IndDescriptionView extends LinearLayout {

    /**
     * Holds the name exactly as passed to setIndName. The getter returns it whether or not a
     * description was found for it.
     */
    private String indName;

    /**
     * This is the XML inflation constructor. Vertical orientation makes the description rows stack
     * top to bottom.
     */
    public IndDescriptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public String getIndName() {
        return indName;
    }

    public void setIndName(String name) {
        this.indName = name;

        // 0 means no match was found, since generated resource IDs are never 0.
        int arrayResId = 0;
        // The name must be non-null, because equals is called on it. The first matching branch
        // wins, and the match is on exact string equality with each definition's name.
        if (indName.equals(IndicatorDef.macdDef.name))
            arrayResId = R.array.array_ind_description_macd;
        else if (indName.equals(IndicatorDef.kdjDef.name))
            arrayResId = R.array.array_ind_description_kdj;
        else if (indName.equals(IndicatorDef.rsiDef.name))
            arrayResId = R.array.array_ind_description_rsi;
        else if (indName.equals(IndicatorDef.wrDef.name))
            arrayResId = R.array.array_ind_description_wr;
        else if (indName.equals(IndicatorDef.vrDef.name))
            arrayResId = R.array.array_ind_description_vr;
        else if (indName.equals(IndicatorDef.capitalFlowDef.name))
            arrayResId = R.array.array_ind_description_zjlb;
        else if (indName.equals(IndicatorDef.bigOrderDef.name))
            arrayResId = R.array.array_ind_description_ddbl;
        else if (indName.equals(IndicatorDef.stepwiseDef.name))
            arrayResId = R.array.array_ind_description_abjb;
        else if (indName.equals(IndicatorDef.longTengDef.name))
            arrayResId = R.array.array_ind_description_ltsh;
        else if (indName.equals(IndicatorDef.brarDef.name))
            arrayResId = R.array.array_ind_description_brar;
        else if (indName.equals(IndicatorDef.bollDef.name))
            arrayResId = R.array.array_ind_description_boll;
        else if (indName.equals(IndicatorDef.cciDef.name))
            arrayResId = R.array.array_ind_description_cci;
        else if (indName.equals(IndicatorDef.crDef.name))
            arrayResId = R.array.array_ind_description_cr;
        else if (indName.equals(IndicatorDef.dmiDef.name))
            arrayResId = R.array.array_ind_description_dmi;
        else if (indName.equals(IndicatorDef.dmaDef.name))
            arrayResId = R.array.array_ind_description_dma;
        else if (indName.equals(IndicatorDef.emvDef.name))
            arrayResId = R.array.array_ind_description_emv;
        else if (indName.equals(IndicatorDef.mtmDef.name))
            arrayResId = R.array.array_ind_description_mtm;
        else if (indName.equals(IndicatorDef.psyDef.name))
            arrayResId = R.array.array_ind_description_psy;
        else if (indName.equals(IndicatorDef.rocDef.name))
            arrayResId = R.array.array_ind_description_roc;
        else if (indName.equals(IndicatorDef.sarDef.name))
            arrayResId = R.array.array_ind_description_sar;
        else if (indName.equals(IndicatorDef.trixDef.name))
            arrayResId = R.array.array_ind_description_trix;
        else if (indName.equals(IndicatorDef.slowkdDef.name))
            arrayResId = R.array.array_ind_description_slowkd;

        // An unmatched name skips the whole block, so rows from an earlier successful call stay on
        // screen.
        if (arrayResId != 0) {
            String[] values = getContext().getResources().getStringArray(arrayResId);

            // Views are cleared only once a match exists, so repeated calls replace the rows
            // instead of adding to them.
            removeAllViews();

            for (int i = 0; i < values.length; i++) {
                // Each row gets its own binding. It is inflated detached and then added to this
                // layout by addView.
                StringBoolBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.item_ind_description, null, false);
                binding.setTitle(values[i]);
                // Only the final entry is checked. For example, with three strings, rows 0 and 1
                // are unchecked and row 2 is checked. A one-string array gives a single checked
                // row.
                binding.setChecked(i == values.length - 1);
                addView(binding.getRoot());
            }
        }
    }
}
