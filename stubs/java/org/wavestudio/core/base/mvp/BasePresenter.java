// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.base.mvp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.wavestudio.core.tools.LogHelper;

public class BasePresenter<V extends BaseView> {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private V view;

    public void attach(V view) {
        this.view = view;
    }

    /**
     * Cancels the running tasks and drops the view, unless noDisposeAfterDetach() says to keep both.
     */
    public void detach() {
        if (noDisposeAfterDetach()) return;
        disposables.clear();
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean noDisposeAfterDetach() {
        return false;
    }

    /**
     * Runs the request on an io thread and hands its result to onNext on the main thread. On
     * failure the view's loading is hidden, then a timeout goes to onTimeout, any other I/O failure
     * to onNoNetwork; everything else (HTTP errors, exceptions thrown by onNext) is only logged.
     */
    public <T> void addTask(Observable<T> observable, Consumer<T> onNext) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, this::onError));
    }

    private void onError(Throwable e) {
        if (view != null) view.hideLoading();
        if (view != null && e instanceof SocketTimeoutException) {
            view.onTimeout();
        } else if (view != null && e instanceof IOException) {
            view.onNoNetwork();
        } else {
            LogHelper.e("request failed: " + e);
        }
    }
}
