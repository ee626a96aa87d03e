/*
 * Shows a paged list of stocks for one screening condition. initBlock builds the title bar, the
 * pull-to-refresh list with its footer, the empty view and the row adapter. initData then reads
 * the condition from the launching Intent, sets the title, calls finishTask and requests the first
 * page. Each response from loadData is merged into the shared entities list, and DetailAdapter
 * draws its rows from that list. The fields pageIndex and detailType are shared by the refresh
 * listener and the HTTP callbacks, and initData and applyTheme use views that initBlock must
 * already have assigned.
 */
package cn.galvizo.choose.aty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.RequestCallback2;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.json.ChooseDetailJsonData;
import cn.galvizo.data.json.ChooseStockDetailEntity;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMRefreshListView;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 选股详情页
 */
public class ChooseStockDetailAty extends BaseAty {

    /**
     * Its progress bar is shown while a request runs and hidden in onFinish.
     */
    private CTitleBar titleBar;
    private TextView timeView;
    private YMRefreshListView listView;
    private DetailAdapter adapter;
    private View loadingView, footerView, emptyView;

    /**
     * Backing list shared by the adapter, the item-click handler and the HTTP callbacks; it is
     * cleared only when a first-page response succeeds.
     */
    ArrayList<ChooseStockDetailEntity> entities;
    /**
     * -1 means no condition was resolved; loadData then sends no request, so the loading view
     * stays visible.
     */
    private int detailType = -1;

