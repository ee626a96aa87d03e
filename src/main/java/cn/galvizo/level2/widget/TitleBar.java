/*
 * Implements a title bar that inflates its layout once in the constructors and then lets screens
 * fill its left, center and right areas, fixed icon slots and a progress bar. Icon slots are shown
 * with setIcon or setIconAt, which attach a shared click handler that turns the clicked view id
 * into a slot index (0 to 5) and passes it to the one TitleBarListener set through
 * setOnClickListener. The same index numbers are used in both directions, so setIconAt(2, ...)
 * fills the slot whose clicks report onMenuClick(2). setRightMenus builds the right area from a
 * JSON menu description and reports taps to a separate OnTitleBarActionListener, while
 * addOptionText and setRightView replace that area with a single view.
 */
package cn.galvizo.level2.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.web.listener.OnTitleBarActionListener;
import cn.galvizo.pf.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TitleBar extends FrameLayout {
    /**
     * One right-area menu entry parsed from JSON; only callback has a default, so a missing title,
     * icon or tintColor stays null.
     */
    public class MenuItem {
        public String callback = "";
        public String icon;
        public String tintColor;
        public String title;
    }

    /**
     * Receives slot indices 0 to 5 from the icon click handler: 0 left, 5 second left, 1 title
     * icon, 2, 3 and 4 the three right icons.
     */
    public interface TitleBarListener {
        void onMenuClick(int i);
    }

    /** Other names of TitleBarListener that the screens cast their lambdas to. */
    public interface OnTitleClickListener extends TitleBarListener {
    }

    public interface OnActionListener extends TitleBarListener {
    }

    public interface OnIconClickListener extends TitleBarListener {
    }

    public interface OnActionClickListener extends TitleBarListener {
    }

    public interface OnItemClickListener extends TitleBarListener {
    }

    public interface OnTitleBarClickListener extends TitleBarListener {
    }

    /**
     * Shared by every TitleBar instance, so a click on one bar also suppresses a quick click on
     * another.
     */
    private static long lastClickTime = System.currentTimeMillis();
    protected LayoutInflater inflater;
    private ProgressBar progressBar;
    private View barView;
    private TitleBarListener listener = null;
    private View customTitleView = null;
    private View statusPaddingView;
    private int optionTextColor = Theme.SP36;
    private TextView optionTextView;
    public TextView titleView;
    /**
     * Shared by every icon slot that setIconView makes visible; it does nothing until a
     * TitleBarListener has been set.
     */
    OnClickListener iconClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TitleBar.this.listener != null) {
                long nowTime = System.currentTimeMillis();
                // Ignore clicks that follow the previous one within 200 ms
                if (nowTime - TitleBar.lastClickTime <= 200) {
                    // The time is updated even for an ignored click, so taps at 0, 150 and 300 ms
                    // are all dropped after the first, since each follows the last by only 150 ms.
                    TitleBar.lastClickTime = nowTime;
                    return;
                }
                TitleBar.lastClickTime = nowTime;
                // Both the title icon and the title text map to index 1, so a listener cannot tell
                // them apart.
                switch (v.getId()) {
                    case R.id.widget_title_bar_icn_l:
                        TitleBar.this.listener.onMenuClick(0);
                        return;
                    case R.id.widget_title_bar_icn_l2:
                        TitleBar.this.listener.onMenuClick(5);
                        return;
                    case R.id.widget_title_bar_icn_r1:
                        TitleBar.this.listener.onMenuClick(2);
                        return;
                    case R.id.widget_title_bar_icn_r2:
                        TitleBar.this.listener.onMenuClick(3);
                        return;
                    case R.id.widget_title_bar_icn_r3:
                        TitleBar.this.listener.onMenuClick(4);
                        return;
                    case R.id.widget_title_bar_title_icn:
                        TitleBar.this.listener.onMenuClick(1);
                        return;
                    case R.id.widget_title_bar_title_txt:
                        TitleBar.this.listener.onMenuClick(1);
                        return;
                    default:
                        return;
                }
            }
        }
    };

    public TitleBar(Context context) {
        super(context);
        initView(null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    @TargetApi(11)
    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    /**
     * Finds the status padding view, the bar, the title text and the progress bar once; later
     * setters use these fields and assume the layout contains those ids.
     */
    @TargetApi(11)
    private void initView(AttributeSet attrs) {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DataBindingUtil.inflate(inflater, R.layout.app_widget_title_bar, this, true);
        statusPaddingView = findViewById(R.id.vTranslucentStatusPadding);
        barView = findViewById(R.id.widget_title_bar);
        titleView = (TextView) findViewById(R.id.widget_title_bar_title_txt);
        progressBar = (ProgressBar) findViewById(R.id.widget_title_bar_progress_bar);
    }

    /**
     * Expects an object such as
     * {"menuItems":[{"title":"Share","tintColor":"#333333","callback":"share"}]}; null, empty data
     * or a missing "menuItems" key give an empty list.
     */
    private ArrayList<MenuItem> parseMenuItems(String data) {
        ArrayList<MenuItem> list = new ArrayList<>();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                // Items are added one by one, so a JSONException part-way through keeps the items
                // parsed before it and drops the rest.
                if (json.has("menuItems")) {
                    JSONArray menuItems = json.getJSONArray("menuItems");
                    for (int index = 0; index < menuItems.length(); index++) {
                        MenuItem item = new MenuItem();
                        JSONObject menu = menuItems.getJSONObject(index);
                        if (menu.has("title")) {
                            item.title = menu.getString("title");
                        }
                        if (menu.has("tintColor")) {
                            item.tintColor = menu.getString("tintColor");
                        }
                        if (menu.has("icon")) {
                            item.icon = menu.getString("icon");
                        }
                        if (menu.has("callback")) {
                            item.callback = menu.getString("callback");
                        }
                        list.add(item);
                    }
                }
            } catch (JSONException e) {
                // A parse error is only logged; the caller still gets a list, possibly empty.
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * A resId of -1 hides the slot and removes its click handler, so a hidden slot never reports
     * clicks; an id missing from the layout is ignored.
     */
    private void setIconView(int resId, int id, int padding) {
        ImageView iconView = (ImageView) findViewById(id);
        if (iconView != null) {
            if (resId == -1) {
                iconView.setVisibility(View.GONE);
                iconView.setOnClickListener(null);
                iconView.setBackground(new ColorDrawable(Color.TRANSPARENT));
                return;
            }
            // Resolves the theme's selectableItemBackground attribute to a drawable resource so
            // the icon shows the standard touch feedback.
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            iconView.setBackgroundResource(typedValue.resourceId);
            iconView.setImageResource(resId);
            iconView.setVisibility(View.VISIBLE);
            iconView.setOnClickListener(this.iconClickListener);
            // A negative padding, as setIcon always passes, keeps whatever padding the view
            // already has.
            if (padding >= 0) {
                iconView.setPadding(padding, padding, padding, padding);
            }
        }
    }

    /**
     * Each parsed item becomes a view in the right area: an item without a title becomes a
     * 45-pixel-dimension icon, any other item becomes a text button, and a tap passes the view and
     * its item to listener.onAction.
     */
    public void setRightMenus(String menuData, final OnTitleBarActionListener listener) {
        int iconSize = Theme.getDimm(R.dimen.px45);
        final ArrayList<MenuItem> list = parseMenuItems(menuData);
        // A lone font switch item leaves the right area unchanged
        if (!ArrayUtils.isEmptyList(list) && list.size() == 1 && "web_font_switch".equals(((MenuItem) list.get(0)).icon)) {
            return;
        }
        // Clearing first means any earlier content, including an option text or a right view, is
        // replaced; an empty or unparsable menu leaves the area empty.
        LinearLayout rightArea = (LinearLayout) findViewById(R.id.widget_title_bar_right_area);
        rightArea.removeAllViews();
        for (final MenuItem item : list) {
            View view;
            // A title takes priority: an item with both title and icon is shown as text only.
            if (TextUtils.isEmpty(item.title)) {
                ImageView imageView = new ImageView(getContext());
                view = imageView;
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                imgParams.gravity = Gravity.CENTER_VERTICAL;
                imgParams.rightMargin = Theme.getDimm(R.dimen.px20);
                imageView.setLayoutParams(imgParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                // Only icons starting with "http" are loaded; any other icon value leaves the
                // ImageView empty but still clickable.
                if (item.icon.startsWith("http")) {
                    Glide.with(getContext()).load(item.icon).into(imageView);
                }

            } else {
                TextView textView = new TextView(getContext());
                view = textView;
                int padding = Theme.getDimm(R.dimen.px10);
                int paddingh = Theme.getDimm(R.dimen.px8);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(0, 0, padding, 0);
                textView.setLayoutParams(linearParams);
                // tintColor must be a string that Color.parseColor accepts, such as "#RRGGBB", for
                // a titled item.
                textView.setTextColor(Color.parseColor(item.tintColor));
                textView.setText(item.title);
                // The unit is pixels, so the dimension is used as raw pixels.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.getDimm(R.dimen.px30));

                textView.setPadding(padding, paddingh, padding, paddingh);
            }

            // The item is captured per view, so each button reports its own MenuItem.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAction(v, item);
                }
            });
            rightArea.addView(view);
        }
    }

    /**
     * Remembers the created view as optionTextView, so setOptionTextColor later recolors only the
     * most recently created option view.
     */
    public TextView createOptionView(String txt, int bgResourceId, OnClickListener listener) {
        this.optionTextView = new TextView(getContext());
        this.optionTextView.setText(txt);
        this.optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.getDimm(R.dimen.px30));
        // A bgResourceId of 0 means no background was given, so the theme's touch-feedback
        // background is used instead.
        if (bgResourceId != 0) {
            this.optionTextView.setBackgroundResource(bgResourceId);
        } else {
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            this.optionTextView.setBackgroundResource(typedValue.resourceId);
        }
        // Uses the current optionTextColor, so a color set before creation is applied to the new
        // view.
        this.optionTextView.setTextColor(this.optionTextColor);
        int p5 = getResources().getDimensionPixelSize(R.dimen.d5);
        int p4 = getResources().getDimensionPixelSize(R.dimen.d4);

        this.optionTextView.setPadding(p5, p4, p5, p4);
        this.optionTextView.setGravity(Gravity.CENTER);
        this.optionTextView.setOnClickListener(listener);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.CENTER;
        linearParams.setMargins(0, 0, p5, 0);
        this.optionTextView.setLayoutParams(linearParams);
        return this.optionTextView;
    }

    /**
     * Removes every child of the center area, including the default title text, before adding the
     * given view.
     */
    public void setCenterView(View view) {
        ((FrameLayout) findViewById(R.id.widget_title_bar_center_area)).removeAllViews();
        ((FrameLayout) findViewById(R.id.widget_title_bar_center_area)).addView(view);
    }

    public void setLeftView(View view) {
        ((LinearLayout) findViewById(R.id.widget_title_bar_left_area)).removeAllViews();
        ((LinearLayout) findViewById(R.id.widget_title_bar_left_area)).addView(view);
    }

    public ProgressBar getProgressBar() {
        return this.progressBar;
    }

    /**
     * Replaces all right-area content with the one view; addOptionText goes through here too.
     */
    public void setRightView(View view) {
        ((LinearLayout) findViewById(R.id.widget_title_bar_right_area)).removeAllViews();
        ((LinearLayout) findViewById(R.id.widget_title_bar_right_area)).addView(view);
    }

    public void clearRightArea() {
        ((LinearLayout) findViewById(R.id.widget_title_bar_right_area)).removeAllViews();
    }

    /**
     * Shorthand for setIconAt with a padding of -1, which keeps the slot's existing padding.
     */
    public void setIcon(int iconType, int resId) {
        setIconAt(iconType, resId, -1);
    }

    /**
     * Maps an index to its slot view, matching the indices the click handler reports; indices
     * outside 0 to 5 are ignored.
     */
    public void setIconAt(int iconType, int resId, int padding) {
        switch (iconType) {
            case 0:
                setIconView(resId, R.id.widget_title_bar_icn_l, padding);
                return;
            case 1:
                setIconView(resId, R.id.widget_title_bar_title_icn, padding);
                return;
            case 2:
                setIconView(resId, R.id.widget_title_bar_icn_r1, padding);
                return;
            case 3:
                setIconView(resId, R.id.widget_title_bar_icn_r2, padding);
                return;
            case 4:
                setIconView(resId, R.id.widget_title_bar_icn_r3, padding);
                return;
            case 5:
                setIconView(resId, R.id.widget_title_bar_icn_l2, padding);
                return;
            default:
                return;
        }
    }

    /**
     * The id must belong to a RedDotImageView inside this bar, or the cast fails.
     */
    public void setRedDot2(int id, boolean show) {
        ((RedDotImageView) findViewById(id)).setRedDot(show);
    }

    /**
     * Children added to the bar itself without layout params are sized to their content and
     * centered vertically.
     */
    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        FrameLayout.LayoutParams result = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        result.gravity = Gravity.CENTER_VERTICAL;
        return result;
    }

    /**
     * The new option view replaces everything in the right area.
     */
    public void addOptionText(String txt, int bgResid, OnClickListener listener) {
        setRightView(createOptionView(txt, bgResid, listener));
    }

    /**
     * Keeps at most one custom title view: a new one replaces the previous one and hides the title
     * text, and null removes it and shows the title text again.
     */
    public void setCustomTitleView(View customView) {
        FrameLayout centerArea = (FrameLayout) findViewById(R.id.widget_title_bar_center_area);
        if (customView != null) {
            centerArea.findViewById(R.id.widget_title_bar_title_txt).setVisibility(View.GONE);
            if (this.customTitleView != null) {
                centerArea.removeView(this.customTitleView);
                this.customTitleView = null;
            }
            centerArea.addView(customView);
            this.customTitleView = customView;
            return;
        }
        // Passing null is the way to return to the plain text title.
        centerArea.findViewById(R.id.widget_title_bar_title_txt).setVisibility(View.VISIBLE);
        if (this.customTitleView != null) {
            centerArea.removeView(this.customTitleView);
            this.customTitleView = null;
        }
    }

    /**
     * An overload taking a TitleBarListener, not View.OnClickListener; it sets the target for icon
     * slot clicks, and null stops dispatch.
     */
    public void setOnClickListener(TitleBarListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    /**
     * Stores the color for later option views and also recolors the current one if it exists.
     */
    public void setOptionTextColor(int color) {
        this.optionTextColor = color;
        if (this.optionTextView != null) {
            this.optionTextView.setTextColor(color);
        }
    }

    public void setTextColor(int color) {
        this.titleView.setTextColor(color);
    }

    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    public void setTitleBarBackground(int color) {
        this.barView.setBackgroundColor(color);
    }

    /**
     * Sets the padding view's height to the status bar height, or 0, so the bar content sits below
     * a translucent status bar; on versions before KitKat the call does nothing.
     */
    public void setTranslucentStatusEnable(boolean enable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.statusPaddingView.getLayoutParams().height = enable ? DisplayUtil.statusBarHeightOf() : 0;
            this.statusPaddingView.requestLayout();
        }
    }
}
