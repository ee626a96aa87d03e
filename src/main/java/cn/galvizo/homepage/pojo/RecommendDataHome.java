/*
 * A plain pair of a display name and jump URL for one recommendation.
 */
package cn.galvizo.homepage.pojo;

public class RecommendDataHome {
	public String name;
	public String jumpUrl;

}
