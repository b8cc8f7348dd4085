package com.yd.lawyer.ui.home.home5.components.beans;

/**
 * The link behind the recommend QR code.
 */
public class ShareQRCode {

    public String url;
}
