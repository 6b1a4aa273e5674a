/*
 * Four UI callbacks: start, preparation, completion with a boolean flag, and position deltas.
 */
package com.githang.hiloadmore;

/**
 * 加载更多UI事件处理接口。
 *
 */
public interface LoadMoreUIHandler {
    void onBegin();

    void onPrepare();

    void onComplete(boolean data);

    void onPositionChange(int dx, int dy);
}
