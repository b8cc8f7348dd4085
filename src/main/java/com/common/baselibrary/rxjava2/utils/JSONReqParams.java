package com.common.baselibrary.rxjava2.utils;

/**
 * The same JSON body builder as {@link org.wavestudio.core.network.utils.JSONReqParams}, typed
 * for this package so chained calls keep this type.
 */
public class JSONReqParams extends org.wavestudio.core.network.utils.JSONReqParams {

    public static JSONReqParams construct() {
        return new JSONReqParams();
    }

    @Override
    public JSONReqParams put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
