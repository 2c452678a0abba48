/*
 * Shows the user's games on three swipeable tabs (all, upgradable, favorites) and runs a
 * peer-to-peer game transfer from the same screen. The three lists of RankedApp are each drawn by
 * a GameClassificationView, and all three views share progressMap; selectedIndex points into
 * allApps for the popup actions. The static MainFrameActivity flags isTransmitting and transActive
 * decide whether the send search view or the receive view is attached to rootLayout and whether
 * the tabs are locked. Transfer callbacks store any payload in a field and then post a numbered
 * message to uiHandler, which does the UI work on the main looper. onPause sets needsRefresh, and
 * onResume uses it to reload the lists.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cn.domob.wifi.callback.ReceiverListener;
import cn.domob.wifi.callback.ServiceListener;
import cn.domob.apk.rpc.ApkInfo;
import cn.domob.apk.rpc.WifiDirectDeviceInfo;
import cn.domob.wifi.hotspot.ApService;
import cn.domob.wifi.hotspot.HotspotManager;
import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.dao.DownloadAppDao;
import cn.domob.app.gamecenter.appinfo.AppInfo;
import cn.domob.app.gamecenter.appinfo.RankedApp;
import cn.domob.app.gamecenter.appinfo.ReportEvent;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.model.GameApp;
import cn.domob.app.gamecenter.function.AppInstallManager;
import cn.domob.app.gamecenter.function.AppManager;
import cn.domob.app.gamecenter.function.DownloadManager;
import cn.domob.app.gamecenter.function.FirstTransStore;
import cn.domob.app.gamecenter.util.AppUtil;
import cn.domob.app.gamecenter.util.ImageUtil;
import cn.domob.app.gamecenter.util.Logger;
import cn.domob.app.gamecenter.device.DeviceInfo;
import cn.domob.app.gamecenter.device.SystemInfo;
import cn.domob.app.gamecenter.uihelper.GameClassificationView;
import cn.domob.app.gamecenter.uihelper.MyGamePopupHelper;
import cn.domob.app.gamecenter.uihelper.SwitchableViewPager;
import cn.domob.app.gamecenter.uihelper.TransPopupWindow;
import cn.domob.app.gamecenter.uihelper.ViewListPagerAdapter;

/**
 * 我的游戏列表界面。
 *
 */
