/*
 * Holds an input form's views, namely a submit Button, an EditText inside a TextInputLayout, a
 * RecyclerView and a TitleBar. It also keeps a bindable TestActViewModel, whose storing is left to
 * a subclass through setViewModel.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.galvizo.level2.testconfig.vm.TestActViewModel;
import cn.galvizo.level2.widget.TitleBar;

public abstract class TestActBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TitleBar titleBar;
    @Bindable
    protected TestActViewModel viewModel;

    /**
     * The subclass passes in the found views. The binding component is cast from Object before the
     * base constructor runs.
     */
    protected TestActBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, EditText inputEdit,
                             RecyclerView recyclerView, TextInputLayout inputLayout, TitleBar titleBar) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.inputEdit = inputEdit;
        this.recyclerView = recyclerView;
        this.inputLayout = inputLayout;
        this.titleBar = titleBar;
    }

    /**
     * Abstract, so storing the value and scheduling a rebind are up to the concrete subclass. Null
     * is an allowed argument, and the class declares no getter for it.
     */
    public abstract void setViewModel(@Nullable TestActViewModel viewModel);
}
