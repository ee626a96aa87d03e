package cn.galvizo.level2.comm.handler;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;

/**
 * User-behaviour (UB) analytics start-up module. The app ships no analytics SDK, so nothing is set up.
 */
@Drivable
public class UbInitializer extends EventDriven {
    public UbInitializer() {
    }
}
