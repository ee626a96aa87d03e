package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Compatibility version for {@link android.widget.Space}
 *
 * @deprecated Use {@link android.support.v4.widget.Space} instead.
 */
@Deprecated
public final class Space extends android.support.v4.widget.Space {
    /**
     * Constructor
     *
     * @param context The Context the view is running in, through which it can access the current theme,
     * resources, etc.
     */
    public Space(Context context) {
        // All three constructors only delegate. The support Space draws nothing and just occupies
        // its measured size, so this class adds no behaviour of its own.
        super(context);
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     * <p/>
     * <p/>
     * The method onFinishInflate() will be called after all children have been
     * added.
     *
     * @param context The Context the view is running in, through which it can access the current theme,
     * resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @see #Space(Context, AttributeSet, int)
     */
    public Space(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style. This
     * constructor of View allows subclasses to use their own base style when
     * they are inflating. For example, a Button class's constructor would call
     * this version of the super class constructor and supply
     * <code>R.attr.buttonStyle</code> for <var>defStyle</var>; this allows the
     * theme's button style to modify all the base view attributes (in
     * particular its background) as well as the Button class's attributes.
     *
     * @param context The Context the view is running in, through which it can access the current theme,
     * resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style will be applied
     * (beyond what is included in the theme). This may either be an
     * attribute resource, whose value will be retrieved from the current
     * theme, or an explicit style resource.
     * @see #Space(Context, AttributeSet)
     */
    public Space(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
