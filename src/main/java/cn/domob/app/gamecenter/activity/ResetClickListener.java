/*
 * Handles taps on the reset link shown by message 24: it restarts the activity's fileReceiver,
 * hides the tapped view and puts the receive prompt back into the state text.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;

final class ResetClickListener
    implements android.view.View.OnClickListener {
    final MyGameMessageHandler handler;

    ResetClickListener(MyGameMessageHandler mygamemessagehandler) {
        handler = mygamemessagehandler;
    }

    @Override
    public final void onClick(View view) {
        // fileReceiver.start runs before the view changes, and receivingView must still exist for
        // the text update.
        handler.activity.fileReceiver.start();
        view.setVisibility(View.GONE);
        ((TextView)handler.activity.receivingView.findViewById(R.id.receive_state_textid)).setText(handler.activity.resources.getString(R.string.transreceive_prompt));
    }
}
