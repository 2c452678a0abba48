/*
 * Wires MyGameActivity's screen and its four-cell action popup by writing straight into the
 * activity's fields, so this helper keeps no view state of its own apart from the activity
 * reference. initViews looks up the screen views, inflates the popup content into topLayout, adds
 * a ViewPager under the header and resolves the loading and error views. Each show method then
 * lays out the four popup cells against the top or bottom edge, wraps topLayout in a new
 * PopupWindow, patches that window's scroll listener, picks a background and calls showAsDropDown.
 * All sizes are dp values multiplied by the shared density and truncated to int.
 */
package cn.domob.app.gamecenter.uihelper;

import static cn.domob.app.gamecenter.display.ScreenMetrics.density;
import static cn.domob.app.gamecenter.display.ScreenMetrics.textScale;
import static cn.domob.app.gamecenter.display.ScreenMetrics.tabTextSize;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.activity.MyGameActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Helper that fills MyGameActivity's view and layout fields and shows its action popup. initViews
 * must run first, because every show method reads topLayout and the popup children looked up there.
 */
public final class MyGamePopupHelper {

    /**
     * Activity whose public view fields every method reads and overwrites; it is set once, in the
     * constructor.
     */
    private MyGameActivity activity;

    public MyGamePopupHelper(MyGameActivity activity) {
        this.activity = activity;
    }

