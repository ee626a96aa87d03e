/*
 * Activates an experience card from a card number the user types. onCreate binds the view model
 * and registers an ExperienceCallback whose onActivated closes the screen. It also makes textView2
 * the submit control: the entered text is trimmed, a non-empty number goes to viewModel.activate,
 * and an empty one shows a short toast instead.
 */
package cn.galvizo.level2.rechargecard;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.ExperienceCardBinding;
import cn.galvizo.level2.rechargecard.vm.ExperienceCardViewModel;
import cn.galvizo.level2.widget.TitleBar;
import cn.galvizo.pf.R;

@UB(alise = "FragExperienceCardActivation")
@RouterMap("emstockl2://experiencecard")
public class ExperienceCardActivity extends BaseActivity {

    ExperienceCardBinding binding;
    ExperienceCardViewModel viewModel;

    private void initTitleBar(){
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setOnClickListener((TitleBar.OnTitleClickListener) i -> {
            onTitleBarClick(i);
        });
    }

    /**
     * Only index 0, the back icon set in initTitleBar, is handled; clicks on any other index do
     * nothing.
     */
    private void onTitleBarClick(int i){
        switch (i){
            case 0:
                finish();
                break;
        }
    }

    /**
     * Rejects only the empty string. Callers pass trimmed text, so input made only of whitespace
     * is rejected too, and anything else is left for the view model to judge.
     */
    private boolean checkCardNumber(String card){
        if(card.equals("")){
            Toast.makeText(this, "卡号无效，请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_experiencecard);
        viewModel = ViewModelProviders.of(this).get(ExperienceCardViewModel.class);
        binding.setVariable(52, viewModel);
        viewModel.setCallback(new ExperienceCallback() {
            @Override
            public void onActivated() {
                finish();
            }
        });

        binding.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String cardNumber = binding.editText.getText().toString().trim();
                if(checkCardNumber(cardNumber)){
                    viewModel.activate(cardNumber);
                }
            }
        });

        initTitleBar();
    }

    /**
     * Carries only a success signal; this screen reacts to it by finishing.
     */
    public interface ExperienceCallback{
        public void onActivated();
    }
}
