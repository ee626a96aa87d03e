/*
 * A response with refresh, more and comment-caption strings, a list of image news and three New
 * lists: news, comments and lastestnews.
 */
package cn.galvizo.info.pojo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class YWResult implements Serializable {

    public static class ImageNew {

        public String id;
        public String title;
        public String summary;
        public String url;
        public String imgurl;

        @Expose(serialize = false, deserialize = false)
        public int visited;
    }


    public String more;
    public String refresh;
    public String commentcaption;
    public List<ImageNew> imgnews;
    public List<New> news;
    public List<New> comments;
    public List<New> lastestnews;

}
