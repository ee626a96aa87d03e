/*
 * Holds a code string and a list of ad items, each with title, summary, image and link addresses,
 * a timestamp and button text or image.
 */
package cn.galvizo.level2.pojo;

import java.util.List;

public class CombineAdData {

    public static final String PARAM_CODE = "wdgg";

    public static final String PARAM_CODE_INTELLIGENT = "intelligentgg";


    public String code;

    public List<AdItem> list;

    /**
     * A non-static inner class, so creating one in code needs an enclosing CombineAdData instance.
     */
    public class AdItem {

        public int id;

        //标题
        public String title;

        //内容
        public String summary;

        //图片地址
        public String imageUrl;

        //跳转地址
        public String linkUrl;

        //时间戳
        public long creatTime;

        //按钮上的文字
        public String buttonText;

        //按钮上的图片链接
        public String buttonImg;

    }
}
