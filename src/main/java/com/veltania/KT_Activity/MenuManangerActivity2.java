package com.veltania.KT_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.veltania.KT_Activity.slides.NewUserCenterActivity;
import com.veltania.activity.R;
import com.veltania.frament.MessageCenterFragment;
import com.veltania.tools.MyApplication;
import com.veltania.tools.UpdateManager;

/**
 * The patient's main screen with the bottom tabs home, services, messages and user centre. Messages
 * is a fragment shown here; home, services and the user centre are screens of their own, opened in
 * front of this one (brought back to the front when already open).
 */
public class MenuManangerActivity2 extends FragmentActivity {
    public static Activity menuManangerActivity2;

    private RadioGroup tabs;
    private UpdateManager updateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuManangerActivity2 = this;
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_menu_mananger2);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, new MessageCenterFragment()).commit();
        tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        tabs.check(R.id.tab_home);
        // The start-up check: prompts only when the server has a newer version.
        updateManager = new UpdateManager(this);
        updateManager.mustUpdate(false);
    }

    private void showTab(int checkedId) {
        Class<?> tab = null;
        if (checkedId == R.id.tab_home) {
            tab = YiwuIndexActivity.class;
        } else if (checkedId == R.id.tab_service) {
            tab = YwNewServiceActivity.class;
        } else if (checkedId == R.id.tab_user) {
            tab = NewUserCenterActivity.class;
        }
        if (tab != null) {
            startActivity(new Intent(this, tab).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 立即更新 asks for storage (100) when it isn't granted yet; the update carries on here.
        updateManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from a tab's screen lands on the messages tab.
        tabs.check(R.id.tab_message);
    }

    @Override
    protected void onDestroy() {
        if (menuManangerActivity2 == this) {
            menuManangerActivity2 = null;
        }
        updateManager.clear();
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
