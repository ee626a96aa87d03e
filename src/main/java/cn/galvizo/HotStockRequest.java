package cn.galvizo;

import com.galvizo.data.json.CHotStock;
import com.galvizo.data.json.CJsonData;

/**
 * The hot-stock request of the widget service: a YMJsonParam whose jsonBody names this class is
 * answered (ServiceState) with the reply read as CHotStock.
 */
public final class HotStockRequest {

    private HotStockRequest() {
    }

    public static CJsonData parse(String json) {
        return new CHotStock(json);
    }
}
