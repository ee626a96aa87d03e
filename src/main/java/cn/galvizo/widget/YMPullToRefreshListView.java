package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * Pull-to-refresh list of the quote tables (ScrollListView): pulling up at the bottom always loads
 * more, pulling down at the top only while the table wants it (setNeedTop). The tables set the
 * pull texts and their colour, and put their title row in as a list header.
 */
public class YMPullToRefreshListView extends PullToRefreshListView {

    public YMPullToRefreshListView(Context context) {
        super(context);
    }

    public YMPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true: both ends can be pulled; false: only the bottom end. */
    public void setNeedTop(boolean needTop) {
        setMode(needTop ? Mode.BOTH : Mode.PULL_FROM_END);
    }

    public void setPullLabelColor(int color) {
        LoadingLayout header = getHeaderLayout();
        if (header != null) {
            header.setTextColor(color);
        }
        LoadingLayout footer = getFooterLayout();
        if (footer != null) {
            footer.setTextColor(color);
        }
    }

    /** The text shown while pulling down at the top, and while pulling up at the bottom. */
    public void setPullLabel(CharSequence headerLabel, CharSequence footerLabel) {
        LoadingLayout header = getHeaderLayout();
        if (header != null) {
            header.setPullLabel(headerLabel);
        }
        LoadingLayout footer = getFooterLayout();
        if (footer != null) {
            footer.setPullLabel(footerLabel);
        }
    }

    /** Rows of the list on screen now, headers and footers included; 0 before the first layout. */
    public int getVisibleItemCount() {
        ListView list = getRefreshableView();
        if (list.getChildCount() == 0) {
            return 0;
        }
        return list.getLastVisiblePosition() - list.getFirstVisiblePosition() + 1;
    }

    /** Adds view as a header of the list; a view that is a header already moves to the end of the headers. */
    public void setHeaderView(View view) {
        if (view == null) {
            return;
        }
        ListView list = getRefreshableView();
        list.removeHeaderView(view);
        list.addHeaderView(view);
    }
}
