/*
 * Static entry point of the token SDK: it holds the shared configuration, builds API objects and
 * runs a deprecated verification flow. The flow first calls TokenApi2.obtainIdCode. If the
 * response's two authorization flags are not both "1", it fetches a face-verification URL and
 * opens FaceVerifyFragment inside FunctionActivity. It then waits for an EPUser on the EventBus
 * topic "verify". The EventBus singleton is shared state: toVerifiction clears it before starting,
 * a successful result clears it, and destory clears it.
 */
package cn.com.norronix.security.token;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.norronix.security.token.api.FunctionApi;
import cn.com.norronix.security.token.api.TokenApi;
import cn.com.norronix.security.token.api.impl.FunctionApiImpl;
import cn.com.norronix.security.token.api.impl.TokenApiImpl;
import cn.com.norronix.security.token.core.Logger;
import cn.com.norronix.security.token.core.TokenApi2;
import cn.com.norronix.security.token.data.EPConfig;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.event.EventBus;
import cn.com.norronix.security.token.event.ResultCallback;
import cn.com.norronix.security.token.interf.OnGetUserListener;
import cn.com.norronix.security.token.interf.OnVerifyListener;
import cn.com.norronix.security.token.ui.FunctionActivity;
import cn.com.norronix.security.token.ui.page.FaceVerifyFragment;
import cn.com.norronix.security.token.widget.TokenDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class EPSecurityToken {

    /**
     * Shared configuration, set only by init with a non-null config and created lazily by
     * getConfig if init was never called.
     */
    private static EPConfig mConfig;


    private EPSecurityToken() {
    }

    /**
     * 初始化sdk
     *
     * @param context  appCtx
     */
    public static void init(Context context, String platform, String secret) {
        // Builds a config from just the platform and secret, then uses the same path as init with
        // a full config.
        init(context, new EPConfig.Builder().setPlatfrom(platform, secret).build());
    }

    public static void init(Context context, EPConfig config) {
        // A null config is ignored, so any config set earlier stays in place.
        if (config != null) {
            mConfig = config;
        }
    }

    /**
     * 设置调试模式
     */
    public static void setDebugMode(boolean enabled) {
        // Turns on both TokenApi2 test mode and logging; setLogDebug below changes logging only.
        TokenApi2.setTestMode(enabled);
        Logger.setDebugEnabled(enabled);
    }

    public static void setLogDebug(boolean enabled) {
        Logger.setDebugEnabled(enabled);
    }

    public static EPConfig getConfig() {
        // Without init, an empty-builder default is created and cached; a later init call still
        // replaces it.
        if (mConfig == null) {
            mConfig = new EPConfig.Builder().build();
        }
        return mConfig;
    }

    /**
     * 直接获取用户信息
     */
    public static void getUser(String name, String cardNum, OnGetUserListener listener) {
        // Passes each stage of the request straight to the listener; unlike toVerifiction, there
        // is no activity lifecycle check here.
        TokenApi2.obtainIdCode(name, cardNum, new TokenApi2.Callback() {
            @Override
            public void onStart() {
                listener.onLoading();
            }

            @Override
            public void onError(String code, Exception e) {
                listener.onFailure(code, e.getMessage());
            }

            @Override
            public void onSuccess(JSONObject data) {
                EPUser user = EPUser.to(data);
                listener.onSuccess(user);
            }
        });
    }


    /**
     * 获取一个api实例
     */
    public static <U> FunctionApi<U> createFunctionAPI(Class<U> result, String idCode) {
        // The class argument only fixes the generic type U; the instance is built from idCode
        // alone.
        return new FunctionApiImpl<>(idCode);
    }

    public static FunctionApi<Object> createFunctionAPI(String idCode) {
        return new FunctionApiImpl<>(idCode);
    }

    /**
     * 获取一个api实例
     */
    public static TokenApi createTokenAPI() {
        // Uses type 2, the page-based dialog implementation.
        return createTokenAPI(2);
    }

    /**
     * 获取一个api实例
     *
     * @param type 1 接口对接 2页面功能
     */
    public static TokenApi createTokenAPI(int type) {
        // Only 1 returns TokenApiImpl; any other value, such as 0 or 3, returns a
        // TokenDialogFragment.
        if (type == 1) {
            return new TokenApiImpl();
        } else {
            return new TokenDialogFragment();
        }
    }

    public static void destory() {
        // Removes every EventBus subscription, including a pending "verify" callback from
        // toVerifiction.
        EventBus.getInstance().clear();
    }

    /**
     * 启动验证
     *
     * @param name     Name
     * @param cardNum  cardNum
     * @param listener callback
     */
    @Deprecated
    public static void toVerifiction(final Activity activity, final String name, final String cardNum, final OnVerifyListener listener) {
        // Drops subscriptions left by an earlier flow, so an old "verify" callback cannot receive
        // this flow's result.
        EventBus.getInstance().clear();
        TokenApi2.obtainIdCode(name, cardNum, new TokenApi2.Callback() {
            @Override
            public void onStart() {
                // Each callback first checks that the activity exists and is not destroyed, so the
                // listener is not called after the screen is gone.
                if (activity != null && !activity.isDestroyed()) {
                    listener.onLoading();
                }
            }

            @Override
            public void onError(String code, Exception e) {
                if (activity != null && !activity.isDestroyed()) {
                    listener.onFailure(code, e.getMessage());
                }
            }

            @Override
            public void onSuccess(JSONObject data) {

                if (activity != null && !activity.isDestroyed()) {
                    try {
                        // Authorized only when both fields are present and equal "1"; for example,
                        // isAuth "1" with isAuthThrid "0" takes the face-verification path.
                        boolean isAuth = !data.isNull("isAuth")
                                && !data.isNull("isAuthThrid")
                                && "1".equals(data.getString("isAuth"))
                                && "1".equals(data.getString("isAuthThrid"));
                        if (!isAuth) {
                            TokenApi2.obtainFaceUrl(name, cardNum, "epsdk://ywjk.token?source=faceVerify&", new TokenApi2.Callback() {
                                @Override
                                public void onStart() {
                                    if (activity != null && activity.isDestroyed()) {
                                    }
                                }

                                @Override
                                public void onError(String code, Exception e) {
                                    if (activity != null && !activity.isDestroyed()) {
                                        listener.onFailure(code, e.getMessage());
                                    }
                                }

                                @Override
                                public void onSuccess(JSONObject data) {
                                    if (activity != null && !activity.isDestroyed()) {
                                        try {
                                            // A missing faceurl key throws and is reported below
                                            // as 500001. An empty URL falls through without
                                            // calling the listener.
                                            String url = data.getString("faceurl");
                                            if (!TextUtils.isEmpty(url)) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url", url);
                                                // Opens the face page first, then subscribes; the
                                                // page's outcome comes back as an EPUser posted to
                                                // the "verify" topic.
                                                activity.startActivity(FunctionActivity.createIntent(activity, FaceVerifyFragment.class, bundle));
                                                EventBus.getInstance().subscribe("verify", EPUser.class, new ResultCallback<EPUser>() {
                                                    @Override
                                                    public void postResult(EPUser result) {
                                                        // A non-empty cardNum counts as success and clears
                                                        // the bus; otherwise onBack is called and the
                                                        // subscription stays registered.
                                                        if (!TextUtils.isEmpty(result.cardNum)) {
                                                            listener.onSuccess(result);
                                                            EventBus.getInstance().clear();
                                                        } else {
                                                            listener.onBack();
                                                        }
                                                    }
                                                });
                                            }
                                        } catch (JSONException e) {
                                            listener.onFailure("500001", "faceUrl is null");
                                        }
                                    }
                                }
                            });
                        } else {
                            // Already authorized, so the user is built directly from the first
                            // response; if EPUser.to returns null, failure 200002 is reported.
                            EPUser user = EPUser.to(data);
                            if (user != null) {
                                listener.onSuccess(user);
                            } else {
                                listener.onFailure("200002", "用户信息异常");
                            }
                        }
                    } catch (JSONException e) {
                        // A JSONException raised while reading the first response is reported with
                        // code 500001 and the exception's message.
                        listener.onFailure("500001", e.getMessage());
                    }
                }
            }
        });
    }
}
