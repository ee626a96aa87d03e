package cn.galvizo.data;

/**
 * One video of the daily video list (CVideoDailyData "items"): the same fields as a video of the
 * fortune list (title, summary, image, teacher, train id and url), read from its JSON node by
 * setData.
 */
public class CVideoDailyItemData extends CVideoAfortuneItemData {

	private static final long serialVersionUID = 10000005L;
}
