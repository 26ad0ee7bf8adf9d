/*
 * Connects UserHomePageActivity to its layout and undoes that in unbind. The constructor fills
 * each bound view field through Utils lookups that require the id to exist in the source view. It
 * attaches DebouncingOnClickListeners that call the activity's click methods and keeps those
 * clickable views so unbind can detach them. It also loads the gender array from resources. unbind
 * clears the view fields and listeners and may run only once.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class UserHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private UserHomePageActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View confirmView;
  private View flSetNicknameView;
  private View clSetAvatarView;
  private View flSetGenderView;
  private View flSetBirthdayView;
  private View ivAddSignView;

  public UserHomePageActivity_ViewBinding(UserHomePageActivity activity) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(activity, activity.getWindow().getDecorView());
  }

  public UserHomePageActivity_ViewBinding(final UserHomePageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    // confirm is both a field and a click target, so one lookup serves both, and the description
    // names both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ComplexView.class);
    confirmView = view;
    // The debouncing listener drops a quick repeat tap, so one burst of taps starts a single save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_gender_female = Utils.findRequiredViewAsType(source, R.id.tv_gender_female, "field 'tv_gender_female'", TextView.class);
    target.tv_gender_male = Utils.findRequiredViewAsType(source, R.id.tv_gender_male, "field 'tv_gender_male'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.flex_tag = Utils.findRequiredViewAsType(source, R.id.flex_tag, "field 'flex_tag'", FlexboxLayout.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    // These five views carry only click methods and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.fl_set_nickname, "method 'onClickSetNickName'");
    flSetNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_set_avatar, "method 'onClickSetAvatar'");
    clSetAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_set_gender, "method 'onClickSetGender'");
    flSetGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_set_birthday, "method 'onClickSetBirthDay'");
    flSetBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetBirthDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_sign, "method 'onClickAddSign'");
    ivAddSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddSign();
      }
    });
    // The gender array comes from the source context's resources rather than from a view, and
    // unbind leaves it in place.
    target.gender = source.getContext().getResources().getStringArray(R.array.gender);
  }

  @Override
  public void unbind() {
    UserHomePageActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bar_title = null;
    target.confirm = null;
    target.iv_avatar = null;
    target.tv_user_id = null;
    target.tv_nickname = null;
    target.tv_gender = null;
    target.tv_gender_female = null;
    target.tv_gender_male = null;
    target.tv_birthday = null;
    target.flex_tag = null;
    target.rv_photo = null;

    // Removing the listeners lets the views stop referring to the activity through these handlers.
    confirmView.setOnClickListener(null);
    confirmView = null;
    flSetNicknameView.setOnClickListener(null);
    flSetNicknameView = null;
    clSetAvatarView.setOnClickListener(null);
    clSetAvatarView = null;
    flSetGenderView.setOnClickListener(null);
    flSetGenderView = null;
    flSetBirthdayView.setOnClickListener(null);
    flSetBirthdayView = null;
    ivAddSignView.setOnClickListener(null);
    ivAddSignView = null;
  }
}
