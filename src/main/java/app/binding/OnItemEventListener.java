/*
 * Receives the item events that DataProvider.onEvent passes to each live registered listener.
 */
package app.binding;

import android.view.View;

public interface OnItemEventListener {

    public void onItemEvent(View v, Object item, int position);

}
