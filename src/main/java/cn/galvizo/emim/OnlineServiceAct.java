/*
 * Runs a chat screen where the user exchanges text and image messages with a service group through
 * an OnlineServiceViewModel, which owns the message adapter and does the sending. The input bar
 * swaps between the soft keyboard and an emoji/"more" panel whose height copies the last measured
 * keyboard height, so the bar stays in place. During a swap, lockContentHeight fixes the message
 * list's pixel height and unlockContentHeight gives it back to its layout weight. While resumed, a
 * 5-second task retries IM login and resends the position code until the group exists. IM events
 * from EventDriven refresh the list, hide the connecting tip or show a dialog.
 */
package cn.galvizo.emim;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jakewharton.rxbinding.widget.RxTextView;

import app.event.EventDriven;
import cn.galvizo.utils.DpUtil;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.emim.event.ImDisconnectEvent;
import cn.galvizo.emim.event.ImEvent;
import cn.galvizo.emim.event.ImGroupCreateEvent;
import cn.galvizo.emim.event.ImLoginEvent;
import cn.galvizo.emim.event.ImLoginFailEvent;
import cn.galvizo.emim.event.ImMsgConfirmEvent;
import cn.galvizo.emim.event.ImMsgDownloadedEvent;
import cn.galvizo.emim.event.ImNewMsgEvent;
import cn.galvizo.emim.pojo.Msg;
import cn.galvizo.emim.pojo.MsgItem;
import cn.galvizo.emim.util.EmojiBuilder;
import cn.galvizo.emim.vm.OnlineServiceViewModel;
import cn.galvizo.level2.YMApplication;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.comm.SubscriptionManager;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.comm.eventdriven.event.NetworkResumeEvent;
import cn.galvizo.level2.databinding.OnlineServiceBinding;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.LoginManager;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.GlobalDbHolder;
import cn.galvizo.level2.util.PermissionRequester;
import cn.galvizo.level2.util.RedDotManager;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.widget.RemindDialog;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.msg.photo.ImagePathResolver;
import cn.galvizo.msg.photo.PhotoUtil;
import cn.galvizo.pf.R;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@RouterMap("emstockl2://onlineservice")
public class OnlineServiceAct extends BaseActivity {

    private OnlineServiceBinding binding;
    /**
     * Optional intent extra that replaces the default title text shown in the title bar.
     */
    public static final String INTENT_KEY_TITLE = "title";
    /**
     * Optional intent extra that holds the position code sent through the view model. Until the
     * service group exists, that code is sent again.
     */
    public static final String INTENT_KEY_POSTION_CODE_TEXT = "code";

    private InputMethodManager mImm;

    private OnlineServiceViewModel viewModel;

    private LinearLayoutManager mLayoutManager;

    /**
     * Set and cleared only by the global-layout listener in observeKeyboard, and read by the panel
     * buttons to decide whether the list height must be locked first.
     */
    private boolean mIsKeyboardShown = false;

    /**
     * Pixel height of the soft keyboard, used as the bottomExt panel height. It is loaded from the
     * global db (default 300dp), updated on every layout with the keyboard showing, and saved
     * again in onDestroy.
     */
    private int mLastKeyboardHeight;

    /**
     * Both start at 0, so on the first interval tick the 20-second throttles pass at once.
     */
    private long lastLoginTime;
    private long lastSendPosTime;

    private EventDriven eventDriven;

    /**
     * Holds the subscription to the polling interval so it can be cleared on pause and before each
     * restart.
     */
    private SubscriptionManager ssIntervalTask = new SubscriptionManager();

    private String posCode;
    /**
     * Keeps the latest permission requester so onRequestPermissionsResult can pass the result to
     * it. Each album or camera click replaces it.
     */
    private PermissionRequester emPermission;

    /**
     * Builds a plain view as tall as the platform's status_bar_height dimension and filled with
     * the given colour, for drawing behind a translucent status bar.
     */
    private static View createStatusView(Activity activity, int color) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        View statusBarView = new View(activity);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    private void doSend() {
        // Without a built service group nothing is sent. A toast asks the user to resend later,
        // and the typed text stays in the field.
        if (!viewModel.isGroupBuild()) {
            Toast.makeText(this, "发送失败，请稍后重新发送", Toast.LENGTH_SHORT).show();
            return;
        }
        sendTextMsg();
    }

