package app.tables;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.mideto.fenix.championsleague.R;

import presenters.PagerHost;

import ui.ToolbarActivity;

public class TableDetailFragment extends Fragment {

    /**
     the presenter
     */
    protected PagerHost presenter;

    /**
     * The view
     */
    protected View view;

    /**
     * the toolbar
     */
    protected Toolbar toolbar;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first keeps items from piling up each time the menu is rebuilt. setupMenu runs
        // after inflating so that the items it works on already exist.
        menu.clear();
        inflater.inflate(R.menu.main_menu, menu);
        presenter.setupMenu(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void l0() {

        // After this, presenter is null, so later menu callbacks on this fragment would throw.
        super.l0();
        presenter.release();
        presenter = null;
        toolbar = null;
        view = null;
    }

    @Override
    public boolean s0(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            l().onBackPressed();
        else if (item.getItemId() == R.id.menu_mode) {

            presenter.toggleMode();
        }
        else if (item.getItemId() == R.id.menu_setting)
            presenter.openSettings();
        return super.s0(item);
    }

    protected void setupToolbar() {

        // view must be set before this runs. If l() gives a non-null object that is not a
        // ToolbarActivity, the cast throws.
        l1(true);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ToolbarActivity activity = (ToolbarActivity) this.l();
        if(activity != null) {

            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
