/*
 * Bridges the native IM module and the app. The single instance registers itself as the module's
 * callback, turns its JSON notifications into Msg rows through the ChatDao, and posts EventBus
 * events for login, new messages, confirmations, uploads, downloads and disconnects. Notifications
 * and lifecycle calls (start, stop, destory) are queued on one single-thread executor, so they run
 * in arrival order. send and sendImg run on the caller's thread but share the instance lock with
 * confirms, uploads and finalizing. Login state lives in loginResp: init resolves an address and
 * starts the module, notifyLogin stores the response, and most calls return early while it is
 * null.
 */
package cn.galvizo.emim;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.galvizo.emim.dao.ChatDao;
import cn.galvizo.emim.event.ImDisconnectEvent;
import cn.galvizo.emim.event.ImGroupCreateEvent;
import cn.galvizo.emim.event.ImLoginEvent;
import cn.galvizo.emim.event.ImLoginFailEvent;
import cn.galvizo.emim.event.ImMsgConfirmEvent;
import cn.galvizo.emim.event.ImMsgDownloadedEvent;
import cn.galvizo.emim.event.ImMsgUploadedEvent;
import cn.galvizo.emim.event.ImNewMsgEvent;
import cn.galvizo.emim.pojo.DownloadResp;
import cn.galvizo.emim.pojo.LoginResp;
import cn.galvizo.emim.pojo.Msg;
import cn.galvizo.emim.pojo.MsgRecvResp;
import cn.galvizo.emim.pojo.UploadResp;
import cn.galvizo.emim.util.EmojiBuilder;
import cn.galvizo.level2.comm.SystemInfo;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.LoginManager;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.GlobalDbHolder;
import cn.galvizo.sky.libs.log.DebugLog;
import cn.galvizo.utils.EventBus;
import cn.galvizo.utils.FileUtils;

