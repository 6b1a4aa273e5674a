/*
 * Pairs a bus callback with the priority used to order dispatch.
 */
package cn.com.norronix.security.token.event;

/**
 * 事件订阅者
 */
public class Subscriber {
    public ResultCallback callback;
    public int priority;
}
