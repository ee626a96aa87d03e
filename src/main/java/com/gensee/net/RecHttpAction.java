/*
 * Receives a live broadcast over HTTP by chaining requests, each started from the previous one's
 * callback: access info, then login, an optional latency probe of ping hosts, load-balancer (ALB)
 * lookup, joining the room, then play. Each parsed response entity is stored in the ReceiveConfig
 * singleton, and play, keepalive, data sending and exit read the ALB, login and join entities back
 * from it. After a successful join, a Timer sends a keepalive every five seconds, and each reply
 * updates lasttimestamp, publish status and message listeners. Parsing and error reporting go
 * through the IHttpHandler passed to the constructor.
 */
package com.gensee.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gensee.common.ReceiveConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.AccessResEntity;
import com.gensee.entity.AlbResEntity;
import com.gensee.entity.JoinResEntity;
import com.gensee.entity.KeepLiveEntity;
import com.gensee.entity.LoginResEntity;
import com.gensee.entity.PingEntity;
import com.gensee.entity.ReceiveResult;
import com.gensee.net.IHttpHandler.OnPingPic;
import com.gensee.net.IHttpHandler.Response;
import com.gensee.reqmsg.IReqmsg;
import com.gensee.utils.GenseeLog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RecHttpAction extends AbsHttpAction {
	/**
	 * Both placeholders are filled with the domain and serviceType.getValue(), so serviceType must
	 * be set before any access or login call.
	 */
	private static final String ACCESSADDR = "http://%s/%s/site/accessInfo";
	private static final String LOGINADDR = "https://%s/%s/site/loginInfo";
	/**
	 * The BOX and SAAS forms are chosen in albConnect by ReceiveConfig.isSAAS(); the only
	 * placeholder is the host and port from parseAlbServer.
	 */
	private static final String ALBADDR_BOX = "http://%s/albcmd/ping";//box
	private static final String ALBADDR_SAAS = "http://%s/ping";//saas

	private static final String JOINADDR = "http://%s/httpstreamcmd/open/%s";
	private static final String PLAYADDR = "http://%s/httpstreamcmd/play/%s";
	/**
	 * Placeholders in order: ALB host and port, webcast id, session id, URL-encoded body, and a
	 * millisecond timestamp.
	 */
	private static final String SENDADDR = "http://%s/httpstreamcmd/send/%s?sessionid=%s&data=%s&t=%s";

	/**
	 * Kept from accessInfo or loginById so the login started inside the access-info callback can
	 * reuse them.
	 */
	private String domain = "";
	private String userName = "";
	private String watchWord = "";
	/**
	 * Sent as the password parameter of login; within this class it is only passed along, never
	 * assigned.
	 */
	private String password = "";
	/**
	 * Only replaces the server-assigned user id in doCheckIdc when it is above 1000000000, so the
	 * default -1 keeps the server's value.
	 */
	private long userId = -1;
	private int role = 8;
	/**
	 * At most one live timer at a time: initLiveTimer cancels the old one before creating a new
	 * one, and cancelTimer nulls it. A null value makes parseKeepLiveRel ignore replies that
	 * arrive late.
	 */
	private Timer keepLiveTimer;
	private ServiceType serviceType;

	private IPublishListener publishListener;
	private IKeepLiveListener liveListener;
	public void setPublishListener(IPublishListener publishListener) {
		this.publishListener = publishListener;
	}



	public void setKeepLiveListener(IKeepLiveListener liveListener) {
		this.liveListener = liveListener;
	}

	/**
	 * 单直播构建
	 * @param context
	 * @param autoConfig 是否自动配置
	 */
	public RecHttpAction(Context context,boolean autoConfig){
		// With autoConfig true, this instance is registered on the ReceiveConfig singleton after
		// the default RecHttpHandler is built.
		this(new RecHttpHandler(context));
		if (autoConfig){
			ReceiveConfig.getIns().setHttpAction(this);
		}
	}

	public RecHttpAction(IHttpHandler httpHandler) {
		super(httpHandler);
	}

	/**
	 * 直播间准备-登入并且登入
	 * @param domain 域
	 * @param number 号码
	 * @param userId
	 * @param userName
	 * @param watchWord
	 * @param serviceType
	 */
	public void accessInfo(String domain, String number,long userId,String userName,String watchWord,ServiceType serviceType){
		this.userName = userName;
		this.watchWord = watchWord;
		this.domain    = domain;
		this.userId 	= userId;
		this.serviceType = serviceType;
		accessInfo(domain, number);
	}
	
	/**
	 * 直播间准备--登入并且登入
	 * @param domain
	 * @param number
	 */
	public void accessInfo(String domain,String number){
		// When the handler reports no mobile or Wi-Fi network, the method returns without any
		// request or error callback.
		if (mHttpHandler.is3GOrWifi()){
			 String addr = String.format(ACCESSADDR, domain,serviceType.getValue());
			 String param = "number="+number+"&domain="+domain;
			 doPostRequest(addr, param, new Response() {

				@Override
				public void onRes(String result) {
					// Only a non-null parsed entity continues the chain to login; a null parse
					// ends the flow silently here.
					AccessResEntity accessResEntity = mHttpHandler.onAccessInfoRes(result);
					if (accessResEntity != null){
						ReceiveConfig.getIns().setAccessResEntity(accessResEntity);
						login(accessResEntity);
					}
				}
				
				@Override
				public void onConnectError(int step,String result) {
					mHttpHandler.onConnectError(step,result);
				}
			});
		}
	}

	/**
	 * Cancelling before replacing keeps two heartbeat schedules from running at once when keepLive
	 * is called again, as it is after play's reply.
	 */
	private Timer initLiveTimer(){
		if (keepLiveTimer != null){
			keepLiveTimer.cancel();
		}
		keepLiveTimer = new Timer();
		return keepLiveTimer;
	}	
	/**
	 * Unlike accessInfo, this skips the network check, sends no domain parameter and only hands
	 * the reply to the handler without logging in.
	 */
	public void accessUrlInfo(String domain,String number){
		String addr = String.format(ACCESSADDR, domain,serviceType.getValue());
		String param = "number="+number;
		doPostRequest(addr, param, new Response() {
			@Override
			public void onRes(String result) {
				mHttpHandler.onAccessUrlInfoRes(result);
			}
			
			@Override
			public void onConnectError(int step,String result) {
				mHttpHandler.onConnectError(step,result);
			}
		});
	}
	
	/**
	 * Uses the domain, user name, password, watch word and role already stored in fields, plus the
	 * webcast id returned by access info.
	 */
	private void login(AccessResEntity accessResEntity) {
		login(domain, userName, password, watchWord, accessResEntity.getWebcastId(),role);
	}
	
	/**
	 * 根据webCastId登录
	 * @param domain
	 * @param webCastId
	 * @param userId
	 * @param nickName
	 * @param watchWord
	 * @param serviceType
	 */
	public void loginById(String domain,String webCastId,long userId,String nickName,String watchWord,ServiceType serviceType){
		this.domain = domain;
		this.userId = userId;
		this.userName = nickName;
		this.watchWord = watchWord;
		this.serviceType = serviceType;
		login(this.domain, userName, password, this.watchWord, webCastId,role);
	}
	
	
	/**
	 * Note that nickName is sent with the same encoded value as login. A null password or watch
	 * word stays null, and string concatenation then writes it into the form.
	 */
	public void login(String domain,String userName,String password,String watchWord,String webcastId,int role){
		final String address = String.format(LOGINADDR, domain,serviceType.getValue());
		try {
			userName = URLEncoder.encode(userName, "utf-8");
			password = password == null ? null : URLEncoder.encode(password, "utf-8");
			watchWord = watchWord == null ? null : URLEncoder.encode(watchWord, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		final String param = "login="+userName+"&password="+password+"&watchword="+watchWord+"&webcastId="+webcastId+"&nickName="+userName+"&role="+role;
		Response response = new  Response() {
			
			@Override
			public void onRes(String result) {
				GenseeLog.d("login", "address "+address+" result "+result);
				// An empty or null body is reported as connect error step 3, the same step used
				// for a failed join.
				if (result == null || "".equals(result)){
					onConnectError(3, "");
				}else {
					doCheckIdc(result);
				}
			}
			
			@Override
			public void onConnectError(int step,String reason) {
				mHttpHandler.onConnectError(step,reason);
			}
		};
		
		doPostRequest(address, param, response);
	}
	
	/**
	 * After parsing, the login entity is stored before probing. With no ping hosts it goes
	 * straight to albConnect; otherwise pingPic runs on a background thread and calls albConnect
	 * on success or failure, setting the fastest ping entity only on success.
	 */
	private void doCheckIdc(String result){
		final LoginResEntity loginResEntity = mHttpHandler.onLoginInfoRes(result,true);
		if (loginResEntity != null){
			if (userId>1000000000){
				loginResEntity.setUserId(userId);
			}
			ReceiveConfig.getIns().setLoginResEntity(loginResEntity);
			List<PingEntity> pingArray = loginResEntity.getPingArray();
			if (pingArray == null || pingArray.size() == 0){
				albConnect(loginResEntity);
				return;
			}
			
			pingPic(loginResEntity.getPingArray(),new OnPingPic() {
				
				@Override
				public void onPingPicRes(PingEntity ent) {
					loginResEntity.setFastPingEntity(ent);
					albConnect(loginResEntity);
				}
				
				@Override
				public void onPingError(int step, String reason) {
					albConnect(loginResEntity);
				}
			});
		}
	}
	
	/**
	 * 根据loginInfo 进行alb建连
	 */
	public void albConnect(final LoginResEntity loginResEntity){
		// Error code 101 is also used when play or keepLive find required state missing.
		if (loginResEntity == null){
			mHttpHandler.onErr(101);
			return;
		}

		// The IDC sent to the ALB is the fastest ping host's code when probing succeeded,
		// otherwise the main IDC code from login.
		String ipowner = loginResEntity.getFastPingEntity() == null ? loginResEntity.getMainIdcCode() : loginResEntity.getFastPingEntity().getCode();
		String albServer = parseAlbServer(loginResEntity.getAlbServer(),loginResEntity.getAblPort());
		GenseeLog.d("albConnect"," http albaddr = "+albServer);
		String address = String.format( ReceiveConfig.getIns().isSAAS() ? ALBADDR_SAAS : ALBADDR_BOX, albServer);
		String param = "siteid="+loginResEntity.getSiteId()+"&confid="+loginResEntity.getWebcastId()+
						"&confname="+""+"&confpasswd="+""+
						loginResEntity.getConfpassword()+
						"&servicetype="+loginResEntity.getServicetype()+
						"&userid="+loginResEntity.getUserId()+
						"&idc="+(ipowner == null ? "" : ipowner)+ "&" + "ipowner="+loginResEntity.getIpowner()+
						"&failover="+"false&mainidc="+loginResEntity.getMainIdcCode()+"&t="+0+"&isSupportTcp=false"
						;
		address = address+"?"+param;
		// On a parsed ALB reply the entity is stored and the room join starts; a null parse stops
		// the chain without an error callback.
		doGetRequest(address, new Response() {
			
			@Override
			public void onRes(String result) {
				AlbResEntity albEntity = mHttpHandler.onAlbRes(result);
				if (albEntity != null){
					ReceiveConfig.getIns().setAlbResEntity(albEntity);
					joinConfRoom(loginResEntity,albEntity);
				}
			}
			
			@Override
			public void onConnectError(int step,String reason) {
				mHttpHandler.onConnectError(step,reason);
			}
		});
		
	}
	protected String parseAlbServer(String albServer,String port) {
		if (albServer != null){
			if (albServer.contains("tcp://")){
				albServer = albServer.substring("tcp://".length());
				if (albServer.contains(":")){
					String[] sts = albServer.split(":");
					if (sts != null && sts.length > 0 && sts[0] != null){
						albServer = sts[0]+':'+port;
					}
				}
			}else if (albServer.contains("http://")) {
				albServer = albServer.substring("http://".length());
			}
		}else {
			albServer = "";
		}
		return albServer;
	}
	protected String parseServer(String albServer) {
		if (albServer != null){
			if (albServer.contains("tcp://")){
				albServer = albServer.substring("tcp://".length());
			}else if (albServer.contains("http://")) {
				albServer = albServer.substring("http://".length());
			}
			if (albServer.contains(":")){
				String[] sts = albServer.split(":");
				if (sts != null && sts.length > 0 && sts[0] != null){
					albServer = sts[0];
				}
			}
		}else {
			albServer = "";
		}
		return albServer;
	}


	/**
	 * 加入房间
	 * @param lrEntity
	 * @param albEntity
	 */
	public void joinConfRoom(final LoginResEntity lrEntity,final AlbResEntity albEntity) {
		String connSvr = parseServer(albEntity.getConnectsvr());
		String address = String.format(JOINADDR, connSvr,lrEntity.getWebcastId());
		String nickName = lrEntity.getNickName();
		// A null nickname is sent as an empty username rather than the text "null".
		if (nickName ==null )
			nickName = "";
		try {
			nickName = URLEncoder.encode(nickName, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String param = "servicetype="+lrEntity.getServicetype()+"&topsvr="+albEntity.getTopsvr()+"&userid="+lrEntity.getUserId()+"&siteid="+lrEntity.getSiteId()+
						"&username="+nickName+"&userappdata=&failover=0&jointype="+lrEntity.getJoinType();
		address = address+"?"+param;
		doGetRequest(address, new Response() {
			
			@Override
			public void onRes(String result) {
				JoinResEntity jrEntity = mHttpHandler.onJoinRes(result);
				if (jrEntity != null){
					ReceiveConfig.getIns().setJoinResEntity(jrEntity);
					// The first call builds the result for the handler's onLoginFinish. The two
					// later calls start the heartbeat and then request play, whose reply
					// reschedules the heartbeat.
					ReceiveResult receiveResult = new ReceiveResult(lrEntity.getUserId()+"", lrEntity.getSiteId()+"", lrEntity.getWebcastId(), lrEntity.getNickName());
					mHttpHandler.onLoginFinish(receiveResult);
					keepLive(albEntity,lrEntity,jrEntity,null);
					play();
				}else {
					onConnectError(3, "");
				}
			}
			
			@Override
			public void onConnectError(int step,String reason) {
				mHttpHandler.onConnectError(step,reason);
			}
		});		
	}

	/**
	 * Needs the ALB, login and join entities already stored in ReceiveConfig; otherwise it reports
	 * 101. With the entities present but no network, it reports 100 instead.
	 */
	public void play(){
		final AlbResEntity albEntity = ReceiveConfig.getIns().getAlbResEntity();
		final LoginResEntity lrEntity = ReceiveConfig.getIns().getLoginResEntity();
		final JoinResEntity joinResEntity = ReceiveConfig.getIns().getJoinResEntity();
		if (albEntity != null && lrEntity != null && joinResEntity != null){
			if(!mHttpHandler.is3GOrWifi()){
				mHttpHandler.onErr(100);
			}else {
				String connSvr = parseServer(albEntity.getConnectsvr());
				String address = String.format(PLAYADDR, connSvr,lrEntity.getWebcastId());
				String param = "sessionid="+joinResEntity.getSessionId();
				address = address+"?"+param;
				doGetRequest(address, new Response() {

					@Override
					public void onRes(String result) {
						GenseeLog.d("play", "result = "+result);
						// The play reply is parsed like a keepalive reply, and keepLive then
						// replaces the timer, so the first heartbeat after play is sent at once.
						parseKeepLiveRel(result);
						keepLive(albEntity,lrEntity,joinResEntity,null);
					}

					@Override
					public void onConnectError(int step, String reason) {
					}
				});
			}
		}else {
			mHttpHandler.onErr(101);
		}
	}
	/**
	 * Reply handling is skipped when no timer exists, so replies arriving after cancelTimer change
	 * nothing. The body is URL-decoded before parsing; a decode or parse exception is logged and
	 * leaves the entity null.
	 */
	private void parseKeepLiveRel(String result){
		if (keepLiveTimer == null){
			return;
		}
		KeepLiveEntity keepLiveEntity = null;
		try {
			keepLiveEntity = mHttpHandler.onKeepLive(URLDecoder.decode(result, "UTF-8"));
		} catch (Exception e) {
			GenseeLog.e(e);
		}
		if (keepLiveEntity != null){
			// The stored timestamp is sent as lasttimestamp on the next heartbeat.
			lasttimestamp = keepLiveEntity.getLasttimestamp();
			ReceiveConfig.getIns().setKeepLiveEntity(keepLiveEntity);
			String publishStatus = keepLiveEntity.getPublishStatus();
			if(publishStatus != null && !"".equals(publishStatus)){
				// The listener fires only for a non-empty status that differs from the one stored
				// in ReceiveConfig, so repeated identical statuses notify once.
				if (!publishStatus.equals(ReceiveConfig.getIns().getPublisStatus())){
					ReceiveConfig.getIns().setPublisStatus(publishStatus);
					if (publishListener != null){
						publishListener.onPublishChanged(publishStatus);
					}
				}
			}
			
			// Messages are forwarded on every parsed reply, whether or not publish status changed.
			if (liveListener != null){
				liveListener.onMsgs(keepLiveEntity.getMsgs());
			}
		}
		GenseeLog.d("parseKeepLiveRel", result+" "+keepLiveEntity);
	}
	/**
	 * The exit listener is notified before any request. The close request is sent only when all
	 * three session entities are stored, and its outcome is only logged.
	 */
	public void userExit() {
        if (publishListener != null) {
            publishListener.onExit();
        }
		AlbResEntity albEntity = ReceiveConfig.getIns().getAlbResEntity();
		LoginResEntity loginEntity = ReceiveConfig.getIns().getLoginResEntity();
		JoinResEntity joinResEntity = ReceiveConfig.getIns().getJoinResEntity();
		if (albEntity != null && loginEntity != null && joinResEntity != null){
			String param = "sessionid="+joinResEntity.getSessionId();
			String connSvr = parseServer(albEntity.getConnectsvr());
			String address = String.format("http://%s/httpstreamcmd/close/%s", connSvr,loginEntity.getWebcastId());
			address = address+"?"+param;
			doGetRequest(address,new Response() {
				@Override
				public void onRes(String result) {
					GenseeLog.d("userExit", "result = "+result);
				}

				@Override
				public void onConnectError(int step, String result) {

				}
			});
		}
	}

	public void cancelTimer() {
		GenseeLog.d("cancelTimer");
		if (keepLiveTimer != null) {
			keepLiveTimer.cancel();
			keepLiveTimer = null;
		}
	}
	
	/**
	 * 心跳包，每5秒发送一次
	 * @param albEntity
	 * @param loginEntity
	 * @param joinResEntity
	 * @param chairReqsMsg
	 * @return
	 */
	public String keepLive(final AlbResEntity albEntity,final LoginResEntity loginEntity,final JoinResEntity joinResEntity
				,IReqmsg chairReqsMsg){
		// The task runs immediately and then every 5000 ms. The three-argument keepLive returns
		// non-zero only when an entity is null; that case cancels the timer and reports 101. The
		// method always returns null.
		initLiveTimer().schedule(new TimerTask() {
			@Override
			public void run() {
				int ret = keepLive(albEntity,loginEntity,joinResEntity);
				if (ret != 0){
					cancelTimer();
					mHttpHandler.onErr(101);
				}
			}
		}, 0, 5*1000);
		return null;
	}

	/**
	 * Starts at "-1" and is replaced by each parsed keepalive or play reply.
	 */
	String lasttimestamp = "-1";
	/**
	 * 心跳包
	 * @param albEntity
	 * @param loginEntity
	 * @param joinResEntity
	 */
	public int keepLive(final AlbResEntity albEntity,final LoginResEntity loginEntity,final JoinResEntity joinResEntity){
        // Returns -1 without a request when any entity is null. Otherwise it returns 0 as soon as
        // the request is issued, before any reply, and connect errors are ignored.
        if (albEntity == null || loginEntity == null || joinResEntity == null) {
            return -1;
        }

		String connSvr = parseServer(albEntity.getConnectsvr());
		String address = String.format("http://%s/httpstreamcmd/keepalive/%s", connSvr,loginEntity.getWebcastId());
		String para = "sessionid="+joinResEntity.getSessionId()+"&lasttimestamp="+(lasttimestamp == null ? "-1" : lasttimestamp)+"&data=";
		address = address+"?"+para;
		doGetRequest(address,new Response() {
			@Override
			public void onRes(String result) {
				parseKeepLiveRel(result);
			}
			
			@Override
			public void onConnectError(int step, String result) {
				
			}
		});
		return 0;
	}

	/**
	 * 发送数据
	 *
	 * @param body
	 * @param onResult
	 * @return
	 */
	public int sendData(String body, final OnResult onResult) {
		// The returned code is -1 only when the session state is missing (with onResult given 1).
		// Otherwise it is 0 even if the request later fails, since failure is only reported
		// through onResult.
		int code = 0;
		final AlbResEntity albEntity = ReceiveConfig.getIns().getAlbResEntity();
		final LoginResEntity loginEntity = ReceiveConfig.getIns().getLoginResEntity();
		final JoinResEntity joinEntity = ReceiveConfig.getIns().getJoinResEntity();
		if ((albEntity == null) || (loginEntity == null) || (joinEntity == null)) {
			code = -1;
			if (onResult != null) {
				onResult.onResult(1);
			}
		} else {
			String albServer = albEntity.getConnectsvr();
			// Unlike play and keepalive, this address keeps a port: parseAlbServer replaces the
			// port of a tcp connect server with the login's ALB port.
			String albAddress = parseAlbServer(albServer, loginEntity.getAblPort());
			String address = String.format(SENDADDR, albAddress, loginEntity.getWebcastId(), joinEntity.getSessionId(),
					URLEncoder.encode(body), String.valueOf(System.currentTimeMillis()));

			doGetRequest(address, new Response() {

				@Override
				public void onRes(String result) {
					if (onResult != null) {
						// Any non-null reply counts as success (0), even an empty one; a null
						// reply or connect error gives 1.
						if (result != null) {
							onResult.onResult(0);
						} else {
							onResult.onResult(1);
						}
					}
					GenseeLog.d("sendData onResult = " + String.valueOf(onResult));
				}

				@Override
				public void onConnectError(int step, String result) {
					GenseeLog.e("sendData result = " + result);
					if (onResult != null) {
						onResult.onResult(1);
					}
				}
			});
		}
		return code;
	}
	  /** 
     * 图片获取  
     * @param url  
     * @param saveFile  
     * @return  
     */
    public static Bitmap getBitmap(String url,File saveFile) {   
    	// Returns null for a null or empty URL, on any IOException, or when BitmapFactory cannot
    	// decode the saved file.
    	if (url == null || "".equals(url)){
    		return null;
    	}
		URL imgurl;
		Bitmap bitmap = null;
		InputStream input = null;
		DataOutputStream outStream = null;
		try {
			imgurl = new URL(url);
			HttpURLConnection httpCon = (HttpURLConnection) imgurl
					.openConnection();
			httpCon.setConnectTimeout(2 * 1000);
			httpCon.connect();
			input = httpCon.getInputStream();
			// The whole response is first written to saveFile and then decoded from that file, so
			// the file stays on disk whether or not decoding succeeds.
			outStream = new DataOutputStream(new FileOutputStream(saveFile));
			byte[] buffer = new byte[1024];
			int read = 0;
			while ((read = input.read(buffer)) > 0) {
				outStream.write(buffer, 0, read);
			}
			outStream.flush();
			bitmap = BitmapFactory.decodeFile(saveFile.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
    }  
    
    /**
     * Probes each URL in order on a new thread, so the callback runs off the caller's thread. The
     * first success sets the best time. Later connect timeouts shrink to that best time when it is
     * between 1 and 1000 ms, so a host must connect faster to win. Example: a first host at 300 ms
     * sets a 300 ms timeout, and a second connecting in 120 ms becomes fastest. If no host
     * connects, onPingError(3, "") is called.
     */
    public static void pingPic(final List<PingEntity> list,final OnPingPic onPingPic){
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				PingEntity fastPingEntity = null;
				long TimeOut = -1;
				long UseTime = -1;
				for (PingEntity pingEntity : list) {
					URL imgurl;
					try {
						long start = System.currentTimeMillis();
						imgurl = new URL(pingEntity.getPingUrl());
						HttpURLConnection httpCon = (HttpURLConnection) imgurl
								.openConnection();
						// Connect time is measured without reading a body, then the connection is
						// closed.
						httpCon.setConnectTimeout((int) (TimeOut > 0 && TimeOut <= 1000 ? TimeOut : 1000));
						httpCon.connect();
						UseTime = System.currentTimeMillis()-start;
						httpCon.disconnect();
						if (TimeOut == -1 ) {
							TimeOut = UseTime;
							fastPingEntity = pingEntity;
						}else if (TimeOut >= 0 && UseTime < TimeOut) {
							TimeOut = UseTime;
							fastPingEntity = pingEntity;
						}
						GenseeLog.d("pingPic", "useTime = "+UseTime+" entity = "+pingEntity);
					} catch (MalformedURLException e) {
						// A bad URL or failed connection is logged and skipped, and probing
						// continues with the next host.
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (onPingPic != null && fastPingEntity != null) {
					onPingPic.onPingPicRes(fastPingEntity);
				}else if (onPingPic != null) {
					onPingPic.onPingError(3, "");
				}
			}
		}).start();;
    }
    
	/**
	 * Only detaches the listeners; the heartbeat timer and ReceiveConfig state are left as they
	 * are.
	 */
	public void clear() {
		liveListener = null;
		publishListener =  null;
	}
}
