/*
 * Screen for writing and posting either a new topic or a reply, with an optional title field and a
 * required content field. initBlock builds the title bar with cancel and send buttons and binds
 * the views, and initData relies on those views when it reads the intent extras to set visibility,
 * hints, length limits and initial focus. Send runs checkInput, then submitTopic. submitTopic
 * posts to the create endpoint when barId is set, and otherwise to the reply endpoint when topicId
 * or newsId is set. The canSubmit flag blocks further sends until the response arrives. On success
 * applyReply shows the reward or success toast and updates cached counts, and the screen returns
 * result code 1 with the ids.
 */
package cn.galvizo.community.aty;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.galvizo.Navigator;
import cn.galvizo.RequestParams;
import cn.galvizo.HttpClient2;
import cn.galvizo.RequestCallback2;
import cn.galvizo.Analytics;
import cn.galvizo.CounterCache;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.community.data.MessageBoxData;
import cn.galvizo.community.data.ReplyJsonData;
import cn.galvizo.pf.R;
import cn.galvizo.pkg.YMPackage;
import cn.galvizo.utils.AppHelper;
import cn.galvizo.utils.StringValidator;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

public class SQTopicReplyAty extends BaseAty{
	private EditText titleEdit;
	private EditText contentEdit;
	private TextView limitView;
	private CTitleBar titleBar;
	/**
	 * Shared by the title's InputFilter, its LengthLimitWatcher, the checkInput error text and the
	 * counter label, so changing it changes all four.
	 */
	public final int titleMaxLength = 30;
	/**
	 * These codes are stored in focusedField by focusListener, and -1 means neither edit field has
	 * focus.
	 */
	private final int titleFocusCode = 0;
    private final int contentFocusCode = 1;
    private TextView titleText;//标题
	
	boolean mustInputTitle = false;			//是否必须输入标题
	/**
	 * initData overwrites this from the contentLimit extra, which also falls back to 140.
	 */
	int contentLimit = 140;					//回复内容字数限制
	String barId = "";						//铁友栏目ID
	String topicId = "";					//帖子ID
	String newsId = "";
	String postId = "";						
	String barType = "";
	String title = "";						//回复前标题
	/**
	 * Counter label text in the form "typed/limit". Both watchers and the focus listener rewrite
	 * it, so it describes whichever field changed or got focus last.
	 */
	private String limitText = "";	
	private int focusedField = -1;
	boolean hasTitle;

