/*
 * Bottom popup offering share targets for one ShareContent; it dismisses itself when a target or
 * cancel is tapped, or when a touch is released above the menu panel. The constructor inflates the
 * menu and sizes the window to full width and content height. It then binds views in initViews
 * before applyColors, which reads the fields initViews assigns. Which targets appear depends on
 * flags checked on the content. Each target logs an analytics event and hands the content to
 * ShareManager; the QQ path first registers a callback that posts a LoginEvent with the outcome,
 * and supplies a cached logo file when the content has no image path.
 */
package cn.galvizo.level2.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.share.ShareContent;
import app.share.ShareManager;

import app.share2.QqShare;

import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import cn.galvizo.utils.EventBus;

import event.LoginEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class SharePopupWindow extends PopupWindow {

    // --- Constants ---
    private static final String TMP_LOGO_FILENAME = "logo_f_temp.png";

    // --- Fields ---
    private Activity activity;
    /**
     * This is the caller's object, so the logo path set by shareToQQ is visible to the caller as
     * well.
     */
    private ShareContent shareData;
    private View menuView;
    private View container;
    private TextView wechatText;
    private TextView friendsCircleText;
    private TextView qqText;
    private TextView sinaText;
    private TextView cancelText;

    // --- Constructor ---
    public SharePopupWindow(Activity context, ShareContent data) {
        super();
        this.shareData = data;
        activity = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        menuView = inflater.inflate(R.layout.cstock_zx_share_menu, null);
        setContentView(menuView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Fully transparent window background, so only the inflated menu is drawn.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Order matters: applyColors dereferences the views that initViews looks up.
        initViews();
        applyColors();
    }

    // --- UI ---
    private void applyColors() {
        container.setBackgroundColor(activity.getResources().getColor(R.color.share_pop_win_bg));
        int shareItemText = activity.getResources().getColor(R.color.share_item_text);
        wechatText.setTextColor(shareItemText);
        friendsCircleText.setTextColor(shareItemText);
        sinaText.setTextColor(shareItemText);
        qqText.setTextColor(shareItemText);
        cancelText.setBackgroundColor(activity.getResources().getColor(R.color.share_pop_win_close_btn_bg));
        cancelText.setTextColor(activity.getResources().getColor(R.color.share_pop_win_close_btn_text));
    }

    private void initViews() {
        container = menuView.findViewById(R.id.ll_container);
        wechatText = (TextView) menuView.findViewById(R.id.tv_share_wx);
        friendsCircleText = (TextView) menuView.findViewById(R.id.tv_share_pyq);
        qqText = (TextView) menuView.findViewById(R.id.tv_share_tecent_QQ);
        sinaText = (TextView) menuView.findViewById(R.id.tv_share_sina);
        cancelText = (TextView) menuView.findViewById(R.id.tv_cancel);

        // 点击 container 外部区域关闭
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above container's top edge dismisses; with top 400, y 120 dismisses
                // and y 600 does not.
                int top = container.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }

                // Returning true consumes every touch event delivered to the menu view.
                return true;
            }
        });

        // 取消按钮
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        wechatText.setOnClickListener(v -> shareToWeChat(v));
        friendsCircleText.setOnClickListener(v -> shareToWeChatFriends(v));
        sinaText.setOnClickListener(v -> shareToSinaWeibo(v));
        qqText.setOnClickListener(v -> shareToQQ(v));

        // Each target shows only when its flag is set on the content; GONE targets take no space.
        wechatText.setVisibility(shareData.hasChannelFlag(1) ? View.VISIBLE : View.GONE);
        friendsCircleText.setVisibility(shareData.hasChannelFlag(2) ? View.VISIBLE : View.GONE);
        sinaText.setVisibility(shareData.hasChannelFlag(4) ? View.VISIBLE : View.GONE);
        qqText.setVisibility(shareData.hasChannelFlag(8) ? View.VISIBLE : View.GONE);
    }

    // ======= Share methods =======

    private void shareToWeChat(View v) {

        UBLogger.logEvent("YMSharePopwin-weChat");
        ShareManager.getInstance().share(activity, 3, shareData);
        // Dismissed as soon as the share is handed off, without waiting for its result.
        dismiss();
    }

    private void shareToWeChatFriends(View v) {

        UBLogger.logEvent("YMSharePopwin-weChatFriends");
        ShareManager.getInstance().share(activity, 4, shareData);
        dismiss();
    }

    private void shareToSinaWeibo(View v) {

        UBLogger.logEvent("YMSharePopwin-sinaWeiBo");
        ShareManager.getInstance().share(activity, 5, shareData);
        dismiss();
    }

    private void shareToQQ(View v) {
        UBLogger.logEvent("YMSharePopwin-tecentQQ");

        QqShare helper = ShareManager.getInstance().getSystemHelper();
        // The listener is set before sharing so this share's outcome reaches it; each outcome
        // posts a LoginEvent of type 5 with status 2 on error, 1 on completion and 0 on cancel,
        // plus the content's target path.
        helper.setListener(new QqShare.ShareCallback() {

            @Override
            public void onError2() {
                Toast.makeText(activity, "您还没有安装QQ，请先安装", Toast.LENGTH_SHORT).show();
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.type = 5;
                loginEvent.status = 2;
                loginEvent.targetPath = shareData.getTargetPath();
                EventBus.instance.post(loginEvent);
            }

            @Override
            public void onComplete2() {
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.type = 5;
                loginEvent.status = 1;
                loginEvent.targetPath = shareData.getTargetPath();
                EventBus.instance.post(loginEvent);
            }

            @Override
            public void onCancel2() {
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.type = 5;
                loginEvent.status = 0;
                loginEvent.targetPath = shareData.getTargetPath();
                EventBus.instance.post(loginEvent);
            }
        });

        // Content without an image gets the cached logo file path before sharing.
        if (TextUtils.isEmpty(shareData.getImagePath())) {
            String tmpLogo = saveLogoToFile();
            shareData.setImagePath(tmpLogo);
        }
        ShareManager.getInstance().share(activity, 0, shareData);
        dismiss();
    }

    private Bitmap loadLogoBitmap() {
        return BitmapFactory.decodeResource(activity.getResources(), R.mipmap.estock_icon);
    }

    private String saveLogoToFile() {
        // A fixed name in the external cache dir means the logo is written once and reused by
        // later shares.
        String path = activity.getExternalCacheDir().getAbsolutePath() + "/" + TMP_LOGO_FILENAME;
        File f = new File(path);
        if (f.exists()) {
            return path;
        }
        Bitmap bitmap = loadLogoBitmap();
        try {
            // If the stream cannot be opened the error is printed and the path is still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally because the bitmap serves only this one write.
            bitmap.recycle();
        }
        return path;
    }

    public void showAtBottom(View parent) {
        // A call while already showing is ignored rather than moving the popup.
        if (isShowing()) {
            return;
        }
        // Placed at the bottom centre of the window holding parent, with no offset.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
