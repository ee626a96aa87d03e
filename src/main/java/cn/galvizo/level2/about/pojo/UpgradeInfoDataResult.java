/*
 * Holds the updateVersion object that the update-check response is mapped into.
 */
package cn.galvizo.level2.about.pojo;

import cn.galvizo.level2.pojo.UpgradeInfoResult;

public class UpgradeInfoDataResult {
	public UpgradeInfoResult updateVersion;
}
