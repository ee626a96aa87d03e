/*
 * View model for the screen shown after an import: it holds a fixed title and an observable
 * success message, which showImportResult fills in from the count stored in a Bundle.
 */
package cn.galvizo.level2.intelligentxuangu.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

public class ImportZxgSuccessedViewModel extends BaseViewModel {

    public String title = "导入自选股";

    public ObservableField<String> successMessage;

    public ImportZxgSuccessedViewModel(@NonNull Application application) {
        super(application);
        successMessage = new ObservableField<>();
        init();
    }

    public void showImportResult(Bundle args) {
        // Bundle.get returns an Object, so any stored type is concatenated through its string
        // form. A missing "successedcounts" key puts the text null into the message.
        successMessage.set("已成功导入" + args.get("successedcounts") + "只股票");
    }

    private void init() {
    }
}
