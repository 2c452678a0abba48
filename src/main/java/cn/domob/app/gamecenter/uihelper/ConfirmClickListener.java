/*
 * Positive button of the mobile-network download prompt: it disables the tapped button so it
 * cannot be pressed again, then runs the owner's updateState on it.
 */
package cn.domob.app.gamecenter.uihelper;

import android.content.DialogInterface;
import android.view.View;

final class ConfirmClickListener implements
        DialogInterface.OnClickListener {
    final ItemClickListener owner;
    final View view;

    ConfirmClickListener(ItemClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.view.setEnabled(false);
        this.owner.updateState(this.view);
    }
}
