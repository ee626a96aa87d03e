/*
 * Builds its whole layout in code: a vertical column holding the title, a frame that holds the
 * message text, and a horizontal row of buttons. The setters return the dialog so calls can be
 * chained, and each added button shares the row's width equally with the others.
 */
package com.galvizo.trade.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The trade screens' message dialog: a title, a message (or a view of its own) and one or two
 * buttons; a button runs its listener and closes the dialog.
 */
public class MessageDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout contentLayout;
    private final LinearLayout buttons;

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding is 16 dp converted to pixels; at density 2.0 that is 32 px, cast down to an int.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        // The frame holds the message view until setContentLayout swaps it out; after that,
        // setMessageText still changes the detached text view but nothing new is shown.
        contentLayout = new FrameLayout(context);
        messageView = new TextView(context);
        contentLayout.addView(messageView);
        root.addView(contentLayout);
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons);
        setContentView(root);
    }

    public MessageDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public MessageDialog setMessageText(String message) {
        messageView.setText(message);
        return this;
    }

    /** Shows view in place of the message. */
    public MessageDialog setContentLayout(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        return this;
    }

    public MessageDialog setPositiveButton(String text, View.OnClickListener listener) {
        addButton(text, listener);
        return this;
    }

    /**
     * Positive and negative buttons are built the same way; only the order of the calls decides
     * their order in the row.
     */
    public MessageDialog setNegativeButton(String text, View.OnClickListener listener) {
        addButton(text, listener);
        return this;
    }

    private void addButton(String text, final View.OnClickListener listener) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The dialog closes after the listener runs, and also when the listener is null.
                dismiss();
            }
        });
        // Width 0 with weight 1 splits the row equally: two buttons get half each.
        buttons.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
}
