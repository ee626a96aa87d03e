/*
 * AppBarLayout subclass; both constructors route through init, whose body is empty, so it behaves
 * like a plain AppBarLayout.
 */
package cn.galvizo.level2.patterneredgedtool.views;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class PatternerAppBarLayout extends AppBarLayout {

    public PatternerAppBarLayout(Context context) {
        this(context, null);
    }

    public PatternerAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
    }

}
