/*
 * Wraps CmfbViewModel.handleKlineResponse as an RxJava Func1 for the map step in fetchKline: each
 * emitted item is cast to RxRequest and returned unchanged after the price update.
 */
package cn.galvizo.level2.cmfb.vm;

import cn.galvizo.sky.libs.network.RxRequest;

import rx.functions.Func1;

public final class CmfbResponseMapper implements Func1 {

    private final CmfbViewModel viewModel;

    public CmfbResponseMapper(CmfbViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object call(Object x) {
        RxRequest v = (RxRequest) x;
        CmfbViewModel vm = viewModel;
        return vm.handleKlineResponse(v);
    }
}
