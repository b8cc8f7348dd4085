/*
 * Generic serializable wrapper for a server reply, holding a numeric code, a message and a typed
 * data payload.
 */
package com.yd.lawyer.network;

import java.io.Serializable;

public class HttpRespond<T>  implements Serializable {

    public int code;
    public String msg;
    public T data;

    public HttpRespond() {
    }

    public HttpRespond(int result, String message) {
        code = result;
        msg = message;
    }

    /**
     * Only code 200 counts as success.
     */
    public boolean isOK() {
        return code == 200;
    }

	@Override
	public String toString() {
		return "HttpRespond{" +
				"result=" + code +
				", message='" + msg + '\'' +
				", data=" + data +
				'}';
	}
}
