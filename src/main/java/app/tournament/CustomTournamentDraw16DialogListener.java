/*
 * Redraws the owning CustomTournamentFragment's current page whenever the second custom draw
 * dialog opened by openDraw16 is dismissed.
 */
package app.tournament;

import android.content.DialogInterface;

class CustomTournamentDraw16DialogListener implements DialogInterface.OnDismissListener {

    final CustomTournamentFragment fragment;

    CustomTournamentDraw16DialogListener(CustomTournamentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.refreshPage();
    }

}
