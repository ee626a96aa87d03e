/*
 * Merges several item adapters into one ListView adapter. SectionAdapter keeps ListItemAdapter
 * sections in a SparseArray, adds up their row counts, and maps a list position to a section and a
 * local position. That section's getView2 builds the row and tags it with an ItemTag. The tag lets
 * a recycled view go back only to the adapter class that made it, and it carries the position that
 * the shared click listener reports to the item click listener. GridAdapter packs items into rows
 * of equal-weight frames and tags each frame with its item index instead.
 */
package cn.galvizo.frag.sub;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Base class for sub-fragments that build their lists from ListItemAdapter sections.
 */
public abstract class CoinsBaseFragSub extends SubFragment
{

  public CoinsBaseFragSub(Context context)
  {
    super(context);
  }

  /**
   * Tag of an item view: the adapter class that created it and the item position.
   */
  protected final static class ItemTag
  {
    ItemTag(String className, int position)
    {
      this.className = className;
      this.position = position;
    }

    /**
     * Fully qualified name from getClass().getName(), so recycled views are matched by exact class
     * and never shared between two subclasses.
     */
    public String className;
    /**
     * Local position within the section for rows built by getView2, or the item index for grid
     * cells; never the ListView position.
     */
    public int position;
  }

  /**
   * 列表Adapter基类
   * 
   * @param <E>
   */
  public static abstract class ListItemAdapter<E>
  {
    protected LayoutInflater inflater = null;
    protected ListView listView;
    /**
     * Null counts as empty: getCount3 and GridAdapter both treat it as zero items.
     */
    protected ArrayList<E> items = null;
    private AdapterView.OnItemClickListener itemClickListener = null;

    public ListItemAdapter(ListView lv)
    {
      listView = lv;
    }

    /**
     * Number of list rows this section takes in the combined list; SectionAdapter sums it and uses
     * it to find which section owns a position.
     */
    public int getCount3()
    {
      return items == null ? 0 : items.size();
    }

    /**
     * Builds or rebinds the row for a local position; convertView is non-null only when the same
     * adapter class made it.
     */
    public abstract View createView(int position, View convertView);

    /**
     * Whether the whole row view gets the default click listener.
     */
    protected boolean needsClickListener()
    {
      return true;
    }

    /**
     * Called from SectionAdapter.getView; convertView is only reused when it was
     * created by the same adapter class.
     */
    public final View getView2(int position, View convertView)
    {
      // A convertView whose tag is null or names another class is dropped, so createView only
      // rebinds a view of its own layout. Any tag on a recycled view must be an ItemTag, as set
      // below, or the cast fails.
      String className = getClass().getName();
      View view = null;
      if (convertView != null)
      {
        ItemTag tag = (ItemTag) convertView.getTag();
        if (tag != null && tag.className.equals(className))
        {
          view = createView(position, convertView);
        }
        else
        {
          view = createView(position, null);
        }
      }
      else
      {
        view = createView(position, null);
      }

      // The tag is replaced on every bind so the click listener reads the current position, not
      // the one from when the view was first made.
      view.setTag(new ItemTag(className, position));

      if (needsClickListener())
      {
        view.setOnClickListener(clickListener);
      }

      return view;
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
      itemClickListener = listener;
    }

    /**
     * Shared by all rows and grid frames of this adapter. It reads the position from the clicked
     * view's tag and passes it as both position and id. It does nothing when no listener is set or
     * the tag is null.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener()
    {
      public final void onClick(View view)
      {
        ItemTag tag = (ItemTag) view.getTag();
        if (tag != null && itemClickListener != null)
        {
          itemClickListener.onItemClick(listView, view, tag.position, tag.position);
        }
      }
    };

  }

  /**
   * 多个ListItemAdapter类匹配
   * 
   */
  public static final class SectionAdapter extends BaseAdapter
  {
    SectionAdapter()
    {

    }

    @Override
    public final int getCount()
    {
      // Sum of the row counts of all non-null sections; with no sections the total is 0.
      int nCount = 0;
      for (int i = 0; i < sections.size(); i++)
      {
        ListItemAdapter section = sections.valueAt(i);
        if (section != null)
        {
          nCount += section.getCount3();
        }
      }
      return nCount;
    }

