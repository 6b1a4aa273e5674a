package com.veltania;

import com.veltania.KT_Activity.MainActivity;
import com.veltania.KT_Activity.MenuManangerActivity2;
import com.veltania.KT_Activity.WelcomeActivity;
import com.veltania.KT_Activity.YiwuIndexActivity;
import com.veltania.activity.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestCase {

    @Test
    public void firstRunShowsTheSlidesThenTheMainScreen() {
        MainActivity launcher = start(MainActivity.class);
        WelcomeActivity welcome = follow(launcher, WelcomeActivity.class);
        assertEquals("1/2", text(welcome, R.id.indicator));
        click(welcome, R.id.next);
        assertEquals("2/2", text(welcome, R.id.indicator));
        click(welcome, R.id.done);
        MainActivity again = follow(welcome, MainActivity.class);
        MenuManangerActivity2 menu = follow(again, MenuManangerActivity2.class);
        follow(menu, YiwuIndexActivity.class);
    }
}
