package cn.com.norronix.security.token.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared bus whose subscriptions last until clear() empties the maps and drops the instance.
 */
public class EventBus {
    private ConcurrentHashMap<EventKey, Object> dataMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<EventKey, Class<?>> typeMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<EventKey, ResultCallback> subscriberMap = new ConcurrentHashMap<>();
    private ArrayList<Subscriber> subscriberList = new ArrayList<>();
    public long timestamp = 0;
    private int index = -1;
    private int priority = 0;
    private volatile static EventBus instance;

    /**
     * Every call bumps timestamp, so each subscribe reached through getInstance() stores a larger
     * stamp than the one before.
     */
    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        instance.timestamp++;
        return instance;
    }

    /**
     * Scans every subscribed key and delivers data only where the key name equals event, so a null
     * event matches nothing.
     */
    private void dispatch(EventKey key, Iterator it, String event, Object data) {
        ArrayList<Subscriber> subscribers = new ArrayList<>();
        while (it.hasNext()) {
            EventKey eventKey = (EventKey) it.next();
            if (eventKey.name.equals(event)) {
                Subscriber subscriber = new Subscriber();
                subscriber.priority = eventKey.priority;
                subscriber.callback = subscriberMap.get(eventKey);
                subscribers.add(subscriber);
            }
            if (eventKey.name.equals(event)) {
                long subscribeTime = eventKey.timestamp;
            }
        }
        // Sorts by descending priority. Collections.sort is stable, so equal priorities keep the
        // key-set order, which the map does not define.
        Collections.sort(subscribers, new Comparator<Subscriber>() {
            /**
             * Compares its two arguments for order.  Returns a negative integer,
             * zero, or a positive integer as the first argument is less than, equal
             * to, or greater than the second.<p>
             * <p>
             * The implementor must ensure that {@code sgn(compare(x, y)) ==
             * -sgn(compare(y, x))} for all {@code x} and {@code y}.  (This
             * implies that {@code compare(x, y)} must throw an exception if and only
             * if {@code compare(y, x)} throws an exception.)<p>
             * <p>
             * The implementor must also ensure that the relation is transitive:
             * {@code ((compare(x, y)>0) && (compare(y, z)>0))} implies
             * {@code compare(x, z)>0}.<p>
             * <p>
             * Finally, the implementor must ensure that {@code compare(x, y)==0}
             * implies that {@code sgn(compare(x, z))==sgn(compare(y, z))} for all
             * {@code z}.<p>
             * <p>
             * It is generally the case, but <i>not</i> strictly required that
             * {@code (compare(x, y)==0) == (x.equals(y))}.  Generally speaking,
             * any comparator that violates this condition should clearly indicate
             * this fact.  The recommended language is "Note: this comparator
             * imposes orderings that are inconsistent with equals."
             *
             * @param o1 the first object to be compared.
             * @param o2 the second object to be compared.
             * @return a negative integer, zero, or a positive integer as the
             * first argument is less than, equal to, or greater than the
             * second.
             * @throws NullPointerException if an argument is null and this
             *                              comparator does not permit null arguments
             * @throws ClassCastException   if the arguments' types prevent them from
             *                              being compared by this comparator.
             */
            @Override
            public int compare(Subscriber o1, Subscriber o2) {
                // For example, priorities 5 and 2 give 2 - 5 = -3, so the priority-5 subscriber
                // runs first.
                return o2.priority - o1.priority;
            }
        });
        // Callbacks run on the posting thread while post holds the bus lock.
        for (int i = 0; i < subscribers.size(); i++) {
            subscribers.get(i).callback.postResult(data);
        }
    }

    /**
     * 订阅事件
     *
     * @param event    事件名
     * @param dataType 事件数据类型,不能为空。
     * @param callback 事件回调
     */
    public <T> EventBus subscribe(String event, Class<T> dataType, ResultCallback<T> callback) {
        // Each call makes a new key, so subscribing twice to one name delivers twice and never
        // replaces an earlier callback.
        EventKey key = new EventKey(event, priority, timestamp);
        // post iterates typeMap's key set, so a callback is reached only if its key is stored
        // here.
        typeMap.put(key, dataType);
        subscriberMap.put(key, callback);
        return this;
    }

    /**
     * 发送事件
     *
     * @param event 事件名
     * @param data  携带数据,可以为null
     */
    public synchronized void post(String event, Object data) {
        EventKey key = new EventKey(event, priority, 0);
        dataMap.put(key, new EventData(event, data));
        // ConcurrentHashMap iterators are weakly consistent, so a subscribe made during dispatch
        // may or may not be seen.
        Iterator it = typeMap.keySet().iterator();
        dispatch(key, it, event, data);
        dataMap.remove(key);
    }

    /**
     * 清除数据,重置EventBus
     */
    public void clear() {
        // With instance set to null, the next getInstance() builds a fresh bus whose timestamp
        // restarts at 1.
        typeMap.clear();
        dataMap.clear();
        subscriberMap.clear();
        instance = null;
    }
}
