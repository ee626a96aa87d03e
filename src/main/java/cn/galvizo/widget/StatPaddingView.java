/*
 * An empty view that, on API 19 and above, takes the height DisplayUtil.statusBarHeightOf returns
 * once it is attached. Below that, it keeps its height from the layout.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.level2.util.DisplayUtil;

public class StatPaddingView extends View {

    public StatPaddingView(Context context) {
        super(context);
    }

    public StatPaddingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatPaddingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getLayoutParams must be non-null here, which holds once a parent has added the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getLayoutParams().height = DisplayUtil.statusBarHeightOf();
    }
}
