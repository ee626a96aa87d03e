package com.galvizo.pack.param.json;

import android.os.Bundle;

import com.galvizo.data.HistoryUrls;

/**
 * Builds the JSON request of a global request (bundle "global_request_type"): 3 is the info root
 * for the screen size in "picWidth"/"picHeight". Other types have no JSON request (null).
 */
public final class JsonParamBuilder {

    private JsonParamBuilder() {
    }

    public static YMJsonParam build(Bundle bundle) {
        if (bundle == null || bundle.getInt("global_request_type") != 3) {
            return null;
        }
        return new YMJsonParam(HistoryUrls.getInfoRootUrl(bundle.getInt("picWidth"), bundle.getInt("picHeight")));
    }
}
