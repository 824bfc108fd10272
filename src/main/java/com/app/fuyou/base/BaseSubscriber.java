package com.app.fuyou.base;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import rx.Subscriber;

/**
 * Receives one request's answer. A failed request (no answer, an HTTP error, an answer that does
 * not parse, or a fault in onNext) tells the user with a toast.
 */
public class BaseSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "BaseSubscriber";

    protected Context mContext;

    public BaseSubscriber(Context context) {
        this.mContext = context;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
        if (mContext != null) {
            Toast.makeText(mContext, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCompleted() {
    }
}
