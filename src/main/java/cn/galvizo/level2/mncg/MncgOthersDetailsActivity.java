/*
 * Shows another user's profile from MncgOthersDetailsViewModel, loaded from the intent extras. One
 * action button toggles following by reading the isWatched flag and calling cancelWatch or
 * addWatch. Two other areas open the followers screen for this user's watchers or fans, passing
 * the type code and the view model's token. Messages from the view model arrive through
 * MessageListener and appear as short toasts.
 */
package cn.galvizo.level2.mncg;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.MncgOthersDetailsBinding;
import cn.galvizo.level2.mncg.vm.MncgMyFansWatViewModel;
import cn.galvizo.level2.mncg.vm.MncgOthersDetailsViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

@RouterMap("emstockl2://mock/userProfile")
@UB(alise = "FragMncgOthersDetails")
public class MncgOthersDetailsActivity extends BaseActivity {
    private MncgOthersDetailsBinding binding;
    private MncgOthersDetailsViewModel viewModel;

    public interface MessageListener {
        void onMessage(String msg);
    }

    private void setupFavButton() {
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UBLogger.logEvent("MNCG_OtherDetail_AddWatch");
                // The flag is read at tap time, so the button acts on the current state. The same
                // analytics event is logged for both adding and cancelling.
                if (viewModel.isWatched.get()) viewModel.cancelWatch();
                else viewModel.addWatch();
            }
        });
    }

    private void setupFollowButtons() {
        binding.emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The empty layout opens the watchers list and the footer below opens the fans
                // list. Both send the token the view model holds at the moment of the tap.
                AppRouter.buildRoute("mock/followers")
                        .withParams("type", MncgMyFansWatViewModel.TYPE.OTHER_WATCHERS.type)
                        .withParams("requestToken", viewModel.token)
                        .open();
            }
        });

        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                AppRouter.buildRoute("mock/followers")
                        .withParams("type", MncgMyFansWatViewModel.TYPE.OTHER_FANS.type)
                        .withParams("requestToken", viewModel.token)
                        .open();
            }
        });

    }

    private void setupTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) i -> MncgOthersDetailsActivity.this.onTitleBarClick(i));
    }

    private void onTitleBarClick(int i) {
        // 0 is the left (back) item of the title bar
        if (i == 0) finish();
    }

    private void loadArguments() {
        viewModel.loadFromBundle(getIntent().getExtras());
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mncgothersdetails);
        viewModel = ViewModelProviders.of(this).get(MncgOthersDetailsViewModel.class);
        // 52 is the binding variable id of the view model
        binding.setVariable(52, viewModel);
        // Set before loadArguments runs, so the callback is in place for any message raised from
        // then on.
        viewModel.setCallback(new MessageListener() {
            @Override
            public void onMessage(String msg) {
                showToast(msg);
            }
        });

        loadArguments();

        setupTitleBar();
        setupFavButton();
        setupFollowButtons();
    }
}
