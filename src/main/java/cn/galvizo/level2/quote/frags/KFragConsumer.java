package cn.galvizo.level2.quote.frags;

import android.arch.core.util.Function;

/**
 * Adapts a KFrag to Function, handing each value to handleKxfxEvent.
 */
public final class KFragConsumer implements Function {
    public final KFrag frag;

    public KFragConsumer(KFrag kFrag) {
        frag = kFrag;
    }

    // forwards the argument to the fragment; there is no result
    @Override
    public final Object apply(Object raw) {
        frag.handleKxfxEvent(raw);
        return null;
    }
}
