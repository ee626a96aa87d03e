// Stand-in for the lthj trading SDK (com.lthj.stock.trade.ResponseListener): result of RequestSender.send.
package com.lthj.stock.trade;

public interface ResponseListener {
    void onResponse(Packet response);

    void onError(String prompt, Packet response);

    void onFailure(String prompt, Packet request);
}
