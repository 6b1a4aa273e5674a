/*
 * Reports a user lookup's loading, its success with the EPUser, or an ErrorCode failure.
 */
package cn.com.norronix.security.token.interf;

import cn.com.norronix.security.token.constant.ErrorCode;
import cn.com.norronix.security.token.data.EPUser;

public interface OnGetUserListener {
    void onLoading();

    void onSuccess(EPUser user);

    void onFailure(@ErrorCode String code, String msg);
}
