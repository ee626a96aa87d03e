/*
 * Base for the data behind the binding adapters: it owns the item list, names the layout for each
 * item and relays change and item events. Adapters register an ObservableInt; notifyDataChanged
 * sets each one to a new value, which the adapter turns into a refresh. Item views call onEvent,
 * which fans out to registered listeners. Both listener lists hold weak references, so a
 * registrant that is no longer reachable drops out without unregistering.
 */
package app.binding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DataProvider {
    /**
     * Adapters keep this very list object, so change it in place and call notifyDataChanged; a new
     * list assigned here is not seen by adapters already built.
     */
    public List<Object> datas = new ArrayList<>();

    private List<WeakReference<OnItemEventListener>> events = new ArrayList<>();

    private List<WeakReference<ObservableInt>> dataChangeListener = new ArrayList<>();

    public void clearEventListeners() {
        events.clear();
    }

    public void notifyDataChanged() {
        Iterator<WeakReference<ObservableInt>> iterator = dataChangeListener.iterator();
        while (iterator.hasNext()) {
            ObservableInt notifier = iterator.next().get();
            // Cleared references are pruned here.
            if (notifier == null) {
                iterator.remove();
            } else {
                // ObservableInt fires only when its value changes, so a time-based value is used;
                // (int) drops the high bits, which is harmless because only the change matters.
                notifier.set((int) System.currentTimeMillis());
            }
        }
    }

    public void onEvent(View view, Object data, int position) {
        // Cleared listeners are skipped but not removed here.
        for (WeakReference<OnItemEventListener> listener : events) {
            OnItemEventListener eventListener = listener.get();
            if (eventListener != null) {
                eventListener.onItemEvent(view, data, position);
            }
        }
    }

    public void registerDataChangeListener(ObservableInt notifier) {
        dataChangeListener.add(new WeakReference<>(notifier));
    }

    public void registerEventListener(OnItemEventListener listener) {
        // Compared by identity, so registering the same listener twice keeps one entry.
        for (WeakReference<OnItemEventListener> ref : events) {
            if (ref.get() == listener) {
                return;
            }
        }
        events.add(new WeakReference<>(listener));
    }

    public void unregisterEventListener(OnItemEventListener listener) {
        Iterator<WeakReference<OnItemEventListener>> iterator = events.iterator();
        while (iterator.hasNext()) {
            WeakReference<OnItemEventListener> item = iterator.next();
            // Also prunes any cleared references it meets.
            if (item.get() == listener || item.get() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns a layout resource id; BindingRecyclerAdapter uses it directly as the view type.
     */
    public abstract int getLayout(int position,Object itemData);

    /**
     * Called once per newly inflated item view by the recycler and list adapters, not on
     * rebinding.
     */
    public void onInitItemView(ViewDataBinding binding) {

    }

    @Deprecated
    public RecyclerView.LayoutManager layoutManager;
}
