package cn.galvizo.emim.pojo;

/**
 * The IM server's answer to a file upload (read with gson): the id the file got.
 */
public class UploadResp {

	public int error_code;
	public ResultBodyBean result_body;

	public static class ResultBodyBean {
		public String filename;
		public long FileID;
		public int type;
	}
}
