/*
 * ListView adapter that builds row holders by reflection from view-type registrations supplied by
 * subclasses. getViewTypeCount asks the subclass to fill the type-to-class and type-to-arguments
 * tables, and optionally builds a class-to-type map. getView then either creates a holder for a
 * new row or reuses the one tagged on a recycled view, and binds the item to it.
 */
package app.ui.inflated;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class InflatedViewAdapter extends BaseAdapter {
    protected Context context;
    protected SparseArray<Class> viewClasses;
    protected SparseArray<Object[]> viewArgs;
    public List<Object> items;
    protected HashMap<Class, Integer> viewTypeMap;

    public InflatedViewAdapter(Context mContext) {
        items = new ArrayList<>();
        viewClasses = new SparseArray<>();
        viewArgs = new SparseArray<>();
        this.context = mContext;
    }

    /**
     * Fill both tables under the same keys. Each key is a view type, and each class must have a
     * public (Context, Object[]) constructor.
     */
    public abstract void registerTypes(SparseArray<Class> types, SparseArray<Object[]> args);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * When a map exists, the item's class picks the type, so every item class in the list needs an
     * entry. Without a map, BaseAdapter's default makes every row use type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (viewTypeMap != null) {
            Integer type = viewTypeMap.get(items.get(position).getClass());
            return type.intValue();
        }
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InflatedViewHolder holder;
        View view;
        if (convertView == null) {
            holder = createHolder(position);
            holder.initView();
            view = holder.getContentView();
            // The holder is stored on the view so that a later call receiving this view as
            // convertView can reuse it.
            view.setTag(holder);
        } else {
            Object tag = convertView.getTag();
            holder = (InflatedViewHolder) tag;
            view = convertView;
        }
        holder.bindData(items.get(position), position);

        return view;
    }

    private InflatedViewHolder createHolder(int position) {
        InflatedViewHolder r = null;
        try {
            // Looks up the class registered for this row's type and its matching argument array. A
            // failed lookup or constructor call is printed and yields null.
            Class<?> object = Class.forName(viewClasses.get(getItemViewType(position)).getName());
            Object[] arguments = viewArgs.get(getItemViewType(position));
            r = (InflatedViewHolder) object.getConstructor(Context.class, Object[].class)
                    .newInstance(context, arguments);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return r;
    }

    @Override
    public int getViewTypeCount() {
        // The tables and the type map are only filled here, so view types become usable only after
        // the list has called this method.
        registerTypes(viewClasses, viewArgs);
        viewTypeMap = createTypeMap();
        return viewClasses.size();
    }

    protected HashMap<Class, Integer> createTypeMap() {
        return null;
    }
}
