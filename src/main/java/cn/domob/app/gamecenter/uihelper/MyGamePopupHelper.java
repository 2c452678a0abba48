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
 * must run first, because every show method reads tabBar and the popup children looked up there.
 */
public final class MyGamePopupHelper {

    private MyGameActivity activity;

    public MyGamePopupHelper(MyGameActivity activity) {
        this.activity = activity;
    }

    public final void initViews() {
        this.activity.rootLayout = (RelativeLayout) this.activity
                .findViewById(R.id.activity_mygame_parentid);

        this.activity.sendButton = (ImageView) this.activity
                .findViewById(R.id.mygame_share_imgid);
        this.activity.receiveButton = (ImageView) this.activity
                .findViewById(R.id.mygame_bt_transmission);

        // Inflated with no parent, so the root's XML size attributes are not applied. The
        // PopupWindow's explicit size decides the popup's size.
        this.activity.tabBar = (RelativeLayout) this.activity.layoutInflater
                .inflate(R.layout.mygame_popwindow, null);
        // 291 x 93 dp is converted to pixels and truncated. For example, density 1.5 gives 436 x
        // 139 px. The same size is repeated in every show method and must be kept in step.
        this.activity.popupWindow = new PopupWindow(this.activity.tabBar,
                (int) (291 * density), (int) (93 * density), false);
        this.activity.popupWindow.setOutsideTouchable(true);
        // The fields bound here are read by setTopLayoutParams and setBottomLayoutParams, so each
        // must be non-null before any show method runs.
        this.activity.deleteLayout = (RelativeLayout) this.activity.tabBar
                .findViewById(R.id.mygame_popwindow_open_layoutid);
        this.activity.popupActionImage = (ImageView) this.activity.tabBar
                .findViewById(R.id.mygame_popwindow_openimageid);
        this.activity.popupActionText = (TextView) this.activity.tabBar
                .findViewById(R.id.mygame_popwindow_openid);
        this.activity.popupActionText.setTextColor(Color.BLACK);
        this.activity.openLayout = (RelativeLayout) this.activity.tabBar
                .findViewById(R.id.mygame_popwindow_uninstall_layoutid);
        this.activity.deleteIcon = (ImageView) this.activity.tabBar
                .findViewById(R.id.mygame_popwindow_uninstall_imageid);
        this.activity.deleteText = (TextView) this.activity.tabBar
                .findViewById(R.id.mygame_popwindow_uninstallid);
        this.activity.deleteText.setTextColor(Color.BLACK);
        this.activity.cancelLayout = (RelativeLayout) this.activity.tabBar
                .findViewById(R.id.mygame_popwindow_detail_layoutid);
        this.activity.cancelIcon = (ImageView) this.activity.tabBar
                .findViewById(R.id.mygame_popwindow_detail_imageid);
        this.activity.hintText = (TextView) this.activity.tabBar
                .findViewById(R.id.mygame_popwindow_detailid);
        this.activity.hintText.setTextColor(Color.BLACK);
        this.activity.emptyLayout = (RelativeLayout) this.activity.tabBar
                .findViewById(R.id.mygame_popwindow_trans_layoutid);
        this.activity.emptyImage = (ImageView) this.activity.tabBar
                .findViewById(R.id.mygame_popwindow_trans_imageid);
        this.activity.emptyTitleText = (TextView) this.activity.tabBar
                .findViewById(R.id.mygame_popwindow_transid);
        this.activity.emptyTitleText.setTextColor(Color.BLACK);

        this.activity.allTab = (TextView) this.activity
                .findViewById(R.id.text1);
        // Tab text size is textSize scaled by textScale. For example, 14 with a scale of 1.2 gives
        // 16.8.
        this.activity.allTab.setTextSize(tabTextSize * textScale);
        this.activity.upgradableTab = (TextView) this.activity
                .findViewById(R.id.text2);
        this.activity.upgradableTab.setTextSize(tabTextSize * textScale);
        this.activity.favoriteTab = (TextView) this.activity
                .findViewById(R.id.text3);
        this.activity.favoriteTab.setTextSize(tabTextSize * textScale);

        // The pager is built in code rather than in the layout. It sits below
        // R.id.mygame_layoutid, which must be a child of rootLayout for the BELOW rule to resolve.
        this.activity.viewPager = new SwitchableViewPager(this.activity);
        LayoutParams viewPagerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPagerParams.addRule(RelativeLayout.BELOW, R.id.mygame_layoutid);
        this.activity.viewPager.setLayoutParams(viewPagerParams);
        this.activity.rootLayout.addView(this.activity.viewPager);
        // Starts empty. Pages are added by the activity.
        this.activity.pageViews = new ArrayList<View>();

        this.activity.noGameLayout = (RelativeLayout) this.activity
                .findViewById(R.id.mygame_reqwait_layoutid);
        this.activity.contentLayout = (RelativeLayout) this.activity
                .findViewById(R.id.request_wait_layoutid);
        this.activity.popupInfoText = (TextView) this.activity
                .findViewById(R.id.request_wait_textId);
        this.activity.emptyHintLayout = (RelativeLayout) this.activity
                .findViewById(R.id.request_error_layoutid);
        this.activity.refreshImage = (ImageView) this.activity
                .findViewById(R.id.request_error_imageid);
        // The fixed 123 x 87 dp image size overrides whatever size the layout gives it.
        RelativeLayout.LayoutParams refreshImageParams = new RelativeLayout.LayoutParams(
                (int) (123 * density), (int) (87 * density));
        refreshImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.refreshImage.setLayoutParams(refreshImageParams);
        this.activity.emptyTitleText2 = (TextView) this.activity
                .findViewById(R.id.request_error_noticeid);
        this.activity.refreshText = (TextView) this.activity
                .findViewById(R.id.request_refreshid);
    }

