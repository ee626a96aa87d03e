/*
 * Shows one screen of company news: a header with the day's counts, a scrolling list of news rows,
 * and a footer of up to four category tiles. buildRequestParams issues a single request.
 * onRequestSuccess unpacks the parcelled result into noticeList, footList and newsList, builds
 * scrollInfos from the news rows, and posts message 0 to UiHandler. The handler then fills the
 * header and footer and either creates the adapter or refreshes it. Those four fields are shared
 * with the click listeners, which read them when tapped, so every tap sees the latest load.
 * initViews must run before applyTheme and before any data arrives, because both use the views and
 * the handler it creates.
 */
package cn.galvizo.frag;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.ColorResolver;
import cn.galvizo.StockListParam;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.level2.CStock;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CTitleBar;

import com.galvizo.data.DataManager;
import com.galvizo.data.HistoryUrls;
import com.galvizo.data.CBigNewsUnExpiredData;
import com.galvizo.data.json.CBigNewsUnExpiredElement;
import com.galvizo.data.json.CScrollInfo;
import com.galvizo.data.quote.GoodsMarketUtil;
import com.galvizo.pack.param.json.YMJsonParam;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 公司大事的Fragment（表格）
public final class FragBigNewsContent extends BaseFragment2 {
  /**
   * Captured in initViews; click handlers cast it to CStock to navigate, so the host activity must
   * be a CStock.
   */
  protected Activity activity;
  private ListView listView = null;
  private View headerView = null;
  private View footerView = null;
  private BigNewsAdapter adapter = null;
  private View footItem1 = null;
  private View footItem2 = null;
  private View footItem3 = null;
  private View footItem4 = null;
  private CBigNewsUnExpiredData unexpiredData = null;
  /**
   * Only the first entry is read, to fill the header counts.
   */
  private ArrayList<CBigNewsUnExpiredData.DayStat> noticeList = null;
  /**
   * Entries 0 to 3 map to footItem1 to footItem4; entries past the fourth are never shown.
   */
  private ArrayList<CBigNewsUnExpiredData.Over3Item> footList = null;
  /**
   * Starts empty and is replaced by each successful load; the adapter is handed this same list
   * reference.
   */
  ArrayList<CBigNewsUnExpiredElement> newsList = new ArrayList<>();
  /**
   * Built from newsList in the same order, so a row's list index is also its index here; it stays
   * null until a load yields at least one entry.
   */
  CScrollInfo[] scrollInfos = null;
  private TextView emptyView = null;
  private CTitleBar titleBar = null;

  // ui线程中需要执行的event，比如加载数据完成
  protected UiHandler handler = null;

