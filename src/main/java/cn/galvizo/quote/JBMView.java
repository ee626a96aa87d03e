/*
 * Declares a LinearLayout with fixed title and index tables and three row lists, plus a static
 * adapter that binds a list of maps as a two-type list of group headers and name/value rows. Each
 * map is one row: key_isGroup picks the type, and the other keys give the header text, row name,
 * value and an optional value colour. Theme colours are read on every bind. The constructors only
 * call the superclass.
 */
package cn.galvizo.quote;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.data.Goods;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.LinearLayoutForListView;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JBMView extends LinearLayout {
    private LinearLayoutForListView listView = null;

    private final static String[] tabTitles = {"财务指标", "股本情况", "分红配股"};
    private final static String[] itemTitles = {"持股市值", "增量资金", "持股数量", "持股增减", "占流通股",
            "持筹增减", "持有基金", "基金增减", "时间"};
    private int[] displayOrder = {4, 5, 0, 1, 2, 3};
    private Goods.ID[] itemIds = {Goods.ID.JBM_SYL, Goods.ID.JBM_SJL, Goods.ID.JBM_DATE,
            Goods.ID.JBM_SYL, Goods.ID.JBM_JZC, Goods.ID.JBM_JZCSYL};
    private int[] rowIndexes = {6, 7, 8, 9, 10, 11, 12};
    private List<Map<String, Object>> sectionOne = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> sectionTwo = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> sectionThree = new ArrayList<Map<String, Object>>();

    private JBMAdapter adapter = null;

    public JBMView(Context context) {
        super(context);
    }

    public JBMView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final class JBMAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        /**
         * May be null, which makes the list empty; getView also needs context and inflater set,
         * since it uses both without a null check.
         */
        private List<Map<String, Object>> items;

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int index) {
            return items != null ? items.get(index) : null;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public int getViewTypeCount() {
            // The two types are headers (0) and rows (1), matching what getItemViewType returns
            // for valid positions.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // A null list or a position at or past the end yields -1; a valid row's map must hold
            // a Boolean under key_isGroup, or the cast and unboxing throw.
            int type = -1;

            if (items != null && position < items.size()) {
                Map<String, Object> item = items.get(position);
                type = ((Boolean) item.get("key_isGroup"))
                        .booleanValue() ? 0 : 1;
            }
            return type;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            int type = getItemViewType(position);
            Map<String, Object> item = (Map<String, Object>) getItem(position);

            // A new view is inflated on every call and convertView is not reused, so nothing from
            // an earlier row, such as a value colour, carries over.
            switch (type) {
                case 0:
                    view = inflater.inflate(R.layout.listitem_jbm_group, null);
                    view.setBackgroundColor(ThemeUtils.getColor(context,
                            ThemeRes.ListColorKeys.GROUP_BG));

                    TextView tv = (TextView) view
                            .findViewById(R.id.item_groupname);
                    tv.setTextColor(ThemeUtils.getColor(context,
                            ThemeRes.ListColorKeys.GROUP_TEXT));
                    tv.setText((String) item.get("key_groupname"));
                    break;

                case 1:
                    view = inflater.inflate(R.layout.listitem_jbm, null);
                    view.setBackgroundColor(ThemeUtils.getColor(context,
                            ThemeRes.ListColorKeys.ITEM_BG));

                    View divider = view.findViewById(R.id.item_divider);
                    divider.setBackgroundColor(ThemeUtils.getColor(context,
                            ThemeRes.ListColorKeys.DIVIDER));

                    TextView textItemName = (TextView) view
                            .findViewById(R.id.item_itemname);
                    textItemName.setTextColor(ThemeUtils.getColor(context,
                            ThemeRes.ListColorKeys.ITEM_NAME_TEXT));
                    String value = (String) item.get("key_itemname");
                    // Empty text and the word null in any letter case both show as blank, e.g.
                    // "NULL" becomes "".
                    if (TextUtils.isEmpty(value)
                            || value.toLowerCase().equals("null")) {
                        value = "";
                    }
                    textItemName.setText(value);
                    textItemName.setTextSize(13f);

                    TextView textItemValue = (TextView) view
                            .findViewById(R.id.item_itemvalue);
                    // String.valueOf turns a missing or null value into "null", which the next
                    // check blanks; other objects show via their toString.
                    String string = String.valueOf(item.get("key_itemvalue"));
                    if (TextUtils.isEmpty(string)
                            || string.toLowerCase().equals("null")) {
                        string = "";
                    }
                    textItemValue.setText(string);
                    textItemValue.setTextSize(13f);

                    // The colour applies only when the key is present, and it must be an Integer;
                    // otherwise the layout's text colour stays.
                    if (item.containsKey("key_itemvalue_color")) {
                        textItemValue.setTextColor((Integer) item
                                .get("key_itemvalue_color"));
                    }
                    break;

                default:
                    break;
            }
            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            // BaseAdapter's default returns true, so every position, headers included, is enabled.
            return super.isEnabled(position);
        }
    }

}
