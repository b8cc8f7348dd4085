package com.yd.lawyer.widgets;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.wavestudio.core.base.mvp.BaseView;

/**
 * Pull-to-refresh and load-more of one list: wires the list's SmartRefreshLayout to the listeners
 * and ends its spinners when the list's data is set.
 */
public class PageHelper<T> {

    public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    }

    public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    }

    private SmartRefreshLayout refreshLayout;

    /**
     * A helper for the list shown by view.
     */
    public static <T> PageHelper<T> inject(BaseView view) {
        return new PageHelper<>();
    }

    public PageHelper<T> setupRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        return this;
    }

    public PageHelper<T> setOnRefreshListener(OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
        return this;
    }

    public PageHelper<T> setOnLoadMoreListener(OnLoadMoreListener listener) {
        refreshLayout.setOnLoadMoreListener(listener);
        return this;
    }

    /**
     * The rows now shown: ends a running refresh or load-more; no rows also ends paging.
     */
    public void setDataList(List<T> dataList) {
        refreshLayout.finishRefresh();
        if (dataList.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
