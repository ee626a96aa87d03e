/*
 * Dismissible message bar that inflates its layout into itself, sets fixed background and text
 * colours, and fades out when the close icon is tapped. A single fade animation is built in
 * initView and reused for every close tap. Its end callback hides the bar and notifies the
 * optional listener, so setOnActionListener can be called at any time before a fade finishes.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.pf.R;

public class YMAlertBar extends FrameLayout {

    private Context context;
    private TextView messageText;
    private ImageView closeButton;
    private View rootView;
    private OnActionListener actionListener;

    public YMAlertBar(Context context) {
        super(context);
    }

    public YMAlertBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Passing this as the root attaches the inflated children to the bar, which is why
        // findViewById on the bar finds the text and close views.
        rootView = LayoutInflater.from(context).inflate(R.layout.ym_alert_bar_layout, this);
        messageText = (TextView) findViewById(R.id.ym_alert_bar_txt);
        closeButton = (ImageView) findViewById(R.id.ym_alert_bar_close);
        this.setBackgroundColor(0xfffff2bb);
        messageText.setTextColor(0xff824f22);
        final AlphaAnimation animation = getAlphaAnimation();
        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                    startAnimation(animation);
            }
        });
    }

    private AlphaAnimation getAlphaAnimation() {
        // The fade goes from full opacity to 0.1, not to zero. setFillAfter keeps that faded look
        // until the end callback sets the bar to GONE.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.1f);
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
                // GONE takes the bar out of layout so siblings reclaim its space. The listener is
                // optional and runs only once the fade has ended.
                setVisibility(View.GONE);
                if (actionListener != null) {
                    actionListener.onDismissed();
                }
            }
        });
        return alphaAnimation;
    }

    public void setOnActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callback for hosts that need to react after the bar has faded and been hidden.
     */
    public interface OnActionListener {
        void onDismissed();
    }
}
