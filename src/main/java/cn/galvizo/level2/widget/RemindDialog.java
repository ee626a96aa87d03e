/*
 * A themed dialog whose layout provides a title, a message text, a replaceable content area and a
 * button area; the setters and add-button methods each return the dialog so calls can be chained.
 * Every add method builds a centered TextView with weight 1 and 15 dp of vertical padding. The
 * divided variants insert a 1 px divider when the area already has a child, while the plain
 * variants just append. The default variants use the theme's T1 colour, and the scaled variants
 * size the font by the UI scale setting.
 */
package cn.galvizo.level2.widget;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

/**
 * <pre>
 * &#64;Description 消息提示对话框
 * 标题通过{@link RemindDialog#setTitleText(String titleText)}设置
 * 消息通过{@link RemindDialog#setMessage(CharSequence message)}进行设置
 * 底部按钮通过{@link RemindDialog#addSizedDividedButton(String, int, int, View.OnClickListener)}
 * 以及{@link RemindDialog#addDefaultButton(String, View.OnClickListener)}
 * 等方法进行添加
 * 自定义内容可以通过{@link RemindDialog#setCustomContent(View)}进行添加替换
 * </pre>
 */
public class RemindDialog extends Dialog {

  /**
   * Views found by id in the inflated layout; buttons go into buttonArea, and setCustomContent
   * replaces the children of contentArea.
   */
  private LinearLayout contentArea;
  private LinearLayout buttonArea;
  private TextView contentView;
  private TextView titleView;

  private View rootView;
  private Context context;
  /**
   * Screen density, used to turn the 15 dp button padding into pixels.
   */
  private float density;

  public RemindDialog(Context context) {
    super(context, R.style.YMDialogStyle);
    this.context = context;
    density = context.getResources().getDisplayMetrics().density;
    initViews();
  }

  private void initViews() {
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflated with no parent; setContentView below attaches it with explicit layout params.
    ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.ym_dialog_layout, null, false);
    rootView = dataBinding.getRoot();
    titleView = (TextView) rootView.findViewById(R.id.dialog_remind_title);
    contentView = (TextView) rootView.findViewById(R.id.dialog_remind_content);
    contentArea = (LinearLayout) rootView.findViewById(R.id.dialog_remind_content_area);
    buttonArea = (LinearLayout) rootView.findViewById(R.id.dialog_remind_btn_area);

