/*
 * Builds and shows a themed modal dialog that is configured by chained setter calls. Every setter
 * writes into one shared DialogParameters object. On the first show, showDialog creates a
 * DialogController, which inflates the themed layout once; each later show or update reuses that
 * controller and rebinds the icon, title bar, content area and buttons from the parameters. The
 * dialog type picks the default button labels and the positive button's built-in action (send an
 * SMS, open the dialer or finish the activity), and an action listener can skip that action by
 * returning true. Info-type dialogs use a WebView frame with text-size controls, which is blanked
 * again on dismiss or cancel.
 */
package cn.galvizo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.AttrIds;
import cn.galvizo.ColorResolver;
import cn.galvizo.ThemeAttrs;
import cn.galvizo.pf.R;

import com.galvizo.data.quote.CGoodsInfo;

/**
 * Fluent wrapper around a single Dialog. Each instance keeps its own parameters and, after the
 * first show, its own controller, so showing the same instance again reuses the same Dialog and
 * views rather than building new ones.
 */
public class CBengbeng {
    
    /**
     * Priority levels that callers pass to show(int).
     */
    public static final int PRIORITY_LOW        = 1;        //引导消息优先级低
    public static final int PRIORITY_NORMAL     = 2;        //引导消息优先级一般
    public static final int PRIORITY_HIGH       = 3;        //引导消息优先级高
    
    /**
     * Priority that show() picks for TYPE_FINISH dialogs; it is package-private, so outside
     * callers cannot pass it directly.
     */
    static final int PRIORITY_MAX               = Integer.MAX_VALUE;
    
    /**
     * Dialog types are stored by setType. They select the default positive label in
     * getDefButtonText, the built-in positive click action, and the fallback negative label.
     * TYPE_INFO switches the content to the WebView frame, and TYPE_QQ hides the negative button.
     */
    public static final int TYPE_NORMAL         = 0;        //一般弹窗
    public static final int TYPE_REGISTER       = 1;        //注册激活
    public static final int TYPE_RECOMMEND      = 2;        //推荐返现
    public static final int TYPE_QQ             = 3;        //加入QQ群
    public static final int TYPE_ORDER          = 4;        //网上交易
    public static final int TYPE_CONSULT        = 5;        //开户服务
    public static final int TYPE_CALL           = 6;        //电话咨询
    public static final int TYPE_FINISH         = 7;        //成功完成
    public static final int TYPE_PASSWORD       = 8;        //忘记密码
    public static final int TYPE_CUSTOM         = 9;        //自定义
    public static final int TYPE_INFO           = 10;        //信息类：标题、日期、正文内容、webview
    public static final int TYPE_TIP            = 11;        //提示类
    public static final int TYPE_ACTIVITES	    = 12;
    
    /**
     * Title styles that configTitleView reads, and only when no custom title view is set. Styles 1
     * and 2 hide the nav views, while styles 3 and 4 show them.
     */
    public static final int TITLE_STYLE_SHOW_ONLY_MAIN_TITLE            = 1;    //仅显示主标题
    public static final int TITLE_STYLE_SUBTITLED                       = 2;    //显示主标题和副标题
    public static final int TITLE_STYLE_CSTOCK                          = 3;    //显示主标题、副标题和nav按钮
    public static final int TITLE_STYLE_CSTOCK_WITHOUT_SUBTITLE         = 4;    //显示主标题和nav按钮，不显示副标题
    
    /**
     * Values passed as `which` to the action listener when a title nav view is clicked. They start
     * at 3 so they do not clash with BUTTON_POSITIVE (1) and BUTTON_NEGATIVE (2).
     */
    public static final int TITLE_NAV_BUTTON_PREVIOUS = 3;          //标题导航之“上一个”按钮
    public static final int TITLE_NAV_BUTTON_NEXT = 4;              //标题导航之“下一个”按钮
    
    /**
     * Values passed as `which` to the action listener when one of the two footer buttons is
     * clicked.
     */
    public static final int BUTTON_POSITIVE = 1;                    // The POSITIVE button identifier; nominal button
    public static final int BUTTON_NEGATIVE = 2;                    // The NEGATIVE button identifier; cancel button
    
    /**
     * Tag put on the inflated info frame. bindInfoContentView checks it so it can reuse the frame
     * instead of inflating a new one, and clearInfoContentViewIfNeed checks it before blanking the
     * WebView.
     */
    private static final String INFO_TAG = "cbengbeng:info-content";
    /**
     * Wraps the goods source text for loadGoodsInfo. bindInfoContentView later rewrites every
     * opening font tag, so the colour here is replaced: "<font color='E0E0E0'>abc</font>" becomes
     * "<font style=font-size:17px;color:#4e4e50>abc</font>".
     */
    private static final String INFO_CONTENT_FORMAT = "<font color='E0E0E0'>%1$s</font>";
    
    /**
     * Static field shared by all instances and overwritten by every constructor from the dimension
     * resource. setType(TYPE_INFO) copies it into mHeight, so it holds the value from the most
     * recently built instance.
     */
    private static int INFO_CONTENT_HEIGHT = LayoutParams.WRAP_CONTENT;
    
    /**
     * Holds every configured value. The controller's listeners capture this same object, so setter
     * calls made after showing are seen by later clicks and updates.
     */
    private DialogParameters mParam = null;
    /**
     * Stays null until the first showDialog. That is why cancel, dismiss, update and isShowing do
     * nothing, or return false, before the first show.
     */
    private DialogController mController = null;
    private Context mContext = null;
    /**
     * Created lazily and cached by the first method that needs to inflate a view.
     */
    private LayoutInflater mLayoutInflater = null;
    /**
     * Single observer slot. A new registration replaces the old one, and it is notified after the
     * dismiss listener.
     */
    private BengbengObserver mObserver = null;
    
    /**
     * A dialogTheme of 0 means the controller falls back to R.style.CBengbengTheme at the first
     * show. When the context is an Activity, it also becomes the activity that a TYPE_FINISH
     * positive click finishes.
     */
    public CBengbeng(Context context, int dialogTheme){
        mContext = context;
        // Overwrites the static INFO_CONTENT_HEIGHT, so setType(TYPE_INFO) on any instance uses
        // the size from this context's resources.
        INFO_CONTENT_HEIGHT = mContext.getResources().getDimensionPixelSize(R.dimen.cbengbeng_info_content_height);
        mParam = new DialogParameters();
        mParam.mDialogStyle = dialogTheme;
        if(mContext instanceof Activity){
            mParam.mActivity = (Activity) mContext;
        }
    }
    
    public CBengbeng(Context context){
        // Delegates with theme 0, which selects the default dialog theme at the first show.
        this(context, 0);
    }
    
    /**
     * Package-private hook for code in this package that needs to know when the dialog goes away.
     * Only one observer is kept.
     */
    void registerObserver(BengbengObserver observer){
        mObserver = observer;
    }
    
    void unregisterObserver(){
        mObserver = null;
    }
    
