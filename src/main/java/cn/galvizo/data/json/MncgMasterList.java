/*
 * Master ranking list built on CMncgPagableDataList, overriding the factory hooks so each item and
 * the backing array are typed MncgMasterListItem.
 */
package cn.galvizo.data.json;

public class MncgMasterList extends CMncgPagableDataList<MncgMasterListItem>{
	public MncgMasterList(){
	}
	/* 初始化*/
	public MncgMasterList(String body){
		super(body);
	}

	@Override
	protected MncgMasterListItem createListItem(String body){
		return new MncgMasterListItem(body);
	}
	
	@Override
	protected MncgMasterListItem[] craeteList(int len){
		return new MncgMasterListItem[len];
	}
	
	@Override
	protected ClassLoader getClassLoader(){
		return MncgMasterListItem.class.getClassLoader();
	}
}
