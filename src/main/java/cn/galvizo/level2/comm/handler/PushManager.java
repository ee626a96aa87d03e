package cn.galvizo.level2.comm.handler;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;

/**
 * Push start-up module. The app ships no push SDK, so nothing is registered with a push service.
 */
@Drivable
public class PushManager extends EventDriven {
    public PushManager() {
    }
}
