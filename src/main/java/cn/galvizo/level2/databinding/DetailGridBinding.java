/*
 * Gives direct access to a fixed grid layout: a root frame, an icon, name and code texts, four
 * labelled rows, a header, and sixteen cell texts. The class declares no bindable variables, so
 * text must be pushed into these views by callers or subclasses. All thirty-one references are set
 * in one constructor call and never change.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Every field is final and public, so callers can read any view directly but cannot replace one
 * after construction.
 */
public abstract class DetailGridBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView codeText;
    /**
     * Each row pairs a LinearLayout with its TextView. Hiding the layout hides the row, while
     * setting the text changes only its label.
     */
    @NonNull
    public final LinearLayout row1Layout;
    @NonNull
    public final TextView row1Text;
    @NonNull
    public final LinearLayout row2Layout;
    @NonNull
    public final TextView row2Text;
    @NonNull
    public final LinearLayout row3Layout;
    @NonNull
    public final TextView row3Text;
    /**
     * Only the third row has a second text view. The other rows expose just one text each.
     */
    @NonNull
    public final TextView row3Value;
    @NonNull
    public final LinearLayout row4Layout;
    @NonNull
    public final TextView row4Text;
    /**
     * headerLayout is a RelativeLayout, unlike the row containers, so its children are positioned
     * relative to each other rather than stacked.
     */
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView headerText;
    /**
     * cell1 through cell16 are sixteen separate fields rather than an array. Code that fills them
     * in a loop must list each one explicitly.
     */
    @NonNull
    public final TextView cell1;
    @NonNull
    public final TextView cell2;
    @NonNull
    public final TextView cell3;
    @NonNull
    public final TextView cell4;
    @NonNull
    public final TextView cell5;
    @NonNull
    public final TextView cell6;
    @NonNull
    public final TextView cell7;
    @NonNull
    public final TextView cell8;
    @NonNull
    public final TextView cell9;
    @NonNull
    public final TextView cell10;
    @NonNull
    public final TextView cell11;
    @NonNull
    public final TextView cell12;
    @NonNull
    public final TextView cell13;
    @NonNull
    public final TextView cell14;
    @NonNull
    public final TextView cell15;
    @NonNull
    public final TextView cell16;

    /**
     * Thirty-one views follow root and localFieldCount, in field order. Many share TextView, so a
     * misplaced argument compiles silently. For example, cell9 passed in cell10's slot swaps those
     * two cells.
     */
    protected DetailGridBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout rootLayout, ImageView icon, TextView nameText, TextView codeText, LinearLayout row1Layout, TextView row1Text, LinearLayout row2Layout, TextView row2Text, LinearLayout row3Layout, TextView row3Text, TextView row3Value, LinearLayout row4Layout, TextView row4Text, RelativeLayout headerLayout, TextView headerText, TextView cell1, TextView cell2, TextView cell3, TextView cell4, TextView cell5, TextView cell6, TextView cell7, TextView cell8, TextView cell9, TextView cell10, TextView cell11, TextView cell12, TextView cell13, TextView cell14, TextView cell15, TextView cell16) {
        // Must run before the assignments. A non-null bindingComponent of the wrong type fails the
        // cast here, while null is passed on.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.nameText = nameText;
        this.codeText = codeText;
        this.row1Layout = row1Layout;
        this.row1Text = row1Text;
        this.row2Layout = row2Layout;
        this.row2Text = row2Text;
        this.row3Layout = row3Layout;
        this.row3Text = row3Text;
        this.row3Value = row3Value;
        this.row4Layout = row4Layout;
        this.row4Text = row4Text;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.cell1 = cell1;
        this.cell2 = cell2;
        this.cell3 = cell3;
        this.cell4 = cell4;
        this.cell5 = cell5;
        this.cell6 = cell6;
        this.cell7 = cell7;
        this.cell8 = cell8;
        this.cell9 = cell9;
        this.cell10 = cell10;
        this.cell11 = cell11;
        this.cell12 = cell12;
        this.cell13 = cell13;
        this.cell14 = cell14;
        this.cell15 = cell15;
        this.cell16 = cell16;
    }
}
