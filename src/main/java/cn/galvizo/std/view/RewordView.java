/*
 * Shows a tappable reward view whose popup offers three fixed amounts (1, 5 and 50). The first tap
 * builds the popup once and caches it in popupWindow; later taps toggle it open or closed. Each
 * option's label is the prefix plus the amount with only the digits coloured. A tap on an option
 * reports its position (1 to 3) and amount to the listener, then dismisses. The content is wrapped
 * in a QuotePopupWindowContainer with an arrow. It is shown below this view, or flipped above it
 * with the arrow pointing down when its height would run past the usable screen bottom.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.pf.R;
import cn.galvizo.quote.QuotePopupWindowContainer;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.divice.DeviceUtil;

/***
 * 赏
 */
public class RewordView extends RelativeLayout {
    private Context context;
   /**
    * May be null; each option click checks before calling it.
    */
   RewordView.OnRewordItemClickListener itemClickListener;
    /**
     * Null until the first successful click builds it, then reused for every later toggle.
     */
    PopupWindow popupWindow;
    /**
     * Its length is the span start, so the colour covers only the amount that follows.
     */
    private final String rewordPrefix = "赏 ";
    private final int firstRewordAmount = 1, secondRewordAmount = 5 , thirdRewordAmount = 50;
    /**
     * Measured natural height of the popup content, cached at creation; used both for the overflow
     * test and for the offset when shown above.
     */
    private int popupHeight;

    public RewordView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RewordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RewordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setOnRewordItemClickListener(RewordView.OnRewordItemClickListener listener) {
        itemClickListener = listener;
    }

    /***
     * 打赏监听
     */
    public interface OnRewordItemClickListener {
        /***
         *
         * @param id 1,2,3 第几个按钮
         * @param type 1,5,50 打赏的类型
         */
        void onRewordItemClick(int id,int type);
    }

    private void initView() {
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so the listener covers the whole view and rootView serves as the anchor.
        final View rootView = LayoutInflater.from(context).inflate(R.layout.reword_view, this);
        rootView.setOnClickListener(new ClickTracker.TrackedClickListener("RewordView-reword_view") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Read on every click, so placement uses the view's current screen position.
                int[] location = new int[2];
                RewordView.this.getLocationOnScreen(location);// 获取view在整个屏幕中的位置

                // 创建弹框
                if (popupWindow == null) {
                    View popupContent = null;
                    // Inflated with no parent, so its layout params are set explicitly further
                    // down.
                    View view = LayoutInflater.from(context).inflate(R.layout.reword_view_menu_list, null,false);
                    if(view != null) {
                        ForegroundColorSpan span = new ForegroundColorSpan(0xffffb609);
                        TextView firstReword = (TextView) view.findViewById(R.id.firstReword);
                        SpannableString spannableString = new SpannableString(rewordPrefix + String.valueOf(firstRewordAmount));
                        // The span runs from the prefix length to the end: for "赏 1" that is 2 to
                        // 3, so only "1" is coloured.
                        spannableString.setSpan(span, rewordPrefix.length(), (rewordPrefix + String.valueOf(firstRewordAmount)).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        firstReword.setText(spannableString);
                        firstReword.setOnClickListener(new ClickTracker.TrackedClickListener("RewordView-firstReword") {
                            @Override
                            public void onClick(View v) {
                                super.onClick(v);
                                if(itemClickListener != null) {
                                    itemClickListener.onRewordItemClick(1, firstRewordAmount);
                                }
                                // popupWindow is already assigned here, because this listener can
                                // only fire while the popup is showing.
                                popupWindow.dismiss();
                            }
                        });
                        view.findViewById(R.id.divider1).setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.BORDER));

                        TextView secondReword = (TextView) view.findViewById(R.id.secondReword);
                        spannableString = new SpannableString(rewordPrefix + String.valueOf(secondRewordAmount));
                        spannableString.setSpan(span, rewordPrefix.length(), (rewordPrefix + String.valueOf(secondRewordAmount)).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        secondReword.setText(spannableString);
                        secondReword.setOnClickListener(new ClickTracker.TrackedClickListener("RewordView-secondReword") {
                            @Override
                            public void onClick(View v) {
                                super.onClick(v);
                                if(itemClickListener != null) {
                                    itemClickListener.onRewordItemClick(2, secondRewordAmount);
                                }
                                popupWindow.dismiss();
                            }
                        });
                        view.findViewById(R.id.divider2).setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.BORDER));

                        TextView thirdReword = (TextView) view.findViewById(R.id.thirdReword);
                        spannableString = new SpannableString(rewordPrefix + String.valueOf(thirdRewordAmount));
                        spannableString.setSpan(span, rewordPrefix.length(), (rewordPrefix + String.valueOf(thirdRewordAmount)).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        thirdReword.setText(spannableString);
                        thirdReword.setOnClickListener(new ClickTracker.TrackedClickListener("RewordView-thirdReword") {
                            @Override
                            public void onClick(View v) {
                                if(itemClickListener != null) {
                                    itemClickListener.onRewordItemClick(3, thirdRewordAmount);
                                }
                                popupWindow.dismiss();
                            }
                        });

                        // Full width, natural height inside the container.
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        QuotePopupWindowContainer quotePopupWindowContainer = new QuotePopupWindowContainer(context);
                        // 2: 箭头朝上
                        quotePopupWindowContainer.setDirection(2);
                        quotePopupWindowContainer.setFillColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.BACKGROUND));
                        quotePopupWindowContainer.setStrokeColor(ThemeUtils.getColor(context, ThemeRes.ThemeBorderColor.BORDER));
                        quotePopupWindowContainer.setAnchor(rootView);
                        quotePopupWindowContainer.addView(view);
                        popupContent = quotePopupWindowContainer;
                    }

