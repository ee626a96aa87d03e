/*
 * Binds a home screen layout to a MncgHomeViewModel. The layout is made of an account header, top
 * and bottom containers, a game list, a banner image, a middle view and a title bar. Each view is
 * stored once in the constructor as a final field, so callers reach it without a lookup; the view
 * model is held for a subclass to bind.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galvizo.level2.mncg.view.MncgAccountInfoHead;
import cn.galvizo.level2.mncg.view.MncgGameList;
import cn.galvizo.level2.mncg.view.MncgHomeMiddleView;
import cn.galvizo.level2.mncg.vm.MncgHomeViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class MncgHomeBinding extends ViewDataBinding {

    @NonNull
    public final MncgAccountInfoHead accountInfoHead;
    @NonNull
    public final LinearLayout topContainer;
    @NonNull
    public final MncgGameList gameList;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final MncgHomeMiddleView middleView;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final TitleBar titleBar;
    @Bindable
    protected MncgHomeViewModel viewModel;
    protected MncgHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MncgAccountInfoHead accountInfoHead, LinearLayout topContainer, MncgGameList gameList, ImageView bannerImage
        , MncgHomeMiddleView middleView, LinearLayout bottomContainer, TitleBar titleBar) {
        // Arguments are copied to fields of the same names in parameter order; swapping the two
        // LinearLayout arguments would compile yet bind the wrong container.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.accountInfoHead = accountInfoHead;
        this.topContainer = topContainer;
        this.gameList = gameList;
        this.bannerImage = bannerImage;
        this.middleView = middleView;
        this.bottomContainer = bottomContainer;
        this.titleBar = titleBar;
    }

}
