/*
 * Wraps a layout with a container and a title text, fed by four String variables and three long
 * time values. Each variable has an abstract setter, and a subclass supplies the bodies.
 */
package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TextValuesBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final LinearLayout container;
    @android.support.annotation.NonNull
    public final TextView titleText;
    @Bindable
    protected String name;
    @Bindable
    protected String subtitle;
    @Bindable
    protected String content;
    @Bindable
    protected String footer;
    /**
     * The time fields are primitive long and read 0 until their setters run. The String fields
     * read null.
     */
    @Bindable
    protected long startTime;
    @Bindable
    protected long endTime;
    @Bindable
    protected long timestamp;

    protected TextValuesBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
            , TextView titleText
    ) {
        // Only the two views are stored here. The seven Bindable values are set later through the
        // setters below.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }

    /**
     * The long setters take primitives and cannot receive null, whereas the String setters below
     * are marked Nullable and accept it.
     */
    public abstract void setStartTime(long startTime);

    public abstract void setEndTime(long endTime);

    public abstract void setTimestamp(long timestamp);

    public abstract void setName(@android.support.annotation.Nullable String name);

    public abstract void setSubtitle(@android.support.annotation.Nullable String subtitle);

    public abstract void setContent(@android.support.annotation.Nullable String content);

    public abstract void setFooter(@android.support.annotation.Nullable String footer);

}
