/*
 * Handles the reply to the category request. It parses the reply as a JSON array, stores the array
 * on the CategoryPage through owner.owner, and sends what 2 to the page handler to build the list.
 */
package cn.domob.app.gamecenter.uihelper;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import cn.domob.app.gamecenter.connection.RequestCallback;

final class CategoryCallback implements RequestCallback {
	final CategoryLoadThread owner;
			
	CategoryCallback(CategoryLoadThread thread){
		owner=thread;
	}
	
	public void onResult(String result, int what){
		// A null result, a JSON parse failure and onError all end in the loading view's failure
		// state.
		if(result!=null){
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(result);
				Log.d("GameCenterSDK", "the jsonArray is:"+jsonArray.toString());
				owner.owner.setArray(jsonArray);
				owner.owner.handler.sendEmptyMessage(2);
			} catch (JSONException e) {
				e.printStackTrace();
				owner.owner.loadingView.onDataLoadFailed();
			}			
		}else{
			owner.owner.loadingView.onDataLoadFailed();
		}
	}
	
	public void onError(int what){
		owner.owner.loadingView.onDataLoadFailed();
	}
}
