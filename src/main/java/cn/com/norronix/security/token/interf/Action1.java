/*
 * Callback with no argument and no result, used to signal an action.
 */
package cn.com.norronix.security.token.interf;

public interface Action1 {
    void onAction();
}
