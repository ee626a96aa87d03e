/*
 * Runs a chat screen that lists sent and received messages and sends text, emoji text, gallery or
 * camera images and recorded voice through the shared ImClient singleton. initBlock builds the
 * views, the emoji and more panels and their listeners, and registers a response listener.
 * initData then selects voice mode and creates the Handler that this listener posts to, so replies
 * are appended on that Handler's thread. Each outgoing message is appended to the local list and
 * the adapter refreshed before the request is sent. One moreLayout panel serves both the emoji and
 * the more buttons, which swap the ViewPager adapter and record which button owns the panel in its
 * tag.
 */
package cn.galvizo.im.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ChatMessage;
import cn.galvizo.ClickTracker;
import cn.galvizo.EmojiMap;
import cn.galvizo.EmojiTextUtil;
import cn.galvizo.ImClient;
import cn.galvizo.ImRequest;
import cn.galvizo.ImResponse;
import cn.galvizo.MoreItem;
import cn.galvizo.MorePanelItems;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.VoiceRecorder;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.datatools.CToolsUtils;
import cn.galvizo.msg.photo.ImagePathResolver;
import cn.galvizo.pf.R;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.widget.WhatsNewIndicator;
import cn.galvizo.yminfo.divice.DeviceUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatAty extends BaseAty {
    private CTitleBar titleBar;
    private ListView messageList;
    /**
     * Backed by the messages list, so each add to that list must be followed by
     * notifyDataSetChanged to reach the screen.
     */
    ChatMessageAdapter messageAdapter;
    ArrayList<ChatMessage> messages;
    private Button voiceModeButton;
    private Button keyboardModeButton;
    private View pressToSpeakView;
    private View recordingContainer;
    private TextView recordingHint;
    private View editTextLayout;
    EditText messageInput;
    private ImageView emoticonButton;
    Button moreButton;
    Button sendButton;
    View moreLayout;
    ViewPager viewPager;
    /**
     * Built once in initBlock; the emoji and more buttons plug one of these two adapters into the
     * single viewPager on demand.
     */
    ViewPagerAdapter emojiPagerAdapter;
    ViewPagerAdapter morePagerAdapter;
    WhatsNewIndicator indicator;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult's
     * switch.
     */
    private final int galleryRequestCode = 1;
    private final int cameraRequestCode = 2;
    private final int textMessageType = 1;
    private final int imageMessageType = 2;
    /**
     * Used both as the emoji grid's column count and as the divisor for each column's pixel width.
     */
    private final int emojiColumns = 7;
    private final int voiceMessageType = 3;
    private final int autoReplyMessageType = 4;
    /**
     * Kept between launching the camera and onActivityResult, which reads the photo location from
     * this field rather than from the returned intent.
     */
    private Uri cameraImageUri;
    /**
     * Assigned in initData, not initBlock, although the response listener registered in initBlock
     * posts to it.
     */
    Handler handler;

    /**
     * Selects which input row switchInputMode shows: the press-to-speak area or the text field
     * with the keyboard.
     */
    public enum InputMode {
        INPUT_MODE_VOICE,//按住说话
        INPUT_MODE_KEYBOARD
    }

    @Override
    public final void initBlock() {
        setContentView(R.layout.activity_chat_layout);

        titleBar = (CTitleBar) findViewById(R.id.titleBar);
        titleBar.setIcon(0, ThemeUtil.getResId(ResIds.TitleBar.backIcon));
        // Button id 0 is the back icon set just above; any other id is ignored.
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int id) {
                switch (id) {
                    case 0:
                        finish();
                        return;
                    default:
                        return;
                }
            }
        });


        messageList = (ListView) findViewById(R.id.list);
        // The list starts empty on each creation; messages shown here are only those added while
        // this screen lives.
        messages = new ArrayList();
        messageAdapter = new ChatMessageAdapter(this,messages);
        messageList.setAdapter(messageAdapter);

        voiceModeButton = (Button) findViewById(R.id.btn_set_mode_voice);
        keyboardModeButton = (Button) findViewById(R.id.btn_set_mode_keyboard);
        pressToSpeakView = findViewById(R.id.ll_press_to_speak);
        recordingContainer = findViewById(R.id.recording_container);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        editTextLayout = findViewById(R.id.rl_edit_text);
        messageInput = (EditText) findViewById(R.id.et_send_message);
        emoticonButton = (ImageView) findViewById(R.id.iv_emoticons_normal);
        moreButton = (Button) findViewById(R.id.btn_more);
        sendButton = (Button) findViewById(R.id.btn_send);
        moreLayout = findViewById(R.id.rl_more);
        viewPager = (ViewPager) findViewById(R.id.vPager);
        indicator = (WhatsNewIndicator) findViewById(R.id.indicator);

        voiceModeButton.setOnClickListener(new ClickTracker.TrackedClickListener("ChatAty-btn_set_mode_voice") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switchInputMode(ChatAty.InputMode.INPUT_MODE_VOICE);
            }
        });

        keyboardModeButton.setOnClickListener(new ClickTracker.TrackedClickListener("ChatAty-btn_set_mode_keyboard") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switchInputMode(ChatAty.InputMode.INPUT_MODE_KEYBOARD);
            }
        });

        messageInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps exactly one of the more and send buttons visible, so send can only be
                // pressed while there is text; clearing the field after sending swaps them back.
                if (!TextUtils.isEmpty(s.toString())) {
                    moreButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    moreButton.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }
            }
        });

        messageInput.setOnClickListener(new ClickTracker.TrackedClickListener("ChatAty-et_send_message") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Tapping the text field closes the emoji or more panel so it does not sit under
                // the keyboard.
                moreLayout.setVisibility(View.GONE);
            }
        });

        // 按住说话
        pressToSpeakView.setOnTouchListener(new VoiceTouchListener());

        emoticonButton.setOnClickListener(new ClickTracker.TrackedClickListener("ChatAty-iv_emoticons_normal") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Opens the panel with emoji pages when another button owned it or it was hidden,
                // and closes it only when the emoji button owned it and it was open. Example: with
                // the more panel open, pressing emoji swaps the pages instead of closing.
                if (!"ivEmoticons".equals(moreLayout.getTag()) || moreLayout.getVisibility() == View.GONE) {
                    hiddenSystemKeyBoard(messageInput);
                    viewPager.setAdapter(emojiPagerAdapter);
                    moreLayout.setVisibility(View.VISIBLE);
                    indicator.setViewPager(viewPager);
                    if (emojiPagerAdapter.getCount() > 1) {
                        ViewGroup.LayoutParams params = indicator.getLayoutParams();
                        // The indicator is one fixed dimension wide per page, so three pages make
                        // it three widths wide; with a single page it is hidden.
                        params.width = (int) (emojiPagerAdapter.getCount() * getResources().getDimension(R.dimen.whats_new_indicator_width));
                        params.height = (int) getResources().getDimension(R.dimen.whats_new_indicator_height);
                        indicator.setLayoutParams(params);
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        indicator.setVisibility(View.GONE);
                    }
                } else {
                    moreLayout.setVisibility(View.GONE);
                }
                // The tag is set after the check so the next press of either button knows who
                // opened the panel.
                moreLayout.setTag("ivEmoticons");
            }
        });

        sendButton.setOnClickListener(new ClickTracker.TrackedClickListener("ChatAty-btn_send") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The text is read before clearing, and the local copy is appended before sending,
                // so the message shows even if the send does not get through.
                String content = messageInput.getText().toString();//发送消息
                ChatMessage message = new ChatMessage();
                message.from = 0;
                message.messageType = 2;
                message.msg = content;
                message.time = new Date(System.currentTimeMillis());
                messages.add(message);
                messageAdapter.notifyDataSetChanged();
                ImRequest task = new ImRequest(content);
                ImClient.INSTANCE.send(task);
                // Clearing fires afterTextChanged with empty text, which hides send and shows the
                // more button again.
                messageInput.getText().clear();
            }
        });

        // Initial state before any typing: no send button and no open panel.
        sendButton.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);


        moreButton.setOnClickListener(new ClickTracker.TrackedClickListener("ChatAty-btn_more") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Same open-or-close rule as the emoji button, but keyed on the "btnMore" tag.
                if (!"btnMore".equals(moreLayout.getTag()) || moreLayout.getVisibility() == View.GONE) {
                    hiddenSystemKeyBoard(messageInput);
                    viewPager.setAdapter(morePagerAdapter);
                    moreLayout.setVisibility(View.VISIBLE);
                    if (morePagerAdapter.getCount() > 1) {
                        ViewGroup.LayoutParams params = indicator.getLayoutParams();
                        params.width = (int) (emojiPagerAdapter.getCount() * getResources().getDimension(R.dimen.whats_new_indicator_width));
                        params.height = (int) getResources().getDimension(R.dimen.whats_new_indicator_height);
                        indicator.setLayoutParams(params);
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        indicator.setVisibility(View.GONE);
                    }
                } else {
                    moreLayout.setVisibility(View.GONE);
                }

                moreLayout.setTag("btnMore");
            }
        });

        int screenWidth = DeviceUtil.getInstance().getScreenWidth();
        int screenHeight = DeviceUtil.getInstance().getScreenHeight();
        // The more panel does not depend on screen size; the emoji pages need the width to size
        // their columns.
        createMorePanel();
        buildEmojiPages(screenWidth);
        // The panel takes a third of the screen height, for example 1920 / 3 = 640 pixels, at full
        // screen width.
        int viewPagerHeight = screenHeight / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, viewPagerHeight);
        viewPager.setLayoutParams(params);

        // ImClient is a singleton, so this replaces any listener set before; onDestroy clears it
        // again.
        ImClient.INSTANCE.setMessageListener(new ImClient.MessageListener() {
            @Override
            public void onResponse(ImResponse xmppMessage) {
                // Only responses with status 0 become messages; others are dropped without notice.
                if (xmppMessage.status == 0) {
                    ChatMessage message = new ChatMessage();
                    message.from = 1;
                    message.msg = xmppMessage.content;
                    message.messageType = 1;
                    message.time = new Date(System.currentTimeMillis());
                    message.nickName = "自动回复";
                    // The reply is handed to the Handler with what 1 instead of being added here,
                    // so the list and adapter are touched only on the Handler's thread.
                    handler.obtainMessage(1, message).sendToTarget();
                }
            }
        });

    }

    /**
     * Turns each name/icon entry of MorePanelItems.items into a MoreItem, in the map's iteration
     * order, and puts all of them on one four-column grid page.
     */
    private void createMorePanel() {
        ArrayList<View> morePages =new ArrayList<View>();
        List<MoreItem> moreItemList=new ArrayList<MoreItem>();
        Iterator<Map.Entry<String, Integer>> entries = MorePanelItems.items.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, Integer> entry = entries.next();
            MoreItem moreItem = new MoreItem();
            moreItem.name=entry.getKey();
            moreItem.iconRes=entry.getValue();
            moreItemList.add(moreItem);
        }
        LinearLayout container = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(layoutParams);
        container.setGravity(Gravity.CENTER);
        GridView gridView = new GridView(this);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        gridView.setSelector(android.R.color.transparent);
        gridView.setNumColumns(4);
        gridView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        MoreGridAdapter adapter = new MoreGridAdapter(this,moreItemList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new MoreItemClickListener());
        container.addView(gridView);
        morePages.add(container);
        // The more pager always holds exactly one page, so its indicator branch hides the
        // indicator.
        morePagerAdapter=new ViewPagerAdapter(morePages);
    }

    /**
     * Splits the EmojiMap keys, in map iteration order, into pages of up to 20. Example: 45 keys
     * give pages of 20, 20 and 5, since the remainder check adds the last partial page.
     */
    private void buildEmojiPages(int screenWidth) {
        // Integer division, for example 1080 / 7 = 154 pixels per column; the leftover pixels are
        // not distributed.
        int columnWidth =screenWidth/emojiColumns;
        ArrayList<View> emojiPages =new ArrayList<View>();
        ArrayList<String> emojies =new ArrayList<String>();
        Iterator<String> keys = EmojiMap.emojis.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            emojies.add(key);
            // 20 emojis per page
            if (emojies.size() == 20) {
                emojiPages.add(createEmojiPage(emojies,columnWidth));
                // A new list is started rather than cleared, because the finished page's adapter
                // keeps the old list.
                emojies=new ArrayList();
            }
        }
        if (emojies.size() > 0) {
            emojiPages.add(createEmojiPage(emojies, columnWidth));
        }
        emojiPagerAdapter=new ViewPagerAdapter(emojiPages);

    }

    /**
     * Wraps one centred grid of emojiColumns columns in a full-size container; each page gets its
     * own adapter over its own key list.
     */
    private View createEmojiPage(ArrayList<String> emojies, int columnWidth) {
        LinearLayout container = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(layoutParams);
        container.setGravity(Gravity.CENTER);
        GridView gridView = new GridView(this);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        gridView.setSelector(android.R.color.transparent);
        gridView.setNumColumns(emojiColumns);
        gridView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        gridView.setLayoutParams(params);
        EmojiGridAdapter adapter = new EmojiGridAdapter(this,emojies,columnWidth);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new EmojiClickListener());
        container.addView(gridView);
        return container;
    }

    private final class EmojiClickListener implements AdapterView.OnItemClickListener {
        private EmojiClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only emoji grids are handled; a click on any other adapter does nothing.
            Adapter adapter = parent.getAdapter();
            if (adapter instanceof EmojiGridAdapter) {
                EmojiGridAdapter emojiAdapter = (EmojiGridAdapter) adapter;
                // the last cell is the delete key
                if (position == emojiAdapter.getCount() - 1) {
                    // Sends a delete key down event to the field, so it removes text at the cursor
                    // just as the soft keyboard would.
                    messageInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    String key = emojiAdapter.getEmoji(position);
                    int start = messageInput.getSelectionStart();
                    // Inserts the key at the cursor, then re-renders the whole text through
                    // EmojiTextUtil so that every key in it is displayed as an emoji.
                    StringBuilder builder = new StringBuilder(messageInput.getText().toString());
                    builder.insert(start, key);
                    CharSequence formatStr = EmojiTextUtil.toEmojiText(ChatAty.this, messageInput, builder.toString());
                    messageInput.setText(formatStr);
                    // The cursor moves past the inserted key. Example: cursor at 1 and a
                    // 4-character key puts it at 5.
                    messageInput.setSelection(start + key.length());
                }
            }
        }
    }

    private final class MoreItemClickListener implements android.widget.AdapterView.OnItemClickListener{
        private MoreItemClickListener() {
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Adapter adapter = parent.getAdapter();
            if (adapter instanceof MoreGridAdapter) {
                // Items are told apart by their display name, so renaming an entry in
                // MorePanelItems changes which branch runs.
                MoreItem moreItem = (MoreItem) ((MoreGridAdapter) adapter).getItem(position);
                if ("照片".equals(moreItem.name)) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    // Opens any app that can return an image; the chosen URI comes back in
                    // onActivityResult under galleryRequestCode.
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, galleryRequestCode);
                }else if ("拍照".equals(moreItem.name)) {
                    Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    String cameraPicturePath = "";
                    // The path stays empty without external storage, which the empty check below
                    // turns into a toast and an early return.
                    if (CToolsUtils.isSDCard()) {
                        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "imCache" + File.separator;
                        File dir = new File(filePath);
                        if (dir.exists() == false) {
                            // Creates the cache folder one level deep under external storage when
                            // it does not exist yet.
                            dir.mkdir();
                        }
                        long timeStamp = System.currentTimeMillis();
                        Date date = new Date(timeStamp);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                        // The file is named after the current time to the second, so two photos
                        // taken within the same second get the same name.
                        String fileName = simpleDateFormat.format(date) + ".jpg";
                        cameraPicturePath = filePath + fileName;
                    }
                    if (TextUtils.isEmpty(cameraPicturePath)) {
                        Toast.makeText(ChatAty.this, "未检测到存储卡", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    cameraImageUri = Uri.fromFile(new File(cameraPicturePath));
                    // The camera writes the full photo to this URI; the same URI, kept in
                    // cameraImageUri, is read back when the result arrives.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    startActivityForResult(intent, cameraRequestCode);
                }
            }
        }
    }



    @Override
    public final void initData() {
        super.initData();
        // Each start is in voice mode: keyboard hidden and press-to-speak area shown.
        switchInputMode(InputMode.INPUT_MODE_VOICE);
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 1 is the code used by the response listener in initBlock; other codes are
                // ignored.
                if(msg.what==1){
                    messages.add((ChatMessage) msg.obj);
                    messageAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Detaches from the singleton client so replies stop reaching this finished screen and its
        // Handler.
        ImClient.INSTANCE.setMessageListener(null);
        super.onDestroy();
    }

    private void switchInputMode(InputMode mode) {
        // Either mode first closes the emoji or more panel.
        moreLayout.setVisibility(View.GONE);
        if (mode==InputMode.INPUT_MODE_VOICE) {
            voiceModeButton.setVisibility(View.GONE);
            keyboardModeButton.setVisibility(View.VISIBLE);
            pressToSpeakView.setVisibility(View.VISIBLE);
            editTextLayout.setVisibility(View.GONE);
            hiddenSystemKeyBoard(messageInput);
        } else if (mode== InputMode.INPUT_MODE_KEYBOARD) {
            voiceModeButton.setVisibility(View.VISIBLE);
            keyboardModeButton.setVisibility(View.GONE);
            pressToSpeakView.setVisibility(View.GONE);
            editTextLayout.setVisibility(View.VISIBLE);
            openKeyBoard(messageInput);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri imageUri = null;
        String imagePath = null;
        // Both branches must set a URI and a path, or no image message is sent.
        switch (requestCode) {
            // ImagePathResolver.getPath may leave the path null; the check below then skips the message
            // entirely.
            case galleryRequestCode:
                if (data != null) {
                    imageUri = data.getData();
                    imagePath = ImagePathResolver.getPath(this, imageUri);
                }
                break;
            case cameraRequestCode:
                // The camera result counts only when the user confirmed and a target URI was
                // prepared before launch.
                if (resultCode == RESULT_OK && cameraImageUri != null) {
                    imageUri = cameraImageUri;
                    imagePath = cameraImageUri.getPath();
                }
                break;
            default:
                break;
        }
        // A null path from the resolver, a cancelled camera or an unknown request code all end
        // here without a message.
        if (imageUri != null && imagePath != null) {
            ChatMessage message = new ChatMessage();
            message.messageType = 2;
            message.msg = imagePath;
            message.imageUri = imageUri;
            message.time = new Date(System.currentTimeMillis());
            message.from = 2;
            messages.add(message);
            messageAdapter.notifyDataSetChanged();
            // Images are sent by file path, not by URI.
            ImRequest task = new ImRequest(imagePath, (byte) 0);
            ImClient.INSTANCE.send(task);
        }
    }

    private final class VoiceTouchListener implements View.OnTouchListener {
        private VoiceTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean result = true;
            // Recording starts on press, is sent or cancelled on release, and any other action
            // cancels it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        v.setPressed(true);
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText("手指上滑，取消发送");
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        // If starting throws IllegalStateException, the catch resets the view and
                        // recorder and returns false, so this gesture's later events may not reach
                        // this listener.
                        VoiceRecorder.getInstance().startRecording();
                    } catch (IllegalStateException e) {
                        v.setPressed(false);
                        recordingContainer.setVisibility(View.INVISIBLE);
                        VoiceRecorder.getInstance().stopRecording();
                        VoiceRecorder.getInstance().release();
                        Toast.makeText(ChatAty.this, "录音失败，请重试！", Toast.LENGTH_SHORT).show();
                        result = false;
                        break;
                    }
                    result = true;
                    break;
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    recordingContainer.setVisibility(View.INVISIBLE);
                    // A negative Y means the finger was released above the top of the
                    // press-to-speak view, which cancels instead of sending.
                    if (event.getY() < 0) {
                        //cancel recording
                        VoiceRecorder.getInstance().cancelRecording();
                    } else {
                        try {
                            VoiceRecorder.getInstance().stopRecording();
                            //发送语音消息
                            String voiceFilePath = VoiceRecorder.getInstance().getVoiceFile().getAbsolutePath();
                            long recordLength = VoiceRecorder.getInstance().getDurationMillis();
                            VoiceRecorder.getInstance().release();
                            if (recordLength > 0) {
                                ChatMessage message = new ChatMessage();
                                message.msg = voiceFilePath;
                                message.messageType = 2;
                                // Stored in whole seconds by truncation: 2999 ms gives 2, and a
                                // 500 ms clip is sent with length 0.
                                message.voiceLength = (int)(recordLength / 1000);
                                message.time = new Date(System.currentTimeMillis());
                                message.from = 4;
                                messages.add(message);
                                messageAdapter.notifyDataSetChanged();
                                ImRequest task = new ImRequest(voiceFilePath, (byte) 0);
                                ImClient.INSTANCE.send(task);
                            } else {
                                // Only a duration of 0 ms or less is rejected as too short.
                                Toast.makeText(ChatAty.this, "录音时间太短", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception while stopping, reading or sending shows this one
                            // toast; a message appended before the failure stays in the list.
                            Toast.makeText(ChatAty.this, "发送失败，请检查服务器连接", Toast.LENGTH_SHORT).show();
                        }
                    }
                    result = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The hint follows the finger so the user sees before releasing whether it
                    // will cancel.
                    if (event.getY() < 0) {
                        recordingHint.setText("松开手指，取消发送");
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText("手指上滑，取消发送");
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    result = true;
                    break;
                default:
                    // Covers actions such as ACTION_CANCEL; the recording is discarded and false
                    // is returned.
                    recordingContainer.setVisibility(View.INVISIBLE);
                    VoiceRecorder.getInstance().cancelRecording();
                    result = false;
                    break;
            }
            return result;
        }
    }
}
