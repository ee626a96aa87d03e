/*
 * Reads the share link, title and content, a note and a version from the "data" object of a JSON
 * reply. Parsing and the validity check are left to CJsonObject.
 */
package cn.galvizo.data;

import org.json.JSONObject;

public class CRecommendedFriendsData extends CJsonObject
{
    /**
     * Instance constants, so every object carries its own copies of these key names.
     */
    public final String DATA = "data";
    public final String SHARE_LINK = "shareLink";
    public final String SHARE_TITLE = "shareTitle";
    public final String SHARE_CONTENT = "shareContent";
    public final String NOTE = "note";
    public final String VERSION = "version";

    private String shareLink;
    private String shareTitle;
    private String shareContent;
    private String note;
    private int version;

    /**
     * Fields stay null and 0 when isValidate fails or "data" is absent. Inside "data", a missing
     * key gives "" through optString and 0 through optInt.
     */
    public CRecommendedFriendsData(String data)
    {
        super(data);
        if (isValidate())
        {
            JSONObject jsonObject = mJsonObject.optJSONObject(DATA);
            if (jsonObject != null)
            {
                shareLink = jsonObject.optString(SHARE_LINK);
                shareTitle = jsonObject.optString(SHARE_TITLE);
                shareContent = jsonObject.optString(SHARE_CONTENT);
                note = jsonObject.optString(NOTE);
                version = jsonObject.optInt(VERSION);
            }
        }
    }

    /**
     * Nothing is reset here; the parsed fields keep their values.
     */
    @Override
    public void clearData()
    {
    }

    public String getShareLink()
    {
        return shareLink;
    }

    public String getShareTitle()
    {
        return shareTitle;
    }

    public String getShareContent()
    {
        return shareContent;
    }

    public String getNote()
    {
        return note;
    }

    public int getVersion()
    {
        return version;
    }
}