                    // If inflation returned null, this click does nothing and popupWindow stays
                    // null, so the next click tries again.
                    if (popupContent == null) {
                        return;
                    }

                    // UNSPECIFIED in both directions yields the content's natural height; the
                    // width is then forced to this view's width.
                    popupContent.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    popupHeight = popupContent.getMeasuredHeight();
                    popupWindow = new PopupWindow(popupContent, getWidth() ,popupHeight);

                    // On a ViewGroup, this fires only for touches that no child consumes, so
                    // option taps still reach their listeners while other touches on the content
                    // close the popup; returning false leaves the event unconsumed.
                    popupContent.setOnTouchListener(new OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            popupWindow.dismiss();
                            return false;
                        }
                    });

                    // A non-null background together with focusable lets the popup close on an
                    // outside touch or the back key.
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupWindow.setFocusable(true);
                    popupWindow.setTouchable(true);
                }

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // Usable height is the screen height minus the status bar.
                    int height = DeviceUtil.getInstance().getScreenHeight()
                            - DeviceUtil.getInstance().statusBarHeight;
                    QuotePopupWindowContainer container = (QuotePopupWindowContainer) popupWindow
                            .getContentView();
                    final float arrowH = container.getArrowHeight();
                    int yoff ;
                    // By default, the popup is shifted up by the arrow height from the view's
                    // bottom edge.
                    yoff = (int) -arrowH;
                    // The test uses the view's top, not its bottom; with usable height 1800, top
                    // 1500 and popupHeight 400, 1900 > 1800 flips it. Then with a view height of
                    // 100 and arrowH 10, yoff = -490, so the popup ends 10 px below the view's
                    // top.
                    if ((location[1] + popupHeight) > height) {
                        yoff = (int) -(popupHeight + getHeight() - arrowH);
                        // 4: 箭头朝下
                        container.setDirection(4);
                    } else {
                        // Reset on every show, because an earlier show may have flipped the
                        // direction to down.
                        container.setDirection(2);
                    }

                    popupWindow.showAsDropDown(rootView, 0, yoff);
                }
            }
        });
    }


}
