/*
 * Data-binding holder for a table row that keeps its horizontally scrolling part in step with the
 * shared ScrollInfos. The constructor builds the left and right cells from the specs and registers
 * the row's scroll view. bind restores the shared offset before filling both cell groups.
 */
package cn.galvizo.hvscroll.recyclerview;

import app.binding.BindingViewHolder;
import app.binding.DataProvider;

import cn.galvizo.hvscroll.ScrollInfos;
import cn.galvizo.tableview.binding.TableItemBaseBinding;

public class ScrollBindingHolder extends BindingViewHolder {
    private final TableItemBaseBinding tableBinding;


    private final ScrollInfos scrollInfos;

    public ScrollBindingHolder(TableItemBaseBinding viewDataBinding, ScrollInfos scrollInfos) {
        super(viewDataBinding);
        tableBinding = viewDataBinding;
        this.scrollInfos = scrollInfos;
        tableBinding.leftView.initCells(scrollInfos.specs);
        tableBinding.rightView.initCells(scrollInfos.scrollSpecs);
        // Registered once per holder rather than per bind, so the list grows with the number of
        // holders created.
        scrollInfos.views.add(tableBinding.scrollView);

    }

    @Override
    public void bind(Object data, int position, DataProvider provider) {
        super.bind(data, position, provider);
        tableBinding.scrollView.scrollTo(scrollInfos.scrollX, 0);
        tableBinding.leftView.bindData(data, position);
        tableBinding.rightView.bindData(data, position);
    }
}
