/*
 * Builds a ranking screen entirely in code. It reads the group, title and sort id from the
 * launching intent, then keeps the goods from the YMDataMemory singleton that belong to that
 * group. It sorts them on the chosen field and shows one text row per goods in a plain ListView.
 * Nothing is reloaded after onCreate, so the list reflects memory as it was at launch.
 */
package cn.galvizo.aty;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 排名: the goods of one group (extra "keyGroupId", a Goods.GROUP; title "keyGroupName") ranked
 * by one quote field (extra "keyGroupShortId", a Goods.ID id, 涨幅 by default), highest first.
 */
public class PMAty extends Activity {
    public static final String KEY_GROUP_ID = "keyGroupId";
    public static final String KEY_GROUP_NAME = "keyGroupName";
    public static final String KEY_GROUP_SHORT_ID = "keyGroupShortId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Goods.GROUP group = extras == null ? null : (Goods.GROUP) extras.getSerializable(KEY_GROUP_ID);
        String name = extras == null ? null : extras.getString(KEY_GROUP_NAME);
        // With no extras at all, or no sort id among them, the ranking falls back to the ZDF
        // field.
        int sortId = extras == null ? Goods.ID.ZDF.id : extras.getInt(KEY_GROUP_SHORT_ID, Goods.ID.ZDF.id);
        setTitle(name != null ? name : group != null ? group.toString() : "排名");

        Goods.ID field = Goods.ID.ZDF;
        // An id that matches no constant keeps ZDF. The loop has no break, so if two constants
        // shared an id, the last one would win.
        for (Goods.ID f : Goods.ID.values()) {
            if (f.id == sortId) {
                field = f;
            }
        }
        final Goods.ID sortField = field;
        List<Goods> list = new ArrayList<Goods>();
        for (Goods g : YMDataMemory.getInstance().getAllGoods()) {
            // A null group keeps every goods in memory.
            if (group == null || GoodsUtils.getGroup(g.id) == group) {
                list.add(g);
            }
        }
        Collections.sort(list, new Comparator<Goods>() {
            @Override
            public int compare(Goods a, Goods b) {
                // The arguments are swapped, b before a, so larger values sort first.
                return Long.compare(b.get(sortField), a.get(sortField));
            }
        });
        List<String> rows = new ArrayList<String>();
        for (Goods g : list) {
            // ZDF values are scaled by 100, so 325 prints as "3.25%". Other fields use GoodsUtils
            // formatting.
            rows.add(g.name + "  " + (sortField == Goods.ID.ZDF ? g.get(sortField) / 100f + "%" : GoodsUtils.getStr(g, sortField)));
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(listView);
    }
}
