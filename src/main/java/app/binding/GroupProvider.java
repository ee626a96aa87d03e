/*
 * Supplies GroupedListAdapter with a layout per item type and the child view ids to make
 * clickable; onBound runs after binding.
 */
package app.binding;

public abstract class GroupProvider extends DataProvider {

    public GroupedListAdapter adapter;

    public int headerRes;
    public int expandRes;
    public int itemRes;
    public int footerRes;

    public abstract int layoutForType(int type);

    public abstract void onBound();

    @Override
    public int getLayout(int position, Object itemData) {
        return 0;
    }
}
