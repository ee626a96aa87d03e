/*
 * Shows a six-column grid filled by the fragment-scoped GLViewModel for the goods selected in the
 * activity-scoped QuoteViewModel. While the page is visible, an AutoRefresher reloads the model,
 * and a goodsId callback copies the new id and refreshes at once.
 */
package cn.galvizo.level2.quote.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.QuoteGlBinding;
import cn.galvizo.level2.quote.vm.GLViewModel;
import cn.galvizo.level2.quote.vm.QuoteViewModel;
import cn.galvizo.pf.R;

@UB(ignore = true)
public class GLFrag extends BaseFrag {

    private QuoteGlBinding binding;
    private GLViewModel glModel;
    private QuoteViewModel quoteModel;
    private AutoRefresher autoRefresher = new AutoRefresher();

    private void reloadData() {
        glModel.refresh();
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        autoRefresher.stop();
        // Detached so that goods changes made while hidden do not refresh this grid.
        quoteModel.goodsId.removeOnPropertyChangedCallback(indexCallback);
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // 初始值更换了的话，回调不会触发的，所以需要手动设置一次。
        glModel.goodsId = quoteModel.currentGoodsId();
        autoRefresher.start();
        quoteModel.goodsId.addOnPropertyChangedCallback(indexCallback);

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (QuoteGlBinding) inflateBinding(R.layout.quote_gl);
        glModel = ViewModelProviders.of(this).get(GLViewModel.class);
        quoteModel = ViewModelProviders.of(getActivity()).get(QuoteViewModel.class);
        binding.setVariable(52, glModel);

        autoRefresher.setListener(() -> reloadData());

        // Six spans per row, so an item can take a full, half, third or sixth of the width.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The item view type doubles as the span count: type 6 fills a row, type 3 takes
                // half and type 2 a third. GridLayoutManager rejects values outside 1 to 6.
                return glModel.getItemViewType(position);
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    private Observable.OnPropertyChangedCallback indexCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Reads goodsId directly here, whereas onPageShow uses currentGoodsId.
            glModel.goodsId = quoteModel.goodsId.get();
            glModel.refresh();
        }
    };
}
