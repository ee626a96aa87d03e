package cn.galvizo.level2.comm.handler;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;

/**
 * Start-up module of the app's own configuration. ModuleLoader builds it by its no-argument
 * constructor with the other modules; it keeps no state of its own (the configs themselves come
 * through ConfigLoader).
 */
@Drivable
public class AppConfigLoader extends EventDriven {
}
