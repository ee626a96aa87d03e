/*
 * Recycler row showing a looping, auto-scrolling banner of videos from a Group's columnData.
 * bindData copies the videos into AdPagerAdapter, attaches the indicator and jumps to a page far
 * from position 0. getRealPos maps any page index back into the list, so the user can swipe either
 * way. Each page shows the video image and name. Live videos get a schedule label and open only
 * after they start; other videos get a time-ago label and open directly.
 */
package cn.galvizo.video.items;

import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.level2.databinding.ImageCardBinding;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.widget.AutoViewPager.AutoScrollViewPager;
import cn.galvizo.level2.widget.AutoViewPager.RecyclingPagerAdapter;
import cn.galvizo.level2.widget.AutoViewPager.indicator.CirclePageIndicator;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.video.helper.TimeFormatter;
import cn.galvizo.video.pojo.Group;
import cn.galvizo.video.pojo.Video;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdItem extends RecyclerItemHolder{
    public AdItem(View itemView, LayoutInflater inflater, Object[] args) {
        super(itemView, inflater, args);
    }

    private AutoScrollViewPager viewPager;
    private CirclePageIndicator indicator;

    /**
     * Multiplier for the start page: with n items the pager starts at n*1000, which maps to item
     * 0.
     */
    private static final int ORGIN_POS = 1000;

    public AdPagerAdapter adapter;
    /**
     * 根据位置和list大小获得真实的位置
     */
    private int getRealPos(int position) {
        // 给定一个大数, 模拟循环
        if (position >= adapter.items.size() * ORGIN_POS) {//大于现在的大小
            // At or after the start page, the offset is taken modulo the size, e.g. with 3 items
            // page 3001 maps to 1.
            return (position - adapter.items.size() * ORGIN_POS) % adapter.items.size();
        } else {//小于现在的大小
            // Before the start page, the distance back is folded into range. With 3 items, page
            // 2999 gives (3 - 1 % 3) % 3 = 2 and page 2997 gives 0; the outer modulo turns an
            // exact multiple into 0 rather than 3.
            return (adapter.items.size() - (adapter.items.size() * ORGIN_POS - position) % adapter.items.size()) % adapter.items.size();
        }
    }

    @Override
    public void bindData(Object mValue, int position) {
        Group data = ((Group) mValue);
        // A null group leaves the banner as it was.
        if (data != null) {
            adapter.items.clear();
            adapter.items.addAll(data.columnData);

            viewPager.setAdapter(adapter);
            indicator.setViewPager(viewPager);
            viewPager.setSideBuffer(adapter.items.size());
            indicator.requestLayout();

            // Pages change every 4000 ms while auto-scroll runs, which happens only with two or
            // more items; a single item hides the indicator and stops scrolling.
            viewPager.setInterval(4000L);
            viewPager.setCurrentItem(adapter.items.size() * ORGIN_POS);
            if (adapter.items.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
                viewPager.startAutoScroll();
            } else {
                indicator.setVisibility(View.GONE);
                viewPager.stopAutoScroll();
            }
        }
    }

    @Override
    public void initView() {
        adapter = new AdPagerAdapter();
        itemView.setBackgroundColor(0xFF28292C);
        viewPager = (AutoScrollViewPager) findViewById(R.id.adViewPager);
        // The banner keeps a 748:305 width-to-height ratio, e.g. a 1080 px wide screen gives 1080
        // / 748 * 305 = 440 px.
        int height = (int) (DisplayUtil.getInstance().screenWidth() / 748f * 305);
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        indicator = (CirclePageIndicator) findViewById(R.id.adIndicator);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
    }



    private class AdPagerAdapter extends RecyclingPagerAdapter {
        /**
         * getRealPos reads items, so bindData must fill it before the pager asks for pages.
         */
        List<Object> items = new ArrayList();
        SparseArray<View> views = new SparseArray();

        @Override
        public int getItemPosition(Object object) {
            // refresh all pages when data set changed
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            position = getRealPos(position);
            ImageCardBinding imageCardBinding;
            // A new page inflates its binding and stores it as the view's tag, so a recycled
            // convertView gets the same binding back from the tag.
            if (convertView == null) {
                imageCardBinding = DataBindingUtil.inflate(inflater,
                        R.layout.szpx_item_ad_item, null, false);
                convertView = imageCardBinding.getRoot();
                convertView.setTag(imageCardBinding);
            } else {
                imageCardBinding = (ImageCardBinding) convertView.getTag();
            }
            views.put(position, convertView);

            Video item = (Video) items.get(position);

            if(item!=null) {
                Glide.with(AdItem.this.getContext())
                        .load(item.videoImg)
                        .into(imageCardBinding.logoImage);
                imageCardBinding.subtitleText.setText(item.displayName);
                // 2: live video
                if (item.videoType == 2) {
                    Date a = new Date(item.videoStartTime);
                    Date b = new Date();
                    imageCardBinding.arrowIcon.setVisibility(b.getTime() < a.getTime() ? View.GONE : View.VISIBLE);
                    imageCardBinding.rootLayout.setOnClickListener(v -> {
                        handlePlayClick(b, a, item, v);
                    });
                    // The label comes from formatTimeRange, e.g. "HH:mm - HH:mm" before the start.
                    imageCardBinding.titleText.setText(TimeFormatter.formatTimeRange(new Date(item.videoStartTime), new Date(item.videoEndTime)));
                } else {
                    imageCardBinding.arrowIcon.setVisibility(View.VISIBLE);
                    imageCardBinding.rootLayout.setOnClickListener(v -> {
                        UBLogger.logEvent("SZPXAty-iv_paly_zb");
                        AppRouter.buildRoute("videoPlay").withParams("keyVideoId", item.videoIdentity).open();
                    });
                    imageCardBinding.titleText.setText(TimeFormatter.formatTimeAgo(new Date(item.videoStartTime)));
                }
            }
            return convertView;
        }

        /**
         * Before the start, a tap logs the event and shows a "课程未开始" toast instead of opening the
         * player. After the start, it logs the same event and opens videoPlay with the video id.
         */
        private void handlePlayClick(Date b, Date a, Video item, View v) {
            if(b.getTime()<a.getTime()){
                UBLogger.logEvent("SZPXAty-iv_paly_zb");
                Toast.makeText(AdItem.this.getContext(),"课程未开始",Toast.LENGTH_SHORT).show();
            }else{
                UBLogger.logEvent("SZPXAty-iv_paly_zb");
                AppRouter.buildRoute("videoPlay").withParams("keyVideoId", item.videoIdentity).open();
            }
        }

        @Override
        public int getCount() {
            // With fewer than two items the real count is used, so nothing loops. Otherwise the
            // count is Integer.MAX_VALUE, so the pager can move far in both directions from the
            // start page.
            return items != null && items.size() < 2 ? items.size() : Integer.MAX_VALUE;
        }
    }
}
