package com.veltania.activity;

import com.veltania.Entity.SysMessageResponse;

/**
 * 系统消息页面回调接口
 */
public interface SysMessageCallback {
    /**
     * 消息加载完成
     */
    void onSysMessageLoaded();
    
    /**
     * 未读消息数量变化
     * @param unreadCount 未读消息数量
     */
    void onUnreadCountChange(int unreadCount);
    
    /**
     * 消息项点击
     * @param notice 被点击的消息数据
     */
    void onItemClick(SysMessageResponse notice);
}
