/*
 * Holds a list of entries parsed from the o array of a JSON response, with the keys chosen by the
 * type passed to the constructor. The (int, String) constructor stores type and then calls
 * parseItems, which adds one ListItem per array object. mergeFrom later combines another list's
 * items into this one, either appending or replacing, based on type and on base names taken from
 * getText(). getPdUrl and hasPdUrl read the pdUrl value.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CGGZXList extends CJsonObject
{

    public static final android.os.Parcelable.Creator<CGGZXList> CREATOR = new android.os.Parcelable.Creator() {
        public final CGGZXList[] newArray(int i)
        {
            return new CGGZXList[i];
        }

        public final CGGZXList createFromParcel(Parcel parcel)
        {
            return new CGGZXList(parcel);
        }
    };
    public int           type;
    /**
     * Initialised after the super constructor returns, so it is an empty list when parseItems
     * first runs.
     */
    public List<ListItem> items = new ArrayList<ListItem>();

    public CGGZXList()
    {
    }

    public CGGZXList(int i, String s)
    {
        super(s);
        // type has to be set before parseItems runs, because parseItems picks its keys from it.
        type = i;
        parseItems();
    }

    public CGGZXList(Parcel parcel)
    {
        super(parcel);
    }

    private List<ListItem> parseItems()
    {
        // A non-empty list is returned as it is, so parsing happens only once per instance.
        if(items != null && items.size() > 0)
            return items;
        JSONArray jsonarray = getJSONArray("o");
        if(jsonarray != null) {
            try
            {
                for(int j = 0; j < jsonarray.length(); j++)
                {
                    JSONObject jsonobject = jsonarray.getJSONObject(j);
                    if(jsonobject != null)
                    {
                        String id = null;
                        String title = null;
                        String subTitle = null;
                        String url = null;
                        String date = null;
                        // Types 0 and 1, and any negative type, read id, t, st, u and d.
                        if(type < 2)
                        {
                            if(jsonobject.has("id"))
                                id = jsonobject.getString("id");
                            if(jsonobject.has("t"))
                                title = jsonobject.getString("t");
                            if(jsonobject.has("st"))
                                subTitle = jsonobject.getString("st");
                            if(jsonobject.has("u"))
                                url = jsonobject.getString("u");
                            if(jsonobject.has("d"))
                                date = jsonobject.getString("d");
                        } else if(type == 2)
                        {
                            // Type 2 reads date, n_id_id as id, n_title as title and n_id as url;
                            // subTitle stays null.
                            if(jsonobject.has("date"))
                                date = jsonobject.getString("date");
                            if(jsonobject.has("n_id_id"))
                                id = jsonobject.getString("n_id_id");
                            if(jsonobject.has("n_title"))
                                title = jsonobject.getString("n_title");
                            if(jsonobject.has("n_id"))
                                url = jsonobject.getString("n_id");
                            if(jsonobject.has("date"))
                                date = jsonobject.getString("date");
                        }
                        // An item is added even when no key matched, so a type above 2 gives items
                        // with every field null. A JSONException ends the loop and keeps the items
                        // before it.
                        items.add(new ListItem(id, title, subTitle, url, date));
                    }
                }
            }
            catch(JSONException e)
            {
            }
        }

        return items;
    }

    public final void clear()
    {
    }

    /**
     * For type 2, the other list's items are always appended. For other types they are appended
     * only when both getBaseName() results are equal; otherwise the current items are replaced.
     */
    public final void mergeFrom(CGGZXList Items)
    {
        boolean isMergeItems = false;
        if (type == 2) {
        	isMergeItems = true;
		} else {
			isMergeItems = getBaseName().equals(Items.getBaseName());
		}
        if (isMergeItems)
        	items.addAll(Items.items);
        else{
        	items.clear();
        	items.addAll(Items.items);
        }
    }
    
    public int describeContents()
    {
        return super.describeContents();
    }

    public final String getPdUrl() {
		return getString2("pdUrl");
	}
    
    public final boolean hasPdUrl() {
    	return !TextUtils.isEmpty(getString2("pdUrl"));
	}
    
    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
    }
    
    public final class ListItem
    {

    	public String date;
        public String id;
        public String title;
        public String subTitle;
        public String url;
        /**
         * Starts at -1 from the constructor, and nothing here changes it.
         */
        public int state;

        public ListItem(String nid, String t, String st, String u, String dateString)
        {
            state = -1;
            id = nid;
            title = t;
            subTitle = st;
            url = u;
            date = dateString;
        }
    }
	
	/** 获取基础名字 
	 * */
	private String getBaseName() {
		String baseName = null;
		// For text like 'a/b/list_2.json', the part after the last slash is 'list_2.json' and the
		// base name is 'list_2'. Text without both a slash and a dot gives null.
		String title = getText();
		
		if(!TextUtils.isEmpty(title) && title.contains("/") && title.contains("."))
		{
			try
			{
				String fileName = title.substring(title.lastIndexOf("/") + 1); 
				if(fileName.contains("."))
				{
					baseName = fileName.substring(0, fileName.lastIndexOf("."));
				} 
			}
			catch(Exception e)
			{
				baseName = null;
			}
		}
		return baseName;
	}
}
