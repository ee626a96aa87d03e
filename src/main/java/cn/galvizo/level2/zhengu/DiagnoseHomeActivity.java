/*
 * Search screen for stock diagnosis. Touching the input opens a voice-input popup and shows the
 * subtitle. Text changes are debounced by 300 ms, and once the trimmed text passes
 * SearchInputValidator the activity asks DiagnoseHomeViewModel to search; when results arrive it
 * hides the tip and the subtitle. On each resume the view model loads the level-up list, and the
 * ShowListener set in onCreate lets it make the tip visible. Tapping the title text acts as
 * cancel: it logs an event and closes the screen.
 */
package cn.galvizo.level2.zhengu;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.voice.VoiceInputPopup;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.DiagnoseHomeBinding;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.SearchInputValidator;
import cn.galvizo.level2.zhengu.vm.DiagnoseHomeViewModel;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import com.jakewharton.rxbinding.widget.RxTextView;

import data.Goods;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 诊股
 */
@UB(alise = "FragDiagnoseNative")
@RouterMap("emstockl2://diagnose")
public class DiagnoseHomeActivity extends BaseActivity {
    private DiagnoseHomeViewModel viewModel;
    private DiagnoseHomeBinding binding;


    /**
     * Created on the first touch and reused for every later touch.
     */
    private VoiceInputPopup suggestPopup;

    private void initListeners() {
        binding.inputEdit.setOnTouchListener((view, motionEvent) -> onSearchTouch(view, motionEvent));

        // debounce waits until typing has paused for 300 ms, so one search runs per pause rather
        // than one per keystroke. observeOn is needed because debounce emits on a timer thread,
        // while the handler touches views.
        RxTextView.textChanges(binding.inputEdit).debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe((event) -> onSearchTextChanged(event));
        binding.titleText.setOnClickListener((view) -> onCancelClick(view));
    }

    private boolean onSearchTouch(View view, MotionEvent motionEvent) {
        showSuggestPopup();

        binding.subtitleText.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Empty or whitespace-only input is ignored, so clearing the box leaves the last results on
     * screen.
     */
    private void onSearchTextChanged(CharSequence keyword) {
        String targetWord = keyword.toString().trim();
        if (TextUtils.isEmpty(targetWord)) {
            return;
        }


        if (targetWord.length() > 0 && targetWord.length() < 1) {
            return;
        }

        if (!SearchInputValidator.getInstance().isValid(targetWord)) {
            return;
        }
        searchStock();
    }

    private void onCancelClick(View view) {
        UBLogger.logEvent("diagnonse_cancel");
        finish();
    }

    private void showSuggestPopup() {
        if (suggestPopup == null) {
            suggestPopup = new VoiceInputPopup(this).bindInput(binding.inputEdit);
        }
        suggestPopup.show2();
    }

    /**
     * Reads the edit box again instead of using the debounced value, and lowercases it before the
     * search. onNext runs after the view model has already replaced the list with the new results.
     */
    private void searchStock() {
        String key = binding.inputEdit.getText().toString().trim();
        viewModel.search(key.toLowerCase(), new ResponseSubscriber<List<Goods>>() {
            @Override
            public void onNext(List<Goods> goods) {
                hideSearchResults();
            }
        });
    }

    private void hideSearchResults() {
        binding.tipText.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.GONE);
    }


    //定义一个接口
    public interface ShowListener {
        void show();
    }

    protected final String[] codes = new String[]{
            "600", "000", "002", "900", "500", "300", "010", "020", "030", "040", "050", "060", "070", "080", "090"
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_diagnosehome);
        viewModel = ViewModelProviders.of(this).get(DiagnoseHomeViewModel.class);
        binding.setViewModel(viewModel);

        // Registered before onResume triggers loadLevelUp, whose onNext calls show() without a
        // null check.
        viewModel.setShowListener(new ShowListener() {
            @Override
            public void show() {
                binding.tipText.setVisibility(View.VISIBLE);
            }
        });
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //加载最快升级评级
        viewModel.loadLevelUp();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