import com.google.gson.Gson;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IM implements ImModuleHelper.Callback {

	/**
	 * Eager singleton. Constructing it calls ImModuleHelper.Instance(), which also loads the
	 * native library through that class's static block.
	 */
	public static IM instance = new IM();

	public ChatDao dao;

	/**
	 * Set only by a notifyLogin whose error_code is 0 and cleared by destory; isLogin and both
	 * group lookups read it.
	 */
	public LoginResp loginResp;
	/**
	 * -1 means no failure or a generic failure; -2 means the login error text matched the check in
	 * notifyLogin.
	 */
	public int loginFailReason = -1;

	/**
	 * Account id from the last successful login; notifyMessageRecv compares senders against it to
	 * turn echoes of this user's own messages into confirmations.
	 */
	public long userId;

	/**
	 * Timeouts in milliseconds: 30 s for text, 80 s for images and for file downloads.
	 */
	public static final long TIME_OUT_TXT_MSG = 1000 * 30;
	public static final long TIME_OUT_IMG_MSG = 1000 * 80;
	public static final long TIME_OUT_FILE_DOWNLOAD = 1000 * 80;

	/**
	 * 180 days in milliseconds. The 1000L keeps the product in long, since 15,552,000,000 would
	 * overflow int.
	 */
	public static final long EXPIRE_DATA_TIME = (1000L * 3600 * 24) * 180;


	private static final String TAG = "immm";

	//等待队列--线程顺序执行
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Parser shared by the executor tasks; the download and upload handlers build their own.
	 */
	private Gson gson = new Gson();

	private IM() {
		ImModuleHelper.Instance().setCallback(this);
	}

	public static String getCacheDirPath() {
		return FileUtils.getCachePath() + "im/cache/";
	}

	public static long getGroup() {

		return getGroup(instance.loginResp);
	}

	/**
	 * Returns the GroupID of the first group with GroupType 3, or 0 when the response, body, list
	 * or such a group is missing. A negative id is returned unchanged, and isGroupCreated counts
	 * only positive ids as created.
	 */
	private static long getGroup(LoginResp resp) {
		if (resp != null && resp.result_body != null && resp.result_body.groups != null) {
			for (LoginResp.ResultBodyBean.GroupsBean g : resp.result_body.groups) {
				if (g.GroupType == 3) {
					return g.GroupID;
				}
			}
		}
		return 0;
	}

	/**
	 * The last-read id is stored under a key that includes the IM user id, so each account keeps
	 * its own mark; it defaults to 0 when nothing was saved.
	 */
	public static int getUnreadedMsgCount() {
		if (!LoginManager.isLoggedIn()) {
			return 0;
		}
		long imUserId = UserInfo.instance.getImId();
		long lastMsgId = GlobalDbHolder.getDb().getLong("key_last_read_msg_id" + imUserId, 0L);
		return ChatDb.getInstance().chatDao().getNewMsgCount(lastMsgId, imUserId);
	}

	/**
	 * Resolves the service host on an io thread, then on the main thread initializes the module
	 * with one of the returned addresses; if the lookup throws, it falls back to the fixed
	 * address.
	 */
	public static void init(final Context context) {

		DebugLog.log(TAG, "init: ");
		Observable.create(new Observable.OnSubscribe<InetAddress[]>() {
			@Override
			public void call(Subscriber<? super InetAddress[]> subscriber) {
				try {
					InetAddress[] ad = Inet4Address.getAllByName("chat.service.example");
					subscriber.onNext(ad);
					subscriber.onCompleted();
					DebugLog.log(TAG, "call: ");
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				}
			}
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber<InetAddress[]>() {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						DebugLog.log(TAG, e.getMessage());
						init("203.0.113.10");
					}

					@Override
					public void onNext(InetAddress[] arr) {
						// Math.random() is below 1, so with 3 addresses the index is 0, 1 or 2 and
						// never 3.
						int index = (int) (Math.random() * arr.length);

						InetAddress ia = arr[index];
						String ip = ia.getHostAddress();
						DebugLog.markTime();
						init(ip);
						DebugLog.logTimeCost(TAG, "im init 耗时");
					}
				});
	}

	/**
	 * Builds the module config as JSON, then calls Initialize and Start. It returns without
	 * touching the module when pc is null. An exception while filling the JSON is only printed, so
	 * the module may still start with a partial config.
	 */
	private static void init(String ip) {
		DebugLog.log(TAG, "do init: ");
		JSONObject info = new JSONObject();
		try {
			UserInfo userInfo = UserInfo.instance;
			if (userInfo.pc == null) {
				return;
			}
			info.put("ParentID", userInfo.getImId());
			info.put("StockPID", Integer.valueOf("2"));
			info.put("SID", userInfo.pc.sid);
			info.put("TID", userInfo.pc.tid);
			info.put("UserType", 0);
			info.put("PlatformID", 1);
			info.put("IMPort", 6851);
			info.put("IMAddr", ip);
			String cachePath = getCacheDirPath();
			// The directory is created before being handed over as RootDir; mkdirs does nothing if
			// it already exists.
			new File(cachePath).mkdirs();
			info.put("RootDir", cachePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLog.log(TAG, info.toString());
		DebugLog.log(TAG, "do init: jni");
		ImModuleHelper.Instance().Initialize(info.toString());
		ImModuleHelper.Instance().Start();
	}

	/**
	 * If a group in the login response already has this id, nothing changes. Otherwise the last
	 * negative-id group scanned receives it. Each negative-id group scanned before a match posts
	 * ImGroupCreateEvent, even when the loop then returns: groups [-1, 5] with id 5 posts once and
	 * returns, while [-1] with id 7 posts and sets the group to 7.
	 */
	public static void updateSeviceGroupId(long groupId) {
		LoginResp resp = instance.loginResp;
		if (groupId < 0 || resp == null || resp.result_body == null || resp.result_body.groups == null) {
			return;
		}
		LoginResp.ResultBodyBean.GroupsBean mayUpdate = null;
		for (LoginResp.ResultBodyBean.GroupsBean g : resp.result_body.groups) {
			if (g.GroupID < 0) {
				EventBus.instance.post(new ImGroupCreateEvent());
				mayUpdate = g;
			}
			if (g.GroupID == groupId) {
				return;
			}
		}
		if (mayUpdate != null) {
			mayUpdate.GroupID = groupId;
		}
	}


	//没有重置 ChatDao
	public void destory() {
		// isLogin() turns false at once and again just before Finalize, which runs only after
		// callbacks already queued on the executor.
		loginResp = null;
		loginFailReason = -1;
		DebugLog.log(TAG, "destory: ");
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Holding the instance lock makes Finalize wait for a running send, sendImg,
				// confirm or upload, and keeps them from starting until it finishes.
				synchronized (IM.this) {
					loginResp = null;
					loginFailReason = -1;
					ImModuleHelper.Instance().Finalize();
				}
			}
		});
	}

	/**
	 * The file arrives later through notifyMessageDownload; false only means not logged in.
	 */
	public boolean downloadImg(long msgId) {
		if (!isLogin()) {
			return false;
		}
		ImModuleHelper.Instance().DownloadFile((byte) 2, msgId, getGroup());
		return true;
	}

	/**
	 * Asks for messages after the highest stored group message id (stored max 41 queries from 42),
	 * with -1 as the second argument. It needs a login, a positive group id and a dao already set.
	 */
	public boolean getOfflineMsg() {
		if (!isLogin() || !isGroupCreated()) {
			return false;
		}
		long maxMsgGroupId = dao.getMaxMsgGroupId();
		Log.d(TAG, "getOfflineMsg: " + maxMsgGroupId + " groupId:" + getGroup());
		ImModuleHelper.Instance().QueryMsg(maxMsgGroupId + 1, -1, getGroup());
		return true;
	}

	public String getVersion() {
		return ImModuleHelper.Instance().getVersion();
	}

	public boolean isGroupCreated() {
		return getGroup() > 0;
	}

	public boolean isLogin() {
		return loginResp != null;
	}

	/**
	 * Values of result_body.type in receive notifications; notifyMessageRecv branches on MSG_RECV
	 * and MSG_OFFLINE.
	 */
	public static final int MSG_LOGIN = 1;
	public static final int MSG_RECV = 2;
	public static final int MSG_OFFLINE = 3;
	public static final int MSG_CALLBACK_DOWNLOAD = 5;
	public static final int MSG_CALLBACK_UPLOAD = 6;

	/**
	 * On success it may post ImGroupCreateEvent, then stores the response, resets the failure
	 * reason, records userId, posts ImLoginEvent and requests offline messages. The group check
	 * must run before loginResp is replaced, because getGroup() still reads the old response
	 * there.
	 */
	@Override
	public void notifyLogin(final String msgRecv) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				DebugLog.log(TAG, "processLogin: " + msgRecv);
				LoginResp loginResp = gson.fromJson(msgRecv, LoginResp.class);
				if (loginResp.error_code == 0) {
					if (getGroup() < 0 && getGroup(loginResp) > 0) {
						EventBus.instance.post(new ImGroupCreateEvent());
					}
					IM.this.loginResp = loginResp;
					loginFailReason = -1;
					userId = IM.this.loginResp.result_body.user.accountID;
					EventBus.instance.post(new ImLoginEvent());
					getOfflineMsg();
				} else {
					// Only this error text yields -2; every other failure resets the reason to -1.
					if (!TextUtils.isEmpty(loginResp.error_msg) && loginResp.error_msg.contains("未注册")) {
						loginFailReason = -2;
					} else {
						loginFailReason = -1;
					}
					EventBus.instance.post(new ImLoginFailEvent());
				}
			}
		});
	}

	@Override
	public void notifyMessageDownload(final String msgRecv) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Gson gson = new Gson();
					DownloadResp downloadResp = gson.fromJson(msgRecv, DownloadResp.class);
					if (downloadResp.error_code == 0) {
						Msg msg = new Msg();
						msg.filePath = downloadResp.result_body.filepath;
						msg.fileId = downloadResp.result_body.fileid;
						msg.type = downloadResp.result_body.filetype;
						dao.downloadedFile(msg);
						EventBus.instance.post(new ImMsgDownloadedEvent());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		DebugLog.log(TAG, "notifyMessageDownload: " + msgRecv);
	}


	@Override
	public void notifyMessageRecv(final String msgRecv) {
		DebugLog.log(TAG, "notifyMessageRecv: " + msgRecv);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					MsgRecvResp msgRecvResp = gson.fromJson(msgRecv, MsgRecvResp.class);
					if (msgRecvResp.error_code == 0) {
						boolean noNewMsg = true;
						boolean noComfirm = true;
						for (int i = msgRecvResp.result_body.msgs.size() - 1; i >= 0; i--) {
							// Fresh lists per message, so merging never joins text from two
							// different messages.
							List<Msg> toInserts = new LinkedList<>();
							List<Msg> cfs = new LinkedList<>();
							MsgRecvResp.ResultBodyBean.MsgsBean mb = msgRecvResp.result_body.msgs.get(i);
							if (msgRecvResp.result_body.type == MSG_OFFLINE && !ArrayUtils.isEmptyList(dao.find(mb.MsgID, mb.GroupMsgID))) {
								DebugLog.log(TAG, "离线消息不重复添加");
								continue;
							}
							if (!ArrayUtils.isEmptyList(mb.items)) {
								for (int j = 0; j < mb.items.size(); j++) {
									MsgRecvResp.ResultBodyBean.MsgsBean.ItemsBean itemsBean = mb.items.get(j);
									// Runs for every item, type 6 included, using the message's
									// group id.
									updateSeviceGroupId(mb.GroupID);
									if (itemsBean.type == 6) {
										continue;
									}
									Msg msg = new Msg();
									msg.msgId = mb.MsgID;
									msg.msgGroupId = mb.GroupMsgID;
									msg.from = mb.SenderID;
									msg.type = itemsBean.type;
									msg.fileId = itemsBean.FileID;
									msg.txt = itemsBean.text;
									msg.serverTime = getTime(mb.MsgSeconds);
									if (msgRecvResp.result_body.type == MSG_OFFLINE) {
										toInserts.add(msg);
									} else if (msgRecvResp.result_body.type == MSG_RECV && mb.SenderID == userId) {
										cfs.add(msg);
									} else {
										toInserts.add(msg);
									}
								}
							}
							if (toInserts.size() > 0) {
								mergeAndInsertAll(toInserts);
								noNewMsg = false;
							}
							if (cfs.size() > 0) {
								mergeAndComfirm(cfs);
								noComfirm = false;
							}
						}
						if (noNewMsg == false) {
							SystemInfo.instance.hasNewMsg = true;
							EventBus.instance.post(new ImNewMsgEvent());
						}
						if (noComfirm == false) {
							EventBus.instance.post(new ImMsgConfirmEvent());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Each merged message gets stats 2 before the dao confirms it.
	 */
	private synchronized void mergeAndComfirm(List<Msg> cfs) {
		for (Msg msg : mergeMsg(cfs)) {
			msg.stats = 2;
			dao.msgSendConfirm(msg);
		}
	}

	/**
	 * Inserts the merged messages in order, one dao call each; this path is not under the instance
	 * lock.
	 */
	private void mergeAndInsertAll(List<Msg> toInserts) {
		List<Msg> tmp = mergeMsg(toInserts);
		for (int k = 0; k < tmp.size(); k++) {
			dao.insertMsg(tmp.get(k));
		}
	}

	/**
	 * Joins runs of text (type 0) and emoji (type 1) items into one type 0 message, with each
	 * emoji's text wrapped in brackets; any other type breaks the run. Example: text "hi", emoji
	 * "smile", an image, text "ok" gives "hi[smile]", the image, then "ok". The first message of
	 * each run is reused and mutated.
	 */
	@NonNull
	private List<Msg> mergeMsg(List<Msg> cfs) {
		//优化表情消息
		List<Msg> sends = new ArrayList<>();
		for (int j = 0; j < cfs.size(); j++) {
			Msg msg = cfs.get(j);
			if (msg.type == 1) {
				msg.txt = String.format("[%s]", msg.txt);
			}
			if (sends.size() > 0) {
				Msg lastMsg = sends.get(sends.size() - 1);
				if ((msg.type == 0 || msg.type == 1) &&
						(lastMsg.type == 0 || lastMsg.type == 1)) {
					lastMsg.txt += msg.txt;
					continue;
				}
			}
			if (msg.type == 0 || msg.type == 1) {
				msg.type = 0;
			}
			sends.add(msg);
		}
		return sends;
	}

	// server time is counted in seconds from 2010-01-01 00:00 (UTC+8)
	public long getTime(long seconds) {
		// Example: 60 seconds gives base + 60000 ms.
		long base = 1262275200000L;
		return seconds * 1000 + base;
	}

	/**
	 * Send acknowledgements are ignored; confirmations come through notifyMessageRecv as the
	 * user's own messages.
	 */
	@Override
	public void notifyMessageSend(String msgIdServer) {
	}

	@Override
	public void notifyMessageUpload(final String msgRecv) {
		DebugLog.log(TAG, "notifyMessageUpload: " + msgRecv);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Gson gson = new Gson();
					UploadResp uploadResp = gson.fromJson(msgRecv, UploadResp.class);
					if (uploadResp.error_code == 0) {
						Msg msg = new Msg();
						msg.filePath = uploadResp.result_body.filename;
						msg.fileId = uploadResp.result_body.FileID;
						msg.type = uploadResp.result_body.type;
						synchronized (IM.this) {
							dao.uploadedFile(msg);
						}
						EventBus.instance.post(new ImMsgUploadedEvent());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void notifySocketClose(String reason) {
		EventBus.instance.post(new ImDisconnectEvent());
	}

	/**
	 * Returns -1 when not logged in, otherwise the dao row id. Emoji are escaped before both the
	 * native send and the local insert, so both hold the same text. The module may answer before
	 * the insert: its confirm (mergeAndComfirm) and upload waits on this lock until the row is stored.
	 */
	public synchronized long send(Msg msg) {
		if (!isLogin()) {
			return -1;
		}
		msg.txt = EmojiBuilder.EscapeEmojiChars(msg.txt);
		msg.msgIdLocal = ImModuleHelper.Instance().Send(msg.txt, IM.getGroup());
		msg.from = userId;
		msg.id = dao.insertMsg(msg);
		return msg.id;
	}

	/**
	 * Nothing is stored locally and the module's return value is dropped.
	 */
	public boolean sendAd(Msg msg) {
		if (!isLogin()) {
			return false;
		}
		ImModuleHelper.Instance().SendAd(msg.txt, IM.getGroup());
		return true;
	}

	/**
	 * Like send but without emoji escaping: the module receives the file path, and its returned id
	 * becomes msgIdLocal.
	 */
	public synchronized long sendImg(Msg msg) {
		if (!isLogin()) {
			return -1;
		}
		msg.msgIdLocal = ImModuleHelper.Instance().SendImage(msg.filePath, IM.getGroup());
		msg.from = userId;
		msg.id = dao.insertMsg(msg);
		return msg.id;
	}

	/**
	 * Must be set before any notification arrives, since the handlers call dao without a null
	 * check.
	 */
	public void setDao(ChatDao dao) {
		this.dao = dao;
	}

	/**
	 * Queued behind pending notifications and any destory, so it runs after a Finalize already
	 * queued.
	 */
	public void start() {
		DebugLog.log(TAG, "start: ");
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ImModuleHelper.Instance().Start();
			}
		});
	}

	/**
	 * Queued on the same executor, so it keeps its order relative to start and destory.
	 */
	public void stop() {
		DebugLog.log(TAG, "sop: ");
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ImModuleHelper.Instance().Stop();
			}
		});
	}

}
