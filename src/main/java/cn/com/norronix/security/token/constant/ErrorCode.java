/*
 * Lists the result codes that failure callbacks and ToastLoader.alert receive as strings.
 * StringDef lets lint flag any other literal passed where a String is annotated ErrorCode. Success
 * is "1000", the 200xxx codes cover app prompts, user info and unopened functions, and the 500xxx
 * codes cover server, network and JSON-result errors.
 */
package cn.com.norronix.security.token.constant;

import android.support.annotation.StringDef;

/**
 * 错误代码
 */
@StringDef({
        ErrorCode.CODE_SUCCESS,
        ErrorCode.CODE_ERROR_SERVICE,
        ErrorCode.CODE_ERROR_RESULT,
        ErrorCode.CODE_ERROR_APP_PROMPT,
        ErrorCode.CODE_ERROR_USER_INFO,
        ErrorCode.CODE_ERROR_NOT_OPEN,
        ErrorCode.CODE_ERROR_NET
})
public @interface ErrorCode {

    /**
     * 成功
     */
    String CODE_SUCCESS = "1000";

    /**
     * 服务端接口错误
     */
    String CODE_ERROR_SERVICE = "500001";

    /**
     * json结果异常
     */
    String CODE_ERROR_RESULT = "500003";

    /**
     * App通用提示信息异常
     */
    String CODE_ERROR_APP_PROMPT = "200001";

    /**
     * 用户信息异常
     */
    String CODE_ERROR_USER_INFO = "200002";

    /**
     * 功能未开通
     */
    String CODE_ERROR_NOT_OPEN = "200003";


    /**
     * 网络异常
     */
    String CODE_ERROR_NET = "500002";
}
