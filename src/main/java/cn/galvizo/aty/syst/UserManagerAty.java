/*
 * Shows the signed-in account's profile screen and routes the actions offered there. initBlock
 * registers with EventBus, binds the views and wires each row to doEvent through a tracked click
 * listener. It then either sends an anonymous user to LoginAty (request 404) or calls finishTask.
 * onResume redraws the name, ID, level, coins, experience bar and avatar from the shared
 * YMUser.instance, which doEvent, the upload callbacks and logout also read and write. The avatar
 * popup leads to an upload through the ImageUploader singleton, or to the gallery picker (request
 * 100, after permission request 111) and then CutHeadImgAty; logout completes when a SyncEvent
 * reaches onEventMainThread.
 */
package cn.galvizo.aty.syst;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.Analytics;
import cn.galvizo.ClickTracker;
import cn.galvizo.HeadImgChangedEvent;
import cn.galvizo.RefreshEvent;
import cn.galvizo.SyncEvent;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.TradeListRecordAty;
import cn.galvizo.data.CAlertInfoCenter;
import cn.galvizo.level2.PrefUtil;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMLoginPackage;
import cn.galvizo.std.view.LoadingDialog;
import cn.galvizo.utils.ActivityCleaner;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.ImageUploader;
import cn.galvizo.utils.LevelBadge;
import cn.galvizo.utils.LoginHelper;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.RoundImageView;
import cn.galvizo.yminfo.user.YMUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description 用户管理页面
 */
 public class UserManagerAty extends BaseAty {
     private TextView accountText;
     private TextView idText;
     private TextView levelText;
     private TextView goldText;
     private TextView levelIconText;
     private TextView goldIconText;
     /**
      * Shows either the uploaded avatar from YMUser.instance.iconUrl or, when that URL is empty,
      * the badge for the user's level.
      */
     ImageView userLevelIcon;
     /**
      * Rebuilt on every avatar tap in doEvent; the popup's row listeners and touch handler read
      * this field to dismiss it, so it must hold the current popup.
      */
     PopupWindow popupWindow;

     /**
      * Created with this activity at setup and released in onDestroy.
      */
     private ActivityCleaner cleaner;

     @Override
     public void initBlock() {
         // Registration lasts until onDestroy unregisters; without it onEventMainThread would
         // never receive the SyncEvent that ends a logout.
         EventBus.getDefault().register(this);
         cleaner = new ActivityCleaner(this);
         setContentView(R.layout.cstock_account_manager);

         // title bar
         CTitleBar title = (CTitleBar) findViewById(R.id.hq_titlebar);
         title.setIcon(0, ThemeUtils.getResId(ThemeRes.DrawableAttrs.titleBackIcon));
         title.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
             @Override
             public final void onTitleButtonClicked(int action) {
                 // Action 0 is the only title action handled and closes the screen; any other
                 // action is ignored.
                 switch (action) {
                     case 0:
                         finish();
                         break;
                     default:
                         break;
                 }
             }
         });

         // applyTheme and updateUserInfo dereference these fields without null checks, so these
         // lookups must be done before either runs.
         userLevelIcon = (ImageView) findViewById(R.id.user_level_icon);
         accountText = (TextView) findViewById(R.id.account_text);
         idText = (TextView) findViewById(R.id.id_text);
         levelText = (TextView) findViewById(R.id.logined_text_level);
         goldText = (TextView) findViewById(R.id.logined_text_gold);
         levelIconText = (TextView) findViewById(R.id.logined_icon_level);
         goldIconText = (TextView) findViewById(R.id.logined_icon_gold);

         //交易记录/经验记录
         {
             View _v = findViewById(R.id.cm_forrecord);
             // Each row is null-checked because findViewById returns null when the inflated layout
             // has no view with that id; a missing row just gets no listener.
             if (_v != null)
                 _v.setOnClickListener(new ClickTracker.TrackedClickListener("MyPrivilegeAty-cm_forrecord") {
                     @Override
                     public final void onClick(View v) {
                         super.onClick(v);
                         doEvent(v);
                     }
                 });
             _v = findViewById(R.id.cm_exprecord);
             if (_v != null)
                 _v.setOnClickListener(new ClickTracker.TrackedClickListener("MyPrivilegeAty-cm_exprecord") {
                     @Override
                     public final void onClick(View v) {
                         super.onClick(v);
                         doEvent(v);
                     }
                 });
         }


         // 绑定
         {
             RelativeLayout _v = (RelativeLayout) findViewById(R.id.System_am_bind);
             if (_v != null)
                 _v.setOnClickListener(new ClickTracker.TrackedClickListener("MyPrivilegeAty-System_am_bind") {
                     @Override
                     public final void onClick(View v) {
                         super.onClick(v);
                         doEvent(v);
                     }
                 });
         }
         // 修改密码
         {
             View _v = findViewById(R.id.System_am_change_pwd);
             if (_v != null)
                 _v.setOnClickListener(new ClickTracker.TrackedClickListener("MyPrivilegeAty-System_am_change_pwd") {
                     @Override
                     public final void onClick(View v) {
                         super.onClick(v);
                         doEvent(v);
                     }
                 });
         }
         // 找回密码
         {
             View _v = findViewById(R.id.System_am_forget_pwd);
             if (_v != null)
                 _v.setOnClickListener(new ClickTracker.TrackedClickListener("MyPrivilegeAty-System_am_forget_pwd") {
                     @Override
                     public final void onClick(View v) {
                         super.onClick(v);
                         doEvent(v);
                     }
                 });
         }
         // 注销账号
         {
             View _v = findViewById(R.id.System_am_logout);
             if (_v != null)
                 _v.setOnClickListener(new ClickTracker.TrackedClickListener("MyPrivilegeAty-System_am_logout") {
                     @Override
                     public final void onClick(View v) {
                         super.onClick(v);
                         doEvent(v);
                     }
                 });
         }
         //设置头像
         {
             View _v = findViewById(R.id.linear_top_bg);
             if (_v != null)
                 _v.setOnClickListener(new ClickTracker.TrackedClickListener("MyPrivilegeAty-linear_top_bg") {
                     @Override
                     public final void onClick(View v) {
                         super.onClick(v);
                         doEvent(v);
                     }
                 });
         }

         // Anonymous users are sent to LoginAty with request code 404, whose result
         // onActivityResult handles; signed-in users instead trigger finishTask with code 160008.
         if (YMUser.instance.isLoginByAnonymous()) {
             startActivityForResult(new Intent(getApplicationContext(), LoginAty.class), 404);
         } else {
             finishTask(160008);
         }
     }

     @Override
     protected void applyTheme() {
         // Colors come from theme attributes through ThemeUtils, so the page, section, divider and
         // text colors follow whichever theme is active when this runs.
         findViewById(R.id.rel_main).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.pageBackground));
         findViewById(R.id.System_am_jf_parent).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.sectionBackground));
         findViewById(R.id.System_am_bind_parent).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.sectionBackground));
         findViewById(R.id.System_am_logout).setBackgroundResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.logoutButtonBackground));

         // Uses fields bound in initBlock, so it depends on those lookups having been made.
         idText.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.idTextColor));
         levelIconText.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.iconTextColor));
         goldIconText.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.iconTextColor));

         ((TextView) findViewById(R.id.my_privilege_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemTextColor));
         ((TextView) findViewById(R.id.forrecord_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemTextColor));
         ((TextView) findViewById(R.id.exprecord_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemTextColor));
         ((TextView) findViewById(R.id.mydata_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemTextColor));
         ((TextView) findViewById(R.id.change_pwd_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemTextColor));
         ((TextView) findViewById(R.id.forget_text)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.itemTextColor));

         findViewById(R.id.line_1).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
         findViewById(R.id.line_11).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
         findViewById(R.id.line_2).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));
         findViewById(R.id.line_3).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeDimenAttrs.dividerColor));

         // The progress bar's drawable is swapped by theme here, while updateUserInfo only sets
         // its progress value.
         Resources res = getResources();
         ((ProgressBar) findViewById(R.id.coins_head_level_ind)).setProgressDrawable(res.getDrawable(ThemeUtils.getResId(ThemeRes.IconIds.levelProgressDrawable)));
     }

     @Override
     protected void onResume() {
         super.onResume();

         // Re-reading the user on every resume means changes made on screens started from here,
         // such as binding or a cropped avatar, show up on return.
         updateUserInfo();
     }

     /**
      * Builds the display name from login type and nickname, then fills the ID, level, coin,
      * experience and avatar views from YMUser.instance; it keeps no state of its own.
      */
     private void updateUserInfo() {
         String displayName = "";
         if (YMUser.instance.isLoginByAnonymous()) {
             displayName = "未登录";
         } else {
             // Type 1 shows the user name unchanged, 2 masks its middle, 4 and 5 show a provider
             // label and hide the password rows; any other type leaves the name empty unless a
             // nickname exists.
             switch (YMUser.instance.loginType) {
                 default:
                     break;
                 case 1:
                     displayName = YMUser.instance.userName;
                     break;
                 case 2:
                     // 用户名中间部分脱敏处理
                     String phoneName = YMUser.instance.userName;
                     displayName = phoneName;
                     // Names of 8 characters or fewer are shown unmasked. For "12345678901": the
                     // slice from index 3 to 8 is "45678", which is replaced by "****", and "123"
                     // + "****" + "8901" gives "123****8901".
                     if (displayName.length() > 8) {
                         String hasShow = displayName.substring(3, 8);
                         // With length above 8 the slice from 3 to 8 always has five characters,
                         // so this test always passes and the stars are always used.
                         if (!hasShow.equals("")) {
                             hasShow = "****";
                         }
                         displayName = phoneName.substring(0, 3) + hasShow + phoneName.substring(7);
                     }
                     break;
                 case 4: // QQ
                     displayName = "QQ";
                     hideSecurityItems();
                     break;
                 case 5: // 新浪微博
                     displayName = "新浪微博";
                     if (!TextUtils.isEmpty(YMUser.instance.nickName)) {
                         displayName = YMUser.instance.nickName;
                     }
                     hideSecurityItems();
                     break;
             }

             // A non-empty nickname overrides whatever the switch chose, for every non-anonymous
             // login type.
             if (!TextUtils.isEmpty(YMUser.instance.nickName)) {
                 displayName = YMUser.instance.nickName;
             }
         }

         accountText.setText(displayName);
         idText.setText("ID: " + YMUser.instance.userId);
         levelText.setText("V" + YMUser.instance.level);
         // Concatenating with an empty string turns the numeric coin count into text.
         goldText.setText(YMUser.instance.coin + "");

         //更新经验等级条
         TextView coins_head_next_level = (TextView) findViewById(R.id.coins_head_next_level);
         // Reaching maxNextEXP marks the top level, so a congratulation replaces the
         // remaining-experience text.
         if (YMUser.instance.nextEXP == YMUser.maxNextEXP) {
             coins_head_next_level.setText("恭喜你已经是超级VIP了");
         } else {
             // With level 3, exp 320 and nextEXP 500, the text reads 距离V4还有180点经验值.
             coins_head_next_level.setText(String.format("距离V%d还有%d点经验值", (YMUser.instance.level + 1), (YMUser.instance.nextEXP - YMUser.instance.exp)));
         }
         ProgressBar _pb = (ProgressBar) findViewById(R.id.coins_head_level_ind);
         // Progress is a percentage of nextEXP, e.g. exp 30 and nextEXP 120 give 30 * 100 / 120 =
         // 25; the check avoids dividing by zero when nextEXP is 0 or less.
         _pb.setProgress(YMUser.instance.nextEXP > 0 ? YMUser.instance.exp * 100 / YMUser.instance.nextEXP : 0);


         // A set avatar URL wins over the level badge; the same choice is repeated in each upload
         // success callback.
         if (!TextUtils.isEmpty(YMUser.instance.iconUrl)) {
             ImageLoader.load(userLevelIcon, YMUser.instance.iconUrl);
         } else {
             LevelBadge.setLevelIcon(userLevelIcon, YMUser.instance.level);
         }
     }

     /**
      * Called for QQ and Sina logins; it hides the forgot and change password rows and the divider
      * between them.
      */
     private void hideSecurityItems() {
         findViewById(R.id.System_am_forget_pwd).setVisibility(View.GONE);
         findViewById(R.id.line_3).setVisibility(View.GONE);
         findViewById(R.id.System_am_change_pwd).setVisibility(View.GONE);
     }

     /**
      * Single dispatcher for every tracked row: it logs an analytics event, then opens the avatar
      * popup, starts a record, bind or password screen, or logs out.
      */
     public void doEvent(View s) {
         if (s == null) return;
         switch (s.getId()) {
             case R.id.linear_top_bg://设置头像
                 Analytics.onEvent("UserManagerAty-setting_avatar", "");
                 // The popup layout is inflated and themed afresh on each tap, so the previous
                 // popup's views are not reused.
                 View view = getLayoutInflater().inflate(R.layout.cstock_mycenter_touxiang, null);
                 view.findViewById(R.id.ll_root).setBackgroundResource(ThemeUtils.getResId(ThemeRes.DrawableAttrs.avatarPopupBackground));
                 ((TextView) view.findViewById(R.id.tv_photo)).setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.avatarPopupTitleColor));
                 RelativeLayout rl_default_root = (RelativeLayout) view.findViewById(R.id.rl_default_root);
                 TextView tv_default_icon = (TextView) view.findViewById(R.id.tv_default_icon);
                 tv_default_icon.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.avatarOptionTextColor));
                 RoundImageView iv_default_icon = (RoundImageView) view.findViewById(R.id.iv_default_icon);
                 // The default option always previews the badge for the current level.
                 LevelBadge.setLevelIcon(iv_default_icon, YMUser.instance.level);
                 RelativeLayout rl_other_root = (RelativeLayout) view.findViewById(R.id.rl_other_root);
                 TextView tv_other_icon = (TextView) view.findViewById(R.id.tv_other_icon);
                 tv_other_icon.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.avatarOptionTextColor));
                 RoundImageView iv_other_icon = (RoundImageView) view.findViewById(R.id.iv_other_icon);
                 RelativeLayout rl_mobile_photo_root = (RelativeLayout) view.findViewById(R.id.rl_mobile_photo_root);
                 TextView tv_mobile_photo_icon = (TextView) view.findViewById(R.id.tv_mobile_photo_icon);
                 tv_mobile_photo_icon.setTextColor(ThemeUtils.getColor(this, ThemeRes.DrawableAttrs.avatarOptionTextColor));
                 // Name and phone logins (types 1 and 2) have no third-party avatar, so that
                 // option is hidden; types 4 and 5 preview the QQ or Sina avatar, and any other
                 // type keeps the option with its layout defaults.
                 if (YMUser.instance.loginType == 2 || YMUser.instance.loginType == 1) {
                     rl_other_root.setVisibility(View.GONE);
                 } else if (YMUser.instance.loginType == 4) {
                     ImageLoader.load(iv_other_icon, YMUser.instance.qqHeadIconUrl);
                     tv_other_icon.setText(R.string.mc_tx_qq_text);
                 } else if (YMUser.instance.loginType == 5) {
                     ImageLoader.load(iv_other_icon, YMUser.instance.sinaHeadIconUrl);
                     tv_other_icon.setText(R.string.mc_tx_sina_text);
                 }
                 /***
                  * 默认头像
                  * */
                 rl_default_root.setOnClickListener(new ClickTracker.TrackedClickListener("UserManagerAty-rl_default_root") {
                     @Override
                     public void onClick(View s) {
                         super.onClick(s);
                         // The callback is set on the shared uploader before calling upload so
                         // this screen gets the result. On success the new URL is stored in
                         // YMUser.instance, the avatar is redrawn, the dialog is closed and
                         // HeadImgChangedEvent is posted.
                         ImageUploader.getInstance().setCallback(new ImageUploader.UploadCallback() {
                             @Override
                             public void onStart() {
                                 showProgress("请稍后");
                             }

                             @Override
                             public void onSuccess(String iconUrl) {
                                 YMUser.instance.iconUrl = iconUrl;
                                 if (!TextUtils.isEmpty(YMUser.instance.iconUrl)) {
                                     ImageLoader.load(userLevelIcon, YMUser.instance.iconUrl);
                                 } else {
                                     LevelBadge.setLevelIcon(userLevelIcon, YMUser.instance.level);
                                 }
                                 dismissProgress();
                                 EventBus.getDefault().post(new HeadImgChangedEvent());
                             }

                             @Override
                             public void onFailure() {
                                 dismissProgress();
                             }
                         });
                         ImageUploader.getInstance().upload("");
                         // The popup closes right away; progress now shows through onStart of the
                         // callback instead.
                         popupWindow.dismiss();
                     }
                 });
                 /***
                  * qq、新浪头像
                  * */
                 rl_other_root.setOnClickListener(new ClickTracker.TrackedClickListener("UserManagerAty-rl_other_root") {
                     @Override
                     public void onClick(View s) {
                         super.onClick(s);
                         // Only login types 4 and 5 upload a provider avatar; for any other type
                         // nothing is uploaded, but the popup is still dismissed below.
                         switch (YMUser.instance.loginType) {
                             case 4:
                                 ImageUploader.getInstance().setCallback(new ImageUploader.UploadCallback() {
                                     @Override
                                     public void onStart() {
                                         showProgress("请稍后");
                                     }

                                     @Override
                                     public void onSuccess(String iconUrl) {
                                         YMUser.instance.iconUrl = iconUrl;
                                         if (!TextUtils.isEmpty(YMUser.instance.iconUrl)) {
                                             ImageLoader.load(userLevelIcon, YMUser.instance.iconUrl);
                                         } else {
                                             LevelBadge.setLevelIcon(userLevelIcon, YMUser.instance.level);
                                         }
                                         dismissProgress();
                                         EventBus.getDefault().post(new HeadImgChangedEvent());
                                     }

                                     @Override
                                     public void onFailure() {
                                         dismissProgress();
                                     }
                                 });
                                 // The QQ avatar URL held in YMUser.instance is the upload source.
                                 ImageUploader.getInstance().upload(YMUser.instance.qqHeadIconUrl);
                                 break;
                             case 5:
                                 ImageUploader.getInstance().setCallback(new ImageUploader.UploadCallback() {
                                     @Override
                                     public void onStart() {
                                         showProgress("请稍后");
                                     }

                                     @Override
                                     public void onSuccess(String iconUrl) {
                                         YMUser.instance.iconUrl = iconUrl;
                                         if (!TextUtils.isEmpty(YMUser.instance.iconUrl)) {
                                             ImageLoader.load(userLevelIcon, YMUser.instance.iconUrl);
                                         } else {
                                             LevelBadge.setLevelIcon(userLevelIcon, YMUser.instance.level);
                                         }
                                         dismissProgress();
                                         EventBus.getDefault().post(new HeadImgChangedEvent());
                                     }

                                     @Override
                                     public void onFailure() {
                                         dismissProgress();
                                     }
                                 });
                                 // The Sina avatar URL held in YMUser.instance is the upload
                                 // source.
                                 ImageUploader.getInstance().upload(YMUser.instance.sinaHeadIconUrl);
                                 break;
                         }
                         popupWindow.dismiss();
                     }
                 });
                 /***
                  * 手机相册
                  * */
                 rl_mobile_photo_root.setOnClickListener(new ClickTracker.TrackedClickListener("UserManagerAty-rl_mobile_photo_root") {
                     @Override
                     public void onClick(View s) {
                         // The popup is dismissed before the permission check, so it is gone
                         // whether the picker opens now or after the permission dialog.
                         popupWindow.dismiss();
                         super.onClick(s);
                         // When WRITE_EXTERNAL_STORAGE is missing, request code 111 is used;
                         // onRequestPermissionsResult opens the picker once it is granted.
                         int hasWriteExtroPermission = ContextCompat.checkSelfPermission(UserManagerAty.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                         boolean granted = (hasWriteExtroPermission == PackageManager.PERMISSION_GRANTED);
                         if (granted) {
                             openImagePicker();
                         } else {
                             ActivityCompat.requestPermissions(UserManagerAty.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
                         }
                     }
                 });
                 // The popup fills the screen and is focusable. The row listeners above read
                 // popupWindow only when clicked, which is after this assignment, so they see this
                 // instance.
                 popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
                 popupWindow.setTouchable(true);
                 // 点击弹窗内容上方的区域时关闭弹窗
                 view.setOnTouchListener(new View.OnTouchListener() {
                     @Override
                     public boolean onTouch(View v, MotionEvent event) {
                         // With the panel's top at 600, a release at y = 200 closes the popup
                         // while one at y = 700 does not. Returning true consumes every touch
                         // reaching this root view, including down and move events.
                         int top = view.findViewById(R.id.ll_root).getTop();
                         int y = (int) event.getY();
                         if (event.getAction() == MotionEvent.ACTION_UP) {
                             if (y < top) {
                                 popupWindow.dismiss();
                             }

                         }
                         return true;
                     }
                 });
                 // The translucent background fills the area above the panel, since the popup
                 // covers the whole screen.
                 popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.helftransparent)));
                 /**设置window的显示位置*/
                 popupWindow.showAtLocation((View) findViewById(R.id.rel_main), Gravity.BOTTOM, 0, 0);

                 break;
             case R.id.cm_forrecord://交易记录
                 Analytics.onEvent("UserManagerAty-forrecord", "");
                 // finishTask runs before the record screen starts, which receives recordType 1 in
                 // its extras.
                 finishTask(161106);
                 Intent intent1 = new Intent(getApplicationContext(), TradeListRecordAty.class);
                 Bundle bundle = new Bundle();
                 bundle.putInt("recordType", 1);
                 intent1.putExtras(bundle);
                 startActivity(intent1);
                 break;
             case R.id.cm_exprecord://经验记录
                 Analytics.onEvent("UserManagerAty-exprecord", "");
                 // The experience record screen is opened directly, with no finishTask call and no
                 // extras.
                 startActivity(new Intent(getApplicationContext(), ExperienceRecordAty.class));
                 break;
             case R.id.System_am_bind://绑定
                 Analytics.onEvent("UserManagerAty-bind", "");
                 finishTask(161101);
                 startActivity(new Intent(getApplicationContext(), UpdateUserInfoAty.class));
                 break;
             case R.id.System_am_change_pwd://修改密码
                 Analytics.onEvent("UserManagerAty-change_pwd", "");
                 finishTask(161104);
                 startActivity(new Intent(getApplicationContext(), ChangePWDAty.class));
                 break;
             case R.id.System_am_forget_pwd://找回密码
                 Analytics.onEvent("UserManagerAty-forget_pwd", "");
                 Bundle fb = new Bundle();
                 // The current user name goes to FindPwdAty under the key "key_value".
                 fb.putString("key_value", YMUser.instance.getUserName());
                 finishTask(161103);
                 Intent e = new Intent(getApplicationContext(), FindPwdAty.class);
                 e.putExtras(fb);
                 startActivity(e);
                 break;
             case R.id.System_am_logout://注销账号
                 Analytics.onEvent("UserManagerAty-logout", "");
                 String userName = "";
                 // QQ and Sina logins (types 4 and 5) store an empty last user name; other types
                 // keep theirs in the shared preferences file.
                 if (YMUser.instance.loginType != 4 && YMUser.instance.loginType != 5) {
                     userName = YMUser.instance.userName;
                 }
                 SharedPreferences _s = getSharedPreferences("EStockPreferences", MODE_PRIVATE);
                 SharedPreferences.Editor editor = _s.edit();
                 editor.putString("lastUserName", userName);
                 // commit writes synchronously, so the name is stored before the user data below
                 // is cleared.
                 editor.commit();

                 // The local state is wiped in this order: the user object, user preferences, then
                 // the alert center, which is cleared and saved so its emptied state is written.
                 YMUser.instance.resetUserInfo();
                 PrefUtil.clearUserData(this.getApplicationContext());
                 CAlertInfoCenter.instance().clear();
                 CAlertInfoCenter.instance().save();

                 // The row stays disabled until onEventMainThread re-enables it on a SyncEvent,
                 // which blocks repeated logout taps while the request runs.
                 s.setEnabled(false);
                 showProgress("退出中...");
                 // The package is built from the just-reset user, and the outcome is expected back
                 // through a SyncEvent.
                 YMLoginPackage pkg = new YMLoginPackage(YMUser.instance);
                 LoginHelper lh = new LoginHelper(this);
                 lh.login(pkg, false);

                 // The flag is cleared as soon as the request starts, before any SyncEvent
                 // arrives.
                 YMUser.instance.logined = false;
                 break;
         }

     }

     /**
      * 加载框
      */
     private LoadingDialog progressDialog = null;

     /**
      * Only creates and shows a dialog when none is held. A second call while one is up keeps the
      * first text, so showProgress("A") then showProgress("B") still shows "A".
      */
     final void showProgress(String info) {
         if (progressDialog == null) {
             progressDialog = new LoadingDialog(this);
             progressDialog.setLoadingText(info);
             progressDialog.show();
         }
     }

     /**
      * Clearing the field lets the next showProgress build a new dialog; calling this with no
      * dialog held does nothing.
      */
     final void dismissProgress() {
         if (progressDialog != null) {
             progressDialog.dismiss();
             progressDialog = null;
         }
     }

     /**
      * Receives every posted object type and acts only on SyncEvent; result 0 re-enables logout,
      * posts RefreshEvent and closes the screen, result 1 re-enables it and shows the event's
      * message, and any other result is ignored.
      */
     @Subscribe
     public void onEventMainThread(Object obj) {
         if (obj instanceof SyncEvent) {
             SyncEvent event = (SyncEvent) obj;
             if (event.result == 0) {
                 findViewById(R.id.System_am_logout).setEnabled(true);
                 dismissProgress();
                 EventBus.getDefault().post(new RefreshEvent());
                 finish();
             } else if (event.result == 1) {
                 findViewById(R.id.System_am_logout).setEnabled(true);
                 dismissProgress();
                 showTip(event.message);
             }
         }
     }

     /**
      * Asks any app handling ACTION_GET_CONTENT for an image; the chosen item returns to
      * onActivityResult under request code 100.
      */
     final void openImagePicker() {
         Intent in = new Intent(Intent.ACTION_GET_CONTENT);
         in.setType("image/*");
         in.putExtra("return-data", true);
         startActivityForResult(in, 100);
     }

     @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
         // A picked image's Uri is passed to CutHeadImgAty under "imgUri"; cancelled picks do
         // nothing.
         if (requestCode == 100) {
             if (resultCode == RESULT_OK) {
                 Uri uri = data.getData();
                 Bundle fb = new Bundle();
                 fb.putParcelable("imgUri", uri);
                 Intent e = new Intent(getApplicationContext(), CutHeadImgAty.class);
                 e.putExtras(fb);
                 startActivity(e);
             }
         } else if (requestCode == 404) { // login screen
             // Only result code 1 from the login screen triggers finishTask(160008), but this
             // screen finishes after any login result.
             if (resultCode == 1) {
                 finishTask(160008);
             }
             finish();
         }
     }

     @Override
     protected void onDestroy() {
         // Unregisters from EventBus and clears the uploader callback, so a late event or upload
         // result no longer reaches this destroyed activity.
         super.onDestroy();
         EventBus.getDefault().unregister(this);
         ImageUploader.getInstance().setCallback(null);
         if (cleaner != null) cleaner.release();
     }

     @Override
     public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
         switch (requestCode) {
             case 111:
                 boolean isGet = false;
                 // An empty grantResults array, which Android returns when the request is
                 // interrupted, counts as denied.
                 isGet = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                 if (isGet) {
                     openImagePicker();
                 } else {
                     Toast.makeText(this, "获取权限失败", Toast.LENGTH_SHORT).show();
                 }
                 break;

             default:
                 break;
         }

     }
 }
