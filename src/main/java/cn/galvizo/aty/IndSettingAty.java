/*
 * Builds two parallel lists, titles and groups, where index i of each belongs to the same section.
 * The first section holds the moving average, and the loaded indicators are sorted into sections
 * by getGroup. An inner adapter reads both lists, and a child tap passes the indicator's id to
 * IndSettingDetailAty.
 */
package cn.galvizo.aty;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.galvizo.data.Goods;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ActivityUtil;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The indicator settings list: the K-line moving averages, then the indicators of each group
 * (Level-2, technical, special), always expanded. Tapping an indicator opens its parameters
 * (IndSettingDetailAty).
 */
public class IndSettingAty extends BaseAty {

    /**
     * Section titles indexed by getGroup(); index 0 is also the title of the fixed first section.
     */
    private static final String[] GROUP_TITLES = {"K线均线", "L2指标", "技术指标", "特色指标"};

    /**
     * Kept in step with groups: a title is added only together with its list.
     */
    private final List<String> titles = new ArrayList<String>();
    private final List<List<Goods.IND>> groups = new ArrayList<List<Goods.IND>>();

    @Override
    public void initBlock() {
        setContentView(R.layout.ind_setting);
        CTitleBar titleBar = (CTitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("指标设置");
        titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.titleBackIcon));
        titleBar.setOnClickListener(new IndSettingAtyTitleClickListener(this));

        // Seeded before the loop, so a loaded indicator whose group is 0 joins the moving average
        // in this section.
        List<Goods.IND> first = new ArrayList<Goods.IND>();
        first.add(Goods.IND.MA);
        titles.add(GROUP_TITLES[0]);
        groups.add(first);
        for (Goods.IND ind : ActivityUtil.loadIndSettings(this)) {
            int group = ind.getGroup();
            // Groups past the end fall into the last title: a getGroup() of 5 gives "特色指标", the
            // same as 3.
            String title = group < GROUP_TITLES.length ? GROUP_TITLES[group] : GROUP_TITLES[GROUP_TITLES.length - 1];
            // Sections are found by title, so they appear in the order their first indicator is
            // loaded, not in title order: if a group-3 indicator comes first, its section comes
            // before group 2's.
            int index = titles.indexOf(title);
            if (index < 0) {
                titles.add(title);
                groups.add(new ArrayList<Goods.IND>());
                index = titles.size() - 1;
            }
            groups.get(index).add(ind);
        }

        ExpandableListView listView = (ExpandableListView) findViewById(R.id.ind_setting_list);
        listView.setAdapter(new IndAdapter());
        listView.setOnGroupClickListener(new IndSettingAtyGroupClickListener(this));
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(IndSettingAty.this, IndSettingDetailAty.class);
                // The detail screen gets only the indicator id under EXTRA_IND_ID.
                intent.putExtra(IndSettingDetailAty.EXTRA_IND_ID, groups.get(groupPosition).get(childPosition).id);
                startActivity(intent);
                // Returning true marks the click as handled.
                return true;
            }
        });
        // Runs after setAdapter, since groups can only be expanded once the list knows them; every
        // section is opened.
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
    }

    private final class IndAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return titles.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are indicator ids, which is what hasStableIds promises; group ids are
            // positions.
            return groups.get(groupPosition).get(childPosition).id;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated against parent without attaching it, so the row gets layout params from
                // its XML.
                convertView = getLayoutInflater().inflate(R.layout.ind_setting_group_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.ind_setting_group_name)).setText(titles.get(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.ind_setting_child_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.ind_setting_child_name)).setText(groups.get(groupPosition).get(childPosition).name);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
