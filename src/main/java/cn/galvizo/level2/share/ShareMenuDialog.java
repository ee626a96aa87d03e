/*
 * Shows a bottom-anchored share sheet with three targets and passes the chosen target to
 * ShareManager. show() builds a new Dialog and inflates its layout through data binding. It binds
 * in a ShareGridPanel whose click callback turns the grid position into a share type. The callback
 * then fills a ShareContent with either a composed screenshot thumbnail or the app icon, shares it
 * and dismisses the dialog. BitmapLoader.release() is wired to the dialog's dismiss listener, so
 * captured bitmap state is released however the dialog closes.
 */
package cn.galvizo.level2.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.share.ShareContent;
import app.share.ShareManager;

import cn.galvizo.level2.databinding.RecyclerListBinding;
import cn.galvizo.level2.share.panel.ShareGridPanel;
import cn.galvizo.level2.util.DeviceInfo;
import cn.galvizo.pf.R;
import share.BitmapLoader;

public class ShareMenuDialog {

    private final Activity activity;
    private Dialog dialog;

    public ShareMenuDialog(Activity activity) {
        this.activity = activity;
    }
    protected Handler handler = new Handler();

    /**
     * Each call creates its own Dialog held in a local variable. useWatermark decides whether the
     * shared content carries a composed screenshot thumbnail or only the static icon image.
     */
    public void show(final boolean useWatermark) {
        final Activity hostActivity = activity;
        final Dialog dialog = new Dialog(hostActivity, R.style.CStockTheme_ShareMenu);

        RecyclerListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(hostActivity), R.layout.share_menus_popwin, null, false);

        ShareGridPanel shareGridPanel = new ShareGridPanel(new ShareGridPanel.ItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                // The -2 start value never reaches share() from this callback, because every
                // position that shares assigns a type and the default branch returns first.
                int type = -2;
                switch (position) {
                    case 0:
                        // Positions 0 and 1 both need the WeChat helper to report installed;
                        // otherwise a toast is shown and the dialog closes without sharing.
                        if (!ShareManager.getInstance().getWeChatHelper().isInstalled()) {
                            Toast.makeText(hostActivity, "", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            return;
                        }
                        type = 3;
                        break;
                    case 1:
                        if (!ShareManager.getInstance().getWeChatHelper().isInstalled()) {
                            Toast.makeText(hostActivity, "", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            return;
                        }
                        type = 4;
                        break;
                    case 2:
                        type = 5;
                        break;
                    default:
                        return;
                }
                ShareContent shareContent = new ShareContent();
                if (useWatermark) {
                    // If BitmapLoader already holds a capture, it is composed directly with the
                    // device summary; otherwise the activity is captured first and that bitmap is
                    // composed. The result goes into the thumbnail, not the image field.
                    Bitmap bitmap = BitmapLoader.isCaptured() ? BitmapLoader.composeCaptured(hostActivity, DeviceInfo.getSummary(), "") : BitmapLoader.compose(hostActivity, BitmapLoader.capture(hostActivity), DeviceInfo.getSummary(), "");
                    shareContent.setThumbnail(bitmap);
                } else {
                    // Without a watermark only the decoded icon is set as the image, and no
                    // thumbnail is set.
                    shareContent.image = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.estock_icon);
                }
                ShareManager.getInstance().share(hostActivity, type, shareContent);
                // Dismissing here also fires the dismiss listener below, which releases
                // BitmapLoader.
                dialog.dismiss();
            }
        });

        binding.textEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Release runs here and again from the dismiss listener triggered by the next
                // line, so this path releases twice.
                BitmapLoader.release();
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                BitmapLoader.release();
            }
        });

        // The panel reaches the layout through the generated binding variable id, which must match
        // the variable declared in share_menus_popwin.
        binding.setVariable(52, shareGridPanel);

        // Zero decor padding with a MATCH_PARENT width lets the sheet span the full screen width,
        // and bottom gravity pins it to the screen's lower edge.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    /**
     * Maps the clicked view id to the same type codes as show(), where 3, 4 and 5 go to the three
     * items; any other id leaves -2. The shared content carries the icon as the image and the icon
     * flattened on white as the thumbnail.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int type = -2;
            switch (v.getId()) {
                case R.id.share_item_wenxin:
                    type = 3;
                    break;
                case R.id.share_item_pengyouquan:
                    type = 4;
                    break;
                case R.id.share_item_weibo:
                    type = 5;
                    break;
            }
            ShareContent shareContent = new ShareContent();
            shareContent.image = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.estock_icon);
            shareContent.setThumbnail(shareContent.flattenOnWhite(shareContent.image));
            ShareManager.getInstance().share(activity, type, shareContent);
            dialog.dismiss();
        }
    };
}
