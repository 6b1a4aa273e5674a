/*
 * Reports a data sync's loading, its success without a payload, or an ErrorCode failure.
 */
package cn.com.norronix.security.token.interf;

import cn.com.norronix.security.token.constant.ErrorCode;

public interface OnSynDataListener {
    void onLoading();

    void onSuccess();

    void onFailure(@ErrorCode String code, String msg);
}
