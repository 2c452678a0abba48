/*
 * Bundles the views of one device row so that code elsewhere can update the row without searching
 * the view tree. TransmissionViews.createTransmissionWaitView makes one holder per row, fills it
 * through the setters and stores it in the static deviceItems map under the device IP. Later code
 * reads the holder back from that map and changes the row through the getters.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 设备列表项中各视图的持有者
 * 
 */
public final class DeviceItemHolder {
  /**
   * The TransmissionViews instance that built this holder. It is fixed at construction.
   */
  final TransmissionViews owner;

  public DeviceItemHolder(TransmissionViews owner) {
    this.owner = owner;
  }

  /** 子布局中的子item(即子列内容) */
  private View itemView;
  /** 显示标签的视图 */
  private TextView labelView;
  /** 显示对方昵称的视图 */
  private TextView nameView;
  /** 断开链接的标签视图 */
  private TextView disconnectView;
  /** 显示进度条的视图 */
  private ImageView imageView;
  /** 显示传输进度的视图 */
  private RelativeLayout actionLayout;
  /**
   * Blue, centered text placed below the progress image inside actionLayout. It starts with no
   * text.
   */
  private TextView actionView;
  private String subtitle;
  /** 昵称文本 */
  private String nickname;

  /** 设置昵称 */
  public final void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public final View getItemView() {
    return itemView;
  }

  public final void setItemView(View itemView) {
    this.itemView = itemView;
  }

  public final TextView getNameView() {
    return nameView;
  }

  public final void setNameView(TextView nameView) {
    this.nameView = nameView;
  }

  public final RelativeLayout getActionLayout() {
    return actionLayout;
  }

  public final void setActionLayout(RelativeLayout actionLayout) {
    this.actionLayout = actionLayout;
  }

  public final TextView getActionView() {
    return actionView;
  }

  public final void setActionView(TextView actionView) {
    this.actionView = actionView;
  }

  public final void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public final TextView getLabelView() {
    return labelView;
  }

  public final void setLabelView(TextView labelView) {
    this.labelView = labelView;
  }

  public final TextView getDisconnectView() {
    return disconnectView;
  }

  public final void setDisconnectView(TextView disconnectView) {
    this.disconnectView = disconnectView;
  }

  /**
   * Returns the 50 by 40 dp image with id 10001, centered in actionLayout. The action text is
   * anchored below it.
   */
  public final ImageView getImageView() {
    return imageView;
  }

  public final void setImageView(ImageView imageView) {
    this.imageView = imageView;
  }
}
