/*
 * The constructor builds a vertical list with one row for each channel the share's `showItem`
 * allows, in a fixed order, then a cancel row. Each channel row holds its channel number, which it
 * passes to `ShareManager` with the share's content when tapped. `show` anchors the popup at the
 * bottom of the parent's window and ignores repeat calls while it is showing.
 */
package cn.galvizo.std.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvizo.ShareContent;
import cn.galvizo.ShareManager;
import cn.galvizo.data.JavaScriptUsingObj;

/**
 * Bottom popup offering the share channels a JSCallShare asks for (its showItem bits: WeChat
 * friend, WeChat moments, Weibo, QQ). A tap hands the share's content to ShareManager with the
 * channel number and closes the popup; the cancel row only closes it.
 */
public class SharePopup extends PopupWindow {

    private final Activity activity;
    private final JavaScriptUsingObj.JSCallShare share;

    /**
     * With a null share every channel row is skipped, leaving only cancel.
     */
    public SharePopup(Activity activity, JavaScriptUsingObj.JSCallShare share) {
        super(activity);
        this.activity = activity;
        this.share = share;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Each label is paired with the channel number handed to `ShareManager.share` on tap; rows
        // appear in this order when allowed.
        addChannel(content, JavaScriptUsingObj.JSCallShare.ITEM_WX_FRIEND, "微信好友", 3);
        addChannel(content, JavaScriptUsingObj.JSCallShare.ITEM_WX_FRIEND_CIRCLE, "微信朋友圈", 4);
        addChannel(content, JavaScriptUsingObj.JSCallShare.ITEM_WEIBO, "新浪微博", 5);
        addChannel(content, JavaScriptUsingObj.JSCallShare.ITEM_QQ, "QQ", 0);
        TextView cancel = makeRow("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel);

        setContentView(content);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, together with the background drawable set below, lets
        // a touch outside close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /** Shows the popup at the bottom of the window that holds parent. */
    public void show(View parent) {
        // Skipped when already showing or without an anchor, so repeated calls do not show it
        // twice.
        if (isShowing() || parent == null) {
            return;
        }
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /** Same as show(View). */
    public void showAt(View parent) {
        show(parent);
    }

    private void addChannel(LinearLayout content, int item, String label, final int channel) {
        // The row is left out when there is no share or its `showItem` does not include this item.
        if (share == null || !share.needThisShare(share.showItem, item)) {
            return;
        }
        TextView row = makeRow(label);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content is read at tap time; if it is null the popup just closes without
                // sharing.
                ShareContent data = share.obj;
                if (data != null) {
                    ShareManager.getInstance().share(activity, channel, data);
                }
                dismiss();
            }
        });
        content.addView(row);
    }

    private TextView makeRow(String label) {
        TextView row = new TextView(activity);
        // 14dp converted to pixels, used on all four sides of each row.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.DKGRAY);
        row.setTextSize(16);
        row.setText(label);
        row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }
}
