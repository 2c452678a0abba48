package cn.domob.app.gamecenter.uihelper;

import cn.domob.app.gamecenter.appinfo.AppDetail;
import cn.domob.app.gamecenter.connection.AppInfoRequest;

final class CategoryLoadThread extends Thread {
	final CategoryPage owner;	
	
	CategoryLoadThread(CategoryPage page){
		owner = page;
	}
	
	public final void run(){
		super.run();
		AppDetail detail=new AppDetail();
		String url="http://g.gamecenter.example/g//game/category";
		AppInfoRequest request=new AppInfoRequest(url,owner.context,new CategoryCallback(this));
		request.get(detail);
		owner.handler.sendEmptyMessage(1);
	}
}
