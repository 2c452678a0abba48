/*
 * Listens to the fly animation of one row. At the start it sets the adapter's loadEnabled and
 * greys the shared state label. At the end it removes the flying image from its layout, adds one
 * to the pending operation counter and shows the badge.
 */
package cn.domob.app.gamecenter.uihelper;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.domob.app.gamecenter.activity.GameCenter;
import cn.domob.app.gamecenter.activity.MainFrameActivity;

final class ItemAnimListener implements
        Animation.AnimationListener{
    final AppListAdapter owner;
    final RelativeLayout layout;
    final ImageView imageView;
    final int position;

    ItemAnimListener(AppListAdapter owner, RelativeLayout layout, ImageView view, int position){
        this.owner = owner;
        this.layout = layout;
        this.imageView = view;
        this.position = position;
    }
    @Override
    public final void onAnimationEnd(Animation animation) {
        // The flying image is only a temporary overlay, so it is removed from the layout whether
        // or not the counter changes.
        layout.removeView(imageView);
        // loadEnabled is set only in onAnimationStart and cleared here, so a repeated end callback
        // cannot add to GameCenter.operateNum twice.
        if(owner.loadEnabled){
            GameCenter.operateNum = GameCenter.operateNum+1;
            MainFrameActivity.operateNumLayout.setVisibility(View.VISIBLE);
            MainFrameActivity.operateNumText.setText(GameCenter.operateNum + "");
            // Logs the row's name and the new count; position must still index appInfos at this
            // point.
            Log.i("num--------------", owner.appInfos.get(position).getName() + ",,,,,,,,,,,,,,," + GameCenter.operateNum);
            owner.loadEnabled = false;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        owner.loadEnabled = true;
        owner.stateTextView.setTextColor(Color.rgb(156, 160, 161));
    }
}
