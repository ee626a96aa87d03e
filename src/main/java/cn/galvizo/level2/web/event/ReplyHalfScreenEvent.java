package cn.galvizo.level2.web.event;

public class ReplyHalfScreenEvent {

    public ReplyHalfScreenEvent() {
    }
}
