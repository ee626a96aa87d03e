package cn.galvizo.level2.appwidget;

/**
 * One news entry of the widgets' info layout: time is the display text (WidgetService.formatTime).
 */
public class NewsItem {
    public String url;
    public String id;
    public String title;
    public String summary;
    public String time;
    public int type;
}