    /**
     * Shows the popup with top-aligned buttons; position picks the
     * background and the offset from the anchor.
     */
    public final void showPopupAtPosition(View ivAdvertisementTag,
            int position) {

        // Each show method builds a new PopupWindow around the same tabBar and stores it in the
        // activity. The field always refers to the window shown last.
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);

        // Child layout params are reset before the window is created, so the chosen alignment is
        // already in place when the popup first draws.
        setTopLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.tabBar,
                popupWidth, popupHeight, false);

        // Must run before showAsDropDown, while the window is not yet showing.
        fixPopupAnchorListener(this.activity.popupWindow);
        switch (position) {
        case 0:
            // 左侧
            this.activity.tabBar
                    .setBackgroundResource(R.drawable.mygame_popwindow_left_top);
            // A negative y offset moves the popup up from its drop-down spot below the anchor.
            // -198 dp places it above the anchor.
            this.activity.popupWindow
                    .showAsDropDown(ivAdvertisementTag, 0, -(int) (198 * density));
            break;
        case 1:
            // 中间
            this.activity.tabBar
                    .setBackgroundResource(R.drawable.mygame_popwindow_center_top);
            this.activity.popupWindow.showAsDropDown(ivAdvertisementTag,
                    -(int) (90 * density), -(int) (198 * density));
            break;
        // Same background and offset as position 1.
        case 2:
            // 中间
            this.activity.tabBar
                    .setBackgroundResource(R.drawable.mygame_popwindow_center_top);
            this.activity.popupWindow.showAsDropDown(ivAdvertisementTag,
                    -(int) (90 * density), -(int) (198 * density));
            break;
        // Any position other than 0 to 2 falls here, including negative values.
        default:
            // 右侧
            this.activity.tabBar
                    .setBackgroundResource(R.drawable.mygame_popwindow_right_top);
            this.activity.popupWindow.showAsDropDown(ivAdvertisementTag,
                    -(int) (100 * density), 0);
            break;
        }
    }

    public final void showPopupTopLeft(View ivAdvertisementTag) {
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);
        setTopLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.tabBar,
                popupWidth, popupHeight, false);
        fixPopupAnchorListener(this.activity.popupWindow);
        this.activity.tabBar
                .setBackgroundResource(R.drawable.mygame_popwindow_left_top);
        // Only a 58 dp lift here, unlike the 198 dp used by the other top variants.
        this.activity.popupWindow.showAsDropDown(ivAdvertisementTag, 0,
                -(int) (58 * density));
    }

    public final void showPopupBottomLeft(View ivAdvertisementTag) {
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);
        setBottomLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.tabBar,
                popupWidth, popupHeight, false);
        fixPopupAnchorListener(this.activity.popupWindow);
        this.activity.tabBar
                .setBackgroundResource(R.drawable.mygame_popwindow_left_bottom);
        // A positive offset of 138 dp pushes the popup further below the anchor.
        this.activity.popupWindow.showAsDropDown(ivAdvertisementTag, 0,
                (int) (138 * density));
    }

    public final void showPopupTopRight(View ivAdvertisementTag) {
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);
        setTopLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.tabBar,
                popupWidth, popupHeight, false);
        fixPopupAnchorListener(this.activity.popupWindow);
        this.activity.tabBar
                .setBackgroundResource(R.drawable.mygame_popwindow_right_top);
        this.activity.popupWindow.showAsDropDown(ivAdvertisementTag, 0,
                -(int) (198 * density));
    }

    public final void showPopupBottomRight(View ivAdvertisementTag) {
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);
        setBottomLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.tabBar,
                popupWidth, popupHeight, false);
        fixPopupAnchorListener(this.activity.popupWindow);
        this.activity.tabBar
                .setBackgroundResource(R.drawable.mygame_popwindow_right_bottom);
        this.activity.popupWindow.showAsDropDown(ivAdvertisementTag, 0, 0);
    }

    public final void showPopupTopCenter(View ivAdvertisementTag) {
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);
        setTopLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.tabBar,
                popupWidth, popupHeight, false);
        fixPopupAnchorListener(this.activity.popupWindow);
        this.activity.tabBar
                .setBackgroundResource(R.drawable.mygame_popwindow_center_top);
        // Positive x of 60 dp moves the popup right of the anchor's left edge.
        this.activity.popupWindow.showAsDropDown(ivAdvertisementTag,
                (int) (60 * density), -(int) (198 * density));
    }

    public final void showPopupBottomCenter(View ivAdvertisementTag) {
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);
        setBottomLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.tabBar,
                popupWidth, popupHeight, false);
        fixPopupAnchorListener(this.activity.popupWindow);
        this.activity.tabBar
                .setBackgroundResource(R.drawable.mygame_popwindow_center_bottom);
        this.activity.popupWindow.showAsDropDown(ivAdvertisementTag,
                (int) (60 * density), 0);
    }

    /**
     * Shows the popup with bottom-aligned buttons; position picks the
     * background and the offset from the anchor.
     */
    public final void showPopupBottomAtPosition(View ivAdvertisementTag,
            int position) {
        int popupWidth = (int) (291 * density);
        int popupHeight = (int) (93 * density);
        setBottomLayoutParams();
        this.activity.popupWindow = new PopupWindow(this.activity.tabBar,
                popupWidth, popupHeight, false);
        fixPopupAnchorListener(this.activity.popupWindow);
        // The offsets differ from showPopupAtPosition. Bottom variants never shift vertically
        // here, and the right-hand default shifts 120 dp left instead of 100.
        switch (position) {
        case 0:
            this.activity.tabBar
                    .setBackgroundResource(R.drawable.mygame_popwindow_left_bottom);
            this.activity.popupWindow.showAsDropDown(ivAdvertisementTag, 0, 0);
            break;
        case 1:
            this.activity.tabBar
                    .setBackgroundResource(R.drawable.mygame_popwindow_center_bottom);
            this.activity.popupWindow.showAsDropDown(ivAdvertisementTag,
                    -(int) (90 * density), 0);
            break;
        case 2:
            this.activity.tabBar
                    .setBackgroundResource(R.drawable.mygame_popwindow_center_bottom);
            this.activity.popupWindow.showAsDropDown(ivAdvertisementTag,
                    -(int) (90 * density), 0);
            break;
        default:
            this.activity.tabBar
                    .setBackgroundResource(R.drawable.mygame_popwindow_right_bottom);
            this.activity.popupWindow.showAsDropDown(ivAdvertisementTag,
                    -(int) (120 * density), 0);
            break;
        }
    }

    /**
     * Lays out four 73 x 72 dp cells, each holding a 36 dp icon with its label below. They are
     * chained left to right by RIGHT_OF on the XML ids, in the order open, uninstall, detail,
     * trans. Cells hug the popup's bottom with a 5 dp margin. Every params object is new, so rules
     * from a previous top layout never carry over.
     */
    private void setBottomLayoutParams() {
        // 设置popup布局的参数(打开、卸载、详情、传输)
        this.activity.popupActionParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        this.activity.popupActionParams
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.activity.popupActionParams.bottomMargin = (int) (5 * density);
        this.activity.popupActionParams.leftMargin = (int) (5 * density);
        // The field name does not match the view's id. This params object is applied to the open
        // cell.
        this.activity.deleteLayout.setLayoutParams(this.activity.popupActionParams);

        this.activity.popupActionLayoutParams = new RelativeLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density));
        this.activity.popupActionLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.popupActionImage
                .setLayoutParams(this.activity.popupActionLayoutParams);

        this.activity.deleteParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.activity.deleteParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.deleteParams.addRule(RelativeLayout.BELOW,
                R.id.mygame_popwindow_openimageid);
        // A negative top margin pulls each label 2 dp up into the icon's box. The same value is
        // used by all four labels.
        this.activity.deleteParams.topMargin = -(int) (2 * density);
        this.activity.popupActionText.setLayoutParams(this.activity.deleteParams);

        this.activity.openParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        // RIGHT_OF resolves against a sibling id, so the cells must stay siblings in
        // mygame_popwindow.
        this.activity.openParams.addRule(RelativeLayout.RIGHT_OF, R.id.mygame_popwindow_open_layoutid);
        this.activity.openParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.activity.openParams.bottomMargin = (int) (5 * density);
        this.activity.openLayout.setLayoutParams(this.activity.openParams);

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

        this.activity.cancelParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        this.activity.cancelParams.addRule(RelativeLayout.RIGHT_OF,
                R.id.mygame_popwindow_uninstall_layoutid);
        this.activity.cancelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.activity.cancelParams.bottomMargin = (int) (5 * density);
        this.activity.cancelLayout.setLayoutParams(this.activity.cancelParams);

        this.activity.cancelIconParams = new RelativeLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density));
        this.activity.cancelIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.cancelIcon
                .setLayoutParams(this.activity.cancelIconParams);

        this.activity.hintParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.activity.hintParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.hintParams.addRule(RelativeLayout.BELOW,
                R.id.mygame_popwindow_detail_imageid);
        this.activity.hintParams.topMargin = -(int) (2 * density);
        this.activity.hintText.setLayoutParams(this.activity.hintParams);

        this.activity.emptyLayoutParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        this.activity.emptyLayoutParams.addRule(RelativeLayout.RIGHT_OF,
                R.id.mygame_popwindow_detail_layoutid);
        this.activity.emptyLayoutParams
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.activity.emptyLayoutParams.bottomMargin = (int) (5 * density);
        // The right margin only matters when the row reaches the popup's right edge.
        this.activity.emptyLayoutParams.rightMargin = (int) (5 * density);
        this.activity.emptyLayout.setLayoutParams(this.activity.emptyLayoutParams);

        this.activity.emptyImageParams = new RelativeLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density));
        this.activity.emptyImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.emptyImage.setLayoutParams(this.activity.emptyImageParams);

        this.activity.emptyTitleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.activity.emptyTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.emptyTitleParams.addRule(RelativeLayout.BELOW,
                R.id.mygame_popwindow_trans_imageid);
        this.activity.emptyTitleParams.topMargin = -(int) (2 * density);
        this.activity.emptyTitleText.setLayoutParams(this.activity.emptyTitleParams);
    }

    /**
     * Mirror of setBottomLayoutParams. Cells align to the top with a 3 dp margin, and each icon
     * gets a 5 dp top margin instead of sitting flush. The chain order and label offsets are the
     * same.
     */
    private void setTopLayoutParams() {
        this.activity.popupActionParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        this.activity.popupActionParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.activity.popupActionParams.topMargin = (int) (3 * density);
        this.activity.popupActionParams.leftMargin = (int) (5 * density);
        this.activity.deleteLayout.setLayoutParams(this.activity.popupActionParams);

        this.activity.popupActionLayoutParams = new RelativeLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density));
        this.activity.popupActionLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.popupActionLayoutParams.topMargin = (int) (5 * density);
        this.activity.popupActionImage
                .setLayoutParams(this.activity.popupActionLayoutParams);

        this.activity.deleteParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.activity.deleteParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.deleteParams.addRule(RelativeLayout.BELOW,
                R.id.mygame_popwindow_openimageid);
        this.activity.deleteParams.topMargin = -(int) (2 * density);
        this.activity.popupActionText.setLayoutParams(this.activity.deleteParams);

        this.activity.openParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        this.activity.openParams.addRule(RelativeLayout.RIGHT_OF,
                R.id.mygame_popwindow_open_layoutid);
        this.activity.openParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.activity.openParams.topMargin = (int) (3 * density);
        this.activity.openLayout.setLayoutParams(this.activity.openParams);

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

        this.activity.cancelParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        this.activity.cancelParams.addRule(RelativeLayout.RIGHT_OF,
                R.id.mygame_popwindow_uninstall_layoutid);
        this.activity.cancelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.activity.cancelParams.topMargin = (int) (3 * density);
        this.activity.cancelLayout.setLayoutParams(this.activity.cancelParams);

        this.activity.cancelIconParams = new RelativeLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density));
        this.activity.cancelIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.cancelIconParams.topMargin = (int) (5 * density);
        this.activity.cancelIcon
                .setLayoutParams(this.activity.cancelIconParams);

        this.activity.hintParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.activity.hintParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.hintParams.addRule(RelativeLayout.BELOW,
                R.id.mygame_popwindow_detail_imageid);
        this.activity.hintParams.topMargin = -(int) (2 * density);
        this.activity.hintText.setLayoutParams(this.activity.hintParams);

        this.activity.emptyLayoutParams = new RelativeLayout.LayoutParams(
                (int) (73 * density), (int) (72 * density));
        this.activity.emptyLayoutParams.addRule(RelativeLayout.RIGHT_OF,
                R.id.mygame_popwindow_detail_layoutid);
        this.activity.emptyLayoutParams.topMargin = (int) (3 * density);
        // Rule and margin order does not matter here. Both are read at layout time.
        this.activity.emptyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.activity.emptyLayoutParams.rightMargin = (int) (5 * density);
        this.activity.emptyLayout.setLayoutParams(this.activity.emptyLayoutParams);

        this.activity.emptyImageParams = new RelativeLayout.LayoutParams(
                (int) (36 * density), (int) (36 * density));
        this.activity.emptyImageParams.topMargin = (int) (5 * density);
        this.activity.emptyImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.emptyImage.setLayoutParams(this.activity.emptyImageParams);

        this.activity.emptyTitleParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.activity.emptyTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.activity.emptyTitleParams.addRule(RelativeLayout.BELOW,
                R.id.mygame_popwindow_trans_imageid);
        this.activity.emptyTitleParams.topMargin = -(int) (2 * density);
        this.activity.emptyTitleText.setLayoutParams(this.activity.emptyTitleParams);
    }

    /***
     * API 14 以下: 包装PopupWindow的滚动监听, 锚点为空时不再回调
     * 
     * @param popupWindow
     */
    private void fixPopupAnchorListener(PopupWindow popupWindow) {
        // This runs on every version, keeping the popup from taking focus.
        popupWindow.setFocusable(false);
        // Below API 14 the window's internal scroll listener is wrapped, so scroll events are
        // forwarded only while an anchor is set.
        if (null != popupWindow && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                // The private field names must exist in the platform PopupWindow. If either lookup
                // fails, the exception is printed and the original listener stays in place.
                Field anchorField = PopupWindow.class.getDeclaredField("mAnchor");
                anchorField.setAccessible(true);
                Field listenerField = PopupWindow.class.getDeclaredField("mOnScrollChangedListener");
                listenerField.setAccessible(true);
                ViewTreeObserver.OnScrollChangedListener originalListener = (ViewTreeObserver.OnScrollChangedListener) listenerField
                        .get(popupWindow);
                // The wrapper replaces the stored listener in place, so any later registration by
                // the window uses the wrapper.
                listenerField.set(popupWindow, new PopupScrollListener(this, anchorField,
                        popupWindow, originalListener));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
