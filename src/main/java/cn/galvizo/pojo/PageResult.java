/*
 * Serializable record holding four public text fields: code, page id, callback and name.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class PageResult implements Serializable {

	public String code;
	public String pageId;
	public String callback;
	public String name;
}
