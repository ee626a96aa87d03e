/*
 * Shows a swipeable image header above two cards of stock names, filled from one HTTP request.
 * initBlock finds the views, builds the header and its adapter, and sends anonymous users to
 * login. initData then fetches the data; on status 0 it stores the ad list in adList, refreshes
 * the adapter, and fills both cards with tappable names built by buildStockLinks. The adapter
 * reads adList straight from the activity, and the header and adapter are linked through
 * attachHeader. Tapping a name opens a board or quote screen, and tapping a card opens a detail
 * screen with the response's source data, or the login screen for anonymous users.
 */
package cn.galvizo.choose.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.Navigator;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.json.CChooseStockYiCaiDianJin;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CCursorView;
import cn.galvizo.widget.CNestedViewPager;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 一财点金
 */


public class ChooseYCDJAty extends BaseAty {

    CTitleBar titleBar;

    /**
     * Holds the image header, which is added to it at startup.
     */
    private LinearLayout adNewsLayout;
    private View rootView;
    /**
     * Auto-scrolling pager header; onDestroy clears its handler so queued page advances stop along
     * with the screen.
     */
    private HeaderView adView;

    RelativeLayout firstRoot;
    TextView firstName;
    TextView firstTitle;
    TextView firstMaxStock;      //涨幅最大股票
    TextView firstChange;
    TextView firstSummary;   //摘要内容
    ImageView firstMore;         //更多
    private View firstDivider1;
    private View firstDivider2;

    RelativeLayout secondRoot;
    TextView secondName;
    TextView secondTitle;
    TextView secondSummary;  //摘要内容
    private ImageView secondMore;     //更多
    private View secondDivider1;
    private View secondDivider2;


    /**
     * Ad entries from the last status-0 response, null until one arrives. NewsAdAdapter reads this
     * field directly for its count and images, so it must be assigned before
     * adapter.notifyDataSetChanged is called.
     */
    ArrayList<String> adList;
    NewsAdAdapter adapter;

