/*
 * Shows a custom keyboard in a PopupWindow for one bound EditText, with a digit panel and an
 * English panel that swap visibility and a microphone key on each that runs speech recognition.
 * bindInput must be called before showing or pressing keys, because the click handler, the panel
 * switches, showPopup and the recognizer result all use that field; it also keeps the system soft
 * keyboard from appearing for it. Keys insert their own label at the cursor, delete, switch
 * panels, dismiss, or pass Enter to a KeyListener when one is set. Recognized speech is assembled
 * from JSON results, uppercased, stripped of some punctuation, cut to maxLength and replaces the
 * field's text.
 */
package app.voice;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.PermissionRequester;
import cn.galvizo.pf.R;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.lang.reflect.Method;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceInputPopup extends PopupWindow implements View.OnClickListener {
    private Context context;

    private EditText inputField;
    private RecognizerDialog recognizerDialog;
    private View keyboardView;
    private View digitPanel;
    private View englishPanel;
    private KeyListener keyListener;

    /**
     * Only a failed initialization is shown, as a short toast carrying the error code.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int errorCode) {
            if (errorCode != ErrorCode.SUCCESS) {
                Toast.makeText(context, "语音模块初始化失败，错误码" + errorCode, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * One instance serves every recognition, so builder persists across the partial results of an
     * utterance until a new one starts.
     */
    private RecognizerDialogListener recognizerListener = new RecognizerDialogListener() {
        StringBuilder builder = new StringBuilder();

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // A malformed result, or a missing ws or cw array where optJSONArray yields null, ends
            // in the empty catch and that result is dropped.
            try {
                JSONObject json = new JSONObject(results.getResultString());
                // A result numbered 1 in sn starts a new utterance, so text from the previous one
                // is discarded.
                if (json.optInt("sn") == 1) {
                    builder = new StringBuilder();
                }
                JSONArray array = json.optJSONArray("ws");
                for (int i = 0; i < array.length(); ++i) {
                    // Every candidate w in each cw is appended, so when a slot carries several
                    // candidates their texts are joined together.
                    JSONArray jsonArray = array.optJSONObject(i).optJSONArray("cw");
                    for (int j = 0; j < jsonArray.length(); ++j) {
                        String word = jsonArray.optJSONObject(j).optString("w");
                        builder.append(word);
                    }
                }
                // Only the last result writes the field; earlier ones just accumulate.
                if (isLast) {
                    String text = builder.toString().trim().toUpperCase();
                    // 过滤掉标点符号
                    text = stripPunctuation(text);
                    // Example with maxLength 5: 'ab, cd.' becomes 'AB, CD.', then 'AB CD' after
                    // stripping, which is five characters and is kept; a sixth would be cut.
                    if (text.length() > maxLength) {
                        text = text.substring(0, maxLength);
                    }
                    // The whole field is replaced rather than inserted at the cursor, and the
                    // cursor moves to the end.
                    inputField.setText(text);
                    inputField.setSelection(text.length());
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onError(SpeechError error) {

        }
    };

    public VoiceInputPopup(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * Caps both typed insertion and recognized text; setMaxLength lowers it.
     */
    private int maxLength = 99999;

    private void startVoiceInput() {
        // The dialog is built once and reused, with its listener set again on every start.
        if (recognizerDialog == null) {
            createDialog();
        }
        recognizerDialog.setListener(recognizerListener);
        recognizerDialog.show();
        // Runs after show so the dialog's views exist; hides any label whose text contains the
        // given phrase.
        hideProviderHints((ViewGroup) recognizerDialog.getWindow().getDecorView());
    }

    ///////////////////////////////////////////////////////////////////////////
    // utils
    ///////////////////////////////////////////////////////////////////////////

    public static void disableSoftInput(EditText editText) {
        // disabled ends true if either reflective setter succeeds; only when both fail does the
        // field fall back to input type 0, which also blocks the soft keyboard but drops the
        // field's input type settings.
        boolean disabled = false;
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
            disabled = true;
        } catch (Exception e) {
            disabled = false;
        }
        try {
            Method method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
            disabled = true;
        } catch (Exception e) {
            disabled = disabled | false;
        }
        if (!disabled) {
            editText.setInputType(0);
        }
    }

    private static String stripPunctuation(String text) {
        // Removes ASCII commas and periods and their full-width forms; other marks such as
        // question marks stay.
        return text.replaceAll("[,.。，]", "");
    }

    private void dismissPopup() {
        dismiss();
    }

    private void hideProviderHints(ViewGroup group) {
        // Depth-first over the whole tree, so labels nested at any depth are checked.
        for (int i = 0; i < group.getChildCount(); ++i) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                hideProviderHints((ViewGroup) child);
            } else if (child instanceof TextView) {
                String text = ((TextView) child).getText().toString();
                if (text.contains("提供")) {
                    child.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void initView(Context context) {
        setOutsideTouchable(true);
        // Returning false leaves normal touch handling in place; an ACTION_OUTSIDE touch,
        // delivered because outside touches are enabled, dismisses the popup.
        setTouchInterceptor((view, motionEvent) -> onTouchOutside(view, motionEvent));

        // Fully transparent, so the popup shows no background of its own beyond the layout.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // The one layout holds both panels; every key is looked up from this root through
        // findView, so the root must be set before bindKeys.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.keyboard, null, false);
        keyboardView = viewDataBinding.getRoot();

        keyboardView.setOnKeyListener((view, keyCode, event) -> onKey(view, keyCode, event));
        setContentView(keyboardView);

        // Full screen width; height follows the layout.
        setWidth(DisplayUtil.getInstance().screenWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        digitPanel = findView(R.id.activity_search_keyboard_digit);
        englishPanel = findView(R.id.activity_search_keyboard_english);

        bindKeys();

        // Speech SDK setup happens here, before createDialog can build a recognizer dialog.
        SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APP_ID");
    }

    /**
     * Every key, including both mic buttons, sends clicks to onClick, which picks the action by
     * view id; a key left out here does nothing.
     */
    private void bindKeys() {
        // line 1
        findView(R.id.tv11).setOnClickListener(this);
        findView(R.id.tv12).setOnClickListener(this);
        findView(R.id.tv13).setOnClickListener(this);
        findView(R.id.tv14).setOnClickListener(this);
        findView(R.id.tv15).setOnClickListener(this);
        // line 2
        findView(R.id.tv21).setOnClickListener(this);
        findView(R.id.tv22).setOnClickListener(this);
        findView(R.id.tv23).setOnClickListener(this);
        findView(R.id.tv24).setOnClickListener(this);
        findView(R.id.tv25).setOnClickListener(this);
        // line 3
        findView(R.id.tv31).setOnClickListener(this);
        findView(R.id.tv32).setOnClickListener(this);
        findView(R.id.tv33).setOnClickListener(this);
        findView(R.id.tv34).setOnClickListener(this);
        findView(R.id.tv35).setOnClickListener(this);
        // line 4
        findView(R.id.tv41).setOnClickListener(this);
        findView(R.id.tv42).setOnClickListener(this);
        findView(R.id.tv43).setOnClickListener(this);
        findView(R.id.tv44).setOnClickListener(this);
        findView(R.id.tv45).setOnClickListener(this);

        // english panel
        findView(R.id.tv11_english).setOnClickListener(this);
        findView(R.id.tv12_english).setOnClickListener(this);
        findView(R.id.tv13_english).setOnClickListener(this);
        findView(R.id.tv14_english).setOnClickListener(this);
        findView(R.id.tv15_english).setOnClickListener(this);
        findView(R.id.tv16_english).setOnClickListener(this);
        findView(R.id.tv17_english).setOnClickListener(this);
        findView(R.id.tv18_english).setOnClickListener(this);
        findView(R.id.tv19_english).setOnClickListener(this);
        findView(R.id.tv110_english).setOnClickListener(this);
        // 2nd line
        findView(R.id.tv21_english).setOnClickListener(this);
        findView(R.id.tv22_english).setOnClickListener(this);
        findView(R.id.tv23_english).setOnClickListener(this);
        findView(R.id.tv24_english).setOnClickListener(this);
        findView(R.id.tv25_english).setOnClickListener(this);
        findView(R.id.tv26_english).setOnClickListener(this);
        findView(R.id.tv27_english).setOnClickListener(this);
        findView(R.id.tv28_english).setOnClickListener(this);
        findView(R.id.tv29_english).setOnClickListener(this);
        // 3rd line
        findView(R.id.tv31_english).setOnClickListener(this);
        findView(R.id.tv32_english).setOnClickListener(this);
        findView(R.id.tv33_english).setOnClickListener(this);
        findView(R.id.tv34_english).setOnClickListener(this);
        findView(R.id.tv35_english).setOnClickListener(this);
        findView(R.id.tv36_english).setOnClickListener(this);
        findView(R.id.tv37_english).setOnClickListener(this);
        findView(R.id.tv38_english).setOnClickListener(this);
        findView(R.id.tv39_english).setOnClickListener(this);
        // 4th line
        findView(R.id.tv41_english).setOnClickListener(this);
        findView(R.id.tv42_english).setOnClickListener(this);
        findView(R.id.tv43_english).setOnClickListener(this);
        findView(R.id.tv44_english).setOnClickListener(this);

        // digit mic btn
        findView(R.id.ll_voice_digit).setOnClickListener(this);
        // english mic btn
        findView(R.id.ll_voice_english).setOnClickListener(this);
    }

    private void createDialog() {
        // initListener reports setup failures; the parameters are applied once, right after
        // creation.
        recognizerDialog = new RecognizerDialog(context, initListener);
        configRecognizer();
    }

    private void insertText(String text) {
        // The check is on the length before inserting: with maxLength 3 and two characters
        // present, a whole label is still inserted.
        if (inputField.getText().toString().length() >= maxLength) {
            return;
        }
        // Inserts at the selection start; a selected range is kept, not replaced.
        inputField.getText().insert(inputField.getSelectionStart(), text);
    }

    public interface KeyListener {
        void onKeyPressed(int keyCode, String content);
    }


    ///////////////////////////////////////////////////////////////////////////
    // event handlers
    ///////////////////////////////////////////////////////////////////////////
    private boolean onTouchOutside(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dismiss();
        }
        return false;
    }

    private boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Back on the keyboard view dismisses the popup and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    private boolean onEditKey(View view, int keyCode, KeyEvent keyEvent) {
        // Back in the field dismisses only while the popup is showing; otherwise the event passes
        // on so the host can handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }

    public void showPopup() {
        // Anchored to the field's root view at the bottom, with no offset.
        showAtLocation(inputField.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    ///////////////////////////////////////////////////////////////////////////
    // public api
    ///////////////////////////////////////////////////////////////////////////
    public void showEnglishKeyboard() {
        // Panel switches first move the cursor to the end of the text.
        inputField.setSelection(inputField.getText().length());
        digitPanel.setVisibility(View.GONE);
        englishPanel.setVisibility(View.VISIBLE);
    }


    /**
     * JSON results are required because recognizerListener parses them as JSON.
     */
    private void configRecognizer() {
// 设置界面语言
        recognizerDialog.setUILanguage(Locale.CHINA);
// 设置语音识别引擎
        recognizerDialog.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
// 设置返回结果数据格式
        recognizerDialog.setParameter(SpeechConstant.RESULT_TYPE, "json");
// 设置语言
        recognizerDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
// 设置等待时间(毫秒)
        recognizerDialog.setParameter(SpeechConstant.VAD_BOS, "4000");
// 设置停顿时间(毫秒)
        recognizerDialog.setParameter(SpeechConstant.VAD_EOS, "1000");
// 设置标点符号
        recognizerDialog.setParameter(SpeechConstant.ASR_PTT, "0");
    }

    protected View findView(int id) {
        return keyboardView.findViewById(id);
    }

    @Override
    public void onClick(View view) {
        // Text and cursor are read once, before the switch; the delete cases use these values.
        Editable editable = inputField.getText();

        int index = inputField.getSelectionStart();

        switch (view.getId()) {
            case R.id.ll_voice_digit:
            case R.id.ll_voice_english:
                // context must be an Activity here; recognition starts only once RECORD_AUDIO is
                // granted.
                PermissionRequester.from((Activity) context)
                        .setGrantCallback(() -> startVoiceInput())
                        .requestPermission(Manifest.permission.RECORD_AUDIO);
                break;

            case R.id.tv42_english:  // 123
                showDigitKeyboard();
                break;
            // Deletes the one character before the cursor; nothing happens at position 0.
            case R.id.tv39_english:  // delete
                if (editable != null && editable.length() > 0) {
                    if (index > 0) {
                        editable.delete(index - 1, index);
                    }
                }
                break;
            // line 4
            case R.id.tv45:  // enter
                if (keyListener != null) {
                    keyListener.onKeyPressed(view.getId(), "Enter");
                }
                break;
            case R.id.tv44:  // dismiss
                dismissPopup();
                ((InputMethodManager) getContentView().getContext().getSystemService(Service.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv43_english:
                dismissPopup();
                ((InputMethodManager) getContentView().getContext().getSystemService(Service.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            // These keys close the popup without touching the soft keyboard.
            case R.id.tv35:
            case R.id.tv41_english:
                dismissPopup();
                break;
            // digit panel
            case R.id.tv42:  // english
                showEnglishKeyboard();
                break;
            // Deletes everything from the start up to the cursor: with 'ABCD' and the cursor at 3,
            // only 'D' remains.
            case R.id.tv25:  // delete
            case R.id.tv31_english:
                if (editable != null && editable.length() > 0) {
                    if (index > 0) {
                        editable.delete(0, index);
                    }
                }
                break;
            case R.id.tv44_english:
                if (keyListener != null) {
                    keyListener.onKeyPressed(view.getId(), "Enter");
                }
                break;
            // Single-character backspace on the digit panel, as for tv39_english.
            case R.id.tv15:
                if (editable != null && editable.length() > 0) {
                    if (index > 0) {
                        editable.delete(index - 1, index);
                    }
                }
                break;
            // Any other key types its own label, so the layout's label text decides what is
            // inserted.
            default:  // normal
                if (view instanceof TextView) {
                    insertText(((TextView) view).getText().toString());
                }
                break;
        }
    }

    public VoiceInputPopup bindInput(EditText editText) {
        inputField = editText;
        inputField.requestFocus();
        disableSoftInput(inputField);
        // Replaces any key listener the field had, so Back in the field reaches onEditKey.
        inputField.setOnKeyListener((view, keyCode, keyEvent) -> onEditKey(view, keyCode, keyEvent));
        return this;
    }

    public VoiceInputPopup setMaxLength(int length) {
        maxLength = length;
        return this;
    }

    public void show2() {
        inputField.requestFocus();
        // showPopup runs later from the field's UI queue rather than at once; the field is focused
        // first so Back presses reach onEditKey.
        inputField.post(() -> showPopup());
    }

    public void showDigitKeyboard() {
        // Same as showEnglishKeyboard with the panels reversed.
        inputField.setSelection(inputField.getText().length());
        digitPanel.setVisibility(View.VISIBLE);
        englishPanel.setVisibility(View.GONE);
    }
}