    // Content width is forced to the full screen width, and the height wraps the content.
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DisplayUtil.getInstance().screenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    setContentView(rootView, params);
    // The back key may close the dialog, but a touch outside it does not.
    setCancelable(true);
    setCanceledOnTouchOutside(false);
  }

  /**
   * Exposes the inflated root so callers can reach views not wrapped here.
   */
  public View getRootView() {
    return rootView;
  }

  /**
   * Callers may add views to this area directly instead of replacing its contents through
   * setCustomContent.
   */
  public LinearLayout getContentArea() {
    return contentArea;
  }

  public RemindDialog hideTitleBar() {
    // Looks up views through the dialog, which works because the constructor has already set the
    // content view.
    findViewById(R.id.llTitle).setVisibility(View.GONE);
    findViewById(R.id.sep).setVisibility(View.GONE);
    return this;
  }

  public RemindDialog setCustomContent(View customView) {
    // Clears the area first, so the custom view becomes its only child.
    contentArea.removeAllViewsInLayout();
    contentArea.removeAllViews();
    contentArea.addView(customView);
    return this;
  }

  public RemindDialog setMessage(CharSequence message) {
    contentView.setText(message);
    return this;
  }

  /**
   * 添加一个没有分割线的自定义字体大小按钮
   * @param btnText 按钮文字
   * @param textColor 按钮颜色
   * @param textSize 按钮字体大小
   * @param onClickListener 监听器
   */
  public RemindDialog addSizedButton(String btnText, int textColor, int textSize, View.OnClickListener onClickListener) {
    TextView textView = new TextView(context);
    LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    btnLayoutParams.gravity = Gravity.CENTER;
    btnLayoutParams.weight = 1;
    textView.setLayoutParams(btnLayoutParams);
    // The size is applied as raw pixels because of COMPLEX_UNIT_PX, so callers pass a pixel value,
    // not sp.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    textView.setText(btnText);
    textView.setTextColor(textColor);
    textView.setGravity(Gravity.CENTER);
    // 15 dp of vertical padding: at density 3.0 this is 45 px, truncated to int.
    int padding = (int) (15.0f * density);
    textView.setPadding(0, padding, 0, padding);
    textView.setOnClickListener(onClickListener);

    // Appended with no divider, whatever buttons already exist.
    buttonArea.addView(textView);
    return this;
  }


  /**
   * 添加一个有分割线的自定义字体按钮
   * @param btnText 按钮文字
   * @param textColor 按钮颜色
   * @param textSize 按钮字体大小
   * @param onClickListener 监听器
   */
  public RemindDialog addSizedDividedButton(String btnText, int textColor, int textSize, View.OnClickListener onClickListener) {
    // Same button setup as addSizedButton; only the placement below differs.
    TextView textView = new TextView(context);
    LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    btnLayoutParams.gravity = Gravity.CENTER;
    btnLayoutParams.weight = 1;
    textView.setLayoutParams(btnLayoutParams);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    textView.setText(btnText);
    textView.setTextColor(textColor);
    textView.setGravity(Gravity.CENTER);
    int padding = (int) (15.0f * density);
    textView.setPadding(0, padding, 0, padding);
    textView.setOnClickListener(onClickListener);

    // When children exist, a 1 px wide, full-height divider goes to index 1 and the button to
    // index 2; adding button A and then B gives A, divider, B.
    if (buttonArea.getChildCount() > 0) {
      View dividerView = new View(context);
      LinearLayout.LayoutParams dividerLayoutParam = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
      btnLayoutParams.gravity = Gravity.CENTER;
      dividerView.setLayoutParams(dividerLayoutParam);
      dividerView.setBackgroundColor(Theme.L2);
      buttonArea.addView(dividerView, 1);
      buttonArea.addView(textView, 2);
    } else {
      buttonArea.addView(textView);
    }
    return this;
  }


  public RemindDialog setTitleText(String text) {
    titleView.setText(text);
    return this;
  }

  /**
   * 添加一个有分割线的没有自定义字体大小按钮
   * @param btnText 按钮文字
   * @param textColor 按钮颜色
   * @param onClickListener 监听器
   */
  public RemindDialog addScaledButton(String btnText, int textColor, View.OnClickListener onClickListener) {
    TextView textView = new TextView(context);
    // The font size in pixels is the px32 dimension multiplied by the current UI scale setting.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.getDimm(R.dimen.px32) * Theme.UI_SCALE.get());
    LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    btnLayoutParams.gravity = Gravity.CENTER;
    btnLayoutParams.weight = 1;
    textView.setLayoutParams(btnLayoutParams);
    textView.setText(btnText);
    textView.setTextColor(textColor);
    textView.setGravity(Gravity.CENTER);
    int padding = (int) (15.0f * density);
    textView.setPadding(0, padding, 0, padding);
    textView.setOnClickListener(onClickListener);

    // Same divider placement as addSizedDividedButton.
    if (buttonArea.getChildCount() > 0) {
      View dividerView = new View(context);
      LinearLayout.LayoutParams dividerLayoutParam = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
      btnLayoutParams.gravity = Gravity.CENTER;
      dividerView.setLayoutParams(dividerLayoutParam);
      dividerView.setBackgroundColor(Theme.L2);
      buttonArea.addView(dividerView, 1);
      buttonArea.addView(textView, 2);
    } else {
      buttonArea.addView(textView);
    }
    return this;
  }

  /**
   * 添加一个有分割线的默认按钮
   * @param btnText 按钮文字
   * @param onClickListener 监听器
   */
  public RemindDialog addDefaultButton(String btnText, View.OnClickListener onClickListener) {
    // A divided button in the theme's T1 text colour.
    return addScaledButton(btnText, Theme.T1, onClickListener);
  }

  /**
   * 添加一个没有分割线、自定义颜色的缩放字体按钮
   * @param btnText 按钮文字
   * @param textColor 按钮颜色
   * @param onClickListener 监听器
   */
  public RemindDialog addScaledPlainButton(String btnText, int textColor, View.OnClickListener onClickListener) {
    // Builds the same button as addScaledButton but never inserts a divider.
    TextView textView = new TextView(context);
    LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    btnLayoutParams.gravity = Gravity.CENTER;
    btnLayoutParams.weight = 1;
    textView.setLayoutParams(btnLayoutParams);
    textView.setText(btnText);
    textView.setTextColor(textColor);
    textView.setGravity(Gravity.CENTER);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.getDimm(R.dimen.px32) * Theme.UI_SCALE.get());
    int padding = (int) (15.0f * density);
    textView.setPadding(0, padding, 0, padding);
    textView.setOnClickListener(onClickListener);

    // Appended without a divider even when other buttons exist.
    buttonArea.addView(textView);
    return this;
  }


  /**
   * 添加一个没有分割线的默认按钮
   * @param btnText 按钮文字
   * @param onClickListener 监听器
   */
  public RemindDialog addDefaultScaledButton(String btnText, View.OnClickListener onClickListener) {
    // A plain, undivided button in T1 colour at the scaled font size.
    return addScaledPlainButton(btnText, Theme.T1, onClickListener);
  }
}
