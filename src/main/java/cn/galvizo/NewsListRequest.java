package cn.galvizo;

import com.galvizo.data.json.CJsonData;
import com.galvizo.data.json.CNormalInfoListData;

/**
 * A news list request: a YMJsonParam whose jsonBody names this class gets its reply read as
 * CNormalInfoListData (ServiceState).
 */
public final class NewsListRequest {

    private NewsListRequest() {
    }

    public static CJsonData parse(String json) {
        return new CNormalInfoListData(json);
    }
}
