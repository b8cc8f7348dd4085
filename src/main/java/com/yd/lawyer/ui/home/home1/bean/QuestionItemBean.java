/*
 * Item type carried in the list passed to HomeQuestionView.handleResult.
 */
package com.yd.lawyer.ui.home.home1.bean;

public class QuestionItemBean {


}
