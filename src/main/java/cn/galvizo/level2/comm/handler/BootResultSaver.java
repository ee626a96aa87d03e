/*
 * A stateless RxJava map step that stores the BootReslut carried in a ComResp and publishes it as
 * BootReslut.instance, then returns the response unchanged so the chain continues.
 */
package cn.galvizo.level2.comm.handler;

import data.ComResp;

import rx.functions.Func1;

import app.event.EventDriven;

import cn.galvizo.level2.pojo.BootReslut;
import cn.galvizo.level2.util.ObjectStore;

public final class BootResultSaver implements Func1 {
    public static final BootResultSaver instance = new BootResultSaver();
    private BootResultSaver() {}

    public final Object call(Object rs) {
        ComResp b = (ComResp) rs;
        BootReslut reslut = (BootReslut) b.detail;
        // A null detail skips the write but still sets BootReslut.instance to null below, while
        // the stored copy stays.
        if (reslut != null)
            ObjectStore.putObject(EventDriven.application, reslut, BootReslut.PERSIS_KEY);
        BootReslut.instance = reslut;
        return rs;
    }
}
