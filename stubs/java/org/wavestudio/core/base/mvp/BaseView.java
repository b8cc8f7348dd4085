// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.base.mvp;

import android.content.Context;

/**
 * What a presenter may ask of its view.
 */
public interface BaseView {

    Context getContext();

    void showLoading();

    void showLoading(String text);

    void hideLoading();

    void onNoNetwork();

    void onTimeout();
}
