/*
 * Abstract binding base holding a ProgressBar and a TextView, with no bindable values.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ProgressTextBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    /**
     * Stores progressBar2 as progressBar and the TextView as messageText after forwarding the
     * first three arguments.
     */
    protected ProgressTextBinding(Object o, View v, int i, ProgressBar progressBar2, TextView textView) {
        super((android.databinding.DataBindingComponent) o, v, i);
        this.progressBar = progressBar2;
        this.messageText = textView;
    }
}
