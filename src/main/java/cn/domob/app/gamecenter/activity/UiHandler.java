/*
 * Applies detail-page updates on the looper it is given, switching on msg.what. It reads what it
 * needs from fields that AppDetailActivity has already set, such as appInfo and progress. Senders
 * post only the code, except code 9, which also carries its text in the data bundle.
 */
package cn.domob.app.gamecenter.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.function.ImageLoader;

/**
 * 详情页的界面消息：1 数据已加载，2和10 加载中，8和11 加载失败，3 下载进度，5 下载完成，6 已安装，
 * 7 重新显示下载状态，9 下载出错（错误信息在"errordata"中），随后转为暂停。
 */
final class UiHandler extends Handler {

	final AppDetailActivity activity;

	UiHandler(AppDetailActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// appInfo must be set before code 1 is sent; every text below reads from it.
			AppInfo info = activity.appInfo;
			activity.statusLayout.setVisibility(View.GONE);
			// The content layout is attached only while it has no parent, so a repeated code 1
			// refreshes the texts without adding the view twice, which addView would reject.
			if (activity.contentLayout.getParent() == null) {
				activity.scrollView.addView(activity.contentLayout);
			}
			activity.bottomBar.setVisibility(View.VISIBLE);
			activity.titleText.setText(info.getName());
			activity.categoryText.setText(info.getName());
			activity.sizeText.setText("大小：" + info.getShowSize());
			activity.versionText.setText("版本：" + info.getVersion());
			activity.developerText.setText("开发商：" + info.getAuthor());
			activity.downloadsText.setText("下载次数：" + info.getDownloadCount());
			activity.languageText.setText("语言：" + info.getLang());
			activity.requirementText.setText("类型：" + info.getCategory());
			activity.updateDateText.setText("更新时间：" + info.getPubtime());
			try {
				// spec is read as the like count. A non-numeric value such as "abc", or a null
				// one, throws NumberFormatException and gives 0, so the tip reads "0人喜欢".
				activity.supportCount = Integer.parseInt(info.getSpec());
			} catch (NumberFormatException e) {
				activity.supportCount = 0;
			}
			activity.tipText.setText(activity.supportCount + "人喜欢");
			activity.description = info.getIntro();
			activity.showDescription();
			if (info.getSnapshots() != null) {
				activity.setupScreenshotGallery();
			}
			// A new ImageLoader is created for each code 1, reporting to the activity's
			// messageHandler.
			new ImageLoader(activity, activity.messageHandler).displayImage(activity.iconImage,
					info.getIconUrl(), null);
			activity.applyDownloadState();
			break;
		case 2:
		case 10:
			activity.statusLayout.setVisibility(View.VISIBLE);
			activity.statusContentText.setText(R.string.duoyou_net_loading);
			activity.refreshText.setVisibility(View.GONE);
			break;
		case 8:
		case 11:
			activity.statusLayout.setVisibility(View.VISIBLE);
			activity.statusContentText.setText(R.string.duoyou_net_cut_remind);
			activity.refreshText.setVisibility(View.VISIBLE);
			break;
		case 3:
			// The value comes from the activity field, not from the message, so the bar shows the
			// latest progress set.
			activity.downloadProgress.setProgress(activity.progress);
			break;
		case 5:
			activity.onDownloadFinished();
			break;
		case 6:
			activity.onInstalled();
			break;
		case 7:
			activity.applyDownloadState();
			break;
		case 9:
			Toast.makeText(activity, msg.getData().getString("errordata"), Toast.LENGTH_SHORT).show();
			activity.pauseDownload();
			break;
		// Codes with no case, such as 4, are ignored.
		default:
			break;
		}
	}
}
