package cn.galvizo.emim.pojo;

import java.util.List;

/**
 * The IM server's answer to a login (read with gson): the user's account and the groups, the
 * online-service group having GroupType 3.
 */
public class LoginResp {

	public int error_code;
	public String error_msg;
	public ResultBodyBean result_body;

	public static class ResultBodyBean {
		public UserBean user;
		public List<GroupsBean> groups;

		public static class UserBean {
			public long accountID;
		}

		public static class GroupsBean {
			public long GroupID;
			public int GroupType;
		}
	}
}
