/*
 * Edits a list of numeric indicator parameters. Each row is inflated from quota_editor_item and
 * bound to one slot of mQuotas, and an optional add button appends rows up to mMax. setQuotas
 * supplies the values and keeps the whole input as mRawQuotas, a pool for filling empty slots.
 * Rows are built in createView on attach, and createView reads mQuotaCount, mMax and mInd. Its
 * binding reads mQuotas and mRawQuotas, so setQuotas must run before attaching whenever the count
 * is above zero. Each editor's watcher writes its clamped value back into mQuotas. Adds, deletes,
 * edits and the IME Done action are reported to the OnQuotaChangeListener.
 */
package cn.galvizo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.ClickTracker;
import cn.galvizo.data.Goods;
import cn.galvizo.pf.R;
import cn.galvizo.utils.DpUtil;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 参数配置控件</br>
 * List组件，有无增加或者删除按钮，取决于{@link #canAddOrDelete()},<br/>
 * 缺省状态无增加或删除。
 */
public class CQuotaEditor extends LinearLayout {
	
	/**编辑框最大容纳的数字字符数**/
	private static final int QUOTA_EDITOR_MAX_LENGHT = 3;
	/**
	 * Zero, and also the fallback for the default row count read from attributes.
	 */
	private static final int DEFAULT_PADDING = 0;
	/**
	 * mMax starts here, and setQuotas treats any mMax of 0 or below as unset.
	 */
	private static final int UNLIMITED = -1;
	/**
	 * 3*85 = 255, so the message names the range 1 to 255, the same ceiling the text watcher
	 * clamps to.
	 */
	public static final String NOT_MEET_NORM_TOAST = "只能输入1到" + QUOTA_EDITOR_MAX_LENGHT*85 + "之间的参数。";
	/**
	 * The array last passed to setQuotas, kept whole; onBindEditText takes defaults for empty
	 * slots from it.
	 */
	private String[] mRawQuotas = null;
	/**
	 * Current value per row, indexed by row position; it can be longer than mQuotaCount, and slots
	 * that no row has bound yet stay null.
	 */
	private String[] mQuotas = null;
	private LayoutInflater mInflater = null;
	private int mPadding = DEFAULT_PADDING;
	/**
	 * Rows currently shown; the add button increments it and each delete decrements it.
	 */
	private int mQuotaCount = 0;
	private int mSubmitPaddingVertical,mSubmitPaddingHorizontal;
	private int mMax = UNLIMITED;
	private boolean mCanAddOrDelete = false; //是否可有增删功能
	private LinearLayout mContainer = null;
	private Button mBtnSubmit = null;
	/**
	 * Maps each row's delete button to its row, so the shared delete handler can find which row to
	 * remove.
	 */
	private HashMap<View, View> mViewItem = null;
	/**
	 * Editors in the order their rows were bound; foundEditTextPosition treats the list index as
	 * the quota position.
	 */
	private List<EditText> mEditors = null;
	/**
	 * True between attach and detach; setQuotas and rebindViews use it to tell whether rows exist.
	 */
	private boolean mInited = false;
	/**
	 * Set by the Done action and never cleared in this class.
	 */
	private boolean mDone = false;
	private Goods.IND mInd;// 如果是 MACD 需要显示标签

	@TargetApi(11)
	public CQuotaEditor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public CQuotaEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CQuotaEditor(Context context) {
		super(context);
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CQuotaEditor);
			final int N = a.getIndexCount();
			for (int i = 0; i < N; ++i) {
				int index = a.getIndex(i);
				// Styled-attribute indices are switched on by position: default count, max count,
				// then the add/delete switch.
				switch (index) {
				case 0:// 默认参数个数
					mQuotaCount = a.getInt(index, DEFAULT_PADDING);
					break;
				case 1:// 最大参数个数
					mMax = a.getInt(index, UNLIMITED);
					break;
				case 2:// 使能参数组件，使可以增加，删除，缺省状态是false
					mCanAddOrDelete = a.getBoolean(index, false);
					break;
				}
			}
			a.recycle();
		}
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		mPadding = (int) (0 * dm.density);
		mSubmitPaddingVertical = (int) (5 * dm.density);
		mSubmitPaddingHorizontal = (int) (50 * dm.density);

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Rows are built on every attach, and onDetachedFromWindow removes the container and
		// button from this view again.
		createView();// 生成视图控件
		mInited = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeAllViews();
		mInited = false;
	}

	/**
	 * 动态创建View层次
	 */
	private void createView() {
		if (mViewItem == null) {
			mViewItem = new HashMap<View, View>();
		}

		if (mEditors == null) {
			mEditors = new ArrayList<EditText>();
		}

		if (mContainer == null) {
			mContainer = new LinearLayout(getContext());
		}
		mContainer.setOrientation(LinearLayout.VERTICAL);
		mContainer.setPadding(mPadding, mPadding, mPadding, mPadding);

		int count = mQuotaCount;
		// Builds mQuotaCount rows, each bound to its own index before being added.
		for (int i = 0; i < count; i++) {
			View item = getItemView(i);
			onBindView(item, i);
			mContainer.addView(item);
		}
		mBtnSubmit = new Button(getContext());
		mBtnSubmit.setText(R.string.ind_kline_more);
		mBtnSubmit.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.textColor));
		mBtnSubmit.setBackgroundDrawable(ThemeUtils.getDrawable(getContext(), ThemeRes.ListColorKeys.buttonBackground));
		mBtnSubmit.setPadding(mSubmitPaddingHorizontal, mSubmitPaddingVertical, mSubmitPaddingHorizontal, mSubmitPaddingVertical);
		mBtnSubmit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.quota_submit_icon, 0, 0, 0);
		mBtnSubmit.setOnClickListener(new ClickTracker.TrackedClickListener("CQuotaEditor-btnSubmit") {

			@Override
			public void onClick(View v) {
				super.onClick(v);
				//真正的根据max决定能否出现按钮的代码
				if (mQuotaCount < mMax) {
					View lastItem = mContainer.getChildCount() > 0 ? mContainer.getChildAt(mContainer.getChildCount() - 1) : null;

					int insertQuotaIndex = mQuotaCount++;
					View item = getItemView(insertQuotaIndex);
					onBindView(item, insertQuotaIndex);
					mContainer.addView(item);
					if (mOnQuotaChangeListener != null) mOnQuotaChangeListener.onQuotaAdded(CQuotaEditor.this);
				}
				if (mQuotaCount == mMax) {
					mBtnSubmit.setVisibility(View.GONE);
				}
			}

		});
		// The button shows only in add/delete mode with room left; with mMax still at -1, 0 < -1
		// is false, so the button stays hidden.
		mBtnSubmit.setVisibility(canAddOrDelete() && (mQuotaCount < mMax) ? VISIBLE : GONE);
		addView(mContainer);                                        
		LinearLayout.LayoutParams lp = generateDefaultLayoutParams();
		lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		lp.topMargin = DpUtil.dp2px(getContext(), 65);
		lp.bottomMargin = DpUtil.dp2px(getContext(), 50);
		addView(mBtnSubmit, lp);
	}

	/**
	 * 绑定各项视图，包括{@link TextView}，{@link ImageView},{@link EditText}.
	 * 不用调整布局，请务必给这些视图定位ID<br/>
	 * <code>
	 * R.id.quota_deleted     //删除按钮的ID<br/>
	 * R.id.quota_after_label //右侧标签<br/>
	 * R.id.quote_pre_label    //左侧标签<br/>
	 * R.id.quota_editor       //编辑框<br/>
	 * </code>
	 */
	protected void onBindView(View view, int position) {
		ImageView deleteBtn = (ImageView) view.findViewById(R.id.quota_deleted);
		// Recorded before binding the delete button, because its click handler looks the row up
		// through this map.
		mViewItem.put(deleteBtn, view);
		onBindDeleteButton(deleteBtn, position);
		TextView tAfter = (TextView) view.findViewById(R.id.quota_after_label);
		TextView tPre = (TextView) view.findViewById(R.id.quote_pre_label);

		TextView tTitle = (TextView) view.findViewById(R.id.quote_title_tip);
		View vTitle = view.findViewById(R.id.divider_tip);

		onBindLabel(tAfter, getAfterTip(position));
		onBindLabel(tPre, getPreTip(position));
		onBindTitleTip(tTitle, vTitle, getTitleTip(position));

		EditText editor = (EditText) view.findViewById(R.id.quota_editor);
		onBindEditText(editor, position);
		// Appended on each bind, so the editor order follows binding order.
		mEditors.add(editor);
	}

	/**
	 * 绑定所有视图，再次之前应该调用了{@link #setCanAddOrDelete(boolean)}<br/>
	 * 以便重缺省状态转变为新状态
	 */
	private void rebindViews() {
		if (mInited) {
			int count = mContainer.getChildCount();
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					View item = mContainer.getChildAt(i);
					onBindView(item, i);
				}
			}
		}
	}

	/**
	 * 绑定删除按钮到位置，如想修改删除按钮样式可复写此处
	 */
	protected void onBindDeleteButton(ImageView delete, int position) {
		delete.setVisibility(canAddOrDelete() ? View.VISIBLE : View.GONE);
		delete.setImageDrawable(ThemeUtils.getDrawable(getContext(), ThemeRes.ListColorKeys.deleteIcon));
		delete.setOnClickListener(new ClickTracker.TrackedClickListener("CQuotaEditor-delete") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				// Removes the row and its editor, then rebuilds mQuotas from the editors left in
				// order; deleting the middle of [5, 10, 20] gives [5, 20].
				mQuotaCount--;
				View parentDeleted = mViewItem.get(v);
				mEditors.remove(parentDeleted.findViewById(R.id.quota_editor));
				mContainer.removeView(parentDeleted);
				if (!mEditors.isEmpty()) {
					mQuotas = new String[mQuotaCount];
					int editorSize = mEditors.size();
					for (int i = 0; i < editorSize; i++) {
						String editorText = mEditors.get(i).getText().toString();
						mQuotas[i] = editorText;
					}
				}
				// True whenever the button was hidden, so a delete always brings it back after
				// reaching mMax.
				if (mBtnSubmit.getVisibility() == View.GONE || canAddOrDelete()) {
					mBtnSubmit.setVisibility(View.VISIBLE);// 删除后提交按钮需要显示
				}
				if (mOnQuotaChangeListener != null) mOnQuotaChangeListener.onQuotaDeleted(CQuotaEditor.this);
			}
		});
	}

	/**
	 * 绑定左、右侧提示信息控件，仅有控件的显示状态而已，一些特别需求请复写此处
	 * 
	 * @param tNotice
	 *            提示控件（提示可增添格式化标签）
	 * @param text
	 *            提示文本
	 */
	protected void onBindLabel(TextView tNotice, String text) {
		if (TextUtils.isEmpty(text)) {
			tNotice.setVisibility(GONE);
		} else {
			tNotice.setVisibility(VISIBLE);
			// The label must sit in a LinearLayout. In add/delete mode it gets weight 1 and width
			// 0 so it takes the spare row width; otherwise it wraps its text.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tNotice.getLayoutParams();
			lp.weight = canAddOrDelete() ? 1 : 0;// 有增删状态下占满全屏
			lp.width = canAddOrDelete() ? 0 : LayoutParams.WRAP_CONTENT;
			tNotice.setText(text);
			tNotice.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.textColor));
		}
	}

	/**
	 * 绑定顶部描述信息
	 * 
	 * @param tTitle
	 *            描述
	 * @param vDivider
	 *            描述与List项分隔线
	 * @param text
	 *            描述文本
	 */
	protected void onBindTitleTip(TextView tTitle, View vDivider, String text) {
		if (TextUtils.isEmpty(text)) {
			tTitle.setVisibility(GONE);
			vDivider.setVisibility(GONE);
		} else {
			tTitle.setVisibility(VISIBLE);
			vDivider.setVisibility(VISIBLE);
			tTitle.setText(text);
		}
		// The divider colour is applied even while it is hidden, so it is already themed when a
		// later bind shows it.
		vDivider.setBackgroundColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.dividerColor));
	}

	/**
	 * 获取前置提示标签，仅MACD，否则，默认无前置标签
	 */
	private String getPreTip(int position) {
		String tip = "";
		// Only MACD gets labels, and only at positions 0 to 2. Other positions return an empty
		// string, which onBindLabel hides.
		if (mInd != null && mInd.isSame(Goods.IND.MACD)) {
			switch (position) {
			case 0:
				tip = getResources().getString(R.string.quote_settings_klind_short_duration);
				break;
			case 1:
				tip = getResources().getString(R.string.quote_settings_klind_long_duration);
				break;
			case 2:
				tip = "M";
				break;
			default:
				break;
			}
		}
		return tip;
	}

	/**
	 * 获取后置标签，VMA、MA为日均标签，默认(日)
	 */
	private String getAfterTip(int position) {
		String tip = getResources().getString(R.string.ind_day);
		// The position is not used; every row gets the day unit, or the day-average unit for VMA
		// and MA.
		if (mInd != null && (mInd.isSame(Goods.IND.VMA) || mInd.isSame(Goods.IND.MA))) {
			tip = getResources().getString(R.string.quote_settings_klind_day_average);
		}
		return tip;
	}

	/**
	 * 获取顶部标题信息，仅MACD的第0、2项有标题
	 */
	private String getTitleTip(int position) {
		String title = "";
		// MACD rows 0 and 2 get a title, which shows the title and divider above those two rows
		// only.
		if (mInd != null && mInd.isSame(Goods.IND.MACD)) {
			switch (position) {
			case 0:
				title = getResources().getString(R.string.quote_settings_ma_tip1);
				break;
			case 2:
				title = getResources().getString(R.string.quote_settings_ma_tip2);
				break;
			default:
				break;
			}
		}
		return title;
	}

	/**
	 * 绑定编辑框，如须自定义请复写此处，注意当需要优先获取{@link #mQuotas}.
	 */
	protected void onBindEditText(EditText editor, int position) {
		// A row beyond the array first grows it, leaving the new slot null so it is filled below.
		if (position >= mQuotas.length) {
			extendQuotaSizeTo(position + 1);
		}
		String text = mQuotas[position];
		if (text == null) {
			// 取第一个尚未使用的原始参数，全部已使用则取该位置的原始参数
			int curentSize = mQuotas.length;
			String unused = null;
			if (curentSize > 0) {
				int setSize = mRawQuotas.length;
				for (int i = 0; i < setSize; i++) {
					boolean anySame = false;
					String element = mRawQuotas[i];
					for (int j = 0; j < curentSize; j++) {
						if (element.equals(mQuotas[j])) {
							anySame = true;
							break;
						}
					}
					if (!anySame) {
						unused = element;
						break;
					}
				}
			}
			text = unused != null ? unused : mRawQuotas[position];
			mQuotas[position] = text;
		}
		// The text is set before this bind's watcher is attached, so loading the value does not
		// report an update through it.
		editor.setText(text);
		// Three characters at most, which together with the watcher's clamp keeps values at 255 or
		// below.
		editor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(QUOTA_EDITOR_MAX_LENGHT)});
		editor.addTextChangedListener(new EditorTextWatcher(position));
		editor.setOnEditorActionListener(mActionListener);
		editor.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 获得焦点后，设置光标在最后
				if (hasFocus && v instanceof EditText) {
					EditText editor = (EditText) v;
					int editorTextLength = editor.getText().toString().length();
					editor.setSelection(editorTextLength);
				}
			}
		});

		editor.setTextColor(ThemeUtils.getColor(getContext(), ThemeRes.ListColorKeys.textColor));
		editor.setBackgroundDrawable(ThemeUtils.getDrawable(getContext(), ThemeRes.ListColorKeys.editorBackground));
	}

	private final TextView.OnEditorActionListener mActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			boolean handled = false;
			// Only Done is consumed. It stores the editor's text into its slot and hides the
			// keyboard, then reports an update followed by done. Other actions return false so
			// their default handling runs.
			switch (actionId) {
			case EditorInfo.IME_ACTION_DONE:
				int position = foundEditTextPosition(v);
				mDone = true;
				if (position >= 0) {
					String quota = v.getText().toString();
					mQuotas[position] = quota;
				}

				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 点击完成的时候输入法消失
				if (mOnQuotaChangeListener != null) {
					mOnQuotaChangeListener.onQuotaUpdated(CQuotaEditor.this);
					mOnQuotaChangeListener.onQuotaDone(CQuotaEditor.this);
				}
				handled = true;
				break;
			}

			return handled;
		}
	};

	private class EditorTextWatcher implements TextWatcher {
		/**
		 * Fixed when the row is bound; it selects both the mQuotas slot and the mEditors entry
		 * this watcher writes.
		 */
		private int mPosition;

		EditorTextWatcher(int position) {
			mPosition = position;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String str = s.toString();
			if (s != null && s.length() != 0)
				if (Integer.valueOf(str) > QUOTA_EDITOR_MAX_LENGHT*85) {
						notMeetNormTost(QUOTA_EDITOR_MAX_LENGHT*85);
				}
		}

		private void notMeetNormTost(int num) {
			String string = String.valueOf(num);
			if (mEditors != null && mPosition < mEditors.size() ) {
				mEditors.get(mPosition).setText(string);
				
				final CharSequence text = mEditors.get(mPosition).getText();
				
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
				
			}
			Toast.makeText(getContext(), NOT_MEET_NORM_TOAST, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (mQuotas == null) {
				return;
			}
			if (mPosition >= 0 && mPosition < mQuotas.length) {
				// Empty text leaves the previous stored value in place; otherwise the clamped
				// number is stored and reported.
				if (s != null && s.length() > 0) {
					int num = Integer.valueOf(s.toString());
					num = num > QUOTA_EDITOR_MAX_LENGHT*85 ? QUOTA_EDITOR_MAX_LENGHT*85 : num;
					String text = String.valueOf(num);
					mQuotas[mPosition] = text;
					if (mOnQuotaChangeListener != null) mOnQuotaChangeListener.onQuotaUpdated(CQuotaEditor.this);
				}

			}
		}
	};

	/**
	 * 寻找对应编辑器的所在位置，找不到返回-1
	 */
	private int foundEditTextPosition(View v) {
		int idx = -1;
		int count = mEditors.size();
		for (int i = 0; i < count; i++) {
			EditText elem = mEditors.get(i);
			// Compared by identity, since the action listener is shared by every editor.
			if (elem == v) {
				idx = i;
				break;
			}
		}
		return idx;
	}

	/**
	 * 是否已完成编辑
	 */
	/** Told when a row is added, deleted or edited, and when editing is done. */
	public interface OnQuotaChangeListener {
		/**
		 * onQuotaAdded fires only after the add button appends a row, and onQuotaDeleted only
		 * after a row is removed and mQuotas rebuilt.
		 */
		void onQuotaAdded(CQuotaEditor editor);

		void onQuotaDeleted(CQuotaEditor editor);

		void onQuotaUpdated(CQuotaEditor editor);

		void onQuotaDone(CQuotaEditor editor);
	}

	/**
	 * A single listener; while null, changes are simply not reported.
	 */
	private OnQuotaChangeListener mOnQuotaChangeListener;

	public void setOnQuotaChangeListener(OnQuotaChangeListener listener) {
		mOnQuotaChangeListener = listener;
	}

	public boolean isDone() {
		return mDone;
	}

	/**
	 * 扩充参数容器可容纳参数空间
	 */
	private void extendQuotaSizeTo(int length) {
		String[] old = mQuotas;
		int oldSize = old.length;
		// New slots start null so onBindEditText fills them from the raw pool; length must not be
		// below the old size.
		String[] quotas = new String[length];
		System.arraycopy(old, 0, quotas, 0, oldSize);
		mQuotas = quotas;
	}

	/**
	 * 设置默认参数集合，若不设置则通过{@link #getQuotaAt(int)},不足的返回{@code null}<br/>
	 * 若设置了参数集合但比参数计数要少，请指明这{@link #mQuotaCount}<br/>
	 * 多出的{@link #mQuotaCount}，将自动构建一个默认View,其文本为空或者有
	 */
	public void setQuotas(String[] quota) {
		// A null array is ignored and changes nothing.
		if (quota != null) {
			// With mMax -1, a count of 3 and 5 values, mMax becomes 5, the count stays 3 and
			// mQuotas gets 5 slots with the last two null.
			if (mMax <= 0) {
				mMax = quota.length;
			}
			int length = Math.min(mMax, quota.length);
			if (mQuotaCount < 0) {
				mQuotaCount = length;
			} else {
				mQuotaCount = Math.min(mQuotaCount, length);
			}
			mQuotas = new String[length];
			for (int i = 0; i < mQuotaCount; i++) {
				mQuotas[i] = quota[i];
			}
			if (!mInited) {
				mRawQuotas = quota;
				// 未初始化时视图在createView()中创建
			} else {
				// After attach, curLength is the new array length. Rows are removed or added by
				// its difference from mQuotaCount before the editors are bound again.
				int curLength = mQuotas != null ? mQuotas.length : 0;
				int deleteCount = 0;
				if (curLength != mQuotaCount) {
					deleteCount = curLength - mQuotaCount;
					int absDeleteCount = Math.abs(deleteCount);
					if (deleteCount > 0) {// 先删除
						for (int i = mQuotaCount; i < absDeleteCount; i++) {
							mContainer.removeViewAt(i);
							mEditors.remove(i);
						}
					} else {// 添加
						for (int i = curLength; i < absDeleteCount; i++) {
							View item = getItemView(i);
							onBindView(item, i);
							mContainer.addView(item);
						}
					}
				}
				// The new set is stored before rebinding, so onBindEditText fills empty slots from
				// it rather than the old one.
				mRawQuotas = quota;

				/* 实际容器size - （删除个数）or（余下的需要更新编辑器的个数） */
				int size = deleteCount > 0 ? curLength - deleteCount : mQuotaCount - deleteCount;
				for (int i = 0; i < size; i++) {
					EditText elem = mEditors.get(i);
					onBindEditText(elem, i);
				}
			}
		}
	}

	/**
	 * Override to use another row layout; it must still contain the ids onBindView looks up.
	 */
	protected View getItemView(int position) {
		View item = mInflater.inflate(R.layout.quota_editor_item, null);
		return item;
	}

	public void setInd(Goods.IND ind) {
		mInd = ind;
	}

	/**
	 * 设置最多容纳参数个数
	 */
	public void setMax(int max) {
		// Negative values become 0, which setQuotas then treats as unset and replaces with the
		// array length.
		mMax = max >= 0 ? max : 0;
	}

	/**
	 * 参数最大计数为多少
	 */
	public int getMax() {
		return mMax;
	}

	/**
	 * 设置参数默认显示个数
	 */
	public void setDefaultCount(int def) {
		// Read only when rows are built or by setQuotas, which uses the full array length if the
		// count is negative; existing rows are not changed.
		mQuotaCount = def;
	}

	/**
	 * 获取当前参数个数
	 */
	public int getQuotaCount() {
		return mQuotaCount;
	}

	/**
	 * 获取指定索引参数，没有则返回{@code null}
	 */
	public String getQuotaAt(int i) {
		// Returns null past the array end, and also for slots no row has bound yet.
		return mQuotas != null && i < mQuotas.length ? mQuotas[i] : null;
	}

	/**
	 * 是否能够增加或删除
	 */
	public boolean canAddOrDelete() {
		return mCanAddOrDelete;
	}

	/**
	 * 设置是否能够增加或删除，默认不能
	 */
	public void setCanAddOrDelete(boolean canAddOrDelete) {
		// Rebinds only on a real change and only once rows exist; before attach the flag is picked
		// up by createView.
		if (mCanAddOrDelete != canAddOrDelete) {
			mCanAddOrDelete = canAddOrDelete;
			rebindViews();// 基本和canAddOrDelete()相关
		}
	}

}
