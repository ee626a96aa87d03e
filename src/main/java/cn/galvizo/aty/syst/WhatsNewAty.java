/*
 * Shows a swipeable, full-screen welcome guide of image pages and then always moves on to HomeAty.
 * initBlock builds the layout only on its first call: it builds one page per entry in drawableIds
 * through createPage, fills the shared pages list, and gives it to WhatsNewPagerAdapter. In
 * double-platform mode the login area and page indicator are hidden. Otherwise, an overscroll past
 * the last page ends the guide, and so does a tap on the last image. Because finish() is
 * overridden to start HomeAty first, every exit path leads to the home screen.
 */
package cn.galvizo.aty.syst;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galvizo.ForegroundTracker;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.HomeAty;
import cn.galvizo.pf.R;
import cn.galvizo.widget.WhatsNewIndicator;
import cn.galvizo.yminfo.system.SystemInfo;
import cn.galvizo.yminfo.user.YMUser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 全局新手引导类
 */

public class WhatsNewAty extends BaseAty {
	
	/**
	 * Built once and kept, so a later initBlock call only reattaches it as the content view and
	 * skips the setup.
	 */
	private RelativeLayout rootLayout;
	/**
	 * createPage reads this array too, to decide which page gets the tap-to-close listener, so it
	 * must be assigned before the loop that builds the pages.
	 */
	int[] drawableIds = null;
	private int[] colorIds = null;
	private ViewPager pager;//页卡内容
	private WhatsNewPagerAdapter pagerAdapter;//适配器 
	/**
	 * Shared between createPage, which appends to it, and the adapter, which reads its size and
	 * entries. Its index equals the pager position.
	 */
	private List<RelativeLayout> pages = new ArrayList<RelativeLayout>();
	
