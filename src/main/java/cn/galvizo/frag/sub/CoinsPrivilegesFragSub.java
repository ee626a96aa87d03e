/*
 * Shows a privileges page where three ViewPagers list privilege items in pages of four, four and
 * two, each with its own indicator. initView must run first: it inflates the layout, finds every
 * pager, adapter, indicator and block, applies theme colours and shows the loading page. bindData
 * then parses the result string into CCoinsPrivilegesData and hands each list to its adapter. It
 * also sizes the sub pager, hides empty blocks and single-page indicators, and swaps the loading
 * page for the content. Each item slot carries its Item as tag, so the shared itemClickListener
 * can log the click and open the item's url.
 */
package cn.galvizo.frag.sub;

import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.Analytics;
import cn.galvizo.aty.syst.MyPrivilegeAty;
import cn.galvizo.data.CCoinsPrivilegesData;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.utils.UrlOpener;
import cn.galvizo.widget.WhatsNewIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Privileges page shown in MyPrivilegeAty.
 */
public class CoinsPrivilegesFragSub extends SubFragment implements View.OnClickListener
{

  /**
   * Used for its layout inflater, resources and selectDefaultMenu; the superclass only receives
   * the application context.
   */
  private MyPrivilegeAty activity;

  private Resources resources;

  //用于持有三个ViewPager
  private ViewPager subPager;
  private ViewPager tqPager;
  private ViewPager nextPager;
  /**
   * tsgnjcTqAdapter drives tqPager and takes getTsgnjctq items; tqAdapter drives subPager and
   * takes getZxtq items.
   */
  private TqPageAdapter tsgnjcTqAdapter;
  private SubTqPageAdapter tqAdapter;
  private NextPageAdapter nextAdapter;
  private WhatsNewIndicator subIndicator;
  private WhatsNewIndicator tqIndicator;
  private WhatsNewIndicator nextIndicator;
  private View scrollContent; //容器

  /**
   * The three item blocks are hidden by bindData when their list is empty. upgradeBlock follows
   * the next-level list.
   */
  private View upgradeButton, tqBlock, tqSubBlock, nextBlock, upgradeBlock;

  public CoinsPrivilegesFragSub(MyPrivilegeAty act)
  {
    super(act.getApplicationContext());
    activity = act;
  }

  /**
   * Must run before bindData, which uses every pager, adapter, indicator and block found here.
   */
  @Override
  public final void initView()
  {
    setContentView(R.layout.cstock_privileges);

    tqPager = (ViewPager) findView(R.id.vp_zxtq);
    tsgnjcTqAdapter = new TqPageAdapter();
    tqPager.setAdapter(tsgnjcTqAdapter);

    subPager = (ViewPager) findView(R.id.vp_zxtq_sub);
    tqAdapter = new SubTqPageAdapter();
    subPager.setAdapter(tqAdapter);

    nextPager = (ViewPager) findView(R.id.vp_next);
    nextAdapter = new NextPageAdapter();
    nextPager.setAdapter(nextAdapter);
    upgradeButton = findView(R.id.tv_upgrade);
    upgradeButton.setOnClickListener(this);

    scrollContent = findView(R.id.sv_content);
    tqBlock = (View) findView(R.id.ll_zxtq_block);
    tqSubBlock = (View) findView(R.id.ll_zxtq_sub_block);
    nextBlock = (View) findView(R.id.ll_next_block);
    upgradeBlock = (View) findView(R.id.ll_upgrade);

    // Each indicator is bound to its pager so it follows page swipes; bindData later shows or
    // hides these same indicators.
    if (tqPager != null)
    {
      tqIndicator = (WhatsNewIndicator) findView(R.id.indicator);
      if (tqIndicator != null)
      {
        tqIndicator.setViewPager(tqPager);
      }
    }

    if(subPager != null){
      subIndicator = (WhatsNewIndicator) findView(R.id.indicator_sub);
      if (subIndicator != null)
      {
        subIndicator.setViewPager(subPager);
      }      
    }
    
    if(nextPager != null){
      nextIndicator = (WhatsNewIndicator) findView(R.id.indicator_next);
      if (nextIndicator != null)
      {
        nextIndicator.setViewPager(nextPager);
      }      
    }
    
    resources = activity.getResources();

    getContentView().setBackgroundColor(resources.getColor(ThemeUtils.getResId(ThemeRes.IconIds.pageBackground)));

    // The layout must hold views tagged "sep0" to "sep7"; a missing one makes findViewWithTag
    // return null and this loop throw.
    for (int i = 0; i < 8; i++)
    {
      View sep = (View) getContentView().findViewWithTag("sep" + i);
      sep.setBackgroundColor(resources.getColor(ThemeUtils.getResId(ThemeRes.IconIds.separatorColor)));
    }

    findView(R.id.vp_zxtq_sub).setBackgroundColor(resources.getColor(ThemeUtils.getResId(ThemeRes.IconIds.itemBackground)));
    findView(R.id.vp_zxtq).setBackgroundColor(resources.getColor(ThemeUtils.getResId(ThemeRes.IconIds.itemBackground)));
    findView(R.id.vp_next).setBackgroundColor(resources.getColor(ThemeUtils.getResId(ThemeRes.IconIds.itemBackground)));

    upgradeButton.setBackgroundColor(resources.getColor(ThemeUtils.getResId(ThemeRes.IconIds.itemBackground)));

    ImageView iv = (ImageView) findView(R.id.loading_icon);
    iv.setImageResource(ThemeUtils.getResId(ThemeRes.ColorAttrs.loadingIcon));

    // Content stays hidden behind the loading page until bindData receives a result, empty or not.
    scrollContent.setVisibility(View.GONE);
    rootView.findViewById(R.id.loading_page).setVisibility(View.VISIBLE);
  }

