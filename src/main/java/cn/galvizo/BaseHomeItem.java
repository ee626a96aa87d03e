package cn.galvizo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The view of one home page row. The view is built through initView (which calls setContentView)
 * when it is first asked for, after the row's own fields are set up; the adapter then calls
 * bindData for the row's data, onVisable and onHidden as the page is shown or left, and
 * onViewRecycled when the row's view is recycled.
 */
public abstract class BaseHomeItem {
    private final ViewGroup parent;
    private final FrameLayout contentView;
    private boolean built;

    public BaseHomeItem(ViewGroup parent) {
        this.parent = parent;
        contentView = new FrameLayout(parent.getContext());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract void initView();

    public abstract void bindData(Object data, int position);

    public Context getContext() {
        return parent.getContext();
    }

    public View getContentView() {
        if (!built) {
            built = true;
            initView();
        }
        return contentView;
    }

    public void setContentView(int layoutId) {
        contentView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, contentView, true);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void onVisable() {
    }

    public void onHidden() {
    }

    public void onViewRecycled() {
    }
}
