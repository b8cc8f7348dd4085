package com.common.baselibrary.outofmemory;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 防止handler 内存泄漏
 */

public class WeakRefHandler extends Handler {

    private WeakReference<Callback> mWeakReference;

    public WeakRefHandler(Callback mInterface) {
        super();
        mWeakReference = new WeakReference<>(mInterface);
    }

    public WeakRefHandler(Callback mInterface, Looper looper) {
        super(looper);
        mWeakReference = new WeakReference<>(mInterface);
    }

    @Override
    public void handleMessage(Message msg) {
        if (mWeakReference != null && mWeakReference.get() != null) {
            mWeakReference.get().handleMessage(msg);
        }
    }

}
