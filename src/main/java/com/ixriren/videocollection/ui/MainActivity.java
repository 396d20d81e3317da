/*
 * Builds the launcher screen: a view pager with two pages, the A-to-Z video list at position 0 and
 * the category grid at 1. The tabs take their titles from the pager adapter.
 */
package com.ixriren.videocollection.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixriren.lyricalvideostatus.R;

import app.binding.ActivityMainBinding;
import app.ui.fragment.CategoryFragment;
import app.ui.fragment.VideoListFragment;

/**
 * The launcher: a toolbar over two tabs, the videos from A to Z and the categories.
 */
public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolbar);
        // With this behavior only the visible page reaches the resumed state; the other stays
        // started.
        binding.container.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls this only when it has no fragment for that position yet, so each
                // call builds a new instance.
                return position == 0 ? VideoListFragment.newInstance() : CategoryFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_videos : R.string.tab_categories);
            }
        });
        // The tabs read their count and titles from the adapter, so the adapter has to be set
        // first.
        binding.tabs.setupWithViewPager(binding.container);
    }
}
