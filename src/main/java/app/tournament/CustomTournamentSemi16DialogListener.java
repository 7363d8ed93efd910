/*
 * Redraws the owning CustomTournamentFragment's current page whenever the semi-final draw dialog
 * opened by openSemi16 is dismissed.
 */
package app.tournament;

import android.content.DialogInterface;

class CustomTournamentSemi16DialogListener implements DialogInterface.OnDismissListener {

    final CustomTournamentFragment fragment;

    CustomTournamentSemi16DialogListener(CustomTournamentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.refreshPage();
    }
}
