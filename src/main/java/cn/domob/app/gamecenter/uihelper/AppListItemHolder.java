/*
 * Keeps the views of one list row, plus the adapter that made them, so a recycled row can be
 * refilled without searching its children again.
 */
package cn.domob.app.gamecenter.uihelper;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one row in the listview.
 */
final class AppListItemHolder {
    /**
     * All view fields start null.
     */
    RelativeLayout rootLayout;
    ImageView iconView;
    RelativeLayout infoLayout;
    TextView titleView;
    TextView subtitleView;
    RelativeLayout actionLayout;
    ImageView actionIcon;
    TextView actionText;
    /**
     * Set once through the constructor and never reassigned.
     */
    final AppListAdapter owner;


    private AppListItemHolder(AppListAdapter owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is ignored. It only picks the package-visible constructor.
     */
    AppListItemHolder(AppListAdapter owner, byte unused) {
        this(owner);
    }
}
