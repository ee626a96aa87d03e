package app.binding;

import android.databinding.BindingAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvizo.hvscroll.CellSpec;
import cn.galvizo.hvscroll.recyclerview.TableAdapter;
import cn.galvizo.hvscroll.recyclerview.TableDataSource;
import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.hvscroll.scroll.CoorScrollView;
import cn.galvizo.hvscroll.scroll.HLScrollView;

import java.util.List;

public class BindingAdapters {

    /**
     * Builds a new adapter each time the attribute binds and stores it on the provider, so the
     * provider can reach it.
     */
    @BindingAdapter("multiprovider")
    public static void bindProvider(RecyclerView list, GroupProvider provider) {
        provider.adapter = new GroupedListAdapter(provider);
        list.setAdapter(provider.adapter);

        // The provider's layout manager wins. Otherwise an existing one is kept, and a vertical
        // LinearLayoutManager is used only if none is set.
        if (provider.layoutManager != null) {
            list.setLayoutManager(provider.layoutManager);
        } else if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        }
        // Called last, once adapter and layout manager are in place.
        provider.onBound();
    }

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

    /**
     * The int is applied as a packed color, so the bound value must be a color, not a resource id.
     */
    @BindingAdapter("android:textColor")
    public static void setTextColorRes(TextView view,int id) {
        view.setTextColor(id);
    }

    /**
     * The three "provider" adapters are picked by view type: AdapterView, ViewPager or
     * RecyclerView.
     */
    @BindingAdapter("provider")
    public static void bindAdapterProvider(AdapterView adapterView, DataProvider provider) {
        ProviderAdapter adapter = new ProviderAdapter(adapterView.getContext());
        adapter.setProvider(provider);
        adapterView.setAdapter(adapter);
    }
    @BindingAdapter("provider")
    public static void bindPagerProvider(ViewPager pager, DataProvider provider) {
        PagerProviderAdapter adapter = new PagerProviderAdapter(pager.getContext());
        adapter.setProvider(provider);
        pager.setAdapter(adapter);
    }


    /**
     * The provider's getLayout results double as view types here.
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
     * All four attributes must be set, since requireAll defaults to true. Body specs are applied
     * before head specs.
     */
    @BindingAdapter({"headLeftSpec","headRightSpec","leftSpec","rightSpec"})
    public static void bindHeadSpecs(CoorScrollView scrollView, List<CellSpec> hl, List<CellSpec> hr,List<CellSpec> tl,List<CellSpec> tr) {
        scrollView.setItems(tl,tr);
        scrollView.setScrollItems(hl,hr);
    }

    @BindingAdapter({"headLeftSpec","headRightSpec","leftSpec","rightSpec"})
    public static void bindTableSpecs(TableRecyclerView recyclerView, List<CellSpec> hl, List<CellSpec> hr,List<CellSpec> tl,List<CellSpec> tr) {
        recyclerView.setCells(tl,tr);
        recyclerView.setDataCells(hl,hr);
    }

    /**
     * Has no annotation, so it is called directly. Cells are set before the adapter is attached.
     */
    public static void bindTableConfig(TableRecyclerView tableRecyclerView,TableDataSource dataSource) {
        TableAdapter adapter = new TableAdapter(tableRecyclerView.getContext());
        tableRecyclerView.setCells(dataSource.headLeft,dataSource.headRight);
        tableRecyclerView.setDataCells(dataSource.bodyLeft,dataSource.bodyRight);
        adapter.setDataSource(dataSource);
        tableRecyclerView.setAdapter(adapter);
    }
}
