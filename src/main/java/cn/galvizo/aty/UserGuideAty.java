/*
 * Shows a swipeable series of animated guide pages, one YMGifView per resource id passed in the
 * "KEY_GUIDE_LIST" extra, with a close button that finishes the activity. When a page's animation
 * finishes, it can move the pager to the next page. The first page gets its finish listener up
 * front, and each later page gets one when it is selected. No pages or adapter are created when
 * the list is empty.
 */
package cn.galvizo.aty;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.ClickTracker;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMGifView;
import cn.galvizo.utils.ListUtils;

import java.util.ArrayList;

public class UserGuideAty extends BaseAty {

    /**
     * Starts empty and is replaced by the extra when one is given.
     */
    private ArrayList<Integer> guideIds = new ArrayList<>();

    /**
     * All page views are built once and kept here; the adapter shows these same instances.
     */
    ArrayList<YMGifView> gifViews = new ArrayList<YMGifView>();
    ViewPager pager;
    Handler handler = new Handler();

    class GuideAdapter extends PagerAdapter {

        ArrayList<YMGifView> views;

        public GuideAdapter(ArrayList<YMGifView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is the view itself, so identity is the test.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view for this position and returns it as the page key.
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }


    }

    @Override
    public void initBlock() {
        setContentView(R.layout.user_guide_layout);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("KEY_GUIDE_LIST")) {
                    guideIds = bundle.getIntegerArrayList("KEY_GUIDE_LIST");
                }
            }
        }

        findViewById(R.id.close_btn).setOnClickListener(new ClickTracker.TrackedClickListener("") {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        pager = (ViewPager) findViewById(R.id.user_guide_vp);

        if (!ListUtils.isEmpty(guideIds)) {
            for (int i = 0; i < guideIds.size(); i++) {
                YMGifView gifView = new YMGifView(getApplicationContext());
                gifView.setGifRes(guideIds.get(i));
                gifViews.add(gifView);
            }

            GuideAdapter adapter = new GuideAdapter(gifViews);
            pager.setAdapter(adapter);

            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(final int position) {
                    final YMGifView view = gifViews.get(position);
                    view.setOnFinishListener(new YMGifView.OnFinishListener() {
                        @Override
                        public void onFinished() {
                            if (position < gifViews.size() - 1) {
                                if (view.isAutoMove()) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            pager.setCurrentItem(position + 1);
                                        }
                                    });
                                }
                            }
                        }
                    });
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // The pager does not report the initial page through onPageSelected, so page 0's
            // listener is set here; it moves to page 1 only if that page exists.
            YMGifView view = gifViews.get(0);
            view.setOnFinishListener(new YMGifView.OnFinishListener() {
                @Override
                public void onFinished() {
                    if (ListUtils.isIndexValid(gifViews, 1)) {
                        pager.setCurrentItem(1);
                    }
                }
            });
        }
    }

}
