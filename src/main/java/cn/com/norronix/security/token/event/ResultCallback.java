/*
 * Receives an event payload of type T from the bus.
 */
package cn.com.norronix.security.token.event;

public interface ResultCallback<T> {
    void postResult(T event);
}
