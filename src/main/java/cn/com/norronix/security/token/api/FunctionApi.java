/*
 * Fluent builder contract for a flow whose success result has type E: callers chain a user, string
 * parameters and callbacks, then call start with an Activity to run the flow.
 */
package cn.com.norronix.security.token.api;

import android.app.Activity;
import android.support.annotation.Nullable;

import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.interf.Action;
import cn.com.norronix.security.token.interf.Action1;
import cn.com.norronix.security.token.interf.ErrorCallBack;

public interface FunctionApi<E> {
    /**
     * 设置用户信息
     */
    FunctionApi<E> withUser(@Nullable EPUser user);

    /**
     * 传入自定义键值对参数
     * 刷脸请使用
     * @see FunctionParams.ID_CARD
     * @see FunctionParams.NAME
     */
    FunctionApi<E> withString(@Nullable String type, @Nullable String value);

    FunctionApi<E> onSuccess(Action<E> callback);

    FunctionApi<E> onLoading(Action1 callback);

    FunctionApi<E> onFailure(ErrorCallBack callback);

    FunctionApi<E> onBack(Action1 callback);

    /**
     * Runs the flow with the values and callbacks set so far, so chain every setter before this
     * call.
     */
    void start(Activity activity);
}
