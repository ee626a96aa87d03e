/*
 * Stands in for the loading of the native IM library ("em-im") that ImModuleHelper does in its
 * static block: the project doesn't ship that device library, so under Robolectric the static
 * initializer loads nothing and the native calls the app makes are handed on to the library's
 * replacement in stubs/, EmIm (which signs in, sends and receives through the IM server's
 * stand-in). Used with instrumentedPackages = "cn.galvizo.emim".
 */
package cn.galvizo.emim;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ImModuleHelper.class)
public class ShadowImModuleHelper {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected boolean Initialize(String params) {
        return EmIm.initialize(params);
    }

    @Implementation
    protected void Start() {
        EmIm.start();
    }

    @Implementation
    protected void Finalize() {
        EmIm.finish();
    }

    @Implementation
    protected int Send(String content, long group) {
        return EmIm.send(content, group, 0);
    }

    @Implementation
    protected int SendAd(String content, long group) {
        return EmIm.send(content, group, 6);
    }

    @Implementation
    protected int SendImage(String content, long group) {
        return EmIm.sendImage(content, group);
    }

    @Implementation
    protected void QueryMsg(long fromGroupMsgId, long last, long group) {
        EmIm.queryMsg(fromGroupMsgId, group);
    }

    @Implementation
    protected void DownloadFile(byte fileType, long fileId, long group) {
        EmIm.downloadFile(fileType, fileId);
    }
}
