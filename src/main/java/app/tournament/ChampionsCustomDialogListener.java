/*
 * Redraws the owning ChampionsFragment's current page whenever the full custom draw dialog it is
 * attached to is dismissed.
 */
package app.tournament;

import android.content.DialogInterface;

class ChampionsCustomDialogListener implements DialogInterface.OnDismissListener {

    final ChampionsFragment fragment;

    ChampionsCustomDialogListener(ChampionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.refreshPage();
    }

}
