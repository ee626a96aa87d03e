// Stand-in for the Gensee live/VOD SDK (com.gensee.taskret.OnTaskRet, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean ret, int id, String desc);
}
