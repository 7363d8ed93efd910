/*
 * Redraws the owning CustomTournamentFragment's current page whenever the custom draw dialog
 * opened by openCustomDraw is dismissed.
 */
package app.tournament;

import android.content.DialogInterface;

class CustomTournamentCustomDialogListener implements DialogInterface.OnDismissListener {

    final CustomTournamentFragment fragment;

    CustomTournamentCustomDialogListener(CustomTournamentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.refreshPage();
    }

}
