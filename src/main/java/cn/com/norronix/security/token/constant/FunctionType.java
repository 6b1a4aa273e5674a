/*
 * Names the four page types as strings, checked by lint where FunctionType annotates a String and
 * discarded after compiling.
 */
package cn.com.norronix.security.token.constant;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面类型
 */
@StringDef({
        FunctionType.FUNCTION_TYPE_OPEN_PAY,
        FunctionType.FUNCTION_TYPE_FORGET_PAY_PSW,
        FunctionType.FUNCTION_TYPE_UPDATE_PAY_PSW,
        FunctionType.FUNCTION_TYPE_FACE_VERIFY
})
@Retention(RetentionPolicy.SOURCE)
public @interface FunctionType {
    String FUNCTION_TYPE_OPEN_PAY = "openPay";
    String FUNCTION_TYPE_FORGET_PAY_PSW = "forgetPayPsw";
    String FUNCTION_TYPE_UPDATE_PAY_PSW = "updatePayPsw";
    // ExternalTransferActivity compares the redirect's source parameter with this value to choose
    // the face-verification path.
    String FUNCTION_TYPE_FACE_VERIFY = "faceVerify";
}
