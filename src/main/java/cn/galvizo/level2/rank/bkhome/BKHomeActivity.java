/*
 * Shows one sector board with a title bar, a trend chart, a favorite toggle and a horizontally
 * scrolling ranked list of the board's member stocks, all backed by BKHomeViewModel. onCreate
 * binds the layout and lets the view model read the intent extras first, because that step creates
 * the adapter and the id list that the later init calls read; only then does it wire the
 * listeners. Data arrives through three view-model requests (the list page, the trend line and the
 * quote values). refreshData issues all three, and it is also the listener of the auto-refresh
 * timer, which starts in onResume and stops in onPause. firstPosition is shared by the scroll
 * listener, pull-to-refresh and the sort-header handler, and it decides which rows the next page
 * request fetches.
 */
package cn.galvizo.level2.rank.bkhome;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import app.chart.widgets.GroupChart;

import chart.layer.AxisComponent;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.coor.views.CoorChartView;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.BkHomeBinding;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.EventX;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.level2.zxg.event.EventZxgChanged;
import cn.galvizo.pf.R;

import data.Field;

/**
 * 板块
 */

@RouterMap("emstockl2://30301")
@UB(alise = "FragBKHome")
public class BKHomeActivity extends BaseActivity
{
    /**
     * Obtained from ViewModelProviders in onCreate, so it survives configuration changes; it owns
     * the adapter, the selected board, the column set and the sort state.
     */
    private BKHomeViewModel viewModel;

    private BkHomeBinding binding;

    /**
     * Its listener is refreshData; it is started on resume and stopped on pause and whenever the
     * list is dragged.
     */
    private AutoRefresher refreshTimer = new AutoRefresher();

    // 列表请求使用
    private int firstPosition = 0;
    /**
     * Read only by the scroll listener; while it is 0 the upper clamp there is skipped.
     */
    private int totalCount = 0;
    /**
     * Page length used when an overshooting first position is pulled back, so totalCount − 15
     * becomes the start of the last full page.
     */
    private static int pageSize = 15;

    /**
     * Set in onPause and cleared in onResume, so that a scroll ending while the screen is hidden
     * neither fires a request nor restarts the timer.
     */
    private boolean paused;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(
                this, R.layout.activity_bkhome);
        viewModel = ViewModelProviders.of(this).get(BKHomeViewModel.class);
        // Hands the view model to the layout's binding variable so its observable fields (title,
        // goods, favorite) drive the views.
        binding.setVariable(52, viewModel);

        // Must run before the init calls below: initTitleBar reads goodsIds and initHead uses the
        // adapter, and initFromBundle sets up both.
        loadArguments(getIntent().getExtras());
        initTitleBar();
        initFavorite();
        initChart();
        initHead();

        /*点击进入股指详情*/
        binding.chartView.setOnClickListener(this::onChartClick);

        refreshTimer.setListener(this::refreshData);
        // Pull-to-refresh restarts from the first row by resetting the shared firstPosition before
        // it requests the page.
        binding.refreshLayout.setOnRefreshListener(() -> {
            firstPosition = 0;
            viewModel.requestPage((firstPosition));
        });