  /**
   * Pages of four privilege items, each with name, description and icon.
   */
  final class SubTqPageAdapter extends PagerAdapter
  {
    // items
    List<CCoinsPrivilegesData.Item> items = new ArrayList<CCoinsPrivilegesData.Item>();

    // cache
    SparseArray<View> pageViews = new SparseArray<View>();

    /**
     * Pages of four, rounded up: 9 items give ceil(2.25) = 3 pages, the last holding one item; 0
     * items give 0 pages.
     */
    @Override
    public int getCount()
    {
      return (int) Math.ceil(items.size() / 4.0f);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
      return view == object;
    }

    /**
     * Removes the view recorded for this position in pageViews. This is the same view as the
     * passed object because instantiateItem records each view it returns.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
      View v = pageViews.get(position);
      if (v != null)
      {
        container.removeView(v);
      }
    }

    /**
     * POSITION_NONE makes the ViewPager destroy and re-create every page after
     * notifyDataSetChanged, so bindData's new item list gets drawn.
     */
    @Override
    public int getItemPosition(Object object)
    {
      return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
      View v = pageViews.get(position);
      {
        // A fresh page is inflated each time and recorded for destroyItem. For subList, page 2 of
        // 9 items covers indexes 8 up to 9 (end exclusive), which is one item.
        v = activity.getLayoutInflater().inflate(R.layout.coins_privileges_zxtq_sub_page, null);
        pageViews.put(position, v);
        List<CCoinsPrivilegesData.Item> subItems = items.subList(position * 4, Math.min((position + 1) * 4, items.size()));
        ViewGroup pageView = (ViewGroup) v;
        // Slots 0 to 3 are found by the tags "ll", "name", "desc" and "iv" plus the slot number.
        // Unused slots are made INVISIBLE, so the used ones keep their places in the page layout.
        for (int i = 0; i < 4; i++)
        {
          if (i < subItems.size())
          {
            View ll = pageView.findViewWithTag("ll" + i);
            ll.setVisibility(View.VISIBLE);
            
            // A null name or description leaves the inflated text in place, and text that is set
            // is trimmed. The name colour is applied either way.
            String itemName = subItems.get(i).itemName;
            if (itemName != null)
            {
              TextView name = (TextView) pageView.findViewWithTag("name" + i);
              name.setText(itemName.trim());
            }           
            TextView name = (TextView) pageView.findViewWithTag("name" + i);
            name.setTextColor(ThemeUtils.getColor(activity, ThemeRes.IconIds.titleColor));
            
            String itemInfo = subItems.get(i).itemInfo;
            if (itemInfo != null)
            {
              TextView desc = (TextView) pageView.findViewWithTag("desc" + i);
              desc.setText(itemInfo.trim());
            }
            
            // The icon string is a drawable name looked up through ThemeUtils; an empty one keeps
            // the layout's image.
            String icon = subItems.get(i).icon;
            if (!TextUtils.isEmpty(icon))
            {
              ImageView iv = (ImageView) pageView.findViewWithTag("iv" + i);
              iv.setImageResource(ThemeUtils.getResIdByName("drawable." + icon));
            }

            // The Item itself is the tag that itemClickListener reads.
            ll.setTag(subItems.get(i));
            ll.setOnClickListener(itemClickListener);
          }
          else
          {
            pageView.findViewWithTag("ll" + i).setVisibility(View.INVISIBLE);
          }
        }
        // Each page holds separators tagged "sep0" to "sep2".
        for (int i = 0; i < 3; i++)
        {
          View sep = pageView.findViewWithTag("sep" + i);
          sep.setBackgroundColor(resources.getColor(ThemeUtils.getResId(ThemeRes.IconIds.separatorColor)));
        }
        container.addView(v);
      }
      return v;
    }
  }

