/*
 * Fund-flow panel as a LinearLayout that inflates the quote_zijin layout into itself, caches its
 * TextViews in fields, and paints backgrounds and text colours from the current theme through
 * ThemeUtils. Both constructors end in the same initViews call, so a panel built in code and one
 * built from XML reach the same state. In the code here the fields are only looked up, and apart
 * from the five dates nothing writes to them. Theme colours are applied once, during construction.
 */
package cn.galvizo.quote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

/**
 * 资金流向view
 */
public class ZJView extends LinearLayout {
    /**
     * Set from getContext() in initViews; if that is null, initViews returns early and every
     * TextView field stays null.
     */
    private Context context;

    // 资金流入等
    private TextView zhuliInflow, zhuliOutflow, zhuliNetInflow;
    /**
     * Inflow and outflow labels for the four groups teda, da, zhong and xiao, bound by id in
     * initViews.
     */
    private TextView tedaInflow, daInflow, zhongInflow, xiaoInflow;
    private TextView tedaOutflow, daOutflow, zhongOutflow, xiaoOutflow;
    /**
     * Text and view labels for the top row of each group, paired per group; the bottom-row pairs
     * follow the same pattern.
     */
    private TextView tedaTextTop, tedaViewTop;
    private TextView daTextTop, daViewTop;
    private TextView zhongTextTop, zhongViewTop;
    private TextView xiaoTextTop, xiaoViewTop;
    private TextView tedaViewBottom, tedaTextBottom;
    private TextView daViewBottom, daTextBottom;
    private TextView zhongViewBottom, zhongTextBottom;
    private TextView xiaoViewBottom, xiaoTextBottom;

    // 五组上下柱及其文字和日期
    private TextView top1, top2, top3, top4, top5;
    /**
     * Five columns, where index n binds to the ids tv_n_top, tv_n_top_text, tv_n_bottom,
     * tv_n_bottom_text and tv_n_date.
     */
    private TextView top1Text, top2Text, top3Text, top4Text, top5Text;
    private TextView bottom1, bottom2, bottom3, bottom4, bottom5;
    private TextView bottom1Text, bottom2Text, bottom3Text, bottom4Text, bottom5Text;
    private TextView date1, date2, date3, date4, date5;