    @Override
    public void initBlock() {
        this.setContentView(R.layout.activity_choose_tsxg_detail);

        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        titleBar.setIcon(0, ThemeUtils.getResId("drawable.stock_chooser_titlebar_back"));
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int index) {
                if (index == 0)
                    finish();
            }
        });
        // Visible until the first successful or failed response hides it.
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);

        // The header column that later shows the data time returned with each page.
        timeView = (TextView) findViewById(R.id.chooseRowTitleColumn4Two);

        entities = new ArrayList<ChooseStockDetailEntity>();
        listView = (YMRefreshListView) findViewById(R.id.tsxgList);
        listView.setRefreshListener(new YMRefreshListView.OnRefreshListener() {

            @Override
            public void onScrolled(int firstVisableItem) {
            }

            @Override
            public void onRefresh() {
                // A refresh restarts at page 0; the success callback clears entities only for page
                // 0, so a failed refresh keeps the old rows.
                pageIndex = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // pageIndex is advanced before the request; the callbacks roll it back if the page
                // fails.
                pageIndex++;
                loadData();
            }
        });
        footerView = getLayoutInflater().inflate(R.layout.choose_detail_list_footer, null);
        listView.addFooterView(footerView);
        adapter = new DetailAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Builds the code list for every loaded row, in list order, so the quote
                    // screen can step through all of them.
                    ArrayList<Integer> codeList = new ArrayList<Integer>();
                    Iterator<ChooseStockDetailEntity> iterator = entities.iterator();
                    while (iterator.hasNext()) {
                        ChooseStockDetailEntity entry = iterator.next();
                        // A code that is not an integer throws here; the empty catch below then
                        // swallows it and nothing opens.
                        codeList.add(Integer.valueOf(entry.getCode()));
                    }
                    // The clicked position is reduced by one to index into codeList, so list
                    // position 1 selects entities[0].
                    startQuote(null, codeList, position - 1);
                } catch (Exception e) {

                }
            }
        });

        emptyView = findViewById(R.id.emptyView);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = this.getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // Action 89900 means the condition number comes from the detailType extra; any
                // other numeric action is mapped to a condition by the switch below.
                if (89900 == Integer.valueOf(action)) {
                    Bundle b = intent.getExtras();
                    if (b != null && b.containsKey("detailType")) {
                        detailType = b.getInt("detailType");
                    }
                } else {
                    switch (Integer.valueOf(action)) {
                        case 80500:
                            detailType = 0;// 资金上穿
                            break;
                        case 80600:
                            detailType = 1;// 资金下穿
                            break;
                        case 80400:
                            detailType = 2;// 当日发出S点
                            break;
                        case 80300:
                            detailType = 3;// 当日发出B点
                            break;
                        case 81100:
                            detailType = 4;// 股价阶段创新高
                            break;
                        case 81200:
                            detailType = 5;// MACD金叉
                            break;
                        case 81300:
                            detailType = 6;// 能量巨变
                            break;
                        case 81400:
                            detailType = 7;// 深跌回弹
                            break;
                        case 81500:
                            detailType = 8;// 小步上扬
                            break;
                        // An unknown action leaves detailType at -1, so no data is loaded.
                        default:
                            break;
                    }
                }
            } else {
                // With no action, the condition can still come from the detailType extra.
                Bundle b = intent.getExtras();
                if (b != null && b.containsKey("detailType")) {
                    detailType = b.getInt("detailType");
                }
            }

            String title;
            int taskId = 0;
            // Maps the condition back to its title and to the task id passed to finishTask; an
            // unmatched type gets the generic title and task id 0.
            switch (detailType) {
                case 0:
                    title = "资金上穿";
                    taskId = 80500;
                    break;
                case 1:
                    title = "资金下穿";
                    taskId = 80600;
                    break;
                case 2:
                    title = "当日发出S点";
                    taskId = 80400;
                    break;
                case 3:
                    title = "当日发出B点";
                    taskId = 80300;
                    break;
                case 4:
                    title = "股价阶段创新高";
                    taskId = 81100;
                    break;
                case 5:
                    title = "MACD金叉";
                    taskId = 81200;
                    break;
                case 6:
                    title = "能量巨变";
                    taskId = 81300;
                    break;
                case 7:
                    title = "深跌回弹";
                    taskId = 81400;
                    break;
                case 8:
                    title = "小步上扬";
                    taskId = 81500;
                    break;
                default:
                    title = "选股";
                    break;

            }
            titleBar.setTitle(title);
            finishTask(taskId);
        }
        // Runs even with no Intent; loadData returns at once while detailType is still -1.
        loadData();
    }

    @Override
    protected void applyTheme() {
        //root
        findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_ygj_content_bg"));

        // title
        findViewById(R.id.chooseRowTitle).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.listHeaderBg));
        ((TextView) findViewById(R.id.chooseRowTitleColumn1)).setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.listHeaderText));
        ((TextView) findViewById(R.id.chooseRowTitleColumn2)).setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.listHeaderText));
        ((TextView) findViewById(R.id.chooseRowTitleColumn3)).setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.listHeaderText));
        ((TextView) findViewById(R.id.chooseRowTitleColumn4One)).setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.listHeaderText));
        ((TextView) findViewById(R.id.chooseRowTitleColumn4Two)).setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.listHeaderText));

        //footer
        TextView tipTv = (TextView) footerView.findViewById(R.id.stockChooseTips);
        // footerView is assigned in initBlock, so this theming depends on initBlock having run
        // first.
        tipTv.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.footerTipsBg));
        tipTv.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorKeys.footerTipsText));

        // list
        listView.setBackgroundColor(ThemeUtils.getColor(this, "color.stock_chooser_bg"));
        // The divider and selector drawables are looked up by theme key.
        listView.setDivider(ThemeUtils.getDrawable(this, "color.stock_chooser_main_lst_divider_clr"));
        listView.setDividerHeight(1);
        listView.setSelector(ThemeUtils.getDrawable(this, "color.stock_chooser_bg_transparent"));

        //empty view
        ImageView emptyImg = (ImageView) emptyView.findViewById(R.id.empty_img);
        emptyImg.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.emptyImage));
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.sq_empty_text);
        emptyTv.setTextColor(ThemeUtils.getColor(this, ThemeRes.ColorAttrs2.emptyText));
        emptyTv.setText("此地空空如也...");
        // Unlike the other theme colors, this one is looked up with a drawable-id key.
        emptyView.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableIds.emptyViewBg));
    }

    /**
     * Zero-based page number sent as "page"; the refresh listener and the callbacks change it, and
     * a failed page rolls it back.
     */
    int pageIndex = 0;

    /**
     * Requests one 20-row page for the current detailType and pageIndex; onSuccessExt merges it
     * into entities, and onErrorExt undoes the page step.
     */
    final void loadData() {
        if (detailType < 0)
            return;

        RequestParams params = new RequestParams();
        params.put("type", detailType + "");
        params.put("page", pageIndex + "");
        // This page size must match the 20 used in the has-more check in onSuccessExt.
        params.put("pageSize", "20");
        HttpClient2.instance.request("http://m.stockchooser.example/Doctor/xg/xgjson.aspx", params, new RequestCallback2() {

            @Override
            public void onStart(Bundle result) {
                super.onStart(result);
                titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessExt(Bundle result, String content) {

                ChooseDetailJsonData jsonData = new ChooseDetailJsonData(content);
                // A nonzero status is handled like a failure for paging: the page step is undone,
                // and the list and loading view are left as they are.
                if (jsonData.getStatus() == 0) {
                    if (pageIndex == 0) {
                        entities.clear();
                    }
                    ArrayList<ChooseStockDetailEntity> newList = jsonData.getDataList();

                    // An empty page shows the empty view only when nothing is loaded at all; an
                    // empty later page keeps the existing rows visible.
                    if (ListUtils.isEmpty(newList)) {
                        emptyView.setVisibility(entities.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        entities.addAll(newList);
                        emptyView.setVisibility(View.GONE);
                    }

                    timeView.setText(jsonData.getTime());
                    // More rows remain when the total exceeds the rows fetched so far. Example:
                    // total 45 gives true at pageIndex 1 (45 > 40) and false at pageIndex 2 (45 >
                    // 60 fails).
                    if (jsonData.getTotal() > (pageIndex + 1) * 20) {
                        listView.setLoading(true);
                    } else {
                        listView.setLoading(false);
                    }
                    adapter.notifyDataSetChanged();

                    loadingView.setVisibility(View.GONE);

                } else if (pageIndex > 0) {
                    // Undoing the increment from onLoadMore makes the next load-more ask for the
                    // same page again.
                    pageIndex--;
                }
            }

            @Override
            public void onErrorExt(Bundle result) {
                // Rolling back keeps pageIndex pointing at the last page that loaded, so a retry
                // requests the failed page again.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                loadingView.setVisibility(View.GONE);
                // A failure after some rows have loaded keeps them on screen instead of showing
                // the empty view.
                if (entities.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish(Bundle result) {
                // Runs after success or error, ending the pull or load-more state and hiding the
                // title-bar progress.
                super.onFinish(result);
                listView.resetRefresh();
                titleBar.getProgressBar().setVisibility(View.GONE);
            }

        });
    }

    /**
     * Draws one row per entity. Theme colors are set only when a row view is first inflated, and
     * recycled rows reuse them through the ViewHolder tag.
     */
    private final class DetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public Object getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            View view;
            if (convertView == null) {
                // Each new row gets a ViewHolder stored as its tag, so recycled views skip the
                // findViewById lookups.
                view = getLayoutInflater().inflate(R.layout.choose_stock_detail_list_item, null);

                holder = new ViewHolder(view);
                view.setTag(holder);

                holder.root.setBackgroundColor(ThemeUtils.getColor(ChooseStockDetailAty.this, ThemeRes.ColorKeys.listItemBg));
                holder.nameView.setTextColor(ThemeUtils.getColor(ChooseStockDetailAty.this, ThemeRes.ColorKeys.stockNameText));
                holder.codeView.setTextColor(ThemeUtils.getColor(ChooseStockDetailAty.this, ThemeRes.ColorKeys.stockCodeText));
                holder.timeView.setTextColor(ThemeUtils.getColor(ChooseStockDetailAty.this, ThemeRes.ColorKeys.itemTimeText));

            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Every recycled row must have its text rewritten here; otherwise it would still show
            // the previous entity's data.
            ChooseStockDetailEntity entity = (ChooseStockDetailEntity) getItem(position);
            holder.nameView.setText(entity.getName());
            holder.codeView.setText(entity.getCodeStr());

            // The price and change-percent share one color, taken from the entity's color
            // resource.
            int color = getResources().getColor(entity.getZdfColorRes());
            holder.priceView.setText(entity.getPrice());
            holder.priceView.setTextColor(color);
            holder.zdfView.setText(entity.getZdfStr());
            holder.zdfView.setTextColor(color);
            holder.timeView.setText(entity.getTime());

            return view;
        }

        /**
         * Caches the row's child views, looked up once from the inflated layout.
         */
        private final class ViewHolder {
            View root;
            TextView nameView, codeView, priceView, zdfView, timeView;

            public ViewHolder(View convertView) {
                root = convertView.findViewById(R.id.itemViewRoot);
                nameView = (TextView) convertView.findViewById(R.id.name);
                codeView = (TextView) convertView.findViewById(R.id.code);
                priceView = (TextView) convertView.findViewById(R.id.price);
                zdfView = (TextView) convertView.findViewById(R.id.zdf);
                timeView = (TextView) convertView.findViewById(R.id.time);
            }

        }

    }

}
