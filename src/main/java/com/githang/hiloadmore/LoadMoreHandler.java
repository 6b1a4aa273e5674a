/*
 * Single no-argument callback that an implementer supplies to handle a load-more event.
 */
package com.githang.hiloadmore;

/**
 * 加载更多事件处理接口。
 *
 */
public interface LoadMoreHandler {

    void onLoadMore();
}
