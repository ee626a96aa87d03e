/*
 * A fragment that converts an entered amount into a count of exchange units, based on the view
 * model's currentTier.moneyNumber, and submits the sale. The view model reports results through a
 * message callback shown as a toast. A rule callback stores a url that the top layout opens when
 * clicked. While the user types, a text watcher writes the unit count into exchangeCount and caps
 * input above balance at the balance. Submit rounds the input down to whole tiers and calls
 * sellFund. Every page resume calls refreshAll.
 */
package cn.galvizo.level2.mncg.frag;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.ExchangeBinding;
import cn.galvizo.level2.mncg.vm.MncgJbExchangeViewModel;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class MncgJbExchangeFrag extends BaseFrag {

    private ExchangeBinding binding;

    private MncgJbExchangeViewModel viewModel;

    /**
     * Null until the rule callback delivers a value; a top-layout click opens whatever is stored
     * at that moment.
     */
    public String url;

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = (ExchangeBinding) inflateBinding(R.layout.mncgjbexchange_frag);

        viewModel = ViewModelProviders.of(this).get(MncgJbExchangeViewModel.class);
        binding.setVariable(52, viewModel);

        viewModel.setMessageCallback(new ExchangeMessageListener() {
            @Override
            public void onMessage(String msg) {
                showToast(msg);
            }
        });
        viewModel.setRuleCallback(new UrlListener() {
            @Override
            public void onUrlReceived(String url) {
                MncgJbExchangeFrag.this.url = url;
            }
        });

        initOpenPageButton();
        initSubmitButton();
        initInputWatcher();

        applyAfterBackground();
    }

    private void applyAfterBackground() {
        binding.changeText.setBackground(getContext().getResources().getDrawable(Theme.hjb_after_bg));
    }

    @Override
    public void onPageResume() {
        super.onPageResume();

        // Data is refreshed each time the page resumes, which can replace currentTier and balance
        // used by the watcher and the submit button.
        viewModel.refreshAll();
    }

    @Override
    public void onPagePause() {
        super.onPagePause();
    }

    private void initInputWatcher() {
        binding.inputEdit.setBackground(getContext().getResources().getDrawable(Theme.hjb_edit_bg));
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // This reads the edit's current text, which matches s at this point.
                String input = binding.inputEdit.getText().toString();
                // No count is computed until a tier is known, so text typed earlier leaves
                // exchangeCount unchanged.
                if (viewModel.currentTier != null) {
                    try {
                        if (input.equals("")) {
                            viewModel.exchangeCount.set("");
                        } else {
                            // parseInt throws for non-digit text or values beyond int range; the
                            // catch below ignores that and leaves the previous count in place.
                            int value = Integer.parseInt(input);
                            float amount = value;
                            if (amount <= viewModel.balance.get()) {
                                // Integer division gives whole units, e.g. input 250 with
                                // moneyNumber 100 yields "2".
                                viewModel.exchangeCount.set("" + value / viewModel.currentTier.moneyNumber);
                                viewModel.exchangeCount.notifyChange();
                                return;
                            }
                            // Input exceeds the balance: cap it at the balance
                            viewModel.inputAmount.set("" + (int) Math.min(amount, viewModel.balance.get()));
                            // This branch runs only when amount is above balance, so Math.min
                            // always yields the balance, truncated by the int cast.
                            viewModel.inputAmount.notifyChange();
                            // Worked case: balance 300, moneyNumber 100 and input 450 set
                            // inputAmount to "300" and exchangeCount to "3".
                            viewModel.exchangeCount.set("" + ((int) Math.min(amount, viewModel.balance.get())) / viewModel.currentTier.moneyNumber);
                            viewModel.exchangeCount.notifyChange();
                        }

                    } catch (NumberFormatException e) {

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initOpenPageButton() {
        binding.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.waitForRoute(url).open();
            }
        });
    }

    private void initSubmitButton() {
        binding.submitButton.setBackground(getContext().getResources().getDrawable(Theme.system_btn));
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence inputText = binding.inputEdit.getText();
                // Empty input does nothing and sends no request.
                if (!TextUtils.isEmpty(inputText)) {
                    int value = 0;
                    try {
                        if (viewModel.currentTier != null) {
                            value = Integer.parseInt(inputText.toString());
                            // Rounds down to a whole number of tiers: 250 with moneyNumber 100
                            // becomes 200, and any input below one tier becomes 0.
                            value = value / viewModel.currentTier.moneyNumber * viewModel.currentTier.moneyNumber;
                        }
                    } catch (NumberFormatException e) {

                    }
                    // value stays 0 when there is no tier, when parsing fails or when rounding
                    // gives 0, so sellFund is called only for a positive multiple of moneyNumber.
                    if (value > 0) {
                        viewModel.sellFund(value);
                    }
                }
            }
        });
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives the rule url from the view model; the fragment stores it in url.
     */
    public interface UrlListener {
        void onUrlReceived(String url);
    }

    /**
     * Receives result messages from the view model, which the fragment shows as short toasts.
     */
    public interface ExchangeMessageListener {
        void onMessage(String msg);
    }
}
