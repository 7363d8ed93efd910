/*
 * Fragment whose screen is built by a ChampionsFragment presenter. onCreateView creates the
 * presenter, takes its root view and installs that view's toolbar as the activity's action bar.
 * Menu creation and item clicks go to the same presenter. onDestroyView releases the presenter and
 * drops each reference, so the presenter lives only as long as the fragment's view.
 */
package app.tables;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.mideto.fenix.championsleague.R;

import app.seasons.SeasonTableActivity;
import app.tournament.ChampionsFragment;

import app.presenter.PagerHost;

import androidx.appcompat.app.AppCompatActivity;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a SeasonTableActivity, because its database is passed to the
        // presenter; any other host makes this cast throw ClassCastException.
        presenter = new ChampionsFragment(requireActivity(), container, getArguments(),
                ((SeasonTableActivity) requireActivity()).getDatabase());
        view = presenter.getRootView();
        setupToolbar();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first removes whatever the menu already holds, so it ends up with only
        // main_menu as the presenter adjusts it.
        menu.clear();
        inflater.inflate(R.menu.main_menu, menu);
        presenter.setupMenu(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // The presenter is null from here on, so a menu callback arriving after this would throw
        // NullPointerException.
        presenter.release();
        presenter = null;
        toolbar = null;
        view = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home goes back, menu_mode and menu_setting go to the presenter, and the superclass
        // result is returned even for an item handled here.
        if (item.getItemId() == android.R.id.home)
            getActivity().onBackPressed();
        else if (item.getItemId() == R.id.menu_mode) {

            presenter.toggleMode();
        }
        else if (item.getItemId() == R.id.menu_setting)
            presenter.openSettings();
        return super.onOptionsItemSelected(item);
    }

    protected void setupToolbar() {

        // view must be set before this runs. If getActivity() gives a non-null object that is
        // not an AppCompatActivity, the cast throws.
        setHasOptionsMenu(true);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) this.getActivity();
        if(activity != null) {

            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
