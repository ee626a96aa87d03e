package cn.galvizo.std.view;

import android.content.Context;

import cn.galvizo.JsCallRequest;

/**
 * The confirmation popup of the live training room's discussion page: the same popup as
 * DiscussDialog, answering a JsCallRequest of the page (confirm runs the page's callback).
 */
public class ShareDialog extends DiscussDialog {

    private JsCallRequest jsRequest;

    public ShareDialog(Context context) {
        super(context);
    }

    /** The page call the dialog currently answers. */
    public void setRequest(JsCallRequest request) {
        this.jsRequest = request;
    }
}
