package cn.galvizo.emim.pojo;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One chat message of the online service, a row of the table msg (see ChatRoomDao_Impl).
 * type: 0 text, 2 image; stats: 1 sending, 2 sent, -1 failed; fileStats: 1 downloading,
 * 2 downloaded, -1 failed.
 */
@Entity(tableName = "msg")
public class Msg {

	@PrimaryKey(autoGenerate = true)
	public long id;

	@ColumnInfo(name = "msg_id")
	public long msgId;

	public long from;

	public long to;

	public int type;

	public String txt;

	@ColumnInfo(name = "file_path")
	public String filePath;

	@ColumnInfo(name = "server_time")
	public long serverTime;

	@ColumnInfo(name = "create_time")
	public long createTime;

	@ColumnInfo(name = "user_icon")
	public String userIcon;

	public int stats;

	@ColumnInfo(name = "file_stats")
	public int fileStats;

	@ColumnInfo(name = "download_start_time")
	public long downloadStartTime;

	public int progress;

	@ColumnInfo(name = "voice_duration")
	public int voiceDuration;

	public String topic;

	@ColumnInfo(name = "file_id")
	public long fileId;

	@ColumnInfo(name = "msg_group_id")
	public long msgGroupId;

	@ColumnInfo(name = "bind_id")
	public long bindId;

	@ColumnInfo(name = "msg_id_local")
	public int msgIdLocal;

	@ColumnInfo(name = "extra_data")
	public String extraData;

	public Msg() {
	}
}
