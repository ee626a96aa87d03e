/*
 * Data holder for a strategy detail page: type, images, several strategy links, tutorial link,
 * button text, title and summary.
 */
package cn.galvizo.level2.main.master.pojo;

public class CLDetail {
  public String type;
  public String iconUrl;
  public String topBgPic;
  public String strategyJpUrl;
  public String strategyStockPoolFenBuUrl;
  public String strategyInactUrl; // 策略介绍
  public String studyUrl; // 使用教程
  public String buttonText; // 按钮文案
  public String title; // 标题
  public String summary; // 描述
}
