/*
 * Builds the gift box view tree in code and pins it to the given root at the bottom right, 80dp
 * up. The box is a row with the panel placed before a 48dp icon. show keeps the gift that the
 * button's open call reads later, so a tap acts on the last gift shown; a null gift hides the box
 * and makes open do nothing.
 */
package cn.galvizo.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.pojo.HomeActsResp;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.UrlOpener;

/**
 * The gift box of the home page: an icon at the right edge of the page and, beside it, a panel
 * with the gift's title and button. Tapping the icon opens or folds the panel; tapping the button
 * opens the gift's url (type 0 inside the app, 1 in the system browser). The box stays hidden
 * until show gets a gift.
 */
public class GiftBoxView {
    private final Context context;
    private final LinearLayout box;
    private final ImageView icon;
    private final LinearLayout panel;
    private final TextView titleText;
    private final TextView buttonText;
    private HomeActsResp.GiftBoxResult gift;

    public GiftBoxView(ViewGroup root) {
        context = root.getContext();
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setVisibility(View.GONE);

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xeeffffff);
        // dp converts to pixels for the screen density. For example, at density 2.0, dp(8) gives
        // 16 px, and the button's vertical padding pad / 2 gives 8 px.
        int pad = dp(8);
        panel.setPadding(pad, pad, pad, pad);
        titleText = new TextView(context);
        titleText.setTextColor(0xff3d3d3d);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        buttonText = new TextView(context);
        buttonText.setTextColor(Color.WHITE);
        buttonText.setBackgroundColor(0xffe93030);
        buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        buttonText.setPadding(pad, pad / 2, pad, pad / 2);
        panel.addView(titleText);
        panel.addView(buttonText);

        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The panel is added before the icon, so it opens to the icon's left and the icon keeps
        // its place at the edge when the panel is gone.
        box.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        box.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles: a visible panel folds, and a gone one opens.
                setExpanded(panel.getVisibility() != View.VISIBLE);
            }
        });
        buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
        lp.bottomMargin = dp(80);
        root.addView(box, lp);
    }

    /**
     * Shows the gift; the panel starts open when the gift asks to be expanded.
     */
    public void show(HomeActsResp.GiftBoxResult gift) {
        this.gift = gift;
        if (gift == null) {
            box.setVisibility(View.GONE);
            return;
        }
        titleText.setText(gift.title);
        // A null or empty button text falls back to the built-in label.
        buttonText.setText(TextUtils.isEmpty(gift.buttonText) ? "立即领取" : gift.buttonText);
        // With no image url, the icon keeps whatever image it already had, possibly one from an
        // earlier gift.
        if (!TextUtils.isEmpty(gift.imageUrl)) {
            ImageLoader.load(icon, gift.imageUrl);
        }
        // Reset on every show, so a panel the user opened or folded follows the new gift's flag.
        setExpanded(gift.expanded);
        box.setVisibility(View.VISIBLE);
    }

    private void setExpanded(boolean expanded) {
        panel.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    private void open() {
        // With no gift or no url, the tap is ignored and the panel stays as it is.
        if (gift == null || TextUtils.isEmpty(gift.url)) {
            return;
        }
        // Any type other than 1, not only 0, goes through UrlOpener.
        if (gift.type == 1) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(gift.url));
            // NEW_TASK is needed for startActivity when the root's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            UrlOpener.open(context, gift.url);
        }
        // Folds the panel after opening, so coming back to the page shows only the icon.
        setExpanded(false);
    }

    private int dp(int value) {
        // The int cast truncates. For example, dp(48) at density 1.5 gives 72, and dp(8) at
        // density 1.33 gives 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
