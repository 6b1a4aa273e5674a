package com.veltania.Common;

import java.util.List;

/**
 * 权限申请结果回调：isOk 为 true 时所有权限都已授予，notPass 为被拒绝的权限。
 */
public interface PermissionCallback {
    void onRequestPermissionResult(boolean isOk, List<String> notPass);
}
