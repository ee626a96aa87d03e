/*
 * Builds the tag options for the five-star history filter. buildTagFilter turns each fetched
 * condition into a ConditionItem row in tagAdapter, marks the rows whose code is already picked,
 * and then refreshes the adapter. tagList starts empty and is cleared by resetTags, while the rows
 * themselves are kept in tagAdapter.datas.
 */
package cn.galvizo.level2.analysisresearchfivestars.vm;

import android.text.TextUtils;

import app.binding.DataProvider;

import cn.galvizo.level2.analysisresearchfivestars.viewmodel.ConditionItem;
import cn.galvizo.level2.analysisresearchfivestars.pojo.FiveStrarHisConditionData;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;

import java.util.ArrayList;

public class FiveStarTagFilter {

    public ArrayList<ConditionItem> tagList;

    public DataProvider tagAdapter;

    public FiveStarTagFilter() {
        tagList = new ArrayList<>();
        tagAdapter = new DataProvider() {
            @Override
            public int getLayout(int position, Object item) {
                return R.layout.fivestarfilter_item;
            }
        };
        resetTags();
    }

    /**
     * 选中的条件置空
     */
    private void resetTags() {
        tagList.clear();
    }


    /**
     * 构造tag列表
     */
    public void buildTagFilter(ArrayList<FiveStrarHisConditionData> data, ArrayList<ConditionItem> pickedtags) {
        // If ArrayUtils.isEmptyList reports data as empty, the method returns before clearing, so
        // the rows shown before stay and no notify happens.
        if (ArrayUtils.isEmptyList(data))
            return;
        tagAdapter.datas.clear();
        for (int i = 0, N = data.size(); i < N; i++) {
            FiveStrarHisConditionData item = data.get(i);
            ConditionItem pc = new ConditionItem();
            // index is the row's position in data, so the rows keep the server's order.
            pc.index = i;
            // Three leading spaces are put in front of the tag name before it is shown.
            pc.name = "   " + item.tagName;
            pc.code = item.tag;
            pc.selected = false;
            // 判断请求回来的筛选条件是否已选中
            if (!ArrayUtils.isEmptyList(pickedtags)) {
                // Tags are matched by code, and a picked tag with an empty code never matches. For
                // example, picked codes [A, C] against data codes [A, B, C] select rows 0 and 2.
                for (ConditionItem pt : pickedtags) {
                    if (!TextUtils.isEmpty(pt.code) && pt.code.equals(pc.code)) {
                        pc.selected = true;
                    }
                }
            }
            tagAdapter.datas.add(pc);
        }
        // The adapter is notified once, after every row has been added.
        tagAdapter.notifyDataChanged();
    }

}
