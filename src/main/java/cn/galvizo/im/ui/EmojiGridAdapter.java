package cn.galvizo.im.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.EmojiMap;

import java.util.ArrayList;

/**
 * One page of the chat's emoji panel: a cell per emoji key, each showing its emoji in a square
 * cell columnWidth wide, and after them the delete key ("⌫").
 */
public class EmojiGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> emojis;
    private final int columnWidth;

    public EmojiGridAdapter(Context context, ArrayList<String> emojis, int columnWidth) {
        this.context = context;
        this.emojis = emojis;
        this.columnWidth = columnWidth;
    }

    @Override
    public int getCount() {
        return emojis.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < emojis.size() ? emojis.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The key of the emoji at position (as typed into a message, e.g. "[微笑]"). */
    public String getEmoji(int position) {
        return emojis.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(24);
        cell.setText(position < emojis.size() ? EmojiMap.emojis.get(emojis.get(position)) : "\u232B");
        return cell;
    }
}
