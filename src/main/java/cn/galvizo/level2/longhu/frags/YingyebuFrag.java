/*
 * Fragment listing YingYeBu entries, with a nav tab row, a search box, pull to refresh and load
 * more. initViews obtains the view model and registers the nav and list listeners, and
 * onDestroyView removes them again. A refresh or a nav tab pick calls loadDeparts(false), and load
 * more calls loadDeparts(true). Search text is debounced and then passed to viewModel.search. On
 * resume the fragment loads the list only if it is empty, and it always requests the update date.
 */
package cn.galvizo.level2.longhu.frags;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.binding.OnItemEventListener;
import app.voice.VoiceInputPopup;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.YingyebuFragBinding;
import cn.galvizo.level2.longhu.pojo.YingYeBuResp;
import cn.galvizo.level2.longhu.vm.YingyebuViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class YingyebuFrag extends BaseFrag {

    private YingyebuViewModel viewModel;
    private YingyebuFragBinding binding;
    private VoiceInputPopup popup;

    private void refreshData() {
        viewModel.loadDeparts(false);
    }

    /**
     * A tap logs the departName and opens the detail page, with departId as the id query value.
     */
    public OnItemEventListener departClickListener = (view, data, position) -> {
        YingYeBuResp.YingYeBu item = (YingYeBuResp.YingYeBu) data;
        UBLogger.logEventWithAttr("lh_yyb_depart_item", item.departName);
        AppRouter.waitForRoute(String.format("https://static.app.example/html/stock/DragonTiger/DepartmentDetail/?id=%s", item.departId)).open();

    };

    private void clearSearch(View view) {
        binding.searchInput.setText("");
    }

    private void setupSearch() {
        // The system keyboard is disabled so that text enters only through the voice popup.
        VoiceInputPopup.disableSoftInput(binding.searchInput);
        // The first touch creates a single popup bound to the input, limited to 30 characters, and
        // every touch shows it. Returning false lets the EditText still handle the touch.
        binding.searchInput.setOnTouchListener((v, event) -> {
            if (popup == null) {
                popup = new VoiceInputPopup(getActivity()).bindInput(binding.searchInput).setMaxLength(30);
            }
            popup.show2();
            return false;
        });
    }

    public OnItemEventListener navClickListener = (view, data, position) -> {
        onNavItemClick(view, data, position);
    };

    private void onNavItemClick(View view, Object data, int position) {
        // Marks the tapped nav item as selected. item.object must be an Integer, or the cast to
        // int throws.
        NavItem.select(viewModel.navAdapter, position);
        NavItem item = (NavItem) data;
        viewModel.departTabType = (int) item.object;

        // A tab switch reloads with false, the same call as pull to refresh, so the list starts
        // over for the new tab.
        viewModel.loadDeparts(false);
        UBLogger.logEventWithAttr("lh_yyb_btn", item.name);
    }

    private void loadMore() {
        viewModel.loadDeparts(true);
    }

    @Override
    public void onPageResume() {
        super.onPageResume();

        if (ArrayUtils.isEmptyList(viewModel.listProvider.datas)) {
            viewModel.loadDeparts(false);
        }
        viewModel.loadUpdateDate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model outlives this view, so the two listeners added in initViews are removed
        // here to stop them firing after the view is gone.
        viewModel.navAdapter.unregisterEventListener(navClickListener);
        viewModel.listProvider.unregisterEventListener(departClickListener);

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (YingyebuFragBinding) inflateBinding(R.layout.yingyebu_frag);
        viewModel = ViewModelProviders.of(this).get(YingyebuViewModel.class);
        binding.setVariable(52, viewModel);

        viewModel.navAdapter.registerEventListener(navClickListener);
        binding.refreshLayout.setOnLoadMoreListener(() -> this.loadMore());
        binding.refreshLayout.setOnRefreshListener(() -> refreshData());

        binding.secondRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        viewModel.listProvider.registerEventListener(departClickListener);
        // Search runs once typing pauses for 500 ms, on the main thread. Clearing the input with
        // the clear icon goes through this same stream, so it searches for "" and hides the icon
        // again.
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(binding.searchInput)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CharSequence>() {
                    @Override
                    public void onNext(CharSequence charSequence) {
                        viewModel.search(charSequence.toString());

                        binding.imageView.setVisibility(charSequence.toString().length() == 0 ? View.GONE : View.VISIBLE);
                    }

                });

        binding.imageView.setOnClickListener(v -> {
            clearSearch(v);
        });

        setupSearch();
    }


}
