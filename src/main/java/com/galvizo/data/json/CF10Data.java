/*
 * Parses a JSON response into an organisation name and four arrays of name/data pairs taken from
 * data.org, data.finacial, data.events and data.ydjm. parseJson first runs the base parse, then
 * reads the same string again with JSONTokener and fills each array in turn. The count getters
 * report 0 for arrays that were never filled. The item getters index the arrays directly, so
 * callers should check the matching count before calling getOrg, getFinacial, getEvent or getYdjm.
 */
package com.galvizo.data.json;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CF10Data extends CJsonObject {
    /**
     * One entry of any section; either field stays null when its key is missing from the element.
     */
    public static final class F10Item {
        public String name;
        public String data;
    }
    
    /**
     * Set from data.secu.OrgName, and null when that key was never found.
     */
    private String orgName;
    
    private F10Item[] orgs;
    
    private F10Item[] finacialItems;
    
    private F10Item[] events;
    
    private F10Item[] ydjmItems;

    public CF10Data() {
    }
    
    public CF10Data(String data) {
        super(data);
    }

    public final String getOrgName() {
        return orgName;
    }
    
    /**
     * Zero covers both a section that was absent and the case where parseJson never ran.
     */
    public final int getOrgCount() {
        return orgs != null ? orgs.length : 0;
    }
    
    /**
     * Throws for any index outside 0 to getOrgCount() - 1, including every index while orgs is
     * null.
     */
    public final F10Item getOrg(int i) {
        return orgs[i];
    }
    
    public final int getFinacialCount() {
        return finacialItems != null ? finacialItems.length : 0;
    }
    
    public final F10Item getFinacial(int i) {
        return finacialItems[i];
    }
    
    public final int getEventCount() {
        return events != null ? events.length : 0;
    }
    
    public final F10Item getEvent(int i) {
        return events[i];
    }
    
    public final int getYdjmCount() {
        return ydjmItems != null ? ydjmItems.length : 0;
    }
    
    public final F10Item getYdjm(int i) {
        return ydjmItems[i];
    }
    
    @Override
    public final void parseJson(String s) {
        super.parseJson(s);
        // Empty or null input skips the second parse and leaves all fields as they were.
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonobject = null;
            try {
                // A top-level value that is not an object fails this cast, and the catch at the
                // end swallows the error.
                jsonobject = (JSONObject) new JSONTokener(s).nextValue();
                if (jsonobject == null || !jsonobject.has("data")) {
                    return;
                }
                // From here on, jsonobject is the inner data object, and every section below is
                // read from it.
                jsonobject = jsonobject.getJSONObject("data");
                if(jsonobject.has("secu")){
                    JSONObject jsonsecu = jsonobject.getJSONObject("secu");
                    if (jsonsecu != null && jsonsecu.has("OrgName")) {
                        orgName = jsonsecu.getString("OrgName");
                    }
                }
                if (jsonobject.has("org")) {
                    JSONArray jsonArray = jsonobject.getJSONArray("org");
                    int count = jsonArray.length();
                    // An empty array allocates nothing, so the field keeps its earlier value,
                    // which is null on the first parse.
                    if (count > 0) {
                        orgs = new com.galvizo.data.json.CF10Data.F10Item[count];
                        for (int i = 0; i < count; i++) {
                            JSONObject jsond = jsonArray.getJSONObject(i);
                            F10Item item = new F10Item();
                            if (jsond.has("data")) {
                                item.data = jsond.getString("data");
                            }
                            if (jsond.has("name")) {
                                item.name = jsond.getString("name");
                            }
                            // If a later element throws, the array keeps its full length with null
                            // in the slots not yet filled, and the sections after this one are not
                            // read.
                            orgs[i] = item;
                        }
                    }
                }
                // Same pattern as org, under the key finacial.
                if (jsonobject.has("finacial")) {
                    JSONArray jsonArray = jsonobject.getJSONArray("finacial");
                    int count = jsonArray.length();
                    if (count > 0) {
                        finacialItems = new com.galvizo.data.json.CF10Data.F10Item[count];
                        for (int i = 0; i < count; i++) {
                            JSONObject itemJson = jsonArray.getJSONObject(i);
                            F10Item item = new F10Item();
                            if (itemJson.has("data")) {
                                item.data = itemJson.getString("data");
                            }
                            if (itemJson.has("name")) {
                                item.name = itemJson.getString("name");
                            }
                            finacialItems[i] = item;
                        }
                    }
                }
                // Same pattern again, for events.
                if (jsonobject.has("events")) {
                    JSONArray jsonArray = jsonobject.getJSONArray("events");
                    int count = jsonArray.length();
                    if (count > 0) {
                        events = new com.galvizo.data.json.CF10Data.F10Item[count];
                        for (int i = 0; i < count; i++) {
                            JSONObject itemJson = jsonArray.getJSONObject(i);
                            F10Item item = new F10Item();
                            if (itemJson.has("data")) {
                                item.data = itemJson.getString("data");
                            }
                            if (itemJson.has("name")) {
                                item.name = itemJson.getString("name");
                            }
                            events[i] = item;
                        }
                    }
                }
                // Same pattern for ydjm. It is read last, so a failure in any earlier section
                // leaves it unset.
                if (jsonobject.has("ydjm")) {
                    JSONArray jsonArray = jsonobject.getJSONArray("ydjm");
                    int count = jsonArray.length();
                    if (count > 0) {
                        ydjmItems = new com.galvizo.data.json.CF10Data.F10Item[count];
                        for (int i = 0; i < count; i++) {
                            JSONObject itemJson = jsonArray.getJSONObject(i);
                            F10Item item = new F10Item();
                            if (itemJson.has("data")) {
                                item.data = itemJson.getString("data");
                            }
                            if (itemJson.has("name")) {
                                item.name = itemJson.getString("name");
                            }
                            ydjmItems[i] = item;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }
    
    public final void clear() {
    }
}
