// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.network.utils;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON object request body. Numbers stay numbers, a List becomes a JSON array, and a
 * null value leaves the key out.
 */
public class JSONReqParams {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final JSONObject params = new JSONObject();

    public static JSONReqParams construct() {
        return new JSONReqParams();
    }

    public JSONReqParams put(String key, Object value) {
        try {
            params.put(key, value instanceof List ? new JSONArray((List<?>) value) : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public RequestBody buildRequestBody() {
        return RequestBody.create(JSON, params.toString());
    }
}