  /**
   * Uses the same four-per-page paging as SubTqPageAdapter. Its slots are the page's direct
   * children in order, each a LinearLayout with icon, name and note at child indexes 0, 1 and 2.
   */
  final class TqPageAdapter extends PagerAdapter
  {
    // items
    List<CCoinsPrivilegesData.Item> items = new ArrayList<CCoinsPrivilegesData.Item>();

    // cache
    SparseArray<View> pageViews = new SparseArray<View>();

    @Override
    public int getCount()
    {
      return (int) Math.ceil(items.size() / 4.0f);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
      return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
      View v = pageViews.get(position);
      if (v != null)
      {
        container.removeView(v);
      }
    }

    @Override
    public int getItemPosition(Object object)
    {
      return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
      View v = pageViews.get(position);
        v = activity.getLayoutInflater().inflate(R.layout.coins_privileges_zxtq_page, null);
        pageViews.put(position, v);
        List<CCoinsPrivilegesData.Item> subItems = items.subList(position * 4, Math.min((position + 1) * 4, items.size()));
        ViewGroup pageView = (ViewGroup) v;

        // Loops over every child of the page, so any child past the page's items is made
        // INVISIBLE.
        for (int i = 0; i < pageView.getChildCount(); i++)
        {
          LinearLayout layout = (LinearLayout) pageView.getChildAt(i);
          if (i < subItems.size())
          {
            layout.setVisibility(View.VISIBLE);
            CCoinsPrivilegesData.Item item = subItems.get(i);

            TextView note = (TextView) layout.getChildAt(2);
            String temp = item.note;
            // An empty note is made INVISIBLE rather than GONE, so the slot keeps the note's
            // space.
            if (!TextUtils.isEmpty(temp))
            {
              note.setText(item.note);
              note.setVisibility(View.VISIBLE);
            }
            else
            {
              note.setVisibility(View.INVISIBLE);
            }

            TextView desc = (TextView) layout.getChildAt(1);
            desc.setText(item.itemName);

            ImageView iconView = (ImageView) layout.getChildAt(0);
            String ico = item.icon;
            if (!TextUtils.isEmpty(ico))
            {
              iconView.setImageResource(ThemeUtils.getResIdByName("drawable." + ico));
            }
            layout.setTag(item);
            layout.setOnClickListener(itemClickListener);
          }
          else
          {
            layout.setVisibility(View.INVISIBLE);
          }
        }
        container.addView(v);
      return v;
    }
  }

  /**
   * Uses the same scheme with two items per page: 5 items give ceil(2.5) = 3 pages, the last with
   * one item. Slots use the same tags as SubTqPageAdapter, with one separator "sep0".
   */
  final class NextPageAdapter extends PagerAdapter
  {
    // items
    List<CCoinsPrivilegesData.Item> items = new ArrayList<CCoinsPrivilegesData.Item>();

    // cache
    SparseArray<View> pageViews = new SparseArray<View>();

    @Override
    public int getCount()
    {
      return (int) Math.ceil(items.size() / 2.0f);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
      return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
      View v = pageViews.get(position);
      if (v != null)
      {
        container.removeView(v);
      }
    }

    @Override
    public int getItemPosition(Object object)
    {
      return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
      View v = pageViews.get(position);
        v = activity.getLayoutInflater().inflate(R.layout.coins_privileges_next_page, null);
        pageViews.put(position, v);
        List<CCoinsPrivilegesData.Item> subItems = items.subList(position * 2, Math.min((position + 1) * 2, items.size()));
        ViewGroup pageView = (ViewGroup) v;
        for (int i = 0; i < 2; i++)
        {
          if (i < subItems.size())
          {
            View ll = pageView.findViewWithTag("ll" + i);
            ll.setVisibility(View.VISIBLE);

            String itemName = subItems.get(i).itemName;
            if (itemName != null)
            {
              TextView name = (TextView) pageView.findViewWithTag("name" + i);
              name.setText(itemName.trim());
            }

            String itemInfo = subItems.get(i).itemInfo;
            if (itemInfo != null)
            {
              TextView desc = (TextView) pageView.findViewWithTag("desc" + i);
              desc.setText(itemInfo.trim());
            }
            TextView name = (TextView) pageView.findViewWithTag("name" + i);
            name.setTextColor(ThemeUtils.getColor(activity, ThemeRes.IconIds.titleColor));

            String icon = subItems.get(i).icon;
            if (!TextUtils.isEmpty(icon))
            {
              ImageView iv = (ImageView) pageView.findViewWithTag("iv" + i);
              iv.setImageResource(ThemeUtils.getResIdByName("drawable." + icon));
            }

            ll.setTag(subItems.get(i));
            ll.setOnClickListener(itemClickListener);
          }
          else
          {
            pageView.findViewWithTag("ll" + i).setVisibility(View.INVISIBLE);
          }
        }
        pageView.findViewWithTag("sep" + 0).setBackgroundColor(resources.getColor(ThemeUtils.getResId(ThemeRes.IconIds.separatorColor)));
        container.addView(v);
      return v;
    }
  }

