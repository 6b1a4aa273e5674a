/*
 * Requests an auth token through TokenApi2 using identity fields copied from a user, and reports
 * loading, success or failure to an OnGetTokenListener. Call setUser and setOnGetTokenListener
 * before start. The listener is called without a null check, and unset identity fields are sent as
 * null. Replies that arrive after the activity is destroyed are dropped. The title passed to
 * setTitle is ignored.
 */
package cn.com.norronix.security.token.api.impl;

import android.app.Activity;

import cn.com.norronix.security.token.api.TokenApi;
import cn.com.norronix.security.token.constant.ErrorCode;
import cn.com.norronix.security.token.core.TokenApi2;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.event.EventBus;
import cn.com.norronix.security.token.interf.OnGetTokenListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * token入口实现类
 */
public class TokenApiImpl implements TokenApi {

    /**
     * These fields stay null until setUser copies them, and start sends them as they are.
     */
    private String idcard;
    private String cardNum;
    private String name;
    private String cardType;
    private String bankAccount;

    /**
     * This must be set before start, because every callback path calls it directly.
     */
    OnGetTokenListener tokenListener;

    /**
     * 设置Token回调
     */
    @Override
    public void setOnGetTokenListener(OnGetTokenListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    /**
     * 传入标题，默认为空
     */
    @Override
    public void setTitle(String title) {

    }

    /**
     * 传入用户信息
     */
    @Override
    public void setUser(EPUser user) {
        // A null user throws NullPointerException here. Later changes to the user's fields do not
        // reach this object.
        this.idcard = user.idcard;
        this.cardNum = user.cardNum;
        this.name = user.name;
        this.cardType = user.cardType;
        this.bankAccount = user.bankAccount;
    }

    @Override
    public void start(Activity activity) {
        // This clears the shared bus, but this flow subscribes to nothing and uses only the direct
        // callback.
        EventBus.getInstance().clear();
        // The sixth argument is always null here.
        TokenApi2.obtainAuthToken(this.idcard, this.name, this.cardNum, this.cardType, this.bankAccount, null, new TokenApi2.Callback() {
            @Override
            public void onStart() {
                if (activity == null || activity.isDestroyed()) return;
                tokenListener.onLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (activity == null || activity.isDestroyed()) return;
                try {
                    // The success code is always 1, and the token is the "authToken" string; if
                    // that key is missing, the failure is reported as "500001".
                    String userId = jsonObject.getString("authToken");
                    tokenListener.onSuccess(1, userId);
                } catch (JSONException e) {
                    tokenListener.onFailure("500001", e.getMessage());
                }
            }

            @Override
            public void onError(@ErrorCode String errorCode, Exception e) {
                if (activity == null || activity.isDestroyed()) return;
                tokenListener.onFailure(errorCode, e.getMessage());
            }
        });
    }
}
