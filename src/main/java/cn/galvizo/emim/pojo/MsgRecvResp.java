package cn.galvizo.emim.pojo;

import java.util.List;

/**
 * Messages the IM server delivers (read with gson): type 2 = received now, 3 = offline batch.
 * Each message has items; an item is a text or a file.
 */
public class MsgRecvResp {

	public int error_code;
	public ResultBodyBean result_body;

	public static class ResultBodyBean {
		public int type;
		public List<MsgsBean> msgs;

		public static class MsgsBean {
			public long MsgID;
			public long GroupMsgID;
			public long GroupID;
			public long SenderID;
			public long MsgSeconds;
			public List<ItemsBean> items;

			public static class ItemsBean {
				public int type;
				public long FileID;
				public String text;
			}
		}
	}
}
