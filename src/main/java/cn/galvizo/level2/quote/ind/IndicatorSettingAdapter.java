/*
 * Feeds the indicator settings screen as an expandable list, regrouping IndSettingItem rows into
 * sections and binding three kinds of child row. Rows are bucketed by their group key in a
 * SparseArray, whose ascending key order fixes section order. In the first section the rows toggle
 * SystemInfo's fq, isBsShowV2 and isQkShow, and in the second kStyle; every later row shows one
 * indicator. Each toggle writes straight into SystemInfo.instance.
 */
package cn.galvizo.level2.quote.ind;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.databinding.CheckPairBinding;
import cn.galvizo.level2.databinding.IndSettingGroupBinding;
import cn.galvizo.level2.databinding.IndicatorBinding;
import cn.galvizo.level2.databinding.CheckableFormBinding;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.RedDotManager;
import cn.galvizo.level2.widget.MemberTipPopup;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import java.util.ArrayList;
import java.util.List;

public class IndicatorSettingAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    /**
     * Keyed by IndSettingItem.group; each list keeps its items in input order.
     */
    private SparseArray<List<IndSettingItem>> groups;
    /**
     * Indexed by group key, not section position, so it needs an entry at every key present.
     */
    private String[] groupNames;

    public IndicatorSettingAdapter(Activity activity, List<IndSettingItem> indSettingItems, String[] groupNames) {
        this.activity = activity;
        this.groupNames = groupNames;
        groups = new SparseArray<>();
        rebuildGroups(indSettingItems);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).size();
    }

    @Override
    public List<IndSettingItem> getGroup(int groupPosition) {
        // Positions map to keys through keyAt, so sparse keys such as 0, 2, 5 still give positions
        // 0, 1, 2.
        return groups.get(groups.keyAt(groupPosition));
    }

    @Override
    public IndSettingItem getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique while a section has fewer than 1000 rows; group 2, child 3 gives 2003.
        return 1000 * groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            IndSettingGroupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ind_setting_group, parent, false);
            convertView = binding.getRoot();
        }
        IndSettingGroupBinding binding = (IndSettingGroupBinding) DataBindingUtil.getBinding(convertView);
        binding.text.setText(groupNames[groups.keyAt(groupPosition)]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ViewDataBinding binding = null;
            if (getChildType(groupPosition, childPosition) == 0) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ind_setting_charts, parent, false);
            } else if (getChildType(groupPosition, childPosition) == 1) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ind_setting_tssz, parent, false);
            } else {
                binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.ind_setting_item, parent, false);
            }
            convertView = binding.getRoot();
        }

        // Listeners are set on every bind, and each captures this row's binding so a click updates
        // the same widgets it reads.
        if (getChildType(groupPosition, childPosition) == 0) {
            CheckPairBinding binding = (CheckPairBinding) DataBindingUtil.getBinding(convertView);
            syncKStyle(binding);
            binding.valueText.setOnClickListener(v -> onMutiChatsClick(binding, v));
            binding.titleText.setOnClickListener(v -> onSingleChatsClick(binding, v));
        } else if (getChildType(groupPosition, childPosition) == 1) {
            CheckableFormBinding binding = (CheckableFormBinding) DataBindingUtil.getBinding(convertView);

            // fq 0 shows rbQfq; any other value shows rbBfq.
            binding.radioGroup.check(SystemInfo.instance.fq == 0 ? R.id.rbQfq : R.id.rbBfq);
            binding.label2.setOnClickListener(v -> {
                UBLogger.logEvent("ind_setting_cfq_click");
                // XOR with 1 flips 0 to 1 and 1 to 0.
                SystemInfo.instance.fq = SystemInfo.instance.fq ^ 1;
                binding.radioGroup.check(SystemInfo.instance.fq == 0 ? R.id.rbQfq : R.id.rbBfq);
            });

            binding.checkBox1.setChecked(SystemInfo.instance.isBsShowV2);
            binding.divider3.setOnClickListener(v -> onCpxClick(binding, v));

            binding.checkBox2.setChecked(SystemInfo.instance.isQkShow);
            binding.divider4.setOnClickListener((v) -> {
                // The new value is the inverse of the checkbox. The tap also hides divider2, whose
                // visibility follows the tkqk red-dot node, and clears that node.
                SystemInfo.instance.isQkShow = !binding.checkBox2.isChecked();
                binding.checkBox2.setChecked(SystemInfo.instance.isQkShow);
                binding.divider2.setVisibility(View.GONE);
                SystemInfo.instance.isQkRdShow = false;
                RedDotManager.setState("tkqk", false);
            });
            binding.divider2.setVisibility(RedDotManager.isNodeShown("tkqk") ? View.VISIBLE : View.GONE);
        } else {
            IndicatorBinding binding = (IndicatorBinding) DataBindingUtil.getBinding(convertView);
            IndSettingItem item = getChild(groupPosition, childPosition);
            binding.setIndicator(item);
            binding.textIndName.setText(TextUtils.isEmpty(item.displayName) ? item.name : item.displayName);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.view.getLayoutParams();
            // The last row in a section gets a zero left margin on binding.view; other rows are
            // inset 15 dp.
            if (isLastChild) {
                lp.leftMargin = 0;
            } else {
                lp.leftMargin = DrawUtils.dpToPx(activity, 15.0F);
            }
        }
        return convertView;
    }

    @Override
    public int getChildTypeCount() {
        return 3;
    }

    /**
     * The type depends only on section position: section 0 uses the checkable form (1), section 1
     * the check pair (0), all others the indicator row (2). It must agree with the layouts
     * inflated in getChildView and with the count of 3.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            return 1;
        } else if (groupPosition == 1) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * kStyle 0 checks secondCheckBox and any other value checks checkBox, so exactly one box is
     * checked.
     */
    public void syncKStyle(CheckPairBinding binding) {
        if (SystemInfo.instance.kStyle == 0) {
            binding.secondCheckBox.setChecked(true);
            binding.checkBox.setChecked(false);
        } else {
            binding.secondCheckBox.setChecked(false);
            binding.checkBox.setChecked(true);
        }
    }

    /**
     * Clears and refills the SparseArray in place without notifying the list, so callers need
     * notifyDataSetChanged after a rebuild.
     */
    public void rebuildGroups(List<IndSettingItem> indSettingItems) {
        groups.clear();
        for (IndSettingItem item : indSettingItems) {
            List<IndSettingItem> array = groups.get(item.group);
            if (array == null) {
                array = new ArrayList<>();
                groups.put(item.group, array);
            }
            array.add(item);
        }
    }

    private void onCpxClick(CheckableFormBinding binding, View v) {
        UBLogger.logEvent("ind_setting_cpx_click");
        // The expiry popup appears only when turning CPX on without the cpx permission; it does
        // not stop the toggle below.
        if (!Auth.checkPermission("cpx") && !binding.checkBox1.isChecked()) {
            new MemberTipPopup(activity).setMessage("您的操盘线功能已到期").show();
        }
        SystemInfo.instance.isBsShowV2 = !binding.checkBox1.isChecked();
        binding.checkBox1.setChecked(SystemInfo.instance.isBsShowV2);
    }

    /**
     * Both style handlers set kStyle first, then redraw both boxes through syncKStyle.
     */
    private void onMutiChatsClick(CheckPairBinding binding, View v) {
        SystemInfo.instance.kStyle = 0;
        syncKStyle(binding);
        UBLogger.logEvent("muti_chats_click");
    }

    private void onSingleChatsClick(CheckPairBinding binding, View v) {
        SystemInfo.instance.kStyle = 1;
        syncKStyle(binding);
        UBLogger.logEvent("single_chats_click");
    }
}
