/*
 * Connects RankingActivity's annotated fields and click handlers to its views. The constructor
 * looks up each view by id, throws if it is missing or of the wrong type, and assigns it to the
 * activity's field. It routes clicks on the three podium avatars to onViewClicked and clicks on
 * btn_right to btnRight. The views carrying listeners are kept so unbind can detach them; unbind
 * clears every field and listener and can succeed only once.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.garriro.electronic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingActivity_ViewBinding implements Unbinder {
    private RankingActivity target;

    private View ivHead01View;
    private View ivHead02View;
    private View ivHead03View;
    private View btnRightView;
    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * attached when this runs.
     */
    public RankingActivity_ViewBinding(RankingActivity target){
        this(target,target.getWindow().getDecorView());
    }
    public RankingActivity_ViewBinding(RankingActivity target, View source){
        this.target = target;

        target.ctl_ranking = Utils.findRequiredViewAsType(source, R.id.ctl_ranking, "field 'ctl_ranking'", CommonTabLayout.class);
        target.ll_segment = Utils.findRequiredViewAsType(source, R.id.ll_segment, "field 'll_segment'", LinearLayout.class);
        target.tv_ranking1_coin = Utils.findRequiredViewAsType(source, R.id.tv_ranking1_coin, "field 'tv_ranking1_coin'", TextView.class);
        target.tv_ranking2_coin = Utils.findRequiredViewAsType(source, R.id.tv_ranking2_coin, "field 'tv_ranking2_coin'", TextView.class);
        target.tv_ranking3_coin = Utils.findRequiredViewAsType(source, R.id.tv_ranking3_coin, "field 'tv_ranking3_coin'", TextView.class);
        target.tv_ranking1_name = Utils.findRequiredViewAsType(source, R.id.tv_ranking1_name, "field 'tv_ranking1_name'", TextView.class);
        target.tv_ranking2_name = Utils.findRequiredViewAsType(source, R.id.tv_ranking2_name, "field 'tv_ranking2_name'", TextView.class);
        target.tv_ranking3_name = Utils.findRequiredViewAsType(source, R.id.tv_ranking3_name, "field 'tv_ranking3_name'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The same view serves as field iv1 and as a click source; the description string names
        // both in the error thrown when the id is absent.
        View iv1 = Utils.findRequiredView(source,R.id.iv_head_01,"field 'iv1' and method 'onViewClicked'");
        target.iv1 = Utils.castView(iv1,R.id.iv_head_01,"field 'iv1'",CircleImageView.class);
        ivHead01View = iv1;
        // DebouncingOnClickListener drops further clicks until the current one has been handed
        // back to the main thread, so a fast double tap opens at most one profile.
        iv1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View iv2 = Utils.findRequiredView(source,R.id.iv_head_02,"field 'iv2' and method 'onViewClicked'");
        target.iv2 = Utils.castView(iv2,R.id.iv_head_02,"field 'iv2'",CircleImageView.class);
        ivHead02View = iv2;
        iv2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View iv3 = Utils.findRequiredView(source,R.id.iv_head_03,"field 'iv3' and method 'onViewClicked'");
        target.iv3 = Utils.castView(iv3,R.id.iv_head_03,"field 'iv3'",CircleImageView.class);
        ivHead03View = iv3;
        iv3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_right has no field, only a click handler, so it is looked up without a type cast.
        View btnRight = Utils.findRequiredView(source,R.id.btn_right,"method 'btnRight'");
        btnRightView = btnRight;
        btnRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnRight();
            }
        });
    }

    @Override
    public void unbind() {
        RankingActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctl_ranking = null;
        target.ll_segment = null;
        target.tv_ranking1_coin = null;
        target.tv_ranking2_coin = null;
        target.tv_ranking3_coin = null;
        target.tv_ranking1_name = null;
        target.tv_ranking2_name = null;
        target.tv_ranking3_name = null;
        target.mRecyclerView = null;
        target.iv1 = null;
        target.iv2=null;
        target.iv3 = null;
        // Removes each listener so the views no longer reference this binding or, through it, the
        // activity.
        ivHead01View.setOnClickListener(null);
        ivHead01View = null;
        ivHead02View.setOnClickListener(null);
        ivHead02View = null;
        ivHead03View.setOnClickListener(null);
        ivHead03View = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
    }
}
