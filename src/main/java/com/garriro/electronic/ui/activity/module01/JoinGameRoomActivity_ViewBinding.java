/*
 * Connects a JoinGameRoomActivity to the views of its layout. The two-argument constructor finds
 * each required view by id, casts it to the field's declared type and stores it in the activity.
 * It also attaches debounced click listeners that call onClickConfirm for the confirm view and
 * onClickListRoom for the rl_rooms view. unbind nulls those fields, detaches both listeners and
 * throws if it is called a second time.
 */
package com.garriro.electronic.ui.activity.module01;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.widget.MyWebView;
import com.garriro.electronic.ui.widget.RoundAngleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class JoinGameRoomActivity_ViewBinding implements Unbinder {
  private JoinGameRoomActivity target;

  /**
   * Holds the confirm view so that unbind can remove its listener after the activity's field has
   * been cleared.
   */
  private View view7f090120;

  /**
   * Holds the rl_rooms view, which fills no activity field but carries the room-list click
   * handler; this field is its only reference here.
   */
  private View view7f0904dc;

  /**
   * Looks up views under the window's decor view, so the activity's content must be set before
   * this constructor runs or the required lookups throw.
   */
  public JoinGameRoomActivity_ViewBinding(JoinGameRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinGameRoomActivity_ViewBinding(final JoinGameRoomActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different class. The
    // quoted text names the field or method in that error.
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    View view;
    // Confirm is fetched as a plain View and then cast, because the same view both fills a field
    // and carries the onClickConfirm listener.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ComplexView.class);
    view7f090120 = view;
    // The debouncing listener drops clicks that arrive before the pending one has been dispatched,
    // so a double tap cannot start two join requests through this path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMushi = Utils.findRequiredViewAsType(source, R.id.tv_mushi, "field 'tvMushi'", TextView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", RoundAngleImageView.class);
    target.tv_map = Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'tv_map'", TextView.class);
    target.head1 = Utils.findRequiredViewAsType(source, R.id.head_01, "field 'head1'", CircleImageView.class);
    target.head2 = Utils.findRequiredViewAsType(source, R.id.head_02, "field 'head2'", CircleImageView.class);
    target.head3 = Utils.findRequiredViewAsType(source, R.id.head_03, "field 'head3'", CircleImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvRoomname = Utils.findRequiredViewAsType(source, R.id.tv_roomname, "field 'tvRoomname'", TextView.class);
    target.tvPricename = Utils.findRequiredViewAsType(source, R.id.tv_pricename, "field 'tvPricename'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAddNum = Utils.findRequiredViewAsType(source, R.id.tv_add_num, "field 'tvAddNum'", TextView.class);
    target.tvLc = Utils.findRequiredViewAsType(source, R.id.tv_lc, "field 'tvLc'", TextView.class);
    target.wbGz = Utils.findRequiredViewAsType(source, R.id.wb_gz, "field 'wbGz'", MyWebView.class);
    target.wbLc = Utils.findRequiredViewAsType(source, R.id.wb_lc, "field 'wbLc'", MyWebView.class);
    target.rl_map = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rl_map'", RelativeLayout.class);
    target.rl_people_rc = Utils.findRequiredViewAsType(source, R.id.rl_people_rc, "field 'rl_people_rc'", RelativeLayout.class);
    target.rl_people_dw = Utils.findRequiredViewAsType(source, R.id.rl_people_dw, "field 'rl_people_dw'", RelativeLayout.class);
    target.rl_people_level = Utils.findRequiredViewAsType(source, R.id.rl_people_level, "field 'rl_people_level'", RelativeLayout.class);
    target.rl_pwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rl_pwd'", RelativeLayout.class);
    // rl_rooms is required only for its click handler, so it is never cast or stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.rl_rooms, "method 'onClickListRoom'");
    view7f0904dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListRoom();
      }
    });
  }

  @Override
  public void unbind() {
    JoinGameRoomActivity target = this.target;
    // A null target shows that unbind has already run, so a second call throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.confirm = null;
    target.tvName = null;
    target.tvMushi = null;
    target.ivMap = null;
    target.tv_map = null;
    target.head1 = null;
    target.head2 = null;
    target.head3 = null;
    target.tvTime = null;
    target.tv_end_time = null;
    target.tvPeople = null;
    target.tvPeopleNum = null;
    target.tvLevel = null;
    target.tvRoomname = null;
    target.tvPricename = null;
    target.tvPrice = null;
    target.tvAddNum = null;
    target.tvLc = null;
    target.wbGz = null;
    target.wbLc = null;
    target.rl_map = null;
    target.rl_people_rc = null;
    target.rl_people_dw = null;
    target.rl_people_level = null;
    target.rl_pwd = null;

    // Both listeners are removed so the views no longer reference anonymous listeners that capture
    // the activity.
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f0904dc.setOnClickListener(null);
    view7f0904dc = null;
  }
}
