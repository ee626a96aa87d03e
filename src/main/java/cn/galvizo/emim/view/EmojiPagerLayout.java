/*
 * Shows every value of EmojiBuilder.emojiMap as swipeable pages of grids with a page indicator, at
 * 21 emojis (3 rows of 7) per page. Construction inflates the layout, splits the map's values into
 * one grid adapter per page and links the pager to the indicator. Each later height change
 * recomputes the gap between rows and hands it to the pager adapter, which applies it to grids
 * already shown and to grids it creates afterwards. A tap on a cell goes to the registered
 * listener with both the emoji's map key and its value.
 */
package cn.galvizo.emim.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import cn.galvizo.emim.util.EmojiBuilder;
import cn.galvizo.level2.databinding.LayoutEmojiGridviewBinding;
import cn.galvizo.level2.databinding.IndicatorPagerBinding;
import cn.galvizo.level2.databinding.ItemEmojiListBinding;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmojiPagerLayout extends FrameLayout {
    private IndicatorPagerBinding binding;
    private EmojiPageAdapter pageAdapter;
    /**
     * ROW_COUNT * COLUMN_COUNT (21) is the page size used when splitting the map; ROW_COUNT alone
     * also drives the row-gap formula.
     */
    private static final int ROW_COUNT = 3;
    private static final int COLUMN_COUNT = 7;

    private OnEmojiItemClickListener onEmojiItemClickListener;

    public EmojiPagerLayout(@NonNull Context context) {
        this(context, null);
    }

    // Spreads the height left over by the rows and the pager margins across the gaps between the rows
    private int caculateRowSpacing(int height) {
        // Returning 0 here keeps the formula below from producing a negative gap when there is no
        // height yet.
        if (height == 0) return 0;
        int itemHeight = Theme.getDimm(R.dimen.px98);
        // Reads the pager's margins, so binding must already be set by init; onSizeChanged only
        // runs after construction, which guarantees that.
        FrameLayout.LayoutParams params = (LayoutParams) binding.viewPager.getLayoutParams();
        // Example: height 400, item height 98, margins 20 and 20 gives (400 - 294 - 40) / 2 = 33
        // px per gap; two gaps separate three rows.
        int rsp = (height - ROW_COUNT * itemHeight - params.topMargin - params.bottomMargin) / (ROW_COUNT - 1);
        return rsp;
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_emoji_pager, this, true);
        pageAdapter = makeEmojiPageAdapter();
        binding.viewPager.setAdapter(pageAdapter);
        binding.indicator.setViewPager(binding.viewPager);
        // The page count is set once, because the pages are built only in the constructor.
        binding.indicator.setCount(pageAdapter.getCount());
        binding.indicator.setCurrentItem(0);
        // Keeps the indicator in step when the user swipes, since the pager does not update it.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.indicator.setCurrentItem(position);
            }
        });
    }

    private EmojiPageAdapter makeEmojiPageAdapter() {
        List<EmojiGridAdapter> list = new ArrayList<>();

        int i = 0;
        for (Map.Entry<String, String> entry : EmojiBuilder.emojiMap.entrySet()) {
            // Entries are numbered in the map's iteration order and entry i lands on page i / 21:
            // entries 0 to 20 fill page 0, and entry 21 opens page 1.
            int pageSelectIndex = i / (ROW_COUNT * COLUMN_COUNT);
            // A page adapter is created only when the index first reaches list.size(), so each
            // value is appended to the newest page.
            if (pageSelectIndex == list.size()) {
                list.add(new EmojiGridAdapter(new ArrayList<>()));
            }
            list.get(list.size() - 1).getData().add(entry.getValue());
            i++;
        }

        return new EmojiPageAdapter(list);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a height change alters the gap; a width-only change is ignored.
        if (h != oldh) {
            pageAdapter.setRowSpacing(caculateRowSpacing(h));
        }
    }

    public EmojiPagerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiPagerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * viewMap holds the grid of each page that is currently instantiated, keyed by position, so
     * setRowSpacing can restyle live pages; destroyItem drops the entry again.
     */
    private class EmojiPageAdapter extends PagerAdapter {
        private List<EmojiGridAdapter> list;
        private Map<Integer, GridView> viewMap;
        private int rowSpacing = 0;

        public EmojiPageAdapter(List<EmojiGridAdapter> list) {
            this.list = list;
            viewMap = new HashMap<>();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            viewMap.remove(position);
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutEmojiGridviewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                    R.layout.layout_emoji_gridview, container, false);
            // Uses the latest rowSpacing, so a page built after a resize matches the pages that
            // were updated through viewMap.
            binding.grid.setVerticalSpacing(rowSpacing);
            final EmojiGridAdapter adapter = list.get(position);
            binding.grid.setAdapter(adapter);
            binding.grid.setOnItemClickListener((parent, view, position1, id) -> {
                if (onEmojiItemClickListener != null) {
                    // position1 is the cell's index within this page's grid, not across all pages.
                    final String item = adapter.getItem(position1);
                    // The grid adapter holds only values, so the key is looked up again in the
                    // emoji map.
                    final String key = EmojiBuilder.emojiMap.getKey(item);
                    onEmojiItemClickListener.onItemClick(view, position1, key, item);
                }
            });
            container.addView(binding.getRoot());
            viewMap.put(position, binding.grid);
            return binding.getRoot();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's root view itself, so an identity check is enough.
            return view == object;
        }


        public void setRowSpacing(int rowSpacing) {
            this.rowSpacing = rowSpacing;
            for (Map.Entry<Integer, GridView> entry : viewMap.entrySet()) {
                entry.getValue().setVerticalSpacing(rowSpacing);
            }
        }
    }

    /**
     * Holds one page's emoji strings. makeEmojiPageAdapter fills the list through getData while it
     * builds the pages.
     */
    private static class EmojiGridAdapter extends BaseAdapter {
        private List<String> emojiList;

        public EmojiGridAdapter(List<String> emojiList) {
            this.emojiList = emojiList;
        }

        @Override
        public int getCount() {
            return emojiList == null ? 0 : emojiList.size();
        }

        public List<String> getData() {
            return emojiList;
        }

        @Override
        public String getItem(int position) {
            return emojiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new cell and sets its label to the emoji string.
            ItemEmojiListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_emoji_list, parent, false);
            binding.label.setText(emojiList.get(position));
            return binding.getRoot();
        }
    }

    public void setOnEmojiItemClickListener(OnEmojiItemClickListener onEmojiItemClickListener) {
        this.onEmojiItemClickListener = onEmojiItemClickListener;
    }

    public interface OnEmojiItemClickListener {
        /**
         * key is the emoji map key and value is the shown string; position is relative to the
         * tapped page.
         */
        void onItemClick(View view, int position, String key, String value);
    }
}
