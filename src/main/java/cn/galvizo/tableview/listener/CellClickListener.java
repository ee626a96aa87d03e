/*
 * Adapts a View click into a CellEventListener call carrying the fixed position given at
 * construction; the listener must be non-null, since onClick calls it directly.
 */
package cn.galvizo.tableview.listener;

public final class CellClickListener implements android.view.View.OnClickListener {
        final CellEventListener listener;
        final int position;

        public CellClickListener(CellEventListener listener, int position) {
            this.listener = listener;
            this.position = position;
        }

        @Override
        public void onClick(android.view.View v) {
            listener.onCellClick(position, v);
        }

        public interface CellEventListener {
            public void onCellClick(int position, android.view.View v);
        }
    }
