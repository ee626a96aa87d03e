/*
 * Full-width dialog anchored to the bottom that shows filter tags in a two-column grid backed by
 * FiveStarTagFilter. Tapping a tag flips its selected flag and keeps the view model's tagList in
 * step, with one entry per code. The confirm button dismisses the dialog and hands tagList itself,
 * not a copy, to the ConditionsListener; the other button only dismisses. loadConditions or
 * resetConditions supplies the tags through buildTagFilter.
 */
package cn.galvizo.level2.analysisresearchfivestars.views;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.galvizo.level2.analysisresearchfivestars.callback.ConditionsListener;
import cn.galvizo.level2.analysisresearchfivestars.pojo.FiveStrarHisConditionData;
import cn.galvizo.level2.analysisresearchfivestars.viewmodel.ConditionItem;
import cn.galvizo.level2.analysisresearchfivestars.vm.FiveStarTagFilter;
import cn.galvizo.level2.databinding.AnalysisResearchBinding;
import cn.galvizo.pf.R;

import app.binding.OnItemEventListener;

import java.util.ArrayList;

public class FiveStarHisDialog extends Dialog {
    private ConditionsListener conditionListener;
    private FiveStarTagFilter viewModel;
    private AnalysisResearchBinding binding;
    public OnItemEventListener itemClickListener = (view, model, pos) -> {
        onItemClick(view, model, pos);
    };

    public FiveStarHisDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }


    private void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fivestarhisdialog, null, false);
        viewModel = new FiveStarTagFilter();
        binding.setVariable(52, viewModel);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Zero decor padding plus MATCH_PARENT width lets the content span the full width at the
        // bottom.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setContentView(binding.getRoot());

        binding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FiveStarHisDialog.this.dismiss();
            }
        });

        // The confirm button passes the live tagList, so later taps in this dialog change the list
        // the listener received.
        binding.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FiveStarHisDialog.this.dismiss();
                if(conditionListener != null)
                    conditionListener.onConditionsSelected(viewModel.tagList);
            }
        });
        // Adapter item taps reach onItemClick through this field.
        viewModel.tagAdapter.registerEventListener(itemClickListener);
    }

    private void onItemClick(View view, Object model, int pos) {

        // The model must be a ConditionItem; any other type throws ClassCastException.
        ConditionItem selectItem = (ConditionItem)model;

        selectItem.selected = !selectItem.selected;

        // Refreshes the grid so the flipped flag shows at once.
        viewModel.tagAdapter.notifyDataChanged();

        //找到选中list中对应的item，并删除，否者添加进行，下次可直接获取
        if(!selectItem.selected) {
            // Deselecting removes only the first entry with the same code; codes must be non-null,
            // or equals throws.
            for(int i=0; i<viewModel.tagList.size(); i++) {
                ConditionItem item = viewModel.tagList.get(i);
                if(item.code.equals(selectItem.code)) {
                    viewModel.tagList.remove(i);
                    break;
                }
            }
        }else{

            // Selecting adds the item only when no entry with its code exists yet, keeping codes
            // unique.
            boolean hasAdd = false;

            for(int i=0; i<viewModel.tagList.size(); i++) {
                ConditionItem item = viewModel.tagList.get(i);
                if(item.code.equals(selectItem.code)) {
                    hasAdd = true;
                    break;
                }
            }

            if(!hasAdd)
                viewModel.tagList.add(selectItem);
        }

    }

    public void resetConditions(ArrayList<FiveStrarHisConditionData> conditionData) {
        // Clears the flag on every item still in tagList before dropping them, so reused items
        // start out unselected when the tags are rebuilt.
        for(int i=0; i < viewModel.tagList.size(); i++) {
            ConditionItem item = viewModel.tagList.get(i);
            if(item.selected)
                item.selected = !item.selected;
        }
        viewModel.tagList.clear();
        // The emptied tagList is passed back in, so buildTagFilter receives the same list object
        // the dialog edits.
        loadConditions(conditionData, viewModel.tagList);
    }

    public void setConditionListener(ConditionsListener listener) {
        conditionListener = listener;
    }

    public void loadConditions(ArrayList<FiveStrarHisConditionData> conditionData, ArrayList<ConditionItem> tagList) {
        viewModel.buildTagFilter(conditionData, tagList);
    }


}
