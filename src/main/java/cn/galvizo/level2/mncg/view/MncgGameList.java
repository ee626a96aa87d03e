/*
 * Shows a titled vertical list of mini-game rows, each with an icon, title and summary, in a
 * VerticalLinearListView with an inflated empty view. The adapter reads the gameList field
 * directly. Callers set the list with setData, then call setNotifyDataSetChanged, which also shows
 * or hides the subtitle and redraws the rows.
 */
package cn.galvizo.level2.mncg.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.mncg.pojo.MncgLittleGameListResult;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;

import java.util.ArrayList;

public class MncgGameList extends LinearLayout {
    private TextView subtitle;
    private VerticalLinearListView.ListAdapter2 adapter;
    private ArrayList<MncgLittleGameListResult.MncgLittleGameListItem> gameList;

    public MncgGameList(Context context) {
        this(context, null);
    }

    public MncgGameList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.mncg_game_list, this, true);
        subtitle = (TextView) findViewById(R.id.mncg_home_game_subtitle);
        VerticalLinearListView listView = (VerticalLinearListView) findViewById(R.id.mncg_home_game_list);
        // The empty view is inflated without a parent and handed to the list view.
        View emptyView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mncg_home_game_empty_view, null, false).getRoot();
        listView.setEmptyView(emptyView);
        adapter = new GameListAdapter(context);
        listView.setAdapter(adapter);
    }

    public void setData(ArrayList<MncgLittleGameListResult.MncgLittleGameListItem> list) {
        // Keeps the caller's list reference, which the adapter reads on every getCount and
        // getView. The screen does not change until setNotifyDataSetChanged.
        this.gameList = list;
    }

    public void setGameTitle(String gameTitle){
        // A null or empty title leaves the current subtitle text.
        if (!TextUtils.isEmpty(gameTitle)){
            subtitle.setText(gameTitle);
        }
    }

    public void setNotifyDataSetChanged(boolean showTitle) {
        if (!showTitle) {
            subtitle.setVisibility(GONE);
        } else {
            subtitle.setVisibility(VISIBLE);
        }
        // Calling this after setData makes the adapter re-read gameList.
        adapter.notifyDataChanged();
    }

    private class GameListAdapter extends VerticalLinearListView.ListAdapter2 {
        private Context context;

        GameListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Icons follow the row position, not the item: the first four rows get these in order,
         * whatever game they hold.
         */
        private int[] iconIds = new int[]{
                R.mipmap.mncg_game_icon_dj,
                R.mipmap.mncg_game_icon_ztpk,
                R.mipmap.mncg_game_icon_ggdj,
                R.mipmap.mncg_game_icon_bsdj
        };

        @Override
        public int getCount() {
            // A list that ArrayUtils reports as empty gives zero rows.
            return ArrayUtils.isEmptyList(gameList) ? 0 : gameList.size();
        }

        private int getIconRes(int position) {
            // Positions past the table get 0 instead of an icon. For example, position 4 with a
            // length of 4 passes 0 to setImageResource.
            return position < iconIds.length ? iconIds[position] : 0;
        }

        @Override
        public View getView(VerticalLinearListView parent, View convertView, int position) {
            ViewHolder holder;
            // Rows are inflated once and reused, and the ViewHolder in the tag spares the four
            // lookups on reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.mncg_game_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MncgLittleGameListResult.MncgLittleGameListItem item = gameList.get(position);
            holder.icon.setImageResource(getIconRes(position));
            holder.title.setText(item.title);
            holder.summary.setText(item.content);
            // The divider shows under every row except the last. For example, with 3 games, rows 0
            // and 1 get it and row 2 does not.
            if (position < getCount() - 1) {
                holder.divider.setVisibility(VISIBLE);
            } else {
                holder.divider.setVisibility(GONE);
            }

            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView title, summary;
            View divider;

            ViewHolder(View view) {
                icon = (ImageView) view.findViewById(R.id.mncg_game_item_icon);
                title = (TextView) view.findViewById(R.id.mncg_game_item_title);
                summary = (TextView) view.findViewById(R.id.mncg_game_item_summary);
                divider = view.findViewById(R.id.mncg_game_item_divider);
            }
        }
    }
}
