/*
 * Backs the style settings screen: three list providers for font, quote style and home style, each
 * filled once at construction with items whose selected flag comes from SystemInfo.instance, plus
 * a cacheSize text refreshed on demand. Each adapter must exist before its init method runs,
 * because the init methods add directly to its datas. refreshCacheSize measures the cache
 * directory on a computation thread and publishes the result to cacheSize on the main thread.
 */
package cn.galvizo.level2.settings.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;

import app.binding.DataProvider;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.settings.dialog.HomeStyleUtil;
import cn.galvizo.level2.util.CacheUtils;
import cn.galvizo.pf.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StyleSettingVM extends BaseViewModel {
    public ObservableField<String> cacheSize = new ObservableField<>();
    public DataProvider fontAdapter;
    public DataProvider quoteAdapter;
    public DataProvider homeAdapter;

    /**
     * Kept as a field, besides being in fontAdapter, so the recommended font item can be reached
     * directly.
     */
    public NavItem recommendItem;

    public StyleSettingVM(@NonNull Application application) {
        super(application);
        fontAdapter = new DataProvider() {
            @Override
            public int getLayout(int type, Object entry) {
                return R.layout.font_setting_item;
            }
        };
        quoteAdapter = new DataProvider() {
            @Override
            public int getLayout(int type, Object entry) {
                return R.layout.quote_style_setting_item;
            }
        };
        homeAdapter = new DataProvider() {
            @Override
            public int getLayout(int type, Object entry) {
                return R.layout.home_style_setting_item;
            }
        };

        initFontItems();
        initHomeItems();
        initQuoteItems();
    }

    /**
     * 字体切换列表项
     */
    private void initFontItems() {
        // Selected flag is 1 only for the item matching fontStyle (0 for the first, 1 for the
        // second); any other fontStyle leaves neither selected.
        fontAdapter.datas.add(new NavItem("常规 123", null, null, SystemInfo.instance.fontStyle == 0 ? 1 : 0,false,Typeface.DEFAULT));
        recommendItem = new NavItem("推荐 123", null, null, SystemInfo.instance.fontStyle == 1 ? 1 : 0,false, ResourcesCompat.getFont(getApplication(),R.font.oswald_medium));
        fontAdapter.datas.add(recommendItem);
    }

    /**
     * 行情风格列表项
     */
    private void initQuoteItems() {
        // Same rule with quoteStyle: 0 selects the first item, 1 the second, any other value
        // neither.
        quoteAdapter.datas.add(new NavItem("分时").isSelect(SystemInfo.instance.quoteStyle == 0 ? 1 : 0));
        quoteAdapter.datas.add(new NavItem("K线").isSelect(SystemInfo.instance.quoteStyle == 1 ? 1 : 0));

    }

    /**
     * 计算缓存大小
     */
    private void emitCacheSize(Subscriber subscriber) {
        // If measuring throws, nothing is emitted and cacheSize keeps its previous text.
        try {
            long size = CacheUtils.getFolderSize(getApplication().getCacheDir());
            subscriber.onNext(size);

        } catch (Exception e) {

        }
    }

    /**
     * 刷新缓存大小
     */
    public void refreshCacheSize() {
        compose(Observable.<Long>create(subscriber -> {
            emitCacheSize(subscriber);
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<Long>() {
            @Override
            public void onNext(Long o) {
                // The size is divided by 1024 twice and shown with one decimal, e.g. 5,767,168
                // gives 5.5M.
                cacheSize.set(String.format("%.1fM", o/1024f/1024f));
            }
        }));
    }

    /**
     * 首页风格预览
     */
    public void initHomeItems() {
        // The three selected flags are mutually exclusive and cover every value: A and B (e.g. 17)
        // selects the first, A only (16) the second, no A (0 or 1) the third.
        int homeStyle = SystemInfo.instance.homeStyle840;
        homeAdapter.datas.add(new NavItem(" 风格一")
                .isSelect(HomeStyleUtil.hasStyleA(homeStyle) && HomeStyleUtil.hasStyleB(homeStyle) ? 1 : 0)
                .icon(() -> {
                    // The icon lambda reads showHomeMenu each time it runs, not when the item is
                    // built, and picks the _nt icons when it is false.
                    return SystemInfo.instance.showHomeMenu?new int[]{R.mipmap.ic_style_2,R.mipmap.ic_style_2}:new int[]{R.mipmap.ic_style_2_nt,R.mipmap.ic_style_2_nt};
                }));
        homeAdapter.datas.add(new NavItem(" 风格二")
                .isSelect(HomeStyleUtil.hasStyleA(homeStyle) && !HomeStyleUtil.hasStyleB(homeStyle) ? 1 : 0)
                .icon(() -> {
                    return SystemInfo.instance.showHomeMenu?new int[]{R.mipmap.ic_style_1,R.mipmap.ic_style_1}:new int[]{R.mipmap.ic_style_1_nt,R.mipmap.ic_style_1_nt};
                }));

        homeAdapter.datas.add(new NavItem(" 风格三")
                .isSelect(!HomeStyleUtil.hasStyleA(homeStyle) ? 1 : 0)
                .icon(() -> {
                    return SystemInfo.instance.showHomeMenu?new int[]{R.mipmap.ic_style_3,R.mipmap.ic_style_3}:new int[]{R.mipmap.ic_style_3_nt,R.mipmap.ic_style_3_nt};
                }));
    }
}
