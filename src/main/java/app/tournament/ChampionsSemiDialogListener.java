/*
 * Redraws the owning ChampionsFragment's current page whenever the team selection dialog opened by
 * openSemiDraw is dismissed.
 */
package app.tournament;

import android.content.DialogInterface;

class ChampionsSemiDialogListener implements DialogInterface.OnDismissListener {

    final ChampionsFragment fragment;

    ChampionsSemiDialogListener(ChampionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.refreshPage();
    }
}
