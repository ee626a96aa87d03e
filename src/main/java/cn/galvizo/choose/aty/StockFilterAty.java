/*
 * Builds a menu of stock filters in a RecyclerView, with category header rows followed by rows of
 * filter entries. Entries with styles 0–3 use capitalFunListener, which records the style, logs an
 * event and then either sends an anonymous user to login or calls onFilterSelected. Styles 4–7 use
 * techFunListener, which skips the login check. onFilterSelected checks feature flags or
 * permissions and then either opens ChooseStockDetailAty with the style as detailType or opens an
 * upgrade page. selectedType carries the choice across the login round trip so that
 * onActivityResult can resume it.
 */
package cn.galvizo.choose.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.galvizo.Analytics;
import cn.galvizo.FilterCategoryAdapter;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.choose.pojo.CategoryData;
import cn.galvizo.choose.pojo.FilterFunData;
import cn.galvizo.pf.R;
import cn.galvizo.utils.FeatureFlags;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

public class StockFilterAty extends BaseAty {

    private RecyclerView recyclerView;
    private FilterCategoryAdapter categoryAdapter;
    /**
     * The last style picked through capitalFunListener, read back when login returns.
     */
    private int selectedType;

    public FilterFunData.FilterFunClickListener capitalFunListener = new FilterFunData.FilterFunClickListener() {
        @Override
        public void onItemClick(FilterFunData.FilterFunEntry entry) {
            // Stored before the login check so that onActivityResult can replay the same choice.
            selectedType = entry.style;
            switch (selectedType) {
                case 0:
                    Analytics.onEvent("ChooseTSXGAty-CAPITAL_UP", "");
                    break;
                case 1:
                    Analytics.onEvent("ChooseTSXGAty-CAPITAL_DOWN", "");
                    break;
                case 2:
                    Analytics.onEvent("ChooseTSXGAty-POINT_S", "");
                    break;
                case 3:
                    Analytics.onEvent("ChooseTSXGAty-POINT_B", "");
                    break;
            }
            // Anonymous users go to LoginAty with request code 404. The filter runs later only if
            // that result comes back as 1.
            if (YMUser.instance.isLoginByAnonymous()) {
                Intent intent = new Intent(StockFilterAty.this, LoginAty.class);
                startActivityForResult(intent, 404);
            } else {
                onFilterSelected(selectedType);
            }
        }
    };

    public FilterFunData.FilterFunClickListener techFunListener = new FilterFunData.FilterFunClickListener() {
        @Override
        public void onItemClick(FilterFunData.FilterFunEntry entry) {
            // There is no login check here. The entry's style goes straight to onFilterSelected
            // after logging.
            switch (entry.style) {
                case 4:
                    Analytics.onEvent("ChooseXTXGAty-jieduanchuangxingao", "");
                    break;
                case 5:
                    Analytics.onEvent("ChooseXTXGAty-MACDjincha", "");
                    break;
                case 6:
                    Analytics.onEvent("ChooseXTXGAty-nengliangjubian", "");
                    break;
                case 7:
                    Analytics.onEvent("ChooseXTXGAty-shendiehuitan", "");
                    break;
            }

            onFilterSelected(entry.style);
        }
    };

