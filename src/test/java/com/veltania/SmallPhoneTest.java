/*
 * Walks from the launcher through the welcome slides, the update prompt, the home tab, login and
 * the main tabs on a 360 by 740 dp configuration with native graphics. Each control is touched as
 * a user would, and each screen's layout is checked on the way. The check walks the view tree.
 * Every visible view with an app resource id that shows something must have a nonzero size and lie
 * inside the window, unless it sits in a scrolling container. If such a view is clickable, a touch
 * at its centre must reach it or a view related to it. All faults of a window are gathered and
 * reported together in one assertion named after that window.
 */
package com.veltania;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.KT_Activity.MainActivity;
import com.veltania.KT_Activity.MenuManangerActivity2;
import com.veltania.KT_Activity.WelcomeActivity;
import com.veltania.KT_Activity.YiwuIndexActivity;
import com.veltania.KT_Activity.YiwuLoginActivity;
import com.veltania.KT_Activity.YwNewServiceActivity;
import com.veltania.KT_Activity.slides.NewUserCenterActivity;
import com.veltania.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way in from the launcher on a phone of 360 by 740 dp, laid out with native graphics: on each screen
 * every control that shows has a size, lies on the screen (or in a list or scroller), and a touch on it
 * reaches it.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallPhoneTest extends AppTestCase {

    /** A fresh install, and the server has a newer version, which the main screen offers. */
    @Before
    public void freshInstall() {
        // Clearing the preferences field that Global holds is how these tests stand for a fresh
        // install.
        ReflectionHelpers.setField(Global.getInstance(), "preferences", null);
        // NEWEST_VER 53 in the app_version setting is what makes the main screen offer the update
        // dialog.
        backend.state().setting("app_version").put("NEWEST_VER", "53");
    }

    @Test
    public void theWayInFromTheLauncherFitsTheScreen() {
        WelcomeActivity welcome = follow(start(MainActivity.class), WelcomeActivity.class);
        touch(welcome, R.id.next);
        touch(welcome, R.id.done);
        // The welcome screen leads back to MainActivity, which then opens the menu.
        MenuManangerActivity2 menu = follow(follow(welcome, MainActivity.class), MenuManangerActivity2.class);
        waitFor("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Dialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's own decor view is checked and touched, and its cancel button must close it.
        touch(prompt.getWindow().getDecorView(), "the update prompt", R.id.cancel);
        assertFalse(prompt.isShowing());
        YiwuIndexActivity home = follow(menu, YiwuIndexActivity.class);
        // This waits until the SG0005 request has reached the backend, then idles so the reply is
        // laid out before the next touch.
        waitFor("the recommended doctors", () -> backend.state().received().contains("SG0005"));
        idle();
        touch(home, R.id.ZXJF);
        YiwuLoginActivity login = follow(home, YiwuLoginActivity.class);
        touch(login, R.id.textLogin);
        touch(login, R.id.phoneLogin);
        fits(login);

        // The tabs are touched on the menu window, and fits then runs on the activity each tab
        // opened.
        touch(menu, R.id.tab_service);
        fits(follow(menu, YwNewServiceActivity.class));
        touch(menu, R.id.tab_message);
        touch(menu, R.id.tab_user);
        fits(follow(menu, NewUserCenterActivity.class));
    }

    private void touch(Activity screen, int id) {
        touch(screen.getWindow().getDecorView(), screen.getClass().getSimpleName(), id);
    }

    /** Checks the window, then touches the control as a finger does. */
    private void touch(View root, String window, int id) {
        // The layout is checked before every touch, so each window is verified in the state the
        // user sees just before acting.
        fits(root, window);
        View control = root.findViewById(id);
        assertTrue(name(control) + " shows", control.isShown());
        // tap is called instead of performClick, then idle runs whatever the touch posted to the
        // main looper.
        tap(control);
        idle();
    }

    private static void fits(Activity screen) {
        fits(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
    }

    /** Lets the window lay out what its last answers changed, then lists every control that doesn't fit. */
    private static void fits(View root, String window) {
        // Running 200 ms of main-looper time lets posted layout work finish before anything is
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        StringBuilder faults = new StringBuilder();
        check(root, root, false, faults);
        // An empty fault text passes; otherwise the message names the window and lists each fault
        // on its own line.
        assertEquals(window, "", faults.toString());
    }

    private static void check(View root, View view, boolean inScroller, StringBuilder faults) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean shows = view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                || view.isClickable() || view instanceof EditText || scroller(view)
                || view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0;
        // Only ids whose top byte is 0x7f, the app package's resource range, are checked, so
        // framework views such as the decor frames are ignored.
        if (view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f && shows) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String where = " " + name(view) + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "\n";
            // Zero size is tested first; the bounds and covering tests are skipped inside a
            // scroller, where children may lie outside the window.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.append("0 px").append(where);
            } else if (!inScroller && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth()
                    || at[1] + view.getHeight() > root.getHeight())) {
                faults.append("off the screen").append(where);
            } else if (!inScroller && view.isClickable()) {
                // The centre is probed; for example, a view at 20,600 sized 100x48 is probed at
                // 70,624, and it counts as reached if the hit view is inside it or it is inside
                // the hit view.
                View hit = hit(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
                if (hit != null && !within(hit, view) && !within(view, hit)) {
                    faults.append("covered by ").append(name(hit)).append(where);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The inScroller flag stays true for the whole subtree once any ancestor scrolls.
                check(root, group.getChildAt(i), inScroller || scroller(view), faults);
            }
        }
    }

    private static boolean scroller(View view) {
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof AbsListView || view instanceof RecyclerView || view instanceof ViewPager
                || view instanceof WebView;
    }

    /** The view that a touch at x, y goes to: the top one there that takes touches. */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, which is drawing order from the top, so the
            // topmost view under the point wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = hit(group.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // A view that takes no clicks or long clicks returns null, leaving the touch to an earlier
        // sibling or to the parent.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean within(View inner, View outer) {
        // The loop climbs parents until it reaches the window root, whose parent is not a View.
        for (View view = inner; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view == outer) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        // Views with an id are named by the id's resource entry name; the rest are named by their
        // class name.
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
    }
}
