/*
 * Parses a theme-investment response into two lists of ThemeItemData: one for themes under
 * HomeTheme and one for HideTheme, each theme carrying its leading stocks. The constructor sets
 * defaults first. When isValidate() passes, it reads status, parses both theme arrays through
 * parseTheme only when status is 0, and then reads updateTime and message. Everything runs inside
 * one try, so the first failure ends parsing, while themes already added stay in the lists.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockChooserZTTZJsonData extends CJsonObject
{
	public static final String MESSAGE = "message";

	public static final String DATA = "data";

	public static final String STOCK = "Stock";

	public static final String SECU_CODE = "SecuCode";

	public static final String SECU_ABBR = "SecuAbbr";

	public static final String THEME_INFO = "Theme_Info";

	public static final String THEME_CODE = "Theme_Code";

	public static final String THEME_NAME = "Theme_Name";

	public static final String CREATED_DATE = "Created_date";

	public static final String ID = "id";

	public static final String HOME_THEME = "HomeTheme";

	public static final String HIDE_THEME = "HideTheme";

	public static final String UPDATE_TIME = "updateTime";

	public static final String STATUS = "status";

	/**
	 * Created before parsing, so getData() never returns null, even for text that fails
	 * validation.
	 */
	private ChooserZhuTiTouZiData data;
	
	public int status;
    public String message;
    public String updateTime;

	public StockChooserZTTZJsonData(String jsonString)
	{
		super(jsonString);
		
		// These defaults remain when validation fails or a key is missing; status stays -1 when no
		// status was read.
		status = -1;
        message = "";
        updateTime = "";
        data = new ChooserZhuTiTouZiData();

		if (isValidate())
		{
			try
			{
			    if (mJsonObject.has(STATUS))
                {
                    status = mJsonObject.getInt(STATUS);
                }

			    // Themes are parsed only for status 0; with any other status, or none, both lists
			    // stay empty.
			    if (status == 0 && mJsonObject.has(DATA))
                {
                    JSONObject obj = mJsonObject.getJSONObject(DATA);
                    if (obj.has(HOME_THEME))
                    {
                        JSONArray arr = obj.getJSONArray(HOME_THEME);
                        parseTheme(arr, HOME_THEME);
                    }

                    if (obj.has(HIDE_THEME))
                    {
                        JSONArray arr = obj.getJSONArray(HIDE_THEME);
                        parseTheme(arr, HIDE_THEME);
                    }
                }

                // Read after the themes, so an exception while parsing them leaves updateTime and
                // message at their empty defaults.
                if (mJsonObject.has(UPDATE_TIME))
                {
                    updateTime = mJsonObject.getString(UPDATE_TIME);
                }

                if (mJsonObject.has(MESSAGE))
                {
                    message = mJsonObject.getString(MESSAGE);
                }
			}
			catch (Exception e)
			{

				// The error is printed to standard output and not rethrown; the object keeps
				// whatever was parsed before it.
				System.out.println("StockChooserZhuTiTouZiJsonData:" + e.toString());
			}
		}
	}

	public ChooserZhuTiTouZiData getData()
    {
        return data;
    }

    /**
     * Builds one ThemeItemData per array element and appends it to the list that type selects. A
     * JSONException or ParseException propagates to the constructor and stops both the remaining
     * elements and the other array.
     */
    private void parseTheme(JSONArray arr, String type) throws JSONException, ParseException
    {
        for (int i = 0; i < arr.length(); i++)
        {
            JSONObject obj = arr.getJSONObject(i);

            ThemeItemData item = new ThemeItemData();
            if (obj.has(ID))
            {
                String id = obj.getString(ID);
                item.setId(id);
            }

            if (obj.has(THEME_NAME))
            {
                String themeName = obj.getString(THEME_NAME);
                item.setThemeName(themeName);
            }

            if (obj.has(THEME_CODE))
            {
                String themeCode = obj.getString(THEME_CODE);
                item.setThemeCode(themeCode);
            }

            if (obj.has(CREATED_DATE))
            {
                String createdDate = obj.getString(CREATED_DATE);

                // Created_date must match the full date-time pattern, and only its day part is
                // kept, in yyyy-MM-dd form. A value in any other shape throws ParseException.
                SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = sdf0.parse(createdDate);


                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                item.setCreateDate(sdf.format(date));
            }

            if (obj.has(THEME_INFO))
            {
                String themeInfo = obj.getString(THEME_INFO);
                item.setThemeInfo(themeInfo);
            }

            // Each stock needs both SecuAbbr and SecuCode, since getString throws when a key is
            // missing.
            if (obj.has(STOCK))
            {
                JSONArray array = obj.getJSONArray(STOCK);
                for (int j = 0; j < array.length(); j++)
                {
                    JSONObject obj1 = array.getJSONObject(j);

                    LeadingStockInfo stock = new LeadingStockInfo();

                    String secuAbbr = obj1.getString(SECU_ABBR);
                    String secuCode = obj1.getString(SECU_CODE);

                    stock.setStockName(secuAbbr);
                    stock.setStockCode(secuCode);

                    item.getLeadingStockList().add(stock);
                }
            }

            // HomeTheme items go to the newest list and HideTheme items to the more list; for any
            // other type the method returns before adding anything. For example, two HomeTheme
            // entries and one HideTheme entry give list sizes 2 and 1.
            if (HOME_THEME.equals(type))
            {
                data.getNewestBlockItemList().add(item);
            }
            else
            {
                if (!HIDE_THEME.equals(type))
                {
                    return;
                }
                data.getMoreBlockItemList().add(item);
            }
        }
    }

	/**
	 * Inner rather than static, so an instance needs an enclosing StockChooserZTTZJsonData. The
	 * getters return the live lists, so changes made by callers show up through getData().
	 */
	public class ChooserZhuTiTouZiData
	{
	    ArrayList<ThemeItemData> newestBlockItemList;
	    ArrayList<ThemeItemData> moreBlockItemList;

	    public ChooserZhuTiTouZiData()
        {
            newestBlockItemList = new ArrayList<ThemeItemData>();
            moreBlockItemList = new ArrayList<ThemeItemData>();
        }

        public ArrayList<ThemeItemData> getNewestBlockItemList()
        {
            return newestBlockItemList;
        }

        public void setNewestBlockItemList(ArrayList<ThemeItemData> newestBlockItemList)
        {
            this.newestBlockItemList = newestBlockItemList;
        }

        public ArrayList<ThemeItemData> getMoreBlockItemList()
        {
            return moreBlockItemList;
        }

        public void setMoreBlockItemList(ArrayList<ThemeItemData> moreBlockItemList)
        {
            this.moreBlockItemList = moreBlockItemList;
        }
    }

	public static class ThemeItemData
	{
	    String id;
	    String createDate;
	    String themeName;
	    String themeCode;
	    String themeValue;
	    String themeInfo;
	    ArrayList<LeadingStockInfo> leadingStockList;

        /**
         * The stock list starts empty, so parseTheme can append to it directly, and
         * getLeadingStockList() never returns null unless a setter passes null.
         */
        public ThemeItemData()
        {
            leadingStockList = new ArrayList<LeadingStockInfo>();
        }

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public String getCreateDate()
        {
            return createDate;
        }

        public void setCreateDate(String createDate)
        {
            this.createDate = createDate;
        }

        public String getThemeName()
        {
            return themeName;
        }

        public void setThemeName(String themeName)
        {
            this.themeName = themeName;
        }

        public String getThemeCode()
        {
            return themeCode;
        }

        public void setThemeCode(String themeCode)
        {
            this.themeCode = themeCode;
        }

        public String getThemeValue()
        {
            return themeValue;
        }

        public void setThemeValue(String themeValue)
        {
            this.themeValue = themeValue;
        }

        public String getThemeInfo()
        {
            return themeInfo;
        }

        public void setThemeInfo(String themeInfo)
        {
            this.themeInfo = themeInfo;
        }

        public ArrayList<LeadingStockInfo> getLeadingStockList()
        {
            return leadingStockList;
        }

        public void setLeadingStockList(ArrayList<LeadingStockInfo> leadingStockList)
        {
            this.leadingStockList = leadingStockList;
        }
    }

	/**
	 * Name and code pair for one leading stock, filled from SecuAbbr and SecuCode.
	 */
	public static class LeadingStockInfo
	{
	    private String stockName;
	    private String stockCode;

        public String getStockName()
        {
            return stockName;
        }

        public void setStockName(String stockName)
        {
            this.stockName = stockName;
        }

        public String getStockCode()
        {
            return stockCode;
        }

        public void setStockCode(String stockCode)
        {
            this.stockCode = stockCode;
        }
    }

    @Override
    public void clearData()
    {
    }
	
}