    @Override
    public void initBlock() {
        setContentView(R.layout.activity_stock_filter_aty);
        getWindow().getDecorView().setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.PageColors.background));

        CTitleBar bar = (CTitleBar) findViewById(R.id.titleBar);
        bar.setIcon(0, ThemeUtils.getDrawableRes("drawable.stock_chooser_titlebar_back"));
        // Slot 3 holds the search icon, which matches case 3 in the listener below.
        bar.setIcon(3, ThemeUtils.getDrawableRes(ThemeRes.IconAttrs.searchIcon));
        bar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

            @Override
            public void onTitleButtonClicked(int buttonId) {
                switch (buttonId) {
                    case 0:
                        finish();
                        break;
                    case 3:
                        startGoodSeach();
                        break;
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        categoryAdapter = new FilterCategoryAdapter();

        // 资金
        FilterFunData data = new FilterFunData();
        data.onFunClickListener = capitalFunListener;
        data.data.add(new FilterFunData.FilterFunEntry(R.drawable.ic_zj_up, "资金上穿", 0));
        data.data.add(new FilterFunData.FilterFunEntry(R.drawable.ic_zj_down, "资金下穿", 1));

        FilterFunData d1 = new FilterFunData();
        d1.onFunClickListener = capitalFunListener;
        // Listed B first, but styles 3 and 2 take the same branch in onFilterSelected.
        d1.data.add(new FilterFunData.FilterFunEntry(R.drawable.ic_filter_b, "当日B点股", 3));
        d1.data.add(new FilterFunData.FilterFunEntry(R.drawable.ic_filter_s, "当日S点股", 2));

        FilterFunData d2 = new FilterFunData();
        // d2 and d3 sit under one header with no header row between them.
        d2.isBottomSepShow = false;
        d2.onFunClickListener = techFunListener;
        d2.data.add(new FilterFunData.FilterFunEntry(R.drawable.ic_filter_high, "股价阶段创新高", 4));
        d2.data.add(new FilterFunData.FilterFunEntry(R.drawable.ic_filter_gold, "MACD金叉", 5));

        FilterFunData d3 = new FilterFunData();
        d3.onFunClickListener = techFunListener;
        d3.data.add(new FilterFunData.FilterFunEntry(R.drawable.ic_filter_fall, "深跌回弹", 7));
        d3.data.add(new FilterFunData.FilterFunEntry(R.drawable.ic_filter_energy, "能量巨变", 6));

        FilterFunData d4 = new FilterFunData();
        d4.data.add(new FilterFunData.FilterFunEntry(R.drawable.ic_filter_big_event, "重大利好", 7));
        // This listener ignores the entry's style and skips onFilterSelected. Any tap starts the
        // screen identified by "80900".
        d4.onFunClickListener = new FilterFunData.FilterFunClickListener() {
            @Override
            public void onItemClick(FilterFunData.FilterFunEntry entry) {
                startActivity("80900");
            }
        };

        // The insertion order sets the display order, with each header followed by its rows.
        categoryAdapter.items.add(new CategoryData("L2选股"));
        categoryAdapter.items.add(data);
        categoryAdapter.items.add(new CategoryData("操盘线选股"));
        categoryAdapter.items.add(d1);
        categoryAdapter.items.add(new CategoryData("形态选股"));
        categoryAdapter.items.add(d2);
        categoryAdapter.items.add(d3);

        // The last header and its row are added only when compatZDLHPermission returns true at
        // build time.
        if (YMUser.instance.compatZDLHPermission()) {
            categoryAdapter.items.add(new CategoryData("题材选股"));
            categoryAdapter.items.add(d4);
        }

        recyclerView.setAdapter(categoryAdapter);
    }

    private void onFilterSelected(int selectedType) {
        // Styles 0 and 1 need either the zjsc or zjxc flag, styles 2 and 3 need the cpx flag, and
        // all other styles need permission 0.
        boolean isCapitalStock = false;
        switch (selectedType) {
            case 0:
            case 1:
                isCapitalStock = true;
                break;
        }
        if (isCapitalStock) {
            // 判断是否有L2权限
            if (FeatureFlags.isEnabled("zjsc") || FeatureFlags.isEnabled("zjxc")) {
                // The flag check and this call use the same style that the listener recorded.
                openStockDetail(selectedType);
            } else {
                // 无L2权限，引导用户开通
                UrlOpener.open(StockFilterAty.this, "http://ms.stockapp.example/html/matches/level2/index");
            }

        } else {
            switch (selectedType) {
                case 2:
                case 3:
                    if (FeatureFlags.isEnabled("cpx")) {
                        // 有操盘线权限，直接进入
                        openStockDetail(selectedType);
                    } else {
                        // 引导开通操盘线
                        if (SystemInfo.configs != null && SystemInfo.configs.systemConfig != null
                                && !TextUtils.isEmpty(SystemInfo.configs.systemConfig.bsmmUrl)) {
                            UrlOpener.open(StockFilterAty.this, SystemInfo.configs.systemConfig.bsmmUrl);
                        }

                    }
                    break;
                default:
                    // Styles 4–7 open only when isHasPermission(0L) is true; otherwise the tap
                    // does nothing.
                    if (YMUser.instance.isHasPermission(0L)) {
                        openStockDetail(selectedType);
                    }
                    break;
            }
        }
    }

    private void openStockDetail(int detailType) {
        Intent intent = new Intent(this, ChooseStockDetailAty.class);
        Bundle bundle = new Bundle();
        // The style value is passed unchanged as the detailType extra.
        bundle.putInt("detailType", detailType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the login screen started above
        if (requestCode == 404
                && resultCode == 1) {
            onFilterSelected(selectedType);
        }
    }
}
