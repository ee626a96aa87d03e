/*
 * Holds one parsed API response: a status code, paging markers, an update time, and data split
 * into header items and news body entries.
 */
package cn.galvizo.info.pojo;

import java.util.List;

/**
 * 处理接口返回结果
 * */
public class ZBaoResult {
	public Result data;//返回结果
	public String updatetime;
	public int status;
	public boolean hasNextPage;
	public String lastid;
	public String topid;

	public static class Result {
		public List<TTResult.Item> header;
		public List<News> body;
	}

}