    @Override
    public final Object getItem(int position)
    {
      return null;
    }

    @Override
    public final long getItemId(int position)
    {
      return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
      // Sections are walked in ascending key order, each covering rows [startIndex, startIndex +
      // rows). Example: key 1 has 3 rows and key 2 has 5. Position 4 is past section 1 (0..2), so
      // startIndex becomes 3. It falls in 3..7, so section 2 builds local row 1. A position past
      // every section returns null.
      int startIndex = 0;
      for (int i = 0; i < sections.size(); i++)
      {
        ListItemAdapter section = sections.valueAt(i);
        if (section != null)
        {
          int endIndex = startIndex + section.getCount3();
          if (position >= startIndex && position < endIndex)
          {
            return section.getView2(position - startIndex, convertView);
          }
          else
          {
            startIndex += section.getCount3();
          }
        }
      }
      return null;
    }

    public final void addSection(int key, ListItemAdapter section)
    {
      // Putting an existing key replaces that section; the key also fixes the section's place in
      // the list order.
      sections.put(key, section);
    }

    public final ListItemAdapter getSection(int key)
    {
      return sections.get(key);
    }

    private SparseArray<ListItemAdapter> sections = new SparseArray<ListItemAdapter>();
  }

  public static abstract class GridAdapter<E> extends ListItemAdapter<E>
  {
    public GridAdapter(ListView lv)
    {

      super(lv);
    }

    /**
     * Rows needed for the items, rounded up: 7 items in 3 columns give (7 + 3 - 1) / 3 = 3 rows.
     * With columns at 1 this equals the item count.
     */
    @Override
    public final int getCount3()
    {
      if (items == null)
        return 0;
      else
        return (items.size() + columns - 1) / columns;
    }

    /**
     * Returns the view for one item index, reusing oldView when given; the result is added to the
     * cell's frame unless it is already that frame's child.
     */
    abstract View bindItemView(int position, View oldView);

    /**
     * Rows get no click listener of their own; each cell frame gets clickListener instead, so
     * clicks report item indexes.
     */
    @Override
    protected final boolean needsClickListener()
    {
      return false;
    }

    @Override
    public final View createView(int position, View convertView)
    {
      String className = getClass().getName();
      View view;

      Context context = listView.getContext();

      // A recycled row is cleared of its cell frames and refilled below. A new row is a full-width
      // LinearLayout with zero padding and a transparent background.
      if (convertView != null)
      {
        view = convertView;
        LinearLayout linear = (LinearLayout) convertView;
        linear.removeAllViews();
      }
      else
      {
        view = new LinearLayout(context);
        ((LinearLayout) view).setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT));
        Rect rect = new Rect(0, 0, 0, 0);
        ((LinearLayout) view).setPadding(rect.left, rect.top, rect.right, rect.bottom);
        ((LinearLayout) view).setBackgroundColor(0);
      }

      // One frame per column, all with width 0 and weight 1, so the cells share the row width
      // equally.
      for (int i = 0; i < columns; i++)
      {
        FrameLayout frame = new FrameLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        frame.setLayoutParams(lp);
        frame.setOnClickListener(clickListener);
        ((LinearLayout) view).addView(frame);
      }

      LinearLayout linear = (LinearLayout) view;
      for (int i = 0; i < columns; i++)
      {
        FrameLayout frame = (FrameLayout) linear.getChildAt(i);
        View oldView = null;

        if (frame.getChildCount() > 0)
        {
          oldView = frame.getChildAt(0);
        }

        // Item index is columns * row + column; with 2 columns, row 3 column 1 is index 7. Cells
        // past the last item are emptied and untagged, so clickListener ignores clicks on them.
        if (columns * position + i < (items == null ? 0 : items.size()))
        {
          View item = bindItemView(columns * position + i, oldView);
          if (item.getParent() != frame)
          {
            frame.addView(item);
          }
          frame.setTag(new ItemTag(className, columns * position + i));
        }
        else
        {
          frame.removeAllViews();
          frame.setTag(null);
        }
      }

      return view;
    }

    /**
     * Cells per row; at 1, each item fills its own row.
     */
    private int columns = 1;
  }
}
