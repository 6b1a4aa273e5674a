/*
 * Gives the two token kinds reported to OnGetTokenListener.onSuccess as the ints 1 and 2, and lint
 * flags other literals.
 */
package cn.com.norronix.security.token.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 令牌类型
 */
@IntDef({
        TokenType.TOKEN_TYPE_PRE,
        TokenType.TOKEN_TYPE_PAY
})
@Retention(RetentionPolicy.SOURCE)
public @interface TokenType {
    int TOKEN_TYPE_PRE = 1;
    int TOKEN_TYPE_PAY = 2;
}
