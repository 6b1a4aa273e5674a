/*
 * Starts the app from the launcher and prints what each screen shows: the launcher, the welcome
 * slides before and after next, the launcher again, the menu and the home tab, following the
 * activity each one opens. Each printout is a depth-first walk of the window that collects
 * non-empty text from visible TextViews. A screen that is already finishing is marked as the one
 * that opened the next.
 */
package com.veltania;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltania.KT_Activity.MainActivity;
import com.veltania.KT_Activity.MenuManangerActivity2;
import com.veltania.KT_Activity.WelcomeActivity;
import com.veltania.KT_Activity.YiwuIndexActivity;
import com.veltania.activity.R;

import org.junit.Test;

/**
 * The start example (README: mvn -q test -Dtest=StartApp): starts the app from its launcher as the
 * phone does, against the backend stand-in on this machine, and prints what each screen shows.
 */
public class StartApp extends AppTestCase {

    @Test
    public void run() {
        System.out.println("backend stand-in: " + backend.baseUrl());
        MainActivity launcher = start(MainActivity.class);
        show(launcher);
        WelcomeActivity welcome = follow(launcher, WelcomeActivity.class);
        show(welcome);
        // The welcome screen is printed twice, before and after next, so both slides appear in the
        // output.
        click(welcome, R.id.next);
        show(welcome);
        click(welcome, R.id.done);
        MainActivity again = follow(welcome, MainActivity.class);
        show(again);
        MenuManangerActivity2 menu = follow(again, MenuManangerActivity2.class);
        show(menu);
        YiwuIndexActivity home = follow(menu, YiwuIndexActivity.class);
        show(home);
    }

    private static void show(Activity screen) {
        StringBuilder shown = new StringBuilder();
        texts(screen.getWindow().getDecorView(), shown);
        System.out.println("== " + screen.getClass().getSimpleName()
                + (screen.isFinishing() ? " (finished, opened the next screen)" : "") + ": " + shown);
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view and its children are left out, so the printout matches what is actually on
        // screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews as well, so their labels are also printed.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append('[').append(text).append("] ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
