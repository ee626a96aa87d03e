/*
 * Base LinearLayout that helps subclasses build TextViews and set Paint text sizes. The
 * createOneSubTitle overloads fill in padding, a style attribute and the shared text color, then
 * all reach the eight-argument form, which builds the view. createButton makes a white-text
 * TextView with optional text and click listener. setTextSize converts a size in any TypedValue
 * unit to pixels with the view's display metrics before it touches the Paint.
 */
package cn.galvizo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;

import com.galvizo.data.AppConfig;

public class VBaseView extends LinearLayout {
	public void onDestory() {
	}
	
	protected TextView createButton(LinearLayout.LayoutParams param) {
		return createButton(param, null, null);
	}	
	
	protected  TextView createButton(LinearLayout.LayoutParams param,
			String text, View.OnClickListener onClickListener) {
		TextView btn = new TextView(getContext());
		btn.setLayoutParams(param);
		btn.setTextColor(0xffffffff);
		if (text != null) {
			btn.setText(text);
		}
		if (onClickListener != null) {
			btn.setOnClickListener(onClickListener);
		}
		return btn;
	}
	
	/**
	 * Read from R.color.txt_common in both constructors, before any subtitle overload can pass it
	 * on.
	 */
	private int mColorText = 0;
	public VBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mColorText = this.getColor(R.color.txt_common);
	}
	
	public VBaseView(Context context) {
		super(context);
		mColorText = this.getColor(R.color.txt_common);
	}
	
	public void setTextSize(Paint paint, float size) {
		setTextSize(paint, TypedValue.COMPLEX_UNIT_SP, size);
	}
	
    /**
     * Example: on a display whose scaledDensity is 2, 12 sp becomes 24 px. Without a context the
     * system resources' metrics are used.
     */
    public void setTextSize(Paint paint, int unit, float size) {  
        Context c = getContext();  
        Resources r;  
        if (c == null) {  
            r = Resources.getSystem();  
        } else {  
            r = c.getResources();  
        }  
        setRawTextSize(paint,TypedValue.applyDimension(unit, size, r.getDisplayMetrics()) );
    }  
    
    /**
     * Sets the size only when it differs from the Paint's current value.
     */
    private void setRawTextSize(Paint paint,float size) {  
        if (size != paint.getTextSize()) {  
        	paint.setTextSize(size);  
        }  
    }
    
    /**
     * Requires the view to be built with an Activity context; any other context makes the cast
     * throw ClassCastException.
     */
    public Activity getActivity(){
    	return (Activity)getContext();
    }
    
	
	protected TextView createOneSubTitle(String subTitle,
			int textresource) {
		return createOneSubTitle(subTitle, mColorText, 1, 7,
				1, 7, textresource);
	}
	
	protected TextView createOneSubTitle(String subTitle) {
		return createOneSubTitle(subTitle, mColorText, 1, 7,
				1, 7, R.attr.subtitle_style_two);
	} 

    	
	protected TextView createOneSubTitle(String subTitle, float size,
			int color, int padl, int padt, int padr,int padb,int textresource) {
		TextView title;
		LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleLp.gravity = Gravity.TOP;
		titleLp.topMargin =0;
		titleLp.leftMargin = 1;
		titleLp.rightMargin = 1;
		titleLp.bottomMargin = 0;
		// A non-positive style attribute, or this one subtitle text, gives an unstyled TextView;
		// otherwise textresource is passed as the default style attribute.
		if(textresource<=0 || "自选管理".equals(subTitle))
		{
			title = new TextView(getContext());
		}
		else
		{
			title = new TextView(getContext(),null,textresource);
			}
		title.setText(subTitle);
		// Weight 1 lets sibling subtitles in a horizontal parent share the row's width.
		titleLp.weight = 1;
		title.setLayoutParams(titleLp);
		title.setGravity(Gravity.CENTER);
		// The text size is fixed at 14 sp here, and at most one line is shown.
		title.setTextSize(14);
		title.setMaxLines(1);
		title.setPadding(padl, padt, padr, padb);	
		return title;
	}	
	protected TextView createOneSubTitle(String subTitle,
			int color, int padl, int padt, int padr,int padb,int textresource) {
		return createOneSubTitle(subTitle, AppConfig.g_FontSize,
				color, padl, padt, padr,padb,textresource);
	}
	
	/**
	 * This overload and the next two use padding 2 on the left and right, and subtitle_style_one
	 * unless a style is given.
	 */
	protected TextView createOneSubTitle(String subTitle, int padt, int padb) {
		return createOneSubTitle(subTitle, mColorText, 2, padt,
				2, padb, R.attr.subtitle_style_one);
	}
	
	protected TextView createOneSubTitle(String subTitle, float size, int padt,
			int padb) {
		return createOneSubTitle(subTitle, size, mColorText, 2,
				padt, 2, padb, R.attr.subtitle_style_one);
	}
	
	protected TextView createOneSubTitle(String subTitle, float size, int padt,
			int padb,int textresource) {
		return createOneSubTitle(subTitle, size, mColorText, 2,
				padt, 2, padb, textresource);
	}
	
	public int getColor(int resId) {
		return getResources().getColor(resId);
	}
}
