/*
 * Lets layouts attach a TextWatcher to a TextView through the textWatcher binding attribute.
 */
package cn.galvizo.level2.util;

import android.databinding.BindingAdapter;
import android.text.TextWatcher;
import android.widget.TextView;

import cn.galvizo.level2.quote.ind.IndSettingDetailViewModel;

/**
 * 类名称：文本变化改变事件属性
 */
public class TextWatcherBinding {

    @BindingAdapter("textWatcher")
    public static void bindTextWatcher(TextView view, TextWatcher watcher) {
        if (watcher != null) {
            view.addTextChangedListener(watcher);
            // A RangeTextWatcher is also given the view it watches. A null watcher adds nothing.
            if (watcher instanceof IndSettingDetailViewModel.RangeTextWatcher) {
                ((IndSettingDetailViewModel.RangeTextWatcher) watcher).setTextView(view);
            }
        }
    }
}
