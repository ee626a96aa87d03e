/*
 * Binds one news-roll row. It takes a GDData item, a NewsRollProvider and a list position and puts
 * them onto the row's views. Sizes are scaled by Theme.UI_SCALE and colours come from
 * Theme.colorMap. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits and refreshes only the view groups
 * whose bits are set: 0x1 and 0x2 for the two observed Theme values, 0x4, 0x8 and 0x10 for item,
 * provider and position, and 0x20 for a full invalidation. Clicks on the row, its left block and
 * its middle block all pass the current item and position to the provider's onEvent.
 */
package cn.galvizo.level2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BindingAdapters;
import app.binding.DataProvider;
import cn.galvizo.acg.widget.DigitalTextView;
import cn.galvizo.level2.listener.ClickPositionListener;
import cn.galvizo.level2.main.news.adapter.NewsRollProvider;
import cn.galvizo.level2.main.news.pojo.GDData;
import cn.galvizo.level2.util.ColorUtils;
import cn.galvizo.level2.util.DataBindingAdapters;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.widget.ClockView;

import data.DataUtils;
import data.Goods;

import java.util.HashMap;

/**
 * Implements ItemClickCallback so that the three ClickPositionListener instances created in the
 * constructor can call onItemClick with their source id.
 */
public class ItemInfoRollBindingImpl extends NewsGdBinding implements ClickPositionListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Maps the ll_content view id to slot 15 of the bindings array, so mapBindings locates that view
   * by its id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  @Nullable
  private final View.OnClickListener mCallback12;
  
  @Nullable
  private final View.OnClickListener mCallback13;
  
  @Nullable
  private final View.OnClickListener mCallback14;
  
  /**
   * Starts at -1 (all bits set) until the constructor's invalidateAll replaces it with 0x20. Every
   * read and write of it is synchronized on this.
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final LinearLayout mboundView0;
  
  @NonNull
  private final DigitalTextView mboundView1;
  
  @NonNull
  private final TextView mboundView10;
  
  @NonNull
  private final View mboundView11;
  
  @NonNull
  private final FrameLayout mboundView2;
  
  @NonNull
  private final ClockView mboundView3;
  
  @NonNull
  private final DigitalTextView mboundView4;
  
  @NonNull
  private final DigitalTextView mboundView5;
  
  static {
    sIncludes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(cn.galvizo.pf.R.id.ll_content, 15);
  }
  
  public ItemInfoRollBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 16, sIncludes, sViewsWithIds));
  }
  
  /**
   * Takes the 16-slot array filled by mapBindings. The 2 passed to super is the number of
   * observable slots this binding registers: UI_SCALE in slot 0 and colorMap in slot 1.
   */
  private ItemInfoRollBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 2, (ImageView)bindings[3], (ImageView)bindings[12], (LinearLayout)bindings[8], (LinearLayout)bindings[11], (LinearLayout)bindings[15], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[1]);
    // Clearing each view's tag removes the binding tag that mapBindings used to find it.
    this.iconLeft.setTag(null);
    this.iconRight.setTag(null);
    this.leftLayout.setTag(null);
    this.middleLayout.setTag(null);
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (DigitalTextView)bindings[10];
    this.mboundView1.setTag(null);
    this.mboundView10 = (TextView)bindings[13];
    this.mboundView10.setTag(null);
    this.mboundView11 = (View)bindings[14];
    this.mboundView11.setTag(null);
    this.mboundView2 = (FrameLayout)bindings[5];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ClockView)bindings[6];
    this.mboundView3.setTag(null);
    this.mboundView4 = (DigitalTextView)bindings[7];
    this.mboundView4.setTag(null);
    this.mboundView5 = (DigitalTextView)bindings[9];
    this.mboundView5.setTag(null);
    this.leftText.setTag(null);
    this.middleText.setTag(null);
    this.rightText.setTag(null);
    setRootTag(root);
    // Source ids 1, 2 and 3 stand for the root, the left block and the middle block in
    // onItemClick. The listeners are only attached later, in executeBindings.
    this.mCallback12 = new ClickPositionListener(this, 1);
    this.mCallback13 = new ClickPositionListener(this, 2);
    this.mCallback14 = new ClickPositionListener(this, 3);
    // Marks everything dirty (0x20), so the first executeBindings fills every view and attaches
    // the click listeners.
    invalidateAll();
  }
  
  /**
   * Called for slot 1 (Theme.colorMap). Only a fieldId of 0 counts as a change and sets bit 0x2,
   * which makes the next pass re-read the colour map.
   */
  private boolean onChangeColors(ObservableField<HashMap<String, Integer>> colors, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Called for slot 0 (Theme.UI_SCALE). Setting bit 0x1 makes the next pass rescale all text
   * sizes, the clock and the clock frame.
   */
  private boolean onChangeScale(ObservableFloat scale, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Replaces the flags rather than ORing into them. 0x20 alone matches every mask tested in
   * executeBindings, so every group rebinds.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 32L;
    } 
    requestRebind();
  }
  
  /**
   * Routes an observable change by its registration slot: 0 goes to the scale handler and 1 to the
   * colour handler. Any other slot returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      if (localFieldId != 1)
        return false; 
      return onChangeColors((ObservableField<HashMap<String, Integer>>)object, fieldId);
    } 
    return onChangeScale((ObservableFloat)object, fieldId);
  }
  
  /**
   * Accepts variable ids 22 (item), 34 (status) and 33 (position). Any other id returns false,
   * telling the caller it was not handled.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (22 == variableId) {
      setItem((GDData)variable);
    } else if (34 == variableId) {
      setStatus((NewsRollProvider)variable);
    } else {
      if (33 != variableId)
        return false; 
      setPosition(((Integer)variable).intValue());
    } 
    return true;
  }
  
  /**
   * Stores the item in the inherited gdData field. Bit 0x4 drives every text, image and visibility
   * that is derived from the item.
   */
  public void setItem(@Nullable GDData item) {
    this.gdData = item;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  
  /**
   * Bit 0x10 only feeds the expanded/collapsed max-lines check; it does not rebind the item's
   * content.
   */
  public void setPosition(int position) {
    this.itemIndex = position;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  
  /**
   * All three source ids do the same work. Each reads gdData, itemIndex and typeInfo at click
   * time, not at bind time, and calls onEvent only when a provider is set. With no provider a
   * click does nothing, and an unknown source id returns at once.
   */
  @Override
  public final void onItemClick(int sourceId, View view) {
    int position;
    GDData item;
    DataProvider provider;
    boolean hasProvider;
    if (sourceId != 1) {
      if (sourceId != 2) {
        if (sourceId != 3)
          return; 
        item = this.gdData;
        position = this.itemIndex;
        provider = this.typeInfo;
        if (provider != null) {
          hasProvider = true;
        } else {
          hasProvider = false;
        } 
        if (hasProvider)
          provider.onEvent(view, item, position); 
        return;
      } 
    } else {
      item = this.gdData;
      position = this.itemIndex;
      provider = this.typeInfo;
      if (provider != null) {
        hasProvider = true;
      } else {
        hasProvider = false;
      } 
      if (hasProvider) {
        provider.onEvent(view, item, position);
        return;
      } 
      return;
    } 
    GDData clickedItem = this.gdData;
    int clickedPosition = this.itemIndex;
    DataProvider clickedProvider = this.typeInfo;
    if (clickedProvider != null) {
      hasProvider = true;
    } else {
      hasProvider = false;
    } 
    if (hasProvider)
      clickedProvider.onEvent(view, clickedItem, clickedPosition); 
  }
  
  /**
   * typeInfo is used both by click handling and by the selected-index check. Bit 0x8 reruns that
   * check on the next pass.
   */
  public void setStatus(@Nullable NewsRollProvider status) {
    this.typeInfo = status;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(34);
    super.requestRebind();
  }
  
  /**
   * Snapshots and clears the flags under the lock before doing anything else, so a setter that
   * runs during binding sets bits for the following pass. Each block computes its values only when
   * its mask matches: 0x24 for item content, 0x21 for sizes, 0x38 for max lines and 0x22 for
   * colours.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    GDData item = this.gdData;
    NewsRollProvider status = this.typeInfo;
    int position = this.itemIndex;
    long itemDirty = dirtyFlags & 0x24L;
    int zdColor;
    boolean hasGoods;
    String zdfText;
    boolean isToday;
    String goodsName;
    String clockTime;
    int commentVisibility;
    int imageVisibility;
    String summary;
    String title;
    long publishTime;
    String smallImage;
    CharSequence comment;
    int textColor;
    if (itemDirty != 0L) {
      String subTitle;
      Goods goods;
      String hour;
      String minute;
      // A null item leaves every text and image value null and sets textColor and publishTime to
      // 0.
      if (item != null) {
        goods = item.getGoods();
        summary = item.getSummary();
        textColor = item.getTextColor();
        hour = item.getHour();
        title = item.getTitle();
        publishTime = item.getPublishTime();
        minute = item.getMinute();
        smallImage = item.getSmallImage();
        comment = item.getComment();
        subTitle = item.getSubTitle();
      } else {
        publishTime = 0L;
        subTitle = null;
        goods = null;
        hour = null;
        summary = null;
        title = null;
        smallImage = null;
        comment = null;
        minute = null;
        textColor = 0;
      } 
      // The change colour and change text both come from the goods. hasGoods alone decides whether
      // leftLayout is shown.
      zdColor = ColorUtils.getColorByZD(goods, 84);
      hasGoods = goods != null;
      zdfText = DataUtils.formatZDF(goods, 85);
      // The clock string is hour, a colon, then minute; for example "09" and "30" give "09:30". It
      // drives the ClockView and is also today's time label.
      String hourPrefix = hour + ":";
      isToday = DateUtils.isToday(publishTime);
      boolean noImage = TextUtils.isEmpty(smallImage);
      boolean noSubTitle = TextUtils.isEmpty(subTitle);
      // Bit 0x100 is set only for an item that is not from today, and it is what later triggers
      // the MM-dd date formatting. For example, an item change with isToday false turns 0x4 into
      // 0x104.
      if (itemDirty != 0L)
        dirtyFlags |= isToday ? 512L : 256L; 
      if ((dirtyFlags & 0x24L) != 0L)
        dirtyFlags |= noImage ? 8192L : 4096L; 
      if ((dirtyFlags & 0x24L) != 0L)
        dirtyFlags |= noSubTitle ? 2048L : 1024L; 
      goodsName = goods != null ? goods.getGoodsName() : null;
      clockTime = hourPrefix + minute;
      // The comment text is shown (0) only when the subtitle is non-empty, otherwise it is gone
      // (8). The left image is gone (8) when the small image string is empty.
      commentVisibility = 8;
      imageVisibility = noImage ? 8 : 0;
      if (!noSubTitle)
        commentVisibility = 0; 
    } else {
      publishTime = 0L;
      summary = null;
      goodsName = null;
      clockTime = null;
      zdfText = null;
      title = null;
      smallImage = null;
      comment = null;
      zdColor = 0;
      hasGoods = false;
      commentVisibility = 0;
      imageVisibility = 0;
      isToday = false;
      textColor = 0;
    } 
    float scale = 0.0F;
    float titleSize;
    float commentSize;
    float summarySize;
    float goodsNameSize;
    float timeSize;
    float clockFrameHeight;
    float zdfSize;
    float tagSize;
    float clockSize;
    // Each size is a dimension resource multiplied by Theme.UI_SCALE; for example, a 30 px
    // dimension at scale 1.2 becomes 36 px. Registering slot 0 here is what routes later UI_SCALE
    // changes to onChangeScale.
    if ((dirtyFlags & 0x21L) != 0L) {
      ObservableFloat uiScale = Theme.UI_SCALE;
      updateRegistration(0, uiScale);
      // If UI_SCALE is null, scale stays 0 and every computed size is 0.
      if (uiScale != null)
        scale = uiScale.get(); 
      summarySize = this.middleText.getResources().getDimension(cn.galvizo.pf.R.dimen.S9) * scale;
      tagSize = this.mboundView10.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * scale;
      timeSize = this.mboundView4.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * scale;
      commentSize = this.leftText.getResources().getDimension(cn.galvizo.pf.R.dimen.S9) * scale;
      clockSize = this.mboundView3.getResources().getDimension(cn.galvizo.pf.R.dimen.px26) * scale;
      clockFrameHeight = this.mboundView2.getResources().getDimension(cn.galvizo.pf.R.dimen.px76) * scale;
      goodsNameSize = this.mboundView5.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * scale;
      zdfSize = this.mboundView1.getResources().getDimension(cn.galvizo.pf.R.dimen.S4) * scale;
      titleSize = scale * this.rightText.getResources().getDimension(cn.galvizo.pf.R.dimen.S10);
    } else {
      zdfSize = 0.0F;
      tagSize = 0.0F;
      clockFrameHeight = 0.0F;
      clockSize = 0.0F;
      timeSize = 0.0F;
      goodsNameSize = 0.0F;
      commentSize = 0.0F;
      summarySize = 0.0F;
      titleSize = 0.0F;
    } 
    // With no provider the selected index is taken as 0, so only position 0 counts as expanded. An
    // expanded row gets 1000 max lines and any other row gets 5.
    long statusDirty = dirtyFlags & 0x38L;
    int maxLines;
    if (statusDirty != 0L) {
      // the item at the provider's expanded position shows its full text
      boolean expanded = (status != null ? status.getSelectedIndex() : 0) == position;
      if (statusDirty != 0L)
        dirtyFlags |= expanded ? 128L : 64L; 
      if (expanded) {
        maxLines = 1000;
      } else {
        maxLines = 5;
      } 
    } else {
      maxLines = 0;
    } 
    long themeDirty = dirtyFlags & 0x22L;
    int dividerColor;
    int titleColor;
    int nameColor;
    int shareIcon;
    int tagColor;
    // Registering slot 1 routes colorMap changes to onChangeColors. A null map or a missing key
    // unboxes to 0 through safeUnbox.
    if (themeDirty != 0L) {
      ObservableField<HashMap<String, Integer>> colors = Theme.colorMap;
      updateRegistration(1, colors);
      HashMap<String, Integer> map;
      if (colors != null) {
        map = colors.get();
      } else {
        map = null;
      } 
      Integer nameColorValue;
      Integer shareIconValue;
      Integer titleColorValue;
      Integer tagColorValue;
      Integer dividerColorValue;
      // B2 colours the divider, T2 the goods name, C5 the title, and T3 both the tag and the time
      // text. img_info_roll_share_btn supplies the share icon resource for iconRight.
      if (map != null) {
        dividerColorValue = map.get("B2");
        nameColorValue = map.get("T2");
        shareIconValue = map.get("img_info_roll_share_btn");
        titleColorValue = map.get("C5");
        tagColorValue = map.get("T3");
      } else {
        tagColorValue = null;
        dividerColorValue = null;
        nameColorValue = null;
        shareIconValue = null;
        titleColorValue = null;
      } 
      dividerColor = ViewDataBinding.safeUnbox(dividerColorValue);
      nameColor = ViewDataBinding.safeUnbox(nameColorValue);
      shareIcon = ViewDataBinding.safeUnbox(shareIconValue);
      titleColor = ViewDataBinding.safeUnbox(titleColorValue);
      tagColor = ViewDataBinding.safeUnbox(tagColorValue);
    } else {
      nameColor = 0;
      tagColor = 0;
      shareIcon = 0;
      dividerColor = 0;
      titleColor = 0;
    } 
    String dateText;
    if ((dirtyFlags & 0x100L) != 0L) {
      dateText = DateUtils.formatDate(publishTime, "MM-dd");
    } else {
      dateText = null;
    } 
    long itemChanged = 0x24L & dirtyFlags;
    // today's items show the clock time, older ones the date
    String timeText = itemChanged != 0L ? (isToday ? clockTime : dateText) : null;
    // Comment and summary take their colour from the item's own textColor, while the title colour
    // comes from the theme block below.
    if (itemChanged != 0L) {
      DataBindingAdapters.loadImage(this.iconLeft, smallImage);
      this.iconLeft.setVisibility(imageVisibility);
      DataBindingAdapters.setGoneUnless(this.leftLayout, hasGoods);
      TextViewBindingAdapter.setText(this.mboundView1, zdfText);
      BindingAdapters.setTextColorRes(this.mboundView1, zdColor);
      this.mboundView3.setTime(clockTime);
      TextViewBindingAdapter.setText(this.mboundView4, timeText);
      TextViewBindingAdapter.setText(this.mboundView5, goodsName);
      TextViewBindingAdapter.setText(this.leftText, comment);
      BindingAdapters.setTextColorRes(this.leftText, textColor);
      this.leftText.setVisibility(commentVisibility);
      TextViewBindingAdapter.setText(this.middleText, summary);
      BindingAdapters.setTextColorRes(this.middleText, textColor);
      TextViewBindingAdapter.setText(this.rightText, title);
    } 
    if (themeDirty != 0L) {
      BindingAdapters.setImageRes(this.iconRight, shareIcon);
      BindingAdapters.setTextColorRes(this.mboundView10, tagColor);
      this.mboundView11.setBackgroundColor(dividerColor);
      BindingAdapters.setTextColorRes(this.mboundView4, tagColor);
      BindingAdapters.setTextColorRes(this.mboundView5, nameColor);
      BindingAdapters.setTextColorRes(this.rightText, titleColor);
    } 
    // The listeners never change, so they are attached only on a full invalidation (bit 0x20).
    if ((0x20L & dirtyFlags) != 0L) {
      this.leftLayout.setOnClickListener(this.mCallback13);
      this.middleLayout.setOnClickListener(this.mCallback14);
      this.mboundView0.setOnClickListener(this.mCallback12);
    } 
    if ((dirtyFlags & 0x21L) != 0L) {
      DataBindingAdapters.setTextSizePx(this.mboundView1, zdfSize);
      DataBindingAdapters.setTextSizePx(this.mboundView10, tagSize);
      DataBindingAdapters.setScaleHeight(this.mboundView2, clockFrameHeight);
      DataBindingAdapters.setScaleSize(this.mboundView3, clockSize, clockSize);
      DataBindingAdapters.setTextSizePx(this.mboundView4, timeSize);
      DataBindingAdapters.setTextSizePx(this.mboundView5, goodsNameSize);
      DataBindingAdapters.setTextSizePx(this.leftText, commentSize);
      DataBindingAdapters.setTextSizePx(this.middleText, summarySize);
      DataBindingAdapters.setTextSizePx(this.rightText, titleSize);
    } 
    // Max lines are applied to both the comment and the summary text. Moving the selected index
    // therefore expands or collapses a row without rebinding its text.
    if ((dirtyFlags & 0x38L) != 0L) {
      this.leftText.setMaxLines(maxLines);
      this.middleText.setMaxLines(maxLines);
    } 
  }
  
  /**
   * Reports pending work while any dirty bit is set, including right after invalidateAll.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
}
