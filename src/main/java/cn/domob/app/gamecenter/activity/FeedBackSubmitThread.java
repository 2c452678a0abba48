/*
 * Sends the assembled feedback off the UI thread. run builds a FeedBackSubmitCallback and an
 * AppInfoRequest for the feedback endpoint, fills RequestParams from the activity's fields, posts
 * code 1 to show the progress dialog, then calls get; the callback later posts code 2 or 3.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Message;

import cn.domob.app.gamecenter.appinfo.RequestParams;
import cn.domob.app.gamecenter.connection.AppInfoRequest;
import cn.domob.app.gamecenter.connection.RequestCallback;

final class FeedBackSubmitThread extends Thread {
    final FeedBackActivity activity;

    FeedBackSubmitThread(FeedBackActivity act) {
        super();
        activity = act;
    }

    @Override
    public final void run() {

        super.run();
        final RequestCallback addTask = new FeedBackSubmitCallback(this);

        final AppInfoRequest taskRequest = new AppInfoRequest(
                "http://gamecenter.example/g//feedback/index",
                activity, addTask);
        final RequestParams task = new RequestParams();
        // inputBuffer travels as the content and the contact text as the contact.
        task.setContent(activity.inputBuffer);
        task.setContact(activity.contactText);
        /*
         * 添加handler，显示进度条
         */
        final Message message = activity.handler.obtainMessage(1, 1, 1);
        activity.handler.sendMessage(message);
        taskRequest.get(task);

    }
}
