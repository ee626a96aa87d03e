/*
 * Shows a question and answer as one styled text, where the question text plus the stock code of
 * the linked goods forms a single clickable span that opens a quote screen for that goods id. The
 * answer follows in the theme text color. setAskContent rebuilds the whole text on each call and
 * refills goodsIds, which the span's click handler reads. Long clicks are swallowed.
 */
package cn.galvizo.askstock.usedview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;

import java.util.ArrayList;

public class AskTextView extends TextView {

    /**
     * After each setAskContent this list holds exactly one id, which may be 0. It is read again
     * when the span is clicked, not copied at creation.
     */
    private ArrayList<Integer> goodsIds = new ArrayList<>();
    private ClickTracker.TrackedClickListener clickListener;

    public AskTextView(Context context) {
        super(context);
    }

    public AskTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setClickListener(ClickTracker.TrackedClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean performLongClick() {
        // Reporting the long click as handled without doing anything means TextView's default
        // long-press handling never runs.
        return true;
    }

    public final void setAskContent(String question, String goodsId, String answer) {
        goodsIds.clear();
        // id stays 0 when goodsId is empty or has non-digit characters. 0 skips the goods lookup
        // but is still added to goodsIds below.
        int id = 0;
        if (!TextUtils.isEmpty(goodsId) && (TextUtils.isDigitsOnly(goodsId))) {
            id = Integer.parseInt(goodsId);
        }
        Goods goods = null;
        if (id != 0) {
            goods = YMDataMemory.getInstance().getGoods(id);
        }
        goodsIds.add(id);

        // With no goods found, code is empty, so only the question text becomes the link.
        String code = goods != null ? GoodsUtils.getStr(goods, Goods.ID.CODE) : "";
        String head = "";
        // The first four characters, the length of the tag, are split off as head and shown
        // uncolored-as-link ahead of the span.
        if (question.contains("【问答】")) {
            head = question.substring(0, 4);
            question = question.substring(4);
        }
        // For example, question "abc" and code "600000" give "abc600000,". If both are empty the
        // text is "", and the span below covers nothing.
        String askTxt = (!TextUtils.isEmpty(question) || !TextUtils.isEmpty(code)) ? question + code + "," : "";
        SpannableString ss = new SpannableString(askTxt);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public final void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThemeUtil.getThemeColor(getContext(), ResIds.askStock.linkColor));
                ds.setUnderlineText(false);
            }

            @Override
            public final void onClick(View widget) {
                Context c = getContext();
                if (c instanceof BaseAty) {
                    ((BaseAty) c).startQuote(null, goodsIds, 0);
                    if (clickListener != null) {
                        clickListener.onClick(widget);
                    }
                }
            }
        };
        // The span covers the whole question+code text, so any tap on it opens the quote.
        ss.setSpan(clickableSpan, 0, askTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The head is colored through an HTML font tag. setText replaces any earlier content
        // before the span is appended.
        if (!TextUtils.isEmpty(head)) {
            String str = "<font color=" + ThemeUtil.getThemeColor(getContext(), ResIds.askStock.textColor) + ">" + head + "</font>";
            setText(Html.fromHtml(str));
            append(ss);
        } else {
            setText(ss);
        }
        // 0x000000 has zero alpha, so the pressed link shows no highlight.
        setHighlightColor(0x000000);
        String ansHtml = "<font color=" + ThemeUtil.getThemeColor(getContext(), ResIds.askStock.textColor) + ">" + answer + "</font>";
        append(Html.fromHtml(ansHtml));
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        postInvalidate();
    }
}
