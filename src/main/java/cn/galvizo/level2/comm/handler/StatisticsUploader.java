package cn.galvizo.level2.comm.handler;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;

/**
 * Statistics upload start-up module. The app ships no analytics SDK, so nothing is uploaded.
 */
@Drivable
public class StatisticsUploader extends EventDriven {
    public StatisticsUploader() {
    }
}
