package cn.domob.app.gamecenter.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Codes: 1 shows loading, 2 hides progress, 4 shows failure and then the toast, 5 shows only the
 * toast. Code 3 and others are ignored.
 */
final class SearchGameShowHandler extends Handler {
	final SearchGameShowActivity activity;

	public SearchGameShowHandler(SearchGameShowActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1 : {
				SearchGameShowActivity.showLoading(activity);
				break;
			}
			case 2 : {
				SearchGameShowActivity.showList(activity);
				break;
			}
			case 4 : {
				SearchGameShowActivity.showNetError(activity);
				// falls through to show the toast
			}
			case 5 : {
				Toast.makeText(activity.context, "没有找到相关游戏", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			default :
				break;
		}
	}
}
