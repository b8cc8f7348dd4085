package com.yd.lawyer.bean;

/**
 * EventBus event carrying the edited lawyer introduction.
 */
public class NoteBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
