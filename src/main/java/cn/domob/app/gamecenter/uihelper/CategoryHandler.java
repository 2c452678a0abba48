/*
 * Applies the category data to the page's list on the looper it is given.
 */
package cn.domob.app.gamecenter.uihelper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class CategoryHandler extends Handler{
	final CategoryPage owner;
	
	public CategoryHandler(CategoryPage page, Looper looper){
		super(looper);
		owner=page;
	}
	
	public void handleMessage(Message msg){
		 super.handleMessage(msg);
		 Log.d("GameCenterSDK", "the msg arg1 is:"+msg.arg1);
		 switch(msg.what){
		 
		 // Builds the adapter from the stored array, attaches it, and ends the loading state.
		 case 2:
			 owner.adapter =new CategoryAdapter(owner);
			 owner.categoryList.setAdapter(owner.adapter);
			 owner.loadingView.onDataLoaded();
			 break;
		 // This case needs an earlier what 2 to have set owner.adapter.
		 case 3:
			 owner.adapter.notifyDataSetChanged();
			 break;
		
		 // The what 1 sent by CategoryLoadThread lands here and has no effect.
		 default:
			 break;
		 }
	}
}
