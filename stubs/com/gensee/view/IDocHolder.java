// Stand-in for the Gensee live/VOD SDK (com.gensee.view.IDocHolder, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// Shows the document pages of a live room or a recording.
package com.gensee.view;

import com.gensee.vodpdu.PduPage;

public interface IDocHolder {
    boolean isShowPage(PduPage page);
    void onPage(PduPage page);
    void onUpdate(boolean update);
    void reset();
}
