/*
 * Generic callback that receives one value of type E and returns nothing.
 */
package cn.com.norronix.security.token.interf;

public interface Action<E> {
    void onAction(E e);
}
