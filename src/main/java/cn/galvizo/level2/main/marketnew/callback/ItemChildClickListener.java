package cn.galvizo.level2.main.marketnew.callback;

import android.view.View;

/**
 * Click on a child view of a section header drawn by {@link cn.galvizo.level2.main.marketnew.decoration.SectionItemDecoration}.
 * viewId is the id of the clicked child, position the adapter position of the section row.
 */
public interface ItemChildClickListener {
    void onChildClick(View view, int viewId, int position);

    void onChildLongClick(View view, int viewId, int position);
}