    /**
     * Constructor for code use; inflation and theming run at once, so the panel is complete when
     * this returns.
     */
    public ZJView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Constructor used by XML inflation; attrs go only to LinearLayout, and no custom attributes
     * are read here.
     */
    public ZJView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Binding must come before theming, because the last five calls go through date1 to date5. If
     * the layout lacks a tv_n_date id, that field is null and its setTextColor call throws.
     */
    private void initViews() {
        // getContext returns the context given to super, so this check only stops a null
        // constructor argument.
        context = getContext();
        if (context == null) {
            return;
        }
        // With this as root, the layout's children are attached to this view and the returned view
        // is the root, so every lookup below searches this panel's own tree.
        View v = LayoutInflater.from(context).inflate(R.layout.quote_zijin, this);
        if (v == null) {
            return;
        }

        // findViewById is generic and the cast to TextView happens on assignment, so a
        // non-TextView under one of these ids throws ClassCastException here.
        zhuliInflow = v.findViewById(R.id.tv_zhuliliuru);
        zhuliOutflow = v.findViewById(R.id.tv_zhuliliuchu);
        zhuliNetInflow = v.findViewById(R.id.tv_zhulijingliuru);

        tedaInflow = v.findViewById(R.id.tv_tedaliuru);
        daInflow = v.findViewById(R.id.tv_daliuru);
        zhongInflow = v.findViewById(R.id.tv_zhongliuru);
        xiaoInflow = v.findViewById(R.id.tv_xiaoliuru);

        tedaOutflow = v.findViewById(R.id.tv_tedaliuchu);
        daOutflow = v.findViewById(R.id.tv_daliuchu);
        zhongOutflow = v.findViewById(R.id.tv_zhongliuchu);
        xiaoOutflow = v.findViewById(R.id.tv_xiaoliuchu);

        tedaTextTop = v.findViewById(R.id.tv_teda_text_top);
        tedaViewTop = v.findViewById(R.id.tv_teda_view_top);
        daTextTop = v.findViewById(R.id.tv_da_text_top);
        daViewTop = v.findViewById(R.id.tv_da_view_top);
        zhongTextTop = v.findViewById(R.id.tv_zhong_text_top);
        zhongViewTop = v.findViewById(R.id.tv_zhong_view_top);
        xiaoTextTop = v.findViewById(R.id.tv_xiao_text_top);
        xiaoViewTop = v.findViewById(R.id.tv_xiao_view_top);

        tedaViewBottom = v.findViewById(R.id.tv_teda_view_bottom);
        tedaTextBottom = v.findViewById(R.id.tv_teda_text_bottom);
        daViewBottom = v.findViewById(R.id.tv_da_view_bottom);
        daTextBottom = v.findViewById(R.id.tv_da_text_bottom);
        zhongViewBottom = v.findViewById(R.id.tv_zhong_view_bottom);
        zhongTextBottom = v.findViewById(R.id.tv_zhong_text_bottom);
        xiaoViewBottom = v.findViewById(R.id.tv_xiao_view_bottom);
        xiaoTextBottom = v.findViewById(R.id.tv_xiao_text_bottom);

        // Column bars and their labels; each column's top and bottom pair share the same index n.
        top1 = v.findViewById(R.id.tv_1_top);
        top2 = v.findViewById(R.id.tv_2_top);
        top3 = v.findViewById(R.id.tv_3_top);
        top4 = v.findViewById(R.id.tv_4_top);
        top5 = v.findViewById(R.id.tv_5_top);
        top1Text = v.findViewById(R.id.tv_1_top_text);
        top2Text = v.findViewById(R.id.tv_2_top_text);
        top3Text = v.findViewById(R.id.tv_3_top_text);
        top4Text = v.findViewById(R.id.tv_4_top_text);
        top5Text = v.findViewById(R.id.tv_5_top_text);

        bottom1 = v.findViewById(R.id.tv_1_bottom);
        bottom2 = v.findViewById(R.id.tv_2_bottom);
        bottom3 = v.findViewById(R.id.tv_3_bottom);
        bottom4 = v.findViewById(R.id.tv_4_bottom);
        bottom5 = v.findViewById(R.id.tv_5_bottom);
        bottom1Text = v.findViewById(R.id.tv_1_bottom_text);
        bottom2Text = v.findViewById(R.id.tv_2_bottom_text);
        bottom3Text = v.findViewById(R.id.tv_3_bottom_text);
        bottom4Text = v.findViewById(R.id.tv_4_bottom_text);
        bottom5Text = v.findViewById(R.id.tv_5_bottom_text);

        // Date labels for the five columns; they are held in fields because their colour is set
        // below.
        date1 = v.findViewById(R.id.tv_1_date);
        date2 = v.findViewById(R.id.tv_2_date);
        date3 = v.findViewById(R.id.tv_3_date);
        date4 = v.findViewById(R.id.tv_4_date);
        date5 = v.findViewById(R.id.tv_5_date);

        // 背景色
        v.findViewById(R.id.ll_zijin).setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinBackground));
        // Both panels share the zijinPanelBackground colour, which is distinct from the outer
        // zijinBackground set just above.
        v.findViewById(R.id.ll_zijin_zijin).setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinPanelBackground));
        v.findViewById(R.id.ll_zijin_zhuli).setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinPanelBackground));
        // Bars use setBackgroundResource with an id looked up by key rather than a colour int, so
        // the theme can supply a drawable here.
        v.findViewById(R.id.ll_zijin_zllc).setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ListColorKeys.zijinBarBackground));
        v.findViewById(R.id.ll_zijin_lr).setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ListColorKeys.zijinBarBackground));
        // Left and right dividers take drawable resources by key, while the centre dividers below
        // take a plain colour.
        v.findViewById(R.id.v_zijin_diver_left).setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ListColorKeys.zijinDividerLeft));
        v.findViewById(R.id.v_zijin_diver_right).setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ListColorKeys.zijinDividerRight));
        v.findViewById(R.id.v_zhuli_diver_left).setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ListColorKeys.zijinDividerLeft));
        v.findViewById(R.id.v_zhuli_diver_right).setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ListColorKeys.zijinDividerRight));
        v.findViewById(R.id.v_zijin_diver_center).setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinDividerCenter));
        v.findViewById(R.id.v_zhuli_diver_center).setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinDividerCenter));
        // 字体色
        ((TextView)v.findViewById(R.id.tv_zijin_title)).setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));
        ((TextView)v.findViewById(R.id.tv_zjjlr)).setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));
        ((TextView)v.findViewById(R.id.tv_zjjlc)).setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));
        ((TextView)v.findViewById(R.id.tv_teda_text)).setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));
        ((TextView)v.findViewById(R.id.tv_da_text)).setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));
        ((TextView)v.findViewById(R.id.tv_zhong_text)).setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));
        ((TextView)v.findViewById(R.id.tv_xiao_text)).setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));
        ((TextView)v.findViewById(R.id.tv_zhuli_title)).setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));
        ((TextView)v.findViewById(R.id.tv_zjlr)).setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));
        ((TextView)v.findViewById(R.id.tv_zjlc)).setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));
        // The dates reuse the zijinTextColor key. The label colours above come from id lookups and
        // casts each time, not from stored fields.
        date1.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));
        date2.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));
        date3.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));
        date4.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));
        date5.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.zijinTextColor));


    }
}
