/*
 * Inflates the request_wait layout once and keeps handles to its two states: a waiting panel with
 * its text, and an error panel with a notice and a refresh label. Both panels are stretched to
 * fill their parent. Callers take the root from getRootView and switch between the public panels
 * themselves.
 */
package cn.domob.app.gamecenter.uihelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;

/**
 * 增加两个显示内容，其中一个是加载中文字描述
 * 另一个是提示加载失败
 * */
public final class RequestWaitView {

	private Context context;
	
	private LayoutInflater inflater;
	private View rootView;
	//加载中父布局
	public RelativeLayout waitLayout;
	//加载中文字描述
	private TextView waitText;
	//加载失败parent
	public RelativeLayout errorLayout;
	//加载失败文字描述
	private TextView errorNoticeText;
	//刷新字样
	public TextView refreshText;
	
	public RequestWaitView(Context context) {
		
		this.context = context;
		
		this.inflater = LayoutInflater.from(this.context);
		this.rootView = this.inflater.inflate(R.layout.request_wait, null);
		
		// One params object is shared by the waiting panel and the error panel, so each fills the
		// root. Changing this object later changes both panels.
		RelativeLayout.LayoutParams fullParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		
		//加载中父布局
		waitLayout = (RelativeLayout)this.rootView.findViewById(R.id.request_wait_layoutid);
		waitLayout.setLayoutParams(fullParams);
		
		waitText = (TextView)this.rootView.findViewById(R.id.request_wait_textId);
		
		//加载失败父布局
		errorLayout = (RelativeLayout)this.rootView.findViewById(R.id.request_error_layoutid);
		errorLayout.setLayoutParams(fullParams);
		
		errorNoticeText = (TextView)this.rootView.findViewById(R.id.request_error_noticeid);
		refreshText = (TextView)this.rootView.findViewById(R.id.request_refreshid);
	}
	
	public final View getRootView() {
		
		return (null != this.rootView) ? this.rootView : null;
	}
}
