package cn.galvizo;

import app.event.EventDriven;

import cn.galvizo.emim.IM;
import cn.galvizo.emim.event.ImNewMsgEvent;
import cn.galvizo.emim.pojo.Msg;
import cn.galvizo.emim.util.EmojiBuilder;

import java.util.List;

/**
 * The chat screen's client over the app's IM (cn.galvizo.emim.IM, the native IM module): a request
 * goes out as an IM text or file message of the service group and is kept in the chat store as IM
 * keeps what it sends (nothing goes out, and nothing is kept, while IM is not logged in); the
 * messages others send that IM stores come back to the listener as responses, one per message.
 */
public enum ImClient {
    INSTANCE;

    public interface MessageListener {
        void onResponse(ImResponse response);
    }

    private MessageListener listener;
    /** The highest chat-store id handed to the listener. */
    private long lastId = -1;
    private EventDriven events;

    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
        if (events == null) {
            events = new EventDriven().register(ImNewMsgEvent.class).setOnEventListener(this::onEvent);
        }
        if (IM.instance.dao != null) {
            lastId = IM.instance.dao.getMaxMsgId();
        }
    }

    /** Sends the request through IM; whether IM took it (it is logged in). */
    public boolean send(ImRequest request) {
        Msg msg = new Msg();
        msg.createTime = System.currentTimeMillis();
        msg.stats = 1;
        long id;
        if (request.isFile) {
            msg.type = 2;
            msg.filePath = request.content;
            id = IM.instance.sendImg(msg);
        } else {
            msg.type = 0;
            msg.txt = request.content;
            id = IM.instance.send(msg);
        }
        if (id > lastId) {
            lastId = id;
        }
        return id >= 0;
    }

    /** IM stored new messages (on the main thread): the ones others sent go to the listener. */
    private void onEvent(Object event) {
        if (listener == null || IM.instance.dao == null) {
            return;
        }
        List<Msg> all = IM.instance.dao.list();
        for (Msg msg : all) {
            if (msg.id > lastId) {
                lastId = msg.id;
                if (msg.from != IM.instance.userId && msg.type == 0) {
                    listener.onResponse(new ImResponse(0, EmojiBuilder.convertEmojiText(msg.txt)));
                }
            }
        }
    }
}
