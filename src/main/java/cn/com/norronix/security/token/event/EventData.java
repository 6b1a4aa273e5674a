/*
 * Pairs an event name with its optional payload for the bus.
 */
package cn.com.norronix.security.token.event;

public class EventData {
    public String event;
    public Object data;

    public EventData(String event, Object data) {
        this.event = event;
        this.data = data;
    }
}
