/*
 * Hosts two fragments in one container: a filter chooser and a result list. When launched with a
 * "value" extra, only the list is shown, with that value applied. Otherwise the chooser is shown
 * and the list is added but hidden. Picking a filter arrives through onFilterSelected, which hands
 * the value to the list as arguments and swaps the chooser for the list on the back stack. Both
 * fragments are built in the constructor and reused by every transaction.
 */
package com.sysatia.dotaautochess.feature.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sysatia.dotaautochess.R;
import com.sysatia.dotaautochess.app.BaseActivity;
import com.sysatia.dotaautochess.feature.filter.list.FilterListFragment;

import java.io.Serializable;

public final class FilterActivity
        extends BaseActivity
        implements FilterListener {

    private final FragmentManager mFragmentManager;

    /**
     * Starts at 0, so the first selection always passes the debounce check.
     */
    private long lastClickTime;

    /**
     * Set once in onCreate; it decides both the fragment layout and whether the options menu is
     * inflated.
     */
    private boolean showDetail;

    private final FilterFragment mFilterFragment;

    private final FilterListFragment mDetail;

    @Override
    public final void onFilterSelected(Serializable data) {
        long clickTime = System.currentTimeMillis();
        // Taps within 300 ms of the last accepted one are dropped. With a last accepted tap at
        // 1000, a tap at 1250 (difference 250) is ignored and one at 1301 goes through.
        if (clickTime - lastClickTime <= 300L) {
            return;
        }
        lastClickTime = clickTime;
        FilterListFragment detail = mDetail;
        Bundle arguments = new Bundle();
        // Uses the same "value" key that the launch extra in onCreate uses.
        arguments.putSerializable("value", data);
        detail.setArguments(arguments);
        mDetail.applyFilter();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The back stack entry lets Back undo this step, hiding the list and showing the chooser
        // again.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).hide(mFilterFragment).show(mDetail).addToBackStack(null).commit();
    }

    public FilterActivity() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        mFragmentManager = fragmentManager;
        mFilterFragment = new FilterFragment();
        mDetail = new FilterListFragment();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_filter);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = this.getIntent();
        Serializable value = intent.getSerializableExtra("value");
        showDetail = value != null;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The list is always added first; it is hidden only in chooser mode.
        transaction.add(R.id.container, mDetail);
        if (showDetail) {
            FilterListFragment detail = mDetail;
            Bundle arguments = new Bundle();
            arguments.putSerializable("value", value);
            detail.setArguments(arguments);
            mDetail.applyFilter();
        } else {
            transaction.hide(mDetail).add(R.id.container, mFilterFragment);
        }

        transaction.commit();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The filter menu, which holds action_done, appears only in chooser mode.
        if (!showDetail) {
            MenuInflater menuInflater = this.getMenuInflater();
            menuInflater.inflate(R.menu.filter, menu);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Back pops the list if it was pushed over the chooser; otherwise it ends the
                // activity.
                this.onBackPressed();
                break;
            case R.id.action_done:
                // Execution falls out of the switch, so super still receives every item.
                this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public static final Companion Companion = new Companion((byte) 0);

    public static final class Companion {
        /**
         * A null value starts the activity in chooser mode, because onCreate treats a missing
         * extra as "no detail".
         */
        public static void start(
                Context context,
                final Serializable value) {
            Intent intent = new Intent(context, FilterActivity.class);
            intent.putExtra("value", value);
            context.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(byte unused) {
            this();
        }

    }
}
