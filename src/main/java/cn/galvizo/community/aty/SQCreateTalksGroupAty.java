/*
 * Screen for creating a discussion group by name. initBlock builds the title bar with a send and a
 * cancel button, focuses the name field and opens the keyboard. It then reads a character limit
 * from the intent extras and attaches a watcher that truncates input and updates the counter. Send
 * posts the encoded name with the user header, and the reply's message decides between showing it
 * as a toast and finishing with result 1. The keyboard is hidden again on destroy.
 */
package cn.galvizo.community.aty;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.HttpClient2;
import cn.galvizo.Navigator;
import cn.galvizo.RequestCallback2;
import cn.galvizo.RequestParams;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.community.data.CreateTalkZuJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.net.URLEncoder;

public class SQCreateTalksGroupAty extends BaseAty {
    CTitleBar titleBar;
    EditText editContent;
    private TextView limitShow;

    @Override
    public void initBlock() {
        setContentView(R.layout.activity_sq_create_talks_group);
        titleBar = (CTitleBar) findViewById(R.id.tb_sq_create_talks);
        titleBar.setIcon(0, ThemeUtils.resolveIcon(ThemeRes.ThemeAttr.titleBarIcon));
        // Both areas are custom text buttons; the left one finishes the activity, as does title
        // button 0 below.
        titleBar.customizeRightArea(buildActionBtn());
        titleBar.customizeLeftArea(buildQuitBtn());
        titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int index) {
                switch (index) {
                    case 0: {
                        finish();
                        break;
                    }
                }
            }
        });
        editContent = (EditText) findViewById(R.id.txt_content);
        limitShow = (TextView)findViewById(R.id.limitShow);

        // The keyboard is opened from a post delayed by 100 ms rather than directly, so it runs
        // after initBlock has returned.
        editContent.requestFocus();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openKeyBoard(editContent);
            }
        }, 100);

        findViewById(R.id.createtalks_root).setBackgroundColor(
                ThemeUtils.resolve(this, ThemeRes.ThemeBorderColor.background));
        editContent.setTextColor(ThemeUtils.resolve(getApplicationContext(), ThemeRes.ThemeBorderColor.textColor));
        limitShow.setTextColor(ThemeUtils.resolve(getApplicationContext(), ThemeRes.ThemeBorderColor.textColor));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing or non-positive contentLimit becomes 15; for example, an extra of 0 yields
            // a counter of 0/15.
            int limitNum = bundle.getInt("contentLimit", 15);
            if (limitNum <= 0) limitNum = 15;
            limitText = "0/" + limitNum;
            limitShow.setText(limitText);
            if (editContent != null) {
                // If the limit is zero or below, the hint, the counter and the watcher all fall
                // back to 15 characters.
                if (limitNum > 0) {
                    editContent.setHint(Navigator.buildHint(
                            "讨论主题名字（限制" + limitNum + "字）",
                            "（限制" + limitNum + "字）",
                            0, 10));
                } else {
                    editContent.setHint(Navigator.buildHint(
                            "讨论主题名字（限制15字）",
                            "（限制15字）",
                            0, 10));
                }
            }
            // The watcher is attached only when extras exist, and its limit matches the counter
            // and the hint.
            editContent.addTextChangedListener(new LengthLimitWatcher(limitNum, editContent));
        }
    }
    /**
     * Enforces the length limit on every edit and refreshes the counter through the shared
     * limitText field.
     */
    private final class LengthLimitWatcher implements TextWatcher {
        private int maxLength = 0;
        private EditText editText = null;

        public LengthLimitWatcher(int maxLen, EditText editText) {
            maxLength = maxLen;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = editText.getText();
            if (editable != null) {
                int len = editable.length();
                // With a limit of 15, pasting into a 12-character field so that it reaches 18
                // characters with the cursor at 18 keeps the first 15 characters, moves the cursor
                // to 15 and shows 15/15.
                if (len > maxLength) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    // 截取新字符串
                    String newStr = str.substring(0, maxLength);
                    // setText fires this watcher again, but the new length equals the limit, so
                    // the nested call takes only the else branch and writes the same counter.
                    editText.setText(newStr);
                    editable = editText.getText();
                    // 新字符串的长度
                    int newLen = editable.length();
                    // 旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    limitText = maxLength + "/" + maxLength;
                } else {
                    limitText = len + "/" + maxLength;
                }
            }
            // Runs for every change, including the nested one triggered by setText above.
            limitShow.setText(limitText);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
    /**
     * Counter text shared by initBlock and the watcher, in the form typed/limit.
     */
    private String limitText;

    /**
     * Builds the send button; each tap posts a create request and shows the title bar's progress
     * bar from the start to the finish of that request.
     */
    private TextView buildActionBtn() {
        TextView textView = (TextView) getLayoutInflater().inflate(
                R.layout.cstock_top_right_button, null);
        if (textView != null) {
            textView.setBackgroundColor(0);
            textView.setOnClickListener(new ClickTracker.TrackedClickListener("SQCreateTalksGroupAty-cstock_top_right_button") {
                @Override
                public final void onClick(View view) {
                    super.onClick(view);
                    String strUrl = "http://community.example/bbs/Knowledge/create";
                    // The user information is appended to the URL, and the request header is built
                    // from the current user instance.
                    strUrl = YMUser.appendDoubleInfo(strUrl);
                    RequestParams params = YMPackage.createHeader(
                            YMUser.instance);
                    try {
                        if (editContent != null && editContent.getText() != null) {
                            // The name is URL-encoded as UTF-8 before being added; if the field or
                            // its text is null, the request is sent without a name.
                            params.addParam("name",
                                    URLEncoder.encode(editContent.getText().toString(), "UTF-8"));
                        }
                    } catch (Exception ex) {
                    }
                    HttpClient2.requester.post(strUrl, params, new RequestCallback2() {
                        @Override
                        public final void onStart(Bundle bundle) {
                            super.onStart(bundle);
                            titleBar.getProgressBar().setVisibility(View.VISIBLE);
                        }

                        @Override
                        public final void onSuccessExt(Bundle bundle, String s) {
                            CreateTalkZuJsonData createzujsondata =
                                    new CreateTalkZuJsonData(s);
                            String message = createzujsondata.getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                Toast.makeText(SQCreateTalksGroupAty.this, message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SQCreateTalksGroupAty.this, "创建讨论组成功！", Toast.LENGTH_SHORT).show();
                                setResult(1, null);
                                finish();
                            }
                        }

                        @Override
                        public final void onErrorExt(Bundle bundle) {
                        }

                        @Override
                        public final void onFinish(Bundle bundle) {
                            super.onFinish(bundle);
                            // Hides the progress bar that onStart showed.
                            titleBar.getProgressBar().setVisibility(View.GONE);
                        }


                    });
                }
            });
            textView.setText("发送");
            textView.setTextColor(0xff4a92ef);
        }
        return textView;
    }

    /**
     * Builds the cancel button, which closes the screen without setting a result.
     */
    private TextView buildQuitBtn() {
        TextView textView = (TextView) getLayoutInflater().inflate(
                R.layout.cstock_top_right_button, null);
        if (textView != null) {
            textView.setBackgroundColor(0);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    finish();
                }
            });
            textView.setText("取消");
            textView.setTextColor(0xff4a92ef);
        }
        return textView;
    }

    /**
     * Hides the soft keyboard that initBlock opened when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hiddenSystemKeyBoard(editContent);
    }


}
