package com.veltania.KT_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.veltania.KT_Activity.YiwuDoc.YiwuDocCenterActivity;
import com.veltania.KT_Activity.YiwuDoc.YiwuDocIndexActivity;
import com.veltania.activity.R;
import com.veltania.frament.DocMessageCenterFragment;
import com.veltania.tools.MyApplication;

/**
 * The doctor's main screen with the bottom tabs home, messages and doctor centre. Messages is a
 * fragment shown here; home and the centre are screens of their own, opened in front of this one
 * (brought back to the front when already open).
 */
public class MenuManangerDocActivity extends FragmentActivity {
    public static Activity menuManangerDocActivity;

    private RadioGroup tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuManangerDocActivity = this;
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_menu_mananger_doc);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, new DocMessageCenterFragment()).commit();
        tabs = (RadioGroup) findViewById(R.id.doc_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != R.id.tab_doc_message) {
                    Class<?> tab = checkedId == R.id.tab_doc_center ? YiwuDocCenterActivity.class : YiwuDocIndexActivity.class;
                    startActivity(new Intent(MenuManangerDocActivity.this, tab)
                            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                }
            }
        });
        tabs.check(R.id.tab_doc_home);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from a tab's screen lands on the messages tab.
        tabs.check(R.id.tab_doc_message);
    }

    @Override
    protected void onDestroy() {
        if (menuManangerDocActivity == this) {
            menuManangerDocActivity = null;
        }
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
