package cn.galvizo.pojo;

/** 通用接口返回类
 * */
public class ComResp<T> {

	public Result result;
	
	//具体的返回数据，一般为list
	public T detail;
	
	public static class Result{
		
		//服务器有数据更新标记,
		//客户端发送时为上一次存储的值，返回时更新为新的值
		public String viewState;  
		
		// 下一次请求最小时间间隔（s）
		public int minInterval;
		
		// 返回码：
		// -1 : 本次请求与上次请求间隔小于min，服务器忽略本次请求
		// 其他：服务器收到请求
		public int code;
		
		//本次返回的数据更新时间，如果是客户端发送的请求中该字段为0，则直接返回全数据
		//并将此字段用作下次请求的time，并将本次收到的返回的数据更新时间，覆盖掉原有的更新时间 
		public long updateTime;
	}
}
