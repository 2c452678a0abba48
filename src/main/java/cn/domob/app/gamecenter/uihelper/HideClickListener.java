/*
 * Retry action for the given text view: tapping it hides the view, shows the loading footer and
 * requests the page again through the adapter.
 */
package cn.domob.app.gamecenter.uihelper;

import android.view.View;
import android.widget.TextView;

final class HideClickListener implements
        View.OnClickListener {
    final AppListAdapter owner;
    final TextView textView;

    HideClickListener(AppListAdapter owner, TextView view) {
        this.owner = owner;
        this.textView = view;
    }

    @Override
    public final void onClick(View v) {
        // hide this textView
        this.textView.setVisibility(View.GONE);
        // then show loading footer
        owner.showLoadingFooter();
        // request data again
        owner.requestPage();
    }
}
