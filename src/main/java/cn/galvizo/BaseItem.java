package cn.galvizo;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One row of a list (see MultiTypeAdapter): initView builds the row's view once, bindData shows
 * one entry in it each time the row is (re)used. Row classes that MultiTypeAdapter builds have a
 * (Context, Object[]) constructor; the array carries the arguments registered for the row type.
 */
public abstract class BaseItem {

	protected Context context;
	protected Object[] args;
	protected View contentView;
	protected LayoutInflater inflater;

	public BaseItem(Context context) {
		this.context = context;
		this.inflater = context == null ? null : LayoutInflater.from(context);
	}

	public BaseItem(Context context, Object[] args) {
		this.context = context;
		this.args = args;
		this.inflater = context == null ? null : LayoutInflater.from(context);
	}

	public abstract void initView();

	public abstract void bindData(Object object, int position);

	/**
	 * Inflates the row's layout as its content view.
	 */
	protected void setItemView(int layoutId) {
		contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
	}

	public View getContentView() {
		return contentView;
	}

	public View findViewById(int id) {
		return contentView == null ? null : contentView.findViewById(id);
	}

	public Context getContext() {
		return context;
	}

	public Resources getResources() {
		return context.getResources();
	}
}
