/*
 * Specializes CMncgPagableDataList for MncgBusinessTrackingListItem by overriding its element
 * factory, typed-array factory and class-loader methods; the JSON string constructor passes the
 * text straight to the base.
 */
package cn.galvizo.data.json;

public class MncgBusinessTrackingList extends CMncgPagableDataList<MncgBusinessTrackingListItem> {

	public MncgBusinessTrackingList() {
		super();
	}

	public MncgBusinessTrackingList(String json) {
		super(json);
	}

	@Override
	protected MncgBusinessTrackingListItem createListItem(String json) {
		// Each element is parsed from its own JSON text by the item constructor.
		return new MncgBusinessTrackingListItem(json);
	}

	@Override
	protected MncgBusinessTrackingListItem[] craeteList(int length) {
		return new MncgBusinessTrackingListItem[length];
	}

	@Override
	protected ClassLoader getClassLoader() {
		return MncgBusinessTrackingListItem.class.getClassLoader();
	}

}
