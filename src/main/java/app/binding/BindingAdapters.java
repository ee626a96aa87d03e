/*
 * Data-binding setters that wire views to providers and apply theme values. The annotated methods
 * serve layout attributes: for lists, pagers and adapter views they build a fresh adapter around a
 * DataProvider (or a GroupProvider or ScrollProvider), attach it and choose a layout manager. The
 * unannotated ones take raw ints, floats and lists from generated bindings. The colour and image
 * setters use isResource to tell a resource id from a packed colour. Many other names just
 * delegate to one shared implementation, so several attribute spellings behave the same.
 */
package app.binding;

import android.databinding.BindingAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.recyclerview.TableAdapter;
import cn.galvizo.hvscroll.recyclerview.TableDataSource;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.hvscroll.scroll.HLScrollView;

import com.cpiz.android.bubbleview.BubbleTextView;

import java.util.List;

public class BindingAdapters {

    /**
     * Builds a new GroupedListAdapter on every call and stores it in the provider before attaching
     * it. onBound, called last, can therefore reach provider.adapter and a list that already has
     * its adapter and layout manager. The provider's layout manager wins; otherwise one already on
     * the list is kept, and only a list with none gets a vertical LinearLayoutManager.
     */
    @BindingAdapter("multiprovider")
    public static void bindProvider(RecyclerView list, GroupProvider provider) {
        provider.adapter = new GroupedListAdapter(provider);
        list.setAdapter(provider.adapter);

        if (provider.layoutManager != null) {
            list.setLayoutManager(provider.layoutManager);
        } else if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        }
        provider.onBound();
    }

    /**
     * Same steps as bindProvider, with a MultiTypeListAdapter for a ScrollProvider; a config given
     * to that adapter reaches only the row holders created after it is set.
     */
    @BindingAdapter("multihscrollprovider")
    public static void bindScrollProvider(RecyclerView list, ScrollProvider provider) {
        provider.adapter = new MultiTypeListAdapter(provider);
        list.setAdapter(provider.adapter);

        if (provider.layoutManager != null) {
            list.setLayoutManager(provider.layoutManager);
        } else if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        }
        provider.onBound();
    }


    @BindingAdapter("android:background")
    public static void setBackgroundRes(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    @BindingAdapter("android:src")
    public static void setImageRes(ImageView view,int id) {
        view.setImageResource(id);
    }

    @BindingAdapter("android:textColor")
    public static void setTextColorRes(TextView view,int id) {
        view.setTextColor(id);
    }

    /**
     * The adapter reads provider.datas as its items, so setProvider runs before the view is given
     * the adapter and can ask for a count.
     */
    @BindingAdapter("provider")
    public static void bindAdapterProvider(AdapterView adapterView, DataProvider provider) {
        ProviderAdapter adapter = new ProviderAdapter(adapterView.getContext());
        adapter.setProvider(provider);
        adapterView.setAdapter(adapter);
    }
    /**
     * Pages are inflated per position from the provider's layouts by PagerProviderAdapter.
     */
    @BindingAdapter("provider")
    public static void bindPagerProvider(ViewPager pager, DataProvider provider) {
        PagerProviderAdapter adapter = new PagerProviderAdapter(pager.getContext());
        adapter.setProvider(provider);
        pager.setAdapter(adapter);
    }


    /**
     * Same layout manager rule as bindProvider, with a BindingRecyclerAdapter whose view types are
     * the provider's layout ids; no onBound hook is called here.
     */
    @BindingAdapter("provider")
    public static void bindRecyclerProvider(RecyclerView recyclerView, DataProvider provider) {
        BindingRecyclerAdapter adapter = new BindingRecyclerAdapter(recyclerView.getContext());
        adapter.setProvider(provider);
        recyclerView.setAdapter(adapter);
        if (provider.layoutManager != null) {
            recyclerView.setLayoutManager(provider.layoutManager);
        } else if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }


    @BindingAdapter({"left","right"})
    public static void bindSpecs(HLScrollView scrollView,List<CellSpec> left,List<CellSpec> right) {
        scrollView.setScrollItems(left,right);
    }

    /**
     * Row specs go to setItems before the head specs go to setScrollItems.
     */
    @BindingAdapter({"headLeftSpec","headRightSpec","leftSpec","rightSpec"})
    public static void bindHeadSpecs(CoorScrollView scrollView, List<CellSpec> hl, List<CellSpec> hr,List<CellSpec> tl,List<CellSpec> tr) {
        scrollView.setItems(tl,tr);
        scrollView.setScrollItems(hl,hr);
    }

    /**
     * The row specs (tl, tr) go to setCells and the head specs (hl, hr) to setDataCells, in that
     * order.
     */
    @BindingAdapter({"headLeftSpec","headRightSpec","leftSpec","rightSpec"})
    public static void bindTableSpecs(TableRecyclerView recyclerView, List<CellSpec> hl, List<CellSpec> hr,List<CellSpec> tl,List<CellSpec> tr) {
        recyclerView.setCells(tl,tr);
        recyclerView.setDataCells(hl,hr);
    }

    /**
     * Reached through setTableAdapter; both cell lists are set on the view before the new
     * TableAdapter, given the data source, is attached.
     */
    public static void bindTableConfig(TableRecyclerView tableRecyclerView,TableDataSource dataSource) {
        TableAdapter adapter = new TableAdapter(tableRecyclerView.getContext());
        tableRecyclerView.setCells(dataSource.headLeft,dataSource.headRight);
        tableRecyclerView.setDataCells(dataSource.bodyLeft,dataSource.bodyRight);
        adapter.setDataSource(dataSource);
        tableRecyclerView.setAdapter(adapter);
    }

    // ---- Called directly by the generated bindings (no annotation). Colours are packed colour
    // ints as the Theme maps give them; an int that names a resource (icons in the Theme maps)
    // is used as that resource.

    private static boolean isResource(View view, int value) {
        // True only for an int that has 0x7f, the package byte Android gives the app's own
        // resources, as its top byte and that the view's Resources also know. Example: the opaque
        // colour 0xFF2196F3 fails the byte check at once. A half-transparent colour 0x7F000000
        // passes it, but the lookup throws for it, so it is still treated as a colour. Zero never
        // counts as a resource.
        if (value == 0 || (value >>> 24) != 0x7f) {
            return false;
        }
        try {
            // Called only for its exception: the lookup throws for an id the app's resources don't
            // define, and any exception makes the value a colour.
            view.getResources().getResourceTypeName(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * These text colour setters (through setButtonColor) all pass the int straight to
     * setTextColor, so it must already be a packed ARGB colour, not a resource id.
     */
    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void bindTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void setColorRes(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void setThemeTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    /** A text tinted by the button colour. */
    public static void setButtonColor(TextView view, int color) {
        view.setTextColor(color);
    }

    /** The selected index (1 or more) shows the text selected, 0 or less not selected. */
    public static void setTextColorState(TextView view, int selected) {
        // Only the selection state changes, so a colour state list on the text picks the colour;
        // the int is never used as a colour.
        view.setSelected(selected > 0);
    }

    /** A colour or a drawable resource as the view's background. */
    public static void setBackground(View view, int value) {
        // Example: a drawable id is set as a resource, while 0xFFFFFFFF becomes a plain white
        // colour background; zero fails isResource and sets a transparent colour.
        if (isResource(view, value)) {
            view.setBackgroundResource(value);
        } else {
            view.setBackgroundColor(value);
        }
    }

    /**
     * bindBackground, setBackgroundColor and setBackgroundResource all share this test, so each
     * accepts either a colour or a resource id.
     */
    public static void bindBackground(View view, int value) {
        setBackground(view, value);
    }

    public static void setBackgroundColor(View view, int value) {
        setBackground(view, value);
    }

    public static void setBackgroundResource(View view, int value) {
        setBackground(view, value);
    }

    /** Fills the view's background shape with color, keeping its corners. */
    public static void setSolidColor(View view, int color) {
        Drawable background = view.getBackground();
        // mutate() gives this view its own copy of the drawable's state, so recolouring does not
        // change other views that got the same drawable from resources.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else if (background instanceof ColorDrawable || background == null) {
            view.setBackgroundColor(color);
        }
    }

    public static void setImage(ImageView view, int value) {
        // Both aliases go through setImageResource, so each accepts a resource id, a colour or
        // zero.
        setImageResource(view, value);
    }

    public static void setImageSrc(ImageView view, int value) {
        setImageResource(view, value);
    }

    /** A drawable resource or a colour as the image. */
    public static void setImageResource(ImageView view, int value) {
        // Zero goes to setImageResource too, which leaves the view without an image; a colour
        // fills the image area with a ColorDrawable.
        if (value == 0 || isResource(view, value)) {
            view.setImageResource(value);
        } else {
            view.setImageDrawable(new ColorDrawable(value));
        }
    }

    public static void setColorFilter(ImageView view, int color) {
        // SRC_IN keeps the image's shape and alpha but paints every visible pixel in the given
        // colour.
        view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void setGridDrawable(GridView view, int value) {
        // Same resource-or-colour test as the background setters, applied to the grid's item
        // selector.
        if (isResource(view, value)) {
            view.setSelector(value);
        } else {
            view.setSelector(new ColorDrawable(value));
        }
    }

    public static void setGoneUnless(View view, boolean visible) {
        // false takes the view out of layout (GONE) rather than just hiding it.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // ---- Sizes, in pixels.

    public static void setTextSize(TextView view, float px) {
        // Sizes arrive in pixels; COMPLEX_UNIT_PX stops TextView from treating them as sp and
        // scaling them again.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public static void setTextSizePx(TextView view, float px) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public static void setHeight(View view, float px) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no layout params yet is left unchanged. The height is rounded, so 47.5
        // becomes 48, and setLayoutParams makes the view lay out again.
        if (lp != null) {
            lp.height = Math.round(px);
            view.setLayoutParams(lp);
        }
    }

    public static void setLayoutHeight(View view, float px) {
        setHeight(view, px);
    }

    public static void setSize(View view, float width, float height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Same rules as setHeight, applied to both dimensions.
        if (lp != null) {
            lp.width = Math.round(width);
            lp.height = Math.round(height);
            view.setLayoutParams(lp);
        }
    }

    public static void setScaleSize(View view, float width, float height) {
        // Values are used as given; no scaling happens here.
        setSize(view, width, height);
    }

    // ---- Providers and tables.

    public static void setAdapter(RecyclerView view, DataProvider provider) {
        // These provider aliases pick an implementation by view type only; Java chooses between
        // the RecyclerView and AdapterView forms of setDataProvider from the static view type.
        bindRecyclerProvider(view, provider);
    }

    public static void setDataProvider(RecyclerView view, DataProvider provider) {
        bindRecyclerProvider(view, provider);
    }

    public static void setDataProvider(AdapterView view, DataProvider provider) {
        bindAdapterProvider(view, provider);
    }

    public static void setGridAdapter(GridView view, DataProvider provider) {
        bindAdapterProvider(view, provider);
    }

    public static void setProvider(GridView view, DataProvider provider) {
        bindAdapterProvider(view, provider);
    }

    public static void bindPagerAdapter(ViewPager pager, DataProvider provider) {
        bindPagerProvider(pager, provider);
    }

    public static void setTableAdapter(TableRecyclerView view, TableDataSource dataSource) {
        bindTableConfig(view, dataSource);
    }

    public static void setTableCells(TableRecyclerView view, List<CellSpec> hl, List<CellSpec> hr, List<CellSpec> tl, List<CellSpec> tr) {
        bindTableSpecs(view, hl, hr, tl, tr);
    }

    public static void setCells(CoorScrollView view, List<CellSpec> hl, List<CellSpec> hr, List<CellSpec> tl, List<CellSpec> tr) {
        bindHeadSpecs(view, hl, hr, tl, tr);
    }

    public static void setScrollCells(CoorScrollView view, List<CellSpec> hl, List<CellSpec> hr, List<CellSpec> tl, List<CellSpec> tr) {
        bindHeadSpecs(view, hl, hr, tl, tr);
    }

    public static void setTableData(CoorScrollView view, List<CellSpec> hl, List<CellSpec> hr, List<CellSpec> tl, List<CellSpec> tr) {
        bindHeadSpecs(view, hl, hr, tl, tr);
    }

    /** The rows' cells (left, right) first, then the head's (MarketNewScrollBinding: fixed and data columns, then the headers). */
    public static void bindShadowListTableHead(CoorScrollView view, List<CellSpec> tl, List<CellSpec> tr, List<CellSpec> hl, List<CellSpec> hr) {
        // Reorders the arguments into bindHeadSpecs' head-first order.
        bindHeadSpecs(view, hl, hr, tl, tr);
    }

    /** The tabs of a tab strip (a RecyclerView), laid out in a row unless the provider says otherwise. */
    public static void bindTabAdapter(RecyclerView view, DataProvider provider) {
        // Set before bindRecyclerProvider so its rule keeps this horizontal manager; a provider's
        // own layout manager or one already on the view still wins.
        if (provider.layoutManager == null && view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        bindRecyclerProvider(view, provider);
    }

    public static void setBubbleColor(BubbleTextView view, int color) {
        // The int is a packed colour used as the bubble's fill.
        view.setFillColor(color);
    }
}
