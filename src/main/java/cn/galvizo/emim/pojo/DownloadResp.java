package cn.galvizo.emim.pojo;

/**
 * The IM server's answer to a file download (read with gson): where the file was saved.
 */
public class DownloadResp {

	public int error_code;
	public ResultBodyBean result_body;

	public static class ResultBodyBean {
		public String filepath;
		public long fileid;
		public int filetype;
	}
}