    @Override
    public void initBlock() {
        setContentView(R.layout.activity_choose_yi_cai_dian_jing);

        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        titleBar.setIcon(0, ThemeUtils.getResourceId("drawable.stock_chooser_titlebar_back"));
        // Button 0 is the back icon set just above; other buttons are ignored.
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int btn) {
                if (btn == 0) {
                    finish();
                }
            }
        });
        adNewsLayout = (LinearLayout) findViewById(R.id.ll_ad_news);
        rootView = findViewById(R.id.rootView);

        firstRoot = (RelativeLayout) findViewById(R.id.rl_first_root);
        firstName = (TextView) findViewById(R.id.tv_first_name);
        firstTitle = (TextView) findViewById(R.id.tv_first_title);
        firstMaxStock = (TextView) findViewById(R.id.tv_first_max_stock);
        firstChange = (TextView) findViewById(R.id.tv_first_zf);
        firstSummary = (TextView) findViewById(R.id.tv_frist_summary);
        firstMore = (ImageView) findViewById(R.id.iv_first_more);
        firstDivider1 = findViewById(R.id.v_first_divder_1);
        firstDivider2 = findViewById(R.id.v_first_divder_2);

        secondRoot = (RelativeLayout) findViewById(R.id.rl_second_root);
        secondName = (TextView) findViewById(R.id.tv_second_name);
        secondTitle = (TextView) findViewById(R.id.tv_second_title);
        secondSummary = (TextView) findViewById(R.id.tv_second_summary);
        secondMore = (ImageView) findViewById(R.id.iv_second_more);
        secondDivider1 = findViewById(R.id.v_second_divider_1);
        secondDivider2 = findViewById(R.id.v_second_divider_2);

        // bindAdapter sets the pager adapter and then calls attachHeader, which gives the adapter
        // its header. notifyDataSetChanged and updateIndicator read that header, so this has to
        // happen before any data arrives.
        adView = new HeaderView(this);
        adNewsLayout.addView(adView);
        adapter = new NewsAdAdapter(this);
        adView.bindAdapter(adapter);

        //判断是否为匿名用户
        if (YMUser.instance.isLoginByAnonymous()) {
            // Anonymous users go to the login screen first; its result comes back to
            // onActivityResult under request code 404.
            Intent intent = new Intent(this, LoginAty.class);
            startActivityForResult(intent, 404);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 keeps this screen open. A cancelled login (result 0) or any other
        // code finishes it.
        if (requestCode == 404 && resultCode != 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            // Drops pending auto-advance runnables, which would otherwise call setCurrentItem on
            // the pager after the screen is gone.
            adView.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();

        // The request carries the standard header for the current user plus the user's right
        // level, sent as text.
        RequestParams params = YMPackage.createHeader(YMUser.instance);
        params.addParam("userpermission", String.valueOf(YMUser.instance.getUserRight()));   //权限

        HttpClient2.instance.request(CUrlConstant.getYiCaiChooseStockUrl(), params, new RequestCallback2() {
            @Override
            public void onStart(Bundle data) {
                super.onStart(data);
                // The progress shown here is hidden again in onFinish.
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessExt(Bundle data, String response) {
                // The parsed response is captured as final, so each card listener bound below
                // keeps the permission and source of this response.
                final CChooseStockYiCaiDianJin json = new CChooseStockYiCaiDianJin(response);
                // Only status 0 fills the page. Any other status shows the net error hint instead,
                // as onErrorExt does.
                if (json.getStatus() == 0) {
                    findViewById(R.id.rl_content).setVisibility(View.VISIBLE);
                    findViewById(R.id.loading_page).setVisibility(View.GONE);
                    findViewById(R.id.tv_ad_net_err_hint).setVisibility(View.INVISIBLE);

                    adList = json.getAdList();
                    // The adapter is refreshed on every result, so an empty list hides the header.
                    adapter.notifyDataSetChanged();

                    firstName.setText("中线好股");
                    firstMaxStock.setText("(" + json.getHighChangeSecuName() + ")");
                    firstTitle.setText(json.getMonth());


                    //处理权限
                    if (json.getPermission() == 0) {
                        //不允许查看详细内容
                        firstMore.setVisibility(View.INVISIBLE);
                        firstSummary.setVisibility(View.GONE);
                    } else {
                        //允许查看详细内容
                        firstMore.setVisibility(View.VISIBLE);
           /*************************今日好股**************************/
                        final ArrayList<CChooseStockYiCaiDianJin.YiCaiItem> listJRHG = json.getZxhgStockList();
                        firstSummary.setVisibility(View.VISIBLE);
                        firstSummary.setText(buildStockLinks("今日好股：", listJRHG));
                        // LinkMovementMethod makes the StockClickSpans in the text respond to
                        // taps; without it the names are only drawn in colour.
                        firstSummary.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    // Tracked under the given id. Each successful response binds a fresh listener,
                    // replacing the previous one.
                    firstRoot.setOnClickListener(new ClickTracker.TrackedClickListener(new String[]{"ChooseYCDJAty-relZXHGRoot"}) {
                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                            String tabName = "中线好股";
                            int permission = json.getPermission();

                            // Login is checked on every tap, separately from the check made at
                            // startup.
                            if (YMUser.instance.isLoginByAnonymous()) {
                                startActivity(new Intent(ChooseYCDJAty.this, LoginAty.class));
                            } else {
                                if (tabName.equals("中线好股")) {
                                    // Only permission 1 opens the detail screen, passing the
                                    // response's source string under the key sourceData.
                                    if (permission == 1) {
                                        String source = json.getZxhgSource();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("sourceData", source);
                                        Intent intent = new Intent(ChooseYCDJAty.this, ChooseZXHGAty.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        showTip("没有最新内容");
                                    }
                                } else if (tabName.equals("板块机会")) {
                                    String source = json.getBkjhSoucce();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("sourceData", source);
                                    Intent intent = new Intent(ChooseYCDJAty.this, ChooseBKJHAty.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                    });

          /****************板块机会***************/
                    final ArrayList<CChooseStockYiCaiDianJin.YiCaiItem> listRDBK = json.getBkjhStockList();

                    // The highest change is turned into text with a % unit through
                    // Navigator.formatWithUnit; the matching stock name is shown in parentheses
                    // above.
                    firstChange.setText(Navigator.formatWithUnit(String.valueOf(json.getHighChage()), "%", 0, 12));

                    secondName.setText("板块机会");
                    secondTitle.setText("每日分析热点板块，抓热点股");
                    // Unlike the first card, this summary is filled whatever the permission value;
                    // an empty list gives an empty string.
                    secondSummary.setText(buildStockLinks("今日热点股：", listRDBK));

                    secondSummary.setMovementMethod(LinkMovementMethod.getInstance());
                    secondRoot.setOnClickListener(new ClickTracker.TrackedClickListener(new String[]{"ChooseYCDJAty-relBKJHRoot"}) {
                        @Override
                        public void onClick(View v) {
                            super.onClick(v);
                            String tabName = "板块机会";
                            // tabName is fixed here, so for a logged-in user this tap takes the
                            // second branch and ignores permission.
                            int permission = json.getPermission();

                            if (YMUser.instance.isLoginByAnonymous()) {
                                startActivity(new Intent(ChooseYCDJAty.this, LoginAty.class));
                            } else {
                                if (tabName.equals("中线好股")) {
                                    if (permission == 1) {
                                        String source = json.getZxhgSource();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("sourceData", source);
                                        Intent intent = new Intent(ChooseYCDJAty.this, ChooseZXHGAty.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        showTip("没有最新内容");
                                    }
                                } else if (tabName.equals("板块机会")) {
                                    String source = json.getBkjhSoucce();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("sourceData", source);
                                    Intent intent = new Intent(ChooseYCDJAty.this, ChooseBKJHAty.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                    });

                } else {
                    // A non-zero status is handled like a network error: the loading page goes and
                    // the error hint appears, while the earlier content and adList stay as they
                    // were.
                    findViewById(R.id.loading_page).setVisibility(View.GONE);
                    findViewById(R.id.tv_ad_net_err_hint).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorExt(Bundle data) {
                findViewById(R.id.loading_page).setVisibility(View.GONE);
                findViewById(R.id.tv_ad_net_err_hint).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(Bundle data) {
                super.onFinish(data);
                // Hides the progress shown in onStart.
                titleBar.getProgressBar().setVisibility(View.GONE);

            }
        });

    }

    @Override
    protected void applyTheme() {
        // Every view used here is assigned in initBlock, so theming depends on initBlock having
        // run first.
        rootView.setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_yc_bg"));
        firstRoot.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.background));
        firstMore.setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ThemeIcons.moreIcon));
        firstName.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.primaryText));
        firstTitle.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.secondaryText));
        firstSummary.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.tertiaryText));
        firstDivider1.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.divider));
        firstDivider2.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.divider));

        secondSummary.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.tertiaryText));
        secondTitle.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.secondaryText));
        secondMore.setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ThemeIcons.moreIcon));
        secondRoot.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.background));
        secondName.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.primaryText));
        secondDivider1.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.divider));
        secondDivider2.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.divider));
    }

    /**
     * Joins the item names after a prefix, each name a tappable span. Example: prefix of 5
     * characters, items "AB" and "CD" give the prefix, then "AB", then "、CD"; the first span
     * covers 5 to 7 and the second 7 to 10.
     */
    final CharSequence buildStockLinks(String start, final ArrayList<CChooseStockYiCaiDianJin.YiCaiItem> list) {
        // An empty list returns no prefix at all, so the summary shows nothing.
        if (list.size() == 0) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int j = list.size();
        builder.append(start);
        for (int i = 0; i < j; i++) {
            // first and second mark where this item's text starts and ends in the builder. For
            // every item after the first, the span also covers the leading separator, so tapping
            // the separator opens that item.
            int first = builder.length();
            String name = list.get(i).getStockName();   //文字标签
            if (i != 0) {
                name = "、" + list.get(i).getStockName();
            }
            builder.append(name);
            int second = builder.length();
            builder.setSpan(new StockClickSpan(list.get(i).getStockCode()), first, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Link span carrying one stock code. A tap opens that code's screen, and the span draws its
     * text in a fixed style.
     */
    final class StockClickSpan extends ClickableSpan {
        private String stockCode;   //需要传入的值

        public StockClickSpan(String stockCode) {
            this.stockCode = stockCode;
        }

        @Override
        public void onClick(View widget) {
            ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
            // Only non-empty, all-digit codes act; any other code makes the tap do nothing.
            // Leading zeros are lost in the parse, so "000001" becomes 1.
            if (!TextUtils.isEmpty(stockCode) && (stockCode.matches("[0-9]+"))) {
                int code = Integer.parseInt(stockCode);
                ArrayList<Integer> list = new ArrayList<>();
                list.add(code);
                // The one-element list goes to startBKHome when GoodsUtils.IsBK accepts the code,
                // and to startQuote otherwise.
                if (GoodsUtils.IsBK(code)) {
                    startBKHome(list, 0, false, 0);
                } else {
                    startQuote(null, list, 0);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The fixed colour ignores the theme. Underline and shadow are turned off so links
            // look like plain coloured text.
            ds.setColor(0xFF4690EF); //设置文件颜色
            ds.setUnderlineText(false);  //设置下划线 true:是 false:不是
            ds.clearShadowLayer();//清除阴影效果
        }
    }

    /**
     * Frame holding a pager and a page cursor. While more than one page exists, it advances the
     * pager on a timer through its handler.
     */
    private final class HeaderView extends FrameLayout {
        private CNestedViewPager pager = null;
        private CCursorView cursor = null;

        /**
         * Bound to the looper of the thread that builds the view. Its delayed runnables drive the
         * auto-advance and are cleared in onDestroy.
         */
        private Handler handler = new Handler();

        public HeaderView(Context context) {
            super(context);
            // With attachToRoot true, v is this view itself, so the lookups below search the
            // inflated children.
            View v = LayoutInflater.from(context).inflate(R.layout.cinfo_sq_list_header, this, true);
            pager = (CNestedViewPager) v.findViewById(R.id.important_news_pager);
            // The listener is set before cursor is assigned, so each callback checks cursor for
            // null.
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // Once scrolling settles, the cursor jumps to the page the pager ended on.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (cursor != null) {
                            cursor.focusItem(pager.getCurrentItem());
                        }
                    }

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (cursor != null) {
                        cursor.update(position, positionOffset);
                    }
                    // Every scroll callback restarts a 5 s countdown, so the page advances 5 s
                    // after the last movement. The scroll caused by setCurrentItem starts the next
                    // countdown. With one page or none, no timer is queued.
                    if (pager.getAdapter().getCount() > 1) {
                        // postDelayed runnables are messages with what 0, so removeMessages(0)
                        // drops the pending advance before a new one is queued.
                        if (handler.hasMessages(0)) {
                            handler.removeMessages(0);
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int count = pager.getAdapter().getCount();
                                int index = pager.getCurrentItem();
                                // Wraps to the start: with 3 pages, index 2 goes to 0 and index 0
                                // goes to 1.
                                if (index < count - 1) {
                                    index++;
                                } else {
                                    index = 0;
                                }
                                pager.setCurrentItem(index);
                            }
                        }, 5000);
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }
            });
            cursor = (CCursorView) v.findViewById(R.id.cursor);
        }


        /**
         * At bind time the cursor is hidden with zero or one page. Later updates change its count
         * and focus, and show or hide it again as the count changes.
         */
        final void bindAdapter(AdPagerAdapter adapter) {
            pager.setAdapter(adapter);
            if (adapter != null) {
                adapter.attachHeader(this);
                if (adapter.getCount() <= 1) {
                    if (cursor != null) {
                        cursor.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Pager adapter that caches one view per position and leaves building each view to
     * createItemView. It also keeps the header's visibility and cursor in step with its count.
     */
    public abstract class AdPagerAdapter extends PagerAdapter {
        /**
         * Views by position. They are created lazily in instantiateItem and kept after destroyItem
         * so they can be reused.
         */
        private List<View> views = null;
        /**
         * Set by attachHeader. notifyDataSetChanged and updateIndicator dereference it, so it must
         * be set before either one runs.
         */
        private HeaderView header = null;

        final void attachHeader(HeaderView view) {
            header = view;
            updateIndicator();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (views == null) {
                views = new ArrayList<View>();
            }
            View view = null;
            // A cached position is refreshed through createItemView with its old view. Otherwise a
            // fresh view is created and appended to the cache.
            if (position >= 0 && position < views.size()) {
                view = createItemView(position, views.get(position));
            } else {
                view = createItemView(position, null);
                views.add(view);
            }
            // A view can have only one parent, and addView throws if it is still attached
            // elsewhere, so it is detached first.
            if (view.getParent() != null) {
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (views != null && position >= 0 && position < views.size()) {
                // Only removes the view from the container; the cache keeps it for the next
                // instantiateItem.
                container.removeView(views.get(position));
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by the view itself, because instantiateItem returns the view as the
            // key.
            return arg0 == arg1;
        }

        public abstract View createItemView(int position, View convertView);

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // The header shows only when there is at least one page, so an empty ad list hides the
            // whole header.
            if (getCount() > 0) {
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }
            updateIndicator();
        }


        /**
         * The cursor is hidden for zero or one page. For example, 3 ads give a visible 3-item
         * cursor focused on the pager's current page.
         */
        private void updateIndicator() {
            if (header.cursor != null) {
                header.cursor.setVisibility(getCount() <= 1 ? View.GONE : View.VISIBLE);
                header.cursor.setCount(getCount());
                if (header.pager != null) {
                    header.cursor.focusItem(header.pager.getCurrentItem());
                }
            }
        }
    }

    /**
     * Pages are images from the activity's adList, one page per entry.
     */
    private final class NewsAdAdapter extends AdPagerAdapter {
        private Context context = null;
        private LayoutInflater inflater = null;

        /**
         * Stored as the view's tag, so a reused view finds its image without another lookup.
         */
        final class ViewHolder {
            ImageView image;
        }

        NewsAdAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View createItemView(int position, View convertView) {
            ViewHolder holder = null;
            if (convertView == null) {
                // Inflated without a parent because instantiateItem adds it to the pager. The
                // themed background is applied once, when the view is created.
                convertView = inflater.inflate(R.layout.discovery_ad_news_header, null);
                convertView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeIcons.headerBackground));
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.news_finance_header_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageView image = holder.image;
            // The entry at this position is handed to ImageLoader as the image source; an empty
            // entry leaves the image as it was.
            String adObject = String.valueOf(adList == null || adList.size() == 0 ? null : adList.get(position));
            if (!TextUtils.isEmpty(adObject)) {
                ImageLoader.load(image, adObject);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            int ret = 0;
            // A null or empty list gives 0 pages, which hides the header on the next
            // notifyDataSetChanged.
            if (adList != null && adList.size() != 0) {
                ret = adList.size();
            }
            return ret;
        }
    }
}
