/*
 * Supplies the request parameters for a given news URL.
 */
package cn.galvizo.level2.main.news.logic;

import java.util.Map;

public interface NewsParamsProvider {
	Map<String, Object> getParams(String url);
}
