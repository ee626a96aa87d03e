package cn.galvizo.emim.dao;

import java.util.List;

import cn.galvizo.emim.pojo.Msg;

/**
 * What IM needs from the chat store: the current user's messages, the newest ids, and the
 * state changes of sent, uploaded and downloaded messages.
 */
public interface ChatDao {

	/** Every message of the current user. */
	List<Msg> list();

	/** The messages with this server id in this group. */
	List<Msg> find(long msgId, long msgGroupId);

	/** The highest local id of the current user's messages. */
	long getMaxMsgId();

	/** The highest server group id of the current user's messages. */
	long getMaxMsgGroupId();

	/** Stores msg for the current user; gives its row id, or -1. */
	long insertMsg(Msg msg);

	void insertMsgAll(List<Msg> msgs);

	/** The server has confirmed a sent message. */
	void msgSendConfirm(Msg msg);

	/** The file of msg has been downloaded to msg.filePath. */
	void downloadedFile(Msg msg);

	/** The file at msg.filePath has been uploaded as msg.fileId. */
	void uploadedFile(Msg msg);
}
