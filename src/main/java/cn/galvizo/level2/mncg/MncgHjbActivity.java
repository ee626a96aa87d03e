/*
 * Hosts two fragments, an exchange page and a reset page, in one container and switches between
 * them with a two-button radio view. The KingCoin enum supplies the button titles in declaration
 * order, and frags holds the fragments in the same order, so index 0 and index 1 line up across
 * button, enum entry and fragment. onCreate loads both fragments into the container, then sets up
 * the title bar, a share icon on its right, and the radio view.
 */
package cn.galvizo.level2.mncg;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.MncgHjbBinding;
import cn.galvizo.level2.mncg.frag.MncgJbExchangeFrag;
import cn.galvizo.level2.mncg.frag.MncgJbResetFrag;
import cn.galvizo.level2.mncg.view.KingCoin2RadioView;
import cn.galvizo.level2.mncg.vm.MncgHjbViewModel;
import cn.galvizo.level2.share.ShareMenuDialog;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

import cn.galvizo.utils.DpUtil;

@RouterMap("emstockl2://mock/coins/exchange")
@UB(alise = "FragMncgHjb")
public class MncgHjbActivity extends BaseActivity {
    private MncgHjbBinding binding;
    /**
     * Kept in its own field as well as in frags. Both references point to the same instance.
     */
    private MncgJbExchangeFrag exchangeFrag = new MncgJbExchangeFrag();
    /**
     * Order matters here: switchCoinFrag indexes this array with 0 for the exchange button and 1
     * for the reset button.
     */
    private BaseFrag[] frags = {
            exchangeFrag,
            new MncgJbResetFrag()
    };

    /**
     * Each constant carries a display title and a numeric type. Only the titles are read in this
     * file.
     */
    public enum KingCoin {
        KingCoinChange("金币兑换", 1),
        KingCoinReset("金币重置", 2),;

        public String subTitle;
        public int type;

        KingCoin(String subTitle, int type) {
            this.subTitle = subTitle;
            this.type = type;
        }
    }

    private View createRadioView() {
        KingCoin2RadioView radioView = binding.radioView;

        // Titles follow enum declaration order, so the first button gets KingCoinChange's title
        // and the second gets KingCoinReset's.
        String[] title = new String[KingCoin.values().length];
        for (int i = 0; i < KingCoin.values().length; i++) {
            title[i] = KingCoin.values()[i].subTitle;
        }
        radioView.setRadioBtnText(title);

        radioView.setOnCheckedChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids are mapped to array positions. Any other id leaves the visible
                // fragment as it is.
                switch (checkedId) {
                    case R.id.btnkingcoinchange:
                        switchCoinFrag(0);
                        break;
                    case R.id.btnkingcoinreset:
                        switchCoinFrag(1);
                        break;
                }
            }
        });
        // Returns the view that already sits in the binding. onCreate ignores the return value and
        // calls this only for its side effects.
        return radioView;
    }


    private void setupTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) i -> MncgHjbActivity.this.onTitleBarClick(i));
    }

    private void setupShareButton() {
        LinearLayout layout = createShareLayout(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // Routes to a web page shown with a white background.
                        AppRouter.pageRoute(1000000)
                                .withParams("url", "http://ms.example/html/web/stock/goldmanage/jf_pointRecord.html")
                                .withParams("bgColor", Color.WHITE)
                                .open();

                    }
                },
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        new ShareMenuDialog(MncgHjbActivity.this).show(true);
                    }
                }
        );
        binding.titleBar.setRightView(layout);
    }

    private void onTitleBarClick(int i) {
        // 0 is the left (back) item of the title bar
        if (i == 0) finish();
    }

    private void switchCoinFrag(int type) {
        // type must be 0 or 1. Any other value throws ArrayIndexOutOfBoundsException on frags.
        showHideFragment(frags[type]);
    }

    // only the share listener is attached; the points listener is not used here
    protected LinearLayout createShareLayout(View.OnClickListener onPoints, View.OnClickListener onShare) {

        // Paddings are given in dp and converted to pixels. The right padding is double the
        // horizontal one, so it is 10 dp on the right against 5 dp on the left.
        int horizontalPadding = DpUtil.dpToPx(this, 5);
        int verticalPadding = DpUtil.dpToPx(this, 4);


        ImageView shareIcon = new ImageView(this);

        shareIcon.setPadding(horizontalPadding, verticalPadding, horizontalPadding * 2, verticalPadding);

        shareIcon.setOnClickListener(onShare);

        LinearLayout.LayoutParams layoutParamsShare = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsShare.gravity = Gravity.CENTER;
        shareIcon.setLayoutParams(layoutParamsShare);
        shareIcon.setImageResource(R.mipmap.share_market);

        // The icon is wrapped in a wrap-content LinearLayout, and that container is what the title
        // bar receives as its right view.
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.addView(shareIcon);

        return layout;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_mncghjb);
        MncgHjbViewModel viewModel = ViewModelProviders.of(this).get(MncgHjbViewModel.class);
        // 52 is the binding variable id of the view model
        binding.setVariable(52, viewModel);

        // Both fragments go into the container at once, with 0 as the starting index into frags,
        // which matches the first radio button.
        loadMultipleRootFragment(R.id.mncghjbframelay, 0, frags);

        setupTitleBar();
        setupShareButton();

        createRadioView();
    }
}
