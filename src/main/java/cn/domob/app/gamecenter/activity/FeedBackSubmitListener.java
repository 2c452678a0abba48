package cn.domob.app.gamecenter.activity;

import android.view.View;
import android.widget.Toast;

final class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        // Each tap starts from an empty buffer, whatever an earlier refused tap left in it.
        activity.inputBuffer = null;
        // Each ticked option goes to appendInputBuffer with a ";" suffix, before the free text.
        // selectedStates needs at least as many entries as options.
        for (int i = 0; i < activity.options.size(); i++) {
            if (activity.selectedStates.get(i)) {
            	this.activity.appendInputBuffer(this.activity.options.get(i) + ";");
            }
        }
        activity.appendInputBuffer(activity.editView.getText().toString());
        activity.contactText = activity.dressEdit.getText().toString();

        // Only a successful submit sets sentFeedbackText and sentContactText. An identical contact
        // and feedback pair after a success is refused.
        if ((activity.contactText.equals(activity.sentContactText))
                && (activity.inputBuffer.equals(activity.sentFeedbackText))) {
            Toast.makeText(activity, "当前反馈您已经提交过了", Toast.LENGTH_SHORT).show();
        } else if ((activity.inputBuffer == null)
                || (activity.inputBuffer.equals("null"))
                || (activity.inputBuffer.equals("选填"))) {
            Toast.makeText(activity, "请填写反馈信息", Toast.LENGTH_SHORT).show();
        } else {

            // The network send runs off the UI thread.
            final FeedBackSubmitThread submitThread = new FeedBackSubmitThread(
                    activity);
            submitThread.start();
        }

    }

}
