/*
 * Placeholder view for an empty or loading list. It inflates a progress bar, a message text and an
 * icon into itself and switches between a loading state, a message state and hidden. XML
 * attributes can set the starting icon, progress visibility and message, and setStat maps 0, 1 and
 * 2 onto those three states.
 */
package cn.galvizo.level2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;

/**
 * @Description ListView为空时显示的视图
 */

public class YMRootEmptyView extends RelativeLayout {

  private ProgressBar progressBar;
  private TextView emptyTextView;
  private ImageView loadingIcon;

  public YMRootEmptyView(Context context) {
    this(context, null);
  }

  private void applyAttributes(Context context, AttributeSet attrs) {

    // Attributes are read by index: 0 is the message text, 1 is the icon resource with a built-in
    // image as default, and 2 is progress visibility, shown by default.
    TypedArray a = context.obtainStyledAttributes(attrs, cn.galvizo.level2.R.styleable.YMRootEmptyView);
    if (a != null) {
      int loadingIconResId = a.getResourceId(1, R.mipmap.tishitubiao);
      // An id of 0 is not a drawable, so the icon keeps its inflated image.
      if (loadingIconResId != 0) {
        loadingIcon.setImageDrawable(getResources().getDrawable(loadingIconResId));
      }

      boolean showProgressBar = a.getBoolean(2, true);
      setProgressBarVisible(showProgressBar);

      String emptyString = a.getString(0);
      // An empty or missing message leaves the text view's inflated visibility and text untouched.
      if (!TextUtils.isEmpty(emptyString)) {
        emptyTextView.setVisibility(VISIBLE);
        emptyTextView.setText(emptyString);
      }

      a.recycle();
    }
  }

  private void initView(Context context) {
    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.listview_loadintg_empty_layout, this, true);
    progressBar = (ProgressBar) findViewById(R.id.loading_pb);
    emptyTextView = (TextView) findViewById(R.id.loading_tv);
    // Link movement lets clickable spans in the message respond to taps, and the transparent
    // highlight hides the tap colour.
    emptyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    emptyTextView.setHighlightColor(0x00000000);
    loadingIcon = (ImageView) findViewById(R.id.loading_icon);
  }

  public void hide() {
    setVisibility(GONE);
  }

  public void setLoadingIconVisible(boolean visible) {
  }

  public void showLoading() {
    show();
    progressBar.setVisibility(VISIBLE);
    emptyTextView.setVisibility(GONE);
  }
  
  public void setEmptyTextSize(int unit,float size){
      emptyTextView.setTextSize(unit,size);
  }
  
  public void show() {
    setVisibility(VISIBLE);
  }

  public void setEmptyTVGrity(int gritly) {
    emptyTextView.setGravity(gritly);
  }

  /**
   * Showing a message always hides the progress bar; this overload can carry styled or linked
   * text.
   */
  public void setEmptyText(CharSequence text) {
    progressBar.setVisibility(GONE);
    emptyTextView.setVisibility(VISIBLE);
    emptyTextView.setText(text);
  }

  public void setEmptyText(String text) {
    progressBar.setVisibility(GONE);
    emptyTextView.setVisibility(VISIBLE);
    emptyTextView.setText(text);
  }

  public void setEmptyTextColor(int color) {
    emptyTextView.setTextColor(color);
  }

  public void setLoadingIcon(Drawable drawable) {
    loadingIcon.setImageDrawable(drawable);
  }

  public void setOnEmptyClickListener(OnClickListener onClickListener) {
    emptyTextView.setOnClickListener(onClickListener);
  }

  public void setProgressBarVisible(boolean visible) {
    progressBar.setVisibility(visible == true ? VISIBLE : GONE);
  }

  public void setStat(int stat) {
    switch (stat) {
      case 0:
        showLoading();
        break;
      case 1:
        // Makes the view visible if it is gone, then shows the message in place of the progress
        // bar, keeping whatever text was last set.
        if (getVisibility() == View.GONE) {
          show();
        }
        progressBar.setVisibility(GONE);
        emptyTextView.setVisibility(VISIBLE);
        break;
      case 2:
        hide();
        break;
    }

  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
  }

  public YMRootEmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // initView must run first, since applyAttributes writes into the views it finds.
    initView(context);
    applyAttributes(context, attrs);
  }
}
