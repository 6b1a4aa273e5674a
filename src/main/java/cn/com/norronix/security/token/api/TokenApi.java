package cn.com.norronix.security.token.api;

import android.app.Activity;

import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.interf.OnGetTokenListener;

/**
 * token入口
 */
public interface TokenApi {
    /**
     * 设置Token回调
     */
    void setOnGetTokenListener(OnGetTokenListener tokenListener);

    /**
     * 传入标题，默认为空
     */
    void setTitle(String title);

    /**
     * 传入用户信息
     */
    void setUser(EPUser user);

    /**
     * 获取token
     */
    void start(Activity activity);
}
