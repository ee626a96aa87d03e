/*
 * Data holder for one course entry, with helpers that turn its tag, times, booking status and
 * video type into display text and state flags. Every time check compares startTime and endTime
 * against DateUtils.now(), so results change as time passes.
 */
package cn.galvizo.level2.main.master.pojo;

import android.text.TextUtils;

import cn.galvizo.level2.util.DateUtils;

public class DailyCourseInfoData {

  public static final String TAGID_ZB = "zbxx";
  public static final String TAGID_JP = "jpch";
  public static final String TAGID_SZZB = "szzb";
  public static final String TAGID_CL = "cl";


  // 课程道具类型
  public static final int TYPE_IMG_TXT = 0;
  public static final int TYPE_TXT = 1;
  public static final int TYPE_LIVE = 2;
  public static final int TYPE_IND = 3;

  // 直播类型
  public static final int TYPE_VIDEO_RECORD = 0; // 录播
  public static final int TYPE_VIDEO_LIVE = 1; // 直播

  // 预约状态
  public static final int STATUS_BOOK_NO = 0; // 不显示预约
  public static final int STATUS_BOOK_CAN = 1; // 可预约
  public static final int STATUS_BOOKED = 2; // 已预约

  public String tagId;
  public String title;
  public String subTitle;
  public String type;
  public String coverImg;
  public long startTime;
  public long endTime;
  public int bookStatus;
  public int videoType;
  public String teacher;
  public String videoSourceId;
  public String subTagName;
  public String subTagId;

  /**
   * SZZB entries always show only the time, even on other days, because that check comes before
   * isToday; otherwise today's courses show the time, other-day ZB entries use "MM-dd HH:mm" and
   * the rest "MM-dd". E.g. a jpch course on another day gets the MM-dd pattern.
   */
  public String getTime() {
    if (this.TAGID_SZZB.equals(tagId)) {
      return DateUtils.formatWith(startTime, DateUtils.TIME_FORMAT);
    } else if (DateUtils.isToday(startTime)) {
      return DateUtils.formatWith(startTime, DateUtils.TIME_FORMAT);
    } else if (this.TAGID_ZB.equals(tagId)) {
      return DateUtils.formatTime(startTime, "MM-dd HH:mm");
    }
    return DateUtils.formatTime(startTime, "MM-dd");
  }

  /**
   * Checked in order: a course not yet started returns an empty string whatever its booking
   * status; one inside its start-to-end window is labelled live; after the end, a live-type video
   * gets the recording label and anything else the replay label.
   */
  public String getTagName() {
    if (startTime > DateUtils.now()) {
      if (bookStatus == STATUS_BOOK_CAN) {
        return "";
      }

      return "";
    }
    if (startTime <= DateUtils.now() && DateUtils.now() <= endTime) {
      return "直播中";
    }

    if (videoType == TYPE_VIDEO_LIVE) {
      return "录制中";
    }

    return "回放";
  }

  public String getTitleAndTeacherStr() {
    return title + " (" + teacher + ")";
  }

  public String getTitleOfInd() {
    if (!TextUtils.isEmpty(subTagName)) {
      return "【" + subTagName + "】" + title;
    }
    return title;
  }

  /**
   * isNoneBook and isBookCourse cannot both be true, and both are false once startTime has passed.
   */
  public boolean isNoneBook() {
    return startTime > DateUtils.now() && bookStatus == STATUS_BOOK_NO;
  }

  public boolean isBookCourse() {
    return startTime > DateUtils.now() && (bookStatus == STATUS_BOOK_CAN || bookStatus == STATUS_BOOKED);
  }

  /**
   * True only for live-type videos whose endTime has already passed.
   */
  public boolean isRecord() {
    return videoType == TYPE_VIDEO_LIVE && DateUtils.now() > endTime;
  }


}
