/*
 * Rx mapping function that passes each incoming request to KAnalysisVM.processOverlayResult,
 * together with the indicator data and parameter index captured at construction. It then returns
 * that same KIndData, so the chain continues with the indicator object.
 */
package cn.galvizo.level2.kanalysis;

import cn.galvizo.level2.quote.pojo.KIndData;
import cn.galvizo.sky.libs.network.RxRequest;

import rx.functions.Func1;

public final class KIndRequestFunc implements Func1 {
    public final KAnalysisVM viewModel;
    public final KIndData indData;
    public final int paramIndex;

    public KIndRequestFunc(KAnalysisVM kAnalysisVM, KIndData kIndData, int i) {
        this.viewModel = kAnalysisVM;
        this.indData = kIndData;
        this.paramIndex = i;
    }

    @Override
    public final Object call(Object obj) {
        KAnalysisVM kAnalysisVM = this.viewModel;
        KIndData kIndData = this.indData;
        int i = this.paramIndex;
        // The input must be an RxRequest; any other type fails with ClassCastException.
        kAnalysisVM.processOverlayResult(kIndData, i, (RxRequest) obj);
        return kIndData;
    }
}
