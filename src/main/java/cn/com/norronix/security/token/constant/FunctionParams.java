/*
 * Names the five string keys for a user's name, card number, card type, bank account and ID card.
 * Lint restricts String values annotated FunctionParams to these, and SOURCE retention drops the
 * annotation after compiling.
 */
package cn.com.norronix.security.token.constant;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 功能参数
 */
@StringDef({
        FunctionParams.NAME,
        FunctionParams.CARD_NUM,
        FunctionParams.CARD_TYPE,
        FunctionParams.BANK_ACCOUNT,
        FunctionParams.ID_CARD
})
@Retention(RetentionPolicy.SOURCE)
public @interface FunctionParams {
    String NAME = "name";
    String CARD_NUM = "cardNum";
    String CARD_TYPE = "cardType";
    String BANK_ACCOUNT = "bankAccount";
    String ID_CARD = "idcard";
}
