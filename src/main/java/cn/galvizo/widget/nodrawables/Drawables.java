package cn.galvizo.widget.nodrawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Builds a view's background from binding attributes instead of drawable XML. The generated bindings
 * pass the attributes positionally: after the view come blocks of 35 values, the first for the
 * normal state and the following ones for the states checkable, checked, enabled, focused, pressed
 * and selected; a few trailing values follow the blocks and are not used here. Within a block:
 * <pre>
 *  0 shape (int: 0 rectangle, 1 oval, 2 line, 3 ring)     1 solid colour (Integer, null = none)
 *  2 stroke colour (int)   3 stroke width px (float)      4 stroke width dp (int)
 *  5 dash width dp         6 dash gap dp                  7 corner radius dp   8 corner radius px
 *  9..12 corner radii dp (top-left, bottom-left, top-right, bottom-right)  13..16 the same in px
 * 17..19 gradient start, centre, end colours (Integer)    20 gradient orientation  21 gradient type
 * 22, 23 gradient centre x, y (Float)  24 gradient radius dp   25, 26 width, height dp (Float)
 * </pre>
 * A block with no colour at all adds nothing; when only the normal block is set the view gets a plain
 * GradientDrawable, otherwise a state list whose normal entry is the zero state.
 */
public final class Drawables {
    private static final int BLOCK = 35;
    private static final int[] STATES = {android.R.attr.state_checkable, android.R.attr.state_checked,
            android.R.attr.state_enabled, android.R.attr.state_focused, android.R.attr.state_pressed,
            android.R.attr.state_selected};

    private Drawables() {
    }

    public static void setViewBackground(View view, Object... args) {
        apply(view, args, false);
    }

    public static void setBackground(View view, Object... args) {
        apply(view, args, false);
    }

    public static void applyBackground(View view, Object... args) {
        apply(view, args, false);
    }

    public static void setShape(View view, Object... args) {
        apply(view, args, false);
    }

    public static void setDrawables(View view, Object... args) {
        apply(view, args, false);
    }

    public static void setViewDrawables(View view, Object... args) {
        apply(view, args, false);
    }

    /** Like setViewBackground, but an ImageView gets the drawable as its image. */
    public static void setDrawable(View view, Object... args) {
        apply(view, args, true);
    }

    private static void apply(View view, Object[] args, boolean asImage) {
        if (view == null || args == null) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        int blocks = Math.min(1 + STATES.length, args.length / BLOCK);
        Drawable normal = blocks > 0 ? build(args, 0, density) : null;
        ZeroStateDrawable states = null;
        for (int b = 1; b < blocks; b++) {
            Drawable d = build(args, b * BLOCK, density);
            if (d != null) {
                if (states == null) {
                    states = new ZeroStateDrawable();
                }
                states.addState(new int[]{STATES[b - 1]}, d);
            }
        }
        Drawable result = normal;
        if (states != null) {
            if (normal != null) {
                states.addState(new int[]{0}, normal);
            }
            result = states;
        }
        if (asImage && view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(result);
        } else {
            view.setBackground(result);
        }
    }

    private static GradientDrawable build(Object[] a, int o, float density) {
        Integer solid = color(a, o + 1);
        int stroke = (int) num(a, o + 2);
        Integer start = color(a, o + 17);
        Integer center = color(a, o + 18);
        Integer end = color(a, o + 19);
        if (solid == null && stroke == 0 && start == null && end == null) {
            return null;
        }
        GradientDrawable d = new GradientDrawable();
        d.setShape((int) num(a, o));
        if (start != null || end != null) {
            int s = start != null ? start : 0;
            int e = end != null ? end : s;
            d.setColors(center != null ? new int[]{s, center, e} : new int[]{s, e});
            GradientDrawable.Orientation[] orientations = GradientDrawable.Orientation.values();
            int orientation = (int) num(a, o + 20);
            d.setOrientation(orientations[Math.max(0, Math.min(orientations.length - 1, orientation))]);
            d.setGradientType((int) num(a, o + 21));
            if (a[o + 22] != null || a[o + 23] != null) {
                d.setGradientCenter(a[o + 22] != null ? num(a, o + 22) : 0.5f, a[o + 23] != null ? num(a, o + 23) : 0.5f);
            }
            float radius = num(a, o + 24) * density;
            if (radius > 0) {
                d.setGradientRadius(radius);
            }
        } else if (solid != null) {
            d.setColor(solid);
        }
        float strokeWidth = num(a, o + 4) > 0 ? num(a, o + 4) * density : num(a, o + 3);
        if (stroke != 0 && strokeWidth > 0) {
            d.setStroke(Math.round(strokeWidth), stroke, num(a, o + 5) * density, num(a, o + 6) * density);
        }
        float radius = num(a, o + 8) > 0 ? num(a, o + 8) : num(a, o + 7) * density;
        float lt = corner(a, o + 9, o + 13, density);
        float lb = corner(a, o + 10, o + 14, density);
        float rt = corner(a, o + 11, o + 15, density);
        float rb = corner(a, o + 12, o + 16, density);
        if (lt > 0 || lb > 0 || rt > 0 || rb > 0) {
            d.setCornerRadii(new float[]{lt, lt, rt, rt, rb, rb, lb, lb});
        } else if (radius > 0) {
            d.setCornerRadius(radius);
        }
        if (o + 26 < a.length && (a[o + 25] != null || a[o + 26] != null)) {
            d.setSize(Math.round(num(a, o + 25) * density), Math.round(num(a, o + 26) * density));
        }
        return d;
    }

    private static float corner(Object[] a, int dpIndex, int pxIndex, float density) {
        float px = num(a, pxIndex);
        return px > 0 ? px : num(a, dpIndex) * density;
    }

    private static Integer color(Object[] a, int i) {
        return i < a.length && a[i] instanceof Number ? ((Number) a[i]).intValue() : null;
    }

    private static float num(Object[] a, int i) {
        return i < a.length && a[i] instanceof Number ? ((Number) a[i]).floatValue() : 0f;
    }
}
