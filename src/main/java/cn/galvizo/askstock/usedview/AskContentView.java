/*
 * TextView that renders a question line as stock name and code, a comma, the description, then a
 * time stamp. When the code parses as an integer, name and code are looked up in the goods record
 * held by YMDataMemory. The passed name is kept only if the stored one is empty. The name-and-code
 * prefix is a link-coloured clickable span that calls the registered ClickListener. The trailing
 * time gets a 9sp size and a clickable span with colour 0 and no action.
 */
package cn.galvizo.askstock.usedview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.divice.DeviceUtil;

/**
 * 问股文本内容的特殊处理View
 */
public class AskContentView extends TextView {
    /**
     * This overload takes the custom ClickListener, which fires only when the name-and-code span
     * is tapped.
     */
    public void setOnClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public interface ClickListener {
        void onContentClick();
    }

    ClickListener clickListener;

    public AskContentView(Context context) {
        this(context, null);
    }

    public AskContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(ThemeUtils.getColor(context, ((ThemeRes.ColorAttr) null).textColor));
        // LinkMovementMethod lets the ClickableSpans receive taps, and highlight colour 0 (fully
        // transparent ARGB) hides the pressed-span highlight.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
    }

    /**
     * Reports every long click as handled without doing anything.
     */
    @Override
    public boolean performLongClick() {
        return true;
    }

    public final void setContent(String name, String code, String desc, String time) {
        String title;
        try {
            int id = Integer.valueOf(code);
            Goods g = YMDataMemory.getInstance().getGoods(id);
            String _name = GoodsUtils.getStr(g, Goods.ID.NAME);
            String _code = GoodsUtils.getStr(g, Goods.ID.CODE);
            name = TextUtils.isEmpty(_name) ? name : _name;
            // Unlike the name, the code is always taken from the stored record once the parse
            // succeeds.
            code = _code;
            title = name + code + "," + desc;
        } catch (NumberFormatException e) {
            title = name + code + "," + desc;
        }

        // span
        title += time;
        // s and e bound the appended time; for name A, code 1, desc d and time t1 the title is
        // A1,dt1, so s is 4 and e is 6.
        int s = title.length() - time.length();
        int e = title.length();
        SpannableString span = new SpannableString(title);
        // The clickable prefix runs from 0 to the length of name plus code, using the values after
        // the lookup so it matches the text just built.
        span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeUtils.getColor(getContext(), ((ThemeRes.ColorAttr) null).linkColor));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (clickListener != null) clickListener.onContentClick();
            }
        }, 0, (name + code).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DeviceUtil.getInstance().sp2dx(getContext(), 9));
        span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }, s, e, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(sizeSpan, s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(span);
    }
}
