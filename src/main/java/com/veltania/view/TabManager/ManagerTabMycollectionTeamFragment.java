/*
 * Shows a team list filled with the five strings "1" to "5", built locally without any network
 * request. onCreateView inflates the layout, fills the list, attaches the adapter and sets the
 * pull-to-refresh listener. Only pulling from the end is enabled, and that gesture starts a task
 * that just ends the refresh indicator.
 */
package com.veltania.view.TabManager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.activity.R;
import com.veltania.adapter.MyCollectionTeamAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏下的团队
 */
public class ManagerTabMycollectionTeamFragment extends Fragment {
    private int mFlag = 1;
    private View view;
    private Context mContext;
    private PullToRefreshListView mycollection_team_lv;
    private ListView actualListView;
    private MyCollectionTeamAdapter myCollectionTeamAdapter;

    private List<String> list = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.my_collection_team, container, false);
        mycollection_team_lv = (PullToRefreshListView) view.findViewById(
                R.id.mycollection_team_lv);

        // The list field outlives the view, so clearing it first keeps it at five entries when
        // onCreateView runs again for a recreated view.
        list.clear();
        // For i = 0 to 4 this adds String.valueOf(i+1), giving "1", "2", "3", "4" and "5".
        for(int i=0;i<5;i++)
        {
            String temp = new String();
            temp = String.valueOf(i+1) ;
            list.add(temp);
        }
        // mContext has to be set before the adapter is built, because the adapter takes it as its
        // context.
        mContext = getActivity();
        myCollectionTeamAdapter = new MyCollectionTeamAdapter(mContext,
                R.layout.my_collection_team_item,list);
        mycollection_team_lv.setAdapter(myCollectionTeamAdapter);
        // Only the pull-up gesture is enabled, so onPullUpToRefresh is the callback that fires.
        mycollection_team_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mycollection_team_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                new PullingDownRefresh().execute();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                new PullingUpRefresh().execute();
            }
        });

        actualListView = mycollection_team_lv.getRefreshableView();
        return view;
    }
    /**
     * 下拉刷新
     *
     */
    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
        }

    }

    /**
     * 上拉刷新
     *
     */
    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {

            // onRefreshComplete takes the list out of its refreshing state; the background step
            // returns null and loads nothing new.
            mycollection_team_lv.onRefreshComplete();
            super.onPostExecute(result);
        }

    }
}
