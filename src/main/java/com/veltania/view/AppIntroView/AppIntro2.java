/*
 * Lays out one intro screen from slide fragments. onCreate finds the views and calls init, in
 * which the subclass calls addSlide. It then sets an adapter over the slide list, and every page
 * change, plus the first page, goes through showPage. showPage swaps the next and done buttons and
 * updates the "n/total" indicator. The subclass supplies the slides and what done does.
 */
package com.veltania.view.AppIntroView;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Intro pager: the subclass adds its slides in init; "下一步" pages forward and "进入" on the last
 * slide calls onDonePressed.
 */
public abstract class AppIntro2 extends FragmentActivity {
    private final List<Fragment> slides = new ArrayList<Fragment>();
    private ViewPager pager;
    private Button next;
    private Button done;
    private TextView indicator;

    public abstract void init(Bundle savedInstanceState);

    public abstract void onDonePressed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_layout2);
        pager = (ViewPager) findViewById(R.id.view_pager);
        next = (Button) findViewById(R.id.next);
        done = (Button) findViewById(R.id.done);
        indicator = (TextView) findViewById(R.id.indicator);
        // init runs before the adapter is set, so slides added there need no notify; the adapter
        // sees the full list when it is attached.
        init(savedInstanceState);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This fires only on a change of page, which is why onCreate calls showPage(0)
                // itself for the first page.
                showPage(position);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last slide this button is hidden, and ViewPager limits setCurrentItem to
                // the last page in any case.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDonePressed();
            }
        });
        showPage(0);
    }

    public void addSlide(Fragment fragment, Context context) {
        slides.add(fragment);
        // Slides added after onCreate reach the pager only through this notify.
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    private void showPage(int position) {
        // For example, with 3 slides, position 2 is last: next is hidden, done is shown, and the
        // indicator reads "3/3". With no slides, position 0 already counts as last.
        boolean last = position >= slides.size() - 1;
        next.setVisibility(last ? View.GONE : View.VISIBLE);
        done.setVisibility(last ? View.VISIBLE : View.GONE);
        indicator.setText((position + 1) + "/" + slides.size());
    }
}
