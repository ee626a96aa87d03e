/*
 * Holds the view tree for a K-line analysis screen: a KLineView2, a drawing-tools view, a
 * CtrlView, frames, relative layouts, a scroll view, a title bar and a group of price and volume
 * TextViews. The only bindable input is a KAnalysisVM, which is read and written only through the
 * abstract setAnalysisViewModel. The constructor takes the three base arguments followed by thirty
 * view references, and a concrete subclass supplies both the setter and the binding logic.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvizo.level2.kanalysis.DrawToolsView;
import cn.galvizo.level2.kanalysis.KAnalysisVM;
import cn.galvizo.level2.kanalysis.view.KLineView2;
import cn.galvizo.level2.quote.view.CtrlView;
import cn.galvizo.level2.quote.view.QuoteTitleBar;

public abstract class KAnalysisBinding extends ViewDataBinding {
    @Bindable
    protected KAnalysisVM mAnalysisViewModel;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final CtrlView ctrlView;
    @NonNull
    public final DrawToolsView drawTools;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final LinearLayout toolContainer;
    @NonNull
    public final ImageView toolIcon;
    @NonNull
    public final KLineView2 klineView;
    @NonNull
    public final FrameLayout klineFrame;
    @NonNull
    public final FrameLayout volumeFrame;
    @NonNull
    public final FrameLayout indicatorFrame;
    @NonNull
    public final RelativeLayout topRelative;
    /**
     * A nested binding object rather than a plain View, so this screen reaches the views inside it
     * through that binding's own fields.
     */
    @NonNull
    public final IncludeKAnalysisIntervalInfoBinding oiLayout;

    @NonNull

    public final LinearLayout middleContainer;
    @NonNull
    public final RelativeLayout middleRelative;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final RelativeLayout bottomRelative;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final QuoteTitleBar quoteTitleBar;
    /**
     * Eight TextViews run from priceText to closeText; with addIndicatorButton and indicatorText,
     * this binding holds ten TextViews in all.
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
    public final TextView highText;
    @NonNull
    public final TextView lowText;
    @NonNull
    public final TextView openText;
    @NonNull
    public final TextView closeText;
    @NonNull
    public final View dividerView;
    /**
     * Typed as TextView even though its name suggests a button, so any click handling must be
     * attached to a TextView.
     */
    @NonNull
    public final TextView addIndicatorButton;
    @NonNull
    public final TextView indicatorText;

    /**
     * The thirty view arguments are assigned one for one, in declaration order. Many of them share
     * a type (FrameLayout, RelativeLayout, LinearLayout, TextView), so a reordered call still
     * compiles but points fields at the wrong views.
     */
    protected KAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, CtrlView ctrlView, DrawToolsView drawTools, EditText inputText, LinearLayout toolContainer, ImageView toolIcon, KLineView2 klineView, FrameLayout klineFrame, FrameLayout volumeFrame, FrameLayout indicatorFrame, RelativeLayout topRelative, IncludeKAnalysisIntervalInfoBinding oiLayout, LinearLayout middleContainer, RelativeLayout middleRelative, FrameLayout bottomFrame, LinearLayout bottomContainer, RelativeLayout bottomRelative, ScrollView scrollView, QuoteTitleBar quoteTitleBar, TextView priceText, TextView changeText, TextView volumeText, TextView amountText, TextView highText, TextView lowText, TextView openText, TextView closeText, View dividerView, TextView addIndicatorButton, TextView indicatorText) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.ctrlView = ctrlView;
        this.drawTools = drawTools;
        this.inputText = inputText;
        this.toolContainer = toolContainer;
        this.toolIcon = toolIcon;
        this.klineView = klineView;
        this.klineFrame = klineFrame;
        this.volumeFrame = volumeFrame;
        this.indicatorFrame = indicatorFrame;
        this.topRelative = topRelative;
        this.oiLayout = oiLayout;
        this.middleContainer = middleContainer;
        this.middleRelative = middleRelative;
        this.bottomFrame = bottomFrame;
        this.bottomContainer = bottomContainer;
        this.bottomRelative = bottomRelative;
        this.scrollView = scrollView;
        this.quoteTitleBar = quoteTitleBar;
        this.priceText = priceText;
        this.changeText = changeText;
        this.volumeText = volumeText;
        this.amountText = amountText;
        this.highText = highText;
        this.lowText = lowText;
        this.openText = openText;
        this.closeText = closeText;
        this.dividerView = dividerView;
        this.addIndicatorButton = addIndicatorButton;
        this.indicatorText = indicatorText;
    }

    public abstract void setAnalysisViewModel(@Nullable KAnalysisVM viewModel);
}
