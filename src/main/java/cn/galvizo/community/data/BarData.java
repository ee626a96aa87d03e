package cn.galvizo.community.data;

import com.galvizo.data.json.CJsonData;

/**
 * 吧<br />
 */
public class BarData extends CJsonData {

}
