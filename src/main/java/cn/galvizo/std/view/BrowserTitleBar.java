/*
 * Title bar for a browser page that inflates a themed layout holding a back icon, title, progress
 * bar, network-error strip and a right-hand menu area. init wires these views and applies theme
 * colors from every constructor. setMenuFromJson later rebuilds the menu area from a JSON string,
 * creating one icon or text view per item. Every click is routed to one OnTitleClickListener: the
 * back icon calls onLeftClick, and each menu view carries its MenuItem as a tag so onClick can
 * pass it to onMenuItemClick.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.divice.DeviceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowserTitleBar extends FrameLayout implements View.OnClickListener {

    private Context context;
    private View contentView;
    private ImageView leftIcon;
    private TextView titleView;
    private LinearLayout rightArea;

    private int horizontalPadding;
    private int iconSize;

    private YMProgressBar progressBar;

    public BrowserTitleBar(Context context) {
        super(context);
        init(context);
    }

    public BrowserTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrowserTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater factory = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children to this FrameLayout and
        // returns this view itself.
        contentView = factory.inflate(R.layout.browser_title_bar_layout, this);

        leftIcon = (ImageView) findViewById(R.id.browser_title_left_iv);
        progressBar = (YMProgressBar) findViewById(R.id.browser_title_progress_bar);
        titleView = (TextView) findViewById(R.id.browser_title_title_tv);
        rightArea = (LinearLayout) findViewById(R.id.browser_title_right_area);

        // The listener field is read at click time, so setOnTitleClickListener may be called after
        // construction.
        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onLeftClick();
                }
            }
        });

        // Sizes are dips scaled by DeviceUtil's density value; at density 2 the text padding is
        // 24px and each icon slot is 90px square.
        horizontalPadding = (int) (DeviceUtil.getInstance().density * 12);
        iconSize = (int) (DeviceUtil.getInstance().density * 45);

        leftIcon.setImageResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.titleBack));
        setBackgroundColor(getResources().getColor(ThemeUtils.getResId(ThemeRes.TitleThemeAttr.titleBackground)));
        titleView.setTextColor(getResources().getColor(ThemeUtils.getResId(ThemeRes.TitleThemeAttr.titleText)));
        contentView.findViewById(R.id.browser_title_bottom_line).setBackgroundColor(
                getResources().getColor(ThemeUtils.getResId(ThemeRes.TitleThemeAttr.bottomLine)));

        View netErrNotifier = findViewById(R.id.widget_title_bar_net_err_notifier);
        netErrNotifier.setBackgroundColor(getResources().getColor(ThemeUtils.getResId(ThemeRes.TitleThemeAttr.netErrBackground)));
        TextView netErrNotifierText = (TextView) netErrNotifier.findViewById(R.id.widget_title_bar_net_err_text);
        netErrNotifierText.setTextColor(getResources().getColor(ThemeUtils.getResId(ThemeRes.TitleThemeAttr.netErrText)));
    }

    public YMProgressBar getProgressBar() {
        return progressBar;
    }

    public final void setMenuFromJson(String json) {
        // Clearing first makes each call replace the menu rather than append to it; a null or
        // empty string leaves the area empty.
        rightArea.removeAllViews();
        ArrayList<MenuItem> menuItems = parseMenuItems(json);
        for (MenuItem item : menuItems) {
            View view = null;
            if (TextUtils.isEmpty(item.title)) { // 没有title，表示icon类型
                ImageView ivIcon = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
                lp.gravity = Gravity.CENTER_VERTICAL;
                ivIcon.setLayoutParams(lp);
                ivIcon.setScaleType(ImageView.ScaleType.CENTER);
                // Icons starting with "http" are fetched through ImageLoader; any other value is
                // looked up as a themed drawable name, e.g. "share" becomes "drawable.share".
                if (item.icon.startsWith("http")) {
                    ImageLoader.load(ivIcon, item.icon);
                } else {
                    int icr = ThemeUtils.getResId("drawable." + item.icon);
                    ivIcon.setImageResource(icr);
                }
                view = ivIcon;
            } else { // 有title，表示文字按钮
                TextView tv = new TextView(context);
                tv.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Text buttons take one fixed color for theme 0 and another for every other theme.
                if (ThemeRes.currentTheme == 0) {
                    tv.setTextColor(0xff4690ef);
                } else {
                    tv.setTextColor(0xff969696);
                }
                tv.setText(item.title);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                view = tv;
            }
            // The tag ties the view to its MenuItem for onClick to read back; this one listener
            // serves every menu view.
            view.setTag(item);
            view.setOnClickListener(this);
            rightArea.addView(view);
        }
    }

    /**
     * Expects an object like {"menuItems":[{"title":..,"icon":..,"callback":..}]} with each field
     * optional. A missing "menuItems" key gives an empty list. On JSONException the stack trace is
     * printed and the items parsed before the failure are still returned.
     */
    private ArrayList<MenuItem> parseMenuItems(String json) {
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.has("menuItems")) {
                    return menuItems;
                }

                JSONArray array = jsonObject.getJSONArray("menuItems");
                JSONObject item = null;
                for (int i = 0; i < array.length(); i++) {
                    // Fields absent from the JSON keep their declared values: title and icon stay
                    // null, and callback stays an empty string.
                    MenuItem mi = new MenuItem();
                    item = array.getJSONObject(i);
                    if (item.has("title")) {
                        mi.title = item.getString("title");
                    }
                    if (item.has("icon")) {
                        mi.icon = item.getString("icon");
                    }
                    if (item.has("callback")) {
                        mi.callback = item.getString("callback");
                    }
                    menuItems.add(mi);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return menuItems;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        titleClickListener = listener;
    }

    private OnTitleClickListener titleClickListener;

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without a MenuItem tag are ignored, and nothing happens until a listener has been
        // set.
        if (tag instanceof MenuItem) {
            MenuItem item = (MenuItem) tag;
            if (titleClickListener != null) {
                titleClickListener.onMenuItemClick(item);
            }
        }
    }

    public interface OnTitleClickListener {
        void onLeftClick();

        void onMenuItemClick(MenuItem menuItem);
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the bar that created it.
     */
    public final class MenuItem {
        public String title;
        public String icon;
        public String callback = "";
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleText(String titl) {
        titleView.setText(titl);
    }

}
