package com.yd.lawyer.tools;

/**
 * Each trailing comment describes the constant on the following line.
 */
public enum EventConfig {
    //登录成功
    LGOINSUCCESS, //登出
    LOGINOUTSUCCESS, //个人信息设置完成
    PERSONSETSUCCESS, //注册成功
    REGISTERSUCCESS, //代关思成功
    DAGUANSISUCCESS, //支付成功
    PAYSUCCESS, //提现成功
    TXSUCCESS, //修改个人信息
    MODIFYINTRODUCE, //咨询聊天是否发送消息
    SENDMESSAGE, //极光小红点个数发生变化
    JGMESSAGECOUNT, //消息刷新
    REFRESH
}
