/*
 * Turns the "data" array of a JSON response into a list of CourseItem records, one per object
 * entry, copying every field into plain Java values at call time. getCourses reads the stored JSON
 * through CJsonObject on each call and returns a new list. Callers own that list, and their edits
 * do not reach the JSON.
 */
package com.galvizo.data.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CGetUserCourse extends CJsonObject
{

  public CGetUserCourse(String json)
  {
    super(json);
  }

  @Override
  public final void clear()
  {
  }

  /**
   * Returns null when there is no "data" array and an empty list when the array has no entries.
   * Entries that are not JSON objects are skipped, so the list can be shorter than the array.
   * Missing keys fall back to the opt defaults: false, "" and 0.
   */
  public final List<CGetUserCourse.CourseItem> getCourses()
  {
    List<CGetUserCourse.CourseItem> courses = null;

    JSONArray jsonarray = getJSONArray("data");
    if (jsonarray != null)
    {
      courses = new ArrayList<CGetUserCourse.CourseItem>();
      for (int i = 0; i < jsonarray.length(); i++)
      {
        JSONObject item = jsonarray.optJSONObject(i);
        if (item != null)
        {
          CGetUserCourse.CourseItem course = new CGetUserCourse.CourseItem();
          course.isJoin = item.optBoolean("isJoin");
          // Several keys differ in case or spelling from the fields they fill (videoid, isopen,
          // mettingid, videoresourcetype). They must match the incoming JSON exactly as written.
          course.videoId = item.optString("videoid");
          course.title = item.optString("title");
          course.content = item.optString("content");
          course.timeContent = item.optString("timeContent");
          course.coinCount = item.optInt("coinCount");
          course.total = item.optInt("total");
          course.current = item.optInt("current");
          course.isOpen = item.optInt("isopen");
          course.beginDate = item.optString("beginDate");
          course.endDate = item.optString("endDate");
          course.domain = item.optString("domain");
          course.videoUrl = item.optString("videoUrl");
          course.meetingId = item.optString("mettingid");
          course.videoType = item.optInt("videoType");
          course.videoResourceType = item.optInt("videoresourcetype");
          course.level = item.optInt("level");
          course.img = item.optString("img");
          courses.add(course);
        }
      }
    }

    return courses;
  }


  /**
   * Flat record filled by getCourses. isOpen keeps the raw int from "isopen" and is not turned
   * into a boolean.
   */
  public static final class CourseItem
  {
    public boolean isJoin;
    public String  videoId;
    public String  title;
    public String  content;
    public String  timeContent;
    public int     coinCount;
    public int     total;
    public int     current;
    public int     isOpen;
    public String  beginDate;
    public String  endDate;
    public String  domain;
    public String  videoUrl;
    public String  meetingId;
    public int     videoType;
    public int     videoResourceType;
    public int     level;
    public String  img;
  }
}
