/*
 * Shows a paged grid of tappable entries, each an icon, a label and an optional badge image, built
 * from a JSON array of item objects. The constructor loads that JSON from preferences, or from a
 * bundled asset on first run, and `setNewData` replaces it later. Both paths go through
 * `parseItems` and then `refreshGrid`. `refreshGrid` filters the visible items, sizes the view,
 * and builds one `GridView` per page, each backed by a `GridPageAdapter` over a slice of the list.
 * The `GridView`s are served to the pager by `GalleryPagerAdapter`, and `currentPage` maps taps on
 * a page back to the shared visible list.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galvizo.Analytics;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.pf.R;
import cn.galvizo.utils.GifLoader;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.WhatsNewIndicator;
import cn.galvizo.widget.YMInterceptViewPage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GridGalleryView extends LinearLayout {

    private View rootView; // 根布局

    private Context context;

    /**
     * Both counts can be overridden by layout attributes at indexes 0 and 1. Their product fixes
     * the page size.
     */
    private int columnCount = 4; // 列数，默认4
    private int rowCount = 2; // 行数，默认2
    /**
     * Stays 0 when built through the one-argument constructor, which reads no attributes.
     */
    int pageSize = 0; // 每页的项数

    private int pageCount = 0; // 总页数
    /**
     * Updated by the indicator's page listener. It offsets tap positions into `visibleItems` and
     * is restored after each rebuild.
     */
    int currentPage;

    private WhatsNewIndicator indicator = null;
    private YMInterceptViewPage viewPager;

    private ArrayList<GalleryItem> allItems = new ArrayList<GalleryItem>(); // 所有的项
    /**
     * Rebuilt on every `refreshGrid`. Page adapters and click handlers index into this same list.
     */
    ArrayList<GalleryItem> visibleItems = new ArrayList<GalleryItem>(); // 可见的项
    private ArrayList<GridView> gridViews = new ArrayList<GridView>();

    /**
     * Full height of the grid area for all rows, in pixels. Each cell gets this divided by
     * `rowCount`.
     */
    private float gridHeightAttr; // 从布局文件中取得的GridView高度值
    /**
     * 20dp converted to pixels through screen density, for example 40px at density 2.
     */
    private float minHeightPx; // 额外高度(20dp)

    /**
     * Set in `getView` whenever the cell at slot `pageSize - 1` is bound. It therefore points at
     * the last-slot cell of the page that bound it most recently, or stays null if no page is
     * full.
     */
    private View lastItemView = null; // 每页最后一个位置的项

    ItemClickListener itemClickListener;

    /**
     * The JSON currently shown. `setNewData` compares against it to skip identical updates.
     */
    private String localText = ""; // 本地的数据

    /**
     * Created on the thread that constructs the view, so posted updates run on that thread's
     * looper.
     */
    private Handler handler = new Handler();

    public GridGalleryView(Context context) {
        super(context, null);
    }

    /**
     * Attributes must be read before inflation, because `refreshGrid` at the end needs `pageSize`
     * and the grid height.
     */
    public GridGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;


        // 布局属性
        TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.GirdGalleryView);
        // `pageSize` is only computed inside this branch.
        if (null != a) {
            // 列数
            columnCount = a.getInteger(0, columnCount);

            // 行数
            rowCount = a.getInteger(1, rowCount);
            pageSize = columnCount * rowCount;

            // 从布局文件中取得的GridView高度值
            gridHeightAttr = a.getDimension(2, 0);
            minHeightPx = context.getResources().getDisplayMetrics().density * 20;

            a.recycle();
        }

        rootView = LayoutInflater.from(this.context).inflate(R.layout.gridgalleryview_layout, this);
        viewPager = (YMInterceptViewPage) rootView.findViewById(R.id.gridgallery_viewpager);
        View indicatorParent = rootView.findViewById(R.id.gridgallery_indicator_parent);

        viewPager.setBackgroundResource(ThemeUtils.getResId(ThemeRes.Background.gridGalleryPager));
        indicatorParent.setBackgroundColor(ThemeUtils.getColor(this.context, ThemeRes.Background.gridGalleryIndicator));

        indicator = (WhatsNewIndicator) rootView.findViewById(R.id.gridgallery_indicator);

        // 读取本地配置数据
        String key = "KEY_LOCAL_GRID_GALLERY_3.1.0_001DATA";
        // Falls back to the bundled asset only when the stored text is empty. The result is saved
        // so later launches read preferences.
        localText = PrefUtil.getString(this.context, "ym_sp_data", key);
        // 取不到,加载资产目录local_gncd_new_acount.txt文件
        if(TextUtils.isEmpty(localText)) {
            localText = loadDefaultText();
            saveLocal(localText);
        }

        allItems = parseItems(localText);
        refreshGrid();
    }

    public String getLocalText() {
        return localText;
    }

    /**
     * Ignores empty data and data equal to what is shown. The rebuild runs later on the handler's
     * thread, so several calls apply in the order they were posted.
     */
    public void setNewData(final String data) {
        if (!TextUtils.isEmpty(data) && !data.equals(localText)) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    localText = data;
                    allItems = parseItems(data);
                    refreshGrid();
                    // Persisted only after the grid is rebuilt from the new text.
                    saveLocal(data);
                }
            });
        }
    }

    /**
     * Rebuilds everything from `allItems`, which must be set first. It discards the old
     * `GridView`s and installs a fresh pager adapter, then restores `currentPage` if it still
     * exists.
     */
    private void refreshGrid() {
        visibleItems.clear();
        gridViews.clear();
        for (GalleryItem item : allItems) {
            if (item.isShow()) {

                visibleItems.add(item);
            }
            // Scans all parsed items, hidden ones included, and publishes the pid of the item with
            // this exact label to `HomeAty`.
            if ("炒股技巧".equals(item.getText())) {
                HomeAty.skillsUrl = item.getPid();
            }
        }

        // 动态设置控件高度
        int visibleCount = visibleItems.size();
        // With at most one row of visible items, half the configured grid height is used. For
        // example, a grid height of 200px with 40px extra gives 140px for one row and 240px
        // otherwise.
        if (visibleCount <= columnCount) { // 最多就一行

            int tarHeight = (int) ((gridHeightAttr / 2f) + minHeightPx);
            if (this.getHeight() != tarHeight) {
                this.setMinimumHeight(tarHeight);
            }
        } else {

            int tarHeight = (int) ((gridHeightAttr) + minHeightPx);
            if (this.getHeight() != tarHeight) {
                this.setMinimumHeight(tarHeight);
            }
        }

        // Ceiling division. For example, 10 visible items with a page size of 8 gives 10 / 8 = 1,
        // remainder 2, so 2 pages. 0 items gives 0 pages.
        pageCount = (visibleCount % (pageSize) == 0) ? (visibleCount / pageSize) : (visibleCount / pageSize) + 1;

        // 创建每页的网格view
        for (int i = 0; i < pageCount; i++) {
            GridView gv = new GridView(context);
            gv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            gv.setNumColumns(columnCount);
            gv.setVerticalSpacing(0);
            gv.setHorizontalSpacing(0);

            gv.setFadingEdgeLength(0);
            gv.setVerticalScrollBarEnabled(false);
            gv.setSelector(new ColorDrawable(Color.TRANSPARENT));

            // Each page adapter copies the items from `i * pageSize` onward. Its `getCount` limits
            // how many it shows.
            final GridPageAdapter pageAdapter = new GridPageAdapter(context, visibleItems, i, pageSize);
            gv.setAdapter(pageAdapter);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Converts the page-local cell index to an index in `visibleItems`. For
                    // example, cell 1 on page 1 with a page size of 8 maps to 9.
                    position = position + (currentPage * pageSize);
                    if (itemClickListener != null) {
                        // 只是存放了可用的项 这里拿出来就是可用的
                        if (ListUtils.isValidIndex(visibleItems, position)) {
                            // Nothing happens when no listener is set or the index is out of
                            // range, so a tap before a listener is registered is dropped.
                            GalleryItem item = visibleItems.get(position);
                            // 埋点
                            String text = item.getText();
                            Analytics.onEvent("main_page_item", TextUtils.isEmpty(text) ? "" : text);

                            itemClickListener.onItemSelected(item);

                            // 点击后去掉小红点
                            if (visibleItems.get(position).isNeedDot()) {
                                // Clears the flag on the shared item, then redraws this page so
                                // the red dot disappears. Other pages holding the item are not
                                // refreshed here.
                                visibleItems.get(position).setNeedDot(false);
                                pageAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                }
            });
            gridViews.add(gv);
        }
        // A new adapter is needed because `gridViews` was cleared and refilled above.
        viewPager.setAdapter(new GalleryPagerAdapter());
        if (pageCount <= 1) {
            indicator.setVisibility(View.INVISIBLE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        // The listener is attached after the pager gets its adapter. Page changes keep
        // `currentPage` current for tap offsets.
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int arg0) {
                currentPage = arg0;
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Going from 2 pages to 1 with `currentPage` at 1 resets it to 0.
        if (currentPage >= pageCount) {
            currentPage = 0;
        }
        viewPager.setCurrentItem(currentPage, false);
    }

    /**
     * Reads each array element into a `GalleryItem`, and absent keys keep field defaults. With no
     * "show" key, an item is hidden. Any parse error stops the loop and returns the items
     * collected so far, or an empty list.
     */
    private ArrayList<GalleryItem> parseItems(String text) {
        ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObj = array.getJSONObject(i);
                if (jObj != null) {
                    GalleryItem node = new GalleryItem();
                    if (jObj.has("icon"))
                        node.setIcon(jObj.getString("icon"));
                    if (jObj.has("text"))
                        node.setText(jObj.getString("text"));
                    if (jObj.has("pid"))
                        node.setPid(jObj.getString("pid"));
                    if (jObj.has("show"))
                        node.setShow(jObj.getBoolean("show"));
                    if (jObj.has("isNeedDot")) {
                        node.setNeedDot(jObj.getBoolean("isNeedDot"));
                    }
                    if (jObj.has("status"))
                        node.setStatus(jObj.getInt("status"));
                    if (jObj.has("tip"))
                        node.setTip(jObj.getString("tip"));
                    if (jObj.has("gifrepeat"))
                        node.setGifRepeat(jObj.getString("gifrepeat"));
                    items.add(node);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return items;
    }

    /**
     * Empty text is never stored, so a stored value is always non-empty.
     */
    private void saveLocal(String data) {
        if (!TextUtils.isEmpty(data)) {

            PrefUtil.putString(context, "KEY_LOCAL_GRID_GALLERY_3.1.0_001DATA", data);
        }
    }

    /**
     * Reads the whole asset through a 1024-byte buffer into memory and decodes it with the
     * platform default charset.
     */
    private String loadDefaultText() {
        byte[] data = null;
        try {
            InputStream is = context.getResources().getAssets().open("local_gncd_new_acount.txt");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            data = new byte[1024];
            while (true) {
                // `read` returns -1 at end of stream. Only `len` bytes of each chunk are copied.
                int len = is.read(data);
                if (len == -1) {
                    break;
                }
                out.write(data, 0, len);

            }
            data = out.toByteArray();
            is.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String(data);
    }

    /**
     * Passes the enclosing container to the pager, which uses it when handling touch interception.
     */
    public void setGalleryParent(ViewGroup parent) {
        viewPager.setParent(parent);
    }

    public void setOnGridGalleryItemClickListener(ItemClickListener itemClickListner) {
        this.itemClickListener = itemClickListner;
    }

    /**
     * Serves the prebuilt `GridView`s by index. Each page object is the view itself, hence the
     * identity check in `isViewFromObject`.
     */
    final class GalleryPagerAdapter extends PagerAdapter {

        public int getCount() {
            return gridViews.size();
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        public Object instantiateItem(ViewGroup arg0, int arg1) {
            View gridview = gridViews.get(arg1);
            arg0.addView(gridview);
            return gridview;
        }

        /**
         * The index check guards against a destroy call arriving after `refreshGrid` shrank
         * `gridViews`.
         */
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            if (ListUtils.isValidIndex(gridViews, arg1)) {
                arg0.removeView(gridViews.get(arg1));
            }
        }
    }

    /**
     * Adapter for one page. It holds a copy of the items from the page's first index to the end of
     * the list, and shows only this page's share of them.
     */
    final class GridPageAdapter extends BaseAdapter {
        private ArrayList<GalleryItem> items;
        private Context context;
        private int position;
        private int pageSize;
        private int count;

        public GridPageAdapter(Context context, ArrayList<GalleryItem> items, int position, int pageSize) {
            this.context = context;
            this.position = position;
            this.pageSize = pageSize;
            this.items = new ArrayList<GalleryItem>();
            this.count = items.size();
            // For page 1 with a page size of 8 over 10 items, this copies items 8 and 9.
            for (int i = position * pageSize; i < items.size(); i++) {
                this.items.add(items.get(i));
            }
        }

        /**
         * The last page gets the remainder, and every other page gets a full `pageSize`. For
         * example, 10 items with a page size of 8 give page 0 a count of 8 and page 1 a count of
         * 10 - 8 = 2.
         */
        public int getCount() {
            int totalPage = count / pageSize;
            return position == totalPage ? (count - (pageSize) * position) : pageSize;
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int postion) {
            return postion;
        }

        /**
         * Reuses recycled cells through the holder stored as the view tag. Cell height is set only
         * when the view is first inflated.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            View view = convertView;
            if (view == null) {
                // 获得容器
                view = LayoutInflater.from(context).inflate(R.layout.grid_gallery_item_layout, null);
                viewHolder = new ViewHolder();
                // Without a configured grid height, the item layout keeps its own height.
                if (gridHeightAttr > 0) {
                    view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                            (int) (gridHeightAttr / rowCount)));
                }
                viewHolder.rootView = view.findViewById(R.id.linitem);
                // 获得控件对象
                viewHolder.iconView = (GifImageView) view.findViewById(R.id.grid_gallery_item_icon);
                viewHolder.newFlagView = (ImageView) view.findViewById(R.id.grid_gallery_item_newpic);
                viewHolder.textView = (TextViewHome) view.findViewById(R.id.grid_gallery_item_text);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The position compared here is the page-local index.
            if (position == pageSize - 1) {
                lastItemView = view;
            }

            if (ListUtils.isValidIndex(items, position)) {
                GalleryItem node = items.get(position);

                String icon = node.icon;


                // Icons starting with "http" load from the network. Any other value is treated as
                // a theme drawable name of the form "drawable.<icon>_h".
                if (icon.startsWith("http")) {

                    if (icon.endsWith(".gif") || icon.endsWith(".GIF")) {
                        // 标记为true表示动态图已加载
                        Object tagObj = viewHolder.iconView.getTag();
                        // The icon view's tag records that a GIF has already loaded, so rebinding
                        // a recycled cell does not start the load again. A failed load leaves the
                        // tag unset and is retried on the next bind.
                        boolean tag = tagObj != null ? (Boolean) tagObj : false;
                        if (!tag) {
                            // The loop count comes from "gifrepeat" and defaults to 1 when it is
                            // empty.
                            tag = GifLoader.getInstance().loadGif(context, viewHolder.iconView, icon, TextUtils.isEmpty(node.getGifRepeat()) ? 1 : Integer.parseInt(node.getGifRepeat()));
                        }
                        if (tag)
                            viewHolder.iconView.setTag(tag);
                    }
                    else ImageLoader.load(viewHolder.iconView, icon);
                }
                else
                    viewHolder.iconView
                            .setImageResource(ThemeUtils.getResId("drawable." + icon + "_h"));
                // Text colour is reapplied on every bind, so theme colour changes show on
                // rebinding.
                viewHolder.textView.setTextColor(ThemeUtils.getColor(context, ThemeRes.TextColor.gridGalleryItem));
                viewHolder.textView.setTextAndMark(node.getText(), node.needDot);

                // A non-empty tip is an image address for the badge. Otherwise the badge is
                // removed from layout.
                if (!TextUtils.isEmpty(node.getTip())) {
                    viewHolder.newFlagView.setVisibility(View.VISIBLE);
                    ImageLoader.load(viewHolder.newFlagView, node.tip);
                } else {

                    viewHolder.newFlagView.setVisibility(View.GONE);
                }

            }
            return view;
        }

        final class ViewHolder {
            View rootView;
            GifImageView iconView;
            ImageView newFlagView; // new图片
            TextViewHome textView;
        }

    }

    // 网格中的一项
    public final class GalleryItem {

        /**
         * One parsed entry of the JSON array, with each field filled only when its key is present.
         */
        private String icon; // 图片资源
        private String tip; // 图片标记
        private String text; // 文字
        private String pid;
        private boolean show; // 是否为可显示项
        private boolean needDot;//是否需要小红点

        public final void setStatus(int status) {
            this.status = status;
        }

        private int status; // 状态
        private String gifRepeat; // 动态图的循环次数

        public boolean isNeedDot() {
            return needDot;
        }

        public void setNeedDot(boolean needDot) {
            this.needDot = needDot;
        }


        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        /**
         * Two items are equal when their pid strings match. The other fields are ignored.
         */
        @Override
        public boolean equals(Object o) {
            if (null != o && o instanceof GalleryItem) {
                return ((GalleryItem) o).pid.equals(pid);
            }
            return false;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getTip() {

            return tip;
        }

        public String getGifRepeat() {
            return gifRepeat;
        }

        public void setGifRepeat(String gifRepeat) {
            this.gifRepeat = gifRepeat;
        }
    }

    /**
     * Receives the visible item under a tap, after the analytics event is sent.
     */
    public static interface ItemClickListener {
        public void onItemSelected(GalleryItem item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns the most recently bound last-slot cell, or null if none has been bound.
     */
    public View getGuiGetTokenView() {
        return lastItemView;
    }

}
