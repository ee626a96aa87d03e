/*
 * Specialises the paged list base for master-room entries by supplying the item parser, typed
 * array factory and item class loader that the base calls while parsing and unparcelling.
 */
package com.galvizo.data.json;

/**
 * 综合炒股-高手房，列表。
 */
public class CMncgMasterList extends CMncgPagableDataList<CMncgMasterListItem> {

	@Override
	protected final CMncgMasterListItem parseItem(String json) {
		return new CMncgMasterListItem(json);
	}

	@Override
	protected final CMncgMasterListItem[] newArray2(int length) {
		return new CMncgMasterListItem[length];
	}

	@Override
	protected final ClassLoader getItemClassLoader() {
		return CMncgMasterListItem.class.getClassLoader();
	}
	
	public CMncgMasterList() {
		super();
	}
	
	public CMncgMasterList(String json) {
		super(json);
	}

}