  /**
   * Only the upgrade button is registered with this listener; it logs an event and switches the
   * activity to its default menu.
   */
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.tv_upgrade:
        Analytics.onEvent("MyPrivilegeAty-my_priviledges_my_tasks", "");
        activity.selectDefaultMenu();
        break;
    }
  }

  /**
   * A non-empty result fills the three adapters; an empty or null string hides the three item
   * blocks. Either way the loading page is replaced by the content, so this call ends loading.
   */
  public void bindData(String resultString)
  {
    CCoinsPrivilegesData data = new CCoinsPrivilegesData(resultString);
    if (!TextUtils.isEmpty(resultString))
    {
      //set content data
      SubTqPageAdapter subTharp = tqAdapter;
      ArrayList<CCoinsPrivilegesData.Item> itempagelist = data.getZxtq().items;
      // A null list keeps the adapter's previous items, which at first is the empty list it was
      // created with.
      if (itempagelist != null)
        subTharp.items = itempagelist;
      // Fewer than four items use one vp_tq_sub_height and four or more use two, plus 2 in each
      // case. For example, 3 items give one height and 5 give two.
      if (subTharp.items.size() < 4)
      {
        subPager.getLayoutParams().height = (int) resources.getDimension(R.dimen.vp_tq_sub_height)+2;
      }
      else
      {
        subPager.getLayoutParams().height = (int) (2 * resources.getDimension(R.dimen.vp_tq_sub_height))+2;
      }
      // The indicator is shown only when there is more than one page to swipe.
      if (subTharp.getCount() <= 1)
      {
        subIndicator.setVisibility(View.GONE);
      }
      else
      {
        subIndicator.setVisibility(View.VISIBLE);
      }
      tqSubBlock.setVisibility(subTharp.items.size() == 0 ? View.GONE : View.VISIBLE);
      // Called after the items are swapped; with POSITION_NONE this rebuilds all pages.
      subTharp.notifyDataSetChanged();

      TqPageAdapter tshThrap = tsgnjcTqAdapter;
      ArrayList<CCoinsPrivilegesData.Item> itemlist2 = data.getTsgnjctq().items;
      if (itemlist2 != null)
        tshThrap.items = itemlist2;     
      
      if (tshThrap.getCount() <= 1)
      {
        tqIndicator.setVisibility(View.GONE);
      }
      else
      {
        tqIndicator.setVisibility(View.VISIBLE);
      }
      tqBlock.setVisibility(tshThrap.items.size() == 0 ? View.GONE : View.VISIBLE);
      tshThrap.notifyDataSetChanged();

      NextPageAdapter nextThrap = nextAdapter;
      ArrayList<CCoinsPrivilegesData.Item> itemlist = data.getNextLevel().items;
      if (itemlist != null)
      {
        nextThrap.items = itemlist;
      }
      // An empty next-level list hides both the next block and the upgrade block.
      if(nextThrap.items.size()==0)
      {
        nextBlock.setVisibility(View.GONE);
        upgradeBlock.setVisibility(View.GONE);
      }
      else
      {
        nextBlock.setVisibility(View.VISIBLE);
        upgradeBlock.setVisibility(View.VISIBLE);
      }
      if (nextThrap.getCount() <= 1)
      {
        nextIndicator.setVisibility(View.GONE);
      }
      else
      {
        nextIndicator.setVisibility(View.VISIBLE);
      }
      nextThrap.notifyDataSetChanged();

      // The content becomes visible only after all three adapters are updated.
      scrollContent.setVisibility(View.VISIBLE);
      rootView.findViewById(R.id.loading_page).setVisibility(View.GONE);
    }
    else
    {
      //service has no data
      tqSubBlock.setVisibility(View.GONE);
      tqBlock.setVisibility(View.GONE);
      nextBlock.setVisibility(View.GONE);
      scrollContent.setVisibility(View.VISIBLE);
      rootView.findViewById(R.id.loading_page).setVisibility(View.GONE);
    }

  }

  /**
   * Shared by every item slot of the three pagers: it sends the tag Item's name as the analytics
   * event and opens its url from the activity. Any exception, such as a tag that is not an Item,
   * is caught and the click does nothing.
   */
  View.OnClickListener itemClickListener = new View.OnClickListener()
  {
    @Override
    public final void onClick(View v)
    {
      try
      {
        CCoinsPrivilegesData.Item item = (CCoinsPrivilegesData.Item) v.getTag();
        // 特权跳转统计
        Analytics.onEvent(item.itemName, "");
        UrlOpener.open(activity, item.url);
      }
      catch (Exception e)
      {
      }
    }
  };
}
