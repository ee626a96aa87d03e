/*
 * Renders one row of the stock question-and-answer list. bindData takes an integer id, fetches the
 * AskStockItem from YMAskStockMemory and fills the question header, then either the answer panel
 * (status ANSWERED) or a countdown panel for every other status. ItemParams shared by the list
 * supply the source screen (FROM), server texts and URLs, the shared WgAudioPlayer and the
 * countdown display limit. When a countdown runs out, updateUnderCounting moves the item to CLOSED
 * or REFUND, records lastStatus and isTimeout, and plays an out animation. Its end starts an in
 * animation, whose start redraws the row and clears those flags. Clicks open payment, rating or
 * binding pages in BrowserAty, start or pause audio, or send the user to login.
 */
package cn.galvizo.community.item;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.BaseItem;
import cn.galvizo.ClickTracker.TrackedClickListener;
import cn.galvizo.QuestionHolder;
import cn.galvizo.WgAudioPlayer;
import cn.galvizo.askstock.data.AskStockItem;
import cn.galvizo.askstock.data.AskStockListData;
import cn.galvizo.askstock.data.WgPlayParams;
import cn.galvizo.askstock.usedview.AskContentView;
import cn.galvizo.askstock.usedview.ExportTextView;
import cn.galvizo.askstock.usedview.OperationSuggestionView;
import cn.galvizo.askstock.usedview.RateView;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.aty.syst.BrowserAty;
import cn.galvizo.aty.syst.LoginAty;
import cn.galvizo.data.user.BindWXHelper;
import cn.galvizo.memory.YMAskStockMemory;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMAlertDialog;
import cn.galvizo.utils.DateUtil;
import cn.galvizo.utils.ImageLoader;
import cn.galvizo.utils.QQGroupUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.AudioPlayerView;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.Locale;

public class WGItem extends BaseItem {
	/**
	 * Screen the list is shown on, with a display name and an int code from 0 to 4; the item
	 * compares the constant itself, never the code, to pick texts, analytics events and which time
	 * or heat figures to show.
	 */
	public enum FROM {
		SQUARES("问答广场", 0),
		MY_QUESTION("我的提问", 1),
		MY_THIEF("我的偷听", 2),
		ASK_QUESTION("我要提问", 3),
		QUOTE("个股问股", 4);
		public int type;
		public String name;

		FROM(String name, int type) {
			this.name = name;
			this.type = type;
		}
	}

	/**
	 * Settings shared by the items of one list; resources may be null, and each text lookup then
	 * falls back to a built-in Chinese string.
	 */
	public static final class ItemParams {
		public FROM from;
		public AskStockListData.Resources resources;
		public WgAudioPlayer player;
		public int countDownLimit;
	}

	private ImageView headerIcon;
	private TextView  timeText;
	private TextView  leftString;
	private TextView  rightString;
	private AudioPlayerView playerView;
	private TextView        underCountingText;
	private TextView        underCountingTips;
	private TextView        beGoodAt;
	private TextView        jobCode;
	private TextView        judge;
	private TextView        dateTime;
	private TextView        qqService;
	private ExportTextView  name;
	private RateView        rate;
	private View topLayout;
	private View answerView;
	private Button payButton;
	/**
	 * Taken from the constructor's first argument; every click handler reads it at click time, not
	 * bind time.
	 */
	private ItemParams params;
	private AskContentView  askContent;
	/**
	 * One instance reused on every bind; updateAnswer overwrites its fields before passing it to
	 * playerView.
	 */
	private AudioPlayerView.PlayerParams           playerParams;
	private OperationSuggestionView                suggestion;
	private AskStockItem                           itemData;
	private TextView                               limitFree;
	/**
	 * The out set's end listener starts the in set, so the two always run in that order on root.
	 */
	private AnimatorSet outAnimSet, inAnimSet;
	private View        root;
	private View        topDivider;
	private View        bottomDivider;
	private View        bottomMargin;
	private View        underCountingView;

