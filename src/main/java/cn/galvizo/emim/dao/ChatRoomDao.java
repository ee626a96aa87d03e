/*
 * Room DAO for the msg table that scopes most reads and writes to the current user's IM id, read
 * from UserInfo on each call. Messages are inserted with bindId and createTime stamped.
 * msgSendConfirm later moves a message's stats from 1 to 2, and the timeout sweep marks it -1 if
 * that has not happened in time. File columns follow their own cycle: startDownloadFile sets
 * file_stats 1, downloadedFile sets 2 with a path, and the timeout or setDownloadingFileFail turn
 * 1 into -1. deleteExpireData prunes old rows of every user.
 */
package cn.galvizo.emim.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.text.TextUtils;

import cn.galvizo.emim.pojo.Msg;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class ChatRoomDao implements ChatDao {
    @Query("SELECT * FROM msg WHERE bind_id=:imid")
    public abstract List<Msg> list(long imid);

    /**
     * Newest first, capped at limitCounts; list(int) reverses the result into display order.
     */
    @Query("SELECT * FROM msg WHERE bind_id=:imid ORDER BY id DESC limit :limitCounts")
    public abstract List<Msg> list(long imid, int limitCounts);

    /**
     * Returns rows whose local id is greater than lastId, for appending to an already loaded list.
     */
    @Query("SELECT * FROM msg WHERE id>:lastId AND bind_id=:imid")
    public abstract List<Msg> getNewMsgs(long lastId, long imid);

    /**
     * Read fresh on each call, so a user switch takes effect on the next query.
     */
    private long getImId() {
        return UserInfo.instance.getImId();
    }

    @Override
    public List<Msg> list() {
        return list(getImId());
    }

    /**
     * Example: with ids 1 to 10 and limitCounts 3, the query returns 10, 9, 8, and this returns 8,
     * 9, 10, oldest first.
     */
    public List<Msg> list(int limitCounts) {
        List<Msg> msgs = list(getImId(), limitCounts);
        List<Msg> cacheMsgs = new ArrayList<>();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            cacheMsgs.add(msgs.get(i));
        }
        return cacheMsgs;
    }

    @Insert
    public abstract long[] insert(Msg... msg);

    @Delete
    public abstract void delete(Msg... msg);

    @Query("DELETE FROM msg")
    public abstract void deleteAll();

    @Update
    public abstract void update(Msg... msg);

    @Override
    @Query("SELECT * FROM msg WHERE msg_id=:msgId AND msg_group_id=:msgGroupId")
    public abstract List<Msg> find(long msgId, long msgGroupId);

    @Query("SELECT MAX(id) FROM msg WHERE `bind_id`=:imid")
    public abstract long getMaxMsgId(long imid);

    @Query("SELECT * FROM msg WHERE `id`=:id")
    public abstract Msg findMsgById(long id);

    @Query("SELECT MAX(msg_group_id) FROM msg WHERE `bind_id`=:imid")
    public abstract long getMaxGroupMsgId(long imid);

    @Query("SELECT COUNT(*) FROM msg WHERE bind_id=:imid AND id>:lastSavedId")
    public abstract int getNewMsgCount(long imid, long lastSavedId);

    public List<Msg> getNewMsgs(long lastId) {
        return getNewMsgs(lastId, getImId());
    }

    @Override
    public long getMaxMsgId() {
        return getMaxMsgId(getImId());
    }

    @Override
    public long getMaxMsgGroupId() {
        return getMaxGroupMsgId(getImId());
    }

    @Override
    public long insertMsg(Msg msg) {
        msg.bindId = getImId();
        msg.createTime = DateUtils.currentTimeMillis();
        long[] rowId = insert(msg);
        // -1 signals that Room gave back no row id.
        return rowId == null || rowId.length == 0 ? -1 : rowId[0];
    }

    @Override
    public void insertMsgAll(List<Msg> msgs) {
        // Skips the insert when ArrayUtils.isEmptyList reports the list empty; otherwise every
        // message gets the same user id and a fresh create time before one batch insert.
        if (!ArrayUtils.isEmptyList(msgs)) {
            for (Msg msg : msgs) {
                msg.bindId = getImId();
                msg.createTime = DateUtils.currentTimeMillis();
            }
            insert(msgs.toArray(new Msg[0]));
        }
    }

    @Query("SELECT * FROM msg WHERE msg_id=:msgId")
    public abstract List<Msg> findMsgByMsdId(long msgId);

    /**
     * Only the user's oldest row with this text and the old stats is confirmed. Identical pending
     * texts are therefore confirmed one at a time in id order.
     */
    @Query("UPDATE msg SET `msg_id`=:msgId, `msg_group_id`=:msgGroupId, `stats`=:newStats WHERE id=(SELECT MIN(id) FROM msg WHERE `txt`=:txt AND `stats`=:oldStats AND `bind_id`=:imid)")
    public abstract void confirmTxtMsg(long msgId, long msgGroupId, String txt, int newStats, int oldStats, long imid);

    /**
     * Same one-row rule as confirmTxtMsg, matched by file_id instead of text.
     */
    @Query("UPDATE msg SET `msg_id`=:msgId, `msg_group_id`=:msgGroupId, `stats`=:newStats WHERE id=(SELECT MIN(id) FROM msg WHERE file_id=:fileId AND stats=:oldStats AND `bind_id`=:imid)")
    public abstract void confirmFileMsg(long msgId, long msgGroupId, long fileId, int newStats, int oldStats, long imid);

    @Override
    public void msgSendConfirm(Msg msg) {
        // Images with a positive fileId are confirmed by file, and non-empty text messages by
        // text; any other message changes nothing.
        if (msg.fileId > 0 && msg.type == 2) {
            confirmFileMsg(msg.msgId, msg.msgGroupId, msg.fileId, 2, 1, getImId());
        } else if (!TextUtils.isEmpty(msg.txt) && msg.type == 0) {
            confirmTxtMsg(msg.msgId, msg.msgGroupId, msg.txt, 2, 1, getImId());
        }
    }

    /**
     * Sets the file id on every row with this path, not only one.
     */
    @Query("UPDATE msg SET `file_id`=:fileId WHERE file_path=:filePath")
    public abstract void updateFileId(String filePath, long fileId);

    /**
     * Sets the path and status on every row sharing the file id.
     */
    @Query("UPDATE msg SET `file_path`=:filePath, `file_stats`=:successStat WHERE file_id=:fileId")
    public abstract void updateFilePath(String filePath, long fileId, int successStat);

    @Override
    public void downloadedFile(Msg msg) {
        updateFilePath(msg.filePath, msg.fileId, 2);
    }

    @Override
    public void uploadedFile(Msg msg) {
        updateFileId(msg.filePath, msg.fileId);
    }

    /**
     * @return 被设置为超时失败消息的数量
     */
    @Query("UPDATE msg SET stats=:errorStat WHERE stats=:sendingStat AND bind_id=:imid AND ((type=:typeImg AND :currentTime-create_time>:timeOutImg) OR (type=:typeTxt AND :currentTime-create_time>:timeOutTxt))")
    public abstract int updateTimeOutMsgs(long imid, long currentTime, long timeOutImg, int typeImg, long timeOutTxt, int typeTxt, int sendingStat, int errorStat);
    /**
     * Fails downloads still at downloadingStat once more than timeOut ms have passed since
     * download_start_time; only rows with a positive file_id are touched.
     */
    @Query("UPDATE msg SET `file_stats`=:failStat WHERE `file_id`>0 AND `file_stats`=:downloadingStat AND :currentTime-download_start_time>:timeOut AND bind_id=:imid")
    public abstract int updateTimeOutDownload(int downloadingStat, int failStat,long currentTime, long timeOut, long imid);

    public int updateTimeOutMsgs() {
        long now = DateUtils.currentTimeMillis();
        long imId = getImId();
        // Images (type 2) still sending (stats 1) after 80000 ms and texts (type 0) after 30000 ms
        // become -1. A message created 31000 ms ago fails if it is text but not if it is an image.
        // Downloads also time out after 80000 ms.
        int updateMsg = updateTimeOutMsgs(imId, now, 80000L, 2, 30000L, 0, 1, -1);
        int updateFile = updateTimeOutDownload(1, -1, now, 80000L, imId);
        return updateMsg + updateFile;
    }

    @Query("UPDATE msg SET `file_stats`=:newFileStats WHERE file_stats=:oldFileStats AND bind_id=:imid")
    public abstract int updateFileStats(int oldFileStats, int newFileStats, long imid);

    /**
     * Turns every running download of the current user into a failure, so the next tap on it
     * offers a retry.
     */
    public int setDownloadingFileFail() {
        return updateFileStats(1, -1, getImId());
    }

    /**
     * Clears file_path, so the adapter's cache-file check fails until downloadedFile writes the
     * new path.
     */
    @Query("UPDATE msg SET `file_stats`=:fileStats, `file_path`='', `download_start_time`=:startTime WHERE `file_id`=:fileId")
    public abstract void startDownloadFile(long fileId, int fileStats, long startTime);

    @Query("DELETE FROM msg WHERE :currentTime - create_time > :expireTime")
    public abstract void deleteExpireData(long currentTime, long expireTime);

    public void deleteExpireData() {
        // 15552000000 ms is 180 days; rows older than this are deleted for every bind id.
        deleteExpireData(DateUtils.currentTimeMillis(), 15552000000L);
    }
}
