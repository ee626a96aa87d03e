/*
 * Combines a search field, a search icon and a clear icon with a PopupWindow that drops a list of
 * matches below the field. Callers set an adapter, change its data, then call refreshDropList,
 * which decides whether to show the list, show an empty-state view, or close the popup. Typing
 * runs SearchTextWatcher, which swaps the search icon and closes the popup once the field is
 * empty. Item taps reach ItemClickListener through DropItemAdapter; setDropItemAdapter hands over
 * the listener it holds at that moment, so setOnItemClickListener must come first.
 */
package cn.galvizo.std.view;

import android.annotation.SuppressLint;
import android.content.Context;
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

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.divice.DeviceUtil;

@SuppressLint("InflateParams")
public class YMSearchStockPopEditView extends FrameLayout {

	private View rootView;
	private Context context;
	private ImageView searchIcon, clearIcon;
	private EditText searchEdit;

	private boolean searchMatchOnly = false;

	private PopupWindow dropPopup;
	private ListView dropList;
	private BaseAdapter dropAdapter;
	private View emptyView;

	private ItemClickListener itemClickListener;

	public YMSearchStockPopEditView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public YMSearchStockPopEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public YMSearchStockPopEditView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		this.rootView = LayoutInflater.from(context).inflate(
				R.layout.ym_ask_stock_edit_layout, this);
		searchIcon = (ImageView) rootView
				.findViewById(R.id.ym_ask_stock_search_iv);
		clearIcon = (ImageView) rootView
				.findViewById(R.id.ym_ask_stock_clear_iv);

		this.clearIcon.setImageResource(ThemeUtils
				.getResId(ThemeRes.ColorRes.clearIcon));

