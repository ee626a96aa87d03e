/*
 * A ConstraintLayout subclass whose one- and two-argument constructors chain into the
 * three-argument one, so setupViews runs once on every construction path, after the superclass has
 * applied any XML attributes.
 */
package cn.galvizo.level2.intelligentxuangu.views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

public class TopAdConstraintLayout extends ConstraintLayout {

    public TopAdConstraintLayout(Context context) {
        // A null attribute set and a 0 default style mean no XML attributes and no default style
        // are applied.
        this(context, null);
    }

    public TopAdConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopAdConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    private void setupViews(Context context) {

    }
}
