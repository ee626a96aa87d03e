/*
 * Drives a chat screen with an online service: it keeps the OnlineServiceAdapter list in step with
 * messages stored in ChatDb and sends new text and image messages through IM. Database queries run
 * on a single-thread executor, and their results are applied to the adapter's list on the main
 * thread. Sending builds a Msg stamped with the current user's IM id and the current time, hands
 * it to IM, and appends it to the list only when IM returns a positive id. updateList replaces the
 * list with up to 160 stored rows, while loadNewMsgs appends only the rows after the last one
 * shown.
 */
package cn.galvizo.emim.vm;

import android.app.Application;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.Toast;

import cn.galvizo.emim.ChatDb;
import cn.galvizo.emim.IM;
import cn.galvizo.emim.OnlineServiceAdapter;
import cn.galvizo.emim.pojo.Msg;
import cn.galvizo.emim.pojo.MsgItem;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.GlobalDbHolder;
import cn.galvizo.msg.photo.PhotoUtil;
import cn.galvizo.sky.libs.utils.FileIoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineServiceViewModel extends BaseViewModel {

    /**
     * Passed as is to the DAO's list query as the row limit.
     */
    public static final int LIST_MAX_SIZE = 160;

    /**
     * Public so the screen can attach it; this class reads and changes its data list directly.
     */
    public OnlineServiceAdapter adapter;

    private Executor dbExecutor;

    public OnlineServiceViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    /**
     * Builds an outgoing image message with type 2 and stats 1, where createTxtMsg uses type 0;
     * filePath takes whatever the caller passes, and sendImageMsg passes only a file name.
     */
    private Msg createImgMsg(String fileUrl) {
        Msg msg = new Msg();
        msg.bindId = UserInfo.instance.getImId();
        msg.filePath = fileUrl;
        msg.type = 2;
        msg.stats = 1;
        msg.createTime = DateUtils.now();
        return msg;
    }

    private Msg createTxtMsg(String msg) {
        Msg txt = new Msg();
        txt.createTime = DateUtils.now();
        txt.txt = msg;
        txt.type = 0;
        txt.bindId = UserInfo.instance.getImId();
        txt.stats = 1;
        return txt;
    }

    private long getImId() {
        return UserInfo.instance.getImId();
    }

    /**
     * Returns the id of the last listed message, or 0 for an empty list; loadNewMsgs uses it as
     * the lower bound of its query.
     */
    private long getLastMsgId() {
        return ArrayUtils.isEmptyList(adapter.getData()) ? 0 : adapter.getData().get(adapter.getData().size() - 1).msg.id;
    }

    private void init() {
        // A single thread keeps queries on ChatDb strictly ordered. It ends when idle, so a cleared
        // view model leaves no thread behind, and a result that lands late still finds it usable.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        executor.allowCoreThreadTimeOut(true);
        dbExecutor = executor;
        // The adapter starts empty until updateList or loadNewMsgs fills it.
        adapter = new OnlineServiceAdapter(new ArrayList<>());
    }


    public void getOfflingMsg() {
        IM.instance.getOfflineMsg();
    }

    public boolean isGroupBuild() {
        return IM.instance.isGroupCreated();
    }


    /**
     * 获取最新的历史聊天记录,这个适用于后台发送消息可能非常快的情况,只要在发送前记下最后一条的消息id
     * 就可以在接收到返回数据后判断是否错过了消息,
     */
    public void loadNewMsgs(Observer<List<MsgItem>> subscriber) {
        // Captured before the query, so the result can be checked against the list as it stands
        // when the result arrives.
        final long lastMsgId = getLastMsgId();
        Observable.create((Observable.OnSubscribe<List<Msg>>) sub -> {
            sub.onNext(ChatDb.getInstance().chatDao().getNewMsgs(lastMsgId, UserInfo.instance.getImId()));
            sub.onCompleted();
        })
                .subscribeOn(Schedulers.from(dbExecutor))
                .observeOn(Schedulers.from(dbExecutor))
                .flatMap(msgs -> {
                    List<MsgItem> list = new ArrayList<>();
                    for (Msg msg : msgs) {
                        list.add(new MsgItem(msg));
                    }
                    return Observable.just(list);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(chatMsgs -> {
                    // If the last id moved while the query ran, for example a send appended
                    // message 42 after a query that started from 40, the batch is dropped and the
                    // load restarts from the new last id. The subscriber still receives the
                    // dropped batch, and the restart subscribes it again.
                    if (getLastMsgId() == lastMsgId) {
                        if (!ArrayUtils.isEmptyList(chatMsgs)) {
                            adapter.getData().addAll(chatMsgs);
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        loadNewMsgs(subscriber);
                    }
                })
                .subscribe(subscriber);
    }

    public void onConfirmMsg(Msg msg) {

        // Reloads the whole list from the database instead of updating a single row.
        updateList();
    }

    public void reSendImgMsg(MsgItem item) {
        // The failed row is deleted and its item removed before the new send, so if IM rejects the
        // copy, the message is gone from both the database and the list.
        ChatDb.getInstance().chatDao().delete(item.msg);
        adapter.getData().remove(item);
        // The copy keeps the old file path but gets a fresh create time and no id until IM assigns
        // one.
        MsgItem newItem = new MsgItem(createImgMsg(item.msg.filePath));
        long id = IM.instance.sendImg(newItem.msg);
        if (id > 0) {
            newItem.msg.id = id;
            adapter.getData().add(newItem);
        } else {
            Toast.makeText(getApplication(), "未知错误", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    public void reSendTxtMsg(MsgItem item) {
        ChatDb.getInstance().chatDao().delete(item.msg);
        adapter.getData().remove(item);
        MsgItem newItem = new MsgItem(createTxtMsg(item.msg.txt));
        // Same flow as reSendImgMsg, sending through IM.send with the old text.
        long id = IM.instance.send(newItem.msg);
        if (id > 0) {
            newItem.msg.id = id;
            adapter.getData().add(newItem);
        } else {
            Toast.makeText(getApplication(), "未知错误", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();

    }

    public void saveLastReadedId() {
        if (ArrayUtils.isEmptyList(adapter.getData())) return;
        // The key joins the prefix with the IM id; for example, IM id 7 gives
        // key_last_read_msg_id7. The value is the id of the last listed message.
        GlobalDbHolder.getDb().putLong(String.format("key_last_read_msg_id%s", "" + getImId()), adapter.getData().get(adapter.getData().size() - 1).msg.id);
    }

    public void sendImageMsg(String path, Observer<Msg> subscriber) {
        Observable.create((Observable.OnSubscribe<String>) subscriber1 -> {
            // Compresses the picked image into IM's cache directory as a JPEG on an IO thread, so
            // the main thread never touches the file.
            subscriber1.onNext(PhotoUtil.compressToDir(getApplication(), path, IM.getCacheDirPath(), 1080, 1920, Bitmap.CompressFormat.JPEG));
            subscriber1.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(s -> {
                    // Only the file name of the compressed copy goes into the message, not its
                    // full path.
                    String fileName = FileIoUtil.getFileName(s);
                    return createImgMsg(fileName);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    MsgItem item = new MsgItem(o);
                    long id = IM.instance.sendImg(o);
                    if (id > 0) {
                        o.id = id;
                        adapter.getData().add(item);
                    } else {
                        Toast.makeText(getApplication(), "未知错误", Toast.LENGTH_SHORT).show();
                    }
                    adapter.notifyDataSetChanged();

                })
                .subscribe(subscriber);
    }

    /**
     * Sends a bare Msg with only txt set through IM.sendAd; nothing is stored in the list.
     */
    public void sendPosCode(String posCode) {
        Msg msg = new Msg();
        msg.txt = posCode;
        IM.instance.sendAd(msg);
    }

    public void sendTextMsg(String msg) {
        MsgItem item = new MsgItem(createTxtMsg(msg));
        // A positive id from IM means success and becomes the message's id; otherwise a toast
        // appears and the item is not listed. notifyDataSetChanged runs in both cases.
        long id = IM.instance.send(item.msg);
        if (id > 0) {
            item.msg.id = id;
            adapter.getData().add(item);
        } else {
            Toast.makeText(getApplication(), "未知错误", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }


    public void updateDownloadingFileFail() {
        // Changes the rows in the database first, then reloads the list so the change becomes
        // visible.
        ChatDb.getInstance().chatDao().setDownloadingFileFail();
        updateList();
    }

    /**
     * 取聊天记录,取的最大数量在{@link #LIST_MAX_SIZE} 声明
     */
    public void updateList(ResponseSubscriber<List<MsgItem>> subscriber) {
        Observable.create((Observable.OnSubscribe<List<Msg>>) sub -> {
            sub.onNext(ChatDb.getInstance().chatDao().list(LIST_MAX_SIZE));
            sub.onCompleted();
        })
                .subscribeOn(Schedulers.from(dbExecutor))
                .observeOn(Schedulers.from(dbExecutor))
                .flatMap(msgs -> {
                    List<MsgItem> list = new ArrayList<>();
                    for (Msg msg : msgs) {
                        list.add(new MsgItem(msg));
                    }
                    return Observable.just(list);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(chatMsgs -> {
                    // Replaces the whole list on the main thread, so an empty result leaves the
                    // list empty.
                    adapter.getData().clear();
                    if (!ArrayUtils.isEmptyList(chatMsgs)) {
                        adapter.getData().addAll(chatMsgs);
                    }

                    adapter.notifyDataSetChanged();
                })
                .subscribe(subscriber);
    }

    /**
     * 更新所有已超时的消息
     */
    public void updateTimeOutMsg() {
        // Runs the timeout update on the database executor, after any queries already queued, and
        // reloads the list only when at least one row changed.
        Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            subscriber.onNext(ChatDb.getInstance().chatDao().updateTimeOutMsgs());
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.from(dbExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer result) {
                        if (result > 0) {
                            updateList();
                        }
                    }
                });
    }

    public void updateList() {
        // Ignores the loaded rows and is used where only the adapter needs refreshing.
        updateList(new ResponseSubscriber<List<MsgItem>>() {
            @Override
            public void onNext(List<MsgItem> result) {
            }
        });
    }
}