    /**
     * 不要直接调用，除非确切知道它被调用之后会对你产生什么影响。
     */
    void setContext(Context context){
        // Later text lookups, inflation and resource reads use the new context, but a Dialog that
        // was already built keeps the context it was created with.
        mContext = context;
        // A non-Activity context leaves the previously stored activity in place, so TYPE_FINISH
        // still targets that activity.
        if(mContext instanceof Activity && null != mParam){
            mParam.mActivity = (Activity) mContext;
        }
    }
    
    /**
     * @param id 主标题内容
     */
    public CBengbeng setTitle(int id){
        // The resource is resolved right away with the current context, so a later setContext does
        // not change text that was already set.
        return setTitle(mContext.getText(id));
    }
    
    /**
     * 默认是没有主标题的；
     * 
     * 如果没有设定自定义的{@link CBengbeng#setCustomTitleView(int) 标题视图}，那么主标题的显示受到{@link #setTitleStyle(int) }的影响；
     * 
     * @param title 主标题内容
     */
    public CBengbeng setTitle(CharSequence title){
        // Under the built-in title bar, a null title hides the title view before the title style
        // is applied.
        mParam.mTitle = title;
        return this;
    }
    
    public CharSequence getTitle(){
        return mParam.mTitle;
    }
    
    /**
     * @param id 副标题内容
     */
    public CBengbeng setSubtitle(int id){
        return setSubtitle(mContext.getText(id));
    }
    
    /**
     * 设置副标题，需要配合{@link #setTitleStyle(int) }使用。
     * @param subTitle 副标题内容
     */
    public CBengbeng setSubtitle(CharSequence subTitle){
        mParam.mSubTitle = subTitle;
        return this;
    }
    
    public CharSequence getSubTitle(){
        return mParam.mSubTitle;
    }
    
    /**
     * 参照{@link #TITLE_STYLE_SHOW_ONLY_MAIN_TITLE}、{@link #TITLE_STYLE_SUBTITLED}、{@link #TITLE_STYLE_CSTOCK}
     * {@link #TITLE_STYLE_CSTOCK_WITHOUT_SUBTITLE}
     * 
     * 需要注意的是，如果你设置了{@link #setCustomTitleView(int) 自定义标题视图}，那么本方法设置的标题风格将不会生效。
     * 如果你确实想要使用内置的标题布局，而不是自定义的标题布局，但又想配置自己的主标题和副标题，那么只需要在{@link #setCustomTitleView(int)}中传递一个小于或等于0的layout id、
     * 或者null的View对象
     * @param style 标题风格
     */
    public CBengbeng setTitleStyle(int style){
        // It takes effect at the next update. Note that setType also overwrites this value, so
        // call it after setType.
        mParam.mTitleStyle = style;
        return this;
    }
    
    public int getTitleStyle(){
        return mParam.mTitleStyle;
    }
    
    /**
     * @param id 消息内容
     */
    public CBengbeng setMessage(int id){
        return setMessage(mContext.getText(id));
    }
    
    /**
     * 设置消息内容。
     * @param message 消息内容
     */
    public CBengbeng setMessage(CharSequence message){
        // A non-null message is shown in the built-in message view only when no custom content
        // view is set. A null message hides that view.
        mParam.mMessage = message;
        return this;
    }
    
    public CharSequence getMessage(){
        return mParam.mMessage;
    }
    
    /**
     * @param type 类型
     */
    public CBengbeng setType(int type){
        // setType also resets the title style and content height. TYPE_INFO gets
        // TITLE_STYLE_CSTOCK and INFO_CONTENT_HEIGHT, and every other type gets
        // TITLE_STYLE_SHOW_ONLY_MAIN_TITLE and WRAP_CONTENT. Call setTitleStyle or setHeight
        // afterwards if you need other values.
        mParam.mType = type;
        if(type == TYPE_INFO){
            mParam.mTitleStyle = TITLE_STYLE_CSTOCK;
            mParam.mHeight = INFO_CONTENT_HEIGHT;
        }else{
            mParam.mTitleStyle = TITLE_STYLE_SHOW_ONLY_MAIN_TITLE;
            mParam.mHeight = LayoutParams.WRAP_CONTENT;
        }
        return this;
    }
    
    public int getType(){
        return mParam.mType;
    }
    
    /**
     * @param url 超链接地址
     */
    public CBengbeng setUrl(String url){
        mParam.mUrl = url;
        return this;
    }
    
    public String getUrl(){
        return mParam.mUrl;
    }
    
    /**
     * @param phoneNumber 电话号码
     */
    public CBengbeng setPhoneNumber(String phoneNumber){
        // The built-in positive action uses this number. It is the SMS destination for
        // TYPE_REGISTER and TYPE_PASSWORD, and the number filled into the dialer for TYPE_ORDER,
        // TYPE_CONSULT and TYPE_CALL.
        mParam.mPhoneNumber = phoneNumber;
        return this;
    }
    
    public String getPhoneNumber(){
        return mParam.mPhoneNumber;
    }
    
    public CBengbeng setTextMessage(String textMessage){
        // This is the SMS body sent on a positive click for TYPE_REGISTER and TYPE_PASSWORD. It is
        // sent only when both this text and the phone number are non-empty.
        mParam.mTextMessage = textMessage;
        return this;
    }
    
    public String getTextMessage(){
        return mParam.mTextMessage;
    }
    
    public CBengbeng setIntent(Intent intent){
        mParam.mIntent = intent;
        return this;
    }
    
    public Intent getIntent(){
        return mParam.mIntent;
    }
    
    public CBengbeng setActivity(Activity activity){
        // Overrides the activity taken from the constructor's context. A TYPE_FINISH positive
        // click finishes it, unless the action listener returns true.
        mParam.mActivity = activity;
        return this;
    }
    
    public Activity getActivity(){
        return mParam.mActivity;
    }
    
    /**
     * @param resId drawable资源id
     */
    public CBengbeng setIcon(int resId){
        // The drawable is loaded at once from the current context's resources.
        return setIcon(mContext.getResources().getDrawable(resId));
    }
    
    /**
     * 设置图标。
     * @param icon 图标drawable
     */
    public CBengbeng setIcon(Drawable icon){
        mParam.mIcon = icon;
        return this;
    }
    
    public Drawable getIcon(){
        return mParam.mIcon;
    }
    
