package cn.galvizo.homepage;

import android.text.TextUtils;

import cn.galvizo.ItemBuildable;
import cn.galvizo.community.data.CLSInfoData;
import cn.galvizo.homepage.pojo.HomeADData;
import cn.galvizo.homepage.pojo.HomeBaseData;
import cn.galvizo.homepage.pojo.HomeCLSData;
import cn.galvizo.homepage.pojo.HomeDaPanData;
import cn.galvizo.homepage.pojo.HomeDivData;
import cn.galvizo.homepage.pojo.HomeGSZBData;
import cn.galvizo.homepage.pojo.HomeGridGalleryData;
import cn.galvizo.homepage.pojo.HomeHotInfoData;
import cn.galvizo.homepage.pojo.HomeRecommendData;
import cn.galvizo.homepage.pojo.HomeSPData;
import cn.galvizo.homepage.pojo.HomeSubTitleData;
import cn.galvizo.info.pojo.InvestDataInner;
import cn.galvizo.pojo.HomeADByUserTypeResult;
import cn.galvizo.pojo.SzpxResult;
import cn.galvizo.yqqgszb.pojo.LiveTelecastItemData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the rows of the home page list (HomeFrag's HomeAdapter) from the home template and fills
 * them as the other home requests answer.
 *
 * The template ("HomeTemplate", cached under key_homepage_data) is JSON whose "data" array (or the
 * array itself) lists the columns in order, each a HomeBaseData: cloumnName picks the row
 * (nav, dapan, ad, recommend, hotinfo, cls, gszb, sp), enabled false leaves the column out, and a
 * column with isSub gets a sub title row (cloumnNameCh, its "more" button opening jumpUrl). A
 * divider row separates the columns. Rows are kept by column name, so data already bound to a
 * column survives a new template.
 */
public class HomeAdController {
    private final HomeAdapter adapter;
    private final Gson gson = new Gson();

    /** Rows by column name; the ad and recommend columns may appear several times (name#n). */
    private final HashMap<String, ItemBuildable> rows = new HashMap<>();
    private final ArrayList<HomeADData> adRows = new ArrayList<>();
    private final ArrayList<HomeRecommendData> recommendRows = new ArrayList<>();
    private final ArrayList<String> columns = new ArrayList<>();
    private String template;
    /** The last ads for the user's type, kept for the ad and recommend rows a later template makes. */
    private HomeADByUserTypeResult.HomeADByUserTypeData ads;

    public HomeAdController(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Applies a home template. Text that is no template leaves the rows as they are.
     */
    public void bindHomepage(String data) {
        List<HomeBaseData> cols = parseTemplate(data);
        if (cols == null) {
            return;
        }
        template = data;
        ArrayList<ItemBuildable> list = new ArrayList<>();
        columns.clear();
        adRows.clear();
        recommendRows.clear();
        HashMap<String, Integer> seen = new HashMap<>();
        for (HomeBaseData col : cols) {
            if (col == null || !col.enabled || TextUtils.isEmpty(col.cloumnName)) {
                continue;
            }
            String name = col.cloumnName.toLowerCase();
            int n = seen.containsKey(name) ? seen.get(name) + 1 : 0;
            seen.put(name, n);
            String key = n == 0 ? name : name + "#" + n;
            ItemBuildable row = rowFor(key, name);
            if (row == null) {
                continue;
            }
            if (row instanceof HomeADData) {
                HomeADData ad = (HomeADData) row;
                ad.cloumnName = col.cloumnName;
                ad.cloumnNameCh = col.cloumnNameCh;
                ad.isSub = col.isSub;
                ad.enabled = col.enabled;
                ad.placeholder = col.placeholder;
                ad.jumpUrl = col.jumpUrl;
                adRows.add(ad);
                ad.data = nth(ads != null ? ads.HomeAdv : null, adRows.size() - 1, ad.data);
                // An ad column without ads is shown only when it asks for a placeholder.
                if ((ad.data == null || ad.data.isEmpty()) && !col.placeholder) {
                    columns.add(key);
                    continue;
                }
            } else if (row instanceof HomeRecommendData) {
                HomeRecommendData rec = (HomeRecommendData) row;
                recommendRows.add(rec);
                rec.data = nth(ads != null ? ads.HomeActivity : null, recommendRows.size() - 1, rec.data);
            }
            if (!list.isEmpty()) {
                list.add(divider(key));
            }
            if (col.isSub && !TextUtils.isEmpty(col.cloumnNameCh)) {
                HomeSubTitleData sub = (HomeSubTitleData) rows.get(key + "@title");
                if (sub == null) {
                    sub = new HomeSubTitleData();
                    rows.put(key + "@title", sub);
                }
                sub.subTitleName = col.cloumnNameCh;
                sub.pid = col.jumpUrl;
                list.add(sub);
            }
            list.add(row);
            columns.add(key);
        }
        adapter.setItems(list);
    }

    /**
     * The menu of the home grid ("menu/nav"): handed to a new grid gallery row as its data (an
     * item binds a row once, by reference): the list is rebuilt.
     */
    public void bindNav(String data) {
        rows.remove("nav");
        HomeGridGalleryData nav = (HomeGridGalleryData) rowFor("nav", "nav");
        nav.updateText = data;
        rebuild();
    }

    /**
     * The ads for the user's type: the n-th ad list goes to the n-th ad column of the template, the
     * n-th activity list to the n-th recommend column. They are kept, so that columns the template
     * makes later (it may answer after them) get them too.
     */
    public void bindAds(HomeADByUserTypeResult res) {
        if (res == null || res.data == null) {
            return;
        }
        ads = res.data;
        // New rows for the new lists (an item binds a row once, by reference).
        rows.values().removeAll(adRows);
        rows.values().removeAll(recommendRows);
        // An ad column left out for want of ads comes in now that it has some.
        rebuild();
    }

    /**
     * The live content of the home columns ("LiveStockResult"): an object (or its "data") holding
     * one list per column name (hotinfo, cls, gszb, sp), each in a new row. Lists that are missing
     * keep the rows' current content.
     */
    public void updateStocks(String res) {
        try {
            JSONObject obj = new JSONObject(res);
            if (obj.optJSONObject("data") != null) {
                obj = obj.optJSONObject("data");
            }
            JSONArray hot = obj.optJSONArray("hotinfo");
            if (hot != null) {
                rows.remove("hotinfo");
                ((HomeHotInfoData) rowFor("hotinfo", "hotinfo")).data = gson.fromJson(hot.toString(),
                        new TypeToken<ArrayList<InvestDataInner>>() { }.getType());
            }
            JSONArray gszb = obj.optJSONArray("gszb");
            if (gszb != null) {
                rows.remove("gszb");
                ((HomeGSZBData) rowFor("gszb", "gszb")).data = gson.fromJson(gszb.toString(),
                        new TypeToken<ArrayList<LiveTelecastItemData>>() { }.getType());
            }
            JSONArray sp = obj.optJSONArray("sp");
            if (sp != null) {
                rows.remove("sp");
                ((HomeSPData) rowFor("sp", "sp")).data = gson.fromJson(sp.toString(),
                        new TypeToken<ArrayList<SzpxResult.Video>>() { }.getType());
            }
            JSONArray cls = obj.optJSONArray("cls");
            if (cls != null) {
                ArrayList<CLSInfoData> list = new ArrayList<>();
                for (int i = 0; i < cls.length(); i++) {
                    list.add(new CLSInfoData(cls.optJSONObject(i).toString()));
                }
                rows.remove("cls");
                ((HomeCLSData) rowFor("cls", "cls")).data = list;
            }
            // New rows for the new lists (an item binds a row once, by reference): the list is rebuilt.
            rebuild();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key of the template request: the column names now shown, in order, so the request is
     * made again when the template changes.
     */
    public String getKeys() {
        return TextUtils.join(",", columns);
    }

    private List<HomeBaseData> parseTemplate(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            String array = data.trim();
            if (array.startsWith("{")) {
                JSONArray cols = new JSONObject(array).optJSONArray("data");
                if (cols == null) {
                    return null;
                }
                array = cols.toString();
            }
            return gson.fromJson(array, new TypeToken<ArrayList<HomeBaseData>>() { }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    private ItemBuildable rowFor(String key, String name) {
        ItemBuildable row = rows.get(key);
        if (row != null) {
            return row;
        }
        if ("nav".equals(name)) {
            row = new HomeGridGalleryData();
        } else if ("dapan".equals(name)) {
            row = new HomeDaPanData();
        } else if ("ad".equals(name)) {
            HomeADData ad = new HomeADData();
            ad.data = new ArrayList<>();
            row = ad;
        } else if ("recommend".equals(name)) {
            HomeRecommendData rec = new HomeRecommendData();
            rec.data = new ArrayList<>();
            row = rec;
        } else if ("hotinfo".equals(name)) {
            HomeHotInfoData hot = new HomeHotInfoData();
            hot.data = new ArrayList<>();
            row = hot;
        } else if ("cls".equals(name)) {
            HomeCLSData cls = new HomeCLSData();
            cls.data = new ArrayList<>();
            row = cls;
        } else if ("gszb".equals(name)) {
            row = new HomeGSZBData();
        } else if ("sp".equals(name)) {
            HomeSPData sp = new HomeSPData();
            sp.data = new ArrayList<>();
            row = sp;
        } else {
            return null;
        }
        rows.put(key, row);
        return row;
    }

    /** The rows made anew from the last template, or as they are without one. */
    private void rebuild() {
        if (template != null) {
            bindHomepage(template);
        } else {
            adapter.refresh();
        }
    }

    /** The n-th of the lists (an empty one for a null entry), else current when there is none. */
    private static <T> ArrayList<T> nth(ArrayList<ArrayList<T>> lists, int n, ArrayList<T> current) {
        if (lists == null || n >= lists.size()) {
            return current;
        }
        return lists.get(n) != null ? lists.get(n) : new ArrayList<T>();
    }

    private ItemBuildable divider(String key) {
        ItemBuildable div = rows.get(key + "@div");
        if (div == null) {
            div = new HomeDivData();
            rows.put(key + "@div", div);
        }
        return div;
    }
}
