/*
 * Shows a full-size, centered loading animation taken from the current theme, drawn over the
 * theme's background color. startRefresh builds one, adds it to a container and calls start, which
 * begins the frame animation 100 ms later through the handler. stopRefresh stops the animation,
 * hides the view and detaches it from its parent. The animation drawable is set once in init and
 * then read by both start and stopRefresh.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

/**
 * @desp 自定义view, 播放加载中的帧动画
 * */

public class CtrlEviewAnim extends LinearLayout {

	private LinearLayout.LayoutParams layp = null;
	private ImageView imageV = null;
	public AnimationDrawable animationDrawable=null;
	/**
	 * Created with the no-argument constructor, so it posts to the Looper of the thread that built
	 * the view, normally the UI thread.
	 */
	private Handler handler=new Handler();
	
	public CtrlEviewAnim(Context context ,int R) {
		super(context);
		setVisibility(View.VISIBLE);
		init(context,R);
	}

	public CtrlEviewAnim(Context context, AttributeSet attrs , int R) {
		super(context, attrs);
		setVisibility(View.VISIBLE);
		init(context,R);
	}

	/**
	 * 在容器中添加加载动画并开始播放
	 */
	public static CtrlEviewAnim startRefresh(final ViewGroup layout,int r) {
		// The caller keeps the returned view to pass to stopRefresh later, and the MATCH_PARENT
		// params set in init let it cover the container.
		CtrlEviewAnim imageView = new CtrlEviewAnim(layout.getContext(), r);
		layout.addView(imageView);
		imageView.start();
		return imageView;
	}

	public void init(Context context ,int r) {
		layp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setGravity(Gravity.CENTER);
		this.setLayoutParams(layp);
		
		imageV = new ImageView(context);
		imageV.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.setBackgroundColor(ThemeUtils.getThemeColor(getContext(), ThemeRes.ThemeDimenAttrs.backgroundColor));
		imageV.setImageResource(ThemeUtils.getThemeResource(ThemeRes.ThemeDimenAttrs.loadingDrawable));
		// The theme drawable must be an animation-list, since the cast throws ClassCastException
		// for any other drawable type; a missing drawable leaves the field null, which start and
		// stopRefresh both check.
		animationDrawable=(AnimationDrawable)imageV.getDrawable();
		

		this.addView(imageV);
		
		invalidate();
	}
	
    public void stopRefresh(){
    	// After the first call the view is GONE, so later calls skip the whole block and do
    	// nothing.
    	if (this!=null&&this.getVisibility()!=View.GONE) {
    		if (animationDrawable!=null) {
				animationDrawable.stop();
				
			}
    		
		this.setVisibility(View.GONE);
		final ViewParent pParent = getParent();
		if (pParent != null && pParent instanceof ViewGroup) {
			
			((ViewGroup) pParent).removeView(this);
			((ViewGroup) pParent).invalidate();
			
		}
			}
	}
    
	public void setOnFreshLisenter(OnFreshListener l){
	}

	public interface OnFreshListener {
		public void onFreshStart();
		public void onFreshend();
	}
	
	public void start(){
		// Returns at once; the animation begins about 100 ms later, when the posted runnable runs
		// on the handler's thread.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
		if (animationDrawable!=null) {
			
			animationDrawable.start();
		
		}
				
				
			}
		}, 100);
	}
	
}
