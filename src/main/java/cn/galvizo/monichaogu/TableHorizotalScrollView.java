/*
 * A horizontal scroll view with hidden scroll bars that reports its scroll position to one table
 * listener and can be scrolled by that listener without reporting back. It registers with the
 * listener when the listener is set and whenever the view attaches, and unregisters on detach.
 */
package cn.galvizo.monichaogu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class TableHorizotalScrollView extends HorizontalScrollView implements TableScrollable {

	private TableScrollListener listener;
	
	private boolean notifying = true;
	
	public TableHorizotalScrollView(Context context) {
		super(context);
		
		initScrollBars();
	}
	
	public TableHorizotalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initScrollBars();
	}
	
	public TableHorizotalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initScrollBars();
	}
	
	public final void setListener(TableScrollListener listener) {
		this.listener = listener;
		
		if (this.listener != null) {
			this.listener.register(this);
		}
	}
	
	private void initScrollBars() {
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		if (listener != null) {
			listener.register(this);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		if (listener != null) {
			listener.unregister(this);
		}
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		if (listener != null && notifying) {
			listener.onScrolled(this, getScrollX());
		}
	}

	@Override
	public final void scrollHorizontal(int x) {
		// scrollTo reports through onScrollChanged synchronously, so notifying is cleared around
		// the call; otherwise a scroll pushed in from the listener would be sent back to it as a
		// new scroll.
		notifying = false;
		
		scrollTo(x, 0);
		
		notifying = true;
	}
	
}
