package com.veltania.Common;

/**
 * 权限检查结果回调：isOk 为 true 时权限已可用。
 */
public interface RequestPermissionCallback {
    void onResult(boolean isOk);
}
