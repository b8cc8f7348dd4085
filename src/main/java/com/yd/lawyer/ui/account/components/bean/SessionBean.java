/*
 * Carries the session_id from the SMS response. The field name must match the JSON key that Gson
 * reads.
 */
package com.yd.lawyer.ui.account.components.bean;

public class SessionBean {

    public String session_id;
}