    private void hideSoftKeyboard() {
        mImm.hideSoftInputFromWindow(binding.etContent.getWindowToken(), 0);
    }

    private void initKeyboardHeight() {
        // Reuses the keyboard height saved by an earlier onDestroy, so the panel matches the
        // keyboard before the keyboard has been shown in this session.
        mLastKeyboardHeight = GlobalDbHolder.getDb().getInt("key_system_softkeyboard_height", 0);
        if (mLastKeyboardHeight == 0)
            mLastKeyboardHeight = DpUtil.dp2px(this, 300);
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        viewModel.adapter.bindToRecyclerView(binding.recyclerView);
        // scroll to the last message when the list's bottom moves down by more than 80dp.
        binding.recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Example: if the keyboard closes and the list's bottom drops by 600px while 80dp is
            // 240px, the list jumps to the newest item. Small shifts are ignored.
            if (bottom - oldBottom > DpUtil.dp2px(OnlineServiceAct.this, 80))
                binding.recyclerView.scrollToPosition(viewModel.adapter.getItemCount() - 1);
        });
    }

    private void initStatusBar() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // On KitKat a coloured view of status-bar height is added to the decor view, and the root
        // content view is set to fit system windows so it is padded below that bar.
        if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            View statusView = createStatusView(this, Theme.B6);
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(statusView);

            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
        // From Lollipop on, the translucent flag is swapped for drawing the bar background in a
        // transparent colour, so the added status view shows through.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.TitleBarListener) type -> {
            // Icon slot 0 is the back arrow set just above, so a click there closes the screen.
            if (type == 0)
                finish();
        });
        String title = "";
        if (getIntent().hasExtra(INTENT_KEY_TITLE)) {
            title = getIntent().getStringExtra(INTENT_KEY_TITLE);
        } else {
            title = "在线客服";
        }
        binding.titleBar.setTitle(title);
    }

    private void initViews() {
        initKeyboardHeight();
        observeKeyboard();
        updateBottomExtLayoutParams();
        initRecyclerView();
        setEdittextFilters();

        // 服务群组建立后隐藏
        binding.connectingTip.setVisibility(viewModel.isGroupBuild() ? View.GONE : View.VISIBLE);
    }

    public static boolean isCharset(CharSequence content, String charsetName) {
        // Checks the whole sequence at once: if any character cannot be encoded in the named
        // charset, the result is false.
        return Charset.forName(charsetName).newEncoder().canEncode(content);
    }

    private void loadNewMsgs() {
        viewModel.loadNewMsgs(new ResponseSubscriber<List<MsgItem>>() {
            @Override
            public void onNext(List<MsgItem> items) {
                // Scrolls only when the load returned messages, so an empty result leaves the
                // reading position alone.
                if (!ArrayUtils.isEmptyList(items))
                    binding.recyclerView.scrollToPosition(viewModel.adapter.getItemCount() - 1);
            }
        });
    }

    /**
     * Pins the list to its current pixel height with zero weight. When the keyboard and the panel
     * swap, the list keeps its size instead of growing into the freed space and then shrinking
     * again. A height of 0 means the list is not laid out yet, and nothing is changed.
     */
    private void lockContentHeight() {
        int height = binding.recyclerView.getHeight();
        if (height > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
            params.height = height;
            params.weight = 0.0F;
        }
    }

    private void observeKeyboard() {
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            Rect visibleRect = new Rect();

            @Override
            public void onGlobalLayout() {
                // The visible frame excludes the soft keyboard, so the gap between its bottom and
                // the root view's height is the keyboard height. Example: root 1920px and visible
                // bottom 1100px give 820px. That is more than 384px (20%), so it counts as the
                // keyboard, and 820 becomes the panel height.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int viewHeight = screenHeight - visibleRect.bottom;
                if (viewHeight > (screenHeight * 0.2)) {
                    mLastKeyboardHeight = viewHeight;
                    updateBottomExtLayoutParams();

                    // The first layout after the keyboard appears gives the list its weight back,
                    // closes any panel and scrolls to the newest message. Later layouts only
                    // refresh the stored height.
                    if (!mIsKeyboardShown) {
                        mIsKeyboardShown = true;

                        unlockContentHeight();
                        binding.bottomExt.setVisibility(View.GONE);
                        binding.recyclerView.scrollToPosition(viewModel.adapter.getItemCount() - 1);
                    }
                } else if (mIsKeyboardShown) {
                    mIsKeyboardShown = false;
                    unlockContentHeight();
                }
            }
        });
    }

    private void sendImageMsg(String imgName) {
        // The view model call is delayed by 100ms on the input view's queue, and the list scrolls
        // to the end once the message is returned.
        binding.etContent.postDelayed(() -> viewModel.sendImageMsg(imgName, new ResponseSubscriber<Msg>() {
            @Override
            public void onNext(Msg msg) {
                binding.recyclerView.scrollToPosition(viewModel.adapter.getItemCount() - 1);
            }
        }), 100);
    }

    private void sendPosCode() {
        // A missing or empty position code is sent as an empty string. The time is stored so the
        // interval task waits 20 seconds before resending.
        viewModel.sendPosCode(TextUtils.isEmpty(posCode) ? "" : posCode);
        lastSendPosTime = DateUtils.now();
    }

    private void sendTextMsg() {
        binding.etContent.postDelayed(() -> {
            // The text is read inside the delayed runnable, so it is the field's content 100ms
            // after the click. Text that trims to empty is not sent and the field is left as it
            // is.
            String content = binding.etContent.getText().toString().trim();
            if (content.length() == 0)
                return;

            viewModel.sendTextMsg(content);
            // Clearing the field fires the textChanges subscription, which swaps the send button
            // back to the more button.
            binding.etContent.setText("");
            binding.recyclerView.scrollToPosition(viewModel.adapter.getItemCount() - 1);
        }, 100);
    }
    private void setEdittextFilters() {
        InputFilter[] currentFilters = binding.etContent.getFilters();
        // The new filter is appended to a copy of the existing array, so filters already set on
        // the field, such as a length limit, stay in effect.
        InputFilter[] newFilters = Arrays.copyOf(currentFilters, currentFilters.length + 1);
        newFilters[newFilters.length - 1] = (source, start, end, dest, dstart, dend) -> {
            if (TextUtils.isEmpty(source)) {  //删除等特殊字符，直接返回
                return "";
            }
            // The whole inserted chunk is dropped unless GB2312 can encode all of it or the chunk
            // is exactly one key of the emoji map. Pasting mixed text with one unencodable
            // character therefore inserts nothing.
            if (!isCharset(source, "GB2312") && EmojiBuilder.emojiMap.getKey(source.toString()) == null) { //过滤GB2312不能编码且不是表情的字符
                return "";
            }
            return source;
        };
        binding.etContent.setFilters(newFilters);
    }

    private void setupEvents() {
        viewModel.adapter.setOnItemEventListener(new OnlineServiceAdapter.OnItemEventListener() {

            @Override
            public void onImageClick(View v, MsgItem item) {
                new PhotoViewDialog(OnlineServiceAct.this).setSrc(item.getImageUri()).show();
            }

            @Override
            public void onSendFailIconClick(MsgItem item) {
                // Message type 0 is resent as text and type 2 as an image. Other types are not
                // resent, but the list still scrolls to the end.
                switch (item.msg.type) {
                    case 0: {
                        viewModel.reSendTxtMsg(item);
                        break;
                    }
                    case 2: {
                        viewModel.reSendImgMsg(item);
                        break;
                    }
                }
                binding.recyclerView.scrollToPosition(viewModel.adapter.getItemCount() - 1);
            }
        });

        // set listener for emoji panel, so that we can insert emotions into the input.
        binding.emojiView.setOnEmojiItemClickListener((view, position, key, code) -> binding.etContent.getEditableText().insert(binding.etContent.getSelectionStart(), code));

        // more button: shows the more panel, or the keyboard if that panel is already shown
        binding.btnMore.setOnClickListener(v -> {
            // A second tap while the more panel is open switches back to the keyboard, so the
            // button toggles.
            if (binding.morePanel.isShown() && binding.bottomExt.isShown()) {
                showSoftKeyboard();
            } else {
                // The list is locked before the keyboard hides, so it does not stretch and then
                // shrink while the panel of equal height takes the keyboard's place.
                if (mIsKeyboardShown) {
                    lockContentHeight();
                }
                hideSoftKeyboard();
                binding.bottomExt.setVisibility(View.VISIBLE); // show bottomext panel
                binding.morePanel.setVisibility(View.VISIBLE); // show more panel
                binding.emojiView.setVisibility(View.GONE);

                binding.btnKeyboard.setVisibility(View.INVISIBLE); // hide keyboard icon
                binding.btnEmoji.setVisibility(View.VISIBLE); // show emoji icon

                // scroll to the last message after the panel is laid out
                binding.recyclerView.postDelayed(() -> binding.recyclerView.scrollToPosition(viewModel.adapter.getItemCount() - 1), 50);
            }
        });

        // Same flow as the more button, but it shows the emoji grid. It has no toggle case, since
        // this button is hidden while the emoji panel is open.
        binding.btnEmoji.setOnClickListener(v -> {
            if (mIsKeyboardShown) {
                lockContentHeight();
            }
            hideSoftKeyboard();
            binding.bottomExt.setVisibility(View.VISIBLE); // show bottomext panel
            binding.morePanel.setVisibility(View.GONE); // hide more panel
            binding.emojiView.setVisibility(View.VISIBLE); // show emoji panel

            binding.btnKeyboard.setVisibility(View.VISIBLE); // show keyboard icon
            binding.btnEmoji.setVisibility(View.INVISIBLE); // hide emoji icon

            // scroll to the last message after the panel is laid out
            binding.recyclerView.postDelayed(() -> binding.recyclerView.scrollToPosition(viewModel.adapter.getItemCount() - 1), 50);
        });

        binding.etContent.setOnClickListener(v -> showSoftKeyboard());

        // 输入文本
        binding.inputLayout.setOnClickListener(v -> {
            if (binding.etContent.isShown()) {
                showSoftKeyboard();
            }
        });

        // RxTextView.textChanges emits the current text on subscribe and then on each edit, so the
        // send/more button matches the field from the start.
        RxTextView.textChanges(binding.etContent).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                updateSendBtn();
            }
        });
        // 发送文本
        binding.btnSend.setOnClickListener(v -> {
            doSend();
        });
        // 切换到键盘
        binding.btnKeyboard.setOnClickListener(v -> {
            updateSendBtn();
            binding.etContent.setVisibility(View.VISIBLE); // show edittext
            binding.btnKeyboard.setVisibility(View.INVISIBLE); // hide keyboard icon
            binding.btnEmoji.setVisibility(View.VISIBLE); // show emoji icon

            showSoftKeyboard();

        });
        // 相册发送图像
        binding.btnAlbum.setOnClickListener(v -> {
            // Both image buttons need the service group first and only then ask for the matching
            // permission. The picker or camera opens only when it is granted, and a denial does
            // nothing.
            if (!viewModel.isGroupBuild()) {
                Toast.makeText(this, "发送失败，请稍后重新发送", Toast.LENGTH_SHORT).show();
                return;
            }
            emPermission = PermissionRequester.from(this).setGrantCallback(() -> PhotoUtil.pickImage(OnlineServiceAct.this)).setDenyCallback(() -> {
            }).requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        });

        // 拍照发送图像
        binding.btnCamera.setOnClickListener(v -> {
            if (!viewModel.isGroupBuild()) {
                Toast.makeText(this, "发送失败，请稍后重新发送", Toast.LENGTH_SHORT).show();
                return;
            }
            emPermission = PermissionRequester.from(this).setGrantCallback(() -> PhotoUtil.takePhoto(OnlineServiceAct.this)).setDenyCallback(() -> {
            }).requestPermission(Manifest.permission.CAMERA);
        });

        // Touching the list closes the keyboard and any panel. Returning false lets the list still
        // scroll and handle the touch.
        binding.recyclerView.setOnTouchListener((v, event) -> {
            hideSoftKeyboard();

            if (binding.bottomExt.isShown()) {
                binding.bottomExt.setVisibility(View.GONE);
                binding.btnKeyboard.setVisibility(View.INVISIBLE); // hide keyboard icon
                binding.btnEmoji.setVisibility(View.VISIBLE); // show emoji icon
            }
            return false;
        });
    }

    private void showLoginFailUnregisterDialog() {
        // Both buttons end the activity: one opens the dialer with the shown number first, the
        // other just closes.
        new RemindDialog(this)
                .setTitleText("温馨提示")
                .setMessage("系统正为您匹配专属服务人员，3小时内如需服务，请致电")
                .addDefaultScaledButton("拨打", v -> {
                    Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "10000000"));
                    startActivity(dialIntent);
                    finish();
                })
                .addDefaultButton("取消", v -> finish())
                .show();
    }

    private void showSoftKeyboard() {
        // When a panel is open, the list is locked before the panel hides, so it keeps its height
        // until observeKeyboard sees the keyboard and unlocks it.
        if (binding.bottomExt.isShown()) {
            lockContentHeight();
            binding.bottomExt.setVisibility(View.GONE); // hide BottomExt
            binding.btnKeyboard.setVisibility(View.INVISIBLE); // hide keyboard icon
            binding.btnEmoji.setVisibility(View.VISIBLE); // show emoji icon
        }

        binding.etContent.requestFocus();
        mImm.showSoftInput(binding.etContent, 0);
    }

    private void startIntervalTask() {
        // The previous subscription is cleared first, so repeated onResume calls never run two
        // polls at once.
        stopIntervalTask();
        ssIntervalTask.add(Observable.interval(0, 5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                viewModel.updateTimeOutMsg();
                // Every 5 seconds, starting at once, timed-out messages are updated. If the app
                // user is logged in but the IM client is not, the client is re-initialised at most
                // once per 20 seconds.
                if (LoginManager.isLoggedIn() && !IM.instance.isLogin() && DateUtils.now() - lastLoginTime > 20 * 1000) {
                    IM.init(YMApplication.instance);
                    lastLoginTime = DateUtils.now();
                }
                // Once IM is logged in but the group is still missing, the position code is
                // resent, also at most every 20 seconds.
                if (LoginManager.isLoggedIn() && IM.instance.isLogin() && !viewModel.isGroupBuild() && (DateUtils.now() - lastSendPosTime > 20 * 1000)) {
                    sendPosCode();
                }
            }
        }));
    }

    private void stopIntervalTask() {
        if (ssIntervalTask != null)
            ssIntervalTask.clear();
    }

    private void unlockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
        // Height 0 with weight 100 lets the list fill whatever the input bar and panel leave free.
        // Each field is written only if it differs.
        if (params.height != 0)
            params.height = 0;

        if (params.weight != 100.0f)
            params.weight = 100.0f;
    }

    private void updateBottomExtLayoutParams() {
        // A zero height would collapse the panel, so the current layout height is kept instead.
        if (mLastKeyboardHeight == 0)
            return;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.bottomExt.getLayoutParams();
        if (lp.height != mLastKeyboardHeight) {
            lp.height = mLastKeyboardHeight;
            binding.bottomExt.requestLayout();
        }
    }

    private void updateSendBtn() {
        String s = binding.etContent.getText().toString().trim();
        // Whitespace-only text counts as empty, so the more button stays visible and the text
        // cannot be sent.
        if (s.length() > 0) {
            binding.btnSend.setVisibility(View.VISIBLE);
            binding.btnMore.setVisibility(View.GONE);
        } else {
            binding.btnSend.setVisibility(View.GONE);
            binding.btnMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED)
            return;
        // Request code 1 is handled before the null check on data, because it reads the image from
        // a fixed file in the external cache directory and not from the returned intent.
        if (1 == requestCode) {
            UBLogger.logEvent("feedback_capture_complete");
            sendImageMsg(getExternalCacheDir() + PhotoUtil.photoFileName);
        }
        if (null == data) {
            return;
        }
        // Request code 2 needs the returned Uri, which ImagePathResolver turns into a file path
        // before the image is sent.
        if (2 == requestCode) {
            UBLogger.logEvent("feedback_photoalbum_complete");
            String fileName = ImagePathResolver.getPath(OnlineServiceAct.this, data.getData());
            sendImageMsg(fileName);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back first closes an open emoji/more panel and only leaves the screen when no panel is
        // shown.
        if (binding.bottomExt.isShown()) {
            binding.bottomExt.setVisibility(View.GONE);
            binding.btnKeyboard.setVisibility(View.INVISIBLE); // hide keyboard icon
            binding.btnEmoji.setVisibility(View.VISIBLE); // show emoji icon
            return;
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the init helpers run, and the view model must exist before
        // initViews, which uses its adapter and group state.
        binding = DataBindingUtil.setContentView(this, R.layout.act_online_service);
        // Adjust-resize shrinks the window for the keyboard, which is what the visible-frame
        // measurement in observeKeyboard and the weight-based list sizing depend on.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        viewModel = ViewModelProviders.of(this).get(OnlineServiceViewModel.class);
        initTitleBar();
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initStatusBar();
        initViews();

        setupEvents();

        // The position code is read before the first sendPosCode, so the intent value is used from
        // the first send.
        if (getIntent().hasExtra(INTENT_KEY_POSTION_CODE_TEXT))
            posCode = getIntent().getStringExtra(INTENT_KEY_POSTION_CODE_TEXT);

        sendPosCode();

        eventDriven = new EventDriven().register(ImEvent.class, NetworkResumeEvent.class).setOnEventListener(this::onEvent);

        binding.etContent.setOnKeyListener((v, keyCode, event) -> {
            // Enter sends the message instead of adding a newline, and returning true stops the
            // key from reaching the field.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                doSend();
                return true;
            }
            return false;
        });

        // SafeRunner wraps the call, so a failure to start the dial activity for the configured
        // service number does not crash the screen.
        binding.titleBar.addOptionText("拨打电话", 0, view -> SafeRunner.runSafely(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel://" + ConfigLoader.configs.systemConfig.telService)))));
    }

    @Override
    protected void onDestroy() {
        // Saves the last measured keyboard height for the next visit, then detaches from the event
        // bus.
        if (mLastKeyboardHeight != 0)
            GlobalDbHolder.getDb().putInt("key_system_softkeyboard_height", mLastKeyboardHeight);
        eventDriven.unregister();
        super.onDestroy();
    }

    private void onEvent(Object event) {
        if (event instanceof ImNewMsgEvent) {
            loadNewMsgs();
        } else if (event instanceof ImMsgDownloadedEvent) {
            viewModel.updateList();
        } else if (event instanceof ImMsgConfirmEvent) {
            viewModel.updateList();
        } else if (event instanceof ImDisconnectEvent) {
            viewModel.updateDownloadingFileFail();
        } else if (event instanceof ImLoginEvent) {
            // After an IM login without a service group, the position code is sent directly, and
            // lastSendPosTime is left unchanged.
            if (!viewModel.isGroupBuild()) {
                viewModel.sendPosCode(TextUtils.isEmpty(posCode) ? "" : posCode);
            }
            // 提交登录成功服务端后,获取离线消息
            else {
                // The connecting tip's visibility serves as a once-only flag: offline messages are
                // fetched only on the first login after the group exists.
                if (binding.connectingTip.isShown()) {
                    binding.connectingTip.setVisibility(View.GONE);
                    IM.instance.getOfflineMsg();
                }
            }
        } else if (event instanceof ImGroupCreateEvent) {
            binding.connectingTip.setVisibility(View.GONE);
            IM.instance.getOfflineMsg();
        } else if (event instanceof ImLoginFailEvent) {
            // Only loginFailReason -2 shows the dialog; other failure reasons are left to the
            // interval retry.
            if (IM.instance.loginFailReason == -2) {
                showLoginFailUnregisterDialog();
            }
        } else if (event instanceof NetworkResumeEvent) {
            IM.instance.start();
        }
    }

    @Override
    protected void onPause() {
        // Polling stops while the screen is hidden, the read position is saved, and the unread
        // flag and the "serviceMsg" red dot are cleared.
        stopIntervalTask();
        viewModel.saveLastReadedId();
        hideSoftKeyboard();
        SystemInfo.instance.hasNewMsg = false;
        RedDotManager.setState("serviceMsg", false);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes only to the requester from the latest album or camera click.
        if (emPermission != null) {
            emPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IM.instance.start();
        startIntervalTask();

        viewModel.getOfflingMsg();
        // With an empty adapter the full list is loaded; otherwise only newer messages are
        // fetched. In both cases the list scrolls to the end only when something came back.
        if (ArrayUtils.isEmptyList(viewModel.adapter.getData())) {
            viewModel.updateList(new ResponseSubscriber<List<MsgItem>>() {
                @Override
                public void onNext(List<MsgItem> items) {
                    if (!ArrayUtils.isEmptyList(items))
                        binding.recyclerView.scrollToPosition(viewModel.adapter.getItemCount() - 1);
                }
            });
        } else {
            loadNewMsgs();
        }
    }
}