        // Keeps the favorite star in sync when the favorites list changes somewhere else.
        EventX.attach(this).setEventClasses(EventZxgChanged.class).setEventListener(this::onZxgChanged);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        paused = true;
        refreshTimer.stop();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        paused = false;
        refreshTimer.start();
    }

    private void onZxgChanged(Object o)
    {
        // Re-reads whether group 0L holds the current goodsId instead of toggling, so repeated
        // events give the same result.
        viewModel.favorite.set(ZxgGroupStore.instance.containsStock(0L, viewModel.goodsId));
    }

    private void loadArguments(Bundle bundle)
    {
        viewModel.initFromBundle(bundle);
    }

    private void initTitleBar()
    {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setIcon(2, R.drawable.btn_fresh);

        //显示搜索按钮
        binding.titleBar.setIcon(3, R.mipmap.btn_search);

        binding.titleBar.setOnClickListener((TitleBar.TitleBarListener) this::onTitleBarItemClick);
        // The board switcher is shown only when more than one board id was passed in.
        binding.titleBar.getMidView().setNavListener(this::onPageSelected)
                .setNavVisible(viewModel.goodsIds.size() > 1);
    }

    private void onTitleBarItemClick(int position)
    {
        // Positions match the icon slots set in initTitleBar: 0 goes back, 2 refreshes, 3 opens
        // search; slot 1 and any other value do nothing.
        switch (position)
        {
            case 0: {
                finish();
            }
            break;
            case 2:
                refreshData();
                break;
            case 3: {
                //搜索股票
                AppRouter.pageRoute(10100).open();
            }
            break;
            default:
                break;
        }
    }

    private void onFavoriteClick(View v)
    {
        // The flag is flipped before the store call, so the star changes at once; only an addition
        // reports its result back.
        boolean oldState = viewModel.favorite.get();
        viewModel.favorite.set(!oldState);
        if (oldState)
        {
            ZxgGroupManager.removeStock(viewModel.goodsId, null);
        }
        else
        {
            // Adding moves the stock to the top of the favorites, and onZxgAdded shows a toast
            // only when the callback reports code 0.
            ZxgGroupManager.moveStockToTop(viewModel.goodsId, this::onZxgAdded);
        }
    }

    private void onZxgAdded(int requestCode)
    {
        if (requestCode == 0)
        {
            Toast.makeText(BKHomeActivity.this, "添加自选成功", Toast.LENGTH_SHORT).show();
        }
    }

    private void onPageSelected(int position)
    {
        // moveGoods treats the navigator's value as an offset from the current board and wraps at
        // both ends.
        viewModel.moveGoods(position);

        // After a board switch, the favorite state, quote, trend line and list are all reloaded
        // for the new goodsId. firstPosition is kept, so the list asks for the same row offset.
        initFavorite();
        viewModel.requestValues(valueObserver);
        viewModel.requestTrendLine(viewModel.goodsId, chartObserver);
        viewModel.requestPage(firstPosition);
    }

    private void initFavorite()
    {
        viewModel.favorite.set(ZxgGroupStore.instance.containsStock(0L, viewModel.goodsId));
        binding.container.setOnClickListener(this::onFavoriteClick);
    }

    private void initHead()
    {
        HScrollHead scrollHead = binding.scrollHead;
        // Shows the sort arrow for the sort field and direction that initFromBundle chose.
        scrollHead.applySort(viewModel.sortField, viewModel.sortOrder);
        binding.scrollList.setOnScrollListener(scrollListener);
        binding.scrollHead.setOnActionListener(this::onHeadAction);
        viewModel.adapter.setOnItemClickListener(this::onGoodsSelected);
        binding.scrollList.addItemDecoration(new DividerItemDecoration(this, OrientationHelper.VERTICAL)
                .setDivider(new ColorDrawable(Theme.L2)));
    }

    private void onHeadAction(Object field, int sortOrder)
    {
        viewModel.sortField = (Field) field;
        viewModel.sortOrder = sortOrder;
        // A sort order of 0 switches the field to CLOSE. With order 0 the view model sends no sort
        // options at all, because it adds them only for a nonzero order.
        if (sortOrder == 0)
        {
            viewModel.sortField = Field.CLOSE;
        }
        viewModel.requestPage(firstPosition);
    }

    private void initChart()
    {
        CoorChartView chartView = binding.chartView;
        AxisComponent yAxisLayer = chartView.getyAxisLayer();
        yAxisLayer.setDataKey("groupfs");
        // Axis labels are rounded to whole numbers, e.g. 3271.6 is shown as 3272.
        yAxisLayer.setFormatter(value -> "" + Math.round(value));
        // The chart layer is kept in a field so refreshChart can feed it data later.
        chart = new GroupChart(this);
        chartView.addLayer(chart);
    }

    private ResponseSubscriber<Integer> valueObserver = new ResponseSubscriber<Integer>()
    {
        @Override
        public void onNext(Integer value)
        {
            // A null result is ignored. Otherwise the goods field is re-notified so the bound
            // views redraw, and the title takes the goods name.
            if (value != null)
            {
                viewModel.goods.notifyChange();
                viewModel.title.set(viewModel.goods.get().getGoodsName());
            }
        }
    };
    private GroupChart chart;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            switch (newState)
            {
                // When scrolling stops, the page around the visible rows is fetched and
                // auto-refresh resumes.
                case RecyclerView.SCROLL_STATE_IDLE: {
                    RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();

                    if (layout instanceof LinearLayoutManager)
                    {
                        // Estimate of the first row: last visible position minus children on
                        // screen plus one, e.g. 40 − 12 + 1 = 29, clamped at 0. Past a known total it is pulled
                        // back one page, e.g. a total of 100 gives 85.
                        int lastItemPosition = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
                        int childCount = recyclerView.getChildCount();
                        firstPosition = lastItemPosition - childCount + 1;
                        if (firstPosition < 0)
                        {
                            firstPosition = 0;
                        }
                        else if (firstPosition > totalCount && totalCount > 0)
                        {
                            firstPosition = totalCount - pageSize;
                        }
                    }
                    // No request is made while paused, so refreshing picks up again only through
                    // onResume starting the timer.
                    if (!paused)
                    {
                        viewModel.requestPage(firstPosition);
                        refreshTimer.start();
                    }
                }
                break;
                // Auto-refresh stops while the user drags, so list data is not replaced in the
                // middle of a gesture.
                case RecyclerView.SCROLL_STATE_DRAGGING: {
                    refreshTimer.stop();
                }
                break;
            }
        }

    };

    private ResponseSubscriber<Integer> chartObserver = new ResponseSubscriber<Integer>()
    {
        @Override
        public void onNext(Integer value)
        {
            // Trend-line results go straight to refreshChart on the main thread.
            refreshChart(value);
        }
    };

    public void refreshChart(Integer value)
    {
        // Any exception while loading chart data is printed and does not propagate out of the
        // subscriber.
        try
        {
            chart.loadData(value);
            binding.chartView.invalidate();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void refreshData()
    {
        // Requests the list page at firstPosition, then the trend line, then the quote. The three
        // requests are independent, and each result updates only its own part of the screen.
        viewModel.requestPage(firstPosition);
        viewModel.requestTrendLine(viewModel.goodsId, chartObserver);
        viewModel.requestValues(valueObserver);//请求即时行情
    }

    private void onGoodsSelected(int position)
    {
        openGoodsDetail(position);
    }

    private void openGoodsDetail(int position)
    {
        // The detail page receives the ids of every row now in the adapter, with the tapped row's
        // index as its starting position.
        AppRouter.pageRoute(140000)
                .withParams("goodIds", GoodsIdUtil.goodsToIdArray(viewModel.adapter.items))
                .withParams("currentIndex", position)
                .open();
    }


    /**
     * 点击图形进入股指详情页
     *
     * @param view 被点击的图形
     */
    private void onChartClick(View view)
    {
        //页面参数没有值，直接退出
        if (ArrayUtils.isEmptyList(viewModel.goodsIds))
        {
            return;
        }

        //路由去股指页
        AppRouter.pageRoute(140000)
                .withParams("goodIds", GoodsIdUtil.idsToArray(viewModel.goodsIds))
                .withParams("currentIndex", viewModel.position)
                .open();
    }
}
