/*
 * Shows queued alert dialogs one at a time on whichever activity AppStack reports as current.
 * addDialog pushes a DialogItem and schedules show. After 200 ms, show builds a YMAlertDialog from
 * the newest item if none is showing, or retries while no live activity exists. Dismissing the
 * dialog removes its item and schedules the next one, so the stack is drained newest first. All of
 * this state lives in the shared instance, and the show work runs on the Handler's looper.
 */
package cn.galvizo.widget;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.level2.AppStack;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.ListUtils;

import java.util.Stack;

public class YMAlertDialogManager {
    /**
     * Buttons and listeners are matched by index, so listeners needs at least as many entries as
     * btnsText; title and content are turned into strings when shown and must be set before
     * adding.
     */
    public static class DialogItem {
        private CharSequence title;
        private CharSequence content;
        private CharSequence[] btnsText;
        private View.OnClickListener[] listeners;


        public CharSequence getTitle() {
            return title;
        }

        public DialogItem setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public CharSequence getContent() {
            return content;
        }

        public DialogItem setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public CharSequence[] getBtnsText() {
            return btnsText;
        }

        public DialogItem setBtnsText(CharSequence[] btnsText) {
            // Rejects arrays that ListUtils.isEmpty reports as empty and any with more than three
            // labels, the most the dialog lays out.
            if (ListUtils.isEmpty(btnsText) || btnsText.length > 3)
                throw new IllegalArgumentException("btnsText is invalid");
            this.btnsText = btnsText;
            return this;
        }

        public View.OnClickListener[] getListeners() {
            return listeners;
        }

        public DialogItem setListeners(View.OnClickListener[] listeners) {
            if (ListUtils.isEmpty(listeners) || listeners.length > 3)
                throw new IllegalArgumentException("listeners is invalid");
            this.listeners = listeners;
            return this;
        }
    }

    private YMAlertDialog curDialog;
    private Stack<DialogItem> dialogs = new Stack<>();
    /**
     * Created with no looper argument, so it posts to the looper of the thread that first
     * initialises the class.
     */
    private Handler handler = new Handler();


    public static YMAlertDialogManager instance = new YMAlertDialogManager();

    public void addDialog(DialogItem item) {
        dialogs.push(item);
        show();

    }

    private void show() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseAty aty = AppStack.getInstance().getCurrentActivity();

                // While a dialog is up the task does nothing; that dialog's dismiss listener
                // starts the next one.
                if (curDialog == null) {
                    if (aty != null && !aty.isFinishing()) {
                        // peek rather than pop keeps the item on the stack until dismissal, so an
                        // item added meanwhile is shown only after the current one closes.
                        final DialogItem item = dialogs.peek();
                        curDialog = new YMAlertDialog(aty);
                        curDialog.setTitleText(item.title.toString()).setContentString(item.content.toString());
                        // Three labels map to negative, third and positive buttons in that order,
                        // two to negative and positive, and one to a single positive button.
                        switch (item.btnsText.length) {
                            case 3:
                                curDialog.addNegativeButton(item.btnsText[0].toString(), item.listeners[0]);
                                curDialog.addThirdButton(item.btnsText[1].toString(), item.listeners[1]);
                                curDialog.addPositiveButton(item.btnsText[2].toString(), item.listeners[2]);
                                break;
                            case 2:
                                curDialog.addNegativeButton(item.btnsText[0].toString(), item.listeners[0]);
                                curDialog.addPositiveButton(item.btnsText[1].toString(), item.listeners[1]);
                                break;
                            default:
                                curDialog.addPositiveButton(item.btnsText[0].toString(), item.listeners[0]);
                                break;
                        }

                        curDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Remove the item that was shown, even if newer ones were pushed meanwhile
                                dialogs.remove(item);
                                curDialog = null;
                                if (!ListUtils.isEmpty(dialogs)) {
                                    show();
                                }
                            }
                        });
                        curDialog.show();
                    } else {
                        // With no live activity the show is retried every 200 ms until one
                        // appears.
                        show();
                    }
                }
            }
        }, 200);
    }
}
