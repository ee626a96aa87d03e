/*
 * Cycles a list of strings through a TextSwitcher one at a time. startScrolling installs a factory
 * of single-line ScrollTextViews and shows texts[index]; startAnimatedScrolling adds in and out
 * animations whose in-animation end handler either slides an overlong line left and then schedules
 * the next text, or schedules it at once. scrollRunnable advances index with wraparound and calls
 * setText, which plays the next in-animation and so keeps the loop going. Only that end handler
 * posts the runnable, so startScrolling alone shows just the first text.
 */
package cn.galvizo.level2.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.galvizo.level2.pojo.HomeActsResp;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import java.util.ArrayList;

public class CTextSwitcher extends LinearLayout {

    /**
     * 文本点击监听回调
     */
    public interface OnTextClickListener {
        /**
         * 显示文本滚动效果的View控件被点击
         */
        public void onTextClicked(int index);
    }

    /**
     * A one-element default keeps texts[index] valid before setTexts is called.
     */
    private String[] texts = {String.format("欢迎使用%s！", "示例应用")};
    private TextSwitcher switcher = null;
    private Runnable scrollRunnable;
    private boolean scrolling = false;
    /**
     * Delay in ms between one text settling and the next being shown.
     */
    private int interval = 5000;
    /**
     * Shared by the runnable, startScrolling, setTexts and the click handler, which reports
     * whichever index is current.
     */
    private int index = 0;
    private int textSize = Theme.getDimm(R.dimen.px28);
    private int textColor = Color.WHITE;
    /**
     * Milliseconds of slide per pixel of overflow, e.g. 100px of overflow times 15 gives a 1500ms
     * slide.
     */
    private int scrollSpeed = 15; // ms
    private OnTextClickListener textClickListener = null;

    public CTextSwitcher(Context context) {
        super(context);
        init();
    }

    private void init() {
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Wraparound example: with 3 texts and index 2, index becomes 3, which is past 2,
                // so it resets to 0.
                index++;
                if (index > texts.length - 1) {
                    index = 0;
                }

                // setText fills the hidden child and shows it, starting the in-animation whose end
                // handler posts this runnable again.
                switcher.setText(texts[index]);
            }
        };

        setGravity(Gravity.CENTER_VERTICAL);

        switcher = new TextSwitcher(getContext());
        // LayoutParams here resolves to LinearLayout.LayoutParams.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switcher.setLayoutParams(layoutParams);
        addView(switcher);
    }

    public String[] toStringArray(ArrayList<HomeActsResp.ScrollNewsResult> list) {
        // Positions match the list; a null entry leaves a null slot in the array.
        String[] resources = new String[list.size()];
        HomeActsResp.ScrollNewsResult result;
        for(int i = 0; i < list.size(); i++){
            result = list.get(i);
            if(result != null){
                resources[i] = result.title;
            }
        }
        return resources;
    }

    public void startScrolling(int interval) {
        this.scrolling = true;
        this.interval = interval;
        this.index = 0;

        // Setting the factory makes the switcher create its two child views right away, so the
        // setText below has views to fill.
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ScrollTextView atv = new ScrollTextView(getContext());
                // Size and color are read when each view is made; setTextSize and setTextColor
                // also update the views that already exist.
                atv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                atv.setTextColor(textColor);
                atv.setSingleLine();
                atv.setHorizontallyScrolling(true);

                atv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (textClickListener != null) {
                            // Reports the index at click time, which is the text the runnable last
                            // showed.
                            textClickListener.onTextClicked(index);
                        }
                    }
                });

                return atv;
            }
        });

        // 显示当前文本
        switcher.setText(texts[index]);
    }

    public void startAnimatedScrolling(final int interval, final int inAnimRes, final int outAnimRes) {
        // Removes any pending runnable so an earlier loop does not schedule a second one alongside
        // the new one.
        stopScrolling();

        Animation inAnim = AnimationUtils.loadAnimation(getContext(), inAnimRes);
        final Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimRes);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The cast holds because the factory only makes ScrollTextView instances.
                ScrollTextView atv = (ScrollTextView) switcher.getCurrentView();

                /*
                 * 如果文字的显示宽度超出了父容器的宽度，则需要进行滚屏处理，否则直接展示就可以了。
                 */
                int fw = CTextSwitcher.this.getWidth();
                int tw = atv.getWidth();

                // setWidth fixes both minimum and maximum width, so the view keeps its full text
                // width instead of being squeezed to the parent.
                atv.setWidth(tw);
                if (tw > fw) {
                    // Example: parent 300px and text view 500px give w = 200, a 3000ms slide at
                    // speed 15, ending with the text's tail at the parent's right edge.
                    final int w = tw - fw;
                    int duration = w * scrollSpeed;
                    TranslateAnimation anim = new TranslateAnimation(0, -w, 0, 0);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The next text is scheduled only after the slide finishes.
                            CTextSwitcher.this.postDelayed(scrollRunnable, CTextSwitcher.this.interval);
                        }
                    });
                    anim.setDuration(duration);
                    // Keeps the view at its shifted position once the slide ends, until the switch
                    // replaces it.
                    anim.setFillAfter(true);
                    anim.setFillEnabled(true);
                    atv.startAnimation(anim);
                } else {
                    CTextSwitcher.this.postDelayed(scrollRunnable, CTextSwitcher.this.interval);
                }
            }
        });

        switcher.setInAnimation(inAnim);
        switcher.setOutAnimation(outAnim);

        startScrolling(interval);
    }

    public void stopScrolling() {
        // Only the pending runnable is removed; an in-animation or slide already running posts it
        // again when it ends.
        this.removeCallbacks(scrollRunnable);
        this.scrolling = false;
    }

    public void setData(ArrayList<HomeActsResp.ScrollNewsResult> list){
        // A null or empty list leaves the current texts in place.
        if(ArrayUtils.isEmptyList(list)){
            return;
        }
        setTexts(toStringArray(list));
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.textClickListener = listener;
    }

    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;

        for (int i = 0, count = switcher.getChildCount(); i < count; i++) {
            View child = switcher.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(this.textColor);
            }
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        for (int i = 0, count = switcher.getChildCount(); i < count; i++) {
            View child = switcher.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
            }
        }
    }

    public void setTexts(String[] text) {
        // The array is kept as given; because the runnable increments before reading, a running
        // loop next shows texts[1] when there are two or more, or texts[0] when there is only one.
        this.texts = text;
        this.index = 0;
    }

    public CTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CTextSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Text view whose measured width never drops below its text's drawn width, so a long line
     * overflows the switcher and the in-animation end handler can measure the overflow.
     */
    class ScrollTextView extends AppCompatTextView {
        public ScrollTextView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // 宽度至少为文本的实际宽度
            int width = (int) getPaint().measureText(this.getText().toString()) + 1;
            int mesureWidth = this.getMeasuredWidth();
            // Example: if the parent limits the view to 300px but the text measures 499.6px, the
            // cast and +1 give 500, which is the width reported.
            if (mesureWidth < width) {
                mesureWidth = width;
            }

            setMeasuredDimension(mesureWidth, this.getMeasuredHeight());
        }

        @Override
        public boolean isFocused() {
            return true;
        }
    }
}
