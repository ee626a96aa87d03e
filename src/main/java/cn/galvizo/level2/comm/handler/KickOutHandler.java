package cn.galvizo.level2.comm.handler;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;

/**
 * Start-up module for the session being ended by the server (sign-in from another device).
 * ModuleLoader builds it by its no-argument constructor; the sign-in state itself is kept by
 * LoginManager and TokenRenewalManager.
 */
@Drivable
public class KickOutHandler extends EventDriven {
}
