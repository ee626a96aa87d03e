/*
 * A fragment with a single themed button that calls resetFund on MncgJbResetViewModel. The result
 * callback, registered in initViews before the button is wired, shows each message from the view
 * model as a short toast. Unlike the exchange page, resuming this page loads nothing.
 */
package cn.galvizo.level2.mncg.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.MncgJbResetBinding;
import cn.galvizo.level2.mncg.vm.MncgJbResetViewModel;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class MncgJbResetFrag extends BaseFrag {

    private MncgJbResetBinding binding;

    private MncgJbResetViewModel viewModel;

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (MncgJbResetBinding) inflateBinding(R.layout.mncgjbreset_frag);

        viewModel = ViewModelProviders.of(this).get(MncgJbResetViewModel.class);
        binding.setVariable(52, viewModel);

        // The callback is registered before the button gets its listener, so a reset cannot begin
        // before a listener exists for its message.
        viewModel.setResultCallback(new ResetMessageListener() {
            @Override
            public void onMessage(String msg) {
                showToast(msg);
            }
        });

        initResetButton();
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
    }

    @Override
    public void onPagePause() {
        super.onPagePause();
    }

    private void initResetButton() {
        binding.actionButton.setBackground(getContext().getResources().getDrawable(Theme.system_btn));
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click calls resetFund again; nothing here blocks repeated clicks while a
                // reset is running.
                viewModel.resetFund();
            }
        });
    }

    /**
     * Receives reset result text from the view model, shown by showToast.
     */
    public interface ResetMessageListener {
        void onMessage(String msg);
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

}
