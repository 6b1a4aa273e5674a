/*
 * Identifies one subscription or post on the bus by event name, priority and timestamp.
 */
package cn.com.norronix.security.token.event;

public class EventKey {
    public String name;
    public int priority;
    public long timestamp;

    public EventKey(String name, int priority, long timestamp) {
        this.name = name;
        this.priority = priority;
        this.timestamp = timestamp;
    }
}
