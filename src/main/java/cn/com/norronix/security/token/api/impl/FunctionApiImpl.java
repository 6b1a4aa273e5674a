/*
 * Builder that collects a user, string parameters and callbacks, then starts one of two flows
 * chosen by its type. For "faceVerify" it checks identity through TokenApi2 and either hands back
 * an EPUser directly or opens a face-verification page. For any other type it opens a web page for
 * the stored user. Both flows report back through the shared EventBus on the "back" and "complete"
 * events. A handler only acts when the event payload equals this builder's type. Callbacks must be
 * set before start, because the bus subscriptions are made there.
 */
package cn.com.norronix.security.token.api.impl;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.com.norronix.security.token.api.FunctionApi;
import cn.com.norronix.security.token.core.TokenApi2;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.event.EventBus;
import cn.com.norronix.security.token.interf.Action;
import cn.com.norronix.security.token.interf.Action1;
import cn.com.norronix.security.token.interf.ErrorCallBack;
import cn.com.norronix.security.token.ui.FunctionActivity;
import cn.com.norronix.security.token.ui.page.FaceVerifyFragment;
import cn.com.norronix.security.token.ui.page.WebPageFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionApiImpl<E> implements FunctionApi<E> {

    private Action<E> successCallback;
    private Action1 loadingCallback;
    ErrorCallBack failureCallback;
    private Action1 backCallback;
    private String type;
    /**
     * Holds "type", the optional "user", and every withString pair; verifyIdentity later reads the
     * "idcard" and "name" keys from it.
     */
    private Bundle params = new Bundle();

    /**
     * The type is stored both in the field and in params; start reads the field to pick the flow,
     * and the event handlers compare payloads against it.
     */
    public FunctionApiImpl(String type) {
        this.type = type;
        params.putString("type", type);
    }

    /**
     * 设置用户信息
     */
    @Override
    public FunctionApi<E> withUser(@Nullable EPUser user) {
        // A null user is stored as is; start then throws NullPointerException for any type other
        // than "faceVerify".
        params.putParcelable("user", user);
        return this;
    }

    /**
     * 传入自定义键值对参数
     * 刷脸请使用
     *
     * @see FunctionParams.ID_CARD
     * @see FunctionParams.NAME
     */
    @Override
    public FunctionApi<E> withString(@Nullable String type, @Nullable String value) {
        // A repeated key overwrites the earlier value; writing the key "type" changes only the
        // Bundle entry, not the type field that start reads.
        params.putString(type, value);
        return this;
    }

    /**
     * Each callback setter keeps only the last callback given and returns this builder for
     * chaining.
     */
    @Override
    public FunctionApi<E> onSuccess(Action<E> callback) {
        this.successCallback = callback;
        return this;
    }

    @Override
    public FunctionApi<E> onLoading(Action1 callback) {
        this.loadingCallback = callback;
        return this;
    }

    @Override
    public FunctionApi<E> onFailure(ErrorCallBack callback) {
        this.failureCallback = callback;
        return this;
    }

    @Override
    public FunctionApi<E> onBack(Action1 callback) {
        this.backCallback = callback;
        return this;
    }

    @Override
    public void start(Activity activity) {
        // clear empties the shared bus and drops its singleton, so the following getInstance calls
        // build a fresh bus and subscriptions from any earlier start receive nothing.
        EventBus.getInstance().clear();
        EventBus.getInstance().subscribe("back", String.class, data -> handleBack(data));
        // On this path the "complete" payload is typed EPUser, and the flow needs the idcard and
        // name values set through withString.
        if ("faceVerify".equals(type)) {// 只有刷脸接口使用String类型参数,返回EPUser对象
            EventBus.getInstance().subscribe("complete", EPUser.class, data -> handleUserComplete(data));
            verifyIdentity(type, activity);
        } else {
            // This check runs after "back" is already subscribed but before the page opens, so a
            // missing user aborts start with an exception.
            if (params.getParcelable("user") == null) {
                throw new NullPointerException("用户信息为空,请使用withUser方法赋值");
            }
            EventBus.getInstance().subscribe("complete", String.class, data -> handleStringComplete(data));
            Bundle b = new Bundle();
            // The page gets its URL from TokenApi2 for this type, together with the user and the
            // type itself, which it can post back as the event payload.
            b.putString("url", TokenApi2.getPageUrl(type));
            b.putParcelable("epUser", params.getParcelable("user"));
            b.putString("type", type);
            activity.startActivity(FunctionActivity.createIntent(activity, WebPageFragment.class, b));
        }
    }

    /**
     * 刷脸接口回调处理,包装EPUser类型
     */
    private void handleUserComplete(Object data) {
        // The cast to E is unchecked, so on the face-verify path E should be EPUser or the
        // caller's success callback will fail.
        if (successCallback != null && data instanceof EPUser) {
            successCallback.onAction((E) data);
        }
    }

    /**
     * 非刷脸接口回调处理,使用String类型参数包装
     */
    private void handleStringComplete(Object data) {
        // Success fires with a null argument only when the payload string equals type; for
        // example, type "a" with payload "b" is ignored.
        if (successCallback != null && data instanceof String) {
            if (!TextUtils.isEmpty(type) && type.equals((String) data)) {
                successCallback.onAction(null);
            }
        }
    }

    private void handleBack(Object data) {
        if (backCallback != null) {
            // type.equals compares against the raw payload, so only a payload equal to this
            // builder's type triggers the back callback.
            if (!TextUtils.isEmpty(type) && type.equals(data)) {
                backCallback.onAction();
            }
        }
    }

    /**
     * Runs in two steps: first asks for the auth status of the id card and name, then either
     * builds the user from that reply or requests a face-verification URL and opens it.
     */
    private void verifyIdentity(String verifySource, Activity activity) {
        String idcard = params.getString("idcard");
        String name = params.getString("name");
        // If either value is missing, this throws before any request is made.
        if (TextUtils.isEmpty(idcard) || TextUtils.isEmpty(name))
            throw new IllegalArgumentException("请使用withString方法添加FunctionParams.ID_CARD和FunctionParams.NAME值");
        TokenApi2.obtainIdCode(idcard, name, new TokenApi2.Callback() {
            @Override
            public void onStart() {
                // The loading callback is skipped when the activity is gone.
                if (activity != null && !activity.isDestroyed() && loadingCallback != null) {
                    loadingCallback.onAction();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Once the activity is null or destroyed, the reply is dropped and no callback
                // fires.
                if (activity == null || activity.isDestroyed()) return;
                try {
                    // Counts as verified only when both keys are present, not null and exactly
                    // "1"; for example, isAuth "1" with isAuthThrid "0" falls through to the face
                    // flow.
                    boolean isvertified = (!jsonObject.isNull("isAuth") && !jsonObject.isNull("isAuthThrid")
                            && "1".equals(jsonObject.getString("isAuth"))
                            && "1".equals(jsonObject.getString("isAuthThrid")));
                    if (!isvertified) {
                        // The third argument is an address whose source parameter is verifySource,
                        // which is the type when start calls this method.
                        TokenApi2.obtainFaceUrl(idcard, name, "epsdk://ywjk.token?source=" + verifySource + "&",
                                new TokenApi2.Callback() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {
                                        if (activity == null || activity.isDestroyed()) return;
                                        try {
                                            // getString throws JSONException if "faceurl" is
                                            // absent, which becomes failure "500001"; an empty URL
                                            // opens nothing and calls no callback.
                                            String url = jsonObject.getString("faceurl");
                                            if (!TextUtils.isEmpty(url)) {
                                                Bundle b = new Bundle();
                                                b.putString("url", url);
                                                b.putString("type", type);
                                                activity.startActivity(
                                                        FunctionActivity.createIntent(activity, FaceVerifyFragment.class, b));
                                            }
                                        } catch (JSONException e) {
                                            if (failureCallback != null) {
                                                failureCallback.onFailure("500001", "faceUrl is null");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String errorCode, Exception e) {
                                        if (activity == null || activity.isDestroyed()) return;
                                        if (failureCallback != null) {
                                            failureCallback.onFailure(errorCode, e.getMessage());
                                        }
                                    }
                                });
                    } else {
                        // A null result from EPUser.to is reported as failure "200002" instead of
                        // success.
                        EPUser epUser = EPUser.to(jsonObject);
                        if (epUser != null) {
                            if (successCallback != null) {
                                successCallback.onAction((E) epUser);
                            }
                        } else {
                            if (failureCallback != null) {
                                failureCallback.onFailure("200002", "用户信息异常");
                            }
                        }
                    }

                } catch (JSONException e) {
                    // Any JSONException from reading the status keys is reported as "500001" with
                    // the exception's message.
                    if (failureCallback != null) {
                        failureCallback.onFailure("500001", e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String errorCode, Exception e) {
                // Request errors pass through their own code and message, unless the activity is
                // gone.
                if (activity == null || activity.isDestroyed()) return;
                if (failureCallback != null) {
                    failureCallback.onFailure(errorCode, e.getMessage());
                }
            }
        });
    }

}
