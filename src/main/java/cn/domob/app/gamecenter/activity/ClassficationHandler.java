package cn.domob.app.gamecenter.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Handles classification screen messages on the given looper. Codes 1 and 7 show loading on the first and
 * second tab, 2 and 3 show their results, 4 and 5 refresh the adapters, and 6 and 8 show the empty
 * states. Any other code is ignored.
 */
final class ClassficationHandler extends Handler {

    public ClassficationHandler(final GameClassficationActivity classficationActivity, final Looper looper) {
        super(looper);

        activity = classficationActivity;
    }

    final GameClassficationActivity activity;

    @Override
    public final void handleMessage(final Message msg) {

        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                Log.d("GameCenterSDK", "the msg what is:" + msg.what);
                GameClassficationActivity.showFirstLoading(activity);
                break;
            case 2:
                GameClassficationActivity.showFirstList(activity);
                break;
            case 3:
                GameClassficationActivity.showSecondList(activity);
                break;
            case 4:
                activity.firstLoader.notifyDataSetChanged();
                break;
            case 5:
                activity.secondLoader.notifyDataSetChanged();
                break;
            case 6:
                GameClassficationActivity.showFirstError(activity);
                break;
            case 7:
                GameClassficationActivity.showSecondLoading(activity);
                break;
            case 8:
                GameClassficationActivity.showSecondError(activity);
                break;
            default:
                break;
        }
    }
}
