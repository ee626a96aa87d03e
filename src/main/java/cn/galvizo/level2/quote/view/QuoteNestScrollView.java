/*
 * Decides, for nested scrolls that a TableRecyclerView starts, whether the table or this outer
 * container moves. While the view with id gvFloat, looked up once from the root view, is hidden,
 * the container takes the whole vertical delta and scrolls itself. Once that view is visible,
 * nothing is consumed and the table scrolls.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import cn.galvizo.hvscroll.recyclerview.TableRecyclerView;
import cn.galvizo.pf.R;

public class QuoteNestScrollView extends NestedScrollView {
    private View floatView;
    public QuoteNestScrollView(@NonNull Context context) {
        super(context);
        init();
    }

    public QuoteNestScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuoteNestScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }


    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Nested scrolls from any other target leave consumed untouched, because the parent
        // implementation is not called.
        if(target instanceof TableRecyclerView){
            if(floatView == null){
                floatView = getRootView().findViewById(R.id.gvFloat);
            }
            if(floatView.getVisibility() == View.VISIBLE)
                consumed[1] = 0;
            else {
                consumed[1] = dy;
                scrollBy(0, dy);
            }
        }
    }
}
