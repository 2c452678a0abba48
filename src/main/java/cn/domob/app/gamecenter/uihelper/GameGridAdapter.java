/*
 * Supplies the cells of GameClassificationView's grid from its item list. Each cell is inflated
 * once, and its child views are kept in a GridItemHolder tag for reuse. Each bind sizes the cell
 * with the owner's shared layout params and uses the app's status to pick the overlay, the icon
 * background and the progress bar. It then sets the app icon from the owner's drawableCache or
 * from a fresh load. In transparent mode it also records the cell and its progress bar in the
 * owner's maps and copies any progress value from progressMap.
 */
package cn.domob.app.gamecenter.uihelper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.activity.MainFrameActivity;
import cn.domob.app.gamecenter.appinfo.RankedApp;
import cn.domob.app.gamecenter.util.ImageUtil;

/**
 * 游戏分类的适配器
 * 
 */
public final  class GameGridAdapter extends BaseAdapter {
	final GameClassificationView owner;
	public GameGridAdapter(GameClassificationView owner){
		this.owner = owner;
	}
	
	@Override
	public final int getCount() {
		return this.owner.items != null ?this.owner.items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the app's id rather than the RankedApp itself, while getItemId returns the
		// position.
		return ((RankedApp)owner.items.get(position)).getId();
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder item;

		// A null convertView means there is no cell to recycle, so one is inflated, sized and
		// cached in a new holder. Recycled cells skip every findViewById call.
		if (convertView == null) {
			item = new GridItemHolder(this.owner);
			convertView = owner.inflater.inflate(R.layout.mygame_gridview_item, null);

			item.root = (RelativeLayout) convertView
					.findViewById(R.id.mygame_parentId);
			item.root.setLayoutParams(owner.itemLayoutParams);

			item.transBg = (RelativeLayout) convertView
					.findViewById(R.id.mygame_transbg_layoutid);
			item.transBg.setLayoutParams(owner.bgLayoutParams);
			item.gridParent = (RelativeLayout) convertView
					.findViewById(R.id.mygame_gridparent_id);
			item.gridParent.setLayoutParams(owner.iconContainerParams);
			// 图标
			item.icon = (ImageView) convertView
					.findViewById(R.id.mygame_gridimage_id);
			item.icon.setLayoutParams(owner.iconLayoutParams);

			item.progressBar = (ProgressBar) convertView
					.findViewById(R.id.mygame_download_progressid);
			item.progressBar.setLayoutParams(owner.progressLayoutParams);

			item.nameText = (TextView) convertView
					.findViewById(R.id.mygame_app_nameid);

			item.operateLayout = (RelativeLayout) convertView
					.findViewById(R.id.gv_operate_num);

			convertView.setTag(item);
		} else {
			item = (GridItemHolder) convertView.getTag();
		}
		// selectedItem is an owner field overwritten on every bind, so after this call it holds
		// the app at this position.
		owner.selectedItem = (RankedApp) owner.items.get(position);

		// getId() keys both drawableCache and progressViews, so apps with the same value share
		// entries.
		long defaultId = owner.selectedItem.getId();

		// Hidden first so that a recycled cell does not keep the bar from its earlier app. Only
		// statuses 1 and 2 show it again below.
		item.progressBar.setVisibility(View.INVISIBLE);

		item.nameText.setText(owner.selectedItem.getName());

		int appStatus = owner.selectedItem.getStatus();
		// The operate overlay shows for statuses 1, 2, 5 and 6 and is gone for every other value.
		if (appStatus != 5
				&& appStatus != 1
				&& appStatus != 6
				&& appStatus != 2) {
			item.operateLayout.setVisibility(View.GONE);
		} else {
			item.operateLayout.setVisibility(View.VISIBLE);
		}

		// Status 5 puts the install drawable behind the icon. Statuses 1 and 2 and any other value
		// clear that background, so a recycled cell drops the previous one.
		switch (appStatus) {
		case 1:
			item.icon.setBackgroundResource(0);
			item.progressBar.setVisibility(View.VISIBLE);
			break;
		case 5:
			item.icon
					.setBackgroundResource(R.drawable.mygame_popwindow_install);
			break;
		case 2:
			item.icon.setBackgroundResource(0);
			item.progressBar.setVisibility(View.VISIBLE);
			break;
		default:
			item.icon.setBackgroundResource(0);
			break;
		}

		// Icon lookup order: cache, then the app's own icon, then ImageUtil.loadBitmap by logo URL,
		// then the default icon plus a background load that fills the cache later.
		if (owner.drawableCache.get(defaultId) != null) {
			// 如果有缓存的话就从缓存中取出
			item.gridParent
					.setBackgroundDrawable((Drawable) owner.drawableCache
							.get(defaultId));
		} else {
			// An icon supplied with the app is cached under its id, so later binds take the cache
			// branch. The cast requires it to be a BitmapDrawable.
			if (owner.selectedItem.getIcon() != null) {

				owner.drawableCache.put(defaultId, (BitmapDrawable) owner.selectedItem
						.getIcon());
				item.gridParent
						.setBackgroundDrawable((Drawable) owner.drawableCache
								.get(defaultId));
			} else {
				// Runs inline while the cell is being bound; a non-null bitmap is wrapped and
				// cached so the load happens once per id.
				Bitmap bitmap = ImageUtil.loadBitmap(
						owner.selectedItem.getIconUrl(), this.owner.context);
				if (bitmap != null) {
					BitmapDrawable bd = new BitmapDrawable(owner.context.getResources(),
							bitmap);
					owner.drawableCache.put(defaultId, bd);
					item.gridParent.setBackgroundDrawable(bd);
				} else {
					// The default icon stays until IconApplyTask replaces this background and
					// caches the loaded drawable.
					item.gridParent.setBackgroundResource(R.drawable.default_app_icon);
					// 获取不到图标时，异步去获取
					IconLoadTask iconTask = new IconLoadTask(owner,owner.selectedItem
							.getIconUrl(), item.gridParent, owner.selectedItem
							.getId());
					iconTask.startTask();
				}
			}
		}

		if (owner.transparentMode) {
			
			// Maps each grid position to the cell view most recently bound there.
			if(owner.positionViews != null){
				owner.positionViews.put(Integer.valueOf(position), convertView);
			}
			
			// The bar of the cell that shows the game now replaces any earlier entry, and the entry
			// of the game the recycled cell showed before is dropped.
			owner.progressViews.values().remove(item.progressBar);
			owner.progressViews.put(Long.valueOf(owner.selectedItem.getId()), item.progressBar);

			// progressMap holds Integer progress keyed by app id. It goes to the bar just
			// registered for this app.
			if(owner.progressMap != null && owner.progressMap.containsKey(Long.valueOf(owner.selectedItem.getId()))){
				((ProgressBar)owner.progressViews.get(Long.valueOf(owner.selectedItem.getId())))
				.setProgress(((Integer) owner.progressMap.get(Long.valueOf(owner.selectedItem.getId()))).intValue());
			}
			
			// A static flag of MainFrameActivity picks the cell background. The else branch clears
			// it, so recycled cells always follow the current flag.
			if(MainFrameActivity.isTransmitting){
				item.transBg.setBackgroundResource(R.drawable.mygame_trans_itembg);
			} else{
				item.transBg.setBackgroundResource(0);
			}
		}
		return convertView;
	}

}