	/**
	 * The caller must put an ItemParams at index 0 of params, otherwise the cast throws
	 * ClassCastException.
	 */
	public WGItem(Context context, Object[] params) {
		super(context);
		this.params = (ItemParams) params[0];
		playerParams = new AudioPlayerView.PlayerParams();
	}

	/**
	 * The layout must be set before findViews, and findViews must run before the later steps
	 * because they use root and the other fields it assigns.
	 */
	@Override
	public void initView() {
		setItemView(R.layout.wg_list_item);
		findViews();
		initAnimators();
		setCameraDistance();
		applyTheme();
	}

	//初始化控件
	private void findViews() {
		root = findViewById(R.id.root);
		topDivider = findViewById(R.id.top_divider);
		topLayout = findViewById(R.id.top_layout);
		askContent = (AskContentView) findViewById(R.id.ask_content);
		timeText = (TextView) findViewById(R.id.time_text);
		answerView = findViewById(R.id.answer_view);
		headerIcon = (ImageView) findViewById(R.id.header_icon);
		name = (ExportTextView) findViewById(R.id.name);
		rate = (RateView) findViewById(R.id.rate);
		dateTime = (TextView) findViewById(R.id.date_time);
		jobCode = (TextView) findViewById(R.id.job_code);
		beGoodAt = (TextView) findViewById(R.id.be_good_at);
		suggestion = (OperationSuggestionView) findViewById(R.id.suggestion);
		playerView = (AudioPlayerView) findViewById(R.id.audio_player_view);
		limitFree = (TextView) findViewById(R.id.limitFree);
		leftString = (TextView) findViewById(R.id.leftString);
		rightString = (TextView) findViewById(R.id.rightString);
		judge = (TextView) findViewById(R.id.judge);
		underCountingView = findViewById(R.id.under_counting_view);
		underCountingText = (TextView) findViewById(R.id.under_counting_text);
		underCountingTips = (TextView) findViewById(R.id.under_counting_tips);
		payButton = (Button) findViewById(R.id.pay_button);
		// The pay URL appends the question id and payType=1. For id 42 it becomes
		// "<payUrl>?questionId=42&payType=1". The thief payment in doThiefPay uses payType=2. The
		// analytics event is sent even when no URL is configured.
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (params.resources != null && !TextUtils.isEmpty(params.resources.payUrl)) {
					String url = String.format(Locale.CHINA,
							"%s?%s=%d&%s=%d",
							params.resources.payUrl,
							"questionId",
							itemData.id,
							"payType",
							1);
					gotoWebPage(url, "" + itemData.id);
				}
				Analytics.onEvent("WGItem_pay_button_click", "");
			}
		});
		qqService = (TextView) findViewById(R.id.qq_service);
		qqService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty key is passed when resources is null, so openQQ is still called.
				QQGroupUtils.openQQ(getContext(), params.resources != null ? params.resources.qqAbbr : "");
			}
		});
		bottomDivider = findViewById(R.id.bottom_divider);
		bottomMargin = findViewById(R.id.bottom_margin);
	}

	/**
	 * data must be an Integer id. If memory has no item for it, the method returns without
	 * touching any view, and the row keeps what it last showed.
	 */
	@Override
	public void bindData(Object data, int position) {
		int id = (int) data;
		itemData = YMAskStockMemory.getInstance().getItem(id);
		if (itemData == null) {
			return;
		}
		updateAskContent(itemData);
		// A status change since the last draw, with lastStatus already known, is animated instead
		// of drawn at once. The in animation's start listener draws the new state and sets
		// lastStatus equal to status, so the next bind does not animate again.
		if (itemData.lastStatus != AskStockItem.STATUS.UNDEFINED.type && itemData.status != itemData.lastStatus) {
			startOutAnim();
		}
		else {
			updateAnswerContent(itemData);
		}
	}

	/**
	 * Both sets are loaded once per item and later targeted at root. The listeners read itemData
	 * when they fire, so they act on whichever item is bound at that moment.
	 */
	private void initAnimators() {
		outAnimSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.wg_count_down_time_is_up_anim_out);
		inAnimSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.wg_count_down_time_is_up_anim_in);
		outAnimSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				startInAnim();
			}
		});
		inAnimSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// Runs before the in animation shows the row. Timeouts get only the close or
				// refund tip; the countdown text and pay button are hidden and nothing else is
				// redrawn. Any other status change goes through updateAnswerContent.
				super.onAnimationStart(animation);
				//动画进入前最后状态后，刷新item的UI
				if (itemData.isTimeout && itemData.lastStatus == AskStockItem.STATUS.PENDING_PAYMENT.type) {
					underCountingText.setVisibility(View.GONE);
					String tips = params.resources != null ? params.resources.closeTip : "超过付款时限，问题被关闭";
					underCountingTips.setText(tips);
					payButton.setVisibility(View.GONE);
				}
				else if (itemData.isTimeout && (itemData.lastStatus == AskStockItem.STATUS.WAIT_ANALYST.type || itemData.lastStatus == AskStockItem.STATUS.PENDING_ANSWER.type)) {
					underCountingText.setVisibility(View.GONE);
					String tips = params.resources != null ?
							params.resources.refundTip :
							"十分抱歉，研究员没能及时解答，款项已原路退回，请关注到账信息";
					underCountingTips.setText(tips);
					qqService.setVisibility(View.VISIBLE);
				}
				else {
					updateAnswerContent(itemData);
				}
				// Clearing both flags makes later binds draw the row directly instead of animating
				// again.
				itemData.isTimeout = false;
				itemData.lastStatus = itemData.status;
			}
		});
	}

	/**
	 * The distance is scaled by screen density, for example 16000 × 3.0 = 48000 px at density 3.
	 * Camera distance sets the perspective of rotationX and rotationY transforms on root.
	 */
	private void setCameraDistance() {
		float distance = 16000;
		float scale = getResources().getDisplayMetrics().density * distance;
		root.setCameraDistance(scale);
	}

	//应用主题
	private void applyTheme() {
		// Colors are read once at creation, so a theme change needs new items to take effect.
		root.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.Attrs.itemBackground));
		topDivider.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.Attrs.dividerColor));
		topLayout.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.Attrs.headerBackground));
		leftString.setTextColor(ThemeUtils.getColor(context, ThemeRes.Attrs.secondaryTextColor));
		answerView.setBackgroundResource(ThemeUtils.getResId(ThemeRes.Attrs.contentBackground));
		underCountingView.setBackgroundResource(ThemeUtils.getResId(ThemeRes.Attrs.contentBackground));
		bottomDivider.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.Attrs.dividerColor));
		bottomMargin.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.Attrs.marginBackground));
	}

	/**
	 * createTime is parsed with the ISO-like pattern, and two output patterns are passed to
	 * DateUtil. On the MY_THIEF screen the time comes from answerInfo.myThiefTime when it is
	 * present.
	 */
	private void updateAskContent(AskStockItem item) {
		String timeStr = DateUtil.formatTime(
				item.createTime,
				"yyyy-MM-dd'T'HH:mm:ss",
				"HH:mm",
				"MM-dd HH:mm");
		if (FROM.MY_THIEF == params.from && item.answerInfo != null && !TextUtils.isEmpty(item.answerInfo.myThiefTime)) {
			timeStr = DateUtil.formatTime(
					item.answerInfo.myThiefTime,
					"yyyy-MM-dd'T'HH:mm:ss",
					"HH:mm",
					"MM-dd HH:mm");
		}
		timeText.setText(timeStr);
		if (item.stockInfo != null) {
			// The quote key is the market prefix joined to the code as text, and is used both for
			// display and as the number passed to startQuote.
			final String stockCode = item.stockInfo.sec + item.stockInfo.code;
			askContent.setContent(item.stockInfo.name, stockCode, item.title, timeStr);
			askContent.setOnClickListener(new AskContentView.ClickListener() {
				@Override
				public void onContentClick() {
					if (context instanceof BaseAty) {
						try {
							BaseAty aty = (BaseAty) context;
							// A key that is not a plain integer throws NumberFormatException. It
							// is caught, and the click does nothing.
							int dataKey =Integer.valueOf(stockCode);
							ArrayList<Integer> dataKeys = new ArrayList<>();
							dataKeys.add(dataKey);
							aty.startQuote(null, dataKeys, 0);
						} catch (NumberFormatException e) {

						}
					}
				}
			});
		}

	}

	//根据条目的状态和问题状态改变更新UI
	private void updateAnswerContent(AskStockItem item) {
		// Only ANSWERED shows the analyst and answer panel. Every other status, including closed
		// and refunded, uses the countdown panel with its own texts.
		if (item.status == AskStockItem.STATUS.ANSWERED.type) {
			answerView.setVisibility(View.VISIBLE);
			underCountingView.setVisibility(View.GONE);
			updateUserView(item);
			updateAnswer(item);
			updateHeatView(item);
			updateToPingJia(item);
		}
		else {
			answerView.setVisibility(View.GONE);
			underCountingView.setVisibility(View.VISIBLE);
			updateUnderCounting(item);
		}
	}

	/**
	 * Without answerInfo, none of these views is changed. Without analystInfo, only the date and
	 * the suggestion area are updated.
	 */
	private void updateUserView(AskStockItem item) {
		if (item.answerInfo != null) {
			dateTime.setText(item.answerInfo.answerTime);
			if (item.answerInfo.analystInfo != null) {
				if (TextUtils.isEmpty(item.answerInfo.analystInfo.avatar)) {
					headerIcon.setImageResource(R.drawable.livetelecast_list_defult_head);
				}

				ImageLoader.load(headerIcon,item.answerInfo.analystInfo.avatar);
				rate.setRate(item.answerInfo.analystInfo.rank);
				rate.postInvalidate();
				// An empty jobCode shows a fixed research-team name with the analyst's nickname as
				// support. Otherwise it shows the nickname and the advisor number, each with its
				// own text color.
				if (TextUtils.isEmpty(item.answerInfo.analystInfo.jobCode)) {
					name.setText("益研究");
					jobCode.setTextColor(-7434610);
					jobCode.setText("研究支持 " + item.answerInfo.analystInfo.nickName);
				}
				else {
					name.setText(item.answerInfo.analystInfo.nickName);
					jobCode.setTextColor(-12152593);
					jobCode.setText("投顾编号: " + item.answerInfo.analystInfo.jobCode);
				}

				if (TextUtils.isEmpty(item.answerInfo.analystInfo.beGoodAt)) {
					beGoodAt.setVisibility(View.GONE);
				}
				else {
					beGoodAt.setVisibility(View.VISIBLE);
					beGoodAt.setText(item.answerInfo.analystInfo.beGoodAt);
				}
			}

			// When the answer can still be bought for listening, the operation suggestion stays
			// hidden. Only otherwise is it bound to the item.
			if (item.answerInfo.canThief) {
				suggestion.setVisibility(View.GONE);
			}
			else {
				suggestion.setVisibility(View.VISIBLE);
				suggestion.bind(item);
			}
		}

	}

	/**
	 * Player settings come from answerInfo, and the click callback is replaced on every bind so it
	 * captures the current target. The limited-time free label depends only on isFree, even
	 * without answerInfo.
	 */
	private void updateAnswer(AskStockItem target) {
		if (target.answerInfo != null) {
			playerParams.duration = target.answerInfo.duration;
			playerParams.playStatus = target.playStatus;
			playerParams.type = target.answerInfo.canThief ? AudioPlayerView.TYPE.THIEF : AudioPlayerView.TYPE.NORMAL;
			playerParams.thiefPrice = target.answerInfo.thiefPrice;
			playerView.setData(playerParams);
			playerView.notifyDataSetChanged();

			playerView.setAudioPlayerCallBack(new AudioPlayerView.AudioPlayerCallBack() {
				@Override
				public void onClick(View v) {

					if (target.answerInfo.canThief) {
						doThiefPay(target);
						if (params.from == FROM.SQUARES) {
							Analytics.onEvent("WGItem_squares_thief_pay_click", "");
						}
						else if (params.from == FROM.QUOTE) {
							Analytics.onEvent("WGItem_quote_thief_pay_click", "");
						}
					}
					else {
						//不能偷听，就播放或者停止～
						for (int i = 0; i < YMAskStockMemory.getInstance().getItems().size(); i++) {
							// Resets the play state of every other cached item, so only this item
							// can show as playing.
							AskStockItem temp = YMAskStockMemory.getInstance().getItems().valueAt(i);
							if (temp.id != target.id) {
								temp.playStatus.reset();
							}
						}
						AskStockItem item = target;
						WgAudioPlayer player = params.player;
						if (player != null) {
							String answerKey = item.answerInfo.answerUrl;
							WgPlayParams wgPlayParams = new WgPlayParams(item.id, answerKey);
							// Same URL as the player's current one: a playing clip pauses and a
							// paused clip resumes. In any other state the clip is stopped and
							// played again from the start.
							if (player.getCurrentUrl().equals(answerKey)) {
								if (player.isPlaying()) {
									player.pause();
								}
								else if (player.isPaused()) {
									player.resume();
								}
								else {
									player.stop();
									player.play(wgPlayParams);
								}
							}
							else {
								// A different answer stops the current clip before playing this
								// one. Analytics are sent only from the squares and my-thief
								// screens.
								player.stop();
								player.play(wgPlayParams);
								if (params.from == FROM.SQUARES) {
									Analytics.onEvent("WGItem_squares_player_click", answerKey);
								}
								else if (params.from == FROM.MY_THIEF) {
									Analytics.onEvent("WGItem_my_thief_player_click", answerKey);
								}
							}
						}
					}
				}
			});
		}

		if (target.isFree) {
			limitFree.setText("限时免费");
			limitFree.setVisibility(View.VISIBLE);
		}
		else {
			limitFree.setVisibility(View.GONE);
		}
	}

	/**
	 * On the my-question screen the row shows how many times the answer was bought and the income,
	 * or a link to bind a payout account. On every other screen it shows heat and score.
	 */
	private void updateHeatView(AskStockItem item) {
		if (item.answerInfo != null) {
			if (FROM.MY_QUESTION == params.from) {
				int thiefSum = item.answerInfo.thiefSum;
				if (thiefSum > 0) {
					// Income falls back to 0 when inComeInfo is null.
					double inCome = item.answerInfo.inComeInfo != null ? item.answerInfo.inComeInfo.thiefInCome : 0;
					leftString.setText(String.format(Locale.CHINA, "被偷听了%d次", thiefSum));
					leftString.setVisibility(View.VISIBLE);
					rightString.setVisibility(View.INVISIBLE);
					if (YMUser.instance.isBindTKZH) {
						String income = String.format(Locale.CHINA, "收入%s元", inCome);
						SpannableString spannableString = new SpannableString(income);
						// The span runs from index 2 to one before the end, so only the amount is
						// highlighted. For 12.5 the text is "收入12.5元" and the span covers "12.5".
						spannableString.setSpan(new ForegroundColorSpan(ThemeUtils.getColor(context, ThemeRes.Attrs.highlightColor)), 2, income.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						rightString.setTextColor(ThemeUtils.getColor(context, ThemeRes.Attrs.secondaryTextColor));
						rightString.setText(spannableString);
					}
					else {
						rightString.setText("提取收入");
						rightString.setTextColor(ThemeUtils.getColor(context, ThemeRes.Attrs.linkColor));
						// Opens the account-binding page with request code 2; the payment and
						// rating pages use 1. Nothing opens if no default bind URL is available.
						rightString.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (context instanceof BaseAty) {
									final String bindTKZHUrl = BindWXHelper.getInstance().getDefaultBindUrl();
									if (!TextUtils.isEmpty(bindTKZHUrl)) {
										BaseAty aty = (BaseAty) context;
										Intent intent = new Intent(context, BrowserAty.class);
										intent.putExtra("key_url", bindTKZHUrl);
										aty.startActivityForResult(intent, 2);
									}
								}
								Analytics.onEvent("WGItem_ti_qu_shou_ru_click", "");
							}
						});
					}
					rightString.setVisibility(View.VISIBLE);
				}
				else {
					// The listener is cleared so a recycled row cannot open the binding page when
					// there is nothing to show.
					leftString.setVisibility(View.INVISIBLE);
					rightString.setVisibility(View.INVISIBLE);
					rightString.setOnClickListener(null);
				}
			}
			else {
				leftString.setText("热度 " + item.answerInfo.heat);
				double score = item.answerInfo.scoreSum != 0 ? item.answerInfo.scoreSum : 0;
				String scoreStr = score + "分";
				SpannableString spannableString = new SpannableString(scoreStr);
				// The span covers everything but the final "分". A score of 4.5 gives "4.5分" with
				// "4.5" highlighted.
				spannableString.setSpan(new ForegroundColorSpan(ThemeUtils.getColor(context, ThemeRes.Attrs.highlightColor)), 0, scoreStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				rightString.setText(spannableString);
			}
		}
	}

	/**
	 * canStar shows a clickable rate link. Otherwise, on the my-thief and my-question screens, the
	 * user's own score is shown if they have already rated. In all other cases the label is
	 * hidden.
	 */
	private void updateToPingJia(AskStockItem item) {
		if (item.answerInfo != null) {
			if (item.answerInfo.canStar) {
				judge.setText("去评价>");
				judge.setTextColor(ThemeUtils.getColor(context, ThemeRes.Attrs.highlightColor));
				judge.setVisibility(View.VISIBLE);
				// The tracking name is built from the hosting activity's class name plus
				// "_qpj_click", so one event name exists per screen.
				judge.setOnClickListener(new TrackedClickListener(context.getClass().getSimpleName() + "_qpj_click") {
					@Override
					public void onClick(View v) {
						super.onClick(v);
						if (params.resources != null && !TextUtils.isEmpty(params.resources.starUrl)) {
							String url = String.format(Locale.CHINA, "%s?%s=%d", params.resources.starUrl, "questionId", item.id);
							// Phone login and bound-phone users go to the rating page. Anonymous
							// users go straight to LoginAty. Any other account gets a dialog
							// explaining the feature needs a phone number.
							if (YMUser.instance.isLoginByPhone()) {
								gotoWebPage(url, item.id + "");
							}
							else if (YMUser.instance.isLoginByAnonymous()) {
								context.startActivity(new Intent(context, LoginAty.class));
							}
							else if (YMUser.instance.isBindingPhone()) {
								gotoWebPage(url, item.id + "");
							}
							else {
								//未绑定手机 -> 提示使用手机号登录
								gotoLogin();
							}
						}
						if (params.from == FROM.MY_THIEF) {
							Analytics.onEvent("WGItem_my_thief_ping_jia_click", "");
						}
					}
				});
			}
			else {
				// The listener is removed so the shown score is not clickable.
				if (item.answerInfo.selfStared && (FROM.MY_THIEF == params.from || FROM.MY_QUESTION == params.from)) {
					judge.setVisibility(View.VISIBLE);
					judge.setOnClickListener(null);
					judge.setTextColor(ThemeUtils.getColor(context, ThemeRes.Attrs.secondaryTextColor));
					String str = "我评" + item.answerInfo.selfScoreSum + "分";
					SpannableString spannableString = new SpannableString(str);
					// Index 2 skips the two-character prefix "我评", and the end skips "分". So
					// "我评5分" highlights "5".
					spannableString.setSpan(
							new ForegroundColorSpan(ThemeUtils.getColor(context, ThemeRes.Attrs.highlightColor)),
							2,
							str.length() - 1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					judge.setText(spannableString);
				}
				else {
					judge.setVisibility(View.GONE);
				}
			}

		}
	}

	/**
	 * 没回答待回答或者被关闭、退回等操作UI 和文案
	 */
	private void updateUnderCounting(AskStockItem item) {
		// countdownTime is in seconds and startTime in milliseconds, hence the division by 1000.
		// With countdownTime 600 and 650000 ms elapsed, the result is -50. Negative values show as
		// "00分00秒" and trigger the timeout block below.
		long remianingTime = (item.countdownTime - ((System.currentTimeMillis() - item.startTime) / 1000));
		qqService.setVisibility(View.GONE);
		payButton.setVisibility(View.GONE);
		underCountingText.setVisibility(View.GONE);

		if (item.status == AskStockItem.STATUS.WAIT_ANALYST.type) {
			underCountingText.setVisibility(View.VISIBLE);
			String str = params.resources != null ? params.resources.waitAnalystTip : "若限定时间内没有研究员抢答，款项会原路退回";
			// Shows the running timer only when isShowCountDown allows it. Otherwise a static
			// "waiting" text is shown.
			if (isShowCountDown(item.countdownTime)) {
				String countDownText = params.resources != null ?
						params.resources.waitAnalystStrLess1H :
						"抢答中倒计时%time%，请等待";
				underCountingText.setText(countDownText.replace("%time%", second2String(remianingTime > 0 ? remianingTime : 0)));
			}
			else {
				String countDownText = params.resources != null ?
						params.resources.waitAnalystStr :
						"抢答中，请等待";
				underCountingText.setText(countDownText);
			}
			underCountingText.setTextColor(0xff4690ef);
			underCountingTips.setText(str);
		}
		else if (item.status == AskStockItem.STATUS.PENDING_ANSWER.type) {
			underCountingText.setVisibility(View.VISIBLE);
			String str = params.resources != null ? params.resources.pendingAnswerTip : "若限定时间内没有收到解答，款项会原路退回";
			if (isShowCountDown(item.countdownTime)) {
				String countDownText = params.resources != null ?
						params.resources.pendingAnswerStrLess1H :
						"解答中倒计时%time%，请等待";

				underCountingText.setText(countDownText.replace("%time%", second2String(remianingTime > 0 ? remianingTime : 0)));
			}
			else {
				String countDownText = params.resources != null ?
						params.resources.pendingAnswerStr :
						"研究员正在紧张解答中，请等待";
				underCountingText.setText(countDownText);
			}
			underCountingText.setTextColor(0xffff8200);
			underCountingTips.setText(str);
		}
		else if (item.status == AskStockItem.STATUS.PENDING_PAYMENT.type) {
			underCountingText.setVisibility(View.VISIBLE);
			String countDownTextTemplate = "请在%time%内支付";
			String str = "若超出时间未付款，则问题会被关闭";
			if (params.resources != null) {
				countDownTextTemplate = params.resources.pendingPayStr;
				str = params.resources.pendingPayTip;
			}
			// Unlike the waiting states, the payment state always shows the timer, whatever the
			// countdown limit.
			String countDownText = countDownTextTemplate.replace("%time%", second2String(remianingTime > 0 ? remianingTime : 0));
			underCountingText.setText(countDownText);
			underCountingText.setTextColor(0xff4690ef);
			underCountingTips.setText(str);
			payButton.setText("支付" + item.price + "元");
			payButton.setVisibility(View.VISIBLE);
		}
		else if (item.status == AskStockItem.STATUS.REFUND.type || item.status == AskStockItem.STATUS.REFUNDING.type) {
			underCountingText.setVisibility(View.GONE);
			String str = params.resources != null ?
					params.resources.refundTip :
					"十分抱歉，研究员没能及时解答，款项已原路退回，请关注到账信息";
			underCountingTips.setText(str);
			qqService.setVisibility(View.VISIBLE);
		}
		else if (item.status == AskStockItem.STATUS.CLOSED.type) {
			underCountingText.setVisibility(View.GONE);
			String str = params.resources != null ? params.resources.closeTip : "超过付款时限，问题被关闭";
			underCountingTips.setText(str);
		}
		// Only items with a positive countdown can time out. PENDING_PAYMENT becomes CLOSED, and
		// waiting or answering becomes REFUND. lastStatus keeps the old value so the in animation
		// can choose the close or refund tip.
		if (remianingTime <= 0 && item.countdownTime > 0) {
			//如果当前状态未回答，且倒计时<0 结束倒计时，进行相应的Feedback
			if (item.status == AskStockItem.STATUS.PENDING_PAYMENT.type) {
				item.lastStatus = item.status;
				item.status = AskStockItem.STATUS.CLOSED.type;
				startOutAnim();
			}
			else if (item.status == AskStockItem.STATUS.WAIT_ANALYST.type || item.status == AskStockItem.STATUS.PENDING_ANSWER.type) {
				item.lastStatus = item.status;
				item.status = AskStockItem.STATUS.REFUND.type;
				startOutAnim();
			}
			// Set for any expired countdown. The in animation's start listener reads it together
			// with lastStatus and then clears it.
			item.isTimeout = true;
		}
	}

	/**
	 * A limit of 0 always shows the timer. Otherwise the timer is shown only for items whose total
	 * countdown is within the limit. With limit 3600, an 1800 s item shows the timer and a 7200 s
	 * item shows static text.
	 */
	private boolean isShowCountDown(long itemCountDown) {
		return params.countDownLimit == 0 || (params.countDownLimit != 0 && itemCountDown <= params.countDownLimit);
	}

	/**
	 * 启动下线动画
	 */
	private void startOutAnim() {
		// The target is set on every start because the same set is reused. An item recreated for
		// another row must animate its own root.
		outAnimSet.setTarget(root);
		outAnimSet.start();
	}

	/**
	 * 下线后进入动画
	 */
	private void startInAnim() {
		inAnimSet.setTarget(root);
		inAnimSet.start();
	}

	/**
	 * Hours are folded into minutes, so the output is always minutes and seconds. For 3725 s:
	 * hour=1, minutes=2, s=5, giving "62分05秒".
	 */
	private String second2String(long second) {
		int hour = (int) (second / 3600);
		int minutes = (int) ((second - hour * 3600) / 60);
		int s = (int) ((second - hour * 3600) % 60);
		return String.format(Locale.CHINA, "%02d分%02d秒", hour * 60 + minutes, s);
	}

	/*************action***************/

	/**
	 * 偷听支付
	 *
	 * @param item item 条目数据
	 */
	private void doThiefPay(AskStockItem item) {
		// Nothing happens when no thief payment URL is configured. The login checks run only after
		// the URL is built.
		if (params.resources != null && !TextUtils.isEmpty(params.resources.thiefPayUrl)) {
			String url = String.format(Locale.CHINA,
					"%s?%s=%d&%s=%d",
					params.resources.thiefPayUrl,
					"questionId",
					item.id,
					"payType",
					2);
			// Anonymous users are checked first and go straight to LoginAty, before the
			// phone-login and bound-phone checks that open the payment page.
			if (YMUser.instance.isLoginByAnonymous()) {
				context.startActivity(new Intent(context, LoginAty.class));
			}

			else if (YMUser.instance.isLoginByPhone()) {
				gotoWebPage(url, "" + item.id);
			}
			else if (YMUser.instance.isBindingPhone()) {
				gotoWebPage(url, "" + item.id);
			}
			else {
				//未绑定手机 -> 提示使用手机号登录
				gotoLogin();
			}
		}
	}

	/**
	 * Acts only when the hosting context implements QuestionHolder. It stores the question id
	 * there before starting BrowserAty with request code 1.
	 */
	private void gotoWebPage(String url, String from) {
		if (context instanceof QuestionHolder) {
			BaseAty aty = (BaseAty) context;
			Intent intent = new Intent(aty, BrowserAty.class);
			intent.putExtra("key_url", url);
			((QuestionHolder) context).setQuestionId(from);
			aty.startActivityForResult(intent, 1);
		}
	}

	/**
	 * The dialog's confirm button opens LoginAty, and cancel only closes the dialog.
	 */
	private void gotoLogin() {
		new YMAlertDialog(context)
				.setTitleText("提示")
				.setContentString("此功能为手机号用户使用！")
				.addNegativeButton("取消", null)
				.addPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, LoginAty.class);
						context.startActivity(intent);
					}
				})
				.show();
	}

}
