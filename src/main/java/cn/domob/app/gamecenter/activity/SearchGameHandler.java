package cn.domob.app.gamecenter.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.domob.app.gamecenter.uihelper.SearchGameAdapter;

/**
 * Message codes: 1 shows loading, 2 hides progress and the keyboard, 3 shows the results list, 4
 * shows the load failure and then the toast, 5 shows only the toast. Other codes are ignored.
 */
final class SearchGameHandler extends Handler {
	final SearchGameActivity activity;

	public SearchGameHandler(SearchGameActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1 : {
				SearchGameActivity.showLoading(activity);
				break;
			}
			case 2 : {
				SearchGameActivity.showResultList(activity);
				try {
					// The window token is cached from the focused view on first use. If nothing
					// has focus, the keyboard is left as it is.
					if (activity.windowToken == null) {
						View view = activity.getCurrentFocus();
						if (view != null) {
							activity.windowToken = view.getWindowToken();
						}
					}
					if (activity.windowToken != null
							&& activity.inputMethodManager != null) {
						activity.inputMethodManager
								.hideSoftInputFromWindow(
										activity.windowToken,
										InputMethodManager.HIDE_NOT_ALWAYS);
					}
				} catch (Exception e) {
					String message = "errorTag :" + e.getMessage();
				}
				break;
			}
			case 3 : {
				SearchGameActivity.showResultList(activity);
				// A new adapter is built over activity.results each time this message arrives.
				activity.resultAdapter = new SearchGameAdapter(activity,
						activity.results);
				activity.resultList.setAdapter(activity.resultAdapter);
				break;
			}
			case 4 : {
				SearchGameActivity.showLoadFailed(activity);
				// falls through to show the toast
			}
			case 5 : {
				Toast.makeText(activity, "没有找到相关游戏", Toast.LENGTH_SHORT).show();
				break;
			}
			default :
				break;
		}
	}
}
