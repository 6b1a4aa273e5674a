/*
 * Reports a token request's loading, its success with a TokenType and token string, an ErrorCode
 * failure, or back navigation.
 */
package cn.com.norronix.security.token.interf;

import cn.com.norronix.security.token.constant.ErrorCode;
import cn.com.norronix.security.token.constant.TokenType;

public interface OnGetTokenListener {
    void onLoading();

    void onSuccess(@TokenType int type, String token);

    void onFailure(@ErrorCode String code, String msg);

    void onBack();
}
