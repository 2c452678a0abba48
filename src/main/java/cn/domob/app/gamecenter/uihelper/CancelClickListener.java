/*
 * Negative button of the mobile-network download prompt; it only closes the dialog, so no download
 * starts.
 */
package cn.domob.app.gamecenter.uihelper;

import android.content.DialogInterface;

final class CancelClickListener implements
        DialogInterface.OnClickListener {
    final ItemClickListener owner;

    CancelClickListener(ItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
