/*
 * Row holder that binds a Group to a ForecastItemBinding layout and makes the top divider view a
 * link to the group's page.
 */
package cn.galvizo.video.items;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.level2.databinding.ForecastItemBinding;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.video.pojo.Group;

public class ForecastItem extends RecyclerItemHolder{
    public ForecastItem(View itemView, LayoutInflater inflater, Object[] args) {
        super(itemView, inflater, args);

    }

    private ForecastItemBinding bind;

    @Override
    public void bindData(Object mValue, int position) {
        final Group group = (Group) mValue;
        // The listener is replaced on every bind, so a recycled row passes the linkUrl of the
        // group it currently shows to openSilently.
        bind.viewDividerTop.setOnClickListener(v->{
            AppRouter.openSilently(group.linkUrl);
        });
        bind.setGroup(group);
    }

    @Override
    public void initView() {
        // The base class binding must be a ForecastItemBinding, so the row layout has to match it.
        bind = (ForecastItemBinding) getBinding();
    }


}