		// Clearing the text also fires the watcher, which shows the search icon again and
		// dismisses the popup.
		clearIcon.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View v) {
				searchEdit.setText("");
				clearIcon.setVisibility(View.INVISIBLE);
			}
		});
		searchEdit = (EditText) rootView.findViewById(R.id.ym_ask_stock_search_ed);
		
		searchEdit.setHintTextColor(ThemeUtils.getColor(context, ThemeRes.ColorRes.hintColor));
		searchEdit.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorRes.textColor));
		searchEdit.addTextChangedListener(new SearchTextWatcher(searchEdit));

		final View popupView = LayoutInflater.from(context).inflate(
				R.layout.ask_auto_listview, null);

		// These sizes only apply until the first show; showDropPopup replaces them with the
		// field's width and a fixed share of the screen height.
		dropPopup = new PopupWindow(context);

		dropPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		dropPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		dropPopup.setBackgroundDrawable(new ColorDrawable(0));
		// Touch y is in popup coordinates, so a release below the bottom of the popup's root
		// content counts as a tap outside; it closes the popup and consumes the event, while every
		// other touch passes through.
		dropPopup.setTouchInterceptor(new OnTouchListener() {
			@Override
			public final boolean onTouch(View v, MotionEvent event) {
				int bottom = popupView.findViewById(R.id.ask_auto_pop_root)
						.getBottom();
				int y = (int) event.getY();

				if (event.getAction() == MotionEvent.ACTION_UP && y > bottom) {
					dismissDropPopup();
					return true;
				}
				return false;
			}
		});

		dropList = (ListView) popupView.findViewById(R.id.ask_auto_lv);
		
		dropList.setBackgroundColor(ThemeUtils
				.getColor(context, ThemeRes.ColorRes.listBgColor));

		// The empty-state view stays hidden until refreshDropList finds no items for a long enough
		// query.
		emptyView = popupView.findViewById(R.id.ask_auto_empty);
		emptyView.setVisibility(View.GONE);

		dropPopup.setContentView(popupView);

	}

	private final class SearchTextWatcher implements TextWatcher {

		private final EditText editText;

		public SearchTextWatcher(EditText editText) {
			this.editText = editText;
		}

		@Override
		public final void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Reads the field itself rather than s; non-empty text hides the search icon, and
			// empty text shows it and closes the popup through setClearVisable.
			setClearVisable(!TextUtils.isEmpty(this.editText.getText()
					.toString()));
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start,
				int count, int after) {

		}

		@Override
		public final void afterTextChanged(Editable s) {
		}
	}

	public void setOnEditTouchListener(OnTouchListener listener) {

		this.searchEdit.setOnTouchListener(listener);
	}

	private void setEmptyStateVisible(boolean visible) {

		// The list and the empty view are kept mutually exclusive, so exactly one of them is
		// visible inside the popup.
		dropList.setVisibility(visible ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void showDropPopup() {

		// A popup that is already showing keeps its current size, because the sizes are only
		// synced here.
		if (dropPopup.isShowing())
			return;

		if (dropPopup.getWidth() != rootView.getWidth()) {
			dropPopup.setWidth(rootView.getWidth());
		}
		if (dropPopup.getHeight() != getRealHeight()) {
			dropPopup.setHeight(getRealHeight());
		}
		// INPUT_METHOD_NEEDED lets the popup work alongside the soft keyboard while shown;
		// dismissDropPopup sets it back to NOT_NEEDED. The -5 px offset pulls the popup up to
		// overlap the field's bottom edge.
		dropPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		dropPopup.showAsDropDown(rootView, 0, -5);
	}

	private int getRealHeight() {
		// For example, a 1920 px screen gives 1920 * 0.38 = 729.6, truncated to 729 px.
		return (int) (DeviceUtil.getInstance().getScreenHeight() * 0.38F);
	}

	public final void dismissDropPopup() {

		dropPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
		dropPopup.dismiss();
	}

	public void setDropItemAdapter(BaseAdapter adapter) {
		this.dropAdapter = adapter;
		// The listener is copied into the adapter now, so a later setOnItemClickListener call does
		// not reach an adapter that is already set.
		dropList.setAdapter(adapter);
		if (adapter instanceof DropItemAdapter) {
			((DropItemAdapter) adapter).setItemClickListener(itemClickListener);
		}
	}

	public final void refreshDropList() {
		// Requires setDropItemAdapter to have been called, since dropAdapter is null until then.
		dropAdapter.notifyDataSetChanged();

		if (dropAdapter.getCount() == 0) {
			// With no results, the empty state appears only for queries longer than 3 characters,
			// so "600" closes the popup and "6000" shows the empty view.
			if (searchEdit.length() > 3) {
				setEmptyStateVisible(true);
				showDropPopup();
			} else {
				dismissDropPopup();
			}
		} else {
			setEmptyStateVisible(false);
			showDropPopup();
		}
	}

	public void setClearVisable(boolean isShow) {
		searchIcon.setVisibility(isShow ? View.GONE : View.VISIBLE);

		if (!isShow) dismissDropPopup();
	}

	public EditText getEditText() {
		return this.searchEdit;
	}

	public final void addSearchTextWatcher(TextWatcher w) {

		this.searchEdit.addTextChangedListener(w);
	}

	public void setEditText(String text) {
		// text must not be null because its length is read below; setting it also fires the
		// watcher, and the selection puts the cursor at the end.
		clearIcon.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE
				: View.VISIBLE);
		searchEdit.setText(text);
		searchEdit.setSelection(text.length());
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public static abstract class DropItemAdapter extends BaseAdapter {

		private ItemClickListener itemClickListener;

		public final void setItemClickListener(ItemClickListener listener) {
			this.itemClickListener = listener;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Each call attaches a new listener that captures this position, so recycled views
			// report the row they currently show.
			View result = createItemView(position, convertView);

			if (itemClickListener != null) {
				result.setOnClickListener(new OnClickListener() {
					@Override
					public final void onClick(View v) {

						itemClickListener.onItemClick(position);
					}
				});
			}
			return result;
		}

		public abstract View createItemView(int position, View convertView);

	}

	public static interface ItemClickListener {
		public void onItemClick(int position);
	}

	public final boolean isSearchMatchOnly() {
		return this.searchMatchOnly;
	}

	/**
	 * The flag is only stored here and returned by isSearchMatchOnly.
	 */
	public void setSearchMacthOnly(boolean isSearchMatchOnly) {
		this.searchMatchOnly = isSearchMatchOnly;
	}

}