  @Override
  public void initViews() {
    // Created first, so onRequestSuccess always has a handler to post to; it holds this fragment
    // only weakly.
    handler = new UiHandler(this);

    activity = getActivity();
    setContentLayout(R.layout.cstock_bignews_content);

    titleBar = (CTitleBar) findView(R.id.hq_titlebar);
    // Only button 0 reacts; it pops the back stack to the named entry, and other button ids are
    // ignored.
    titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

      @Override
      public void onTitleButtonClicked(int buttonId) {
        if (buttonId == 0) {
          CStock activity = (CStock) FragBigNewsContent.this.activity;
          activity.popBackTo("BIG_NEWS_PAGE_CONTENT");
        }
      }
    });
    listView = (ListView) findView(R.id.big_news_unexpired_listview);
    emptyView = (TextView) findView(R.id.big_news_unexpired_listview_empty);
    // The header is added as list position 0, so every data row sits one position later in
    // item-click callbacks.
    headerView =
        LayoutInflater.from(activity).inflate(R.layout.cstock_bignews_headview, null);
    listView.addHeaderView(headerView);

    footerView =
        LayoutInflater.from(activity).inflate(R.layout.cstock_bignews_footview, null);
    listView.addFooterView(footerView);

    // Each footer tile opens the history chooser for the category type at its own index; the size
    // check makes a tap do nothing while footList is null or too short.
    footItem1 = footerView.findViewById(R.id.big_news_un_footview_item1);
    footItem1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (footList != null && footList.size() > 0) {
          Bundle b = new Bundle();
          String type = footList.get(0).getType();
          b.putString("goto_history_choose_type", type);
          FragHistoryChoose f = new FragHistoryChoose();
          f.setArguments(b);
          CStock activity = (CStock) FragBigNewsContent.this.activity;
          activity.showFragmentByTag(f, "HISOTRY_CHOOSE");
        }
      }
    });
    footItem2 = footerView.findViewById(R.id.big_news_un_footview_item2);
    footItem2.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (footList != null && 1 < footList.size()) {
          Bundle b = new Bundle();
          String type = footList.get(1).getType();
          b.putString("goto_history_choose_type", type);
          FragHistoryChoose f = new FragHistoryChoose();
          f.setArguments(b);
          CStock activity = (CStock) FragBigNewsContent.this.activity;
          activity.showFragmentByTag(f, "HISOTRY_CHOOSE");
        }
      }
    });
    footItem3 = footerView.findViewById(R.id.big_news_un_footview_item3);
    footItem3.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (footList != null && 2 < footList.size()) {
          Bundle b = new Bundle();
          String type = footList.get(2).getType();
          b.putString("goto_history_choose_type", type);
          FragHistoryChoose f = new FragHistoryChoose();
          f.setArguments(b);
          CStock activity = (CStock) FragBigNewsContent.this.activity;
          activity.showFragmentByTag(f, "HISOTRY_CHOOSE");
        }
      }
    });
    footItem4 = footerView.findViewById(R.id.big_news_un_footview_item4);
    footItem4.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (footList != null && 3 < footList.size()) {
          Bundle b = new Bundle();
          String type = footList.get(3).getType();
          b.putString("goto_history_choose_type", type);
          FragHistoryChoose f = new FragHistoryChoose();
          f.setArguments(b);
          CStock activity = (CStock) FragBigNewsContent.this.activity;
          activity.showFragmentByTag(f, "HISOTRY_CHOOSE");
        }
      }
    });

    funcId = 80900;
  }

  /**
   * Resolves every color and drawable by name through ColorResolver, and touches views created in
   * initViews, so it must run after initViews.
   */
  @Override
  public void applyTheme() {
    Resources res = activity.getResources();
    this.getContentView().setBackgroundColor(res.getColor(ColorResolver.getResId("color.stock_chooser_bg")));
    titleBar.setIcon(0, ColorResolver.getResId("drawable.stock_chooser_titlebar_back"));
    listView.setBackgroundColor(
        res.getColor(ColorResolver.getResId("color.stock_chooser_bg")));
    listView.setDivider(new ColorDrawable(res
            .getColor(ColorResolver.getResId("color.stock_chooser_main_lst_divider_clr"))));
    // A one-pixel line drawn with the divider color set just above.
    listView.setDividerHeight(1);
    listView.setSelector(new ColorDrawable(res.getColor(
            ColorResolver.getResId("color.stock_chooser_bg_transparent"))));

    // Only the color is set here; the empty view's text is set when a request fails.
    emptyView.setTextColor(res.getColor(ColorResolver.getResId("color.text_gray")));

    headerView.setBackgroundResource(ColorResolver
        .getResId("drawable.stock_chooser_lh_headview_bg"));
    TextView big_new_unexpired_title_notice =
        (TextView) headerView.findViewById(R.id.big_new_unexpired_title_notice);
    big_new_unexpired_title_notice
        .setBackgroundResource(ColorResolver.getResId(ThemeAttrs.Chooser.TITLE_NOTICE_BG));
    big_new_unexpired_title_notice.setTextColor(
        res.getColor(ColorResolver.getResId(ThemeAttrs.Chooser.TITLE_NOTICE_TEXT)));
    TextView big_new_unexpired_title_consult_prefix =
        (TextView) headerView.findViewById(R.id.big_new_unexpired_title_consult_prefix);
    big_new_unexpired_title_consult_prefix.setTextColor(
        res.getColor(ColorResolver.getResId(ThemeAttrs.Chooser.TITLE_CONSULT_AFFIX_TEXT)));

    TextView big_new_unexpired_title_consult =
        (TextView) headerView.findViewById(R.id.big_new_unexpired_title_consult);
    big_new_unexpired_title_consult
        .setTextColor(res.getColor(ColorResolver.getResId(ThemeAttrs.Chooser.TITLE_CONSULT_TEXT)));

    TextView big_new_unexpired_title_consult_surfix =
        (TextView) headerView.findViewById(R.id.big_new_unexpired_title_consult_surfix);
    big_new_unexpired_title_consult_surfix
        .setTextColor(res.getColor(ColorResolver.getResId(ThemeAttrs.Chooser.TITLE_CONSULT_AFFIX_TEXT)));

    View stock_chooser_lh_gap = headerView.findViewById(R.id.stock_chooser_lh_gap);
    // The same gap view gets a plain background color again below, and that later call replaces
    // this resource.
    stock_chooser_lh_gap.setBackgroundResource(ColorResolver.getResId(ThemeAttrs.Chooser.GAP_BG));

    // big_news_record_title
    headerView.findViewById(R.id.big_news_record_title)
        .setBackgroundColor(res.getColor(ColorResolver.getResId(ThemeAttrs.Chooser.RECORD_TITLE_BG)));
    ((TextView) headerView.findViewById(R.id.big_news_record_title_text))
        .setTextColor(res.getColor(
            ColorResolver.getResId("color.stock_chooser_lh_headview_text_clr")));

    headerView.findViewById(R.id.stock_chooser_lh_gap)
        .setBackgroundColor(res.getColor(
            ColorResolver.getResId("color.stock_chooser_bg")));

    footerView.setBackgroundColor(
        res.getColor(ColorResolver.getResId(ThemeAttrs.Chooser.FOOTER_BG)));
    // big_news_success_point_title
    footerView.findViewById(R.id.big_news_success_point_title)
        .setBackgroundColor(res.getColor(ColorResolver.getResId(ThemeAttrs.Chooser.SUCCESS_POINT_TITLE_BG)));
    ((TextView) footerView.findViewById(R.id.big_news_success_point_text))
        .setTextColor(res.getColor(ColorResolver.getResId(ThemeAttrs.Chooser.SUCCESS_POINT_TEXT)));
    ((TextView) footerView.findViewById(R.id.big_news_success_point_value))
        .setTextColor(ColorResolver.getColor(activity, ThemeAttrs.Chooser.SUCCESS_POINT_VALUE));
    footerView.findViewById(R.id.big_news_success_category_list)
        .setBackgroundColor(
            res.getColor(ColorResolver.getResId(ThemeAttrs.Chooser.CATEGORY_LIST_BG)));

    // The four footer tiles get identical styling: the shared tile background plus name and
    // percentage colors.
    View[] items = new View[] {footItem1, footItem2, footItem3, footItem4};
    int foot_item_bg =
        ColorResolver.getResId("drawable.stock_chooser_lh_foot_item_bg");
    for (View v : items) {
      v.setBackgroundResource(foot_item_bg);
      TextView tv = (TextView) v.findViewById(R.id.item_tv_stockname);
      tv.setTextColor(ColorResolver.getColor(activity, ThemeAttrs.Chooser.FOOT_ITEM_NAME_TEXT));
      tv.setBackgroundColor(res.getColor(ColorResolver.getResId(ThemeAttrs.Chooser.FOOT_ITEM_NAME_BG)));
      tv = (TextView) v.findViewById(R.id.item_tv_zdf);
      tv.setTextColor(res.getColor(ColorResolver.getResId(ThemeAttrs.Chooser.FOOT_ITEM_ZDF_TEXT)));
      tv.setBackgroundColor(res.getColor(ColorResolver.getResId(ThemeAttrs.Chooser.FOOT_ITEM_ZDF_BG)));
    }
    ((ImageView) findView(R.id.loading_icon)).setImageResource(
        ColorResolver.getResId(ThemeAttrs.Common.LOADING_ICON));

  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void loadData() {
    super.loadData();
    this.showLoading();
  }

  @Override
  public List<YMJsonParam> buildRequestParams() {
    // Always exactly one request, so onRequestSuccess and onRequestError serve the same request.
    List<YMJsonParam> requestList = new ArrayList<>();
    StringBuffer s = new StringBuffer(HistoryUrls.getBigNewsUrl());
    YMJsonParam jp = new YMJsonParam(s.toString());
    // jsonBody holds the class name of StockListParam as a string, not a serialized body.
    jp.jsonBody = StockListParam.class.getName();
    jp.setUrl(DataManager.getInstance().getProfile().getText());
    requestList.add(jp);
    return requestList;
  }

  @Override
  public boolean onRequestError(YMJsonParam request, String msg) {

    // Hides the loading page first, so the failure text in the empty view is visible instead of
    // the spinner.
    findView(R.id.loading_page).setVisibility(View.GONE);

    if (emptyView != null) {
      emptyView
          .setText("\u6570\u636e\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002");
      emptyView.setVisibility(View.VISIBLE);
      hideLoading();
    }

    // The return value is decided by the base class.
    return super.onRequestError(request, msg);
  }

  @Override
  public void onRequestSuccess(YMJsonParam request, Bundle data) {
    // Sets the class loader so the Bundle can unmarshal the custom parcelable; without it, reading
    // "json" can fail to find the class.
    data.setClassLoader(CBigNewsUnExpiredData.class.getClassLoader());
    unexpiredData = data.getParcelable("json");

    // With a null result, nothing is posted; the lists keep their earlier values and only the
    // loading indicator is hidden.
    if (unexpiredData != null) {
      noticeList = unexpiredData.getDayStats();
      footList = unexpiredData.getOver3Stats();
      newsList = unexpiredData.getElements();

      Message msg = new Message();
      if (noticeList.size() >= 0 || noticeList.size() >= 0 || newsList.size() >= 0) {
        msg.what = 0;
        // scrollInfos is filled before the message is posted, so the row click listener installed
        // by the handler finds it ready.
        buildScrollInfos(newsList);
      }

      // Moves the view work to the handler's thread, which is the thread that ran initViews.
      handler.sendMessage(msg);
    }

    // Runs whether or not any data arrived.
    hideLoading();
  }

  /**
   * Works in two passes: each news element becomes a JSON object with "title" and "url", then each
   * object's string form becomes a CScrollInfo. A JSONException in the second pass ends that pass
   * and keeps only the entries converted before it. An empty input leaves scrollInfos as it was.
   */
  private void buildScrollInfos(ArrayList<CBigNewsUnExpiredElement> list) {
    JSONArray jsonArray = new JSONArray();
    for (int i = 0; i < list.size(); i++) {
      JSONObject o = new JSONObject();
      try {
        o.put("title", list.get(i).getMessage());
        o.put("url", list.get(i).getUrl());
        // put(i, o) stores the object at index i, so the array order matches the news list.
        jsonArray.put(i, o);
      } catch (JSONException jsone) {

      }
    }
    Vector scrollList = new Vector();
    CScrollInfo scrollInfo = null;
    try {
      String value;
      for (int i = 0; i < jsonArray.length(); i++) {
        value = jsonArray.getJSONObject(i).toString();
        scrollInfo = new CScrollInfo(value);
        scrollList.add(scrollInfo);
      }
    } catch (JSONException e2) {
    }
    // Copies the raw Vector into a typed array only when there is at least one entry; element i
    // matches newsList row i.
    if (scrollList.size() > 0) {
      scrollInfos = new CScrollInfo[scrollList.size()];
      for (int i = 0; i < scrollList.size(); i++) {
        scrollInfos[i] = (CScrollInfo) scrollList.get(i);
      }
    }
  }

  /**
   * Writes the category type as the tile name and the percentage with a "%" suffix; for example, a
   * value of 12.5 shows as "12.5%". A missing tile, or a position past the end of footList, leaves
   * the tile's earlier text unchanged.
   */
  private void bindFootItem(View item, int pos) {
    if (footList != null && pos < footList.size() && item != null) {
      TextView tv;
      tv = (TextView) item.findViewById(R.id.item_tv_stockname);
      tv.setText(footList.get(pos).getType());

      tv = (TextView) item.findViewById(R.id.item_tv_zdf);
      tv.setText(footList.get(pos).getOver3Per() + "%");
    }
  }

  @Override
  protected void retryLoad() {
    this.loadData();
  }

  @Override
  public CTitleBar getTitleBar() {
    return titleBar;
  }

  @Override
  protected void restoreState(Bundle bundle) {
  }

  /**
   * Renders newsList rows. The adapter keeps a reference to the list, so the handler swaps in a
   * new list by assigning items and calling notifyDataSetChanged.
   */
  private static final class BigNewsAdapter extends BaseAdapter {

    protected Activity context = null;
    protected ArrayList<CBigNewsUnExpiredElement>
            items = null;
    private OnNewsClickListener clickListener;

    public BigNewsAdapter(
            Activity c, ArrayList<CBigNewsUnExpiredElement>
            s) {
      context = c;
      items = s;
    }

    public void setClickListener(OnNewsClickListener listener) {
      this.clickListener = listener;
    }

    /**
     * items must be non-null; it is always assigned newsList, which starts as an empty list.
     */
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
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Theme colors are applied only when a row is first inflated; recycled rows keep what they
      // were given here.
      if (convertView == null) {
        LayoutInflater layoutInflater =
            LayoutInflater.from(this.context);
        convertView =
            layoutInflater.inflate(
                R.layout.cstock_big_news_adapter_item, null);
        Resources res = convertView.getResources();
        convertView
            .setBackgroundColor(res.getColor(ColorResolver.getResId(ThemeAttrs.Chooser.LIST_ITEM_BG)));

        ImageView hot =
            ((ImageView) convertView
                .findViewById(R.id.big_news_unexpired_stock_info_row_hotflag));
        hot.setImageResource(ColorResolver.getResId(ThemeAttrs.Chooser.HOT_FLAG));

        TextView name =
            ((TextView) convertView
                .findViewById(R.id.big_news_unexpired_stock_info_row_name));
        name.setTextColor(res.getColor(ColorResolver
            .getResId("color.stock_chooser_lh_list_item_name_clr")));
        name.setBackgroundResource(ColorResolver
            .getResId("drawable.hq_stock_chooser_lh_list_item_name_bg"));

        ((TextView) convertView
                .findViewById(R.id.big_news_unexpired_stock_info_row_code))
                .setTextColor(res
                        .getColor(ColorResolver
                                .getResId("color.stock_chooser_lh_list_item_code_clr")));

        ((TextView) convertView
                .findViewById(R.id.big_news_unexpired_stock_info_row_title)).setTextColor(res
                .getColor(ColorResolver
                        .getResId("color.stock_chooser_big_news_item_title")));

        ((TextView) convertView
                .findViewById(R.id.big_news_unexpired_stock_info_row_date)).setTextColor(res
                .getColor(ColorResolver
                        .getResId("color.stock_chooser_lh_list_item_date_clr")));
      }

      ViewGroup rowInfo =
          (ViewGroup) convertView
              .findViewById(R.id.big_news_unexpired_stock_info_row);

      CBigNewsUnExpiredElement item =
          (CBigNewsUnExpiredElement) getItem(position);
      // For a null item the recycled row keeps its previous contents.
      if (item != null) {
        TextView name =
            (TextView) rowInfo
                .findViewById(R.id.big_news_unexpired_stock_info_row_name);
        setTextOrHide(name, item.getName());
        // The second argument is the row's symbol parsed as an int, not a list position, and it
        // reaches onNewsClicked as-is. Rows with an empty symbol get no listener; other symbols
        // must parse as an int.
        name.setOnClickListener(TextUtils.isEmpty(item.getSymbol()) ? null
            : new NewsClickListener(item.getName(), Integer.parseInt(item.getSymbol()), clickListener));

        TextView code =
            (TextView) rowInfo
                .findViewById(R.id.big_news_unexpired_stock_info_row_code);

        // The code text is set only when the symbol is non-empty; otherwise a recycled row keeps
        // the code it showed before. A non-empty symbol must parse as an int, or valueOf throws.
        if (!TextUtils.isEmpty(item.getSymbol())) {
          GoodsMarketUtil goods = new GoodsMarketUtil();
          goods.goodsId = Integer.valueOf(item.getSymbol());
          goods.code = Integer.valueOf(item.getSymbol());
          goods.displayMode = -2;
          code.setText(goods.getDisplayCode());
        }

        View section =
            convertView
                .findViewById(R.id.big_news_unexpired_stock_info_row_title_content);

        // Each row hides the title-plus-content section and shows the title-only one; the variable
        // section is reused for the title-only view.
        section.setVisibility(View.GONE);
        section = convertView
            .findViewById(R.id.big_news_unexpired_stock_info_row_title_only);
        section.setVisibility(View.VISIBLE);
        setTextOrHide((TextView) section
                .findViewById(R.id.big_news_unexpired_stock_info_row_title),
            item.getMessage());

        // The hot flag shows exactly when the item has a non-null tag.
        View hotFlag = section
            .findViewById(R.id.big_news_unexpired_stock_info_row_hotflag);
        if (item.getTag() != null) {
          hotFlag.setVisibility(View.VISIBLE);
        } else {
          hotFlag.setVisibility(View.GONE);
        }

        TextView contentView =
            (TextView) section
                .findViewById(R.id.big_news_unexpired_stock_info_row_content);
        // The content text is always hidden, because null goes to setTextOrHide. Its right padding
        // is 5dp rounded to pixels, for example 5 times a density of 2.0, plus 0.5, gives 10px; it
        // is applied only when the hot flag shows.
        if (contentView != null) {
          setTextOrHide(contentView, null);
          int padding = (int) (5 * section.getContext().getResources().getDisplayMetrics().density + 0.5f);
          if (item.getTag() != null) {
            contentView.setPadding(0, 0, padding, 0) ;
          } else {
            contentView.setPadding(0, 0, 0, 0) ;
          }
        }

        // A date that cannot be parsed gives null, which hides the date view.
        setTextOrHide(
            (TextView) section
                .findViewById(R.id.big_news_unexpired_stock_info_row_date),
            formatDate(item.getDate()));
      }
      return convertView;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and compares the month and day-of-month with the current time.
     * A match gives "HH:mm"; anything else gives "MM/dd HH:mm". Any failure, including a null or
     * wrong-format input, is swallowed and returns null.
     */
    private static String formatDate(String origin) {
      String dateTime = null;
      SimpleDateFormat yyyyMMddHHmmss =
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      try {
        Date date = yyyyMMddHHmmss.parse(origin);

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int oM = c.get(Calendar.MONTH);
        int od = c.get(Calendar.DATE);
        c.setTime(new Date());
        int cm = c.get(Calendar.MONTH);
        int cd = c.get(Calendar.DATE);
        boolean today = (oM == cm && od == cd);
        if (today) {
          SimpleDateFormat HHmm = new SimpleDateFormat("HH:mm");
          dateTime = HHmm.format(date);
        } else {
          SimpleDateFormat MMdd_HHmm = new SimpleDateFormat("MM/dd HH:mm");
          dateTime = MMdd_HHmm.format(date);
        }
      } catch (Exception e) {
      }
      return dateTime;
    }

    /**
     * Null, empty or whitespace-only text hides the view; any other text makes it visible and sets
     * it. The visibility is set in both branches because row views are recycled.
     */
    private static void setTextOrHide(TextView v, CharSequence c) {
      if (c == null || c.toString().trim().length() == 0) {
        v.setVisibility(View.GONE);
      } else {
        v.setVisibility(View.VISIBLE);
        v.setText(c);
      }
    }

    /**
     * A URL span with an empty URL whose click does nothing.
     */
    private static class GoodsNameURLSpan extends URLSpan {
      public GoodsNameURLSpan() {
        super("");
      }

      @Override
      public void onClick(View widget) {
      }
    }
  }

  /**
   * Receives the int given to NewsClickListener, which the adapter fills with the row's parsed
   * symbol.
   */
  interface OnNewsClickListener {
    void onNewsClicked(int qid);
  }

  // 股票名称的点击事件
  private static final class NewsClickListener implements View.OnClickListener {

    private String stockCode;
    private int position;
    private OnNewsClickListener listener;

    NewsClickListener(String stockCode, int position, OnNewsClickListener listener) {
      this.stockCode = stockCode;
      this.position = position;
      this.listener = listener;
    }

    @Override
    public void onClick(View v) {
      // With no listener set, a tap on the name does nothing; the handler sets the listener before
      // attaching the adapter.
      if (listener != null) {
        listener.onNewsClicked(position);
      }
    }
  }

  /**
   * 处理ui事件的handler
   */
  private final static class UiHandler extends Handler {
    /**
     * A weak reference, so a pending message does not keep the fragment alive; if the fragment is
     * gone, the message is dropped.
     */
    WeakReference<FragBigNewsContent> ref;

    UiHandler(FragBigNewsContent owner) {
      this.ref = new WeakReference<> (owner);
    }

    @Override
    public void handleMessage(android.os.Message msg) {

      // Only message 0, posted by onRequestSuccess, is handled; other codes are ignored.
      switch (msg.what) {
        case 0: {

          final FragBigNewsContent f = ref.get();
          if (f != null) {
            if (f.headerView != null) {
              TextView big_new_unexpired_title_notice =
                  (TextView) f.headerView.findViewById(R.id.big_new_unexpired_title_notice);
              TextView big_new_unexpired_title_consult =
                  (TextView) f.headerView.findViewById(R.id.big_new_unexpired_title_consult);
              if (big_new_unexpired_title_notice != null) {
                // Builds HTML with the first notice entry's day count and news count shown in red;
                // while noticeList is null or empty, both show "N/A".
                big_new_unexpired_title_notice.setText(Html
                    .fromHtml("今日<font color=\"#d50000\">"
                            + ((f.noticeList != null &&
                            f.noticeList.size() != 0) ?
                            f.noticeList.get(0).getDayCount() : "N/A")
                            + "</font>家<font color=\"#d50000\">"
                            + ((f.noticeList != null &&
                            f.noticeList.size() != 0) ?
                            f.noticeList.get(0).getNewsCount() : "N/A")
                            + "</font>条公告"));
              }
              if (big_new_unexpired_title_consult != null) {
                // The count is padded with a space on each side, between the prefix and suffix
                // views styled in applyTheme.
                big_new_unexpired_title_consult.setText(" "
                    + ((f.noticeList != null && f.noticeList.size() != 0) ? f.noticeList
                    .get(0).getSelCount() : "N/A") + " ");
              }
            }

            // Refreshes all four tiles; a tile with no matching footList entry keeps its old text.
            f.bindFootItem(f.footItem1, 0);
            f.bindFootItem(f.footItem2, 1);
            f.bindFootItem(f.footItem3, 2);
            f.bindFootItem(f.footItem4, 3);

            // The adapter and both click listeners are created once, on the first successful load;
            // later loads hand the new list to the adapter and notify it.
            if (f.adapter == null) {
              f.adapter = new BigNewsAdapter(f.activity, f.newsList);
              f.adapter.setClickListener(new OnNewsClickListener() {
                @Override
                public void onNewsClicked(int position) {
                  // Collects every row's numeric symbol so the stock list can be paged. The index
                  // is that of the last collected symbol equal to the tapped value, or 0 when none
                  // match.
                  if (f.newsList != null && f.newsList.size() > 0) {
                    // Example: symbols "600000", "abc", "000001" with a tapped value of 1. Index 0
                    // stores 600000 and count becomes 1. "abc" fails to parse and is skipped
                    // without advancing count. "000001" parses to 1, which matches, so index
                    // becomes 1 and count becomes 2. openStockList then receives [600000, 1] with
                    // index 1.
                    int[] stocks = new int[f.newsList.size()];
                    int index = 0;
                    int count = 0;
                    for (int i = 0; i < stocks.length; i++) {
                      try {
                        stocks[count] = Integer.parseInt(f.newsList.get(i).getSymbol());
                      } catch (NumberFormatException e) {
                        continue;
                      }
                      if (stocks[count] == position) {
                        index = count;
                      }
                      count++;
                    }
                    f.openStockList(Arrays.copyOf(stocks, count), index);
                  } else {
                    // Reached only when newsList is empty, so the tapped value is opened as a
                    // single stock.
                    f.openStock(position);
                  }
                }
              });
              f.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                  // Subtracts 1 to skip the header row, so position 3 maps to scrollInfos index 2.
                  // The header at position 0, and the footer or any position past the array, do
                  // nothing.
                  if (position - 1 >= 0 &&
                          f.scrollInfos != null &&
                          position - 1 < f.scrollInfos.length) {
                    Bundle b = new Bundle();
                    // Passes the whole array with the starting index, so the detail screen gets
                    // every entry along with the tapped one.
                    b.putParcelableArray("key_infolist", f.scrollInfos);
                    b.putInt("key_listindex", position - 1);
                    b.putString("key_infotitle", "近期入选");
                    CStock activity = (CStock) f.activity;
                    InfoDetailFragment newFragment = new InfoDetailFragment();
                    newFragment.setArguments(b);
                    activity.showFragmentByTag(newFragment, "INFO_DETAIL");
                  }
                }
              });
              f.listView.setAdapter(f.adapter);
            } else {
              // The listeners created above read f.newsList and f.scrollInfos when tapped, so
              // after this swap they already use the new data.
              f.adapter.items = f.newsList;
              f.adapter.notifyDataSetChanged();
            }

            // Shown only after data is bound, so the list never appears before the first load
            // fills it.
            f.listView.setVisibility(View.VISIBLE);
            f.findView(R.id.loading_page).setVisibility(View.GONE);
          }

          break;
        }

      }
    }
  }

}
