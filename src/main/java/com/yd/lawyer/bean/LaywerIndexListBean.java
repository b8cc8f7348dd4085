package com.yd.lawyer.bean;

import com.yd.lawyer.ui.home.home1.bean.QuestionItemBean;

import java.util.List;

/**
 * Reply of {@code UserLawyer/getLawyerList}: one page of the question hall.
 */
public class LaywerIndexListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One question row; a QuestionItemBean, so HomeQuestionFragment can hand it to handleResult.
     */
    public static class DataBean extends QuestionItemBean {

        private String id;
        /** 1 online, 2 phone, 3 litigation. */
        private int type;
        private String avatar;
        private String nickname;
        private String problem;
        private String create_time;
        private String answer_num;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProblem() {
            return problem;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAnswer_num() {
            return answer_num;
        }
    }
}
