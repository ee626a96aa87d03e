/*
 * RecyclerView for the home navigation that reports when a particular item view is attached. A
 * hierarchy-change listener set in the constructor looks at each added child, and when the child
 * is a ConstraintLayout whose txtname view is a TextView reading exactly "主力", it passes that
 * child to the ChildAddedListener. Removals are ignored, and nothing is reported if no listener
 * has been set.
 */
package cn.galvizo.level2.main.home.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.pf.R;

public class HomeNavRecyclerView extends RecyclerView {


    /**
     * Can be set at any time; children added before it is set are not reported later.
     */
    private ChildAddedListener childHasAddListener;

    public HomeNavRecyclerView(Context context) {
        this(context, null);
    }

    public HomeNavRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNavRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initHierarchyListener(context);
    }

    private void initHierarchyListener(Context context) {
        // A ViewGroup holds only one hierarchy-change listener, so if other code calls
        // setOnHierarchyChangeListener on this view, this detection stops.
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Children of any other layout type are skipped.
                if (child != null && child instanceof ConstraintLayout) {
                    ConstraintLayout layout = (ConstraintLayout) child;
                    // The text is read when the child is added, so the match depends on the child
                    // already showing its text at that moment.
                    if (layout.findViewById(R.id.txtname) ==null) {
                        return;
                    }
                    View txtname = layout.findViewById(R.id.txtname);
                    if (txtname instanceof TextView) {
                        String item = ((TextView) txtname).getText().toString();
                        // The match is exact and case-sensitive; a text with extra spaces is not
                        // reported.
                        if (item.equals("主力")){
                            if (childHasAddListener != null) {
                                childHasAddListener.onChildAdded(child);
                            }
                        }

                    }

                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }

        });
    }

    public void setChildHasAddListener(ChildAddedListener listener) {
        this.childHasAddListener = listener;
    }

    public interface ChildAddedListener {
        void onChildAdded(View view);
    }
}
