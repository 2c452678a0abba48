/*
 * Runs the submit flow's UI steps on the given looper, switching on arg1: 1 shows the progress
 * dialog, 2 records a successful submit, and 3 reports a failed one with a toast.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

final class FeedBackHandler extends Handler {
	final FeedBackActivity activity;

    public FeedBackHandler(FeedBackActivity act, Looper looper) {
        super(looper);
        activity = act;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The code is taken from arg1, not what, matching the obtainMessage(1, code, 1) calls that
        // send these messages.
        switch (msg.arg1) {
        case 1:
            activity.progressDialog.show();
            break;
        case 2:
            activity.progressDialog.dismiss();
            // Remembering the sent text and contact lets FeedBackSubmitListener refuse an
            // identical resubmission; case 3 leaves them unchanged, so the same text can be
            // retried after a failure.
            activity.sentFeedbackText = activity.inputBuffer;
            activity.sentContactText = activity.contactText;
            activity.onSubmitFinished();
            // contactText is cleared after onSubmitFinished runs, not before.
            activity.contactText = null;
            Toast.makeText(activity, "已提交你的反馈，谢谢参与", Toast.LENGTH_SHORT)
                    .show();
            break;
        case 3:
            activity.progressDialog.dismiss();
            activity.onSubmitFinished();
            activity.contactText = null;
            Toast.makeText(activity, "反馈提交失败，请重试", Toast.LENGTH_SHORT)
                    .show();
			break;
		default:
			break;

        }
    }
}