    /**
     * Must run after the activity has set its content view. The findViewById calls that do not go
     * through topLayout search the activity's layout, and the setTextSize and setLayoutParams
     * calls below would throw on a null result.
     */
    public final void initViews() {
        this.activity.rootLayout = (RelativeLayout) this.activity
                .findViewById(R.id.activity_mygame_parentid);

        this.activity.sendButton = (ImageView) this.activity
                .findViewById(R.id.mygame_share_imgid);
        this.activity.receiveButton = (ImageView) this.activity
                .findViewById(R.id.mygame_bt_transmission);

        // Inflated with a null parent, so the layout_ attributes on the XML root are not applied;
        // the PopupWindow size decides its size instead.
        this.activity.topLayout = (RelativeLayout) this.activity.layoutInflater
                .inflate(R.layout.mygame_popwindow, null);
        // Initial window of 291 x 93 dp, for example 436 x 139 px at density 1.5 after truncation.
        // Every show method replaces it with a new window of the same size around the same
        // topLayout.
        this.activity.popupWindow = new PopupWindow(this.activity.topLayout,
                (int) (291 * density), (int) (93 * density), false);
        // Lets this first window react to touches outside it; the windows created by the show
        // methods do not repeat this call.
        this.activity.popupWindow.setOutsideTouchable(true);
        this.activity.actionLayout = (RelativeLayout) this.activity.topLayout
                .findViewById(R.id.mygame_popwindow_open_layoutid);
        this.activity.actionIcon = (ImageView) this.activity.topLayout
                .findViewById(R.id.mygame_popwindow_openimageid);
        this.activity.actionText = (TextView) this.activity.topLayout
                .findViewById(R.id.mygame_popwindow_openid);
        // Each of the four captions is set to black text here, once. The show methods only move
        // these views and never recolor them.
        this.activity.actionText.setTextColor(Color.BLACK);
        this.activity.deleteLayout = (RelativeLayout) this.activity.topLayout
                .findViewById(R.id.mygame_popwindow_uninstall_layoutid);
        this.activity.deleteIcon = (ImageView) this.activity.topLayout
                .findViewById(R.id.mygame_popwindow_uninstall_imageid);
        this.activity.deleteText = (TextView) this.activity.topLayout
                .findViewById(R.id.mygame_popwindow_uninstallid);
        this.activity.deleteText.setTextColor(Color.BLACK);
        this.activity.detailLayout = (RelativeLayout) this.activity.topLayout
                .findViewById(R.id.mygame_popwindow_detail_layoutid);
        this.activity.detailIcon = (ImageView) this.activity.topLayout
                .findViewById(R.id.mygame_popwindow_detail_imageid);
        this.activity.detailText = (TextView) this.activity.topLayout
                .findViewById(R.id.mygame_popwindow_detailid);
        this.activity.detailText.setTextColor(Color.BLACK);
        this.activity.sendLayout = (RelativeLayout) this.activity.topLayout
                .findViewById(R.id.mygame_popwindow_trans_layoutid);
        this.activity.sendIcon = (ImageView) this.activity.topLayout
                .findViewById(R.id.mygame_popwindow_trans_imageid);
        this.activity.sendText = (TextView) this.activity.topLayout
                .findViewById(R.id.mygame_popwindow_transid);
        this.activity.sendText.setTextColor(Color.BLACK);

        // The three tab captions share one size, tabTextSize scaled by textScale;
        // setTextSize(float) treats the value as sp.
        this.activity.allTab = (TextView) this.activity
                .findViewById(R.id.text1);
        this.activity.allTab.setTextSize(tabTextSize * textScale);
        this.activity.upgradableTab = (TextView) this.activity
                .findViewById(R.id.text2);
        this.activity.upgradableTab.setTextSize(tabTextSize * textScale);
        this.activity.favoriteTab = (TextView) this.activity
                .findViewById(R.id.text3);
        this.activity.favoriteTab.setTextSize(tabTextSize * textScale);

        // The pager is built in code rather than taken from XML. It is appended as the last child
        // of rootLayout, so it draws above any earlier sibling it overlaps.
        this.activity.viewPager = new SwitchableViewPager(this.activity);
        LayoutParams viewPagerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Fills rootLayout below the sibling with this id, which must exist in rootLayout for the
        // rule to take effect.
        viewPagerParams.addRule(RelativeLayout.BELOW, R.id.mygame_layoutid);
        this.activity.viewPager.setLayoutParams(viewPagerParams);
        this.activity.rootLayout.addView(this.activity.viewPager);
        // Fresh, empty page list; nothing in this class adds to it.
        this.activity.pageViews = new ArrayList<View>();

        this.activity.noGameLayout = (RelativeLayout) this.activity
                .findViewById(R.id.mygame_reqwait_layoutid);
        this.activity.loadingLayout = (RelativeLayout) this.activity
                .findViewById(R.id.request_wait_layoutid);
        this.activity.loadingText = (TextView) this.activity
                .findViewById(R.id.request_wait_textId);
        this.activity.emptyHintLayout = (RelativeLayout) this.activity
                .findViewById(R.id.request_error_layoutid);
        this.activity.emptyHintIcon = (ImageView) this.activity
                .findViewById(R.id.request_error_imageid);
        // Replaces the error image's layout params outright with 123 x 87 dp, centred
        // horizontally, so any rules given for it in XML no longer apply.
        RelativeLayout.LayoutParams refreshImageParams = new RelativeLayout.LayoutParams(
                (int) (123 * density), (int) (87 * density));
        refreshImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.emptyHintIcon.setLayoutParams(refreshImageParams);
        this.activity.hintText = (TextView) this.activity
                .findViewById(R.id.request_error_noticeid);
        this.activity.refreshText = (TextView) this.activity
                .findViewById(R.id.request_refreshid);
    }

    /**
     * Shows the popup with top-aligned buttons; position picks the
     * background and the offset from the anchor.
     */
    public final void showPopupAtPosition(View anchor,
            int position) {

        // Each show method builds a new PopupWindow around the same topLayout and stores it in the
        // activity. The field always refers to the window shown last.
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);

