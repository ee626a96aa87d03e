// Stand-in for the Gensee live/VOD SDK (com.gensee.common.ReceiveConfig, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// The state of one live-room session: the answers of its steps and the request object.
package com.gensee.common;

import com.gensee.entity.AccessResEntity;
import com.gensee.entity.AlbResEntity;
import com.gensee.entity.JoinResEntity;
import com.gensee.entity.KeepLiveEntity;
import com.gensee.entity.LoginResEntity;
import com.gensee.net.RecHttpAction;

public class ReceiveConfig {
    private static final ReceiveConfig INS = new ReceiveConfig();

    private boolean saas = true;
    private RecHttpAction httpAction;
    private AccessResEntity accessResEntity;
    private LoginResEntity loginResEntity;
    private AlbResEntity albResEntity;
    private JoinResEntity joinResEntity;
    private KeepLiveEntity keepLiveEntity;
    private String publisStatus = "";

    public static ReceiveConfig getIns() { return INS; }

    public boolean isSAAS() { return saas; }
    public void setSAAS(boolean saas) { this.saas = saas; }
    public RecHttpAction getHttpAction() { return httpAction; }
    public void setHttpAction(RecHttpAction httpAction) { this.httpAction = httpAction; }
    public AccessResEntity getAccessResEntity() { return accessResEntity; }
    public void setAccessResEntity(AccessResEntity e) { this.accessResEntity = e; }
    public LoginResEntity getLoginResEntity() { return loginResEntity; }
    public void setLoginResEntity(LoginResEntity e) { this.loginResEntity = e; }
    public AlbResEntity getAlbResEntity() { return albResEntity; }
    public void setAlbResEntity(AlbResEntity e) { this.albResEntity = e; }
    public JoinResEntity getJoinResEntity() { return joinResEntity; }
    public void setJoinResEntity(JoinResEntity e) { this.joinResEntity = e; }
    public KeepLiveEntity getKeepLiveEntity() { return keepLiveEntity; }
    public void setKeepLiveEntity(KeepLiveEntity e) { this.keepLiveEntity = e; }
    public String getPublisStatus() { return publisStatus; }
    public void setPublisStatus(String publisStatus) { this.publisStatus = publisStatus; }

    /** Leaves the room and forgets the session. */
    public void userExit() {
        if (httpAction != null) {
            httpAction.userExit();
        }
        accessResEntity = null;
        loginResEntity = null;
        albResEntity = null;
        joinResEntity = null;
        keepLiveEntity = null;
        publisStatus = "";
    }
}
