/*
 * Redraws the owning ChampionsFragment's current page whenever the quarter draw dialog it is
 * attached to is dismissed.
 */
package app.tournament;

import android.content.DialogInterface;

class ChampionsQuarterDialogListener implements DialogInterface.OnDismissListener {

    final ChampionsFragment fragment;

    ChampionsQuarterDialogListener(ChampionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.refreshPage();
    }
}
