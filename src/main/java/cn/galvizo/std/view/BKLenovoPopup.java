package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 板块联想: the blocks and indexes a goods belongs to, as a list popup. Each block or index is a
 * group item; a tap on an item is handed to the OnItemSelectListener.
 */
public class BKLenovoPopup extends PopupWindow {

    public interface OnItemSelectListener {
        void onItemSelect(Item item);
    }

    /** One row: a block or index (isGroup, with its member goods as children) or one goods. */
    public static class Item {
        public int goodsId;
        public String name;
        public boolean isGroup;
        public boolean isIndex;
        public boolean isOther;
        public Item parent;
        public Vector<Item> children = new Vector<Item>();
    }

    private final Context context;
    private final ListView listView;
    private final ArrayList<Item> items = new ArrayList<Item>();
    private OnItemSelectListener listener;
    private int goodsId;

    public BKLenovoPopup(Context context) {
        super(context);
        this.context = context;
        listView = new ListView(context);
        listView.setBackgroundColor(0xffffffff);
        setContentView(listView);
        setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null && position < items.size()) {
                    listener.onItemSelect(items.get(position));
                }
            }
        });
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the blocks (and indexes) found for goodsId. */
    public void setData(int goodsId, ArrayList<Goods> blocks) {
        this.goodsId = goodsId;
        items.clear();
        ArrayList<String> names = new ArrayList<String>();
        for (Goods g : blocks) {
            Item item = new Item();
            item.goodsId = g.id;
            item.name = g.name;
            item.isGroup = GoodsUtils.IsBK(g.id) || GoodsUtils.IsZS(g.id);
            item.isIndex = GoodsUtils.IsZS(g.id);
            items.add(item);
            names.add(g.name);
        }
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
    }
}
