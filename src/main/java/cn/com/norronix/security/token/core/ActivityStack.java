/*
 * Keeps a process-wide stack of live activities so that one or all of them can be closed from
 * elsewhere. Callers add activities with pushActivity and close them through finishActivity or
 * finishAll, which call finish and drop each activity from the shared stack. The single instance
 * comes from a lazily loaded holder class.
 */
package cn.com.norronix.security.token.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity放栈
 */
public class ActivityStack {

    //Activity栈
    private static Stack<Activity> activities;

    /**
     * The holder is loaded only on the first getInstance call, so the instance and its stack are
     * built then, under the JVM's class-initialization locking.
     */
    private static class InstanceHolder {
        static final ActivityStack INSTANCE = new ActivityStack();
    }

    // 构造方法
    private ActivityStack() {
        if (activities == null) {
            activities = new Stack<>();
        }
    }

    /**
     * 单例
     *
     * @return ActivityStack
     */
    public static ActivityStack getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 结束指定的Activity
     *
     * @param activity activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            // Removal uses equals, and an activity that was never pushed removes nothing; because
            // this mutates the shared stack, finishAll iterates over a copy.
            activities.remove(activity);
        }
    }

    /**
     * 遍历结束所有Activity
     *
     * @param activities activities
     */
    public void finishAll(Stack<Activity> activities) {
        // 遍历副本，避免结束时从同一个栈中移除导致并发修改
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
    }

    /**
     * Activity集合
     *
     * @return Stack<Activity>
     */
    public Stack<Activity> getActivities() {
        return activities;
    }

    /**
     * 向Activity栈中添加Activity
     *
     * @param activity activity
     */
    public void pushActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);

    }


}