public class MyGameActivity extends Activity implements ReceiverListener,
		ServiceListener {

	static Logger logger = new Logger(MyGameActivity.class.getSimpleName());

	/**
	 * 当前viewPager显示子view下标
	 */
	static int pageIndex = 0;

	/**
	 * 标记是否需要刷新
	 */
	static boolean needsRefresh = false;

	/**
	 * 底部操作栏弹出框里面的布局元素
	 */
	public RelativeLayout actionLayout;
	/**
	 * None of these public popup and layout views is assigned in this class, yet onCreate uses
	 * noGameLayout, viewPager and the others right after popupHelper.initViews(), so that call has
	 * to run before any of them is touched.
	 */
	public RelativeLayout.LayoutParams actionLayoutParams;
	public ImageView actionIcon;
	public RelativeLayout.LayoutParams actionIconParams;
	public TextView actionText;
	public RelativeLayout.LayoutParams actionTextParams;
	public RelativeLayout deleteLayout;
	public RelativeLayout.LayoutParams deleteLayoutParams;
	public ImageView deleteIcon;
	public RelativeLayout.LayoutParams deleteIconParams;
	public TextView deleteText;
	public RelativeLayout.LayoutParams deleteTextParams;
	public RelativeLayout detailLayout;
	public RelativeLayout.LayoutParams detailLayoutParams;
	public ImageView detailIcon;
	public RelativeLayout.LayoutParams detailIconParams;
	public TextView detailText;
	public RelativeLayout.LayoutParams detailTextParams;
	public RelativeLayout sendLayout;
	public RelativeLayout.LayoutParams sendLayoutParams;
	public ImageView sendIcon;
	public RelativeLayout.LayoutParams sendIconParams;
	public TextView sendText;
	public RelativeLayout.LayoutParams sendTextParams;

	/**
	 * 三个选项卡底板的Page容器
	 */
	public SwitchableViewPager viewPager;

	/**
	 * 展示三个选项卡的底部切换游标
	 */
	public ImageView cursorView;

	/**
	 * 底部游标图片宽度
	 */
	public int cursorWidth;

	/**
	 * 底部游标图片偏移位置
	 */
	public int cursorOffset;

	/**
	 * ’无应用‘布局
	 */
	public RelativeLayout noGameLayout;

	/**
	 * 加载中提示布局
	 */
	public RelativeLayout loadingLayout;

	public TextView loadingText;

	/**
	 * 空应用提示布局
	 */
	public RelativeLayout emptyHintLayout;

	public ImageView emptyHintIcon;

	/**
	 * 无游戏布局的提示文字
	 */
	public TextView hintText;

	/**
	 * 无游戏界面刷新按钮
	 */
	public TextView refreshText;

	/**
	 * 全部选项卡对应的视图
	 */
	GameClassificationView allAppsPager;

	/**
	 * 用于布局的辅助类对象
	 */
	MyGamePopupHelper popupHelper;

	/**
	 * 游标动画
	 */
	Animation cursorAnimation = null;

	/**
	 * 发送视图的装载器
	 */
	TransmissionViews transferViewFactory;

	/**
	 * 传输选项卡对应的弹出框
	 */
	TransPopupWindow transferDialogHelper;

	/**
	 * 发送时搜索等待的界面
	 */
	View transferView;

	/**
	 * Checked in showSendView together with transferView, so the search view is not added while it
	 * is attached. resetTransWaitView hides its cancel button, and onReceiveFinished removes it
	 * from rootLayout.
	 */
	View sendingView;

	/**
	 * 接收文件调用的视图
	 */
	View receivingView;

	/**
	 * 第一次传输会话业务对象
	 */
	FirstTransStore transferSession;

	/**
	 * 三个选项卡底板视图容器
	 */
	public List pageViews;

	/**
	 * 主handler
	 */
	MyGameMessageHandler uiHandler;

	/**
	 * 处理文件下载的下载管理器
	 */
	DownloadManager downloadManager;

	/**
	 * Started in onCreate. onResume switches its refreshing on after a reload and onStop switches
	 * it off. onDestroy stops it and nulls the field, so any later use of this field there would
	 * throw.
	 */
	private StatusPollThread heartbeatThread;

	/**
	 * key：每个游戏应用Id，value：每个游戏的进度条
	 */
	Map progressBars;

	/**
	 * 游标移动矩阵
	 */
	Matrix cursorMatrix;

	ImageView cancelSendButton;

	/**
	 * 已连接的对端
	 */
	WifiDirectDeviceInfo connectedPeer;

	/**
	 * 资源管理器
	 */
	Resources resources;

	/**
	 * 当前传输的app
	 */
	private RankedApp currentApp;

	ImageView flyingIcon;

	/**
	 * Created in onCreate and added to pageViews as page 1. favoritePage becomes page 2.
	 */
	private View upgradePage;

	private View favoritePage;

	/**
	 * 待发送app的图标
	 */
	ImageView transferIcon = null;

	/**
	 * 待发送的文件bitmap
	 */
	Bitmap pendingBitmap = null;

	/**
	 * 手机当前的屏幕的宽度px
	 */
	int screenWidth;

	/**
	 * 手机当前的屏幕的高度除去操作bar后的px
	 */
	int listHeight;

	/**
	 * app相关领域对象生产工厂
	 */
	AppManager appRepository;

	/**
	 * 可升级选项卡对应的视图
	 */
	GameClassificationView upgradeAdapterHolder;

	/**
	 * Gets a TouchHideListener and an UpgradeItemClickListener in onCreate. It does not get the
	 * drag listener that allGrid gets.
	 */
	private GridView upgradeGrid;

	/**
	 * 收藏选项卡对应的视图
	 */
	private GameClassificationView favoriteAdapterHolder;

	private GridView favoriteGrid;

	/**
	 * 删除确认的dialog
	 */
	Dialog deleteDialog;

	List installedApps;

	List updateApps;

	/**
	 * 点击进行选项卡切换的按钮
	 */
	public TextView allTab;

	/**
	 * Written by onSendProgress just before message 18 is posted, so the handler reads the latest
	 * value. A newer callback can overwrite it before an older message is handled.
	 */
	String sendProgress;

	/**
	 * Header of the incoming file, set by onFileInfo. onReceiveStarted reads it to fill the app id
	 * and version of its report.
	 */
	ApkInfo receivedApkInfo;

	/**
	 * Written by onReceiveProgress just before message 15 is posted. Like sendProgress, only the
	 * latest value is kept.
	 */
	String receiveProgress;

	/**
	 * Sender name from onPeerName, passed to the handler through message 26.
	 */
	String peerName;

	public TextView upgradableTab;

	public TextView favoriteTab;

	/**
	 * Parent into which the transfer views are added and removed. Its indexOfChild result of -1 is
	 * how this class tests whether a view is attached.
	 */
	public RelativeLayout rootLayout;

	/**
	 * Hidden by updateTabVisibility while a send or receive is active, and shown again afterwards.
	 * sendButton is handled the same way.
	 */
	public ImageView receiveButton;

	public ImageView sendButton;

	public LayoutInflater layoutInflater;

	public RelativeLayout topLayout;

	/**
	 * 所有app的gridView视图
	 */
	public GridView allGrid;

	/**
	 * popupWindow容器
	 */
	public PopupWindow popupWindow;

	/**
	 * 可升级的gameApp列表
	 */
	List<RankedApp> upgradableApps = new ArrayList<RankedApp>();

	/**
	 * 当前界面所有app
	 */
	List<RankedApp> allApps = new ArrayList<RankedApp>();

	/**
	 * 收藏的app列表
	 */
	List<RankedApp> favoriteApps = new ArrayList<RankedApp>();

	/**
	 * 当前选定的位置
	 */
	int selectedIndex = 0;

	/**
	 * 下载进度，key：游戏应用Id，value：进度
	 */
	Map progressMap = new HashMap();

	int dragStartX = 0;

	int dragStartY = 0;

	int iconLeft = 0;

	int iconRight = 0;

	int iconTop = 0;

	int iconBottom = 0;

	/**
	 * 发送动画进行中为1，动画结束后回到0
	 */
	int sendAnimating = 0;

	int peerConnected = 1;

	/**
	 * 文件发送服务
	 */
	ApService fileSender = null;

	/**
	 * 文件接收工具
	 */
	HotspotManager fileReceiver = null;

	boolean sendCancelled = false;

	boolean sendFinished = false;

	boolean receiveFinished = false;

	/**
	 * 传输模式，默认是0
	 */
	int transferMode = 0;

	Handler handler = new CancelSendHandler(this);

	/**
	 * 退出时的dialog布局
	 */
	View exitDialogView = null;

	/**
	 * 退出时的dialog
	 */
	Dialog exitDialog = null;

	/**
	 * 首次传输时准备搜索等待视图，返回是否为首次传输
	 */
	final boolean checkFirstTransfer() {
		// Defaults to false, so outside a send it always returns false, whatever the session says.
		boolean firstTransfer = false;
		// The session is created lazily on first call and then reused by later calls.
		if (transferSession == null) {
			transferSession = new FirstTransStore(this);
		}
		if (MainFrameActivity.isTransmitting) {
			firstTransfer = transferSession.isFirstTrans();
			// On a first transfer it marks the session and builds the search wait view, but only
			// when that view does not exist yet.
			if (firstTransfer) {
				transferSession.showTransPoint();
				if (transferView == null) {
					transferView = transferViewFactory.createSearchWaitView();
				}
			}
		}
		return firstTransfer;
	}

	/**
	 * 根据选中app的状态设置弹出框的操作按钮
	 */
	final void updatePopupActions() {
		// The status from getStatus() picks the popup labels: 1 pause, 2 continue, 3
		// open/uninstall, 5 install, 6 upgrade/uninstall. Any other value keeps whatever labels
		// the previous selection set.
		switch (((RankedApp) allApps.get(selectedIndex)).getStatus()) {
		case 1:
			actionIcon.setBackgroundResource(R.drawable.appdetail_download_pause);
			actionText.setText("暂停");
			deleteText.setText("删除");
			break;
		case 2:
			actionIcon.setBackgroundResource(R.drawable.mygame_popwindow_continue);
			actionText.setText("继续");
			deleteText.setText("删除");
			break;
		case 3:
			actionIcon.setBackgroundResource(R.drawable.mygame_popwindow_open);
			actionText.setText("打开");
			deleteText.setText("卸载");
			break;
		case 5:
			actionIcon.setBackgroundResource(R.drawable.mygame_popwindow_installgame);
			actionText.setText("安装");
			deleteText.setText("删除");
			break;
		case 6:
			actionIcon.setBackgroundResource(R.drawable.mygame_popwindow_update);
			actionText.setText("升级");
			deleteText.setText("卸载");
			break;
		default:
			break;
		}
	}

	/**
	 * 检查选中的app是否仍然安装，并刷新列表
	 */
	final void checkSelectedAppInstalled() {
		// The popup is dismissed first so it can't act on an entry that is about to be removed.
		dismissPopup();
		// Guards selectedIndex against a list that shrank since the popup was opened. If the guard
		// fails, nothing at all happens, including the hint and title updates.
		if (allApps.size() > selectedIndex && allApps.get(selectedIndex) != null) {
			AppInfo game = AppManager.toOfflineApp((RankedApp) allApps.get(selectedIndex));
			PackageInfo packageInfo;
			try {
				// getPackageInfo throws NameNotFoundException for a package that is not installed.
				// The catch maps that to null, which picks the removal branch below.
				packageInfo = getPackageManager().getPackageInfo(game.getPkg(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				packageInfo = null;
			}
			if (packageInfo == null) {
				try {
					// The icon cache is keyed by the Long id, and the entry is removed before the
					// list entry, while selectedIndex still names this game.
					allAppsPager.drawableCache.remove(Long.valueOf(game.getId()));
					allApps.remove(selectedIndex);
					// refreshAppList may reassign allApps, so the field is read again after this
					// call and not kept in a local.
					refreshAppList();
					allAppsPager.progressViews.clear();
					// Rebuilds from the current list. Progress views were cleared just before, so
					// the adapter recreates them.
					allApps = appRepository.refreshUpgradeList(allApps);
					Iterator iterator = allApps.iterator();
					int tempNum = 0;
					while (iterator.hasNext()) {
						int status = ((RankedApp) iterator.next()).getStatus();
						// Counts the apps whose popup action is install (5), pause (1), upgrade
						// (6) or continue (2). Only installed apps (3) are left out. The total
						// feeds GameCenter.operateNum and the badge in MainFrameActivity.
						if (status == 5 || status == 1 || status == 6 || status == 2) {
							tempNum++;
						}
					}
					// Only a changed count is written. The badge below is refreshed either way.
					if (GameCenter.operateNum != tempNum) {
						GameCenter.operateNum = tempNum;
					}
					// A count of zero hides the badge. For example, three apps with statuses 3, 5
					// and 6 give a count of 2, and "2" is shown.
					if (GameCenter.operateNum > 0) {
						MainFrameActivity.operateNumLayout.setVisibility(View.VISIBLE);
						MainFrameActivity.operateNumText.setText("" + GameCenter.operateNum);
					} else {
						MainFrameActivity.operateNumLayout.setVisibility(View.GONE);
					}
					allAppsPager.adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				((RankedApp) allApps.get(selectedIndex)).setStatus(6);
				refreshAppList();
				AppManager.filterUpgrades(allApps, upgradableApps);
				allAppsPager.progressViews.clear();
				allAppsPager.adapter.notifyDataSetChanged();
				upgradeAdapterHolder.adapter.notifyDataSetChanged();
			}
			// Cleared so the next onResume does not reload again. The hint and title updates run
			// in both branches.
			needsRefresh = false;
			updateEmptyHints();
			updateTabTitles();
		}
	}

	/**
	 * 有网络时加载游戏数据
	 */
	final void loadGameData() {
		try {
			// A network type of 0 means no connection and only shows a toast. Any other value
			// starts UpdateThread. Exceptions are ignored.
			int netStatus = AppUtil.getNetworkType(this);
			switch (netStatus) {
			case 0:
				Toast.makeText(this, "当前没有网络,请设置...", Toast.LENGTH_SHORT).show();
				break;
			default:
				new UpdateThread(this).start();
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 设置选中选项卡的文字颜色
	 */
	final void setTabColor(int index) {
		// The index follows page order: 0 all, 1 upgradable, 2 favorites. Any other value leaves
		// the colors unchanged.
		Resources res = getResources();
		switch (index) {
		case 0:
			allTab.setTextColor(res.getColor(R.color.red));
			upgradableTab.setTextColor(res.getColor(R.color.black));
			favoriteTab.setTextColor(res.getColor(R.color.black));
			break;
		case 1:
			allTab.setTextColor(res.getColor(R.color.black));
			upgradableTab.setTextColor(res.getColor(R.color.red));
			favoriteTab.setTextColor(res.getColor(R.color.black));
			break;
		case 2:
			allTab.setTextColor(res.getColor(R.color.black));
			upgradableTab.setTextColor(res.getColor(R.color.black));
			favoriteTab.setTextColor(res.getColor(R.color.red));
			break;
		default:
			break;
		}
	}

	/**
	 * 从弹出框进入发送界面
	 */
	final void sendGame(long id, String name) {
		// The event label sends the literal text "+ id + name". The real id and name are appended
		// only to the value string.
		TCAgent.onEvent(this, "点击我的游戏中游戏浮窗“发送” + id + name",
				"点击我的游戏中游戏浮窗“发送” + id + name" + id + name);
		dismissPopup();
		// The flag must be set before showSendView, which does nothing while it is false.
		MainFrameActivity.isTransmitting = true;
		showSendView();
	}

	/**
	 * 打开游戏详情
	 */
	final void openGameDetail(long id, String appName, String refer) {
		needsRefresh = false;
		TCAgent.onEvent(this, "我的游戏全部游戏-详情+id", "我的游戏全部游戏-详情+id" + id);
		Intent intent = new Intent();
		// AppDetailActivity reads the extras "id", "appName" and "refer".
		intent.putExtra("id", id);
		intent.putExtra("appName", appName);
		intent.putExtra("refer", refer);
		intent.setClass(this, AppDetailActivity.class);
		startActivity(intent);
	}

	/**
	 * 弹出删除确认框
	 */
	final void showDeleteDialog(AppInfo game) {
		// The positive button hands the game to UninstallConfirmListener. The dialog is kept in
		// deleteDialog so other code can reach it.
		deleteDialog = new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("您确定要删除吗?")
				.setPositiveButton("确认", new UninstallConfirmListener(this, game))
				.setNegativeButton("取消", new MyGameDeleteCancelListener(this)).create();
		deleteDialog.show();
	}

	/**
	 * 继续下载选中的游戏
	 */
	final void resumeDownload(AppInfo game, long id) {
		// progressBars is keyed by the boxed id. containsKey(long) boxes to Long, so a key stored
		// as Integer would not match.
		if (progressBars.containsKey(id)) {
			((ProgressBar) progressBars.get(id)).setVisibility(View.VISIBLE);
		}
		// Status 1 (downloading, shown as pause) is recorded in both AppInstallManager and the
		// selected list entry. The caller's id must therefore belong to
		// allApps.get(selectedIndex).
		AppInstallManager.putStatus(id, 1);
		((RankedApp) allApps.get(selectedIndex)).setStatus(1);
		// The upgrade tab, the counts and the hints are refreshed before the download starts, so
		// the UI already shows the paused-to-running change.
		AppManager.filterUpgrades(allApps, upgradableApps);
		upgradeAdapterHolder.adapter.notifyDataSetChanged();
		updateTabTitles();
		updateEmptyHints();
		AppInstallManager.startIfNotDownloading(this, game, downloadManager, new GameDownloadCallback(this, id));
	}

	/**
	 * 显示选中游戏的进度条
	 */
	final void showSelectedProgress() {
		// Only the bar of the selected game is shown, and only when the grid has created one for
		// it.
		long id = ((RankedApp) allApps.get(selectedIndex)).getId();
		if (progressBars.containsKey(id)) {
			((ProgressBar) progressBars.get(id)).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 向已连接的对端发送游戏
	 */
	final void sendApp(RankedApp app) {
		try {
			// Sends only when exactly one device item is listed. That item is looked up by the
			// connected peer's IP, so connectedPeer must already be set by onConnected.
			if (TransmissionViews.deviceItems.size() == 1) {
				DeviceItemHolder holder = (DeviceItemHolder) TransmissionViews.deviceItems
						.get(connectedPeer.getIp());
				int[] location = new int[2];
				holder.getItemView().getLocationInWindow(location);
				// The icon cache is looked up by getId(), the same value indexOfApp matches ids
				// against. With no cached bitmap, the default app icon is used.
				BitmapDrawable cached = (BitmapDrawable) allAppsPager.drawableCache.get(app.getId());
				Bitmap bitmap = cached == null ? null : cached.getBitmap();
				if (bitmap == null) {
					bitmap = ((BitmapDrawable) getResources()
							.getDrawable(R.drawable.default_app_icon)).getBitmap();
				}
				// In mode 0 the device item shows the icon at half size, for example 96x96 becomes
				// 48x48. The ApkInfo below still carries the full-size bitmap.
				if (transferMode == 0) {
					Matrix matrix = new Matrix();
					matrix.postScale(0.5F, 0.5F);
					Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
							matrix, true);
					holder.getImageView().setImageBitmap(scaled);
				}
				ApkInfo apkInfo = AppManager.toApkInfo(app, bitmap);
				// Any failure here, such as fileSender never being started, is caught and only
				// printed.
				fileSender.send(apkInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开已安装的应用
	 */
	final void openApp(String packageName) {
		needsRefresh = false;
		Intent intent = new Intent();
		try {
			// getLaunchIntentForPackage returns null for a package with no launcher entry. The
			// resulting NullPointerException is caught, so nothing opens.
			intent = getPackageManager().getLaunchIntentForPackage(packageName);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通知主handler出错信息
	 */
	final void sendErrorMessage(String errorData, long id) {
		// Message 6 carries the error text under "errordata" and the game id under "id". The main
		// handler reads them on the main looper.
		Message message = uiHandler.obtainMessage(6);
		Bundle bundle = new Bundle();
		bundle.putString("errordata", errorData);
		bundle.putLong("id", id);
		message.setData(bundle);
		uiHandler.sendMessage(message);
	}

	/**
	 * 查找指定id的app在列表中的位置，找不到返回-1
	 */
	final int indexOfApp(int id) {
		// Returns the first match or -1. Both sides are compared as int, so for example the id
		// 4294967297L narrows to 1.
		for (int i = 0; i < allApps.size(); i++) {
			if (id == (int) ((RankedApp) allApps.get(i)).getId()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 卸载应用
	 */
	final void uninstallApp(String packageName) {
		try {
			Uri uri = Uri.parse("package:" + packageName);
			// Request code 0 is the case onActivityResult handles after the system uninstall
			// screen closes.
			startActivityForResult(new Intent(Intent.ACTION_DELETE, uri), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 连接中断时重置传输等待视图
	 */
	final void resetTransWaitView() {
		try {
			// Applies only while sending. If the peer has no device item, only the toast is shown.
			if (MainFrameActivity.isTransmitting) {
				if (TransmissionViews.deviceItems.containsKey(connectedPeer.getIp())) {
					((DeviceItemHolder) TransmissionViews.deviceItems.get(connectedPeer.getIp()))
							.getActionLayout().setBackgroundResource(0);
					((DeviceItemHolder) TransmissionViews.deviceItems.get(connectedPeer.getIp()))
							.getActionView().setText("");
					((DeviceItemHolder) TransmissionViews.deviceItems.get(connectedPeer.getIp()))
							.getActionView().setBackgroundResource(0);
					((DeviceItemHolder) TransmissionViews.deviceItems.get(connectedPeer.getIp()))
							.getDisconnectView().setVisibility(View.VISIBLE);
					((DeviceItemHolder) TransmissionViews.deviceItems.get(connectedPeer.getIp()))
							.getDisconnectView().setText(resources.getString(R.string.trans_disconnect));
					((DeviceItemHolder) TransmissionViews.deviceItems.get(connectedPeer.getIp()))
							.getImageView().setVisibility(View.GONE);
					// The cancel button sits on sendingView, not on the device item, so it is
					// hidden here as well.
					sendingView.findViewById(R.id.iv_cancel_send_apk).setVisibility(View.GONE);
					((DeviceItemHolder) TransmissionViews.deviceItems.get(connectedPeer.getIp()))
							.getActionView().setBackgroundDrawable(null);
					((DeviceItemHolder) TransmissionViews.deviceItems.get(connectedPeer.getIp()))
							.getImageView().setImageBitmap(null);
				}
				Toast.makeText(this, "与基友连接中断", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to run before setContentView, or it throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resources = this.getResources();
		setContentView(R.layout.activity_mygame);
		// 装载apk管理器
		appRepository = new AppManager(this);
		// pageIndex is static, so it is reset here and a new instance starts on the first tab.
		pageIndex = 0;
		transferViewFactory = new TransmissionViews(this);
		layoutInflater = LayoutInflater.from(this);

		// 初始化标题栏
		popupHelper = new MyGamePopupHelper(this);
		popupHelper.initViews();

		// 初始化无游戏页面
		noGameLayout.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.GONE);

		// 初始化下载管理器
		downloadManager = new DownloadManager();
		// Bound to the main looper, so the transfer callbacks, whatever thread they arrive on, get
		// their UI work done on the UI thread.
		uiHandler = new MyGameMessageHandler(this, Looper.getMainLooper());
		// 初始化心跳线程
		heartbeatThread = new StatusPollThread(this);
		heartbeatThread.start();
		screenWidth = (int) ScreenMetrics.screenWidth;
		// 38 px are taken off for the action bar, so a 1280 px screen gives listHeight 1232.
		listHeight = (int) ScreenMetrics.screenHeight - 38;
		if (transferDialogHelper == null) {
			transferDialogHelper = new TransPopupWindow(MyGameActivity.this);
		}
		// 初选中的切换图片
		cursorView = (ImageView) findViewById(R.id.cursor);
		// Decodes the underline bitmap only to read its width.
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.main_top_select_underline).getWidth();
		// 平均三分
		cursorOffset = ((int) ScreenMetrics.screenWidth / 3 - cursorWidth) / 2;

		cursorMatrix = new Matrix();
		// The starting translation puts the cursor under tab 0.
		cursorMatrix.postTranslate(cursorOffset, 0.0F);

		cursorView.setImageMatrix(cursorMatrix);

		// Fills allApps from local data before refreshAppList, so the empty check below sees the
		// offline apps.
		appRepository.loadOfflineApps(allApps);
		refreshAppList();

		// 如果无网络并且没有游戏则显示无游戏视图
		if (allApps.size() == 0) {
			if (!GameCenter.networkConnected) {
				noGameLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
				emptyHintLayout.setVisibility(View.VISIBLE);
				viewPager.setVisibility(View.GONE);
			} else {
				viewPager.setVisibility(View.VISIBLE);
				noGameLayout.setVisibility(View.GONE);
			}
		} else {
			viewPager.setVisibility(View.VISIBLE);
			noGameLayout.setVisibility(View.GONE);
		}
		// All three views share progressMap.
		allAppsPager = new GameClassificationView(this, allApps, true,
				progressMap, rootLayout);
		// 过滤升级App
		AppManager.filterUpgrades(allApps, upgradableApps);
		// Only the all-apps view gets true as its third argument. The upgrade and favorite views
		// both get false.
		upgradeAdapterHolder = new GameClassificationView(this,
				upgradableApps, false, progressMap, rootLayout);

		// 加载收藏的apps
		appRepository.loadFavorites(favoriteApps);
		favoriteAdapterHolder = new GameClassificationView(this,
				favoriteApps, false, progressMap, rootLayout);
		// 设置选项卡初始颜色
		allTab.setTextColor(getResources().getColor(R.color.red));
		// Each listener's index matches the page position given to ViewListPagerAdapter below.
		allTab.setOnClickListener(new MyGameTabClickListener(this, 0));
		upgradableTab.setOnClickListener(new MyGameTabClickListener(this, 1));
		favoriteTab.setOnClickListener(new MyGameTabClickListener(this, 2));

		updateTabTitles();
		upgradePage = upgradeAdapterHolder.createView();
		favoritePage = favoriteAdapterHolder.createView();
		// 创建视图
		pageViews.add(allAppsPager.createView());
		pageViews.add(upgradePage);
		pageViews.add(favoritePage);
		// Page order 0 all, 1 upgradable, 2 favorites is what setTabColor and the tab listeners
		// expect.
		viewPager.setAdapter(new ViewListPagerAdapter(pageViews));
		viewPager.setCurrentItem(pageIndex);
		viewPager.setOnPageChangeListener(new MyGameTabPageListener(this));
		// 更新提示信息
		allAppsPager.getTitleView().setText("您还没有下载过游戏，赶快下载吧");
		upgradeAdapterHolder.getTitleView().setText("没有可升级的游戏");
		favoriteAdapterHolder.getTitleView().setText("没有收藏的游戏");
		updateEmptyHints();

		allGrid = allAppsPager.getGridView();
		upgradeGrid = upgradeAdapterHolder.getGridView();
		favoriteGrid = favoriteAdapterHolder.getGridView();

		// 表示发送
		sendButton.setOnClickListener(new MyGameShareClickListener(this));
		// 表示接收
		receiveButton.setOnClickListener(new TransmissionEntryClickListener(
				this));
		// 内弹框发送事件处理
		transferDialogHelper.getTransButton().setOnClickListener(
				new MyGameTransSendClickListener(this));
		// 内弹框接收事件处理
		transferDialogHelper.getReceiveButton().setOnClickListener(
				new ReceiveClickListener(this));

		// 设置gridview点击事件监听
		allGrid.setOnTouchListener(new DragTouchListener(this));
		// allGrid gets DragTouchListener, upgradeGrid gets TouchHideListener, and favoriteGrid
		// gets no touch listener.
		upgradeGrid.setOnTouchListener(new TouchHideListener(this));
		allGrid.setOnItemClickListener(new MyGameAllGridClickListener(this));
		upgradeGrid.setOnItemClickListener(new UpgradeItemClickListener(this));
		favoriteGrid.setOnItemClickListener(new GameItemClickListener(this));

		// 弹出框的操作按钮
		actionLayout.setOnClickListener(new GameActionClickListener(this));
		// The popup buttons act on allApps.get(selectedIndex), so selectedIndex must be set before
		// the popup is shown.
		deleteLayout.setOnClickListener(new MyGameDeleteClickListener(this));
		detailLayout.setOnClickListener(new MyGameDetailClickListener(this));
		sendLayout.setOnClickListener(new MyGameSendClickListener(this));

		// Aliases the all-apps view's map, so each progressViews.clear() elsewhere also empties
		// progressBars.
		progressBars = allAppsPager.progressViews;
		refreshText.setOnClickListener(new MyGameRefreshClickListener(this));
		// Called at the end, so a send flagged before this activity was created gets its search
		// view once the lists are ready.
		showSendView();
		transferIcon = new ImageView(this);
	}

	/**
	 * 开启文件接收工具
	 */
	final void startReceiving() {
		// Created once and reused. The SSID is set to the device model before every start.
		if (fileReceiver == null) {
			fileReceiver = new HotspotManager(this, this);
		}
		fileReceiver.setSsid(SystemInfo.getDeviceModel(this));
		fileReceiver.start();
	}

	/**
	 * 停止文件接收工具
	 */
	final void stopReceiving() {
		// Needs a prior startReceiving, since fileReceiver stays null until then.
		fileReceiver.stop();
	}

	/**
	 * 开启文件发送服务
	 */
	final void startSending() {
		// The service is created once, and startAp is called on each send entry.
		if (fileSender == null) {
			fileSender = new ApService(this, this);
		}
		fileSender.startAp();
	}

	/**
	 * Titles come from the list sizes, so this must run after any change to allApps,
	 * upgradableApps or favoriteApps.
	 */
	final void updateTabTitles() {
		// 刷新各选项卡的游戏数量
		allTab.setText("全部(" + allApps.size() + ")");
		upgradableTab.setText("可升级(" + upgradableApps.size() + ")");
		favoriteTab.setText("收藏(" + favoriteApps.size() + ")");
	}

	/**
	 * 根据条件刷新选项卡可视状态
	 */
	final void updateTabVisibility() {
		// 如果有传输在处理则隐藏他们
		if (MainFrameActivity.isTransmitting || MainFrameActivity.transActive) {
			// During a send or receive the pager is pinned to page 0 and swiping is off. Only the
			// all-apps tab stays visible.
			viewPager.setSwipeEnabled(false);
			viewPager.setCurrentItem(0);
			sendButton.setVisibility(View.INVISIBLE);
			upgradableTab.setVisibility(View.INVISIBLE);
			favoriteTab.setVisibility(View.INVISIBLE);
			receiveButton.setVisibility(View.INVISIBLE);
		} else {
			viewPager.setSwipeEnabled(true);
			sendButton.setVisibility(View.VISIBLE);
			upgradableTab.setVisibility(View.VISIBLE);
			favoriteTab.setVisibility(View.VISIBLE);
			receiveButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each empty list shows its own title view as a hint, and a non-empty one hides it.
	 */
	final void updateEmptyHints() {
		// 列表为空时展示提示文字
		if (allApps.size() == 0) {
			allAppsPager.getTitleView().setVisibility(View.VISIBLE);
		} else {
			allAppsPager.getTitleView().setVisibility(View.GONE);
		}

		if (upgradableApps.size() == 0) {
			upgradeAdapterHolder.getTitleView().setVisibility(View.VISIBLE);
		} else {
			upgradeAdapterHolder.getTitleView().setVisibility(View.GONE);
		}

		if (favoriteApps.size() == 0) {
			favoriteAdapterHolder.getTitleView().setVisibility(View.VISIBLE);
		} else {
			favoriteAdapterHolder.getTitleView().setVisibility(View.GONE);
		}

	}

	/**
	 * 当文件发送完毕时调用这个
	 */
	public final void onSendFinished() {
		// isTransmitting is cleared first, so updateTabVisibility unlocks the tabs and
		// refreshAppList takes the upgrade-list path.
		try {
			MainFrameActivity.isTransmitting = false;
			updateTabVisibility();
			refreshAppList();
			// Removes the search view added by showSendView, so a later send can add it again.
			rootLayout.removeView(transferView);
			// 刷新适配器
			allAppsPager.adapter.notifyDataSetChanged();
			MainFrameActivity.showBottomBar();
			fileSender.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same order as onSendFinished, but it removes sendingView and redraws the grid layout both
	 * before and after notifying the adapter.
	 */
	public final void onReceiveFinished() {
		try {
			MainFrameActivity.isTransmitting = false;
			updateTabVisibility();
			refreshAppList();
			rootLayout.removeView(sendingView);
			// 实时更新
			allAppsPager.refreshGridLayout();
			allAppsPager.adapter.notifyDataSetChanged();
			MainFrameActivity.showBottomBar();
			allAppsPager.refreshGridLayout();
			fileSender.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Detaches the receive view and clears transActive before updateTabVisibility, so the tabs
	 * come back.
	 */
	public final void resetReceiveView() {
		try {
			rootLayout.removeView(receivingView);
			MainFrameActivity.transActive = false;
			updateTabVisibility();
			((TextView) receivingView
					.findViewById(R.id.receive_state_textid))
					.setText(resources
							.getString(R.string.transreceive_prompt));
			((RelativeLayout) receivingView
					.findViewById(R.id.receive_state_layoutid))
					.setBackgroundDrawable(ImageUtil
							.toDrawable(ImageUtil.decodeRawResource(
									MyGameActivity.this,
									R.drawable.trans_sending)));

			((RelativeLayout) receivingView
					.findViewById(R.id.receive_state_layoutid))
					.setVisibility(View.INVISIBLE);
			((RelativeLayout) receivingView
					.findViewById(R.id.receive_state_layoutid))
					.setOnClickListener(null);
			((TextView) receivingView.findViewById(R.id.receive_progress_id))
					.setText("");
			// The view is reset to its prompt state first, because onResume reuses the same
			// receivingView and re-adds it on the next receive.
			fileReceiver.stop();
			MainFrameActivity.showBottomBar();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 展示发送view
	 */
	final void showSendView() {
		// 显示传输控制弹出框
		if (MainFrameActivity.isTransmitting) {
			// A send needs at least one game. Otherwise the flag is cleared again and a toast is
			// shown.
			if (allApps.size() > 0) {
				if (transferView == null)
					transferView = transferViewFactory.createSearchWaitView();

				// Continues only when neither the sending view nor the search view is attached.
				// Repeated onResume calls therefore don't add the view twice or restart the access
				// point.
				if (((sendingView == null) || rootLayout
						.indexOfChild(sendingView) == -1)
						&& ((transferView == null) || (rootLayout
								.indexOfChild(transferView) == -1))) {
					// The bottom bar is hidden and the tabs locked before startSending brings up
					// the access point and the entry is reported.
					MainFrameActivity.hideBottomBar();
					rootLayout.addView(transferView);
					updateTabVisibility();
					startSending();
					ReportEvent reportEvent = new ReportEvent();
					reportEvent.setEvent("wd_conn");
					reportEvent.setAction("send");
					AppUtil.report(this, reportEvent);

					TCAgent.onEvent(MyGameActivity.this,
							"进入互传的发送游戏界面", "进入互传的发送游戏界面");
				}
			} else {
				MainFrameActivity.isTransmitting = false;
				Toast.makeText(this, "当前您没有可以传输的游戏...",Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * 发送等待视图是否已显示
	 */
	static boolean isTransferShown(MyGameActivity activity) {
		// Static, and reads the activity's fields directly. A null transferView is never a child,
		// so the result is false.
		return activity.rootLayout.indexOfChild(activity.transferView) != -1;
	}

	/**
	 * 销毁弹出框
	 */
	final void dismissPopup() {
		// The field is nulled after dismiss, so repeated calls do nothing. If dismiss throws, the
		// field keeps the old window.
		if (popupWindow != null) {
			try {
				popupWindow.dismiss();
				popupWindow = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 comes from uninstallApp. Other codes are ignored.
		super.onActivityResult(requestCode, resultCode, data);
		// 根据发送的请求码来区别
		switch (requestCode) {
		case 0:
			dismissPopup();
			needsRefresh = false;
			// selectedIndex is assumed to still point at the game whose uninstall was requested.
			AppInfo game = AppManager
					.toOfflineApp((RankedApp) allApps.get(selectedIndex));
			PackageInfo packageInfo;
			try {
				packageInfo = getPackageManager().getPackageInfo(
						game.getPkg(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				packageInfo = null;
			}
			// A null package means the uninstall went through. If the user cancelled, nothing
			// changes.
			if (packageInfo == null)// 说明此游戏被卸载了
			{
				try {

					TCAgent.onEvent(this, " 我的游戏全部游戏-卸载/删除+游戏名",
							" 我的游戏全部游戏-卸载/删除+游戏名" + game.getName());
					// The stored record is removed and its status updated before the list entry is
					// dropped.
					AppInstallManager.removeApp(this, game);
					AppInstallManager.updateStatus(game, this);
					allApps.remove(selectedIndex);
					allApps = appRepository.refreshUpgradeList(allApps);
					int tempNum = 0;
					// Uses the same count rule as checkSelectedAppInstalled: statuses 5, 1, 6 and
					// 2 count, and installed (3) does not.
					for (int i = 0; i < allApps.size(); i++) {
						if (((RankedApp) allApps.get(i)).getStatus() == 5
								|| ((RankedApp) allApps.get(i)).getStatus() == 1
								|| ((RankedApp) allApps.get(i)).getStatus() == 6
								|| ((RankedApp) allApps.get(i)).getStatus() == 2)
							tempNum++;

					}
					if (GameCenter.operateNum != tempNum) {
						GameCenter.operateNum = tempNum;
					}
					if (GameCenter.operateNum > 0) {
						MainFrameActivity.operateNumLayout
								.setVisibility(View.VISIBLE);
						MainFrameActivity.operateNumText.setText(tempNum + "");
					} else {
						MainFrameActivity.operateNumLayout
								.setVisibility(View.GONE);
					}

					allAppsPager.drawableCache.remove(Long.valueOf(game.getId()));
					// containsKey(long) boxes the id to Long, which matches the Long key used by
					// remove.
					if (upgradeAdapterHolder.drawableCache
							.containsKey(game.getId())) {
						upgradeAdapterHolder.drawableCache.remove(Long.valueOf(game
								.getId()));
					}
					// 刷新所有选项卡
					refreshAppList();
					// 从全部应用过滤
					AppManager.filterUpgrades(allApps, upgradableApps);
					updateEmptyHints();
					// 刷新图标
					allAppsPager.progressViews.clear();
					allAppsPager.adapter.notifyDataSetChanged();
					upgradeAdapterHolder.adapter.notifyDataSetChanged();
					// 更新选项卡数目
					updateTabTitles();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);

		// 显示发送
		showSendView();
		// 如果是接收则开始接收
		if (MainFrameActivity.transActive
				&& (receivingView == null || rootLayout
						.indexOfChild(receivingView) == -1)) {
			// The receive view is built once and reused. It is added only when a receive is
			// flagged and the view is not already attached.
			if (receivingView == null)
				receivingView = transferViewFactory.createReceiverView();
			updateTabVisibility();
			// The hotspot is started before the view appears. The label then shows the device
			// model that startReceiving uses as its SSID.
			startReceiving();
			MainFrameActivity.hideBottomBar();
			rootLayout.addView(receivingView);
			((TextView) receivingView
					.findViewById(R.id.receive_state_textid))
					.setText(resources
							.getString(R.string.transreceive_prompt));
			((TextView) receivingView.findViewById(R.id.receive_textid))
					.setText(resources
							.getString(R.string.trans_name)
							+ SystemInfo.getDeviceModel(this));

			ReportEvent reportEvent = new ReportEvent();
			reportEvent.setEvent("wd_conn");
			reportEvent.setAction("receive");
			AppUtil.report(this, reportEvent);
			TCAgent.onEvent(MyGameActivity.this,
					"进入互传的接收游戏界面", "进入互传的接收游戏界面");

		}
		// 恢复上次滑动页面的位置
		if (needsRefresh && allAppsPager != null) {
			// needsRefresh is set by onPause, so this restores the last page and reloads the lists
			// after the activity comes back.
			viewPager.setCurrentItem(pageIndex);
			if (cursorAnimation != null) {
				cursorView.startAnimation(cursorAnimation);
			}
			// Cleared before the reload, so a failing reload is not retried on every resume.
			needsRefresh = false;
			try {
				refreshAppList();

				// 过滤升级App
				AppManager.filterUpgrades(allApps, upgradableApps);
				// Favorites are reloaded only here and in onCreate. The other paths refresh just
				// allApps and upgradableApps.
				appRepository.loadFavorites(favoriteApps);

				// 刷新图标
				allAppsPager.progressViews.clear();
				allAppsPager.adapter.notifyDataSetChanged();
				upgradeAdapterHolder.adapter.notifyDataSetChanged();
				favoriteAdapterHolder.adapter.notifyDataSetChanged();
				updateEmptyHints();
				// 更新选项卡数目
				updateTabTitles();
				// Resumes the poll thread's refreshing, which onStop switched off.
				heartbeatThread.setRefreshing(true);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 刷新应用列表
	 */
	final void refreshAppList() {
		// During a send, refreshInstallList updates allApps in place. Otherwise the field is
		// reassigned to the list refreshUpgradeList returns.
		if (MainFrameActivity.isTransmitting) {
			appRepository.refreshInstallList(allApps);
		} else {
			allApps = appRepository.refreshUpgradeList(allApps);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		// Marks the lists for reload on the next onResume and closes both popups so none outlives
		// the pause.
		needsRefresh = true;
		dismissPopup();
		closeTransferDialog();
	}

	@Override
	public void onBackPressed() {
		// During a send or receive, back shows a confirm dialog. Outside a transfer, super is not
		// called, so back does nothing here.
		if (MainFrameActivity.isTransmitting || MainFrameActivity.transActive) {
			if (exitDialogView == null) {
				exitDialogView = transferViewFactory.createCancelDialogView();
			}

			// The dialog and its view are built once and reused, so the listeners are attached
			// only once.
			if (exitDialog == null) {
				exitDialog = new Dialog(MyGameActivity.this,
						R.style.dialog);

				// The size is given in dp and scaled by density. At density 2.0 it is 720x426 px.
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
						(int) (360.0F * ScreenMetrics.density),
						(int) (213.0F * ScreenMetrics.density));
				exitDialog.addContentView(exitDialogView, layoutParams);
				exitDialogView.findViewById(R.id.cancel_sureid)
						.setOnClickListener(
								new CloseWindowClickListener(
										MyGameActivity.this));
				exitDialogView.findViewById(R.id.cancel_noid)
						.setOnClickListener(
								new MyGameExitDismissListener(this));

			}
			exitDialog.show();

		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		heartbeatThread.setRefreshing(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注意，需要销毁
		if (heartbeatThread != null) {
			// Stops the poll thread first, then shuts down whichever transfer service is still
			// flagged active.
			heartbeatThread.stopPolling();
			heartbeatThread = null;
		}
		// 关闭发送服务
		if (MainFrameActivity.isTransmitting && fileSender != null) {
			fileSender.stop();
		}
		// 关闭接收服务
		if (MainFrameActivity.transActive && fileReceiver != null) {
			fileReceiver.stop();
		}
		// 关闭底部游戏弹出视图
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	/**
	 * 对端通知连接上时回调函数
	 *
	 * @param peer
	 */
	@Override
	public final void onConnected(WifiDirectDeviceInfo peer) {
		// The peer is stored before message 9 is posted, because sendApp and resetTransWaitView
		// look up device items by its IP.
		connectedPeer = peer;
		uiHandler.sendEmptyMessage(9);
		ReportEvent reportEvent = new ReportEvent();
		reportEvent.setEvent("wd_connsuccess");
		reportEvent.setAction("send");
		reportEvent.setChannel(DeviceInfo.getDeviceId(this));
		reportEvent.setTime(String.valueOf(System.currentTimeMillis()));
		AppUtil.report(this, reportEvent);

	}

	/**
	 * 当发送文件完毕时调用
	 */
	@Override
	public final void onSendEnded() {
		// Message 16 marks the end of a send. The report below is best effort, and its failures
		// are ignored.
		uiHandler.sendEmptyMessage(16);
		try {
			ReportEvent reportEvent = new ReportEvent();
			reportEvent.setEvent("wd_end");
			reportEvent.setAction("send");
			reportEvent.setChannel(DeviceInfo.getDeviceId(this));
			reportEvent.setTime(String.valueOf(System.currentTimeMillis()));
			// With no currentApp, the report goes out without an app id or version.
			if (currentApp != null) {
				reportEvent.setAppId("" + currentApp.getId());
				reportEvent.setVersion("" + currentApp.getVersionCode());
			}
			AppUtil.report(this, reportEvent);

		} catch (Exception e) {
		}

	}

	@Override
	public final void onSendBusy() {
		// Message 19 is posted when the sender is busy.
		uiHandler.sendEmptyMessage(19);
	}

	@Override
	public final void onSendFailed() {
		// Message 17 is posted when a send fails.
		uiHandler.sendEmptyMessage(17);
	}

	/**
	 * 发送进度的回调消息
	 *
	 * @param sendProgress
	 *            发送进度（百分数）
	 */
	@Override
	public final void onSendProgress(String sendProgress) {
		// Stored before message 18, so the handler reads the value through the field.
		this.sendProgress = sendProgress;
		uiHandler.sendEmptyMessage(18);
	}

	@Override
	public final void onReceiveReady() {
		// Message 10 is posted when the receiver is ready. Message 11 follows a failed sender-info
		// step.
		uiHandler.sendEmptyMessage(10);
	}

	@Override
	public final void onSenderInfoFailed() {
		uiHandler.sendEmptyMessage(11);
	}

	/**
	 * 接收到的文件头
	 *
	 * @param apkInfo
	 */
	@Override
	public final void onFileInfo(ApkInfo apkInfo) {
		// Stored before message 12 is posted. onReceiveStarted uses it later for its report.
		this.receivedApkInfo = apkInfo;
		uiHandler.sendEmptyMessage(12);
	}

	@Override
	public final void onReceiveFailed() {
		// Message 14 is posted when a receive fails.
		uiHandler.sendEmptyMessage(14);
	}

	/**
	 * 关闭传输对话框
	 */
	final void closeTransferDialog() {
		// Called from onPause. Null and dismissal errors are ignored.
		try {
			if (transferDialogHelper != null) {
				transferDialogHelper.dismiss();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 接收到文件
	 *
	 * @param apkInfo
	 */
	@Override
	public final void onFileReceived(ApkInfo apkInfo) {
		// Builds a GameApp from the received header and inserts it through DownloadAppDao before
		// the icon is decoded, so the record is saved even if decoding fails.
		GameApp gameApp = new GameApp();
		gameApp.setIconUrl(apkInfo.getIconUrl());
		gameApp.setId((long) apkInfo.getId());
		gameApp.setAppName(apkInfo.getAppName());
		// 包名
		gameApp.setPackageName(apkInfo.getPackageName());
		gameApp.setSize((long) apkInfo.getApkSize());
		// 版本号
		gameApp.setVersionCode(apkInfo.getVersionCode());
		gameApp.setApkUrl(apkInfo.getApkUrl());
		// 保存到数据库
		DownloadAppDao downloadAppDao = new DownloadAppDao(this);
		downloadAppDao.insert(gameApp);

		try {
			// A null icon array throws here. The catch then skips message 13 and the report.
			Bitmap bitmap = BitmapFactory.decodeByteArray(
					apkInfo.getApkIcon(), 0, apkInfo.getApkIcon().length);

			// The icon is cached by id as a long, the same key the grid and sendApp use.
			allAppsPager.drawableCache.put((long) apkInfo.getId(),
					(BitmapDrawable) ImageUtil.toDrawable(bitmap));

			uiHandler.sendEmptyMessage(13);
			ReportEvent reportEvent = new ReportEvent();
			reportEvent.setEvent("wd_end");
			reportEvent.setAction("receive");
			reportEvent.setChannel(DeviceInfo.getDeviceId(this));
			reportEvent.setTime(String.valueOf(System.currentTimeMillis()));
			if (apkInfo != null) {
				reportEvent.setAppId("" + apkInfo.getId());
				reportEvent.setVersion("" + apkInfo.getVersionCode());
			}
			AppUtil.report(this, reportEvent);

		} catch (Exception e) {
		}
	}

	/**
	 * 开始接收文件
	 */
	@Override
	public final void onReceiveStarted() {
		// Message 22 is posted first, so the UI updates even if the report fails.
		uiHandler.sendEmptyMessage(22);
		try {

			ReportEvent reportEvent = new ReportEvent();
			reportEvent.setEvent("wd_begin");
			reportEvent.setAction("receive");
			reportEvent.setChannel(DeviceInfo.getDeviceId(this));
			reportEvent.setTime(String.valueOf(System.currentTimeMillis()));
			if (receivedApkInfo != null) {
				reportEvent.setAppId("" + receivedApkInfo.getId());
				reportEvent.setVersion("" + receivedApkInfo.getVersionCode());
			}
			AppUtil.report(this, reportEvent);

		} catch (Exception e) {
		}

	}

	/**
	 * 开始传送文件
	 */
	@Override
	public final void onSendStarted() {
		// Message 23 is posted when a send starts. The report then reads currentApp, as
		// onSendEnded does.
		uiHandler.sendEmptyMessage(23);

		try {
			ReportEvent reportEvent = new ReportEvent();
			reportEvent.setEvent("wd_begin");
			reportEvent.setAction("send");
			reportEvent.setChannel(DeviceInfo.getDeviceId(this));
			reportEvent.setTime(String.valueOf(System.currentTimeMillis()));
			if (currentApp != null) {
				reportEvent.setAppId("" + currentApp.getId());
				reportEvent.setVersion("" + currentApp.getVersionCode());
			}
			AppUtil.report(this, reportEvent);

		} catch (Exception e) {
		}

	}

	/**
	 * 告知与发送端的连接断开了
	 */
	@Override
	public final void onSenderDisconnected() {
		// Message 21 means the sender dropped. Message 24 is a hotspot search timeout, and message
		// 25 a lost receiver.
		uiHandler.sendEmptyMessage(21);
	}

	/**
	 * 告知搜索热点超时
	 */
	@Override
	public final void onSearchTimeout() {
		uiHandler.sendEmptyMessage(24);
	}

	/**
	 * 通知与接收端的连接断开了
	 */
	@Override
	public final void onReceiverDisconnected() {
		uiHandler.sendEmptyMessage(25);
	}

	/**
	 * 接收进度（百分数）
	 */
	@Override
	public final void onReceiveProgress(String receiveProgress) {
		// Stored before message 15 is posted, in the same way as sendProgress.
		this.receiveProgress = receiveProgress;
		uiHandler.sendEmptyMessage(15);
	}

	/**
	 * 返回设备名称
	 */
	@Override
	public final String getDeviceName() {
		// This is the same model string startReceiving uses as the hotspot SSID.
		return SystemInfo.getDeviceModel(this);
	}

	/**
	 * 接收端连接成功时得到的发送端名称
	 */
	@Override
	public final void onPeerName(String peerName) {
		// Stored before message 26 is posted. Unlike onConnected, the report is sent with the
		// action "receive".
		this.peerName = peerName;
		uiHandler.sendEmptyMessage(26);
		// 表明 连接上了
		ReportEvent reportEvent = new ReportEvent();
		reportEvent.setEvent("wd_connsuccess");
		reportEvent.setAction("receive");
		reportEvent.setChannel(DeviceInfo.getDeviceId(this));
		reportEvent.setTime(String.valueOf(System.currentTimeMillis()));
		AppUtil.report(this, reportEvent);
	}

	@Override
	public final void onSenderStopped() {
		// Message 27 is posted when the sender stops. Message 28 confirms a stop was delivered.
		uiHandler.sendEmptyMessage(27);
	}

	@Override
	public final void onStopDelivered() {
		uiHandler.sendEmptyMessage(28);
	}

}