    /**
     * <p>
     * 设置自定义标题视图。通常情况下，如果你设置了{@link #setTitleStyle(int) 标题模式}、{@link #setTitle(int) 主标题}、{@link #setSubtitle(int) 副标题}，
     * 那么都将会被忽略。
     * </p>
     * @param layoutResId 自定义标题视图layout资源id
     */
    public CBengbeng setCustomTitleView(int layoutResId){
        // A positive id is inflated with no parent. A zero or negative id clears the custom title,
        // so the built-in title bar and title style apply again.
        if(layoutResId > 0){
            if(null == mLayoutInflater){
                mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            return setCustomTitleView(mLayoutInflater.inflate(layoutResId, null));
        }
        return setCustomTitleView((View)null);
    }
    
    /**
     * <p>
     * 自定义标题视图。
     * </p>
     */
    public CBengbeng setCustomTitleView(View customView){
        // The view is attached at the next update. configTitleView first empties the custom
        // container, so the same view can be bound again on repeated updates.
        mParam.mCustomTitleView = customView;
        return this;
    }
    
    public View getCustomTitleView(){
        return mParam.mCustomTitleView;
    }
    
    public CBengbeng setCustomContentView(int layoutResId){
        // Every call inflates a fresh view with no parent; only the inflater is cached.
        if(null == mLayoutInflater){
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return setCustomContentView(mLayoutInflater.inflate(layoutResId, null));
    }
    
    /**
     * 自定义内容视图。
     * @param view 视图
     */
    public CBengbeng setCustomContentView(View view){
        // A non-null view replaces the built-in message area. For TYPE_INFO, bindInfoContentView
        // swaps in the tagged info frame when this view lacks INFO_TAG, and detaches the old view
        // from its parent.
        mParam.mCustomContentView = view;
        return this;
    }
    
    public View getCustomContentView() {
        return mParam.mCustomContentView;
    }
    
    /**
     * @param text 文本内容
     */
    public CBengbeng setPositiveButtonText(CharSequence text){
        // Non-null text shows the positive button. With null text, the button is shown only when
        // the type has a default label from getDefButtonText.
        mParam.mPositiveButtonText = text;
        return this;
    }
    
    /**
     * @param resId 文本内容的资源id
     */
    public CBengbeng setPositiveButtonText(int resId){
        return setPositiveButtonText(mContext.getText(resId));
    }
    
    /**
     * @param text 文本内容
     */
    public CBengbeng setNegativeButtonText(CharSequence text){
        // Null or empty text falls back to a type-based label: skip for TYPE_PASSWORD, none for
        // TYPE_CUSTOM, close for types with no positive default, and cancel for the rest.
        mParam.mNegativeButtonText = text;
        return this;
    }
    
    /**
     * @param resId 文本内容的资源id
     */
    public CBengbeng setNegativeButtonText(int resId){
        return setNegativeButtonText(mContext.getText(resId));
    }
    
    public CBengbeng setHeight(int height){
        // Applied to the content area's layout height at each update; WRAP_CONTENT and
        // MATCH_PARENT are also accepted. setType overwrites this value.
        mParam.mHeight = height;
        return this;
    }
    
    public int getHeight(){
        return mParam.mHeight;
    }
    
    public CBengbeng setInfo(CInfo info){
        // Read only when the type is TYPE_INFO, by bindInfoContentView at the next update.
        mParam.mInfo = info;
        return this;
    }
    
    public CInfo getInfo(){
        return mParam.mInfo;
    }
    
    /**
     * Maps the goods object onto a CInfo: title to title, code to date, and source wrapped in
     * INFO_CONTENT_FORMAT to content. The goods object itself is kept as the tag so getGoodsInfo
     * can return it.
     */
    public CBengbeng loadGoodsInfo(CGoodsInfo goods){
        CInfo info = null;
        if(null != goods){
            info = new CInfo();
            info.title = goods.title;
            info.date = goods.code;
            info.content = String.format(INFO_CONTENT_FORMAT, goods.source);
            info.tag = goods;
        }
        // A null goods object creates no info, so any previously set info is kept rather than
        // cleared.
        if(null != info){
            mParam.mInfo = info;
        }
        return this;
    }
    
    public CGoodsInfo getGoodsInfo(){
        // Returns the tag only when it is a CGoodsInfo, as set by loadGoodsInfo; info set through
        // setInfo with another tag type yields null.
        return (null != mParam.mInfo && null != mParam.mInfo.tag
                && mParam.mInfo.tag instanceof CGoodsInfo) ? (CGoodsInfo) mParam.mInfo.tag : null;
    }
    
    /**
     * Does nothing before the first show. Otherwise the Dialog's cancel runs the cancel listener
     * and then the dismiss listener.
     */
    public void cancel() {
        if(null != mController){
            mController.cancel();
        }
    }
    
    public void dismiss(){
        if(null != mController){
            mController.dismiss();
        }
    }
    
    public boolean isShowing(){
        // False until a controller exists.
        return null != mController && mController.isShowing();
    }
    
    /**
     * 显示弹出框，如果传递进来的{@link CBengbeng#TYPE_FINISH}，那么优先级会被强制为{@link CBengbeng#PRIORITY_MAX},
     * 否则的话，优先级均为{@link CBengbeng#PRIORITY_NORMAL}.
     */
    public void show(){
        // TYPE_FINISH dialogs get PRIORITY_MAX and all other types PRIORITY_NORMAL before the call
        // is handed to show(int).
        show(mParam.mType == TYPE_FINISH ? PRIORITY_MAX : PRIORITY_NORMAL);
    }
    
    /**
     * @param priority 指定显示的优先级
     */
    public void show(int priority){
        showDialog();
    }
    
    /**
     * While the dialog is visible, this only rebinds views. Otherwise it creates the controller at
     * the first call and then runs init, update and show. init already ends with update, so the
     * views are bound twice before the dialog appears.
     */
    void showDialog(){
        if(isShowing()){
            mController.update(mParam);
        }else{
            if(null == mController){
                // A theme of 0, from the one-argument constructor, selects the library's default
                // dialog theme.
                int dialogStyle = (mParam.mDialogStyle != 0) ? mParam.mDialogStyle : R.style.CBengbengTheme;
                mController = new DialogController(dialogStyle);
            }
            mController.init(mParam).update(mParam).show();
        }
    }
    
    /**
     * 安静地更新弹出框。
     */
    public void update(){
        // Rebinds views from the current parameters without calling show. It also works while the
        // dialog is hidden, and does nothing before the first show.
        if(null != mController){
            mController.update(mParam);
        }
    }
    
    /**
     * The listener runs after the footer button has already dismissed the dialog. For the positive
     * button, returning true skips the type's built-in action.
     */
    public CBengbeng setOnActionListener(OnBengbengActionListener listener){
        mParam.mActionListener = listener;
        return this;
    }
    
    /**
     * Runs whenever the Dialog is dismissed, including after button clicks and after a cancel.
     */
    public CBengbeng setOnDismissListener(OnBengbengDismissListener listener){
        mParam.mDismissListener = listener;
        return this;
    }
    
    /**
     * Runs when the dialog is cancelled by the back key or by cancel(), before the dismiss
     * listener.
     */
    public CBengbeng setOnCancelListener(OnBengbengCancelListener listener){
        mParam.mCancelListener = listener;
        return this;
    }
    
    /**
     * Internal dismiss hook for package code. It is called after the public dismiss listener.
     */
    interface BengbengObserver{
        void onBengbengDismiss(CBengbeng bengbeng);
    }
    
    /**
     * <p>
     * 弹出框点击监听器。
     * </p>
     */
    public static interface OnBengbengActionListener{
        /**
         * <p>
         * 当用户点击不同状态的按钮时被调用。
         * </p>
         * @param bengbeng 弹出框本身
         * @param type 弹出框类型
         * @param which 按钮id，其值将会是{@link #BUTTON_POSITIVE}、{@link #BUTTON_NEGATIVE}、{@link #TITLE_NAV_BUTTON_PREVIOUS}、
         * {@link #TITLE_NAV_BUTTON_NEXT}其中之一
         * @return 如果返回true，那么内置的点击事件处理方法将会被忽略
         */
        boolean onBengbengAction(CBengbeng bengbeng, int type, int which);
    }
    
    /**
     * <p>
     * 弹出框关闭监听器。
     * </p>
     */
    public static interface OnBengbengDismissListener{
        /**
         * <p>
         * 当弹窗消失时触发。
         * </p>
         * @param bengbeng 弹出框本身
         */
        void onBengbengDismiss(CBengbeng bengbeng);
    }
    
    /**
     * <p>
     * 弹出框取消时的回调处理。
     * </p>
     */
    public static interface OnBengbengCancelListener{
        /**
         * <p>
         * 当弹出框被取消时触发。
         * </p>
         * @param bengbeng 弹出框本身
         */
        void onBengbengCancel(CBengbeng bengbeng);
    }
    
    /**
     * Owns the Dialog and the references to its views for one CBengbeng. The constructor inflates
     * and themes the layout once. Each update then rebinds visibility, text and click listeners
     * from the parameters; the listeners are reassigned every time and capture the parameter
     * object.
     */
    private class DialogController{
        
        /**
         * Text sizes ordered from smallest to largest. nextSizeOf and prevSizeOf move one index
         * along this array.
         */
        private WebSettings.TextSize[] TEXT_SIZE = new TextSize[]{
                TextSize.SMALLEST,
                TextSize.SMALLER,
                TextSize.NORMAL,
                TextSize.LARGER,
                TextSize.LARGEST,
            };
        
        private Dialog mDialog = null;
        private ImageView mIconView = null;
        private TextView mTitleView = null;
        private TextView mSubtitleView = null;
        private View mTitleNavPrev = null;
        private View mTitleNavNext = null;
        private TextView mMessageView = null;
        private View mFrame = null;
        private ViewGroup mTitleViewDefContainer = null;
        private ViewGroup mTitleViewCustomContainer = null;
        private ViewGroup mContent = null;
        private ViewGroup mContentViewCustomContainer = null;
        private ViewGroup mContentViewDefContainer = null;
        private ViewGroup mButtonContainer = null;
        private Button mPosButton = null;
        private Button mNegButton = null;
        /**
         * Right margin of the positive button as inflated from the layout.
         * restoreNegButtonLayoutMargin uses it as the negative button's margin when that margin
         * has been zeroed.
         */
        private int mPosButtonLayoutMargin = 0;
        
        /**
         * Every id looked up here must exist in the themed layout, because each result is used
         * without a null check. The nav views must also contain an ImageView tagged "img".
         */
        DialogController(int dialogStyle){
            mDialog = new Dialog(mContext, dialogStyle);
            
            // Attributes are resolved from the style referenced by cbengbengDialogStyle in the
            // current theme. Index 0 supplies the layout resource that is inflated, and the array
            // is recycled once the values are read.
            TypedArray attributes = mContext.obtainStyledAttributes(null, AttrIds.Styleable.CBengbengDialog, R.attr.cbengbengDialogStyle, 0);
            int layoutResId = attributes.getResourceId(0, 0);
            attributes.getLayoutDimension(1, LayoutParams.WRAP_CONTENT);
            attributes.recycle();
            View layout = mDialog.getLayoutInflater().inflate(layoutResId, null);
            mDialog.setContentView(layout);
            
            // The window fills the screen and is centered, so the visible size is set by the
            // inflated frame, whose height update and bindInfoContentView adjust.
            Window w = mDialog.getWindow();
            WindowManager.LayoutParams p = w.getAttributes();
            p.width = WindowManager.LayoutParams.FILL_PARENT;
            p.height = WindowManager.LayoutParams.FILL_PARENT;
            p.gravity = Gravity.CENTER;
            w.setAttributes(p);
            
            mFrame = layout.findViewById(R.id.internal_cbengbeng_frame);
            // Colours and backgrounds are resolved once here, so a theme change after the
            // controller is built does not reach these views.
            mFrame.setBackgroundResource(ColorResolver.getResourceId(ThemeAttrs.Bengbeng.frameBackground));
            
            mIconView = (ImageView) layout.findViewById(R.id.internal_cbengbeng_icon);
            
            mTitleView = (TextView) layout.findViewById(R.id.internal_cbengbeng_title);
            mTitleView.setTextColor(ColorResolver.resolve(mContext, ThemeAttrs.Bengbeng.titleTextColor));
            
            mSubtitleView = (TextView) layout.findViewById(R.id.internal_cbengbeng_subtitle);
            mSubtitleView.setTextColor(ColorResolver.resolve(mContext, ThemeAttrs.Bengbeng.subtitleTextColor));
            
            mTitleNavPrev = layout.findViewById(R.id.internal_cbengbeng_nav_prev);
            ((ImageView)mTitleNavPrev.findViewWithTag("img")).setImageResource(ColorResolver.getResourceId(ThemeAttrs.Bengbeng.navPrevIcon));
            mTitleNavNext = layout.findViewById(R.id.internal_cbengbeng_nav_next);
            ((ImageView)mTitleNavNext.findViewWithTag("img")).setImageResource(ColorResolver.getResourceId(ThemeAttrs.Bengbeng.navNextIcon));
            mTitleViewDefContainer = (ViewGroup) layout.findViewById(R.id.internal_cbengbeng_def_titlebar_container);
            mTitleViewCustomContainer = (ViewGroup) layout.findViewById(R.id.internal_cbengbeng_custom_titlebar_container);
            
            mContent = (ViewGroup) layout.findViewById(R.id.internal_cbengbeng_content);
            mContentViewDefContainer = (ViewGroup) layout.findViewById(R.id.internal_cbengbeng_container);
            mContentViewCustomContainer = (ViewGroup) layout.findViewById(R.id.internal_cbengbeng_custom);
            mMessageView = (TextView) layout.findViewById(R.id.internal_cbengbeng_message);
            mMessageView.setTextColor(ColorResolver.resolve(mContext, ThemeAttrs.Bengbeng.messageTextColor));
            
            mButtonContainer = (ViewGroup) layout.findViewById(R.id.internal_cbengbeng_buttonbar);
            mPosButton = (Button) mButtonContainer.findViewById(R.id.internal_cbengbeng_pos_btn);
            mPosButton.setTextColor(ColorResolver.resolve(mContext, ThemeAttrs.Bengbeng.positiveButtonTextColor));
            mPosButton.setBackgroundResource(ColorResolver.getResourceId(ThemeAttrs.Bengbeng.positiveButtonBackground));
            mNegButton = (Button) mButtonContainer.findViewById(R.id.internal_cbengbeng_neg_btn);
            mNegButton.setTextColor(ColorResolver.resolve(mContext, ThemeAttrs.Bengbeng.negativeButtonTextColor));
            mNegButton.setBackgroundResource(ColorResolver.resolve(mContext, ThemeAttrs.Bengbeng.negativeButtonBackground));
            // The cast requires the positive button's parent to be a LinearLayout.
            LayoutParams posBtnLayoutParams = (LayoutParams) mPosButton.getLayoutParams();
            mPosButtonLayoutMargin = posBtnLayoutParams.rightMargin;
        }
        
        /**
         * The listeners read the parameter fields when they fire, so listeners set after showing
         * are still called. The method returns update(param), which gives showDialog its chained
         * update.
         */
        DialogController init(final DialogParameters param){
            mDialog.setOnDismissListener(new OnDismissListener() {
                
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Blanks the info WebView before the listeners run, so an info page does not
                    // stay loaded after the dialog closes.
                    clearInfoContentViewIfNeed(param);
                    if(null != param.mDismissListener){
                        param.mDismissListener.onBengbengDismiss(CBengbeng.this);
                    }
                    if(null != mObserver){
                        mObserver.onBengbengDismiss(CBengbeng.this);
                    }
                }
            });
            // Lets the back key cancel the dialog, which triggers the cancel listener below.
            mDialog.setCancelable(true);
            mDialog.setOnCancelListener(new OnCancelListener() {
                
                @Override
                public void onCancel(DialogInterface dialog) {
                    clearInfoContentViewIfNeed(param);
                    if(null != param.mCancelListener){
                        param.mCancelListener.onBengbengCancel(CBengbeng.this);
                    }
                }
            });
            
            return update(param);
        }
        
        /**
         * Acts only on TYPE_INFO dialogs whose content view is the tagged info frame. It loads
         * about:blank into that frame's WebView, which replaces the page that was shown.
         */
        private void clearInfoContentViewIfNeed(DialogParameters param){
            if(param.mType == TYPE_INFO && null != param.mCustomContentView
                    && INFO_TAG.equals(param.mCustomContentView.getTag())){
                WebView webview = (WebView) param.mCustomContentView.findViewById(R.id.internal_cbengbeng_info_content);
                if(null != webview){
                    webview.loadUrl("about:blank");
                }
            }
        }
        
        /**
         * Order matters here. bindInfoContentView can replace the custom content view with the
         * info frame, so it must run before setContentView, which attaches whatever view is
         * stored. The button blocks then depend on getDefButtonText for both labels and
         * visibility.
         */
        DialogController update(final DialogParameters param){
            ViewGroup.LayoutParams layout = mContent.getLayoutParams();
            if(null != layout){
                if(param.mType == TYPE_INFO){//设置为信息类弹出框具备更多可见内容区域
                    // Info dialogs take 80% of the screen height. On a display 1920 px tall, the
                    // frame gets (int)(0.8 * 1920) = 1536 px.
                    int maxHeight = (int) (0.8 * mContext.getResources().getDisplayMetrics().heightPixels);
                    ViewGroup.MarginLayoutParams clayout = (android.view.ViewGroup.MarginLayoutParams) mFrame.getLayoutParams();
                    // If the frame has no layout params yet, new LinearLayout params with
                    // match-parent width are created using that height.
                    if(null == clayout){
                        clayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, maxHeight);
                    }else{
                        clayout.height = maxHeight;
                    }
                    mFrame.setLayoutParams(clayout);
                }
                // The content height comes from setHeight or setType: WRAP_CONTENT by default, or
                // INFO_CONTENT_HEIGHT for TYPE_INFO.
                layout.height = mParam.mHeight;
                mContent.setLayoutParams(layout);
            }
            // The icon view is hidden whenever no icon is set.
            if(null != param.mIcon){
                mIconView.setVisibility(View.VISIBLE);
                mIconView.setImageDrawable(param.mIcon);
            }else{
                mIconView.setVisibility(View.GONE);
            }
            configTitleView(param);
            if(param.mType == TYPE_INFO){
                bindInfoContentView(param);
            }else{
                if(param.mType == TYPE_TIP){
                    // 提示类弹出框暂无额外配置
                }
            }
            setContentView(param);
            // The close label applies when the type has no positive default and is not
            // TYPE_CUSTOM. For example, TYPE_NORMAL gets 0 from getDefButtonText, so with no
            // negative text its negative button reads close.
            final int posButtonDefTextId = getDefButtonText(param);
            boolean defLabelIsCloseBtn = ((posButtonDefTextId <= 0)
                    && ((param.mType != TYPE_CUSTOM)));
            // The positive button is shown when there is explicit text or a type default. The
            // negative button is then narrowed to wrap its content and given the standard margin,
            // so the two buttons sit side by side.
            if((null != param.mPositiveButtonText) || (posButtonDefTextId > 0)){
                mPosButton.setVisibility(View.VISIBLE);
                LayoutParams negLayoutParams = (LayoutParams) mNegButton.getLayoutParams();
                negLayoutParams.width = LayoutParams.WRAP_CONTENT;
                negLayoutParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.cbb_def_button_margin);
                mNegButton.setLayoutParams(negLayoutParams);
                // Empty, non-null text falls back to the type's default string resource.
                if(TextUtils.isEmpty(param.mPositiveButtonText)){
                    mPosButton.setText(posButtonDefTextId);
                }else{
                    mPosButton.setText(param.mPositiveButtonText);
                }
                // The dialog is dismissed first, so the dismiss listener runs before the action
                // listener. Built-in handling runs only when no listener is set or the listener
                // returns false. TYPE_RECOMMEND and TYPE_QQ have no built-in positive action.
                mPosButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        boolean actionOk = false;
                        if(null != param.mActionListener){
                            actionOk = param.mActionListener.onBengbengAction(CBengbeng.this, param.mType, BUTTON_POSITIVE);
                        }
                        //默认点击事件处理器
                        if(!actionOk){
                            switch (param.mType) {
                            case TYPE_REGISTER:
                            case TYPE_PASSWORD:
                                // The SMS is sent only when both the number and the body are
                                // non-empty. Otherwise the click just closes the dialog.
                                if (!TextUtils.isEmpty(param.mPhoneNumber)
                                        && !TextUtils.isEmpty(param.mTextMessage)) {
                                    registerBySMS(param.mPhoneNumber, param.mTextMessage);
                                }
                                break;

                            case TYPE_ORDER:
                            case TYPE_CONSULT:
                            case TYPE_CALL:
                                // ACTION_DIAL opens the dialer with the number filled in; it does
                                // not place the call.
                                if(!TextUtils.isEmpty(param.mPhoneNumber)) {
                                    // 打开拨号界面
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + param.mPhoneNumber);
                                    intent.setData(data);
                                    mContext.startActivity(intent);
                                }
                                break;
                                
                            case TYPE_QQ:
                                // 此弹出框没有positive button的默认点击事件
                                break;
                                
                            case TYPE_FINISH:
                                // Nothing is finished when no activity is known, for example when
                                // the context was not an Activity and setActivity was never
                                // called.
                                if(null != param.mActivity){
                                    param.mActivity.finish();
                                }
                                break;
                            }
                        }
                    }
                });
            }else{
                // With no positive button, the negative button takes the large fixed width and no
                // right margin.
                mPosButton.setVisibility(View.GONE);
                LayoutParams negLayoutParams = (LayoutParams) mNegButton.getLayoutParams();
                negLayoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.cbb_def_dialog_button_large_width);
                negLayoutParams.rightMargin = 0;
                mNegButton.setLayoutParams(negLayoutParams);
            }
            // TYPE_QQ dialogs have no negative button at all. For other types, showNegButton
            // restores the button's visibility and layout before its label is chosen.
            if(param.mType != TYPE_QQ){
                showNegButton();
                // Label resolution when no negative text is set. TYPE_PASSWORD has a positive
                // default, so it gets skip. TYPE_CUSTOM hides the button. Other types with a
                // positive default get cancel, and types without one get close.
                if(TextUtils.isEmpty(param.mNegativeButtonText)){
                    if(!defLabelIsCloseBtn){
                        switch (param.mType) {
                        case TYPE_PASSWORD:
                            mNegButton.setText(R.string.bengbeng_btn_skip);
                            break;
                            
                        case TYPE_CUSTOM:
                            hideNegButton();
                            break;
                            
                        default:
                            mNegButton.setText(R.string.bengbeng_btn_cancel);
                        }
                    }else{
                        mNegButton.setText(R.string.bengbeng_btn_close);
                    }
                }else{
                    mNegButton.setText(param.mNegativeButtonText);
                }
                // The negative button only dismisses and reports BUTTON_NEGATIVE; there is no
                // built-in action, whatever the listener returns.
                mNegButton.setOnClickListener(new OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        boolean actionOk = false;
                        if(null != param.mActionListener){
                            actionOk = param.mActionListener.onBengbengAction(CBengbeng.this, param.mType, BUTTON_NEGATIVE);
                        }
                        if(actionOk){
                            return;
                        }
                        //负面方向取消按钮：默认没有处理事件
                    }
                });
            }else{
                hideNegButton();
            }
            
            // The nav listeners are set even when the nav views are hidden. They do not dismiss
            // the dialog and only forward the nav ids to the action listener.
            mTitleNavPrev.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    boolean actionOk = false;
                    if(null != param.mActionListener){
                        actionOk = param.mActionListener.onBengbengAction(CBengbeng.this, param.mType, TITLE_NAV_BUTTON_PREVIOUS);
                    }
                    if(actionOk){
                        return;
                    }
                }
            });
            mTitleNavNext.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    boolean actionOk = false;
                    if(null != param.mActionListener){
                        actionOk = param.mActionListener.onBengbengAction(CBengbeng.this, param.mType, TITLE_NAV_BUTTON_NEXT);
                    }
                    if(actionOk){
                        return;
                    }
                }
            });
            
            return this;
        }
        
        /**
		 * 短信注册
		 * 
		 * @param number
		 *            手机号
		 * @param message
		 *            短信内容
		 */
        protected void registerBySMS(String number, String message) {
            try {
                TelephonyManager tmgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (tmgr != null && (tmgr.getSimState() == TelephonyManager.SIM_STATE_READY || tmgr.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN)) {
                    // 同时发成功接收的通知
                    SmsManager.getDefault().sendTextMessage(
                            number, null, message,
                            PendingIntent.getBroadcast(mContext, 0, new Intent("content://sms/sent"),
                                    0),
                            PendingIntent.getBroadcast(mContext, 0, new Intent("content://sms/inbox"),
                                    0));
                    // Writes the address and body into the SMS sent provider so the message is
                    // listed as sent.
                    ContentValues values = new ContentValues();
                    values.put("address", number);
                    values.put("body", message);
                    mContext.getContentResolver().insert(Uri.parse("content://sms/sent"),
                            values);
                    Toast.makeText(mContext, "已发送短信：" + message + "至" + number, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "没有可用的sim/uim卡，请插入sim/uim卡", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(mContext, "短信发送失败", Toast.LENGTH_LONG).show();
            }
        }
        
        /**
         * The saved positive margin is restored only when the right margin is currently 0. A
         * margin already set by update's positive branch is therefore kept.
         */
        private void restoreNegButtonLayoutMargin(){
            LayoutParams negLayoutParams = (LayoutParams) mNegButton.getLayoutParams();
            negLayoutParams.width = LayoutParams.WRAP_CONTENT;
            if(negLayoutParams.rightMargin == 0){
                negLayoutParams.rightMargin = mPosButtonLayoutMargin;
            }
            mNegButton.setLayoutParams(negLayoutParams);
        }
        
        /**
         * Used when the negative button is hidden; it gives the button the large fixed width and
         * clears its right margin.
         */
        private void wipeNegButtonLayoutMargin(){
            LayoutParams negLayoutParams = (LayoutParams) mNegButton.getLayoutParams();
            negLayoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.cbb_def_dialog_button_large_width);
            if(negLayoutParams.rightMargin != 0){
                negLayoutParams.rightMargin = 0;
            }
            mNegButton.setLayoutParams(negLayoutParams);
        }
        
        /**
         * Visibility is changed only when it differs, and the layout is restored in either case.
         */
        private void showNegButton(){
            if(mNegButton.getVisibility() != View.VISIBLE){
                mNegButton.setVisibility(View.VISIBLE);
            }
            restoreNegButtonLayoutMargin();
        }
        
        private void hideNegButton(){
            if(mNegButton.getVisibility() != View.GONE){
                mNegButton.setVisibility(View.GONE);
            }
            wipeNegButtonLayoutMargin();
        }
        
        /**
         * 根据配置参数设置标题栏（包括主标题和副标题）。
         * @param param 配置参数
         */
        private void configTitleView(DialogParameters param) {
            // A custom title replaces the whole built-in bar. Removing existing children first
            // detaches the view when it is bound again, so addView does not find it still inside
            // this container on later updates.
            if (null != param.mCustomTitleView) {
                mTitleViewDefContainer.setVisibility(View.GONE);
                mTitleViewCustomContainer.setVisibility(View.VISIBLE);
                if(mTitleViewCustomContainer.getChildCount() > 0){
                    mTitleViewCustomContainer.removeAllViews();
                }
                mTitleViewCustomContainer.addView(param.mCustomTitleView);
            } else {
                mTitleViewDefContainer.setVisibility(View.VISIBLE);
                mTitleViewCustomContainer.setVisibility(View.GONE);
                if (null != param.mTitle) {
                    mTitleView.setVisibility(View.VISIBLE);
                    mTitleView.setText(param.mTitle);
                } else {
                    mTitleView.setVisibility(View.GONE);
                }

                if (null != param.mSubTitle) {
                    if (param.mTitleStyle == TITLE_STYLE_CSTOCK
                            || param.mTitleStyle == TITLE_STYLE_SUBTITLED) {
                        mSubtitleView.setVisibility(View.VISIBLE);
                    }
                    mSubtitleView.setText(param.mSubTitle);
                } else {
                    mSubtitleView.setText(null);
                    mSubtitleView.setVisibility(View.VISIBLE);
                }

                // The style switch runs after the null checks above and overrides their visibility
                // choices. A style of 0 or below, or an unknown value, leaves that visibility and
                // the nav views as they were.
                if (param.mTitleStyle > 0) {
                    float density = mContext.getResources().getDisplayMetrics().density;
                    switch (param.mTitleStyle) {
                    case TITLE_STYLE_SHOW_ONLY_MAIN_TITLE:
                        mTitleView.setVisibility(View.VISIBLE);
                        mSubtitleView.setVisibility(View.GONE);
                        mTitleNavPrev.setVisibility(View.GONE);
                        mTitleNavNext.setVisibility(View.GONE);
                        break;

                    case TITLE_STYLE_SUBTITLED:
                        mTitleView.setVisibility(View.VISIBLE);
                        mSubtitleView.setVisibility(View.VISIBLE);
                        mTitleNavPrev.setVisibility(View.GONE);
                        mTitleNavNext.setVisibility(View.GONE);
                        break;

                    case TITLE_STYLE_CSTOCK:
                        mTitleView.setVisibility(View.VISIBLE);
                        mSubtitleView.setVisibility(View.VISIBLE);
                        mTitleNavPrev.setVisibility(View.VISIBLE);
                        mTitleNavNext.setVisibility(View.VISIBLE);
                        break;

                    case TITLE_STYLE_CSTOCK_WITHOUT_SUBTITLE:
                        mTitleView.setVisibility(View.VISIBLE);
                        mSubtitleView.setVisibility(View.GONE);
                        mTitleNavPrev.setVisibility(View.VISIBLE);
                        mTitleNavNext.setVisibility(View.VISIBLE);
                        break;

                    }
                }
            }
        }
        
        /**
         * Reuses the content view when it already carries INFO_TAG. Otherwise it inflates a new
         * tagged info frame, detaches the old view and stores the frame as the custom content
         * view, which replaces any custom content for TYPE_INFO. It then sizes the frame, themes
         * the views and fills them from the info data.
         */
        private void bindInfoContentView(final DialogParameters param){
            if(null == param.mCustomContentView || !INFO_TAG.equals(param.mCustomContentView.getTag())){
                if(null == mLayoutInflater){
                    mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }
                View webView = mLayoutInflater.inflate(R.layout.cbengbeng_info_content_frame, null);
                webView.setTag(INFO_TAG);
                // 旧的内容视图从原父视图中移除
                View oldView = param.mCustomContentView;
                if (null != oldView && null != oldView.getParent()) {
                    ((ViewGroup) oldView.getParent()).removeView(oldView);
                }
                param.mCustomContentView = webView;
            }
            ViewGroup.MarginLayoutParams clayout = (android.view.ViewGroup.MarginLayoutParams) mFrame.getLayoutParams();
            // Same 80%-of-screen height as in update, plus top and bottom margins from the
            // info-type dimension.
            clayout.height = (int) (0.8 * mContext.getResources().getDisplayMetrics().heightPixels);
            //添加上下margin
            clayout.bottomMargin = clayout.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.cbb_def_dialog_info_type_margin);
            mFrame.setLayoutParams(clayout);
            View webViewLayout = param.mCustomContentView;
            TextView title = (TextView) webViewLayout.findViewById(R.id.internal_cbengbeng_info_title);
            title.setBackgroundColor(ColorResolver.resolve(mContext, ThemeAttrs.Info.contentBackground));
            title.setTextColor(ColorResolver.resolve(getActivity(), ThemeAttrs.Info.titleTextColor));
            TextView date = (TextView) webViewLayout.findViewById(R.id.internal_cbengbeng_info_date);
            View zoomOut = webViewLayout.findViewById(R.id.internal_cbengbeng_info_zoomout);
            View zoomIn = webViewLayout.findViewById(R.id.internal_cbengbeng_info_zoomin);
            WebView content = (WebView) webViewLayout.findViewById(R.id.internal_cbengbeng_info_content);
            content.setBackgroundColor(ColorResolver.resolve(mContext, ThemeAttrs.Info.contentBackground));
            final WebSettings settings = content.getSettings();
            // The zoomout view moves the WebView text one size up, and the zoomin view one size
            // down. Each stops at the end of TEXT_SIZE, and both views share this listener, which
            // picks the direction by view id.
            OnClickListener zoomListener = new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    TextSize size = settings.getTextSize();
                    switch (v.getId()) {
                    case R.id.internal_cbengbeng_info_zoomout:
                        if(size != TextSize.LARGEST)
                            settings.setTextSize(nextSizeOf(size));
                        break;
                    case R.id.internal_cbengbeng_info_zoomin:
                        if(size != TextSize.SMALLEST)
                            settings.setTextSize(prevSizeOf(size));
                        break;

                    default:
                        break;
                    }
                }
            };
            zoomOut.setOnClickListener(zoomListener);
            zoomIn.setOnClickListener(zoomListener);
            
            // Null info leaves the frame's views unchanged. An empty title keeps the title's
            // previous text, while an empty date clears and hides the date view.
            if(null != param.mInfo){
                if(!TextUtils.isEmpty(param.mInfo.title)){
                    title.setText(param.mInfo.title);
                }
                if(!TextUtils.isEmpty(param.mInfo.date)){
                    date.setVisibility(View.VISIBLE);
                    date.setText(param.mInfo.date);
                }else{
                    date.setText("");
                    date.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(param.mInfo.content)){
                    // The content is trimmed, every opening font tag is rewritten to a fixed size
                    // and colour, and each newline becomes a break tag, so "a\nb" is loaded as
                    // "a<br />b". Empty content leaves the previously loaded page in place.
                    String convertedHtml = param.mInfo.content.trim()
                            .replaceAll("<font\\s*[\\w='#]*>", "<font style=font-size:17px;color:#4e4e50>")
                            .replaceAll("\\n", "<br />");//换行转换为<br />
                    // The page is loaded with an empty base URL and no history URL, as HTML in
                    // UTF-8.
                    content.loadDataWithBaseURL("", convertedHtml, "text/html", "UTF-8", "");
                }
            }
        }
        
        /**
         * 放大一级
         */
        private WebSettings.TextSize nextSizeOf(TextSize size) {
            int count = TEXT_SIZE.length;
            TextSize resultSize = size;
            for (int i = 0; i < count; i++) {
                final TextSize current = TEXT_SIZE[i];
                if (size == current) {
                    if (i < (count - 1)) {
                        resultSize = TEXT_SIZE[i + 1];
                    }
                }
            }
            return resultSize;
        }
        
        /**
         * 缩小一级
         */
        private WebSettings.TextSize prevSizeOf(TextSize size) {
            int count = TEXT_SIZE.length;
            TextSize resultSize = size;
            for (int i = count - 1; i >= 0; i--) {
                final TextSize current = TEXT_SIZE[i];
                if (size == current) {
                    if (i > 0) {
                        resultSize = TEXT_SIZE[i - 1];
                    }
                }
            }
            return resultSize;
        }
        
        /**
         * Returns 0 for types without a default positive label: TYPE_NORMAL, TYPE_CUSTOM,
         * TYPE_INFO, TYPE_TIP and TYPE_ACTIVITES. update uses that 0 both to hide the positive
         * button when no text is set and to choose the close label.
         */
        private int getDefButtonText(DialogParameters param){
            int ret = 0;
            switch (param.mType) {
            case TYPE_REGISTER:
                ret = R.string.bengbeng_btn_register;
                break;

            case TYPE_RECOMMEND:
                ret = R.string.bengbeng_btn_recommend;
                break;

            case TYPE_QQ:
                ret = R.string.bengbeng_btn_qq;
                break;

            case TYPE_ORDER:
                ret = R.string.bengbeng_btn_order;
                break;

            case TYPE_CONSULT:
                ret = R.string.bengbeng_btn_consult;
                break;

            case TYPE_CALL:
                ret = R.string.bengbeng_btn_call;
                break;

            case TYPE_FINISH:
                ret = R.string.bengbeng_btn_finish;
                break;

            case TYPE_PASSWORD:
                ret = R.string.bengbeng_btn_query_password;
                break;
            }
            return ret;
        }
        
        private void setContentView(DialogParameters param){
            // With no custom view, the built-in message area is shown and a null message hides the
            // message text.
            if (param.mCustomContentView == null) {
                mContentViewDefContainer.setVisibility(View.VISIBLE);
                mContentViewCustomContainer.setVisibility(View.GONE);
                CharSequence message = param.mMessage;
                if (null != message) {
                    mMessageView.setVisibility(View.VISIBLE);
                    mMessageView.setText(message);
                } else {
                    mMessageView.setVisibility(View.GONE);
                }
            } else {
                // The visibility checks avoid calling setVisibility again with a value the
                // container already has.
                if(mContentViewDefContainer.getVisibility() != View.GONE){
                    mContentViewDefContainer.setVisibility(View.GONE);
                }
                if(mContentViewCustomContainer.getVisibility() != View.VISIBLE){
                    mContentViewCustomContainer.setVisibility(View.VISIBLE);
                }
                
                // The container is emptied before the configured view is added. This detaches the
                // view when the same one is bound again, so it never ends up with two parents.
                int childCount = mContentViewCustomContainer.getChildCount();
                if(childCount != 1 || !INFO_TAG.equals(mContentViewCustomContainer.getChildAt(0))){
                    if(childCount > 0){
                        mContentViewCustomContainer.removeAllViews();
                    }
                    mContentViewCustomContainer.addView(param.mCustomContentView);
                }
            }
        }

		/**
		 * Exceptions from showing the window are discarded, for example when the owning activity
		 * is finishing, so callers get no error. The same applies to dismiss and cancel below.
		 */
		void show() {
			try {
                mDialog.show();
            } catch (Exception e) {
            }
		}
        
        void dismiss(){
            try {
                mDialog.dismiss();
            } catch (Exception e) {
            }
        }
        
        void cancel(){
            try {
                mDialog.cancel();
            } catch (Exception e) {
            }
        }
        
        /**
         * Reflects the Dialog's own state, so it turns false after a dismiss or cancel triggered
         * by a button, by the back key or by code.
         */
        boolean isShowing(){
            return mDialog.isShowing();
        }
    }
    
    /**
     * One instance per CBengbeng, shared with the controller and its listeners. The defaults give
     * a normal dialog with only the main title, wrap-content height and the default theme.
     */
    private class DialogParameters{
        private CharSequence mTitle = null;
        private CharSequence mSubTitle = null;
        private CharSequence mMessage = null;
        private int mTitleStyle = TITLE_STYLE_SHOW_ONLY_MAIN_TITLE;
        private int mType = TYPE_NORMAL;
        private String mPhoneNumber = null;
        private String mUrl = null;
        private String mTextMessage = null;
        private Intent mIntent = null;
        private Activity mActivity = null;
        private Drawable mIcon = null;
        private CharSequence mPositiveButtonText = null;
        private CharSequence mNegativeButtonText = null;
        private View mCustomTitleView = null;
        private View mCustomContentView = null;
        /**
         * Overwritten by setType and setHeight; update applies it to the content area.
         */
        private int mHeight = LayoutParams.WRAP_CONTENT;
        private OnBengbengDismissListener mDismissListener = null;
        private OnBengbengCancelListener mCancelListener = null;
        private OnBengbengActionListener mActionListener = null;
        private CInfo mInfo = null;
        /**
         * A value of 0 tells showDialog to use R.style.CBengbengTheme.
         */
        private int mDialogStyle = 0;
        
    }
    
    /**
     * Data for TYPE_INFO dialogs. The title and date fill text views, the content is HTML for the
     * WebView, and the tag can hold a source object such as a CGoodsInfo. The fields are
     * package-private, so code outside this package fills them only through the constructor.
     */
    public static class CInfo{
        
        /**标题*/
        String title = null;
        /**日期*/
        String date = null;
        
        /**内容*/
        String content = null;
        
        /**标签*/
        Object tag = null;
        
        boolean ignoreUrl = false;
        
        public CInfo(){}
        
        /**
         * Note the argument order: the date comes before the title.
         */
        public CInfo(String date, String title, String content, Object tag) {
            this.title = title;
            this.date = date;
            this.content = content;
            this.tag = tag;
        }
        
    }
    
    /**
     * 封装{@link TextView}：单行时水平居中，多行时左对齐。
     */
    public static class MessageView extends TextView{

        public MessageView(Context context) {
            super(context);
        }

        public MessageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public MessageView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            Layout layout = getLayout();
            if(null != layout){
                // One line gives CENTER_HORIZONTAL and more lines give LEFT. Neither value has a
                // vertical component, so TextView sets the vertical gravity to top in both cases.
                if(layout.getLineCount() == 1){
                    setGravity(Gravity.CENTER_HORIZONTAL);
                }else{
                    setGravity(Gravity.LEFT);
                }
            }
        }
        
    }
    
    /**
     * Button subclass that requests a redraw whenever its drawable state changes, such as on press
     * or focus.
     */
    private static class CBengbengButton extends Button{

        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Path mPath = new Path();
        
        public CBengbengButton(Context context) {
            super(context);
            init(context);
        }

        public CBengbengButton(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public CBengbengButton(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init(context);
        }
        
        private void init(Context context){
            // The paint is set to fill shapes.
            mPaint.setStyle(Style.FILL);
        }
        
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }
        
        @Override
        protected void drawableStateChanged() {
            super.drawableStateChanged();
            // The redraw makes the button draw again right after a state change, in addition to
            // the refresh the drawable state update brings.
            invalidate();
        }
    }
}
