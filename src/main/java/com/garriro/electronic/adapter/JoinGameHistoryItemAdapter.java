package com.garriro.electronic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;
import com.garriro.electronic.model.JoinGame;

import java.util.List;

/**
 * Inner list of games for one history record. It shows the title, game name, signup time, a result
 * button whose label depends on result state, and a report button. Each row's background is loaded
 * with Glide as a rounded-corner bitmap into a custom target. Taps on the two buttons are
 * registered as child clicks for the outer adapter to handle.
 */
public class JoinGameHistoryItemAdapter extends BaseQuickAdapter<JoinGame, BaseViewHolder> {

   public JoinGameHistoryItemAdapter(List<JoinGame> list, boolean isOwnHistory) {
      super(R.layout.item_join_game_history_itemrecycler, list);
      // Both button ids must be registered, or the outer adapter's child click listener never
      // fires for them.
      addChildClickViewIds(R.id.tv_finish);
      addChildClickViewIds(R.id.tv_jb);
      this.isOwnHistory = isOwnHistory;
   }

   private boolean isOwnHistory;
   private String gameName;
   private boolean show;

   @Override
   protected void convert(BaseViewHolder holder, JoinGame item) {
      TextView tv_finish = holder.getView(R.id.tv_finish);
      TextView tv_jb = holder.getView(R.id.tv_jb);
      ConstraintLayout clou = holder.getView(R.id.clou);

      holder.setText(R.id.tv_title, item.getName())
            .setText(R.id.tv_game_name, item.getGame_name())
            .setText(R.id.tv_date, "报名时间：" + item.getAddtime());


      // Button is always visible. Only the label changes: view when a result exists or the history
      // is not the user's own, upload otherwise.
      if (item.getIs_result() == 1 || !isOwnHistory) {
         tv_finish.setVisibility(View.VISIBLE);
         tv_finish.setText("查看结果");
      } else {
         tv_finish.setVisibility(View.VISIBLE);
         tv_finish.setText("上传结果");

      }

      // INVISIBLE keeps the button's space in the layout while hiding it for games already
      // reported or for someone else's history.
      if (item.getIs_jubao() == 1 || !isOwnHistory) {
         tv_jb.setVisibility(View.INVISIBLE);
      } else {
         tv_jb.setVisibility(View.VISIBLE);
      }


      SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {


         @Override

         public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

            // The tag holds the target of the latest bind, so a load that finishes after the row
            // was rebound sees a different tag and is dropped.
            if (clou.getTag(R.id.clou) != this) {
               return;
            }
            Drawable drawable = new BitmapDrawable(resource);

            // View.setBackground needs API 16. Below that no background is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
               clou.setBackground(drawable);
            }

         }
      };
      // The tag must be set before the load starts so the check in onResourceReady can match this
      // target.
      clou.setTag(R.id.clou, simpleTarget);
      // Loads bg_pic as a bitmap with 20px rounded corners and hands it to the target instead of
      // an ImageView, because it becomes the layout's background.
      Glide.with(getContext())

            .asBitmap()

            .transform(new RoundedCorners(20))

            .load(item.getBg_pic())

            .into(simpleTarget);


   }

   /**
    * Adds a header only once, using the history header layout.
    */
   public void addHeader(Context context) {

      if (header == null) {
         header = LayoutInflater.from(context).inflate(R.layout.header_join_game_history, getRecyclerView(), false);
         setHeaderView(header);
      }
   }

   private View header;


}
