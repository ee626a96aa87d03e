package cn.galvizo;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are BaseItems of several classes. A subclass maps each view type (0, 1,
 * ...) to a row class and to the arguments that class's (Context, Object[]) constructor gets, in
 * registerItemTypes, and says which type each entry of items has in getItemViewType.
 */
public abstract class MultiTypeAdapter extends BaseAdapter {

	public final List<Object> items = new ArrayList<Object>();

	protected final Context context;

	private SparseArray<Class> typeClasses;
	private SparseArray<Object[]> typeArgs;

	public MultiTypeAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Fills types (view type to BaseItem class) and args (view type to constructor arguments).
	 */
	public abstract void registerItemTypes(SparseArray<Class> types, SparseArray<Object[]> args);

	private void ensureTypes() {
		if (typeClasses == null) {
			typeClasses = new SparseArray<Class>();
			typeArgs = new SparseArray<Object[]>();
			registerItemTypes(typeClasses, typeArgs);
		}
	}

	@Override
	public int getViewTypeCount() {
		ensureTypes();
		int count = 1;
		for (int i = 0; i < typeClasses.size(); i++) {
			count = Math.max(count, typeClasses.keyAt(i) + 1);
		}
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseItem item;
		if (convertView == null || !(convertView.getTag() instanceof BaseItem)) {
			item = createItem(getItemViewType(position));
			item.initView();
			convertView = item.getContentView();
			convertView.setTag(item);
		} else {
			item = (BaseItem) convertView.getTag();
		}
		item.bindData(items.get(position), position);
		return convertView;
	}

	private BaseItem createItem(int viewType) {
		ensureTypes();
		Class cls = typeClasses.get(viewType);
		if (cls == null) {
			throw new IllegalStateException("no row class registered for view type " + viewType);
		}
		Object[] args = typeArgs.get(viewType);
		try {
			Constructor constructor = cls.getConstructor(Context.class, Object[].class);
			return (BaseItem) constructor.newInstance(context, args);
		} catch (Exception e) {
			throw new IllegalStateException("cannot build row " + cls.getName(), e);
		}
	}
}
