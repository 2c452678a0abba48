/*
 * Issues the category GET off the UI thread with empty request parameters and routes the reply
 * through CategoryCallback. After request.get returns, it posts what 1 to the page handler.
 */
package cn.domob.app.gamecenter.uihelper;

import cn.domob.app.gamecenter.appinfo.RequestParams;
import cn.domob.app.gamecenter.connection.AppInfoRequest;

final class CategoryLoadThread extends Thread {
	final CategoryPage owner;	
	
	CategoryLoadThread(CategoryPage page){
		owner = page;
	}
	
	public final void run(){
		super.run();
		RequestParams detail=new RequestParams();
		String url="http://g.gamecenter.example/g//game/category";
		AppInfoRequest request=new AppInfoRequest(url,owner.context,new CategoryCallback(this));
		request.get(detail);
		owner.handler.sendEmptyMessage(1);
	}
}
