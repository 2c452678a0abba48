/*
 * Item-click handler for MyGameActivity's all-games grid, with two modes chosen from the static
 * MainFrameActivity flags. Outside transfer, it dismisses the open popup, refreshes its actions
 * and places popupHelper's popup above or below the tapped cell. When the tapped view reports y 0,
 * it uses a neighbouring cell's position instead. In send mode, it builds a 600 ms fly-out
 * animation of the game's icon, adds it to rootLayout and passes completion to a
 * SendAnimationListener, with sendAnimating guarding against overlapping sends.
 */
package cn.domob.app.gamecenter.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.appinfo.RankedApp;

/**
 * 游戏点击监听器
 * <p>
 * 用于监听全部游戏显示控件的点击事件， 并进行相应的操作。
 */
final class MyGameAllGridClickListener implements
        AdapterView.OnItemClickListener {

    final MyGameActivity activity; // 宿主窗体

    /**
     * 监听器构造器
     * 
     * @param activity 宿主窗体
     */
    MyGameAllGridClickListener(MyGameActivity activity) {
        this.activity = activity;
    }

    /**
     * selectedIndex is stored first in every mode. Outside send and receive modes the tap
     * positions a popupHelper popup. In send mode it flies the icon off and marks the app sent.
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int index,
            long id) {
        // 当前选中的索引
        this.activity.selectedIndex = index;

        // 非传送、接收模式
        if (!(MainFrameActivity.isTransmitting || MainFrameActivity.transActive)) {

            // The current popup is dismissed and its actions refreshed before a new anchor is
            // chosen, so the popup reflects the newly selected index.
            this.activity.dismissPopup();
            this.activity.updatePopupActions();

            // 获取某个组件的坐标
            int[] location = new int[2];
            // getLocationInWindow fills location with x and then y in window pixels; only y
            // decides the placement below.
            view.getLocationInWindow(location);

            this.activity.allApps.get(this.activity.selectedIndex).isVisible();

            // rnum is index mod 4, so index 6 gives 2. index - 4 is taken as the item one row up
            // and index - 1 as the previous one.
            int rnum = index % 4;

            // When the tapped view reports y 0, a neighbouring item's position is used instead.
            if (location[1] == 0) {
                if (rnum == 0) {
                    // Indexes 0 to 3 in column 0 have no item above, so nothing is shown.
                    if (index > 3) {
                        // positionViews is indexed by grid position, so a tap on index 8 reads the
                        // view at position 4 and anchors the popup to it.
                        View temp = this.activity.allAppsPager.positionViews
                                .get(index - 4);
                        temp.getLocationInWindow(location);
                        // The split is at half the screen height. On an 800-pixel screen, y 500 is
                        // past 400 and picks the lower-half variant.
                        if (location[1] > (int) (1.0f
                                * ScreenMetrics.height / 2f)) {
                            // The popup is anchored to temp, not to the tapped view, so it lines
                            // up with the borrowed neighbour's position.
                            this.activity.popupHelper.showPopupTopLeft(temp);
                        } else {
                            this.activity.popupHelper.showPopupBottomLeft(temp);
                        }
                    }
                } else {
                    // Columns 1 to 3 borrow the previous item, so a tap on index 6 reads position
                    // 5, while rnum 2 still picks the alignment.
                    View temp = this.activity.allAppsPager.positionViews
                            .get(index - 1);
                    temp.getLocationInWindow(location);
                    switch (rnum) {
                        // rnum 3 uses the Right variants; rnum 1 and 2 fall through to the Center
                        // variants.
                        case 3:
                            if (location[1] > (int) (1.0f
                                    * ScreenMetrics.height / 2f)) {
                                this.activity.popupHelper.showPopupTopRight(temp);
                            } else {
                                this.activity.popupHelper.showPopupBottomRight(temp);
                            }
                            break;
                        default:
                            if (location[1] > (int) (1.0f
                                    * ScreenMetrics.height / 2f)) {
                                this.activity.popupHelper.showPopupTopCenter(temp);
                            } else {
                                this.activity.popupHelper.showPopupBottomCenter(temp);
                            }
                            break;
                    }
                }
            } else if (location[1] > (int) (1.0f
                    * ScreenMetrics.height / 2f)) {
                // When y is known, the tapped view anchors the popup, and rnum is passed on so
                // popupHelper can align it by column.
                this.activity.popupHelper.showPopupAtPosition(view, rnum);
            } else {
                this.activity.popupHelper.showPopupBottomAtPosition(view, rnum);
            }
        } else {
            // 传送模式

            if (this.activity.sendAnimating == 1
                    || this.activity.peerConnected == 0 || !MainFrameActivity.isTransmitting) {
                // Returns while a fly-out is running, when peerConnected is 0, or when only
                // transActive is set, so receive mode never starts a send.
                return;
            }
            // Both flags are set before the animation is built, so the guard above blocks further
            // taps from this moment on.
            this.activity.sendCancelled = false;
            this.activity.sendAnimating = 1;

            Display display = this.activity.getWindow().getWindowManager()
                    .getDefaultDisplay();
            // Display width and height in pixels set the end point of the fly-out, beyond the
            // bottom-right corner.
            int localTranX = display.getWidth();
            int localTranY = display.getHeight();

            // Reads allApps with the raw grid index, which is the same value stored in
            // selectedIndex at the top.
            RankedApp ranked = this.activity.allApps.get(index);

            TranslateAnimation translateAnimation = null;
            ScaleAnimation scaleAnimation = null;
            AnimationSet animationSet = null;

            // 设置动画
            animationSet = new AnimationSet(true);
            // setFillAfter keeps the icon at its moved and shrunk end state instead of snapping
            // back.
            animationSet.setFillAfter(true);

            float AnimationDuration = 600f;
            float P_s = 0.7f;

            // The icon flies from the last touch point to past the bottom-right corner. A
            // 720-pixel width at density 2 ends at 960.
            translateAnimation = new TranslateAnimation((float) this.activity.dragStartX,
                    localTranX + 120 * ScreenMetrics.density,
                    (float) this.activity.dragStartY,
                    localTranY + 120 * ScreenMetrics.density);

            // No pivot is given, so the icon shrinks from 1 to 0.7 on both axes about its top-left
            // corner while it moves.
            scaleAnimation = new ScaleAnimation(1f, P_s, 1f, P_s);

            // Both parts get the same 600 ms so they finish together; AnimationSet(true) makes
            // them share one interpolator.
            translateAnimation.setDuration((long) AnimationDuration);
            scaleAnimation.setDuration((long) AnimationDuration);

            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(scaleAnimation);
            // 图片
            this.activity.flyingIcon = new ImageView(this.activity);

            // The drawable is looked up by getId() (the default app icon when none is cached),
            // then halved, so 96x96 becomes 48x48. It is placed in a 60dp box, which is 120 px at
            // density 2.
            BitmapDrawable cached = (BitmapDrawable) this.activity.allAppsPager.drawableCache
                    .get(ranked.getId());
            // Either drawable must be a BitmapDrawable, or the cast throws ClassCastException.
            Bitmap drawableBitmap = (cached != null ? cached : (BitmapDrawable) this.activity
                    .getResources().getDrawable(R.drawable.default_app_icon)).getBitmap();
            // 缩小图片
            float scaleWidth = 0.5f;
            float scaleHeight = 0.5f;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // createBitmap with the matrix and filtering on makes a new smoothly scaled bitmap and
            // leaves the source bitmap unchanged.
            Bitmap resizeBitmap = Bitmap.createBitmap(
                    drawableBitmap, 0, 0,
                    drawableBitmap.getWidth(), drawableBitmap.getHeight(),
                    matrix, true);
            this.activity.flyingIcon.setImageBitmap(resizeBitmap);

            // setAnimation only attaches the set; it starts on the first frame drawn, after the
            // addView below.
            this.activity.flyingIcon.setAnimation(animationSet);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int) (60 * ScreenMetrics.density),
                    (int) (60 * ScreenMetrics.density));
            // The listener is attached in the same UI callback, before the view is first drawn, so
            // its end callback still fires.
            this.activity.rootLayout.addView(this.activity.flyingIcon, lp);

            // 动画结束
            animationSet.setAnimationListener(new SendAnimationListener(this,
                    ranked));

        }
    }

}
