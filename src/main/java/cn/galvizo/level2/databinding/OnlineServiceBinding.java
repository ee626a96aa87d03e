/*
 * Binds a chat-style screen, with an input field, emoji pager, icons, several layouts, a message
 * list and a title bar, to a bindable OnlineServiceViewModel. The constructor stores eighteen view
 * arguments under layout-oriented names. It then points twelve more final fields at some of those
 * same objects. Because of this, two names can refer to one view, and a change made through either
 * name shows on the same widget. The view model starts as null.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.emim.view.EmojiPagerLayout;
import cn.galvizo.emim.vm.OnlineServiceViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class OnlineServiceBinding extends ViewDataBinding {
    /**
     * Null until assigned; the constructor receives no model.
     */
    @Bindable
    protected OnlineServiceViewModel viewModel;

        /**
         * The only ConstraintLayout helper among the arguments; it is stored as given.
         */
        @NonNull
    public final Barrier barrier;
        /**
         * Also reachable as etContent, which is assigned the same object in the constructor.
         */
        @NonNull
    public final EditText inputEdit;
        @NonNull
    public final ImageView emojiIcon;
        @NonNull
    public final ImageView sendIcon;
        @NonNull
    public final ImageView attachIcon;
        @NonNull
    public final TextView sendText;
        @NonNull
    public final LinearLayout inputLayout;
        @NonNull
    public final FrameLayout emojiContainer;
        @NonNull
    public final LinearLayout messageLayout;
        @NonNull
    public final LinearLayout toolLayout;
        @NonNull
    public final LinearLayout panelLayout;
    /**
     * Emoji pager
     */
    
        @NonNull
    public final EmojiPagerLayout emojiPager;
        /**
         * bottomLayout, rootLayout and footerLayout come in that order; footerLayout is later also
         * exposed as connectingTip.
         */
        @NonNull
    public final LinearLayout bottomLayout;
        @NonNull
    public final ConstraintLayout rootLayout;
        @NonNull
    public final LinearLayout footerLayout;
        @NonNull
    public final RecyclerView messageList;
    /**
     * Title bar
     */
     @NonNull
    public final TitleBar titleBar;
     @NonNull
    public final TextView countText;

    /**
     * The names OnlineServiceAct uses for the same views (layout ids layout_bottom_ext, layout_emojis,
     * layout_bottom_add, layout_chat_add_image/camera, layout_progress, recyclerView_chat).
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Same object as inputEdit, not a second EditText.
     */
    @NonNull
    public final EditText etContent;
    /**
     * Shares its FrameLayout with emojiContainer.
     */
    @NonNull
    public final FrameLayout bottomExt;
    /**
     * Shares its EmojiPagerLayout with emojiPager.
     */
    @NonNull
    public final EmojiPagerLayout emojiView;
    /**
     * Assigned from inputLayout, so the two names point at one LinearLayout.
     */
    @NonNull
    public final LinearLayout morePanel;
    /**
     * Assigned from toolLayout.
     */
    @NonNull
    public final LinearLayout btnAlbum;
    /**
     * Assigned from messageLayout.
     */
    @NonNull
    public final LinearLayout btnCamera;
    /**
     * Assigned from footerLayout.
     */
    @NonNull
    public final LinearLayout connectingTip;
    /**
     * btnEmoji, btnKeyboard and btnMore take the objects passed as emojiIcon, sendIcon and
     * attachIcon, in that order.
     */
    @NonNull
    public final ImageView btnEmoji;
    @NonNull
    public final ImageView btnKeyboard;
    @NonNull
    public final ImageView btnMore;
    /**
     * Same TextView as sendText.
     */
    @NonNull
    public final TextView btnSend;

    protected OnlineServiceBinding(
                  Object localFieldCount, View localRoot,             int l_localRoot,
                  Barrier barrier,
                  EditText inputEdit,
                  ImageView emojiIcon,
                  ImageView sendIcon,
                  ImageView attachIcon,
                  TextView sendText,
                  LinearLayout inputLayout,
                  FrameLayout emojiContainer,
                  LinearLayout messageLayout,
                  LinearLayout toolLayout,
                  LinearLayout panelLayout,
                  EmojiPagerLayout emojiPager,
                  LinearLayout bottomLayout,
                  ConstraintLayout rootLayout,
                  LinearLayout footerLayout,
                  RecyclerView messageList,
                  TitleBar titleBar,
                  TextView countText) {
        // The cast of localFieldCount runs first; a wrong type throws before either the primary
        // fields or the aliases are set.
        super((android.databinding.DataBindingComponent) localFieldCount, localRoot, l_localRoot);
        
        this.barrier = barrier;
        this.inputEdit = inputEdit;
        this.emojiIcon = emojiIcon;
        this.sendIcon = sendIcon;
        this.attachIcon = attachIcon;
        this.sendText = sendText;
        this.inputLayout = inputLayout;
        this.emojiContainer = emojiContainer;
        this.messageLayout = messageLayout;
        this.toolLayout = toolLayout;
        this.panelLayout = panelLayout;
        this.emojiPager = emojiPager;
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.footerLayout = footerLayout;
        this.messageList = messageList;
        this.titleBar = titleBar;
        this.countText = countText;
        // The alias assignments must come from the parameters, not from fields of the same name,
        // and they reuse references rather than new views, so the twelve aliases add no widgets.
        this.recyclerView = messageList;
        this.etContent = inputEdit;
        this.bottomExt = emojiContainer;
        this.emojiView = emojiPager;
        this.morePanel = inputLayout;
        this.btnAlbum = toolLayout;
        this.btnCamera = messageLayout;
        this.connectingTip = footerLayout;
        this.btnEmoji = emojiIcon;
        this.btnKeyboard = sendIcon;
        this.btnMore = attachIcon;
        this.btnSend = sendText;
    }
}
