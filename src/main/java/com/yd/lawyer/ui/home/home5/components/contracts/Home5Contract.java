/*
 * Defines the view side of the recommend screen. The presenter hands the parsed share-code link to
 * onGetMyQRcode.
 */
package com.yd.lawyer.ui.home.home5.components.contracts;

import com.yd.lawyer.ui.home.home5.components.beans.ShareQRCode;

import org.wavestudio.core.base.mvp.BaseView;

public class Home5Contract {

    public interface WannaRecommendView extends BaseView {
        void onGetMyQRcode(ShareQRCode code);
    }
}
