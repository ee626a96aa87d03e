/*
 * RecyclerView adapter that creates holders by reflection from per-view-type registrations and
 * treats each view type as a layout resource id. Subclasses fill itemClasses and itemArgs in
 * registerTypes, which runs on every getItemCount call. onCreateViewHolder inflates the layout for
 * the type, builds the registered holder with its arguments, hands it the binding and runs
 * initView. onBindViewHolder binds the item and attaches a click listener that reports positions
 * to the optional OnItemClickListener.
 */
package app.ui.recycler;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerItemAdapter extends RecyclerView.Adapter<RecyclerItemHolder> {
    protected Context context;
    protected SparseArray<Class> itemClasses;
    protected SparseArray<Object[]> itemArgs;
    public List<Object> items;
    /** The same list as items, under the name the live-room adapters use. */
    public List<Object> data;
    private LayoutInflater inflater;

    public RecyclerItemAdapter(Context context) {
        items = new ArrayList<>();
        data = items;
        itemClasses = new SparseArray<>();
        itemArgs = new SparseArray<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keys are view types, which here double as layout resource ids. Each class needs a public
     * (View, LayoutInflater, Object[]) constructor.
     */
    protected abstract void registerTypes(SparseArray<Class> types, SparseArray<Object[]> args);

    @Override
    public void onBindViewHolder(final RecyclerItemHolder holder, final int position) {
        // The click listener reads the holder's current adapter position when the row is tapped.
        holder.bindData(items.get(position), position);
        // A fresh listener is set on every bind, replacing the previous one on the reused view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                // NO_POSITION means the row has been removed or is mid-update, so the tap is
                // dropped.
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    listener.onItemClick(current);
                }
            }
        });
    }

    /**
     * Any reflection failure is rethrown as a RuntimeException carrying the original cause.
     */
    private RecyclerItemHolder createHolder(int viewType, ViewGroup viewGroup) {
        RecyclerItemHolder r = null;
        try {
            Class<?> object = Class.forName(itemClasses.get(viewType).getName());
            Object[] arguments = itemArgs.get(viewType);
            // viewType is passed as the layout id. When this yields no binding, the view is
            // inflated plainly below and the holder's binding stays null.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, viewGroup, false);
            View v = null;
            if (binding != null) {
                v = binding.getRoot();
            }
            if (v == null) {
                v = inflater.inflate(viewType, viewGroup, false);
            }
            r = (RecyclerItemHolder) object.getConstructor(View.class, LayoutInflater.class, Object[].class)
                    .newInstance(v, inflater, arguments);
            // The binding is set before initView so that initView can use it.
            r.setBinding(binding);
            r.initView();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
        return r;
    }

    @Override
    public RecyclerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerItemHolder holder = createHolder(viewType, parent);
        return holder;
    }

    public void setContext(Context context) {
        this.context = context;
        // The inflater is refreshed along with the context so that holders created afterwards
        // inflate with the new context.
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        registerTypes(itemClasses, itemArgs);
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
