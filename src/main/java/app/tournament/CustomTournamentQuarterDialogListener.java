/*
 * Redraws the owning CustomTournamentFragment's current page whenever the quarter-final draw
 * dialog opened by openQuarterDraw is dismissed.
 */
package app.tournament;

import android.content.DialogInterface;

class CustomTournamentQuarterDialogListener implements DialogInterface.OnDismissListener {

    final CustomTournamentFragment fragment;

    CustomTournamentQuarterDialogListener(CustomTournamentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.refreshPage();
    }
}
