package cn.galvizo.level2.comm.handler;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;

/**
 * Uploads the user's info to the analytics service after login. The app ships no analytics SDK, so nothing is uploaded.
 */
@Drivable
public class UserInfoUploader extends EventDriven {
    public UserInfoUploader() {
    }
}
