/*
 * Lists tools under a two-tab segment bar above a RecyclerView, with items supplied by a
 * VipMenuBuilder created with 1. Choosing a tab asks the presenter to rebuild its list for that
 * tab index, then refreshList swaps in a new ToolAdapter. onCreateView must run before
 * onViewCreated, because onViewCreated uses rootView's context for the layout manager.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.toolcontent.ToolAdapter;
import app.toolcontent.ToolCategoryClickListener;
import app.toolcontent.ToolListClickListener;
import app.vip.VipMenuBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.tablayout.SegmentTabLayout;

import listener.OnTabSelectListener;

import fragment.BaseFragment;

public class ToolListFragment extends BaseFragment {
    public ToolAdapter adapter;

    @BindView(R.id.m_recyclerView)
    public RecyclerView m_recyclerView;

    /**
     * Order matters: the tab index given to onTabSelect, and passed on to buildToolList, is the
     * index into this array.
     */
    public final String[] tabTitles = {"英语作文必备", "满分作文模板"};

    public View rootView;

    @BindView(R.id.tab_layout_1)
    public SegmentTabLayout tabLayout_1;

    public VipMenuBuilder presenter;
    /**
     * Written on each tab change; refreshList itself never reads it.
     */
    public int selectedTab = 0;

    @Override
    public final void onTabSelected() {
        super.onTabSelected();
        // This rebuilds the adapter from presenter.items without calling buildToolList. It shows
        // whatever list the last tab selection produced.
        refreshList();
    }

    public final void refreshList() {
        m_recyclerView.removeAllViews();
        // Each call builds a new adapter from the presenter's current items. Both click listeners
        // are attached again because they belonged to the old adapter.
        this.adapter = new ToolAdapter(presenter.items);
        m_recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new ToolListClickListener(this, 0));
        this.adapter.setOnSecondaryItemClickListener(new ToolCategoryClickListener(this));
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before the refreshList call at the end of this method, which
        // reads presenter.items.
        presenter = new VipMenuBuilder(1);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rootView.getContext());
        m_recyclerView.setLayoutManager(linearLayoutManager);

        tabLayout_1.setTabData(tabTitles);
        tabLayout_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedTab = position;
                presenter.buildToolList(position);
                refreshList();
            }
            @Override
            public void onTabReselect() {

            }
        });

        refreshList();
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toollist, container, false);
        return rootView;
    }
}
