/*
 * Holds the category page's title as an observable bound to the title bar; DiagnoseWebActivity
 * sets it from the key_title extra. setTitle calls notifyChange so the view refreshes even when
 * the same title is set again.
 */
package cn.galvizo.level2.zhengu.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;

public class DiagnoseWebViewModel extends BaseViewModel {
    public ObservableField<String> title = new ObservableField<>();

    public DiagnoseWebViewModel(@NonNull Application application) {
        super(application);
    }

    public void setTitle(String title) {
        this.title.set(title);
        this.title.notifyChange();
    }
}
