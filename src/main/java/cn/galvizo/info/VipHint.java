/*
 * A hint bar that starts hidden. It inflates its layout into itself and applies theme colors and
 * icons. Clicks are routed in two ways: a tap on the handler area goes to an optional
 * OnHintClickListener, and a tap on the close button hides the bar. The setters return this so
 * calls can be chained. The shown code never makes the bar visible again, so the caller must do
 * that.
 */
package cn.galvizo.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

/***
 * vip提示控件
 *
 */
public class VipHint extends LinearLayout implements View.OnClickListener {
    /**
     * Notified only for taps on the handler area. The close button never reaches this callback.
     */
    public interface OnHintClickListener {
        /***
         * 提示操作区被点击
         */
        public void onHandlerClicked();
    }

    private TextView hintText = null;
    private View handlerView = null;
    private View closerView = null;

    private OnHintClickListener listener = null;

    public VipHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public VipHint(Context context) {
        // Passes null attributes so both constructors share the same inflateLayout path.
        super(context, null);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, which is why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.cinfo_hint, this);
        hintText = (TextView) findViewById(R.id.info_hint_text);
        handlerView = findViewById(R.id.info_hint_handler);
        handlerView.setOnClickListener(this);
        closerView = findViewById(R.id.info_hint_closer);//关闭按钮
        closerView.setOnClickListener(this);
        // Hidden from construction on; setHintText does not change visibility.
        setVisibility(GONE);

        setBackgroundColor(ThemeUtils.getColor( getContext(), ThemeRes.ColorAttrs.vipHintBackground));
        ((ImageView) findViewById(R.id.iv_warn)).setImageResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.vipHintWarnIcon));
        hintText.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ColorAttrs.vipHintTextColor));
        handlerView.setBackgroundResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.vipHintHandlerBackground));
        ((ImageView) findViewById(R.id.iv_close)).setImageResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.vipHintCloseIcon));
    }

    /***
     * 设置VIP提示文案
     */
    public final VipHint setHintText(CharSequence text) {
        // hintText is assigned during construction, so it is null only if the layout lacks that
        // id.
        if (hintText != null) {
            hintText.setText(text);
        }
        return this;
    }

    /***
     * 设置VIP提示监听
     */
    public final VipHint setOnHintClickListener(OnHintClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the handler and closer views register this class as their listener, so only those
        // two ids arrive here.
        switch (v.getId()) {
            case R.id.info_hint_handler:
                if (listener != null) {
                    listener.onHandlerClicked();
                }
                break;
            case R.id.info_hint_closer:
                // Only hides the bar; the listener is not called for a close.
                setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
