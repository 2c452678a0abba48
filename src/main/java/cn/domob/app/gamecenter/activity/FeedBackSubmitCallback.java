/*
 * Turns the feedback request's outcome into a message for the activity's handler, so the dialog
 * and toast work runs on that handler's looper instead of the request thread. A success also
 * records an analytics event through TCAgent.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Message;

import com.tendcloud.tenddata.TCAgent;

import cn.domob.app.gamecenter.connection.RequestCallback;

final class FeedBackSubmitCallback implements RequestCallback {
    final FeedBackSubmitThread thread;

    FeedBackSubmitCallback(FeedBackSubmitThread t) {
        thread = t;
    }

    @Override
    public final void onResult(String json, int mark) {

        // obtainMessage(what, arg1, arg2): arg1 carries 2 here and 3 in onError, the codes
        // FeedBackHandler switches on.
        final Message message = thread.activity.handler.obtainMessage(1, 2, 1);
        TCAgent.onEvent(thread.activity, "反馈-提交反馈", "反馈-提交反馈");

        thread.activity.handler.sendMessage(message);
        return;
    }

    @Override
    public final void onError(int errCode) {
        final Message message = thread.activity.handler.obtainMessage(1, 3, 1);
        thread.activity.handler.sendMessage(message);

    }
}
