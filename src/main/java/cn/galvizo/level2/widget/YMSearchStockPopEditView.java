/*
 * A search field with a drop-down list shown in a PopupWindow anchored below it. Typing toggles
 * the search icon and closes the popup once the text is empty. Callers fill the adapter passed to
 * setDropItemAdapter and then call refreshDropdown, which shows matches, shows an empty notice, or
 * closes the popup. The popup takes the anchor's width and 38% of the screen height, and it closes
 * on a release below its list area. Item taps reach the listener only through adapters that extend
 * DropItemAdapter.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.pf.R;

/**
 * 带下拉的编辑框
 */
public class YMSearchStockPopEditView extends FrameLayout {

  private ImageView searchIcon;
  private ImageView clearIcon;
  private EditText editText;
  private boolean searchMatchOnly = false;

  private Context context;
  private PopupWindow popup;
  private View anchorView;
  private View emptyView;
  private ListView listView;
  private BaseAdapter adapter;
  /**
   * Handed to the adapter inside setDropItemAdapter, so set it before the adapter.
   */
  private OnItemClickListener itemClickListener;

  public YMSearchStockPopEditView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  private void initView() {
    LayoutInflater inflater = LayoutInflater.from(context);

    ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.ym_ask_stock_edit_layout, this, true);
    // Root of the inflated field layout; the popup anchors to it and copies its width.
    anchorView = dataBinding.getRoot();

    searchIcon = (ImageView) anchorView.findViewById(R.id.ym_ask_stock_search_iv);
    clearIcon = (ImageView) anchorView.findViewById(R.id.ym_ask_stock_clear_iv);
    clearIcon.setImageResource(R.mipmap.ask_stock_clear_icon);
    clearIcon.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clearing the text fires the watcher, which brings back the search icon and closes the
        // popup.
        editText.setText("");
        clearIcon.setVisibility(View.INVISIBLE);
      }
    });

    editText = (EditText) anchorView.findViewById(R.id.ym_ask_stock_search_ed);
    editText.addTextChangedListener(new SearchTextWatcher(editText));

    ViewDataBinding popDataBinding = DataBindingUtil.inflate(inflater, R.layout.ask_auto_listview, null, false);
    View popupView = popDataBinding.getRoot();

    popup = new PopupWindow(context);
    popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // A transparent background, so only the inflated list layout is visible.
    popup.setBackgroundDrawable(new ColorDrawable(0));

    popup.setTouchInterceptor(new OnTouchListener() {
      @Override
      public boolean onTouch(final View v, final MotionEvent event) {
        // A release below the bottom edge of the list root closes the popup and consumes the
        // event; other touches pass through.
        int popBottom = popupView.findViewById(R.id.ask_auto_pop_root).getBottom();
        int touchY = (int) event.getY();
        // 点击列表区域之外时收起下拉
        if (event.getAction() == MotionEvent.ACTION_UP && touchY > popBottom) {
          dismissPopup();
          return true;
        }
        return false;
      }
    });

    listView = (ListView) popupView.findViewById(R.id.ask_auto_lv);
    emptyView = popupView.findViewById(R.id.ask_auto_empty);
    emptyView.setVisibility(GONE);
    popup.setContentView(popupView);
  }

  /**
   * 获取实际应该展示的高度
   */
  private int getRealHeight() {
    // 38% of the screen height: a 2000 px screen gives 760 px, truncated to int.
    return (int) (0.38f * DisplayUtil.getInstance().screenHeight());
  }

  private void showPopup() {
    if (!popup.isShowing()) {
      // The size is synced only while the popup is hidden, so a resized anchor takes effect on the
      // next show.
      if (popup.getWidth() != anchorView.getWidth()) {
        popup.setWidth(anchorView.getWidth());
      }
      if (popup.getHeight() != getRealHeight()) {
        popup.setHeight(getRealHeight());
      }
      // Marks the popup as needing the input method while shown; dismissPopup sets it back to not
      // needed.
      popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
      // Drops below the anchor, lifted 5 px so it overlaps the anchor's bottom edge.
      popup.showAsDropDown(anchorView, 0, -5);
    }
  }

  public void addSearchTextWatcher(TextWatcher searchTextWatcher) {
    editText.addTextChangedListener(searchTextWatcher);
  }

  public void dismissPopup() {
    popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
    popup.dismiss();
  }

  private class SearchTextWatcher implements TextWatcher {

    private final EditText editText;

    public SearchTextWatcher(EditText editText) {
      this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Checks the whole text rather than the changed range, so any edit that leaves it empty
      // closes the popup.
      setClearVisable(!TextUtils.isEmpty(editText.getText().toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  }

  public boolean isSearchMatchOnly() {
    return searchMatchOnly;
  }

  public void refreshDropdown() {
    // setDropItemAdapter must be called first, since the adapter is used directly.
    adapter.notifyDataSetChanged();
    if (adapter.getCount() == 0) {
      // With no results, more than 3 characters shows the empty notice, so "abcd" shows it while
      // "abc" just closes the popup.
      if (editText.length() > 3) {//搜不到、展示提示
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

  public EditText getEditText() {
    return editText;
  }

  public void setEmptyState(boolean isEmpty) {
    listView.setVisibility(isEmpty ? GONE : VISIBLE);
    emptyView.setVisibility(isEmpty ? VISIBLE : GONE);
  }

  public void setClearVisable(boolean visable) {
    // The search icon hides while there is text; the clear icon is not changed here.
    searchIcon.setVisibility(visable ? GONE : VISIBLE);
    if (!visable) {
      dismissPopup();
    }
  }

  public static abstract class DropItemAdapter extends BaseAdapter {

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
      this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      // Subclasses build the rows; the click listener set here replaces any the row already has
      // and reports the row's position.
      View itemView = createItemView(position, convertView, parent);
      if (itemClickListener != null) {
        itemView.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            itemClickListener.onItemClick(v, position);
          }
        });
      }
      return itemView;
    }

    public abstract View createItemView(final int position, View convertView, ViewGroup parent);
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int postion);
  }

  public void setDropItemAdapter(BaseAdapter adapter) {
    this.adapter = adapter;
    listView.setAdapter(adapter);
    // Only DropItemAdapter subclasses receive the listener, and they get the one current now, so a
    // later setOnItemClickListener does not reach this adapter.
    if (adapter instanceof DropItemAdapter) {
      ((DropItemAdapter) adapter).setItemClickListener(itemClickListener);
    }
  }

  public void setEditText(String text) {
    // text must not be null, since its length moves the cursor to the end; setting the text also
    // fires the watcher.
    clearIcon.setVisibility(TextUtils.isEmpty(text) ? INVISIBLE : VISIBLE);
    editText.setText(text);
    editText.setSelection(text.length());
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setSearchMacthOnly(boolean macthOnly) {
    searchMatchOnly = macthOnly;
  }

  public YMSearchStockPopEditView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  public YMSearchStockPopEditView(Context context) {
    super(context);
    this.context = context;
    initView();
  }
}
