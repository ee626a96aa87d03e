/*
 * A search box with search and clear icons that shows suggestions in a drop-down PopupWindow
 * beneath it. Typing toggles the search icon and closes the popup once the text is empty. The
 * caller supplies the adapter and calls refresh after updating its data; refresh then shows the
 * list, shows an empty-state view, or closes the popup. A ListItemAdapter receives the click
 * listener stored when setAdapter runs, so setItemClickListener must be called first to take
 * effect. Colors and images come from ThemeUtil.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.pf.R;
import cn.galvizo.yminfo.divice.DeviceUtil;

/** 问答个股及问题搜索框 */
public class YMAskStockEditView extends FrameLayout {
	private Context context;
	private View rootView;

	private EditText searchEdit;

	private ImageView searchIcon;
	private ImageView clearIcon;

	private PopupWindow popup;
	private ListView suggestionList;

	private BaseAdapter adapter;

	private OnItemClickListener itemClickListener;

	private View emptyView;

	private boolean inputActive = false;

	public YMAskStockEditView(Context context) {
		super(context);

		this.context = context;
		initViews();
	}

	public YMAskStockEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public YMAskStockEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// Inflating with this view as root attaches the layout's children here, and the returned
		// rootView is this view itself.
		rootView = LayoutInflater.from(context).inflate(
				R.layout.ym_ask_stock_edit_layout, this);

		searchIcon = (ImageView) rootView
				.findViewById(R.id.ym_ask_stock_search_iv);

		clearIcon = (ImageView) rootView
				.findViewById(R.id.ym_ask_stock_clear_iv);
		clearIcon.setImageResource(ThemeUtil.getRes(ResIds.Search.EDIT_CLEAR));
		clearIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text also fires the watcher, which shows the search icon again and
				// closes the popup.
				searchEdit.setText("");
				clearIcon.setVisibility(View.INVISIBLE);
			}
		});

		searchEdit = (EditText) rootView
				.findViewById(R.id.ym_ask_stock_search_ed);
		searchEdit.setHintTextColor(ThemeUtil.getColor(context, ResIds.Search.EDIT_HINT));
		searchEdit.setTextColor(ThemeUtil.getColor(context, ResIds.Search.EDIT_TEXT));
		searchEdit.addTextChangedListener(new SearchTextWatcher(searchEdit));

		View popupView = LayoutInflater.from(context).inflate(
				R.layout.ask_auto_listview, null);

		// The width starts as MATCH_PARENT and is replaced with this view's width each time the
		// popup is shown.
		popup = new PopupWindow(context);
		popup.setWidth(LayoutParams.MATCH_PARENT);
		popup.setHeight(LayoutParams.WRAP_CONTENT);

		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// 点击列表区域以下时关闭弹窗
				int middleY = popupView.findViewById(R.id.ask_auto_pop_root)
						.getBottom();
				int y = (int) event.getY();

				if (event.getAction() == MotionEvent.ACTION_UP && y > middleY) {
					dismissPopup();
					return true;
				}

				return false;
			}
		});

		suggestionList = (ListView) popupView.findViewById(R.id.ask_auto_lv);
		suggestionList.setBackgroundColor(ThemeUtil.getColor(context, ResIds.Search.LIST_BG));

		emptyView = popupView.findViewById(R.id.ask_auto_empty);
		emptyView.setVisibility(View.GONE);

		popup.setContentView(popupView);
	}

	public final void setEditTouchListener(OnTouchListener listener) {
		searchEdit.setOnTouchListener(listener);
	}

	/**
	 * true shows the empty view in place of the list; false does the reverse.
	 */
	private void setEmptyState(boolean state) {
		suggestionList.setVisibility(state ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(state ? View.VISIBLE : View.GONE);
	}

	private void showPopup() {
		if (!popup.isShowing()) {
			// Size is synced only before showing, so a popup that is already open is not resized.
			if (popup.getWidth() != rootView.getWidth()) {
				popup.setWidth(rootView.getWidth());
			}

			if (popup.getHeight() != getPopupHeight()) {
				popup.setHeight(getPopupHeight());
			}

			// The popup runs alongside the soft keyboard while shown; dismissPopup switches this
			// back before closing.
			popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			// Shown directly below this view, moved up by 5 pixels.
			popup.showAsDropDown(rootView, 0, -5);
		}
	}

	// 屏幕高度的 38%
	private static int getPopupHeight() {
		// Screen height times 0.38, truncated, e.g. 1920 gives 729.
		float dpi = DeviceUtil.getInstance().getScreenHeight();
		return (int) (0.38f * dpi);
	}

	public final void dismissPopup() {
		popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
		popup.dismiss();
	}

	public final void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		suggestionList.setAdapter(adapter);

		if (adapter instanceof ListItemAdapter) {
			((ListItemAdapter) adapter).setItemClickListener(itemClickListener);
		}
	}

	public final void refresh() {
		// An adapter must have been set before this is called.
		adapter.notifyDataSetChanged();

		if (adapter.getCount() == 0) {
			// Empty results show the empty view only after more than 3 characters, e.g. "6000"
			// shows it while "600" closes the popup.
			if (searchEdit.length() > 3) {
				setEmptyState(true);
				showPopup();
			} else {
				dismissPopup();
			}
		} else {
			setEmptyState(false);
			showPopup();
		}
	}

	/** 有输入内容时隐藏搜索图标，无内容时关闭弹窗 */
	public final void setSearchIconVisible(boolean hasText) {
		searchIcon.setVisibility(hasText ? View.GONE : View.VISIBLE);

		if (!hasText) {
			dismissPopup();
		}
	}

	public final EditText getEditText() {
		return searchEdit;
	}

	public final void addTextWatcher(TextWatcher watcher) {
		searchEdit.addTextChangedListener(watcher);
	}

	/**
	 * The string must be non-null, as its length is read; the cursor is placed at the end.
	 */
	public final void setText(String string) {
		clearIcon
				.setVisibility(TextUtils.isEmpty(string) ? View.INVISIBLE : View.VISIBLE);
		searchEdit.setText(string);
		searchEdit.setSelection(string.length());
	}

	public final void setItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public final boolean isInputActive() {
		return inputActive;
	}

	/**
	 * Only stored here; callers read it back through isInputActive.
	 */
	public final void setInputActive(boolean active) {
		inputActive = active;
	}

	private final class SearchTextWatcher implements TextWatcher {
		private final EditText editText;

		public SearchTextWatcher(EditText editText) {
			this.editText = editText;
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start,
				int count, int after) {
			// Do nothing...
		}

		@Override
		public final void onTextChanged(CharSequence s, int start,
				int before, int count) {
			// Emptiness is read from the EditText's full current text, not the changed segment.
			setSearchIconVisible(!TextUtils.isEmpty(editText.getText()
					.toString()));
		}

		@Override
		public final void afterTextChanged(Editable s) {
			// Do nothing...
		}
	};

	public interface OnItemClickListener {
		public void onItemClick(int position);
	}

	public static abstract class ListItemAdapter extends BaseAdapter {
		private OnItemClickListener itemClickListener;

		public final void setItemClickListener(OnItemClickListener listener) {
			itemClickListener = listener;
		}

		/**
		 * Each call attaches a fresh click listener that reports this row's position;
		 * createItemView builds or reuses the row.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = createItemView(position, convertView);

			if (itemClickListener != null) {
				view.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						itemClickListener.onItemClick(position);
					}
				});
			}

			return view;
		}

		public abstract View createItemView(int position, View convertView);
	}
}
