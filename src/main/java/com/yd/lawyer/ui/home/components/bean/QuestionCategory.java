/*
 * Holds a question category's name and id, and is Serializable.
 */
package com.yd.lawyer.ui.home.components.bean;

import java.io.Serializable;

public class QuestionCategory implements Serializable {
    public String name;
    public String id;

    /**
     * Builds a new catch-all category with id "0" on each call.
     */
    public static QuestionCategory all(){
        QuestionCategory temp = new QuestionCategory();
        temp.name = "全部";
        temp.id = "0";
        return temp;
    }
}
