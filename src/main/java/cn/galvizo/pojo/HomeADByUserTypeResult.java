/*
 * Wraps one data block whose HomeAdv and HomeActivity fields are nested lists of ADDataHome and
 * RecommendDataHome items.
 */
package cn.galvizo.pojo;

import cn.galvizo.homepage.pojo.ADDataHome;
import cn.galvizo.homepage.pojo.RecommendDataHome;

import java.util.ArrayList;

/** 获取用户类型广告
 * */
public class HomeADByUserTypeResult {
	public HomeADByUserTypeData data;

	public static class HomeADByUserTypeData{
		public ArrayList<ArrayList<ADDataHome>> HomeAdv;
		public ArrayList<ArrayList<RecommendDataHome>> HomeActivity;
	}
}
