/*
 * A grid adapter that inflates item_chat_more for new cells only. On every call it resets the icon
 * and name, since recycled cells still carry their last item's content.
 */
package cn.galvizo.im.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.MoreItem;
import cn.galvizo.pf.R;

import java.util.List;

/** The cells of the chat's "more" panel: each item's icon over its name. */
public class MoreGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<MoreItem> items;

    /**
     * The list is kept by reference, so count and positions follow it as it is when the grid asks.
     */
    public MoreGridAdapter(Context context, List<MoreItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, because items carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_chat_more, parent, false);
        MoreItem item = items.get(position);
        ((ImageView) cell.findViewById(R.id.chat_more_icon)).setImageResource(item.iconRes);
        ((TextView) cell.findViewById(R.id.chat_more_name)).setText(item.name);
        return cell;
    }
}
