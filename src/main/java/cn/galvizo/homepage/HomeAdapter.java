package cn.galvizo.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.galvizo.BaseHomeItem;
import cn.galvizo.ItemBuildable;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the home page. Each row's data names its item class (ItemBuildable); the view type
 * is that class, and the item is built through its (ViewGroup) constructor.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ItemHolder> {
    private final List<ItemBuildable> items = new ArrayList<>();
    private final List<Class> types = new ArrayList<>();
    private final List<ItemHolder> holders = new ArrayList<>();

    static final class ItemHolder extends RecyclerView.ViewHolder {
        final BaseHomeItem item;

        ItemHolder(BaseHomeItem item) {
            super(item.getContentView());
            this.item = item;
        }
    }

    /** Stable ids: the refreshes (notifyDataSetChanged, every 3 s of quotes) keep the rows on the window, a tap under way included. */
    public HomeAdapter() {
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<? extends ItemBuildable> rows) {
        items.clear();
        if (rows != null) {
            items.addAll(rows);
        }
        notifyDataSetChanged();
    }

    public List<ItemBuildable> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        Class cls = items.get(position).getItemBuildCls();
        int type = types.indexOf(cls);
        if (type < 0) {
            types.add(cls);
            type = types.size() - 1;
        }
        return type;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Class cls = types.get(viewType);
        try {
            BaseHomeItem item = (BaseHomeItem) cls.getConstructor(ViewGroup.class).newInstance(parent);
            ItemHolder holder = new ItemHolder(item);
            holders.add(holder);
            return holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build home item " + cls.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.item.bindData(items.get(position), position);
        holder.item.onVisable();
    }

    /** A row scrolled back onto the window: its lists mark their data changed and drop every touch until laid out again. */
    @Override
    public void onViewAttachedToWindow(ItemHolder holder) {
        relayoutLists(holder.itemView);
    }

    private static void relayoutLists(View view) {
        if (view instanceof AbsListView) {
            view.post(view::requestLayout);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                relayoutLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Override
    public void onViewRecycled(ItemHolder holder) {
        super.onViewRecycled(holder);
        holder.item.onViewRecycled();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The page is shown again: rebinds the rows, which tells each item it is visible.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The page is left: every built item is told it is hidden.
     */
    public void release() {
        for (ItemHolder holder : holders) {
            holder.item.onHidden();
        }
    }
}
