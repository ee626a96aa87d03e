package cn.galvizo.level2.comm.handler;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;

/**
 * Start-up module for the server clock. ModuleLoader builds it by its no-argument constructor
 * with the other modules; it keeps no state of its own.
 */
@Drivable
public class TimeSyncer extends EventDriven {
}
