/*
 * Shows a horizontally paging, auto-scrolling ad banner on the home screen. initView builds the
 * pager, its page indicator and a BannerAdapter over mADDatas. bindData rebuilds mADDatas only
 * when a new HomeADData arrives whose image sequence differs from the current one. Tapping a
 * banner logs the ad URL and opens it. Auto-scroll starts on bind and on onVisable, stops on
 * onHidden, and runs only while there is more than one ad.
 */
package cn.galvizo.homepage.item;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.BannerAdapter;
import cn.galvizo.BaseHomeItem;
import cn.galvizo.EventTracker;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.community.data.ADInfo;
import cn.galvizo.homepage.pojo.ADDataHome;
import cn.galvizo.homepage.pojo.HomeADData;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.AutoViewPager.AutoScrollViewPager;
import cn.galvizo.std.view.AutoViewPager.indicator.CirclePageIndicator;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.widget.SideMenuView;

import java.util.ArrayList;

/**
 * 广告条
 */
public class HomeADItem extends BaseHomeItem {

    /**
     * Handed to the pager's setInterval on every data change: 4 * 1000 = 4000.
     */
    private static final long VIEWPAGER_TIME_SPAN = 4 * 1000;
    private BannerAdapter imageAdapter;
    private AutoScrollViewPager mADViewFlow;
    private CirclePageIndicator mFlowIndicator;
    /**
     * Shared by reference with imageAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<ADInfo> mADDatas = new ArrayList<>();
    private Object adData;

    public HomeADItem(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.homepage_ad_layout);
        mADViewFlow = (AutoScrollViewPager) findViewById(R.id.hq_home_headad_viewpager);
        mFlowIndicator = (CirclePageIndicator) findViewById(R.id.hq_home_headad_viewflowindic);
        mFlowIndicator.setColors(ThemeUtils.getThemeColor(getContext(), ThemeRes.ThemeAttr.indicatorSelectedColor), ThemeUtils.getThemeColor(getContext(), ThemeRes.ThemeAttr.indicatorNormalColor));

        // The hosting context must be a HomeAty, otherwise this cast throws ClassCastException.
        SideMenuView m = ((HomeAty) getContext()).getSideMenuView();
        mADViewFlow.setParent(m);
        imageAdapter = new BannerAdapter(getContext(), mADDatas);
        imageAdapter.setOnBannerClickListener(new BannerAdapter.OnBannerClickListener() {
            /**
             * 广告item点击事件
             */
            public void onItemClick(int position) {
                // Returns early unless ListUtils accepts position as an index of mADDatas.
                if (!ListUtils.isValidIndex(mADDatas, position)) {
                    return;
                }
                ADInfo adInfo = mADDatas.get(position);
                String url = adInfo.getUrl();
                // An ad with a null or empty URL does nothing on tap: no event is logged and
                // nothing is opened.
                if (!TextUtils.isEmpty(url)){
                    EventTracker.logEvent("homepage_ad_banner", url);
                    UrlOpener.open(getContext(), adInfo.getUrl());
                }
            }
        });
        mADViewFlow.setAdapter(imageAdapter);
    }

    @Override
    public void bindData(Object data, int position) {

        // Compared by reference: binding the same object again skips the rebuild but still reaches
        // startScrollViewPager below. A value that is not a HomeADData is stored but changes
        // nothing.
        if (adData != data) {
            adData = data;
            if (adData instanceof HomeADData) {

                // 数据拷贝给本地链表
                ArrayList<ADInfo> ads = new ArrayList<>();
                for (ADDataHome addHome : ((HomeADData) data).data) {
                    ADInfo addinfo = new ADInfo();
                    addinfo.setImage(addHome.image);
                    addinfo.setUrl(addHome.url);
                    ads.add(addinfo);
                }
                // When the images match the current ones the reset is skipped, so the pager keeps
                // its position. Only images are compared, so equal images with a changed URL leave
                // mADDatas as it was.
                if (!isSameAD(ads)) {
                    mADDatas.clear();
                    mADDatas.addAll(ads);
                    // 设置广告条左右缓冲页数
                    mADViewFlow.setSideBuffer(mADDatas.size());
                    // The indicator shows only for two or more ads; with zero or one it is removed
                    // from layout.
                    if (mADDatas.size() > 1) {
                        mFlowIndicator.setVisibility(View.VISIBLE);
                    } else {
                        mFlowIndicator.setVisibility(View.GONE);
                    }
                    imageAdapter.notifyDataSetChanged();
                    // Starts at an exact multiple of the ad count, e.g. 3 ads gives item 3000, and
                    // 0 gives item 0.
                    mADViewFlow.setCurrentItem(mADDatas.size() * 1000);
                    mFlowIndicator.setViewPager(mADViewFlow);
                    mADViewFlow.setInterval(VIEWPAGER_TIME_SPAN);
                    mFlowIndicator.requestLayout();
                }
            }
        }
        startScrollViewPager();
    }

    /**
     * True only when mADDatas is non-empty, has the same size as src, and every image string
     * matches at the same index. An empty current list always counts as different, so the first
     * load is always applied.
     */
    private boolean isSameAD(ArrayList<ADInfo> src) {
        if (ListUtils.isEmpty(mADDatas) || mADDatas.size() != src.size()) {
            return false;
        }
        for (int i = 0; i < mADDatas.size(); i++) {
            ADInfo s = mADDatas.get(i);
            ADInfo d = src.get(i);
            if (s.getImage().equals(d.getImage())) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    @Override
    public void onVisable() {
        super.onVisable();

        startScrollViewPager();
    }

    @Override
    public void onHidden() {
        super.onHidden();

        pauseScrollViewPager();
    }


    private void startScrollViewPager() {
        // A single ad or an empty list never auto-scrolls; the isAutoScrolling check keeps a
        // running scroll from being started a second time.
        if (mADDatas.size() > 1 && !mADViewFlow.isAutoScrolling()) {
            mADViewFlow.startAutoScroll();
        }
    }


    /**
     * Stops auto-scroll whenever it is running, whatever the current number of ads.
     */
    private void pauseScrollViewPager() {
        if (mADViewFlow.isAutoScrolling()) {
            mADViewFlow.stopAutoScroll();
        }
    }
}
