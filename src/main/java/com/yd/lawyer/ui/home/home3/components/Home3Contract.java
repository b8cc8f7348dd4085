/*
 * Holds three empty BaseView interfaces, one per answered screen, each used to type its own
 * presenter.
 */
package com.yd.lawyer.ui.home.home3.components;

import org.wavestudio.core.base.mvp.BaseView;

public class Home3Contract {

    public interface LitigationAnsweredView extends BaseView {

    }

    public interface PhoneAnsweredView extends BaseView {

    }

    public interface QuestionAnsweredView extends BaseView {

    }
}
