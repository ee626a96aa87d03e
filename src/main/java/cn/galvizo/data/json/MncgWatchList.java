/*
 * Paged list of watch entries; it overrides the base's hooks so that items are built as
 * MncgWatchListItem from each element's text and stored in an array of that type.
 */
package cn.galvizo.data.json;

public class MncgWatchList extends CMncgPagableDataList<MncgWatchListItem>
{
	public MncgWatchList()
	{
	}

	public MncgWatchList(String jsonString)
	{
		super(jsonString);
	}

	@Override
	protected MncgWatchListItem createListItem(String text)
	{
		return new MncgWatchListItem(text);
	}

	@Override
	protected MncgWatchListItem[] craeteList(int nReqCount)
	{
		return new MncgWatchListItem[nReqCount];
	}

	@Override
	protected ClassLoader getClassLoader()
	{
		return MncgWatchListItem.class.getClassLoader();
	}

	
	
}
