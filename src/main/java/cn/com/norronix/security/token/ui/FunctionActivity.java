/*
 * Hosts one fragment chosen at run time by its class name and tracks open hosts through
 * ActivityStack. createIntent stores the class name in the extras, and onCreate instantiates that
 * class by reflection and places it in the container with the extras as arguments. Back presses
 * and activity results are routed to that fragment. finishActivitiesOf uses the same registry to
 * close every host whose fragment has a given class.
 */
package cn.com.norronix.security.token.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import cn.com.norronix.security.token.R;
import cn.com.norronix.security.token.core.ActivityStack;
import cn.com.norronix.security.token.ui.base.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * 按类名加载Fragment的容器界面
 */
@SuppressWarnings("all")
public class FunctionActivity extends AppCompatActivity {

    /**
     * The caller's bundle, if given, is reused and gains the fragmentCls key; for example,
     * createIntent(ctx, FaceVerifyFragment.class, null) yields extras that hold only that class
     * name.
     */
    public static Intent createIntent(Context context, Class cls, Bundle bundle) {
        Intent intent = new Intent(context, FunctionActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("fragmentCls", cls.getName());
        intent.putExtras(bundle);
        return intent;
    }

    public static void finishActivitiesOf(Class<?> cls) {
        Stack<Activity> activities = findActivitiesOf(cls);
        // finishAll is called only when at least one match exists.
        if (activities != null && !activities.empty()) {
            ActivityStack.getInstance().finishAll(activities);
        }
    }

    /**
     * Returns null when the registry has no list and otherwise a possibly empty stack, and only
     * exact fragment classes match, since equals compares Class objects and does not accept
     * subclasses.
     */
    private static Stack<Activity> findActivitiesOf(Class<?> cls) {
        if (ActivityStack.getInstance().getActivities() != null) {
            Stack<Activity> activities = new Stack<>();
            for (Activity activity : ActivityStack.getInstance().getActivities()) {
                if (activity instanceof FunctionActivity && cls.equals(((FunctionActivity) activity).getFragment().getClass())) {
                    activities.push(activity);
                }
            }
            return activities;
        }
        return null;
    }

    /**
     * Weak, so this link alone does not keep the fragment alive, and getFragment returns null
     * before onCreate sets it or after collection.
     */
    private WeakReference<Fragment> fragmentRef;

    public Fragment getFragment() {
        if (fragmentRef != null) {
            return fragmentRef.get();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragmentRef != null && fragmentRef.get() != null) {
            fragmentRef.get().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (fragmentRef != null
                && fragmentRef.get() != null
                && fragmentRef.get() instanceof BaseFragment) {
            // A BaseFragment that returns true from handleBack consumes the press, and the
            // activity stays open.
            if (((BaseFragment) fragmentRef.get()).handleBack()) {
                return;
            }
        }
        // Removed from the registry before the default back handling finishes it, so
        // finishActivitiesOf no longer sees it.
        ActivityStack.getInstance().finishActivity(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so finishActivitiesOf can find this host even if building the fragment
        // fails.
        ActivityStack.getInstance().pushActivity(this);
        setContentView(R.layout.ep_security_token_function);
        String fragmentCls = getIntent().getStringExtra("fragmentCls");
        // The whole extras bundle, including the fragmentCls key, becomes the fragment's
        // arguments.
        Bundle argument = getIntent().getExtras();
        try {
            // The class needs a public no-argument constructor, and a missing extra, unknown class
            // or wrong type lands in the catch, leaving fragmentRef null and the container empty.
            Fragment fragment = (Fragment) Class.forName(fragmentCls).newInstance();
            fragment.setArguments(argument);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            String tag = "FunctionActivity";
            transaction.replace(R.id.container, fragment, tag);
            // This runs on every creation, including after a state restore, so a fresh fragment
            // built from the extras replaces any restored one in the container.
            transaction.commit();
            fragmentRef = new WeakReference<>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