	@Override
	public void initBlock() {
		setContentView(R.layout.activity_sq_topic_reply);
		
		titleBar = (CTitleBar) findViewById(R.id.titleBar);
		//--左方'取消'区域
		View cancelArea = createBarButton("取消", true);
		titleBar.customizeLeftArea(cancelArea);
		//--右方'发送'区域
		View submitArea = createBarButton("发送", false);
		titleBar.customizeRightArea(submitArea);
		//--中间 标题
		titleText = new TextView(this);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleText.setTextColor(ThemeUtils.getColor(getApplicationContext(), ThemeRes.ShareIds.titleTextColor));
		titleBar.customizeCenterArea(titleText);
		
		cancelArea.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		submitArea.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                Analytics.onEvent("SQTopicReplyAty-submitView", getBarTypeName());
				// checkInput runs first because of the && short-circuit, so validation toasts
				// still appear while a request is in flight. canSubmit is cleared before posting
				// so extra taps do nothing until a response callback sets it back to true.
				if (checkInput() && canSubmit) {
					canSubmit = false;
					submitTopic();
				}
			}
		});
		
		titleEdit = (EditText) findViewById(R.id.replyTitle);
		titleEdit.setOnFocusChangeListener(focusListener);
		
		contentEdit = (EditText) findViewById(R.id.replyContent);
		contentEdit.setOnFocusChangeListener(focusListener);
		
		limitView = (TextView) findViewById(R.id.limitShow);
		topicDivider = findViewById(R.id.topicDivider);
	}

	/**
	 * Builds a bold blue text button. pad is 4dp in pixels, so at density 2.0 pad is 8 px and the
	 * outer edge gets 24 px. The left button is padded more on its left side and the right button
	 * more on its right side.
	 */
	private View createBarButton(String title, boolean leftArea) {
		TextView tv = new TextView(this);
		int pad = (int) (4 * getResources().getDisplayMetrics().density);
		if (leftArea) {
			tv.setPadding(pad * 3, 0, pad, 0);
		} else {
			tv.setPadding(pad, 0, pad * 3, 0);
		}
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setTextColor(0xFF4690EF);
		tv.getPaint().setFakeBoldText(true);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setText(title);
		return tv;
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// The keyboard is closed in both onStop and onDestroy so it does not stay open once the
		// screen is hidden or gone.
		closeKeyBoard();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		closeKeyBoard();
	}
	
	@Override
	public void initData() {
		super.initData();
		// With no extras nothing below runs: the fields keep their defaults, the centre label
		// stays empty, no limits or hints are set, and the keyboard is not opened.
		Bundle bundle = getIntent().getExtras();
		EditText focusTarget = null;
		if (bundle != null) {
			mustInputTitle = bundle.getBoolean("mustInputTitle");
			// hasTitle decides whether the title field is shown at all. mustInputTitle only
			// changes the hint and whether checkInput rejects an empty title.
			hasTitle = bundle.getBoolean("hasTitle", false);
			
			barId = bundle.getString("barId");
			topicId = bundle.getString("topicId");
			contentLimit = bundle.getInt("contentLimit", 140);
			postId = bundle.getString("postId");
			barType = bundle.getString("barType");
			title = bundle.getString("title");
			newsId = bundle.getString("newsId");
			callback = bundle.getString("callback");
			if (!TextUtils.isEmpty(title)) {
				titleText.setText(title);
			} else {
				titleText.setText("发帖");
			}
			// Initial focus goes to the content field, and switches to the title field only when
			// the title field is shown.
			focusTarget = contentEdit;
			if (hasTitle) {
				if (mustInputTitle) {
					titleEdit.setHint(Navigator.styleSubstring("标题(必填)", "(必填)", 0, 15));
				} else{
					titleEdit.setHint(Navigator.styleSubstring("标题(可不填)", "(可不填)", 0, 15));
				}
				titleEdit.setVisibility(View.VISIBLE);
				// The LengthFilter stops typing past 30 characters. The watcher also truncates and
				// keeps the counter label current.
				titleEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(titleMaxLength) });
				titleEdit.addTextChangedListener(new LengthLimitWatcher(titleMaxLength, titleEdit));
				focusTarget = titleEdit;
			} else {
				topicDivider.setVisibility(View.INVISIBLE);
			}
			contentEdit.setVisibility(View.VISIBLE);
			contentEdit.setHint(Navigator.styleSubstring("写内容(限制"+contentLimit+"字)", "(限制"+contentLimit+"字)", 0, 15));
			// The counter starts at zero against the content limit, for example "0/140" with the
			// default.
			limitText = 0+"/"+contentLimit;
			contentEdit.addTextChangedListener(new LengthLimitWatcher(contentLimit, contentEdit));
			limitView.setText(limitText);
			focusTarget.requestFocus();
			final EditText target = focusTarget;
			// Opening the keyboard is delayed 200 ms after requestFocus so the focused field is
			// ready when the keyboard appears.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					openKeyBoard(target);
				}
			}, 200);
		}
	}
	
	/**
	 * Returns true only when every check passes, and shows a toast for the first check that fails.
	 * The title is checked untrimmed while the content is trimmed, so whitespace-only content
	 * counts as empty, and the content length is measured after trimming.
	 */
	private boolean checkInput() {
		boolean result = false;
		String content = contentEdit.getText().toString().trim();
		if (hasTitle) {
			String titleInput = titleEdit.getText().toString();
			if(this.mustInputTitle && TextUtils.isEmpty(titleInput)){
				Toast.makeText(SQTopicReplyAty.this, "请输入标题!", Toast.LENGTH_SHORT)
				.show();
			} else if(StringValidator.exceedsLength(titleInput, titleMaxLength+1)){
				Toast.makeText(SQTopicReplyAty.this, "标题长度不能超过"+titleMaxLength+"字!", Toast.LENGTH_SHORT)
				.show();
			} else {
				if(TextUtils.isEmpty(content)){
					Toast.makeText(SQTopicReplyAty.this, "请输入内容后提交!", Toast.LENGTH_SHORT)
					.show();
				} else if(content.length() > contentLimit) {
					Toast.makeText(SQTopicReplyAty.this, "输入内容字数超过限制!", Toast.LENGTH_SHORT)
					.show();
				} else {
					result = true;
				}
			}
		} else {
			//无标题，则只验证内容
			if(TextUtils.isEmpty(content)){
				Toast.makeText(SQTopicReplyAty.this, "请输入内容后提交!", Toast.LENGTH_SHORT)
				.show();
			} else if(content.length() > contentLimit) {
				Toast.makeText(SQTopicReplyAty.this, "输入内容字数超过限制!", Toast.LENGTH_SHORT)
				.show();
			} else {
				result = true;
			}
		}
		return result;
	}
	
	// 限制编辑框输入长度
	private final class LengthLimitWatcher implements TextWatcher {
		private int maxLength = 0;
		private EditText editText = null;

		public LengthLimitWatcher(int length, EditText et) {
			maxLength = length;
			editText = et;
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			Editable editable = editText.getText();
			int len = editable.length();
			// Example: with maxLength 140, pasting text that makes the field 150 long with the
			// cursor at 150 cuts it to 140 characters, moves the cursor back to 140, and shows
			// "140/140".
			if (len > maxLength) {
				int selEndIndex = Selection.getSelectionEnd(editable);
				String str = editable.toString();
				// 截取新字符串
				String newStr = str.substring(0, maxLength);
				// setText fires this watcher again with the cut text. That inner call takes the
				// else branch, and the outer call then overwrites the label with max/max.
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
				limitText = maxLength+"/"+maxLength;
			}else {
				limitText = len+"/"+maxLength;
			}
			limitView.setText(limitText);
		}
	}
	
	/**
	 * Picks the endpoint by which ids are present. A non-empty barId creates a topic with title
	 * and content. Otherwise a topicId or newsId sends a reply, with the content, topicId and
	 * postId, plus newsid when set. The title is sent only for new topics.
	 */
	private void submitTopic() {
	    String cUrl = "";
	    String titleStr = titleEdit.getText().toString().trim();
	    //请求参数设置
	    RequestParams requestParams = YMPackage.createHeader(YMUser.instance);
        if(!TextUtils.isEmpty(barId)){
            cUrl = YMUser.instance.appendDoubleInfo("http://mt.community.example/bbs/topic/create");    //发布主题帖
            requestParams.addParam("barid", barId);
            requestParams.addParam("barType", barType);
            requestParams.addParam("title", titleStr);
            requestParams.addParam("content", contentEdit.getText().toString().trim());
        }else if (!TextUtils.isEmpty(topicId) || !TextUtils.isEmpty(newsId)){
            cUrl = YMUser.instance.appendDoubleInfo("http://mt.community.example/bbs/topic/reply");       //发布回复
            // A null id is sent as an empty string so the parameter is always present.
            requestParams.addParam("topicId", topicId==null?"":topicId);
            requestParams.addParam("postId", postId==null?"":postId);
            if (!TextUtils.isEmpty(newsId)) {
				requestParams.addParam("newsid", newsId);
			}
            requestParams.addParam("content", contentEdit.getText().toString().trim());
        }

        HttpClient2.instance.post(cUrl, requestParams,new RequestCallback2() {
            @Override
            public void onStart(Bundle bundle) {
                super.onStart(bundle);
				// The title-bar progress bar is visible from onStart until onFinish hides it,
				// whichever result arrives.
				titleBar.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessExt(Bundle bundle, final String responseString) {
                ReplyJsonData data = new ReplyJsonData(responseString);
                String mStatus = data.getmStatus();

                // Only the status string "0" counts as success; any other or null status shows the
                // server message, or a default error text.
                if(mStatus != null && mStatus.equals("0")){   //成功发帖
                    Analytics.onEvent("reply_topic_success", getBarTypeName());
					ArrayList<Integer> mTaskIds = data.getTaskIds();
					if (mTaskIds != null) {
						// updateTasks is called once for each task id returned; the id value
						// itself is not passed.
						for (Integer mTaskId : mTaskIds) {
							AppHelper.instance.updateTasks();  //更新任务
						}
					}
                    applyReply(data);		//奖励
                    Intent intent = new Intent();
                    Bundle bd = new Bundle();
                    bd.putString("topicId", topicId);
                    bd.putString("postId", postId);
                    bd.putString("callback", callback);
                    intent.putExtras(bd);
                    // The caller gets result code 1 with topicId, postId and the callback string
                    // taken from the extras.
                    setResult(1, intent);
                    finish();

                    // When replying to a news item, a web page opens after this screen is
                    // finished.
                    if(!TextUtils.isEmpty(newsId)){
                        Bundle webBundle = new Bundle();
                        webBundle.putString("key_url", "http://mt.community.example/html/stock/bbs/chat-bar.html");
                        webBundle.putString("key_title", "聊吧");
                        startWebPage(webBundle);
                    }


                }else{   //不成功发帖
                    String message = data.getMessage();
                    if(TextUtils.isEmpty(message)){
                        message = "发帖错误";
                    }
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

                // canSubmit is reset for both success and failure so the user can send again.
                canSubmit = true;
            }

            @Override
            public void onErrorExt(Bundle bundle) {
                Toast.makeText(getApplicationContext(), "发帖错误", Toast.LENGTH_SHORT).show();
                canSubmit = true;
            }

            @Override
            public void onFinish(Bundle bundle) {
                super.onFinish(bundle);
                titleBar.getProgressBar().setVisibility(View.GONE);
            }
        });

	}
	
	String callback;
	private boolean canSubmit = true;
	private Handler handler = new Handler();
	/**
	 * Moving focus between the fields switches the counter label to that field's count and limit,
	 * for example "12/30" for the title.
	 */
	private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				if (v.getId() == contentEdit.getId()) {
					focusedField = contentFocusCode;
					limitView.setText(contentEdit.getText().length()+"/"+contentLimit);
				} else if (v.getId() == titleEdit.getId()) {
					focusedField = titleFocusCode;
					limitView.setText(titleEdit.getText().length()+"/"+titleMaxLength);
				}
			} else {
				focusedField = -1;
			}
		}
	};

    private View topicDivider;

    /**
     * Maps the numeric barType to the label sent with analytics events. A null, non-numeric or
     * unlisted value gives an empty string, because the exception is caught and ignored.
     */
    private String getBarTypeName(){
        String barTypeName = "";
        try {
            switch (Integer.valueOf(barType)) {   //栏目ID
                case 2:
                    barTypeName = "名师专栏";
                    break;
                case 4:
                    barTypeName = "赚钱八卦";
                    break;
                case 8:
                    barTypeName = "盟友圈";
                    break;
                case 16:
                    barTypeName = "专家解答";
                    break;
                case 1:
                    barTypeName = "个股吧";
                    break;
                case 32:
                    barTypeName = "知识切磋";
                    break;
                case 64:
                    barTypeName = "高手讨论";
                    break;
                case 128:
                    barTypeName = "炒股技巧评论";
                    break;
                case 160:
                    barTypeName = "资讯评论";
                    break;
                case 320:
                    barTypeName = "7X24小时评论(聊吧)";
                    break;
                case 640:
                    barTypeName = "全民话题";
                    break;
                case 1280:
                    barTypeName = "视频直播";
                    break;

            }
        } catch (Exception e) {
        }
        return barTypeName;
    }

    /**
     * Shows the result toast and updates local state after a successful post, then bumps the
     * cached reply count for the topic.
     */
    private void applyReply(ReplyJsonData data) {
        MessageBoxData msgBox = data.getMsgBox();
        MessageBoxData msgTip = data.getTip();

        // Fallback text built from the title extra: a title of "回复" gives "回复成功!", and no title
        // gives the default post-success text.
        String msgSuccess = TextUtils.isEmpty(title)?"发帖成功!":title+"成功!";

        if(msgBox != null){
            String pointChange = msgBox.getPointChange();
            String point = msgBox.getPoint();
            String message = msgBox.getMessage();

            // A pointChange of "0" shows the message as is. A value such as "-5" highlights "5",
            // its absolute value, in yellow inside the message.
            int tiyuChange = Integer.parseInt(pointChange);
            if(tiyuChange == 0){
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }else{
                String mid = String.valueOf(Math.abs(tiyuChange));
                Toast.makeText(getApplicationContext(), Navigator.styleSubstring(message, mid, Color.YELLOW, 0), Toast.LENGTH_SHORT).show();
            }

            int mPoint = Integer.parseInt(point);    //铁元
            // The user's coin total is updated only for a positive point value.
            if(mPoint > 0){
                YMUser.instance.coin = mPoint;
            }
        }else{
            // Without a message box, the tip's message is shown if present, otherwise the success
            // fallback.
            String msgT = msgSuccess;
            if(msgTip!=null){
                msgT = msgTip.getMessage();
                if(msgT == null)
                    msgT = msgSuccess;
            }

            Toast.makeText(getApplicationContext(), msgT, Toast.LENGTH_SHORT).show();

        }

        if(!TextUtils.isEmpty(topicId)){
            CounterCache.ReplyInfo replyInfo =CounterCache.ReplyInfo.get(topicId);
            if(replyInfo !=null){
                try {
                    // The cached count is a string, so "12" becomes "13". A non-numeric count is
                    // left unchanged because the exception is swallowed.
                    int reply = Integer.valueOf(replyInfo.replyCount);
                    reply+=1;
                    replyInfo.replyCount = ""+reply;
                } catch (Exception e) {

                }
            }
        }


    }
	
	@Override
	protected void applyTheme() {
		// Applies the current theme's colours to the dividers, backgrounds and text of the views
		// bound in initBlock.
		topicDivider.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.dividerColor));
		findViewById(R.id.topDivider).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.dividerColor));
		findViewById(R.id.rootView).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.backgroundColor));
		findViewById(R.id.voiceInputLayout).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.inputBackgroundColor));
		findViewById(R.id.divider1).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.dividerColor));
		titleEdit.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.textColor));
		contentEdit.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.textColor));
		limitView.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeBorderColor.textColor));
	}
}
