/*
 * A ViewPager that can sit inside other ViewPagers and can also page endlessly. For touches, it
 * claims a horizontal drag past the touch slop unless a registered nested CNestedViewPager lies
 * under the finger. While it drags, it keeps its nearest ancestor ViewPager from intercepting, and
 * it hands the gesture back to that ancestor when the drag runs past its first or last page. For
 * endless paging, the base class only ever sees an EndlessLoopAdapter exposing three pages
 * (previous, current, next) around mCurrentItem, the real index in the user's adapter. When a
 * scroll settles, InternalPageChangeListener moves mCurrentItem one step in the scroll direction,
 * jumps back to middle page 1 without animation and rebuilds the pages.
 */
package cn.galvizo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public class CNestedViewPager extends ViewPager{
	private static final String LOG_TAG = "CNestedViewPager";
	private float mLastMotionX = 0.0f;
	private float mLastMotionY = 0.0f;
	/**
	 * Nearest ancestor ViewPager, found on attach and cleared on detach; the touch handlers tell
	 * it when it may intercept.
	 */
	private ViewParent mParent = null;
	/**
	 * When false, onTouchEvent hands events straight to ViewPager without coordinating with
	 * mParent.
	 */
	private boolean mCanReqeustDisallowInterceptTouchEvent = true;
	/**
	 * While true, both touch methods return false without calling the base class, and
	 * setCurrentItem jumps without animation.
	 */
	private boolean mMute = false;
	/**
	 * Set once mParent has been asked not to intercept during the current gesture; cleared on UP
	 * or CANCEL.
	 */
	private boolean mFlag = false;
	
	public final static int PAGE_MODE_NORMAL = 0;
	public final static int PAGE_MODE_ENDLESS_LOOP = 1;
	
	private int mPageMode = PAGE_MODE_NORMAL;
	
	/**
	 * Real index into the user's adapter in endless-loop mode; base pages 0, 1 and 2 show
	 * mCurrentItem - 1, mCurrentItem and mCurrentItem + 1, wrapped into range.
	 */
	private int mCurrentItem = -1;
	/**
	 * Value of mCurrentItem before the last settle; destroyItem maps positions with it while idle,
	 * because the pages torn down then were built around the old index.
	 */
	private int mPrevItem = -1;
	
	/**
	 * Loop-mode cache of wrapped-adapter objects indexed by real position, sized to the wrapped
	 * count in setAdapter.
	 */
	private Object[] mItems = null;
	
	private EndlessLoopAdapter mInternalAdapter = null;
	
	private InternalPageChangeListener mPageChangeListener;
	
	/**
	 * Scroll offset last seen while dragging; compared with the first settling offset to decide
	 * the direction.
	 */
	private float mCurrScrollOffset = 0.0f;
	private int mCurrPageState = SCROLL_STATE_IDLE;
	
	private static final int SCROLL_DIRECTION_NONE = 0;
	private static final int SCROLL_DIRECTION_LEFT = -1;
	private static final int SCROLL_DIRECTION_RIGHT = 1;
	
	private int mScrollDirection = SCROLL_DIRECTION_NONE;
	/**
	 * True on the callback right after the scroll state changed, so onPageScrolled computes the
	 * direction once per settle.
	 */
	private boolean mPageStateChange = false;
	
	/**
	 * True once this pager has claimed the current horizontal drag.
	 */
	private boolean mIsBeingDragged = false;
	private int mTouchSlop;
	
	private InternalObserver mInternalObserver = new InternalObserver();
	
	/**
	 * Nested CNestedViewPagers registered through onLayout; null when there are none.
	 */
	private List<CNestedViewPager> mChildren = null;
	
	public CNestedViewPager(Context context){
		super(context);
		init(context, null);
	}
	
	public CNestedViewPager(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attributeSet){
		/*
		 * The internal listener is registered with the base class; the
		 * overridden setOnPageChangeListener() only stores the user listener,
		 * which the internal listener forwards to.
		 */
		mPageChangeListener = new InternalPageChangeListener();
		super.setOnPageChangeListener(mPageChangeListener);
		// Keeps one page alive on each side of the current one, matching the three pages loop mode
		// exposes.
		setOffscreenPageLimit(1);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		
		// Minimum horizontal travel, in pixels, before a move counts as a drag.
		mTouchSlop = configuration.getScaledTouchSlop();
	}

	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		mParent = getParent();
		//Try to find out the nearest ViewPager.
		while(mParent != null && !(mParent instanceof ViewPager)){
			mParent = mParent.getParent();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
		// getAdapter() returns the user's adapter, so this notification reaches InternalObserver,
		// which refreshes the wrapper before each measure pass.
		PagerAdapter adapter = getAdapter();
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		mParent = null;
		//Try to find out the nearest CNestedViewPager.
		ViewParent parent = getParent();
		while(parent != null){
			// Only the first CNestedViewPager ancestor is searched, matching the search in
			// onLayout that registered this view.
			if(parent instanceof CNestedViewPager){
				((CNestedViewPager)parent).unregisterChild(this);
				break;
			}
			parent = parent.getParent();
		}
	}
	
	/**
	 * Only onTouchEvent reads this flag; onInterceptTouchEvent coordinates with mParent either
	 * way.
	 */
	public void setRequestDisallowInterceptTouchEventEnable(boolean enabled){
		this.mCanReqeustDisallowInterceptTouchEvent = enabled;
	}
	
	@Override
	public void setCurrentItem(int item){
		//Scroll smoothly unless muted.
		if(mMute){
			super.setCurrentItem(item,false);
		}else{
			super.setCurrentItem(item,true);
		}
	}
	
	/**
	 * In loop mode the index is a real position in the user's adapter; otherwise it is passed to
	 * setCurrentItem as a page index.
	 */
	public void setSupportCurrentItem(int item){
		if(mPageMode == PAGE_MODE_ENDLESS_LOOP){
			this.setSupportCurrentItem(item, true);
		}else{
			this.setCurrentItem(item);
		}
	}
	
	public void setSupportCurrentItem(int item,boolean smoothScroll){
		if(mPageMode == PAGE_MODE_ENDLESS_LOOP){
			// Loop mode does not scroll: it recenters the three pages on the new index, and
			// getItemPosition returning POSITION_NONE makes the base class rebuild them.
			mCurrentItem = item;
			if(mInternalAdapter != null){
				mInternalAdapter.notifyDataSetChanged();
			}else if(getAdapter() != null){
				getAdapter().notifyDataSetChanged();
			}
		}else{
			this.setCurrentItem(item,smoothScroll);
		}
	}

	private void printOnInterceptTouchEventResult(boolean result,ViewGroup viewGroup,MotionEvent ev,int level){
		String REPEAT = "";
		for(int i = 0;i < level;i++){
			REPEAT += "\t";
		}
		int childCount = viewGroup.getChildCount();
		if(childCount > 0){
			for(int i = 0;i < childCount;i++){
				View child = viewGroup.getChildAt(i);
				if(child instanceof ViewGroup){
					result = ((ViewGroup)child).onInterceptTouchEvent(ev);
					printOnInterceptTouchEventResult(result, (ViewGroup)child, ev,level + 1);
				}
			}
		}
	}
	
	private void printOnTouchEventResult(boolean result,View view,MotionEvent ev,int level){
		String REPEAT = "";
		for(int i = 0;i < level;i++){
			REPEAT += "\t";
		}
		if(view instanceof ViewGroup){
			int childCount = ((ViewGroup)view).getChildCount();
			if(childCount > 0){
				for(int i = 0;i < childCount;i++){
					View child = ((ViewGroup)view).getChildAt(i);
					if(child instanceof ViewGroup){
						result = child.onTouchEvent(ev);
						printOnTouchEventResult(result, child,ev, level + 1);
					}
				}
			}
		}
	}
	
	/**
	 * Maps the masked action to a name for the four actions listed; any other action gives an
	 * empty string.
	 */
	private String getEventActionString(MotionEvent ev){
		String result = "";
		switch(ev.getAction()&MotionEvent.ACTION_MASK){
		case MotionEvent.ACTION_DOWN:
			result = "ACTION_DOWN";
			break;
		case MotionEvent.ACTION_MOVE:
			result = "ACTION_MOVE";
			break;
		case MotionEvent.ACTION_UP:
			result = "ACTION_UP";
			break;
		case MotionEvent.ACTION_CANCEL:
			result = "ACTION_CANCEL";
			break;
		}
		return result;
	}
	
	/**
	 * Falls back to package:id/hex-id when the id has no resource name and getResourceName throws.
	 */
	private String getResourceName(View view){
		String result = "miss";
		try{
			result = getResources().getResourceName(view.getId());
		}catch(Exception ex){
			result = getContext().getPackageName() + ":id" + "/" + Integer.toHexString(view.getId());
		}
		return result;
	}
	
	protected void onLayout(boolean change,int l,int t,int r,int b){
		super.onLayout(change, l, t, r, b);
		//Try to find out the nearest CNestedViewPager.
		ViewParent parent = getParent();
		while(parent != null){
			if(parent instanceof CNestedViewPager){
				((CNestedViewPager)parent).registerChild(this);
				break;
			}
			parent = parent.getParent();
		}
	}
	
	/**
	 * Runs ViewPager's own intercept first, then adjusts the result and the ancestor's intercept
	 * permission for nesting.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev){
		boolean result = false;
		
		if(!mMute){
			boolean bfalse = false;
			PagerAdapter adapter = getAdapter();
			if(adapter == null || adapter.getCount() == 0){
				result = super.onInterceptTouchEvent(ev);
			}else{
				result = super.onInterceptTouchEvent(ev);
				
				switch(ev.getAction() & MotionEvent.ACTION_MASK){
				case MotionEvent.ACTION_DOWN:
					mLastMotionX = ev.getX();
					mLastMotionY = ev.getY();
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					mFlag = false;
					if(mParent != null){
						mParent.requestDisallowInterceptTouchEvent(bfalse);
					}
					mIsBeingDragged = false;
					break;
				
				case MotionEvent.ACTION_MOVE:
					final float x = ev.getX();
					final float y = ev.getY();
					if(!mIsBeingDragged){
						// A move only counts once horizontal travel from the DOWN point passes the
						// slop; more vertical than horizontal travel leaves the gesture alone,
						// e.g. dx 20 and dy 30 with slop 16 is not intercepted.
						int dx = (int)Math.abs(x - mLastMotionX);
						if(dx > mTouchSlop){
							if(Math.abs(y - mLastMotionY) > Math.abs(x-mLastMotionX)){
								result = false;
								mIsBeingDragged= false;
								break;
							}
							// Claims the drag only when ViewPager did not, and no registered
							// nested pager lies under the raw screen point, so the innermost pager
							// gets it first.
							if(!result){
								if(!hasChild() || !isTouchingChild(ev.getRawX(), ev.getRawY())){
									result = true;
									mIsBeingDragged = true;
								}
							}
						}
					}
					if(mIsBeingDragged){
						// The first dragging move resets the reference point and stops the
						// ancestor pager from stealing the gesture.
						if(!mFlag){
							mLastMotionX = x;
							mLastMotionY = y;
							if(mParent != null){
								mParent.requestDisallowInterceptTouchEvent(true);
								mFlag = true;
							}
						}else{
							int endItem = adapter.getCount();
							int firstItem = 0;
							int currentItem = this.getCurrentItem();
							final float diffX = ev.getX() - mLastMotionX;
							mLastMotionX = x;
							mLastMotionY = y;
							if(diffX != 0.0f){
								// On page 0 moving right, or on the last page moving left, this
								// pager can go no further, so the ancestor may intercept again and
								// its own parent is told not to; e.g. on page 0 a 5 px rightward
								// move hands the swipe outward.
								if((currentItem == firstItem && diffX > 0.0f) || (currentItem == endItem - 1 && diffX < 0.0f)){
									if(mParent != null){
										mParent.requestDisallowInterceptTouchEvent(bfalse);
										ViewParent parent = mParent.getParent();
										if(parent != null){
											parent.requestDisallowInterceptTouchEvent(true);
										}
									}
								}
								// Any horizontal movement while dragging keeps the events here.
								result = true;
							}
						}
					}
					break;
				}
			}
		}

		return result;
	}
	
	/**
	 * Same nesting rules as onInterceptTouchEvent, applied to events this pager already receives.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev){
		boolean result = false;
		if(!mMute){
			if(!mCanReqeustDisallowInterceptTouchEvent){
				result = super.onTouchEvent(ev);
			}else{
				boolean bFalse = false;
				PagerAdapter adapter = getAdapter();
				if(adapter == null || adapter.getCount() == 0){
					result = super.onTouchEvent(ev);
				}else{
					final int action = ev.getAction()&MotionEvent.ACTION_MASK;
					result = super.onTouchEvent(ev);
					
					switch(action){
					case MotionEvent.ACTION_DOWN:
						mLastMotionX = ev.getX();
						mLastMotionY = ev.getY();
						if(mParent != null){
							// Blocks ancestor interception from the first touch, since this pager
							// is already the touch target.
							mParent.requestDisallowInterceptTouchEvent(true);
							mFlag = true;
						}
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						mFlag = false;
						if(mParent != null){
							mParent.requestDisallowInterceptTouchEvent(bFalse);
						}
						mIsBeingDragged = false;
						break;
					case MotionEvent.ACTION_MOVE:
						// endItem is already the last index here, whereas the intercept path
						// subtracts one in its comparison.
						final int endItem = adapter.getCount() - 1;
						final int firstItem = 0;
						final int currentItem = this.getCurrentItem();
						final float x = ev.getX();
						final float y = ev.getY();
						final float diffX = ev.getX() - mLastMotionX;
						if(!mIsBeingDragged && Math.abs(diffX) > mTouchSlop){
							// A looser vertical test than in intercept: the move is only abandoned
							// if vertical travel exceeds three times the horizontal, e.g. dx 20
							// needs dy over 60.
							if(Math.abs(y - mLastMotionY) > Math.abs(x - mLastMotionX) * 3.f){
								result = false;
								mIsBeingDragged = false;
								break;
							}
							if(!result){
								if(!hasChild() || !isTouchingChild(ev.getRawX(), ev.getRawY())){
									result = true;
									mIsBeingDragged = true;
								}
							}
						}
						
						if(mIsBeingDragged){
							// Only X advances, so the vertical test keeps measuring from the DOWN
							// point.
							mLastMotionX =ev.getX();
							if(diffX != 0.0f){
								if((currentItem == firstItem && diffX > 0.0f) || (currentItem == endItem && diffX < 0.0f)){
									if(mParent != null){
										mParent.requestDisallowInterceptTouchEvent(bFalse);
										ViewParent parent = mParent.getParent();
										if(parent != null){
											parent.requestDisallowInterceptTouchEvent(true);
										}
									}
								}
							}
						}
						break;
					}
				}
			}
		}
		return result;
	}
	
	public void setMute(boolean mute){
		this.mMute = mute;
	}
	
	public boolean isMute(){
		return this.mMute;
	}
	
	/**
	 * Registered with the base class in init; remaps positions in loop mode before forwarding to
	 * the user listener.
	 */
	private class InternalPageChangeListener implements OnPageChangeListener{
		private OnPageChangeListener listener = null;
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// In loop mode base page p maps to mCurrentItem + p - 1 wrapped into the real range;
			// e.g. with 5 items and mCurrentItem 0, page 0 reports 4.
			int toPosition = position;
			if(mCurrPageState == SCROLL_STATE_DRAGGING){
				mCurrScrollOffset = positionOffset;
			}
			if(mPageMode == PAGE_MODE_ENDLESS_LOOP){
				if(mPageStateChange){
					mPageStateChange = false;
					if(mCurrPageState == SCROLL_STATE_SETTLING){
						// Checked once, on the first callback after entering SETTLING: an offset
						// below the last dragging offset counts as LEFT, otherwise RIGHT; e.g. 0.4
						// then 0.3 gives LEFT.
						if(mCurrScrollOffset - positionOffset > 0.0f){
							mScrollDirection = SCROLL_DIRECTION_LEFT;
						}else{
							mScrollDirection = SCROLL_DIRECTION_RIGHT;
						}
					}
				}
				toPosition = mCurrentItem + (position - 1);
				int itemCount = mInternalAdapter.getAdapter().getCount();
				if(toPosition < 0){
					toPosition += itemCount;
				}else if(toPosition >= itemCount){
					toPosition =  toPosition%itemCount;
				}
			}
			if(listener != null){
				listener.onPageScrolled(toPosition, positionOffset, positionOffsetPixels);
			}
			
		}

		@Override
		public void onPageSelected(int position) {
			if(mPageMode == PAGE_MODE_ENDLESS_LOOP){
				// In loop mode selections during a scroll are swallowed; the real index is
				// reported only when idle.
				if(mCurrPageState != SCROLL_STATE_IDLE){
					return;
				}
				position = mCurrentItem;
			}
			
			if(listener != null){
				listener.onPageSelected(position);
			}
		}
		
		@SuppressWarnings("deprecation")
		@Override
		public void onPageScrollStateChanged(int state) {
			if(mPageMode == PAGE_MODE_ENDLESS_LOOP){
				// Records whether the state really changed, so onPageScrolled and the idle step
				// below act once per transition.
				mPageStateChange = (state != mCurrPageState);
				mCurrPageState = state;
				if(state == SCROLL_STATE_IDLE){
					// A settle that left the middle page moves mCurrentItem one step in the scroll
					// direction with wraparound; e.g. with 5 items, index 4 moving RIGHT becomes
					// 0.
					if(mPageStateChange && (getCurrentItem() != 1)){
						mPrevItem = mCurrentItem;
						if(mScrollDirection == SCROLL_DIRECTION_LEFT){
							mCurrentItem--;
							if(mCurrentItem < 0){
								mCurrentItem = mInternalAdapter.getAdapter().getCount() - 1;
							}
						}else if(mScrollDirection == SCROLL_DIRECTION_RIGHT){
							mCurrentItem++;
							if(mCurrentItem >= mInternalAdapter.getAdapter().getCount()){
								mCurrentItem = 0;
							}
						}
					}
					mPageStateChange = false;
					mScrollDirection = 0;
					// Jumps back to middle page 1 without animation and rebuilds all three pages
					// around the new index.
					if(getCurrentItem() != 1){
						setCurrentItem(1,false);
						mInternalAdapter.notifyDataSetChanged();
					}
				}
			}
			if(listener != null){
				listener.onPageScrollStateChanged(state);
			}
		}
	}
	
	/**
	 * The adapter the base ViewPager always holds; it passes calls through to the user adapter
	 * and, in loop mode, presents three pages mapped onto real positions.
	 */
	private class EndlessLoopAdapter extends PagerAdapter{
		private PagerAdapter mWrappedAdapter = null;
		void setAdapter(PagerAdapter adapter){
			mWrappedAdapter = adapter;
		}
		
		PagerAdapter getAdapter(){
			return mWrappedAdapter;
		}

		@Override
		public int getCount() {
			// Three pages in loop mode, the wrapped count otherwise, and 0 without a wrapped
			// adapter.
			return mWrappedAdapter != null ? mPageMode == PAGE_MODE_ENDLESS_LOOP ? 3: mWrappedAdapter.getCount() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return mWrappedAdapter != null ? mWrappedAdapter.isViewFromObject(view, object) : false;
		}
		
		@Override
		public int getItemPosition(Object object){
			// Returning POSITION_NONE in loop mode makes every notifyDataSetChanged recreate the
			// pages, which is how recentering takes effect.
			return mPageMode == PAGE_MODE_ENDLESS_LOOP ? POSITION_NONE : mWrappedAdapter != null ? mWrappedAdapter.getItemPosition(object) : super.getItemPosition(object);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container,int position){
			Object result = null;
			if(mWrappedAdapter != null){
				if(mPageMode == PAGE_MODE_ENDLESS_LOOP){
					// Same mapping as onPageScrolled: with 5 items and mCurrentItem 4, page 2
					// gives 5 % 5 = 0.
					position = mCurrentItem + (position - 1);
					if(position < 0){
						position += mWrappedAdapter.getCount();
					}else if(position >= mWrappedAdapter.getCount()){
						position  = position % mWrappedAdapter.getCount();
					}
					// Reuses the cached object for a real position so the same wrapped page is not
					// instantiated twice; without a cache slot it is instantiated each time.
					if(mItems != null && mItems.length > position){
						if(mItems[position] == null){
							mItems[position] = mWrappedAdapter.instantiateItem(container, position);
						}
						result = mItems[position];
					}else{
						result = mWrappedAdapter.instantiateItem(container, position);
					}
				}else{
					result = mWrappedAdapter.instantiateItem(container, position);
				}
			}else{
				result = super.instantiateItem(container, position);
			}
			return result;
		}
		
		@Override
		public void destroyItem(ViewGroup container,int position,Object object){
			if(mWrappedAdapter != null){
				// While idle, the pages being destroyed were built around mPrevItem; during a
				// scroll, mCurrentItem is still the center.
				int currentItem = (mCurrPageState == SCROLL_STATE_IDLE) ? mPrevItem : mCurrentItem;
				if(mPageMode == PAGE_MODE_ENDLESS_LOOP){
					position = currentItem + (position - 1);
					if(position < 0){
						position += mWrappedAdapter.getCount();
					}else if(position >= mWrappedAdapter.getCount()){
						position = position % mWrappedAdapter.getCount();
					}
					if(mItems != null && mItems.length > position){
						mItems[position] = null;
					}
				}
				// In normal mode the position passes through unchanged.
				mWrappedAdapter.destroyItem(container, position, object);
			}else{
				super.destroyItem(container, position, object);
			}
		}
		
		@Override
		public void startUpdate(ViewGroup container){
			if(mWrappedAdapter != null){
				mWrappedAdapter.startUpdate(container);
			}else{
				super.startUpdate(container);
			}
		}
		
		@Override
		public void setPrimaryItem(ViewGroup container,int position,Object object){
			if(mWrappedAdapter != null){
				//In loop mode the wrapped adapter gets the real current item.
				int pos  = mPageMode == PAGE_MODE_ENDLESS_LOOP ? mCurrentItem : position;
				mWrappedAdapter.setPrimaryItem(container, pos, object);
			}else{
				super.setPrimaryItem(container, position, object);
			}
		}
		
		@Override
		public void finishUpdate(ViewGroup container){
			if(mWrappedAdapter != null){
				mWrappedAdapter.finishUpdate(container);
			}else{
				super.finishUpdate(container);
			}
		}
		
		@Override
		public Parcelable saveState(){
			return mWrappedAdapter != null ? mWrappedAdapter.saveState() : super.saveState();
		}
		
		@Override
		public void restoreState(Parcelable state,ClassLoader loader){
			if(mWrappedAdapter != null){
				mWrappedAdapter.restoreState(state, loader);
			}else{
				super.restoreState(state, loader);
			}
		}
		
		@Override
		public CharSequence getPageTitle(int position){
			CharSequence result = null;
			if(mWrappedAdapter != null){
				// In loop mode all three pages report the title of the real current item.
				int pos = mPageMode == PAGE_MODE_ENDLESS_LOOP ? mCurrentItem : position;
				result = mWrappedAdapter.getPageTitle(pos);
			}else{
				result = super.getPageTitle(position);
			}
			return result;
		}
		
		@Override
		public float getPageWidth(int position){
			float result = 0.0f;
			if(mWrappedAdapter != null){
				// In loop mode all three pages take the width of the real current item.
				int pos = mPageMode == PAGE_MODE_ENDLESS_LOOP ? mCurrentItem : position;
				result = mWrappedAdapter.getPageWidth(pos);
			}else{
				result = super.getPageWidth(position);
			}
			return result;
		}
	}

	/**
	 * Switching into loop mode takes the base page as the real index and recenters on page 1;
	 * switching out restores the base page to the real index. Overscroll is turned off in loop
	 * mode and restored otherwise, only on API levels above Gingerbread.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD) public void setPageMode(int pageMode){
		if(mPageMode != pageMode){
			mPageMode = pageMode;
			if(mInternalAdapter != null){
				if(mPageMode == PAGE_MODE_ENDLESS_LOOP){
					mCurrentItem = getCurrentItem();
					mPrevItem = mCurrentItem;
					setCurrentItem(1,false);
					mInternalAdapter.notifyDataSetChanged();
				}else{
					setCurrentItem(mCurrentItem,false);
					mInternalAdapter.notifyDataSetChanged();
				}
			}
			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD){
				if(mPageMode == PAGE_MODE_ENDLESS_LOOP){
					setOverScrollMode(View.OVER_SCROLL_NEVER);
				}else{
					setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
				}
			}
		}
	}
	
	/**
	 * Real index in loop mode, base page index otherwise.
	 */
	public int getSupportCurrentItem(){
		return mPageMode == PAGE_MODE_ENDLESS_LOOP ? mCurrentItem : getCurrentItem();
	}
	
	/**
	 * The base ViewPager gets the wrapper once; later calls only swap the wrapped adapter and
	 * notify. The observer is removed first because DataSetObservable rejects a second
	 * registration, and the catch absorbs the error when it was not registered.
	 */
	public void setAdapter(PagerAdapter adapter){
		if(adapter != null){
			try{
				adapter.unregisterDataSetObserver(mInternalObserver);
			}catch(Exception ex){
				
			}
			adapter.registerDataSetObserver(mInternalObserver);
		}
		if(mInternalAdapter == null){
			mInternalAdapter = new EndlessLoopAdapter();
		}
		mInternalAdapter.setAdapter(adapter);
		if(super.getAdapter() == null){
			super.setAdapter(mInternalAdapter);
		}else{
			mInternalAdapter.notifyDataSetChanged();
		}
		
		if(mPageMode == PAGE_MODE_ENDLESS_LOOP){
			if(adapter != null){
				// The cache is rebuilt per adapter; passing null keeps the previous array.
				mItems = new Object[adapter.getCount()];
			}
			if(mItems != null && mItems.length > 0){
				// As in setPageMode, the current base page becomes the real index and the view
				// recenters on page 1.
				mCurrentItem = getCurrentItem();
				mPrevItem = mCurrentItem;
				setCurrentItem(1,false);
				mInternalAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns the user's adapter, not the wrapper the base class holds.
	 */
	public PagerAdapter getAdapter(){
		return mInternalAdapter != null ? mInternalAdapter.getAdapter() : super.getAdapter();
	}
	
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener){
		/*
		 * The base class keeps the InternalPageChangeListener registered in
		 * init(); the user listener is only stored here and receives the
		 * events forwarded by it.
		 */
		mPageChangeListener.listener = listener;
	}
	
	public void notifyDataSetChanged(){
		if(mInternalAdapter != null){
			mInternalAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * A pager already in the list is not added again.
	 */
	private synchronized void registerChild(CNestedViewPager instance){
		if(!this.checkChild(instance)){
			if(mChildren == null){
				mChildren = new ArrayList<CNestedViewPager>();
			}
			mChildren.add(instance);
		}
	}
	
	private synchronized void unregisterChild(CNestedViewPager instance){
		if(this.checkChild(instance) && mChildren!= null){
			mChildren.remove(instance);
			// An empty list drops to null, which hasChild and isTouchingChild treat as no
			// children.
			if(mChildren.isEmpty()){
				mChildren = null;
			}
		}
	}
	
	/**
	 * Compares by identity, not equals.
	 */
	private boolean checkChild(View view){
		boolean result = false;
		if(mChildren != null && !mChildren.isEmpty()){
			int count = mChildren.size();
			for(int i = 0;i < count;i++){
				if((View)mChildren.get(i) == view){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	private boolean hasChild(){
		return (mChildren != null && !mChildren.isEmpty()) ? true : false;
	}
	
	/**
	 * x and y are raw screen coordinates; returns true if any registered nested pager covers the
	 * point.
	 */
	public boolean isTouchingChild(float x,float y){
		boolean result = false;
		if(mChildren != null){
			int count = mChildren.size();
			for(int i = 0;i < count;i++){
				CNestedViewPager child = mChildren.get(i);
				if(child.isTouched(x, y)){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Half-open test against the on-screen rectangle; e.g. at (100, 200) with width 300, x matches
	 * from 100 up to but not including 400.
	 */
	public boolean isTouched(float x,float y){
		boolean result = false;
		int[] location = new int[2];
		getLocationOnScreen(location);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		if(x >= location[0] && x < location[0] + width && y >= location[1] && y < location[1] + height){
			result = true;
		}
		return result;
	}

	/**
	 * Registered on the user's adapter so its changes reach the wrapper the base class observes.
	 */
	private class InternalObserver extends DataSetObserver{

		@Override
		public void onChanged() {
			super.onChanged();
			if(mInternalAdapter != null){
				mInternalAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
			if(mInternalAdapter != null){
				mInternalAdapter.notifyDataSetChanged();
			}
		}
	}
	
}
