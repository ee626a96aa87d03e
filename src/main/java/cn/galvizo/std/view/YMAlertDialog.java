/*
 * Builds a themed modal dialog from an inflated layout, with a title, a text or custom content
 * area and a row of buttons. Callers chain the setters and add-button methods, each of which
 * returns the same dialog, and then call show. Every button comes from createButton, which wraps
 * the caller's listener so that any button click also dismisses the dialog. show sets the window
 * width only after the dialog is displayed.
 */
package cn.galvizo.std.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.yminfo.divice.DeviceUtil;

public final class YMAlertDialog extends Dialog
{
    private Context context;
    private float density;
    private View rootView;
    private TextView titleView;
    private TextView contentView;
    private LinearLayout contentArea;
    private LinearLayout buttonArea;

    /**
     * Chooses the button background in createButton: NEGATIVE gets the negative theme drawable,
     * while POSITIVE and THIRD share the positive one.
     */
    private enum BUTTON_TYPE {
        POSITIVE, NEGATIVE, THIRD
    }

    public YMAlertDialog(Context context) {
        super(context, R.style.YMDialogStyle);

        this.context = context;
        // Scale factor from dp to pixels. Every size below is a dp value times this, e.g. 20dp at
        // density 2.0 gives 40 px.
        density = context.getResources().getDisplayMetrics().density;

        rootView = LayoutInflater.from(context).inflate(R.layout.ym_dialog_layout, null);

        View root= rootView.findViewById(R.id.dialog_root);
        // The background drawable is looked up through ThemeUtils once, here, rather than taken
        // from the layout.
        root.setBackgroundResource(ThemeUtils.getResId(ThemeRes.DialogKeys.background));

        titleView = (TextView) rootView.findViewById(R.id.dialog_remind_title);
        contentView = (TextView) rootView.findViewById(R.id.dialog_remind_content);
        contentArea = (LinearLayout) rootView.findViewById(R.id.dialog_remind_content_area);
        buttonArea = (LinearLayout) rootView.findViewById(R.id.dialog_remind_btn_area);

        setContentView(rootView);
        // The back key cancels the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public final YMAlertDialog setTitleText(String title)
    {
        titleView.setText(title);
        return YMAlertDialog.this;
    }

    /**
     * Takes a CharSequence so styled text with spans can be shown; setContentString is the plain
     * String form.
     */
    public final YMAlertDialog setContentText(CharSequence content)
    {
        contentView.setText(content);
        return YMAlertDialog.this;
    }

    public final YMAlertDialog setContentString(String content)
    {
        contentView.setText(content);
        return YMAlertDialog.this;
    }

    /**
     * Buttons are appended left to right in call order. Only the first has no left margin, so the
     * 20dp gap appears only between buttons.
     */
    public final YMAlertDialog addPositiveButton(String buttonText, View.OnClickListener buttonClick)
    {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        if (buttonArea.getChildCount() > 0) {//添加的按钮不是第一个，左边要有间距
            lp.leftMargin = (int) (20 * density);
        }
        TextView button = createButton(buttonText, Color.WHITE, buttonClick, BUTTON_TYPE.POSITIVE);
        buttonArea.addView(button, lp);

        return YMAlertDialog.this;
    }

    public final YMAlertDialog addNegativeButton(String buttonText, View.OnClickListener buttonClick)
    {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        if (buttonArea.getChildCount() > 0) {//添加的按钮不是第一个，左边要有间距
            lp.leftMargin = (int) (20 * density);
        }
        // Uses the same layout as the positive button; only the black text and the negative
        // background differ.
        TextView button = createButton(buttonText, Color.BLACK, buttonClick, BUTTON_TYPE.NEGATIVE);
        buttonArea.addView(button, lp);

        return YMAlertDialog.this;
    }

    public final YMAlertDialog addThirdButton(String buttonText, View.OnClickListener buttonClick) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        if (buttonArea.getChildCount() > 0) {//添加的按钮不是第一个，左边要有间距
            lp.leftMargin = (int) (20 * density);
        }
        // A third button looks exactly like a positive one: white text and the positive
        // background.
        TextView button = createButton(buttonText, Color.WHITE, buttonClick, BUTTON_TYPE.THIRD);
        buttonArea.addView(button, lp);

        return YMAlertDialog.this;
    }

    /**
     * Returns an unattached TextView styled as a button, with 22dp side padding and 7dp top and
     * bottom padding. The caller adds it with its own layout params.
     */
    private TextView createButton(String buttonText, int textColor, final View.OnClickListener buttonClick,
                                  BUTTON_TYPE type)
    {
        TextView button = new TextView(context);
        button.setText(buttonText);
        button.setTextColor(textColor);

        if (BUTTON_TYPE.NEGATIVE == type)
            button.setBackgroundResource(ThemeUtils.getResId(ThemeRes.DialogKeys.negativeButton));
        else
            button.setBackgroundResource(ThemeUtils.getResId(ThemeRes.DialogKeys.positiveButton));

        button.setGravity(Gravity.CENTER);
        int padding_h = (int) (22 * density);
        int padding_v = (int) (7 * density);
        button.setPadding(padding_h, padding_v, padding_h, padding_v);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // A null listener is allowed, and the click then just closes the dialog. The
                // callback runs before dismiss, so it can still read the dialog's views.
                if (buttonClick != null)
                    buttonClick.onClick(v);

                YMAlertDialog.this.dismiss();
            }
        });

        return button;
    }

    public final YMAlertDialog setCustomContent(View child)
    {
        // The area is cleared before the child is added, so repeated calls replace the custom view
        // instead of stacking views. The child must not already have a parent, or addView throws.
        contentArea.removeAllViewsInLayout();
        contentArea.removeAllViews();
        contentArea.addView(child);
        return YMAlertDialog.this;
    }

    @Override
    public final void show()
    {
        super.show();

        // Window attributes are changed after super.show(). The width is the shorter screen side,
        // e.g. 1080 on a 1080x2340 screen, in either orientation.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = Math.min(DeviceUtil.getInstance().getScreenWidth(), DeviceUtil
                .getInstance().getScreenHeight());
        getWindow().setAttributes(layoutParams);
    }
}
