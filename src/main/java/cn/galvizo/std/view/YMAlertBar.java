/*
 * A message bar that can be closed. showAlert makes it visible with text and an optional click
 * handler. The close button fades it out over 300 ms, then hides it and tells the ActionListener,
 * if one is set. Colours come from the theme when the bar is built.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

public class YMAlertBar extends FrameLayout{
	
	/**
	 * Called after the close fade ends and the bar is gone, not when the message is clicked.
	 */
	public interface ActionListener {
		public void onAction();
	};
	
	private View rootView;
	private Context context;
	private TextView messageText;
	private ImageView closeButton;
	private ActionListener actionListener;
	
	public YMAlertBar(Context context) {
		this(context, null);
	}

	public YMAlertBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.rootView = LayoutInflater.from(context).inflate(R.layout.ym_alert_bar_layout, this);
		
		this.messageText = (TextView) this.findViewById(R.id.ym_alert_bar_txt);
		this.closeButton = (ImageView) this.findViewById(R.id.ym_alert_bar_close);
		
		this.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.ALERT_BAR_BG));
		this.messageText.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.ALERT_BAR_TEXT));
		
		// Built once per bar and reused on every close tap.
		final AlphaAnimation alphaAnimation =  this.getAlphaAnimation();
		
		this.closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				YMAlertBar.this.startAnimation(alphaAnimation);
			}
		});
	}
	 
	private AlphaAnimation getAlphaAnimation(){
		// Fades to 10% opacity; fillAfter keeps that alpha after the end, and onAnimationEnd then
		// sets the bar to GONE.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, (float) 0.1);
		alphaAnimation.setDuration(300);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				YMAlertBar.this.setVisibility(View.GONE);
				if(actionListener != null) {
					actionListener.onAction();
				}
			}
		});
		return alphaAnimation;
	}
	
	/**
	 * With a listener, the message becomes clickable and gets a drawable on its right. Passing
	 * null clears the drawable but does not remove a click listener set by an earlier call.
	 */
	public final void showAlert(CharSequence message, final OnClickListener onClickListener) {
		this.setVisibility(View.VISIBLE);
		this.messageText.setText(message);
		if(onClickListener != null) {
			this.messageText.setOnClickListener(onClickListener);
			Drawable right = getResources().getDrawable(R.drawable.ic_net_err_more_ssons);
			// setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
			// minimum size first.
			right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
			this.messageText.setCompoundDrawables(null, null, right, null);
		} else {
			this.messageText.setCompoundDrawables(null,null,null,null);
		}
	}
	
	/**
	 * Replaces any earlier listener; null means nothing is told when the bar closes.
	 */
	public void setOnActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}
}
