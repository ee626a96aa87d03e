/*
 * Gathers the views of a detail layout, including two lists, a seek bar, a title bar, many text
 * views, dividers, eight grid lines and two charts (CmfbView and ZlfbView), together with a
 * bindable CmfbViewModel. The constructor takes fifty-six view arguments after the three that go
 * to ViewDataBinding and copies each into the same-named final field. Because most of those
 * arguments are TextView or plain View, the compiler cannot catch a swapped pair. Callers and
 * subclasses must therefore pass views in exactly the declared order. The model field starts as
 * null.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.galvizo.level2.cmfb.chart.CmfbView;
import cn.galvizo.level2.cmfb.chart.ZlfbView;
import cn.galvizo.level2.cmfb.vm.CmfbViewModel;
import cn.galvizo.level2.quote.view.AutoShrinkTextView;
import cn.galvizo.level2.widget.TitleBar;

public abstract class CmfbDetailBinding extends ViewDataBinding {
    /**
     * Null until assigned, since the constructor takes no model argument.
     */
    @Bindable
    protected CmfbViewModel cmfbViewModel;

        /**
         * Typed as a plain View, so anything specific to its subclass needs a cast by the caller.
         */
        @NonNull
    public final View headerView;
        /**
         * tabList and detailList are both RecyclerView, and the constructor tells them apart only
         * by position: tabList second, detailList eleventh.
         */
        @NonNull
    public final RecyclerView tabList;
        @NonNull
    public final TextView titleText;
        @NonNull
    public final ImageView backIcon;
        @NonNull
    public final ImageView shareIcon;
        /**
         * priceText, changeText, volumeText, amountText and turnoverText are five TextView
         * arguments in a row, so any reordering at the call site silently points these fields at
         * the wrong views.
         */
        @NonNull
    public final TextView priceText;
        @NonNull
    public final TextView changeText;
        @NonNull
    public final TextView volumeText;
        @NonNull
    public final TextView amountText;
        @NonNull
    public final TextView turnoverText;
        @NonNull
    public final RecyclerView detailList;
        /**
         * The only SeekBar in the binding; it keeps the same instance for the binding's lifetime.
         */
        @NonNull
    public final SeekBar timeSeekBar;
        /**
         * The five divider fields are plain Views passed consecutively in the order top, mid,
         * bottom, left, right, which is the only thing that ties each name to a view.
         */
        @NonNull
    public final View dividerTop;
        @NonNull
    public final View dividerMid;
        @NonNull
    public final View dividerBottom;
        @NonNull
    public final View dividerLeft;
        @NonNull
    public final View dividerRight;
    /**
     * Title bar
     */
    
        @NonNull
    public final TitleBar titleBar;
     /**
      * tagText is a TextView, while nameText and codeText below are AutoShrinkTextView, so a
      * TextView cannot be passed in their places but they could be passed where a TextView is
      * expected.
      */
     @NonNull
    public final TextView tagText;
     /**
      * nameText and codeText share the AutoShrinkTextView type and are adjacent, so their order
      * must be kept at the call site.
      */
     @NonNull
    public final AutoShrinkTextView nameText;
     @NonNull
    public final AutoShrinkTextView codeText;
     /**
      * priceLabel through preCloseLabel are seven consecutive TextView arguments; their field
      * names depend entirely on that positional order.
      */
     @NonNull
    public final TextView priceLabel;
     @NonNull
    public final TextView changeLabel;
     @NonNull
    public final TextView highLabel;
     @NonNull
    public final TextView lowLabel;
     @NonNull
    public final TextView openLabel;
     @NonNull
    public final TextView closeLabel;
     @NonNull
    public final TextView preCloseLabel;
     /**
      * The bid and ask fields come as four consecutive TextViews: bid price, bid volume, ask
      * price, ask volume.
      */
     @NonNull
    public final TextView bidPriceText;
     @NonNull
    public final TextView bidVolText;
     @NonNull
    public final TextView askPriceText;
     @NonNull
    public final TextView askVolText;
     /**
      * tradeText through minText form one uninterrupted run of fourteen TextView arguments, the
      * longest run where a misplaced argument would compile unnoticed.
      */
     @NonNull
    public final TextView tradeText;
     @NonNull
    public final TextView tradeVolText;
     @NonNull
    public final TextView avgPriceText;
     @NonNull
    public final TextView ratioText;
     /**
      * Final, so it refers to the same TextView from construction onward.
      */
     @NonNull
    public final TextView committeeText;
     @NonNull
    public final TextView diffText;
     @NonNull
    public final TextView buyText;
     @NonNull
    public final TextView sellText;
     @NonNull
    public final TextView netText;
     /**
      * upText, downText and flatText sit between netText and maxText, still inside the same
      * TextView run.
      */
     @NonNull
    public final TextView upText;
     @NonNull
    public final TextView downText;
     @NonNull
    public final TextView flatText;
     @NonNull
    public final TextView maxText;
     @NonNull
    public final TextView minText;
    /**
     * CMFB chart view
     */
     @NonNull
    public final CmfbView cmfbChart;
     /**
      * gridLine1 to gridLine8 are eight plain View arguments whose numbers follow their position
      * right after cmfbChart.
      */
     @NonNull
    public final View gridLine1;
     @NonNull
    public final View gridLine2;
     @NonNull
    public final View gridLine3;
     @NonNull
    public final View gridLine4;
     @NonNull
    public final View gridLine5;
     @NonNull
    public final View gridLine6;
     @NonNull
    public final View gridLine7;
     @NonNull
    public final View gridLine8;
    /**
     * ZLFB chart view
     */
     @NonNull
    public final ZlfbView zlfbChart;

    /**
     * The first three parameters go to ViewDataBinding; the remaining fifty-six map one to one, in
     * order, onto the view fields declared above.
     */
    protected CmfbDetailBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  View headerView,
                  RecyclerView tabList,
                  TextView titleText,
                  ImageView backIcon,
                  ImageView shareIcon,
                  TextView priceText,
                  TextView changeText,
                  TextView volumeText,
                  TextView amountText,
                  TextView turnoverText,
                  RecyclerView detailList,
                  SeekBar timeSeekBar,
                  View dividerTop,
                  View dividerMid,
                  View dividerBottom,
                  View dividerLeft,
                  View dividerRight,
                  TitleBar titleBar,
                  TextView tagText,
                  AutoShrinkTextView nameText,
                  AutoShrinkTextView codeText,
                  TextView priceLabel,
                  TextView changeLabel,
                  TextView highLabel,
                  TextView lowLabel,
                  TextView openLabel,
                  TextView closeLabel,
                  TextView preCloseLabel,
                  TextView bidPriceText,
                  TextView bidVolText,
                  TextView askPriceText,
                  TextView askVolText,
                  TextView tradeText,
                  TextView tradeVolText,
                  TextView avgPriceText,
                  TextView ratioText,
                  TextView committeeText,
                  TextView diffText,
                  TextView buyText,
                  TextView sellText,
                  TextView netText,
                  TextView upText,
                  TextView downText,
                  TextView flatText,
                  TextView maxText,
                  TextView minText,
                  CmfbView cmfbChart,
                  View gridLine1,
                  View gridLine2,
                  View gridLine3,
                  View gridLine4,
                  View gridLine5,
                  View gridLine6,
                  View gridLine7,
                  View gridLine8,
                  ZlfbView zlfbChart) {
        // localFieldCount is cast before any field is touched, so a non-component object throws
        // and the half-built binding never escapes.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        // The assignments follow declaration order, one per view field; adding a view means adding
        // a parameter, a field and a line here at the matching position.
        this.headerView = headerView;
        this.tabList = tabList;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.priceText = priceText;
        this.changeText = changeText;
        this.volumeText = volumeText;
        this.amountText = amountText;
        this.turnoverText = turnoverText;
        this.detailList = detailList;
        this.timeSeekBar = timeSeekBar;
        this.dividerTop = dividerTop;
        this.dividerMid = dividerMid;
        this.dividerBottom = dividerBottom;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        // titleBar is the only TitleBar argument, so it cannot be confused with the TextView
        // arguments around it.
        this.titleBar = titleBar;
        this.tagText = tagText;
        this.nameText = nameText;
        this.codeText = codeText;
        this.priceLabel = priceLabel;
        this.changeLabel = changeLabel;
        this.highLabel = highLabel;
        this.lowLabel = lowLabel;
        this.openLabel = openLabel;
        this.closeLabel = closeLabel;
        this.preCloseLabel = preCloseLabel;
        this.bidPriceText = bidPriceText;
        this.bidVolText = bidVolText;
        this.askPriceText = askPriceText;
        this.askVolText = askVolText;
        this.tradeText = tradeText;
        this.tradeVolText = tradeVolText;
        this.avgPriceText = avgPriceText;
        this.ratioText = ratioText;
        this.committeeText = committeeText;
        this.diffText = diffText;
        this.buyText = buyText;
        this.sellText = sellText;
        this.netText = netText;
        this.upText = upText;
        this.downText = downText;
        this.flatText = flatText;
        this.maxText = maxText;
        this.minText = minText;
        // cmfbChart and zlfbChart are different chart types placed at either end of the grid-line
        // run, so the compiler checks each of them.
        this.cmfbChart = cmfbChart;
        this.gridLine1 = gridLine1;
        this.gridLine2 = gridLine2;
        this.gridLine3 = gridLine3;
        this.gridLine4 = gridLine4;
        this.gridLine5 = gridLine5;
        this.gridLine6 = gridLine6;
        this.gridLine7 = gridLine7;
        this.gridLine8 = gridLine8;
        // Last assignment; the binding exposes all fifty-six views from this point on.
        this.zlfbChart = zlfbChart;
    }
}