	@Override
	public void initBlock() {
		if(rootLayout==null){
			rootLayout = (RelativeLayout) this.getLayoutInflater().inflate(
					R.layout.cstock_whatsnew, null);
			View loginParent = rootLayout.findViewById(R.id.whatsnew_login_parent);
			if(loginParent!=null){
				//双平台方式打开时，隐藏登录界面
				if(YMUser.isDoublePlatform()){
					loginParent.setVisibility(View.INVISIBLE);
				}
			}
			((RelativeLayout) rootLayout.findViewById(R.id.whatsnew_page)).setVisibility(View.GONE);
			drawableIds = new int[] { R.drawable.whats_new_1,
					R.drawable.whats_new_2};
			colorIds = new int[]{R.color.whatsnew_old_1,
					R.color.whatsnew_old_1,R.color.whatsnew_old_1,
					R.color.whatsnew_old_1,R.color.whatsnew_old_1
			};
			
			// Clearing first keeps the list from holding pages left over from an earlier build.
			pages.clear();
			// One page per drawable, and each uses the colour at the same index. With two
			// drawables, colorIds[0] and colorIds[1] are read.
			for (int i = 0; i < drawableIds.length; i++) {
				createPage(this, drawableIds[i], pages,
						colorIds[i]);
			}
			
			if(pagerAdapter!=null)
			{
				pagerAdapter.notifyDataSetChanged();
			}
			
			if(rootLayout!=null){
				pager = (ViewPager) rootLayout
						.findViewById(R.id.pager);
				pagerAdapter = new WhatsNewPagerAdapter();
				pager.setAdapter(pagerAdapter);
			}
			
			if(rootLayout!=null && pager!=null){
				WhatsNewIndicator indicator = (WhatsNewIndicator) rootLayout.findViewById(R.id.indicator);
				if(indicator!=null){
					//双行情模式下，不显示指示器
					if(YMUser.isDoublePlatform()){
						indicator.setVisibility(View.GONE);						
					}
					else
					{
						indicator.setViewPager(pager);
						indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
							// Set from onPageScrolled, so it holds the left-hand page of the
							// latest scroll. The callback parameter shadows this field, which is
							// why the field is written through this.
							private int position = 0;  
					        // 记录滑动状态  
					        private int scrollState;  
									
					        // With two drawables this is 1.
					        private int lastPage = drawableIds.length-1;//将引导页(共两页)的第二页编号作为终止
					        
							@Override
							public void onPageSelected(int arg0) {
							}
					        
							@Override
							public void onPageScrolled(int position,
									float positionOffset, int positionOffsetPixels) {
								      this.position = position;  							
							}

							@Override
							public void onPageScrollStateChanged(int state) {
								// A normal swipe onto the last page goes drag, settle, idle, so
								// the idle arrives with scrollState set to SETTLING and nothing
								// happens. A drag on the last page that can't move further goes
								// from drag straight to idle, and then it finishes. scrollState is
								// updated after the check so that the check compares against the
								// previous state.
								boolean finish = (state == ViewPager.SCROLL_STATE_IDLE  
										&&(scrollState != ViewPager.SCROLL_STATE_SETTLING)
										 && position == lastPage);
								if (finish) 
								{
									finish();
								}
								scrollState = state; 
							}
						});
					}
				}				
			}
		}
		if(rootLayout!=null){
			this.setContentView(rootLayout);		
		}
		// Records that the guide has been shown, on every call, including calls that reuse the
		// existing layout.
		SystemInfo.setIsWhatsnewShow(true);
		mPageID = 190000;
	}
	
	
	private RelativeLayout createPage(Context context, int drawableId,
			List<RelativeLayout> pages, int colorId) {
		RelativeLayout page = new RelativeLayout(context);//使用RelativeLayout布局来代替xml文件
		page.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		page.setBackgroundColor(getResources().getColor(colorId));
		RelativeLayout.LayoutParams pageLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);		
		
		ImageView pageImage = new ImageView(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		pageImage.setLayoutParams(lp);
		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, which halves the memory for
		// these full-screen bitmaps.
		BitmapFactory.Options srcoptions = new BitmapFactory.Options();
		srcoptions.inPreferredConfig = Bitmap.Config.RGB_565;
		srcoptions.inPurgeable = true;
		srcoptions.inInputShareable = true;			
		InputStream is = getResources().openRawResource(drawableId);
		Bitmap bitmap = null;
		if (is != null) {
			try {
				bitmap = BitmapFactory.decodeStream(is, null, srcoptions);
			} finally {
				// The stream is closed even if decoding throws. An error while closing is ignored,
				// so a decoded bitmap is still used.
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}		
		// If decoding fails, the page still appears, with only its background colour.
		if (bitmap != null) {
			pageImage.setImageBitmap(bitmap);
		}
	
		// 点击最后一页图片时关闭引导
		if (drawableId == drawableIds[drawableIds.length-1]) {
			pageImage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					finish();
				}
			});
		}
		
		page.addView(pageImage, pageLP);	
			
		pages.add(page);
		return page;
	}


	@Override
	public void finish(){
		Intent intent = new Intent();
			intent.setClass(this, HomeAty.class);		
		
		startActivity(intent);
		super.finish();
	}
	
	
	private final class WhatsNewPagerAdapter extends PagerAdapter 
	{  
        @Override  
        public int getCount() {  
            return pages.size();  
        }  
  
        @Override  
        public Object instantiateItem(View container, int position) {  
            // Returns the page itself as the key object, which is what isViewFromObject compares
            // by identity.
            RelativeLayout page = null;  
            if(pages != null) {  
            	page = pages.get(position);  
            }  
  
            // If the pager already shows this exact view at the position, it is returned without
            // being added again. Otherwise it is inserted at index 0, because ViewPager places
            // children by their item info and not by their index.
            View view = ((ViewPager)container).getChildAt(position);  
            if(view != null && view.equals(page)) {  
                return page;  
            }  
            else {  
                ((ViewPager)container).addView(page, 0);  
                return page;  
            }  
        }  
  
        @Override  
        public void destroyItem(View container, int position, Object obj) {  
            ((ViewPager)container).removeView((View)obj);  
        }  
  
        @Override  
        public boolean isViewFromObject(View arg0, Object arg1) {  
            // Works because instantiateItem returns the view itself as its key.
            return arg0 == ((View)arg1);  
        }  
  
        @Override  
        public void startUpdate(View arg0) {  
  
        }  
  
        @Override  
        public void finishUpdate(View arg0) {  
  
        }  
  
        @Override  
        public void restoreState(Parcelable arg0, ClassLoader arg1) {  
  
        }  
  
        @Override  
        public Parcelable saveState() {  
            // No pager state is saved, so after recreation the pager starts again from the first
            // page.
            return null;  
        }  
    }  

	@Override
	protected void onResume() {
		super.onResume();
		// Keeps the app-wide foreground flag set while this screen is visible and clears it on
		// pause.
		ForegroundTracker.getInstance().setForeground(true);
	}	
	
	@Override
	protected void onPause() {
		super.onPause();
		ForegroundTracker.getInstance().setForeground(false);
	}
}
