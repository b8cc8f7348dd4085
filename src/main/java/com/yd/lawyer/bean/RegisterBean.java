package com.yd.lawyer.bean;

import com.yd.lawyer.tools.LoginUserBean;

/**
 * Reply of {@code index/login} and {@code index/register}; its data is the logged-in user.
 */
public class RegisterBean {

    private LoginUserBean data;

    public LoginUserBean getData() {
        return data;
    }
}
