/*
 * Base LinearLayout for quote views that holds the current CGoods and a request tool. SetGoods
 * replaces the goods and calls init on them; RequestData hands off to the tool when one is set.
 * The lifecycle and socket methods have empty bodies here for subclasses to override. setTextSize
 * converts a size in a TypedValue unit to pixels before applying it to a Paint.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.galvizo.data.quote.CGoods;

public class VPicquoteBase extends LinearLayout {

	protected BinaryDataRequestToolsI mBinaryDataRequestTools;
	
	public void setBinaryDataRequestTools(BinaryDataRequestToolsI binaryDataRequestTools) {
		this.mBinaryDataRequestTools = binaryDataRequestTools;
	}
	
	protected CGoods m_goods = new CGoods();

	public VPicquoteBase(Context context) {
		super(context);
	}

	public VPicquoteBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void Destroy() {
	}

	public CGoods GetGoods() {
		return m_goods;
	}

	public void InitBlock() {
		InitBlock(true);
	}

	public void InitBlock(boolean bDraw) {
	}

	public void onDestory() {
	}

	public void SetGoods(CGoods goods) {
		m_goods = goods;
		if (m_goods != null) {
			m_goods.init();
		}
	}

	public void SetGoods(int market, String code) {
		m_goods = new CGoods(market, code);
		if (m_goods != null) {
			m_goods.init();
		}
	}

	/**
	 * Uses goodsID as the market, with an empty code.
	 */
	public void SetGoods(int goodsID) {
		this.SetGoods(goodsID, "");
	}

	public void StartSocket() {
	}

	public void StopSocket() {
	}

	protected Runnable m_freshTask = null;
	/**
	 * Bound to the looper of the thread that constructs the view.
	 */
	protected Handler m_requestHandler = new Handler();
	
	public void RequestData() {
		// Without a tool set, the request is skipped.
		if(mBinaryDataRequestTools != null){
			mBinaryDataRequestTools.requestData();
		}
	}
	
    public void setTextSize(Paint paint, float size) {
    	setTextSize(paint, TypedValue.COMPLEX_UNIT_SP, size);
    }
    
    public void setTextSize(Paint paint, int unit, float size) {  
         Context c = getContext();  
         Resources r;  
         if (c == null) {  
             r = Resources.getSystem();  
         } else {  
             r = c.getResources();  
         }  
         setRawTextSize(paint, TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));  
     }  
     
     private void setRawTextSize(Paint paint,float size) {  
         // Skips the set when the Paint already has this size.
         if (size != paint.getTextSize()) {  
        	 paint.setTextSize(size);  
         }  
     }  
}
