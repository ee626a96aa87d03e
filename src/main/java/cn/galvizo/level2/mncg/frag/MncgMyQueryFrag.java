/*
 * Hosts two child pages, trade records and entrust records, under one title bar whose centre holds
 * a two-button switcher. The child fragments are created once in the constructor and passed to
 * loadFrags with the container and index 0 during initViews. Checking a switcher button logs an
 * event and switches to the fragment at the matching array index. The back icon returns the host
 * activity to its fragment 0.
 */
package cn.galvizo.level2.mncg.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.TitleBarFrameBinding;
import cn.galvizo.level2.mncg.MncgMyDetailActivity;
import cn.galvizo.level2.mncg.vm.MncgMyQueryViewModel;
import cn.galvizo.level2.widget.DoubleRadioView;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

public class MncgMyQueryFrag extends BaseFrag {

    private BaseFrag[] fragments;
    private MncgMyQueryViewModel viewModel;
    private TitleBarFrameBinding binding;

    /**
     * The constant order sets the switcher's button order and must line up with the fragments
     * array: TRADE_RECORD is button btn_0 and index 0, ENTRUST_RECORD is btn_1 and index 1.
     */
    public enum QUERY_TYPE {
        TRADE_RECORD(1, "成交记录"),
        ENTRUST_RECORD(2, "委托记录");

        public int type;
        public String name;

        QUERY_TYPE(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    public MncgMyQueryFrag() {
        // Element order matches QUERY_TYPE, so index 0 is trade records and index 1 is entrust
        // records.
        fragments = new BaseFrag[]{
                new MncgBuisnessCompleteFrag(),// 成交记录
                new MncgSecuRecordFrag() // 委托记录
        };
    }

    //成交记录和委托记录的切换
    private View createTypeSwitcher() {
        DoubleRadioView tradeTypeSwitcher = new DoubleRadioView(getActivity());
        // One label per constant, taken from its name field, so with two constants the switcher
        // gets exactly two texts.
        String[] switcherTexts = new String[QUERY_TYPE.values().length];
        for (int i = 0; i < QUERY_TYPE.values().length; i++) {
            switcherTexts[i] = QUERY_TYPE.values()[i].name;
        }
        tradeTypeSwitcher.setRadioBtnText(switcherTexts);

        tradeTypeSwitcher.setOnCheckedChangedListener((r, c) -> onTypeChecked(r, c));

        return tradeTypeSwitcher;
    }

    // “委托记录” 页
    private void showHistoryList(int type) {
        UBLogger.logEvent("MNCG_TradeSearch_HistoryList");
        switchFrag(fragments[type]);
    }

    // “成交记录” 页
    private void showDoneList(int type) {
        // 成交记录埋点
        UBLogger.logEvent("MNCG_TradeSearch_DoneList");
        switchFrag(fragments[type]);
    }

    private void setupTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);

        // 标题栏点击事件监听
        binding.titleBar.setOnClickListener((TitleBar.TitleBarListener) this::onTitleBarClick);

        binding.titleBar.setCustomTitleView(createTypeSwitcher());
    }

    //切换成交记录还是委托记录
    private void onTypeChecked(RadioGroup radioGroup, int id) {
        // The radio id, not the enum, picks the page: btn_0 shows fragments[0], btn_1 shows
        // fragments[1], and any other id does nothing.
        switch (id) {
            case R.id.btn_0:
                showDoneList(0);
                break;
            case R.id.btn_1:
                showHistoryList(1);
                break;
            default:
                break;

        }
    }

    //-------------------------------------------------- 各种监听方法 --------------------------------------------------
    //标题栏 点击监听
    private void onTitleBarClick(int type) {
        // Only the back icon, index 0, is handled; the host must be an MncgMyDetailActivity, or
        // the cast throws.
        switch (type) {
            case 0:
                ((MncgMyDetailActivity) getActivity()).showFrag(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        binding = (TitleBarFrameBinding) inflateBinding(R.layout.mncgmyquery_frag);

        viewModel = ViewModelProviders.of(this).get(MncgMyQueryViewModel.class);
        binding.setVariable(52, viewModel);

        // The children are loaded before the title bar and its switcher are built; index 0 matches
        // the first switcher button.
        loadFrags(R.id.mncgQueryContainer, 0, fragments);

        setupTitleBar();

        UBLogger.logEvent("MNCG_Detail_TradeSearch");
    }

}
