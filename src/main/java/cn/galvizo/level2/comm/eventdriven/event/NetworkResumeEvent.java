/*
 * Network-resume event carrying one immutable int type set at construction.
 */
package cn.galvizo.level2.comm.eventdriven.event;

/**
 * 网络恢复事件
 */
public class NetworkResumeEvent {

    public final int type;

    public NetworkResumeEvent(int type) {
        this.type = type;
    }
}
