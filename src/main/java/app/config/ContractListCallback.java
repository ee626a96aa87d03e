/*
 * Receives contract-loading results as a TradeItem and drives the contract confirmation screens
 * through fields shared on ActionHelper. When the contract list arrives, it closes any progress
 * dialog, builds a paged image list, and shows it in a confirm/cancel dialog. Each scroll to the
 * end may request another page, and onImagesLoaded appends that page and clears the loading flag.
 * Confirming opens a progress dialog and asks CTrade to confirm the contract, with the wrapped
 * TradeItem as the callback. A failure closes the progress dialog and shows an alert.
 */
package app.config;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.Toast;

import cn.galvizo.trade2.R;

import com.galvizo.trade.main.CTrade;
import com.galvizo.trade.main.ContractImageAdapter;
import com.galvizo.trade.main.TradeItem;
import com.galvizo.trade.widgets.ListViewLoadMore;

import app.data.contract.ContractList;

import java.util.List;

class ContractListCallback implements TradeItem {
    final ActionHelper helper;
    final ContractList contractList;
    /**
     * Passed on to CTrade.confirmContract as the callback for the confirmation step; this class
     * never calls it itself.
     */
    final TradeItem delegate;

    ContractListCallback(ActionHelper actionHelper, ContractList contractList, TradeItem tradeItem) {
        this.helper = actionHelper;
        this.contractList = contractList;
        this.delegate = tradeItem;
    }

    @Override
    public void onContractLoaded(ContractList contractList) {
        // The progress dialog is shared through helper and may never have been created or may
        // already be closed, so it is checked before dismissing.
        if (this.helper.progressDialog != null && this.helper.progressDialog.isShowing()) {
            this.helper.progressDialog.dismiss();
        }
        // Inflated with no parent, because the view is handed to the dialog built below; helper
        // keeps the view, the list view and the adapter for the later callbacks.
        this.helper.contractView = LayoutInflater.from(CTrade.instance.getContext()).inflate(R.layout.ctrade_ca_contract, null);
        this.helper.listView = (ListViewLoadMore) this.helper.contractView.findViewById(R.id.lvContract);
        // Shows at most three pages at first; the rest are loaded on scroll
        if (this.contractList.getTotalCount() <= 3) {
            // Example: a total of 2 gives the adapter 2, and a total of 10 gives it 3, leaving 7
            // for later loads. The counts come from the constructor's list, not from this method's
            // argument.
            this.helper.adapter = new ContractImageAdapter(CTrade.instance.getContext(), this.contractList, this.contractList.getTotalCount());
        } else {
            this.helper.adapter = new ContractImageAdapter(CTrade.instance.getContext(), this.contractList, 3);
        }
        this.helper.listView.setOnLoadMoreListener(new ListViewLoadMore.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once the adapter holds every item, the load-more footer is switched off and a
                // toast tells the user nothing remains, so no further request is made.
                if (ContractListCallback.this.helper.adapter.getLoadedCount() >= ContractListCallback.this.contractList.getTotalCount()) {
                    ContractListCallback.this.helper.listView.setLoadState(false);
                    Toast.makeText(CTrade.instance.getContext(), "没有更多图片了！", 0).show();
                } else if (!ContractListCallback.this.helper.loading) {
                    ContractListCallback.this.helper.loading = true;
                    ActionHelper actionHelper = ContractListCallback.this.helper;
                    // pageNo lives on helper, so each accepted scroll asks for the next page, e.g.
                    // page 1 becomes page 2; it is never decreased here.
                    actionHelper.pageNo++;
                    // Requests page pageNo, with a size of 3, for the helper's contract type into
                    // the same contract list.
                    CTrade.instance.loadContractPage(ContractListCallback.this.helper.contractType, ContractListCallback.this.contractList, CTrade.instance.getContext(), ContractListCallback.this.helper.pageNo, 3, true);
                }
            }
        });
        this.helper.listView.setAdapter(this.helper.adapter);
        // The transparent-theme wrapper styles only this dialog. The dialog returned by show() is
        // kept in helper.dialog, which the confirm button later clears.
        AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(CTrade.instance.getContext(), R.style.Theme_Transparent));
        dialog.setView(this.helper.contractView);
        dialog.setPositiveButton("确定", new ConfirmClickListener());
        dialog.setNegativeButton("取消", new CancelClickListener(this));
        this.helper.dialog = dialog.show();
    }

    @Override
    public void onImagesLoaded(List<String> urls) {
        // Clearing the flag lets the next scroll request another page; the footer's loading state
        // is turned off before the new URLs are appended.
        this.helper.loading = false;
        this.helper.listView.setLoadState(false);
        this.helper.adapter.addImages(urls);
    }

    @Override
    public void onFailed(String errorMsg) {
        if (this.helper.progressDialog != null && this.helper.progressDialog.isShowing()) {
            this.helper.progressDialog.dismiss();
        }
        // TextUtils.isEmpty is true for both null and "", and either case falls back to a generic
        // network alert with its own dismiss listener; any other message is shown as given.
        if (TextUtils.isEmpty(errorMsg)) {
            CTrade.dialogHelper.showAlert("系统提示", "网络异常，请稍候再试！", "确定").setOnDismissListener(new NetworkErrorDismissListener(this));
        } else {
            CTrade.dialogHelper.showAlert("系统提示", errorMsg + "", "确定").setOnDismissListener(new ErrorDismissListener(this));
        }
    }

    /**
     * Ignored by this callback.
     */
    @Override
    public void onStateChanged(boolean flag) {
    }

    class ConfirmClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The contract dialog is closed before the progress dialog opens, so only one of them
            // is on screen.
            dialog.dismiss();
            ContractListCallback.this.helper.progressDialog = new ProgressDialog(CTrade.instance.getContext());
            // Style 0 is the spinner. Back can cancel it but a touch outside cannot, and
            // cancelling runs ProgressCancelListener.
            ContractListCallback.this.helper.progressDialog.setProgressStyle(0);
            ContractListCallback.this.helper.progressDialog.setCancelable(true);
            ContractListCallback.this.helper.progressDialog.setMessage("正在请求数据，请稍后...");
            ContractListCallback.this.helper.progressDialog.setCanceledOnTouchOutside(false);
            ContractListCallback.this.helper.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
            ContractListCallback.this.helper.progressDialog.show();
            // The wrapped TradeItem, not this object, is the callback for the confirmation
            // request.
            CTrade.instance.confirmContract(ContractListCallback.this.delegate, ContractListCallback.this.contractList);
            // Cleared because the dialog it referred to was dismissed at the top of this handler.
            ContractListCallback.this.helper.dialog = null;
        }
    }
}
