/*
 * Supplies MultiTypeListAdapter with a layout per item type and child view ids to make clickable,
 * including emptyRes; that adapter doesn't call getLayout.
 */
package app.binding;

public abstract class ScrollProvider extends DataProvider {

    public MultiTypeListAdapter adapter;

    public int headerRes;
    public int expandRes;
    public int itemRes;
    public int footerRes;

    public int emptyRes;

    public abstract int layoutForType(int type);

    public abstract void onBound();

    @Override
    public int getLayout(int position, Object itemData) {
        return 0;
    }
}