        // The cells are laid out against the top edge before the window is built and shown, so the
        // first layout pass already uses these params.
        setTopLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.topLayout,
                popupWidth, popupHeight, false);

        // The listener swap happens before showAsDropDown, so the wrapper is already in the field
        // when the window is shown. On API 14 and above, this call only makes the window
        // non-focusable.
        fixPopupAnchorListener(this.activity.popupWindow);
        // Position 0 gets the left background, 1 and 2 share the centre case, and every other
        // value, including negatives, falls to the right case.
        switch (position) {
        case 0:
            // 左侧
            this.activity.topLayout
                    .setBackgroundResource(R.drawable.mygame_popwindow_left_top);
            // showAsDropDown measures from the anchor's bottom-left corner. The y offset of -198
            // dp lifts the window up, for example by 297 px at density 1.5.
            this.activity.popupWindow
                    .showAsDropDown(anchor, 0, -(int) (198 * density));
            break;
        case 1:
            // 中间
            this.activity.topLayout
                    .setBackgroundResource(R.drawable.mygame_popwindow_center_top);
            // Shifted 90 dp left and 198 dp up. Cases 1 and 2 are identical, so a change to one
            // has to be copied to the other.
            this.activity.popupWindow.showAsDropDown(anchor,
                    -(int) (90 * density), -(int) (198 * density));
            break;
        case 2:
            // 中间
            this.activity.topLayout
                    .setBackgroundResource(R.drawable.mygame_popwindow_center_top);
            this.activity.popupWindow.showAsDropDown(anchor,
                    -(int) (90 * density), -(int) (198 * density));
            break;
        default:
            // 右侧
            this.activity.topLayout
                    .setBackgroundResource(R.drawable.mygame_popwindow_right_top);
            // The right case moves 100 dp left and keeps y at 0, so unlike the other cases it
            // opens below the anchor's bottom edge.
            this.activity.popupWindow.showAsDropDown(anchor,
                    -(int) (100 * density), 0);
            break;
        }
    }

    /**
     * Same steps as case 0 of showPopupAtPosition, but the window is lifted only 58 dp instead of
     * 198 dp.
     */
    public final void showPopupTopLeft(View anchor) {
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);
        setTopLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.topLayout,
                popupWidth, popupHeight, false);
        fixPopupAnchorListener(this.activity.popupWindow);
        this.activity.topLayout
                .setBackgroundResource(R.drawable.mygame_popwindow_left_top);
        this.activity.popupWindow.showAsDropDown(anchor, 0,
                -(int) (58 * density));
    }

    /**
     * Uses the bottom-aligned cells and the left-bottom background, pushed 138 dp further below
     * the anchor. This is the only show method with a positive y offset.
     */
    public final void showPopupBottomLeft(View anchor) {
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);
        setBottomLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.topLayout,
                popupWidth, popupHeight, false);
        fixPopupAnchorListener(this.activity.popupWindow);
        this.activity.topLayout
                .setBackgroundResource(R.drawable.mygame_popwindow_left_bottom);
        this.activity.popupWindow.showAsDropDown(anchor, 0,
                (int) (138 * density));
    }

    /**
     * Unlike the default case of showPopupAtPosition, this right variant keeps x at 0 and lifts
     * the window 198 dp.
     */
    public final void showPopupTopRight(View anchor) {
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);
        setTopLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.topLayout,
                popupWidth, popupHeight, false);
        fixPopupAnchorListener(this.activity.popupWindow);
        this.activity.topLayout
                .setBackgroundResource(R.drawable.mygame_popwindow_right_top);
        this.activity.popupWindow.showAsDropDown(anchor, 0,
                -(int) (198 * density));
    }

    /**
     * With zero offsets, the window opens directly below the anchor's bottom-left corner, using
     * the right-bottom background.
     */
    public final void showPopupBottomRight(View anchor) {
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);
        setBottomLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.topLayout,
                popupWidth, popupHeight, false);
        fixPopupAnchorListener(this.activity.popupWindow);
        this.activity.topLayout
                .setBackgroundResource(R.drawable.mygame_popwindow_right_bottom);
        this.activity.popupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * Shifted 60 dp right, whereas the centre cases of showPopupAtPosition shift 90 dp left; both
     * lift the window 198 dp.
     */
    public final void showPopupTopCenter(View anchor) {
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);
        setTopLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.topLayout,
                popupWidth, popupHeight, false);
        fixPopupAnchorListener(this.activity.popupWindow);
        this.activity.topLayout
                .setBackgroundResource(R.drawable.mygame_popwindow_center_top);
        this.activity.popupWindow.showAsDropDown(anchor,
                (int) (60 * density), -(int) (198 * density));
    }

    /**
     * Same 60 dp right shift as showPopupTopCenter, but with y at 0 and the bottom cell layout.
     */
    public final void showPopupBottomCenter(View anchor) {
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);
        setBottomLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.topLayout,
                popupWidth, popupHeight, false);
        fixPopupAnchorListener(this.activity.popupWindow);
        this.activity.topLayout
                .setBackgroundResource(R.drawable.mygame_popwindow_center_bottom);
        this.activity.popupWindow.showAsDropDown(anchor,
                (int) (60 * density), 0);
    }

    /**
     * Shows the popup with bottom-aligned buttons; position picks the
     * background and the offset from the anchor.
     */
    public final void showPopupBottomAtPosition(View anchor,
            int position) {
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);
        setBottomLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.topLayout,
                popupWidth, popupHeight, false);
        fixPopupAnchorListener(this.activity.popupWindow);
        // Same position mapping as showPopupAtPosition, but y is always 0 and the right case
        // shifts 120 dp left instead of 100 dp.
        switch (position) {
        case 0:
            this.activity.topLayout
                    .setBackgroundResource(R.drawable.mygame_popwindow_left_bottom);
            this.activity.popupWindow.showAsDropDown(anchor, 0, 0);
            break;
        case 1:
            this.activity.topLayout
                    .setBackgroundResource(R.drawable.mygame_popwindow_center_bottom);
            this.activity.popupWindow.showAsDropDown(anchor,
                    -(int) (90 * density), 0);
            break;
        case 2:
            this.activity.topLayout
                    .setBackgroundResource(R.drawable.mygame_popwindow_center_bottom);
            this.activity.popupWindow.showAsDropDown(anchor,
                    -(int) (90 * density), 0);
            break;
        default:
            this.activity.topLayout
                    .setBackgroundResource(R.drawable.mygame_popwindow_right_bottom);
            this.activity.popupWindow.showAsDropDown(anchor,
                    -(int) (120 * density), 0);
            break;
        }
    }

    /**
     * Places the four 73 x 72 dp cells in a row along the popup's bottom edge: open first, then
     * uninstall, detail and trans, each RIGHT_OF the one before. Every params object is new and
     * stored back in the activity, so rules left over from setTopLayoutParams, such as
     * ALIGN_PARENT_TOP, cannot stay on a view.
     */
    private void setBottomLayoutParams() {
        // 设置popup布局的参数(打开、卸载、详情、传输)
        this.activity.actionLayoutParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        this.activity.actionLayoutParams
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Sits 5 dp above the bottom edge. The 5 dp left margin on this first cell shifts the
        // whole row, because the other cells hang off it through RIGHT_OF.
        this.activity.actionLayoutParams.bottomMargin = (int) (5 * density);
        this.activity.actionLayoutParams.leftMargin = (int) (5 * density);
        this.activity.actionLayout.setLayoutParams(this.activity.actionLayoutParams);

        // Icons are 36 dp square and centred in their cell, with no top margin in this bottom
        // variant.
        this.activity.actionIconParams = new RelativeLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density));
        this.activity.actionIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.actionIcon
                .setLayoutParams(this.activity.actionIconParams);

        this.activity.actionTextParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.activity.actionTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.actionTextParams.addRule(RelativeLayout.BELOW,
                R.id.mygame_popwindow_openimageid);
        // The negative 2 dp margin pulls the caption up so it overlaps the icon's bottom by 2 dp,
        // which is 3 px at density 1.5.
        this.activity.actionTextParams.topMargin = -(int) (2 * density);
        this.activity.actionText.setLayoutParams(this.activity.actionTextParams);

        this.activity.deleteLayoutParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        // RIGHT_OF resolves against a sibling id inside topLayout, so these rules must be updated
        // whenever the cell ids in the popup layout change.
        this.activity.deleteLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.mygame_popwindow_open_layoutid);
        this.activity.deleteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.activity.deleteLayoutParams.bottomMargin = (int) (5 * density);
        this.activity.deleteLayout.setLayoutParams(this.activity.deleteLayoutParams);

        this.activity.deleteIconParams = new RelativeLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density));
        this.activity.deleteIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.deleteIcon
                .setLayoutParams(this.activity.deleteIconParams);

        this.activity.deleteTextParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.activity.deleteTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.deleteTextParams.addRule(RelativeLayout.BELOW,
                R.id.mygame_popwindow_uninstall_imageid);
        this.activity.deleteTextParams.topMargin = -(int) (2 * density);
        this.activity.deleteText.setLayoutParams(this.activity.deleteTextParams);

        this.activity.detailLayoutParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        this.activity.detailLayoutParams.addRule(RelativeLayout.RIGHT_OF,
                R.id.mygame_popwindow_uninstall_layoutid);
        this.activity.detailLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.activity.detailLayoutParams.bottomMargin = (int) (5 * density);
        this.activity.detailLayout.setLayoutParams(this.activity.detailLayoutParams);

        this.activity.detailIconParams = new RelativeLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density));
        this.activity.detailIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.detailIcon
                .setLayoutParams(this.activity.detailIconParams);

        this.activity.detailTextParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.activity.detailTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.detailTextParams.addRule(RelativeLayout.BELOW,
                R.id.mygame_popwindow_detail_imageid);
        this.activity.detailTextParams.topMargin = -(int) (2 * density);
        this.activity.detailText.setLayoutParams(this.activity.detailTextParams);

        this.activity.sendLayoutParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        this.activity.sendLayoutParams.addRule(RelativeLayout.RIGHT_OF,
                R.id.mygame_popwindow_detail_layoutid);
        this.activity.sendLayoutParams
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.activity.sendLayoutParams.bottomMargin = (int) (5 * density);
        // Only the last cell gets a right margin. With four 73 dp cells and 5 dp on each outer
        // side, the row asks for 302 dp.
        this.activity.sendLayoutParams.rightMargin = (int) (5 * density);
        this.activity.sendLayout.setLayoutParams(this.activity.sendLayoutParams);

        this.activity.sendIconParams = new RelativeLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density));
        this.activity.sendIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.sendIcon.setLayoutParams(this.activity.sendIconParams);

        this.activity.sendTextParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.activity.sendTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.sendTextParams.addRule(RelativeLayout.BELOW,
                R.id.mygame_popwindow_trans_imageid);
        this.activity.sendTextParams.topMargin = -(int) (2 * density);
        this.activity.sendText.setLayoutParams(this.activity.sendTextParams);
    }

    /**
     * Top-edge counterpart of setBottomLayoutParams, with the same chain and sizes. Here the cells
     * sit 3 dp below the top edge, and each icon gets a 5 dp top margin inside its cell, which the
     * bottom variant leaves out.
     */
    private void setTopLayoutParams() {
        this.activity.actionLayoutParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        this.activity.actionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.activity.actionLayoutParams.topMargin = (int) (3 * density);
        this.activity.actionLayoutParams.leftMargin = (int) (5 * density);
        this.activity.actionLayout.setLayoutParams(this.activity.actionLayoutParams);

        this.activity.actionIconParams = new RelativeLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density));
        this.activity.actionIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.actionIconParams.topMargin = (int) (5 * density);
        this.activity.actionIcon
                .setLayoutParams(this.activity.actionIconParams);

        this.activity.actionTextParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.activity.actionTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.actionTextParams.addRule(RelativeLayout.BELOW,
                R.id.mygame_popwindow_openimageid);
        this.activity.actionTextParams.topMargin = -(int) (2 * density);
        this.activity.actionText.setLayoutParams(this.activity.actionTextParams);

        this.activity.deleteLayoutParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        this.activity.deleteLayoutParams.addRule(RelativeLayout.RIGHT_OF,
                R.id.mygame_popwindow_open_layoutid);
        this.activity.deleteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.activity.deleteLayoutParams.topMargin = (int) (3 * density);
        this.activity.deleteLayout.setLayoutParams(this.activity.deleteLayoutParams);

        this.activity.deleteIconParams = new RelativeLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density));
        this.activity.deleteIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.deleteIconParams.topMargin = (int) (5 * density);
        this.activity.deleteIcon
                .setLayoutParams(this.activity.deleteIconParams);

        this.activity.deleteTextParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.activity.deleteTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.deleteTextParams.addRule(RelativeLayout.BELOW,
                R.id.mygame_popwindow_uninstall_imageid);
        this.activity.deleteTextParams.topMargin = -(int) (2 * density);
        this.activity.deleteText.setLayoutParams(this.activity.deleteTextParams);

        this.activity.detailLayoutParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        this.activity.detailLayoutParams.addRule(RelativeLayout.RIGHT_OF,
                R.id.mygame_popwindow_uninstall_layoutid);
        this.activity.detailLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.activity.detailLayoutParams.topMargin = (int) (3 * density);
        this.activity.detailLayout.setLayoutParams(this.activity.detailLayoutParams);

        this.activity.detailIconParams = new RelativeLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density));
        this.activity.detailIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.detailIconParams.topMargin = (int) (5 * density);
        this.activity.detailIcon
                .setLayoutParams(this.activity.detailIconParams);

        this.activity.detailTextParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.activity.detailTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.detailTextParams.addRule(RelativeLayout.BELOW,
                R.id.mygame_popwindow_detail_imageid);
        this.activity.detailTextParams.topMargin = -(int) (2 * density);
        this.activity.detailText.setLayoutParams(this.activity.detailTextParams);

        this.activity.sendLayoutParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        this.activity.sendLayoutParams.addRule(RelativeLayout.RIGHT_OF,
                R.id.mygame_popwindow_detail_layoutid);
        this.activity.sendLayoutParams.topMargin = (int) (3 * density);
        // The order of the rule and the margin assignments does not matter, since both take effect
        // only at the next layout pass.
        this.activity.sendLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.activity.sendLayoutParams.rightMargin = (int) (5 * density);
        this.activity.sendLayout.setLayoutParams(this.activity.sendLayoutParams);

        this.activity.sendIconParams = new RelativeLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density));
        this.activity.sendIconParams.topMargin = (int) (5 * density);
        this.activity.sendIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.sendIcon.setLayoutParams(this.activity.sendIconParams);

        this.activity.sendTextParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.activity.sendTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.sendTextParams.addRule(RelativeLayout.BELOW,
                R.id.mygame_popwindow_trans_imageid);
        this.activity.sendTextParams.topMargin = -(int) (2 * density);
        this.activity.sendText.setLayoutParams(this.activity.sendTextParams);
    }

    /***
     * API 14 以下: 包装PopupWindow的滚动监听, 锚点为空时不再回调
     * 
     * @param popupWindow
     */
    private void fixPopupAnchorListener(PopupWindow popupWindow) {
        // Runs for every window before the version check, so each popup is non-focusable on all
        // API levels.
        popupWindow.setFocusable(false);
        // The platform listener is replaced only below API 14; on newer versions, PopupWindow
        // keeps its own listener.
        if (null != popupWindow && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                // Reads PopupWindow's private fields by name. If a platform build lacks one of
                // them, getDeclaredField throws and the catch leaves the window unchanged.
                Field anchorField = PopupWindow.class.getDeclaredField("mAnchor");
                anchorField.setAccessible(true);
                Field listenerField = PopupWindow.class.getDeclaredField("mOnScrollChangedListener");
                listenerField.setAccessible(true);
                ViewTreeObserver.OnScrollChangedListener originalListener = (ViewTreeObserver.OnScrollChangedListener) listenerField
                        .get(popupWindow);
                // The wrapper forwards scroll callbacks to originalListener only while mAnchor is
                // non-null. Because this set comes last, the wrapper is installed only if every
                // reflective step before it succeeded.
                listenerField.set(popupWindow, new PopupScrollListener(this, anchorField,
                        popupWindow, originalListener));
            } catch (Exception e) {
                // The failure is printed and swallowed, so the caller still shows the window with
                // the unwrapped listener.
                e.printStackTrace();
            }
        }
    }
}
