/*
 * Runs the second verification step, where the user fills in up to four game panels, each with a
 * skill image, a cover image, a price, an intro, a level and an optional voice clip. A horizontal
 * game list loaded through VerifyViewModel decides which panel is visible, and selectId (1-based)
 * then routes image uploads, level picks and submission to that panel's numbered fields. Picked
 * images and the recorded clip both go through uploadViewModel, whose single result observer uses
 * type to tell skill image (0), cover image (1) and recording (2) apart. Each panel has its own
 * MP3Recorder, one-second Handler timer and AudioPlayer, driven by its isStart/isPlay flags.
 * Submitting a panel either uploads its local clip first and sends the form from the upload
 * observer, or sends the form at once; a successful send ends the activity with RESULT_OK.
 */
package com.garriro.electronic.ui.activity.module05;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.czt.mp3recorder.MP3Recorder;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.waveview.AudioPlayer;
import com.garriro.electronic.R;
import com.garriro.electronic.model.PlayGame;
import com.garriro.electronic.model.RstUpload;
import com.garriro.electronic.model.VerifyStatusBean;
import com.garriro.electronic.ui.activity.BasePhotoActivity;
import com.garriro.electronic.ui.dialog.BottomWheelDialog;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.utils.GlideImageLoader;
import com.garriro.electronic.viewmodel.UploadViewModel;
import com.garriro.electronic.viewmodel.VerifyViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BasePhotoActivity, whose config object, showPictureSelectDialog and
 * onTakePhoto/onChooseAlbum callbacks supply the picked image files. All four panels live in one
 * layout and are switched by visibility, so their views and state exist side by side for the whole
 * life of the activity.
 */
public class VerifyStep2Activity extends BasePhotoActivity {

    /**
     * Horizontal list of games; tapping an entry switches the visible panel and the selected game.
     */
    @BindView(R.id.rv_name)
    RecyclerView rv_name;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    /**
     * tv_fails1 to tv_fails4 show the audit message of the matching panel when its existing record
     * has audit status 2.
     */
    @BindView(R.id.tv_fails1)
    TextView tv_fails1;
    @BindView(R.id.tv_fails2)
    TextView tv_fails2;
    @BindView(R.id.tv_fails3)
    TextView tv_fails3;
    @BindView(R.id.tv_fails4)
    TextView tv_fails4;
    /**
     * view1 to view4 are the four panel containers; showViewStubByGameType makes exactly one of
     * them visible for an index from 0 to 3.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.tv_game1)
    TextView tv_game1;
    @BindView(R.id.tv_game2)
    TextView tv_game2;
    @BindView(R.id.tv_game3)
    TextView tv_game3;
    /**
     * Panel 1 views, looked up with findViewById in showLoad1 rather than bound by annotation, so
     * they stay null until initData has run showLoad1.
     */
    private RelativeLayout rl_upload1;
    private RelativeLayout rl_upload2;
    ImageView iv_img1;
    ImageView iv_img2;
    EditText et_price;
    private ImageView ivDel;
    private ImageView iv_save;
    LinearLayout ll_selects;
    private TextView tv_2;
    private TextView tv_1;
    private ImageView iv_play;
    TextView tv_stat;
    EditText et_content;
    /**
     * Panel 2 views, with the _two suffix, found in showLoad2.
     */
    private View rl_upload1_two, rl_upload2_two,ll_selects_two;
    private ImageView iv_img1_two, iv_img2_two;
    private EditText et_price_two;
    private ImageView ivDel_two, iv_save_two;
    private TextView tv_2_two, tv_1_two;
    private ImageView iv_play_two;
    private TextView tv_stat_two;
    private EditText et_content_two;
    /**
     * Panel 3 views, with the _two3 suffix, found in showLoad3.
     */
    private View rl_upload1_two3, rl_upload2_two3,ll_selects_two3;
    private ImageView iv_img1_two3, iv_img2_two3;
    private EditText et_price_two3;
    private ImageView ivDel_two3, iv_save_two3;
    private TextView tv_2_two3, tv_1_two3;
    private ImageView iv_play_two3;
    private TextView tv_stat_two3;
    private EditText et_content_two3;
    /**
     * Panel 4 views, with the _two4 suffix, found in showLoad4.
     */
    private View rl_upload1_two4, rl_upload2_two4,ll_selects_two4;
    private ImageView iv_img1_two4, iv_img2_two4;
    private EditText et_price_two4;
    private ImageView ivDel_two4, iv_save_two4;
    private TextView tv_2_two4, tv_1_two4;
    private ImageView iv_play_two4;
    private TextView tv_stat_two4;
    private EditText et_content_two4;
    /**
     * Adapter for the game list; its data comes from the game list result and item clicks are
     * handled in initData.
     */
    private BaseQuickAdapter<PlayGame, BaseViewHolder> mAdapter = new BaseQuickAdapter<PlayGame, BaseViewHolder>(R.layout.item_game_name) {

        @Override
        protected void convert(BaseViewHolder holder, PlayGame item) {
            holder.setText(R.id.tv_game1, item.getName());
            // The background shape is chosen by comparing the game name with four fixed names, one
            // shape each; a name outside those four gets no background call at all.
            if ("和平精英".equals(item.getName())) {
                holder.setBackgroundResource(R.id.tv_game1, R.drawable.shape_mygame1);
            } else if ("王者荣耀".equals(item.getName())) {
                holder.setBackgroundResource(R.id.tv_game1, R.drawable.shape_mygame2);
            } else if ("英雄联盟".equals(item.getName())) {
                holder.setBackgroundResource(R.id.tv_game1, R.drawable.shape_mygame3);
            } else if ("云顶之弈".equals(item.getName())) {
                holder.setBackgroundResource(R.id.tv_game1, R.drawable.shape_mygame4);
            }
        }
    };
    /**
     * Server path of panel 1's clip as returned by the recording upload, sent as sound_url when
     * the form is submitted from the upload observer.
     */
    private String sound_url = "";
    /**
     * Tells the shared upload observer what the last upload was: 0 skill image, 1 cover image, 2
     * recording; it also picks the loading and error wording.
     */
    private int type = 0;
    /**
     * typeUrl and typeUrl1 hold panel 1's skill image and cover image paths, filled from an
     * existing record or from an upload result; next() refuses to submit while either is empty.
     */
    private String typeUrl = "";
    private String typeUrl1 = "";
    /**
     * Id of the selected game as a string, shared by all panels; it is set to the first game when
     * the list loads and replaced on each game tap, and is sent as item_id.
     */
    private String item_id = "";
    /**
     * Length of panel 1's clip in seconds, counted by the recording timer or parsed from an
     * existing record; it feeds the time labels and the "second" parameter.
     */
    private int count;
    private Runnable runnable;
    private Handler handler;
    private String timeText;
    /**
     * Level names of the selected game, backing the wheel dialog; cleared and refilled on load and
     * on every game tap.
     */
    private List<String> gameSelect = new ArrayList<>();
    /**
     * isStart and isPlay form panel 1's recording state: both false is idle, true/false is
     * recording, true/true is a finished local clip ready to play.
     */
    private boolean isStart;
    private boolean isPlay;
    private boolean isStart2;
    private boolean isPlay2;
    /**
     * count2 to count4, the isStartN/isPlayN flags, handlers, runnables and timeTextN below are
     * the same per-panel state for panels 2 to 4.
     */
    private int count2;
    private Runnable runnable2;
    private Handler handler2;
    private String timeText2;
    /**
     * Skill and cover image paths for panels 2 to 4, in the same roles as typeUrl and typeUrl1.
     */
    private String typeUrl_two = "";
    private String typeUrl1_two = "";
    private String typeUrl_two3 = "";
    private String typeUrl1_two3 = "";
    private String typeUrl_two4 = "";
    private String typeUrl1_two4 = "";
    private UploadViewModel uploadViewModel;
    private boolean isStart3;
    private boolean isStart4;
    private VerifyViewModel verifyViewModel;
    private boolean isPlay3;
    private boolean isPlay4;
    private int count3;
    private int count4;
    private Runnable runnable4;
    private Runnable runnable3;
    private Handler handler3;
    /**
     * Server paths of the clips for panels 2 to 4, each set by the recording upload for its panel.
     */
    private String sound_url2 = "";
    private String sound_url3 = "";
    private String sound_url4 = "";
    private String timeText3;
    private String timeText4;
    /**
     * Absolute path of each panel's local recording file; set when recording starts and emptied by
     * delete or a recording error.
     */
    private String path;
    private String path2;
    private String path3;
    private String path4;
    /**
     * Server URL of a panel's earlier recording, taken from its existing record; while non-empty,
     * the play button plays this URL instead of recording.
     */
    private String urlPath;
    private String urlPath2;
    private String urlPath3;
    private String urlPath4;
    /**
     * One recorder per panel, replaced by a new instance at each recording start; null until that
     * panel first records.
     */
    private MP3Recorder mRecorder;
    private MP3Recorder mRecorder2;
    private MP3Recorder mRecorder3;
    private MP3Recorder mRecorder4;
    private Handler handler4;
    /**
     * One player per panel, created in the matching showLoad method; onDestroy stops all four, so
     * they must exist before the activity is destroyed.
     */
    private AudioPlayer audioPlayer2;
    private AudioPlayer audioPlayer;
    /**
     * Existing verification records passed in through the intent under "list"; matched to games by
     * item_id when the game list arrives.
     */
    private List<VerifyStatusBean> list = new ArrayList<>();
    private AudioPlayer audioPlayer3;
    private AudioPlayer audioPlayer4;
    /**
     * Last playback position in milliseconds reported by each panel's player, used to show the
     * remaining time.
     */
    private int curPosition;
    private int curPosition2;
    private int curPosition3;
    private int curPosition4;
    /**
     * 1-based number of the visible panel; it starts at 1 because the first panel is the one shown
     * after loading, and it is set to position + 1 on each game tap.
     */
    private int selectId = 1;
    /**
     * Existing record for the game at list positions 3, 2, 1 and 0; null means no record, which
     * makes the button read "下一步" instead of "修改" and leaves the panel empty.
     */
    private VerifyStatusBean verifyStatusBean4;
    private VerifyStatusBean verifyStatusBean3;
    private VerifyStatusBean verifyStatusBean2;
    private VerifyStatusBean verifyStatusBean1;

    /**
     * Finds panel 1's views, wires its tiles, level row, play and delete buttons, puts the
     * recorder UI in its idle state and creates audioPlayer. It must run before showVerifyInfo,
     * the recording methods and onDestroy, which all use these fields.
     */
    private void showLoad1() {
        rl_upload1 = findViewById(R.id.rl_upload1);
        iv_img1 = findViewById(R.id.iv_img1);
        iv_img2 = findViewById(R.id.iv_img2);
        et_price = findViewById(R.id.et_price);
        ivDel = findViewById(R.id.iv_del);
        iv_save = findViewById(R.id.iv_save);
        ll_selects = findViewById(R.id.ll_selects);
        tv_2 = findViewById(R.id.tv_2);
        tv_1 = findViewById(R.id.tv_1);
        iv_play = findViewById(R.id.iv_play);
        tv_stat = findViewById(R.id.tv_stat);
        et_content = findViewById(R.id.et_content);
        // The image tiles and level row call handlers shared by all four panels; which panel
        // receives the result is decided later from selectId, not from the tile that was tapped.
        rl_upload1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStep01();
            }
        });

        rl_upload2 = findViewById(R.id.rl_upload2);
        rl_upload2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStep02();
            }
        });
        ll_selects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStep03();
            }
        });
        ivDel.setVisibility(View.GONE);
        tv_2.setText("00:00");
        tv_1.setText("点击开始录音");
        iv_play.setImageResource(R.drawable.btn_tape);
        iv_play.setOnClickListener(v1 -> {
            // An uploaded clip exists, so the button only plays it; recording stays unavailable
            // until delete empties urlPath.
            if (!TextUtils.isEmpty(urlPath)) {
                resolvePlayRecord();
            } else {
                // Idle: starts a new recording; the flag is set after startRecord so that a start
                // failure, which resets the flag inside startRecord, is then overwritten back to
                // true.
                if ((!isStart) && (!isPlay)) {
                    //录制
                    iv_play.setImageResource(R.drawable.btn_tape_stop);
                    tv_1.setText("点击结束录音");
                    startRecord();
                    isStart = true;
                } else if (isStart && (!isPlay)) {
                    ivDel.setVisibility(View.VISIBLE);
                    //停止
                    iv_play.setImageResource(R.drawable.btn_start);
                    tv_1.setText("点击试听");
                    resolveStopRecord();
                    isPlay = true;
                } else if (isStart && isPlay) {
                    //播放
                    resolvePlayRecord();
                }
            }

        });
        // Pauses playback if it is running and not already paused, then returns the panel to idle.
        // Clearing urlPath and path means next() treats the panel as having no clip, so the intro
        // text becomes required.
        ivDel.setOnClickListener(v -> {
            if (audioPlayer.isPlay()) {
                if (!audioPlayer.isPause()) {
                    audioPlayer.pause();
                    audioPlayer.setPlay(false);
                    audioPlayer.setPause(false);
                }
            }
            ivDel.setVisibility(View.GONE);
            iv_save.setVisibility(View.GONE);
            tv_2.setText("00:00");
            tv_1.setText("点击开始录音");
            iv_play.setImageResource(R.drawable.btn_tape);
            urlPath = "";
            path = "";
            count = 0;
            isStart = false;
            isPlay = false;
        });
        // The handler receives the player's status codes, whose meanings are given by the case
        // comments, and keeps the button image and time label in step with playback.
        audioPlayer = new AudioPlayer(activity, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        //结束
                        iv_play.setImageResource(R.drawable.btn_start);
                        // End of playback shows the full clip length again; for count 75 this is
                        // 75 / 60 = 1 and 75 % 60 = 15, giving "01:15".
                        Integer minutes2;
                        Integer second2;
                        minutes2 = count / 60;
                        second2 = count % 60;
                        String minute2Str, second2Str;
                        if (minutes2 < 10) {
                            minute2Str = "0" + minutes2;
                        } else {
                            minute2Str = minutes2 + "";
                        }
                        if (second2 < 10) {
                            second2Str = "0" + second2;
                        } else {
                            second2Str = second2 + "";
                        }
                        tv_2.setText(minute2Str + ":" + second2Str);
                        break;
                    case 1:
                        //更新秒
                        Object object1 = msg.obj;
                        // Shows the time left rather than elapsed: for a 12-second clip at
                        // position 3500 ms, (12000 - 3500) / 1000 = 8 seconds, shown as "00:08".
                        curPosition = (int) object1;
                        Integer minutes = (count * 1000 - curPosition) / 1000 / 60;
                        Integer second = (count * 1000 - curPosition) / 1000 % 60;
                        String minuteStr, secondStr;
                        if (minutes < 10) {
                            minuteStr = "0" + minutes;
                        } else {
                            minuteStr = minutes + "";
                        }
                        if (second < 10) {
                            secondStr = "0" + second;
                        } else {
                            secondStr = second + "";
                        }
                        tv_2.setText(minuteStr + ":" + secondStr);
                        break;
                    case 2:
                        //播放
                        iv_play.setImageResource(R.drawable.btn_stop);
                        break;
                    case 3:
                        //暂停
                        iv_play.setImageResource(R.drawable.btn_start);
                        break;
                    case 4:
                        //继续播放
                        iv_play.setImageResource(R.drawable.btn_stop);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Same setup as showLoad1 for panel 2, using the _two views, count2, isStart2/isPlay2,
     * urlPath2, path2 and audioPlayer2.
     */
    private void showLoad2() {
        rl_upload1_two = findViewById(R.id.rl_upload1_two);
        iv_img1_two = findViewById(R.id.iv_img1_two);
        iv_img2_two = findViewById(R.id.iv_img2_two);
        et_price_two = findViewById(R.id.et_price_two);
        ivDel_two = findViewById(R.id.iv_del_two);
        iv_save_two = findViewById(R.id.iv_save_two);
        ll_selects_two = findViewById(R.id.ll_selects_two);
        tv_2_two = findViewById(R.id.tv_2_two);
        tv_1_two = findViewById(R.id.tv_1_two);
        iv_play_two = findViewById(R.id.iv_play_two);
        tv_stat_two = findViewById(R.id.tv_stat_two);
        et_content_two = findViewById(R.id.et_content_two);
        rl_upload1_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStep01();
            }
        });

        rl_upload2_two = findViewById(R.id.rl_upload2_two);
        rl_upload2_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStep02();
            }
        });
        ll_selects_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStep03();
            }
        });
        ivDel_two.setVisibility(View.GONE);
        tv_2_two.setText("00:00");
        tv_1_two.setText("点击开始录音");
        iv_play_two.setImageResource(R.drawable.btn_tape);
        iv_play_two.setOnClickListener(v1 -> {
            // Same three-state recording button as panel 1, with panel 2's flags and recorder
            // methods.
            if (!TextUtils.isEmpty(urlPath2)) {
                resolvePlayRecord2();
            } else {
                if ((!isStart2) && (!isPlay2)) {
                    //录制
                    iv_play_two.setImageResource(R.drawable.btn_tape_stop);
                    tv_1_two.setText("点击结束录音");
                    startRecord2();
                    isStart2 = true;
                } else if (isStart2 && (!isPlay2)) {
                    ivDel_two.setVisibility(View.VISIBLE);
                    //停止
                    iv_play_two.setImageResource(R.drawable.btn_start);
                    tv_1_two.setText("点击试听");
                    resolveStopRecord2();
                    isPlay2 = true;
                } else if (isStart2 && isPlay2) {
                    //播放
                    resolvePlayRecord2();
                }
            }

        });
        // Pauses panel 2's playback if running and resets its clip state to idle, as delete does
        // for panel 1.
        ivDel_two.setOnClickListener(v -> {
            if (audioPlayer2.isPlay()) {
                if (!audioPlayer2.isPause()) {
                    audioPlayer2.pause();
                    audioPlayer2.setPlay(false);
                    audioPlayer2.setPause(false);
                }
            }
            ivDel_two.setVisibility(View.GONE);
            iv_save_two.setVisibility(View.GONE);
            tv_2_two.setText("00:00");
            tv_1_two.setText("点击开始录音");
            iv_play_two.setImageResource(R.drawable.btn_tape);
            urlPath2 = "";
            path2 = "";
            count2 = 0;
            isStart2 = false;
            isPlay2 = false;
        });
        // Panel 2's player status handler; the time arithmetic matches panel 1 with count2 and
        // curPosition2.
        audioPlayer2 = new AudioPlayer(activity, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        //结束
                        iv_play_two.setImageResource(R.drawable.btn_start);
                        Integer minutes2;
                        Integer second2;
                        minutes2 = count2 / 60;
                        second2 = count2 % 60;
                        String minute2Str, second2Str;
                        if (minutes2 < 10) {
                            minute2Str = "0" + minutes2;
                        } else {
                            minute2Str = minutes2 + "";
                        }
                        if (second2 < 10) {
                            second2Str = "0" + second2;
                        } else {
                            second2Str = second2 + "";
                        }
                        tv_2_two.setText(minute2Str + ":" + second2Str);
                        break;
                    case 1:
                        //更新秒
                        Object object1 = msg.obj;
                        curPosition2 = (int) object1;
                        // Remaining time in seconds, split into minutes and seconds, from count2
                        // and the reported position in milliseconds.
                        Integer minutes = (count2 * 1000 - curPosition2) / 1000 / 60;
                        Integer second = (count2 * 1000 - curPosition2) / 1000 % 60;
                        String minuteStr, secondStr;
                        if (minutes < 10) {
                            minuteStr = "0" + minutes;
                        } else {
                            minuteStr = minutes + "";
                        }
                        if (second < 10) {
                            secondStr = "0" + second;
                        } else {
                            secondStr = second + "";
                        }

                        tv_2_two.setText(minuteStr + ":" + secondStr);
                        break;
                    case 2:
                        //播放
                        iv_play_two.setImageResource(R.drawable.btn_stop);
                        break;
                    case 3:
                        //暂停
                        iv_play_two.setImageResource(R.drawable.btn_start);
                        break;
                    case 4:
                        //继续播放
                        iv_play_two.setImageResource(R.drawable.btn_stop);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Same setup as showLoad1 for panel 3, using the _two3 views, count3, isStart3/isPlay3,
     * urlPath3, path3 and audioPlayer3.
     */
    private void showLoad3() {
        rl_upload1_two3 = findViewById(R.id.rl_upload1_two3);
        iv_img1_two3 = findViewById(R.id.iv_img1_two3);
        iv_img2_two3 = findViewById(R.id.iv_img2_two3);
        et_price_two3 = findViewById(R.id.et_price_two3);
        ivDel_two3 = findViewById(R.id.iv_del_two3);
        iv_save_two3 = findViewById(R.id.iv_save_two3);
        ll_selects_two3 = findViewById(R.id.ll_selects_two3);
        tv_2_two3 = findViewById(R.id.tv_2_two3);
        tv_1_two3 = findViewById(R.id.tv_1_two3);
        iv_play_two3 = findViewById(R.id.iv_play_two3);
        tv_stat_two3 = findViewById(R.id.tv_stat_two3);
        et_content_two3 = findViewById(R.id.et_content_two3);
        rl_upload1_two3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStep01();
            }
        });

        rl_upload2_two3 = findViewById(R.id.rl_upload2_two3);
        rl_upload2_two3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStep02();
            }
        });
        ll_selects_two3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStep03();
            }
        });
        ivDel_two3.setVisibility(View.GONE);
        tv_2_two3.setText("00:00");
        tv_1_two3.setText("点击开始录音");
        iv_play_two3.setImageResource(R.drawable.btn_tape);
        // Panel 3's recording button, following the same states as panel 1.
        iv_play_two3.setOnClickListener(v1 -> {
            if (!TextUtils.isEmpty(urlPath3)) {
                resolvePlayRecord3();
            } else {
                if ((!isStart3) && (!isPlay3)) {
                    //录制
                    iv_play_two3.setImageResource(R.drawable.btn_tape_stop);
                    tv_1_two3.setText("点击结束录音");
                    startRecord3();
                    isStart3 = true;
                } else if (isStart3 && (!isPlay3)) {
                    ivDel_two3.setVisibility(View.VISIBLE);
                    //停止
                    iv_play_two3.setImageResource(R.drawable.btn_start);
                    tv_1_two3.setText("点击试听");
                    resolveStopRecord3();
                    isPlay3 = true;
                } else if (isStart3 && isPlay3) {
                    //播放
                    resolvePlayRecord3();
                }
            }

        });
        // Panel 3's delete: pause running playback, then reset the clip state to idle.
        ivDel_two3.setOnClickListener(v -> {
            if (audioPlayer3.isPlay()) {
                if (!audioPlayer3.isPause()) {
                    audioPlayer3.pause();
                    audioPlayer3.setPlay(false);
                    audioPlayer3.setPause(false);
                }
            }
            ivDel_two3.setVisibility(View.GONE);
            iv_save_two3.setVisibility(View.GONE);
            tv_2_two3.setText("00:00");
            tv_1_two3.setText("点击开始录音");
            iv_play_two3.setImageResource(R.drawable.btn_tape);
            urlPath3 = "";
            path3 = "";
            count3 = 0;
            isStart3 = false;
            isPlay3 = false;
        });
        // Panel 3's player status handler, computing remaining time from count3 and curPosition3.
        audioPlayer3 = new AudioPlayer(activity, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        //结束
                        iv_play_two3.setImageResource(R.drawable.btn_start);
                        Integer minutes2;
                        Integer second2;
                        minutes2 = count3 / 60;
                        second2 = count3 % 60;
                        String minute2Str, second2Str;
                        if (minutes2 < 10) {
                            minute2Str = "0" + minutes2;
                        } else {
                            minute2Str = minutes2 + "";
                        }
                        if (second2 < 10) {
                            second2Str = "0" + second2;
                        } else {
                            second2Str = second2 + "";
                        }
                        tv_2_two3.setText(minute2Str + ":" + second2Str);
                        break;
                    case 1:
                        //更新秒
                        Object object1 = msg.obj;
                        curPosition3 = (int) object1;
                        Integer minutes = (count3 * 1000 - curPosition3) / 1000 / 60;
                        Integer second = (count3 * 1000 - curPosition3) / 1000 % 60;
                        String minuteStr, secondStr;
                        if (minutes < 10) {
                            minuteStr = "0" + minutes;
                        } else {
                            minuteStr = minutes + "";
                        }
                        if (second < 10) {
                            secondStr = "0" + second;
                        } else {
                            secondStr = second + "";
                        }
                        tv_2_two3.setText(minuteStr + ":" + secondStr);
                        break;
                    case 2:
                        //播放
                        iv_play_two3.setImageResource(R.drawable.btn_stop);
                        break;
                    case 3:
                        //暂停
                        iv_play_two3.setImageResource(R.drawable.btn_start);
                        break;
                    case 4:
                        //继续播放
                        iv_play_two3.setImageResource(R.drawable.btn_stop);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Same setup as showLoad1 for panel 4, using the _two4 views, count4, isStart4/isPlay4,
     * urlPath4, path4 and audioPlayer4.
     */
    private void showLoad4() {
        rl_upload1_two4 = findViewById(R.id.rl_upload1_two4);
        iv_img1_two4 = findViewById(R.id.iv_img1_two4);
        iv_img2_two4 = findViewById(R.id.iv_img2_two4);
        et_price_two4 = findViewById(R.id.et_price_two4);
        ivDel_two4 = findViewById(R.id.iv_del_two4);
        iv_save_two4 = findViewById(R.id.iv_save_two4);
        ll_selects_two4 = findViewById(R.id.ll_selects_two4);
        tv_2_two4 = findViewById(R.id.tv_2_two4);
        tv_1_two4 = findViewById(R.id.tv_1_two4);
        iv_play_two4 = findViewById(R.id.iv_play_two4);
        tv_stat_two4 = findViewById(R.id.tv_stat_two4);
        et_content_two4 = findViewById(R.id.et_content_two4);
        rl_upload1_two4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStep01();
            }
        });

        rl_upload2_two4 = findViewById(R.id.rl_upload2_two4);
        rl_upload2_two4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStep02();
            }
        });
        ll_selects_two4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStep03();
            }
        });
        ivDel_two4.setVisibility(View.GONE);
        tv_2_two4.setText("00:00");
        tv_1_two4.setText("点击开始录音");
        iv_play_two4.setImageResource(R.drawable.btn_tape);
        // Panel 4's recording button, following the same states as panel 1.
        iv_play_two4.setOnClickListener(v1 -> {
            if (!TextUtils.isEmpty(urlPath4)) {
                resolvePlayRecord4();
            } else {
                if ((!isStart4) && (!isPlay4)) {
                    //录制
                    iv_play_two4.setImageResource(R.drawable.btn_tape_stop);
                    tv_1_two4.setText("点击结束录音");
                    startRecord4();
                    isStart4 = true;
                } else if (isStart4 && (!isPlay4)) {
                    ivDel_two4.setVisibility(View.VISIBLE);
                    //停止
                    iv_play_two4.setImageResource(R.drawable.btn_start);
                    tv_1_two4.setText("点击试听");
                    resolveStopRecord4();
                    isPlay4 = true;
                } else if (isStart4 && isPlay4) {
                    //播放
                    resolvePlayRecord4();
                }
            }

        });
        // Panel 4's delete: pause running playback, then reset the clip state to idle.
        ivDel_two4.setOnClickListener(v -> {
            if (audioPlayer4.isPlay()) {
                if (!audioPlayer4.isPause()) {
                    audioPlayer4.pause();
                    audioPlayer4.setPlay(false);
                    audioPlayer4.setPause(false);
                }
            }
            ivDel_two4.setVisibility(View.GONE);
            iv_save_two4.setVisibility(View.GONE);
            tv_2_two4.setText("00:00");
            tv_1_two4.setText("点击开始录音");
            iv_play_two4.setImageResource(R.drawable.btn_tape);
            urlPath4 = "";
            path4 = "";
            count4 = 0;
            isStart4 = false;
            isPlay4 = false;
        });
        // Panel 4's player status handler, computing remaining time from count4 and curPosition4.
        audioPlayer4 = new AudioPlayer(activity, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        //结束
                        iv_play_two4.setImageResource(R.drawable.btn_start);
                        Integer minutes2;
                        Integer second2;
                        minutes2 = count4 / 60;
                        second2 = count4 % 60;
                        String minute2Str, second2Str;
                        if (minutes2 < 10) {
                            minute2Str = "0" + minutes2;
                        } else {
                            minute2Str = minutes2 + "";
                        }
                        if (second2 < 10) {
                            second2Str = "0" + second2;
                        } else {
                            second2Str = second2 + "";
                        }
                        tv_2_two4.setText(minute2Str + ":" + second2Str);
                        break;
                    case 1:
                        //更新秒
                        Object object1 = msg.obj;
                        curPosition4 = (int) object1;
                        Integer minutes = (count4 * 1000 - curPosition4) / 1000 / 60;
                        Integer second = (count4 * 1000 - curPosition4) / 1000 % 60;
                        String minuteStr, secondStr;
                        if (minutes < 10) {
                            minuteStr = "0" + minutes;
                        } else {
                            minuteStr = minutes + "";
                        }
                        if (second < 10) {
                            secondStr = "0" + second;
                        } else {
                            secondStr = second + "";
                        }
                        tv_2_two4.setText(minuteStr + ":" + secondStr);
                        break;
                    case 2:
                        //播放
                        iv_play_two4.setImageResource(R.drawable.btn_stop);
                        break;
                    case 3:
                        //暂停
                        iv_play_two4.setImageResource(R.drawable.btn_start);
                        break;
                    case 4:
                        //继续播放
                        iv_play_two4.setImageResource(R.drawable.btn_stop);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 设置显示的标签内容
     */
    private void showViewStubByGameType(int selectedIndex) {
        // The index is 0-based, one below selectId; an index outside 0 to 3 changes nothing.
        if (selectedIndex == 0) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);

            // The button reads "修改" when this game already has a record and "下一步" otherwise;
            // next() submits the same form in both cases.
            if (verifyStatusBean1 != null) {
                tv_next.setText("修改");
            } else {
                tv_next.setText("下一步");
            }

        } else if (selectedIndex == 1) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);

            if (verifyStatusBean2 != null) {
                tv_next.setText("修改");
            } else {
                tv_next.setText("下一步");
            }
        } else if (selectedIndex == 2) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view4.setVisibility(View.GONE);

            if (verifyStatusBean3 != null) {
                tv_next.setText("修改");
            } else {
                tv_next.setText("下一步");
            }
        } else if (selectedIndex == 3) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.VISIBLE);
            if (verifyStatusBean4 != null) {
                tv_next.setText("修改");
            } else {
                tv_next.setText("下一步");
            }
        }
    }


    /**
     * Opens the picker for a skill image: no crop, compression on, one image, and action "avatar",
     * which onTakePhoto and onChooseAlbum require before they upload. type 0 makes the upload
     * observer store the result as the current panel's skill image.
     */
    public void onClickStep01() {
        config.isEnableCrop = false;
        config.isCompress = true;
        config.maxSelectNum = 1;
        config.action = "avatar";
        type = 0;
        showPictureSelectDialog();

    }

    /**
     * Same picker setup as onClickStep01, but type 1 makes the upload observer store the result as
     * the current panel's cover image.
     */
    public void onClickStep02() {
        config.isEnableCrop = false;
        config.isCompress = true;
        config.maxSelectNum = 1;
        config.action = "avatar";
        showPictureSelectDialog();
        type = 1;
    }

    /**
     * 显示已认证的信息
     */
    private void showVerifyInfo() {
        // Copies each existing record into its panel so an approved or rejected entry can be
        // edited. Storing the image URLs in the typeUrl fields lets next() pass its image checks
        // without uploading again.
        if (verifyStatusBean1 != null) {
            typeUrl = verifyStatusBean1.getSkill_img();
            iv_img1.setVisibility(View.VISIBLE);
            GlideImageLoader.loadCenterCrop(this, iv_img1, typeUrl);

            typeUrl1 = verifyStatusBean1.getCover_img();
            iv_img2.setVisibility(View.VISIBLE);
            GlideImageLoader.loadCenterCrop(this, iv_img2, typeUrl1);

            et_price.setText(verifyStatusBean1.getPrice());
            et_content.setText(verifyStatusBean1.getIntro());
            tv_stat.setText(verifyStatusBean1.getLevel());
            // A stored clip puts the panel in its listen state through urlPath. getSecond must
            // hold a decimal integer string, since Integer.parseInt throws NumberFormatException
            // otherwise.
            if (!TextUtils.isEmpty(verifyStatusBean1.getSound_url())) {
                urlPath = verifyStatusBean1.getSound_url();
                count = Integer.parseInt(verifyStatusBean1.getSecond());
                timeText = showTimeCount(count);
                tv_2.setText(timeText);
                tv_1.setText("点击试听");
                iv_play.setImageResource(R.drawable.btn_start);
                ivDel.setVisibility(View.VISIBLE);
            } else {
                ivDel.setVisibility(View.GONE);
                tv_2.setText("00:00");
                tv_1.setText("点击开始录音");
                iv_play.setImageResource(R.drawable.btn_tape);
            }

            // Only audit status 2 fills the failure label; any other status leaves it as laid out.
            if (verifyStatusBean1.getAudit_status() == 2) {
                tv_fails1.setText(verifyStatusBean1.getAudit_msg());
            }
        }

        // Panel 2 is prefilled from verifyStatusBean2 the same way as panel 1.
        if (verifyStatusBean2 != null) {
            typeUrl_two = verifyStatusBean2.getSkill_img();
            iv_img1_two.setVisibility(View.VISIBLE);
            GlideImageLoader.loadCenterCrop(this, iv_img1_two, typeUrl_two);

            typeUrl1_two = verifyStatusBean2.getCover_img();
            iv_img2_two.setVisibility(View.VISIBLE);
            GlideImageLoader.loadCenterCrop(this, iv_img2_two, typeUrl1_two);

            et_price_two.setText(verifyStatusBean2.getPrice());
            et_content_two.setText(verifyStatusBean2.getIntro());
            tv_stat_two.setText(verifyStatusBean2.getLevel());
            if (!TextUtils.isEmpty(verifyStatusBean2.getSound_url())) {
                urlPath2 = verifyStatusBean2.getSound_url();
                count2 = Integer.parseInt(verifyStatusBean2.getSecond());
                timeText2 = showTimeCount(count2);
                tv_2_two.setText(timeText2);
                tv_1_two.setText("点击试听");
                iv_play_two.setImageResource(R.drawable.btn_start);
                ivDel_two.setVisibility(View.VISIBLE);
            } else {
                ivDel_two.setVisibility(View.GONE);
                tv_2_two.setText("00:00");
                tv_1_two.setText("点击开始录音");
                iv_play_two.setImageResource(R.drawable.btn_tape);
            }
            if (verifyStatusBean2.getAudit_status() == 2) {
                tv_fails2.setText(verifyStatusBean2.getAudit_msg());
            }
        }

        // Panel 3 is prefilled from verifyStatusBean3 the same way as panel 1.
        if (verifyStatusBean3 != null) {
            typeUrl_two3 = verifyStatusBean3.getSkill_img();
            iv_img1_two3.setVisibility(View.VISIBLE);
            GlideImageLoader.loadCenterCrop(this, iv_img1_two3, typeUrl_two3);

            typeUrl1_two3 = verifyStatusBean3.getCover_img();
            iv_img2_two3.setVisibility(View.VISIBLE);
            GlideImageLoader.loadCenterCrop(this, iv_img2_two3, typeUrl1_two3);

            et_price_two3.setText(verifyStatusBean3.getPrice());
            et_content_two3.setText(verifyStatusBean3.getIntro());
            tv_stat_two3.setText(verifyStatusBean3.getLevel());

            if (!TextUtils.isEmpty(verifyStatusBean3.getSound_url())) {
                urlPath3 = verifyStatusBean3.getSound_url();
                count3 = Integer.parseInt(verifyStatusBean3.getSecond());
                timeText3 = showTimeCount(count3);
                tv_2_two3.setText(timeText3);
                tv_1_two3.setText("点击试听");
                iv_play_two3.setImageResource(R.drawable.btn_start);
                ivDel_two3.setVisibility(View.VISIBLE);
            } else {
                ivDel_two3.setVisibility(View.GONE);
                tv_2_two3.setText("00:00");
                tv_1_two3.setText("点击开始录音");
                iv_play_two3.setImageResource(R.drawable.btn_tape);
            }

            if (verifyStatusBean3.getAudit_status() == 2) {
                tv_fails3.setText(verifyStatusBean3.getAudit_msg());
            }
        }

        // Panel 4 is prefilled from verifyStatusBean4 the same way as panel 1.
        if (verifyStatusBean4 != null) {
            typeUrl_two4 = verifyStatusBean4.getSkill_img();
            iv_img1_two4.setVisibility(View.VISIBLE);
            GlideImageLoader.loadCenterCrop(this, iv_img1_two4, typeUrl_two4);

            typeUrl1_two4 = verifyStatusBean4.getCover_img();
            iv_img2_two4.setVisibility(View.VISIBLE);
            GlideImageLoader.loadCenterCrop(this, iv_img2_two4, typeUrl1_two4);

            et_price_two4.setText(verifyStatusBean4.getPrice());
            et_content_two4.setText(verifyStatusBean4.getIntro());
            tv_stat_two4.setText(verifyStatusBean4.getLevel());

            if (!TextUtils.isEmpty(verifyStatusBean4.getSound_url())) {
                urlPath4 = verifyStatusBean4.getSound_url();
                count4 = Integer.parseInt(verifyStatusBean4.getSecond());
                timeText4 = showTimeCount(count4);
                tv_2_two4.setText(timeText4);
                tv_1_two4.setText("点击试听");
                iv_play_two4.setImageResource(R.drawable.btn_start);
                ivDel_two4.setVisibility(View.VISIBLE);
            } else {
                ivDel_two4.setVisibility(View.GONE);
                tv_2_two4.setText("00:00");
                tv_1_two4.setText("点击开始录音");
                iv_play_two4.setImageResource(R.drawable.btn_tape);
            }
            if (verifyStatusBean4.getAudit_status() == 2) {
                tv_fails4.setText(verifyStatusBean4.getAudit_msg());
            }
        }

    }

    /**
     * Shows the selected game's levels in a wheel dialog; the confirmed index is looked up in
     * gameSelect and written to the level label of the panel given by selectId.
     */
    public void onClickStep03() {
        new BottomWheelDialog.Builder()
                .setData(gameSelect)
                .setOnConfirmListener(index -> {
                    String text = gameSelect.get(index);
                    if (selectId == 1) {
                        tv_stat.setText(text);
                    } else if (selectId == 2) {
                        tv_stat_two.setText(text);
                    } else if (selectId == 3) {
                        tv_stat_two3.setText(text);
                    } else if (selectId == 4) {
                        tv_stat_two4.setText(text);
                    }
                }).create().show(getSupportFragmentManager(), "select_sta");
    }

    /**
     * keepIndex is the zero-based index of the panel to leave alone. Every other panel that is
     * mid-recording is stopped and moved to its listen state.
     */
    private void stopOtherRecordings(int keepIndex) {
        // Each branch stops the three other panels that are mid-recording (isStart true, isPlay
        // false) with the same steps as tapping their stop button, so their clips are kept.
        // Example: recording on panel 1 and tapping the game at position 2 calls this with 2,
        // which stops panel 1 and sets isPlay to true.
        if (keepIndex == 0) {
            if (isStart2 && !isPlay2) {
                ivDel_two.setVisibility(View.VISIBLE);
                //停止
                iv_play_two.setImageResource(R.drawable.btn_start);
                tv_1_two.setText("点击试听");
                resolveStopRecord2();
                isPlay2 = true;
            }
            if (isStart3 && !isPlay3) {
                ivDel_two3.setVisibility(View.VISIBLE);
                //停止
                iv_play_two3.setImageResource(R.drawable.btn_start);
                tv_1_two3.setText("点击试听");
                resolveStopRecord3();
                isPlay3 = true;
            }
            if (isStart4 && !isPlay4) {
                ivDel_two4.setVisibility(View.VISIBLE);
                //停止
                iv_play_two4.setImageResource(R.drawable.btn_start);
                tv_1_two4.setText("点击试听");
                resolveStopRecord4();
                isPlay4 = true;
            }
        } else if (keepIndex == 1) {
            if (isStart && (!isPlay)) {
                ivDel.setVisibility(View.VISIBLE);
                //停止
                iv_play.setImageResource(R.drawable.btn_start);
                tv_1.setText("点击试听");
                resolveStopRecord();
                isPlay = true;
            }
            if (isStart3 && !isPlay3) {
                ivDel_two3.setVisibility(View.VISIBLE);
                //停止
                iv_play_two3.setImageResource(R.drawable.btn_start);
                tv_1_two3.setText("点击试听");
                resolveStopRecord3();
                isPlay3 = true;
            }
            if (isStart4 && !isPlay4) {
                ivDel_two4.setVisibility(View.VISIBLE);
                //停止
                iv_play_two4.setImageResource(R.drawable.btn_start);
                tv_1_two4.setText("点击试听");
                resolveStopRecord4();
                isPlay4 = true;
            }
        } else if (keepIndex == 2) {
            if (isStart && (!isPlay)) {
                ivDel.setVisibility(View.VISIBLE);
                //停止
                iv_play.setImageResource(R.drawable.btn_start);
                tv_1.setText("点击试听");
                resolveStopRecord();
                isPlay = true;
            }
            if (isStart2 && !isPlay2) {
                ivDel_two.setVisibility(View.VISIBLE);
                //停止
                iv_play_two.setImageResource(R.drawable.btn_start);
                tv_1_two.setText("点击试听");
                resolveStopRecord2();
                isPlay2 = true;
            }
            if (isStart4 && !isPlay4) {
                ivDel_two4.setVisibility(View.VISIBLE);
                //停止
                iv_play_two4.setImageResource(R.drawable.btn_start);
                tv_1_two4.setText("点击试听");
                resolveStopRecord4();
                isPlay4 = true;
            }
        } else if (keepIndex == 3) {
            if (isStart && (!isPlay)) {
                ivDel.setVisibility(View.VISIBLE);
                //停止
                iv_play.setImageResource(R.drawable.btn_start);
                tv_1.setText("点击试听");
                resolveStopRecord();
                isPlay = true;
            }
            if (isStart2 && !isPlay2) {
                ivDel_two.setVisibility(View.VISIBLE);
                //停止
                iv_play_two.setImageResource(R.drawable.btn_start);
                tv_1_two.setText("点击试听");
                resolveStopRecord2();
                isPlay2 = true;
            }
            if (isStart3 && !isPlay3) {
                ivDel_two3.setVisibility(View.VISIBLE);
                //停止
                iv_play_two3.setImageResource(R.drawable.btn_start);
                tv_1_two3.setText("点击试听");
                resolveStopRecord3();
                isPlay3 = true;
            }
        }
    }

    /**
     * Single layout that holds the game list and all four panels.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_step2;
    }

    /**
     * Sets up all four panels, the game list and the three result observers, then requests the
     * game list; the form cannot be filled until that list arrives and selects the first game.
     */
    @Override
    protected void initData() {
        // Panel views and players must exist before any observer or click handler touches them.
        showLoad1();
        showLoad2();
        showLoad3();
        showLoad4();


        // Unchecked cast of the serialized extra; the list assigned at field creation is replaced,
        // and with no "list" extra it becomes null.
        list = (List<VerifyStatusBean>) this.getIntent().getSerializableExtra("list");

        rv_name.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rv_name.setAdapter(mAdapter);
        // A tap updates the shown game name, the level choices and item_id, converts the 0-based
        // position to selectId (position 2 gives 3), stops recordings on the other panels and
        // shows this game's panel.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                tvGameName.setText(mAdapter.getData().get(position).getName());
                gameSelect.clear();
                gameSelect.addAll(mAdapter.getData().get(position).getLevel());
                item_id = mAdapter.getData().get(position).getId() + "";
                selectId = position + 1;
                stopOtherRecordings(position);
                showViewStubByGameType(position);
            }
        });
        // Both view models are scoped to this activity, so their results are delivered to the
        // observers registered below.
        uploadViewModel = ViewModelProviders.of(this).get(UploadViewModel.class);
        verifyViewModel = ViewModelProviders.of(this).get(VerifyViewModel.class);
        super.initData();
        // The one upload stream serves skill images, cover images and recordings; type says which
        // one finished and selectId says which panel it belongs to.
        uploadViewModel.getAvatarUploadResult().observe(this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog(type == 2 ? "文件上传中.." : "图片上传中..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isSuccess()) {
                RstUpload data = resource.data;
                // Image uploads only store the returned path and show the image; nothing is
                // submitted until next() is tapped.
                if (type == 0) {
                    if (selectId == 1) {
                        //添加技能图片
                        iv_img1.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadCenterCrop(this, iv_img1, data.getFile_path());
                        typeUrl = data.getFile_path();
                    } else if (selectId == 2) {
                        //添加技能图片
                        iv_img1_two.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadCenterCrop(this, iv_img1_two, data.getFile_path());
                        typeUrl_two = data.getFile_path();
                    } else if (selectId == 3) {
                        //添加技能图片
                        iv_img1_two3.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadCenterCrop(this, iv_img1_two3, data.getFile_path());
                        typeUrl_two3 = data.getFile_path();
                    } else if (selectId == 4) {
                        //添加技能图片
                        typeUrl_two4 = data.getFile_path();
                        iv_img1_two4.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadCenterCrop(this, iv_img1_two4, data.getFile_path());
                    }
                } else if (type == 1) {
                    if (selectId == 1) {
                        //添加封面图片
                        iv_img2.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadCenterCrop(this, iv_img2, data.getFile_path());
                        typeUrl1 = data.getFile_path();
                    } else if (selectId == 2) {
                        //添加封面图片
                        iv_img2_two.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadCenterCrop(this, iv_img2_two, data.getFile_path());
                        typeUrl1_two = data.getFile_path();
                    } else if (selectId == 3) {
                        //添加封面图片
                        typeUrl1_two3 = data.getFile_path();
                        iv_img2_two3.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadCenterCrop(this, iv_img2_two3, data.getFile_path());
                    } else if (selectId == 4) {
                        //添加封面图片
                        typeUrl1_two4 = data.getFile_path();
                        iv_img2_two4.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadCenterCrop(this, iv_img2_two4, data.getFile_path());
                    }
                } else {
                    // A finished recording upload continues the submission started in next(): the
                    // form is built from the current panel's fields with the returned path as
                    // sound_url.
                    if (selectId == 1) {
                        //上传录音成功
                        sound_url = data.getFile_path();
                        Map<String, Object> params = new HashMap<>();
                        params.put("item_id", item_id);
                        params.put("skill_img", typeUrl);
                        params.put("cover_img", typeUrl1);
                        params.put("price", et_price.getText().toString());
                        params.put("sound_url", sound_url);
                        params.put("unit", "2");
                        // "second" is sent as the int clip length, and "unit" as the fixed string
                        // "2", the same as in next().
                        params.put("second", count);
                        params.put("intro", et_content.getText().toString());
                        params.put("level", tv_stat.getText().toString());
                        verifyViewModel.verifyStep02(params);
                    } else if (selectId == 2) {
                        //上传录音成功
                        sound_url2 = data.getFile_path();
                        Map<String, Object> params = new HashMap<>();
                        params.put("item_id", item_id);
                        params.put("skill_img", typeUrl_two);
                        params.put("cover_img", typeUrl1_two);
                        params.put("price", et_price_two.getText().toString());
                        params.put("sound_url", sound_url2);
                        params.put("unit", "2");
                        params.put("intro", et_content_two.getText().toString());
                        params.put("level", tv_stat_two.getText().toString());
                        params.put("second", count2);
                        verifyViewModel.verifyStep02(params);
                    } else if (selectId == 3) {
                        //上传录音成功
                        sound_url3 = data.getFile_path();
                        Map<String, Object> params = new HashMap<>();
                        params.put("item_id", item_id);
                        params.put("skill_img", typeUrl_two3);
                        params.put("cover_img", typeUrl1_two3);
                        params.put("price", et_price_two3.getText().toString());
                        params.put("sound_url", sound_url3);
                        params.put("unit", "2");
                        params.put("intro", et_content_two3.getText().toString());
                        params.put("level", tv_stat_two3.getText().toString());
                        params.put("second", count3);
                        verifyViewModel.verifyStep02(params);
                    } else if (selectId == 4) {
                        //上传录音成功
                        sound_url4 = data.getFile_path();
                        Map<String, Object> params = new HashMap<>();
                        params.put("item_id", item_id);
                        params.put("skill_img", typeUrl_two4);
                        params.put("cover_img", typeUrl1_two4);
                        params.put("price", et_price_two4.getText().toString());
                        params.put("sound_url", sound_url4);
                        params.put("unit", "2");
                        params.put("intro", et_content_two4.getText().toString());
                        params.put("level", tv_stat_two4.getText().toString());
                        params.put("second", count4);
                        verifyViewModel.verifyStep02(params);
                    }
                }
            }
            // Error wording depends on type, so a failed recording upload reads as a file failure
            // and a failed image upload as an image failure.
            if (resource.isError()) {
                showToast((type == 2 ? "文件上传失败," : "图片上传失败,") + resource.message);
            }
        });

        // Fills the game list, defaults the selection to the first game, links existing records to
        // games and prefills the panels.
        verifyViewModel.getPlayGameListResult().observe(this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("加载中..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isSuccess()) {
                mAdapter.setNewInstance(resource.data);
                // An empty list leaves item_id empty and all panels unfilled.
                if (resource.data.size() > 0) {
                    tvGameName.setText(resource.data.get(0).getName());
                    item_id = resource.data.get(0).getId() + "";
                    // The first game's levels seed all four level labels and gameSelect; if it has
                    // no levels, the labels keep their laid-out text.
                    if (resource.data.get(0).getLevel().size() > 0) {
                        tv_stat.setText(resource.data.get(0).getLevel().get(0));
                        tv_stat_two.setText(resource.data.get(0).getLevel().get(0));
                        tv_stat_two3.setText(resource.data.get(0).getLevel().get(0));
                        tv_stat_two4.setText(resource.data.get(0).getLevel().get(0));
                        gameSelect.clear();
                        gameSelect.addAll(resource.data.get(0).getLevel());
                    }

                    // Records are matched only when exactly four games are returned: a record
                    // whose item_id equals game k's id goes to verifyStatusBean k+1. With any
                    // other game count no record is linked, so every panel starts empty.
                    for (int i = 0; i < resource.data.size(); i++) {

                        if (resource.data.size() == 4) {
                            for (int j = 0; j < list.size(); j++){
                                // Ids are compared as strings, so a record with item_id 12 becomes
                                // "12" and must equal the game's id text exactly.
                                if (resource.data.get(0).getId().equals(list.get(j).getItem_id() + "")) {
                                    verifyStatusBean1 = list.get(j);
                                } else if (resource.data.get(1).getId().equals(list.get(j).getItem_id() + "")) {
                                    verifyStatusBean2 = list.get(j);
                                } else if (resource.data.get(2).getId().equals(list.get(j).getItem_id() + "")) {
                                    verifyStatusBean3 = list.get(j);
                                } else if (resource.data.get(3).getId().equals(list.get(j).getItem_id() + "")) {
                                    verifyStatusBean4 = list.get(j);
                                }
                            }
                        }
                    }
                    // Prefill runs after matching so the beans are set, and panel 0 is shown to
                    // match the starting selectId of 1.
                    showVerifyInfo();
                    showViewStubByGameType(0);
                }
            }

            if (resource.isError()) {
                showToast("失败，" + resource.message);
            }

        });

        // A successful submission returns RESULT_OK to the caller and closes the screen; a failure
        // shows the server message and leaves the form as it was.
        verifyViewModel.getVerifyStep02Result().observe(this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("加载中..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isSuccess()) {
                setResult(RESULT_OK);
                this.finish();
            }

            if (resource.isError()) {
                showToast("失败，" + resource.message);
            }
        });
        // Requested last, after every observer is attached.
        verifyViewModel.getPlayGameList();
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        // Panel 1 records into a fixed file name in app-private storage, so each new recording
        // targets the same file as the one before; a failed createNewFile is only logged.
        File file = new File(activity.getFilesDir(), "abner.mp3");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A fresh recorder per start, bound to that file.
        mRecorder = new MP3Recorder(file);
        path = file.getAbsolutePath();
        // The counter restarts at 0 and the label text at "00:00" before the first tick.
        count = 0;
        timeText = showTimeCount(count);
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // handler自带方法实现定时器
                count += 1;
                // The label takes timeText before it is recomputed, so it trails the counter by
                // one: on the first run count becomes 1 while the label reads "00:00", and at
                // count 5 it reads "00:04".
                tv_2.setText(timeText);
                timeText = showTimeCount(count);
                // The next tick is posted before the limit check; when the limit stops the
                // recording, resolveStopRecord removes that just-posted tick with
                // removeCallbacksAndMessages.
                handler.postDelayed(this, 1000);
                // Recording stops by itself on the tick where count reaches 59: the label first
                // shows "00:58", then resolveStopRecord writes the final "00:59" and the panel
                // moves to its listen state.
                if (count > 58) {
                    ivDel.setVisibility(View.VISIBLE);
                    //停止
                    iv_play.setImageResource(R.drawable.btn_start);
                    tv_1.setText("点击试听");
                    resolveStopRecord();
                    isPlay = true;
                }
            }
        };
        // Runs the first tick at once instead of waiting a second; later ticks come from
        // postDelayed.
        runnable.run();
        // Message code 22, which this handler treats as a missing microphone permission, stops the
        // timer and player and returns panel 1 to idle, dropping the file path.
        mRecorder.setErrorHandler(new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //录音出错
                if (msg.what == 22) {
                    Toast.makeText(activity, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                    handler.removeCallbacksAndMessages(null);
                    audioPlayer.stop();
                    if (audioPlayer.isPlay()) {
                        if (!audioPlayer.isPause()) {
                            audioPlayer.pause();
                            audioPlayer.setPlay(false);
                            audioPlayer.setPause(false);
                        }
                    }
                    ivDel.setVisibility(View.GONE);
                    iv_save.setVisibility(View.GONE);
                    tv_2.setText("00:00");
                    tv_1.setText("点击开始录音");
                    iv_play.setImageResource(R.drawable.btn_tape);
                    urlPath = "";
                    path = "";
                    count = 0;
                    isStart = false;
                    isPlay = false;
                }
            }
        });
        // If start throws, the panel gets the same reset as on the permission error, and the shown
        // toast reports a recording failure.
        try {
            //开始录音
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "录音出现异常", Toast.LENGTH_SHORT).show();
            handler.removeCallbacksAndMessages(null);
            audioPlayer.stop();
            if (audioPlayer.isPlay()) {
                if (!audioPlayer.isPause()) {
                    audioPlayer.pause();
                    audioPlayer.setPlay(false);
                    audioPlayer.setPause(false);
                }
            }
            ivDel.setVisibility(View.GONE);
            iv_save.setVisibility(View.GONE);
            tv_2.setText("00:00");
            tv_1.setText("点击开始录音");
            iv_play.setImageResource(R.drawable.btn_tape);
            urlPath = "";
            path = "";
            count = 0;
            isStart = false;
            isPlay = false;
        }

    }

    /**
     * Panel 2's recording start, same as startRecord but with its own file name, recorder, timer
     * and fields.
     */
    private void startRecord2() {
        File file = new File(activity.getFilesDir(), "abner2.mp3");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mRecorder2 = new MP3Recorder(file);
        path2 = file.getAbsolutePath();
        count2 = 0;
        timeText2 = showTimeCount(count2);
        handler2 = new Handler();
        runnable2 = new Runnable() {
            @Override
            public void run() {
                // handler自带方法实现定时器
                count2 += 1;
                tv_2_two.setText(timeText2);
                timeText2 = showTimeCount(count2);
                handler2.postDelayed(this, 1000);
                if (count2 > 58) {
                    ivDel_two.setVisibility(View.VISIBLE);
                    //停止
                    iv_play_two.setImageResource(R.drawable.btn_start);
                    tv_1_two.setText("点击试听");
                    resolveStopRecord2();
                    isPlay2 = true;
                }
            }
        };
        runnable2.run();
        // Panel 2's recorder error handler, resetting panel 2 to idle on code 22.
        mRecorder2.setErrorHandler(new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //录音出错
                if (msg.what == 22) {
                    Toast.makeText(activity, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                    handler2.removeCallbacksAndMessages(null);
                    audioPlayer2.stop();
                    if (audioPlayer2.isPlay()) {
                        if (!audioPlayer2.isPause()) {
                            audioPlayer2.pause();
                            audioPlayer2.setPlay(false);
                            audioPlayer2.setPause(false);
                        }
                    }
                    ivDel_two.setVisibility(View.GONE);
                    iv_save_two.setVisibility(View.GONE);
                    tv_2_two.setText("00:00");
                    tv_1_two.setText("点击开始录音");
                    iv_play_two.setImageResource(R.drawable.btn_tape);
                    urlPath2 = "";
                    path2 = "";
                    count2 = 0;
                    isStart2 = false;
                    isPlay2 = false;
                }
            }
        });
        // A start failure resets panel 2 the same way.
        try {
            //开始录音
            mRecorder2.start();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "录音出现异常", Toast.LENGTH_SHORT).show();
            handler2.removeCallbacksAndMessages(null);
            audioPlayer2.stop();
            if (audioPlayer2.isPlay()) {
                if (!audioPlayer2.isPause()) {
                    audioPlayer2.pause();
                    audioPlayer2.setPlay(false);
                    audioPlayer2.setPause(false);
                }
            }
            ivDel_two.setVisibility(View.GONE);
            iv_save_two.setVisibility(View.GONE);
            tv_2_two.setText("00:00");
            tv_1_two.setText("点击开始录音");
            iv_play_two.setImageResource(R.drawable.btn_tape);
            urlPath2 = "";
            path2 = "";
            count2 = 0;
            isStart2 = false;
            isPlay2 = false;
        }
    }

    /**
     * Panel 3's recording start, with its own file name, recorder, timer and fields.
     */
    private void startRecord3() {
        File file = new File(activity.getFilesDir(), "abner3.mp3");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mRecorder3 = new MP3Recorder(file);
        path3 = file.getAbsolutePath();
        count3 = 0;
        timeText3 = showTimeCount(count3);
        handler3 = new Handler();
        runnable3 = new Runnable() {
            @Override
            public void run() {
                // handler自带方法实现定时器
                count3 += 1;
                tv_2_two3.setText(timeText3);
                timeText3 = showTimeCount(count3);
                handler3.postDelayed(this, 1000);
                if (count3 > 58) {
                    ivDel_two3.setVisibility(View.VISIBLE);
                    //停止
                    iv_play_two3.setImageResource(R.drawable.btn_start);
                    tv_1_two3.setText("点击试听");
                    resolveStopRecord3();
                    isPlay3 = true;
                }
            }
        };
        runnable3.run();
        // Panel 3's recorder error handler, resetting panel 3 to idle on code 22.
        mRecorder3.setErrorHandler(new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //录音出错
                if (msg.what == 22) {
                    Toast.makeText(activity, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                    handler3.removeCallbacksAndMessages(null);
                    audioPlayer3.stop();
                    if (audioPlayer3.isPlay()) {
                        if (!audioPlayer3.isPause()) {
                            audioPlayer3.pause();
                            audioPlayer3.setPlay(false);
                            audioPlayer3.setPause(false);
                        }
                    }
                    ivDel_two3.setVisibility(View.GONE);
                    iv_save_two3.setVisibility(View.GONE);
                    tv_2_two3.setText("00:00");
                    tv_1_two3.setText("点击开始录音");
                    iv_play_two3.setImageResource(R.drawable.btn_tape);
                    urlPath3 = "";
                    path3 = "";
                    count3 = 0;
                    isStart3 = false;
                    isPlay3 = false;
                }
            }
        });
        // A start failure resets panel 3 the same way.
        try {
            //开始录音
            mRecorder3.start();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "录音出现异常", Toast.LENGTH_SHORT).show();
            handler3.removeCallbacksAndMessages(null);
            audioPlayer3.stop();
            if (audioPlayer3.isPlay()) {
                if (!audioPlayer3.isPause()) {
                    audioPlayer3.pause();
                    audioPlayer3.setPlay(false);
                    audioPlayer3.setPause(false);
                }
            }
            ivDel_two3.setVisibility(View.GONE);
            iv_save_two3.setVisibility(View.GONE);
            tv_2_two3.setText("00:00");
            tv_1_two3.setText("点击开始录音");
            iv_play_two3.setImageResource(R.drawable.btn_tape);
            urlPath3 = "";
            path3 = "";
            count3 = 0;
            isStart3 = false;
            isPlay3 = false;
        }
    }

    /**
     * Panel 4's recording start, with its own file name, recorder, timer and fields.
     */
    private void startRecord4() {
        File file = new File(activity.getFilesDir(), "abner4.mp3");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mRecorder4 = new MP3Recorder(file);
        path4 = file.getAbsolutePath();
        count4 = 0;
        timeText4 = showTimeCount(count4);
        handler4 = new Handler();
        runnable4 = new Runnable() {
            @Override
            public void run() {
                // handler自带方法实现定时器
                count4 += 1;
                tv_2_two4.setText(timeText4);
                timeText4 = showTimeCount(count4);
                handler4.postDelayed(this, 1000);
                if (count4 > 58) {
                    ivDel_two4.setVisibility(View.VISIBLE);
                    //停止
                    iv_play_two4.setImageResource(R.drawable.btn_start);
                    tv_1_two4.setText("点击试听");
                    resolveStopRecord4();
                    isPlay4 = true;
                }
            }
        };
        runnable4.run();
        // Panel 4's recorder error handler, resetting panel 4 to idle on code 22.
        mRecorder4.setErrorHandler(new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //录音出错
                if (msg.what == 22) {
                    Toast.makeText(activity, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                    handler4.removeCallbacksAndMessages(null);
                    audioPlayer4.stop();
                    if (audioPlayer4.isPlay()) {
                        if (!audioPlayer4.isPause()) {
                            audioPlayer4.pause();
                            audioPlayer4.setPlay(false);
                            audioPlayer4.setPause(false);
                        }
                    }
                    ivDel_two4.setVisibility(View.GONE);
                    iv_save_two4.setVisibility(View.GONE);
                    tv_2_two4.setText("00:00");
                    tv_1_two4.setText("点击开始录音");
                    iv_play_two4.setImageResource(R.drawable.btn_tape);
                    urlPath4 = "";
                    path4 = "";
                    count4 = 0;
                    isStart4 = false;
                    isPlay4 = false;
                }
            }
        });
        // A start failure resets panel 4 the same way.
        try {
            //开始录音
            mRecorder4.start();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "录音出现异常", Toast.LENGTH_SHORT).show();
            handler4.removeCallbacksAndMessages(null);
            audioPlayer4.stop();
            if (audioPlayer4.isPlay()) {
                if (!audioPlayer4.isPause()) {
                    audioPlayer4.pause();
                    audioPlayer4.setPlay(false);
                    audioPlayer4.setPause(false);
                }
            }
            ivDel_two4.setVisibility(View.GONE);
            iv_save_two4.setVisibility(View.GONE);
            tv_2_two4.setText("00:00");
            tv_1_two4.setText("点击开始录音");
            iv_play_two4.setImageResource(R.drawable.btn_tape);
            urlPath4 = "";
            path4 = "";
            count4 = 0;
            isStart4 = false;
            isPlay4 = false;
        }
    }

    /**
     * 转换时间显示
     *
     * @param duration 秒
     * @return 00:00
     */
    public String showTimeCount(long duration) {//传来的是秒
        // Both parts are zero-padded to at least two digits: 75 gives "01:15", 600 gives "10:00",
        // and 6000 gives "100:00" since minutes are not capped.
        String timeCount = "";
        int time = (int) duration;
        long minute = time / 60;
        long second = time % 60;
        String minuteString = String.valueOf(minute);

        String secondString = String.valueOf(second);

        if (minute < 10) {
            minuteString = "0" + minute;
        }
        if (second < 10) {

            secondString = "0" + second;
        }
        timeCount = minuteString + ":" + secondString;
        return timeCount;
    }

    /**
     * Does nothing unless a recorder exists and is recording, so it can be called from the stop
     * button, the auto-stop, stopOtherRecordings and onDestroy alike. It stops the recorder and
     * the timer and shows the final length from count.
     */
    private void resolveStopRecord() {
        if (mRecorder != null) {
            if (mRecorder.isRecording()) {
                mRecorder.setPause(false);
                mRecorder.stop();
                handler.removeCallbacksAndMessages(null);
                Integer minutes;
                Integer secondInt;
                minutes = count / 60;
                secondInt = count % 60;
                String minuteStr, secondStr;
                if (minutes < 10) {
                    minuteStr = "0" + minutes;
                } else {
                    minuteStr = minutes + "";
                }
                if (secondInt < 10) {
                    secondStr = "0" + secondInt;
                } else {
                    secondStr = secondInt + "";
                }
                tv_2.setText(minuteStr + ":" + secondStr);
            }
        }
    }

    /**
     * Panel 2's stop, doing nothing unless mRecorder2 exists and is recording.
     */
    private void resolveStopRecord2() {
        if (mRecorder2 != null) {
            if (mRecorder2.isRecording()) {
                mRecorder2.setPause(false);
                mRecorder2.stop();
                handler2.removeCallbacksAndMessages(null);
                Integer minutes;
                Integer secondInt;
                minutes = count2 / 60;
                secondInt = count2 % 60;
                String minuteStr, secondStr;
                if (minutes < 10) {
                    minuteStr = "0" + minutes;
                } else {
                    minuteStr = minutes + "";
                }
                if (secondInt < 10) {
                    secondStr = "0" + secondInt;
                } else {
                    secondStr = secondInt + "";
                }
                tv_2_two.setText(minuteStr + ":" + secondStr);
            }
        }
    }

    /**
     * Panel 3's stop, doing nothing unless mRecorder3 exists and is recording.
     */
    private void resolveStopRecord3() {
        if (mRecorder3 != null) {
            if (mRecorder3.isRecording()) {
                mRecorder3.setPause(false);
                mRecorder3.stop();
                handler3.removeCallbacksAndMessages(null);
                Integer minutes;
                Integer secondInt;
                minutes = count3 / 60;
                secondInt = count3 % 60;
                String minuteStr, secondStr;
                if (minutes < 10) {
                    minuteStr = "0" + minutes;
                } else {
                    minuteStr = minutes + "";
                }
                if (secondInt < 10) {
                    secondStr = "0" + secondInt;
                } else {
                    secondStr = secondInt + "";
                }
                tv_2_two3.setText(minuteStr + ":" + secondStr);
            }
        }
    }

    /**
     * Panel 4's stop, doing nothing unless mRecorder4 exists and is recording.
     */
    private void resolveStopRecord4() {
        if (mRecorder4 != null) {
            if (mRecorder4.isRecording()) {
                mRecorder4.setPause(false);
                mRecorder4.stop();
                handler4.removeCallbacksAndMessages(null);
                Integer minutes;
                Integer secondInt;
                minutes = count4 / 60;
                secondInt = count4 % 60;
                String minuteStr, secondStr;
                if (minutes < 10) {
                    minuteStr = "0" + minutes;
                } else {
                    minuteStr = minutes + "";
                }
                if (secondInt < 10) {
                    secondStr = "0" + secondInt;
                } else {
                    secondStr = secondInt + "";
                }
                tv_2_two4.setText(minuteStr + ":" + secondStr);
            }
        }
    }

    /**
     * Stops all four players, then any recorder still running; the players are created in
     * initData, so this relies on initData having run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioPlayer.stop();
        audioPlayer2.stop();
        audioPlayer3.stop();
        audioPlayer4.stop();
        resolveStopRecord();
        resolveStopRecord2();
        resolveStopRecord3();
        resolveStopRecord4();
    }

    /**
     * The server clip wins over a local one; with neither set, an empty path is passed to the
     * player.
     */
    private void resolvePlayRecord() {
        if (!TextUtils.isEmpty(urlPath)) {
            audioPlayer.playUrl(urlPath);
        } else {
            audioPlayer.playUrl(path);
        }
    }

    /**
     * Panel 2's playback, preferring urlPath2 over path2.
     */
    private void resolvePlayRecord2() {
        if (!TextUtils.isEmpty(urlPath2)) {
            audioPlayer2.playUrl(urlPath2);
        } else {
            audioPlayer2.playUrl(path2);
        }
    }

    /**
     * Panel 3's playback, preferring urlPath3 over path3.
     */
    private void resolvePlayRecord3() {
        if (!TextUtils.isEmpty(urlPath3)) {
            audioPlayer3.playUrl(urlPath3);
        } else {
            audioPlayer3.playUrl(path3);
        }
    }

    /**
     * Panel 4's playback, preferring urlPath4 over path4.
     */
    private void resolvePlayRecord4() {
        if (!TextUtils.isEmpty(urlPath4)) {
            audioPlayer4.playUrl(urlPath4);
        } else {
            audioPlayer4.playUrl(path4);
        }
    }

    /**
     * Only pickers opened with action "avatar" upload. Crop is off in both image handlers, so the
     * compressed path is used, falling back to the original path when the compressed one is empty.
     */
    @Override
    protected void onTakePhoto(LocalMedia item) {
        if (TextUtils.equals(config.action, "avatar")) {
            File json = config.isEnableCrop ? new File(item.getCutPath()) :
                    new File(!TextUtils.isEmpty(item.getCompressPath()) ? item.getCompressPath() : item.getRealPath());
            uploadViewModel.uploadAvatar(json);
        }

    }

    /**
     * Uploads only when exactly one item was chosen, matching maxSelectNum 1, and picks the file
     * the same way as onTakePhoto.
     */
    @Override
    protected void onChooseAlbum(List<LocalMedia> selectList) {
        if (TextUtils.equals(config.action, "avatar") && selectList.size() == 1) {
            LocalMedia item = selectList.get(0);
            File json = config.isEnableCrop ? new File(item.getCutPath()) :
                    new File(!TextUtils.isEmpty(item.getCompressPath()) ? item.getCompressPath() : item.getRealPath());
            uploadViewModel.uploadAvatar(json);
        }
    }

    /**
     * Validates and submits the visible panel only. Checks run in order: price, then intro unless
     * a clip exists, then skill image, then cover image; the first failure shows a toast and
     * stops.
     */
    @OnClick(R.id.tv_next)
    public void next() {
        if (selectId == 1) {
            if (TextUtils.isEmpty(et_price.getText().toString())) {
                showToast("输入单价");
                return;
            }

            // The intro may be left empty only when the panel has a clip, either an uploaded one
            // (urlPath) or a local one (path).
            if (TextUtils.isEmpty(et_content.getText().toString()) && TextUtils.isEmpty(urlPath) && TextUtils.isEmpty(path)) {
                showToast("陪玩介绍不能为空");
                return;
            }

            if (TextUtils.isEmpty(typeUrl)) {
                showToast("请上传技能图");
                return;
            }

            if (TextUtils.isEmpty(typeUrl1)) {
                showToast("请上传封面宣传图");
                return;
            }

            // A local clip not yet uploaded is sent first with type 2, and the upload observer
            // finishes the submission with the returned path. Otherwise the form goes out now with
            // urlPath, which is an empty string when the panel has no clip.
            if (!TextUtils.isEmpty(path) && TextUtils.isEmpty(urlPath)) {//录音文件
                type = 2;
                uploadViewModel.uploadAvatar(new File(path));
            } else {//已上传文件地址
                Map<String, Object> params = new HashMap<>();
                params.put("item_id", item_id);
                params.put("skill_img", typeUrl);
                params.put("cover_img", typeUrl1);
                params.put("price", et_price.getText().toString());
                params.put("sound_url", urlPath);
                params.put("unit", "2");
                params.put("intro", et_content.getText().toString());
                params.put("level", tv_stat.getText().toString());
                params.put("second", count);
                verifyViewModel.verifyStep02(params);
            }
        } else if (selectId == 2) {

            // Panel 2's checks, in the same order as panel 1's, on its _two fields.
            if (TextUtils.isEmpty(et_price_two.getText().toString())) {
                showToast("输入单价");
                return;
            }

            if (TextUtils.isEmpty(et_content_two.getText().toString()) && TextUtils.isEmpty(urlPath2) && TextUtils.isEmpty(path2)) {
                showToast("陪玩介绍不能为空");
                return;
            }

            if (TextUtils.isEmpty(typeUrl_two)) {
                showToast("请上传技能图");
                return;
            }

            if (TextUtils.isEmpty(typeUrl1_two)) {
                showToast("请上传封面宣传图");
                return;
            }

            // Panel 2 uploads its local clip first or submits directly, as panel 1 does.
            if (!TextUtils.isEmpty(path2) && TextUtils.isEmpty(urlPath2)) {//录音文件
                type = 2;
                uploadViewModel.uploadAvatar(new File(path2));
            } else {//已上传文件地址
                Map<String, Object> params = new HashMap<>();
                params.put("item_id", item_id);
                params.put("skill_img", typeUrl_two);
                params.put("cover_img", typeUrl1_two);
                params.put("price", et_price_two.getText().toString());
                params.put("sound_url", urlPath2);
                params.put("unit", "2");
                params.put("intro", et_content_two.getText().toString());
                params.put("level", tv_stat_two.getText().toString());
                params.put("second", count2);
                verifyViewModel.verifyStep02(params);
            }
        } else if (selectId == 3) {

            // Panel 3's checks, in the same order as panel 1's, on its _two3 fields.
            if (TextUtils.isEmpty(et_price_two3.getText().toString())) {
                showToast("输入单价");
                return;
            }

            if (TextUtils.isEmpty(et_content_two3.getText().toString()) && TextUtils.isEmpty(urlPath3) && TextUtils.isEmpty(path3)) {
                showToast("陪玩介绍不能为空");
                return;
            }

            if (TextUtils.isEmpty(typeUrl_two3)) {
                showToast("请上传技能图");
                return;
            }

            if (TextUtils.isEmpty(typeUrl1_two3)) {
                showToast("请上传封面宣传图");
                return;
            }

            // Panel 3 uploads its local clip first or submits directly, as panel 1 does.
            if (!TextUtils.isEmpty(path3) && TextUtils.isEmpty(urlPath3)) {//录音文件
                type = 2;
                uploadViewModel.uploadAvatar(new File(path3));
            } else {//已上传文件地址
                Map<String, Object> params = new HashMap<>();
                params.put("item_id", item_id);
                params.put("skill_img", typeUrl_two3);
                params.put("cover_img", typeUrl1_two3);
                params.put("price", et_price_two3.getText().toString());
                params.put("sound_url", urlPath3);
                params.put("unit", "2");
                params.put("intro", et_content_two3.getText().toString());
                params.put("level", tv_stat_two3.getText().toString());
                params.put("second", count3);
                verifyViewModel.verifyStep02(params);
            }
        } else if (selectId == 4) {
            // Panel 4's checks, in the same order as panel 1's, on its _two4 fields.
            if (TextUtils.isEmpty(et_price_two4.getText().toString())) {
                showToast("输入单价");
                return;
            }

            if (TextUtils.isEmpty(et_content_two4.getText().toString()) && TextUtils.isEmpty(urlPath4) && TextUtils.isEmpty(path4)) {
                showToast("陪玩介绍不能为空");
                return;
            }

            if (TextUtils.isEmpty(typeUrl_two4)) {
                showToast("请上传技能图");
                return;
            }

            if (TextUtils.isEmpty(typeUrl1_two4)) {
                showToast("请上传封面宣传图");
                return;
            }

            // Panel 4 uploads its local clip first or submits directly, as panel 1 does.
            if (!TextUtils.isEmpty(path4) && TextUtils.isEmpty(urlPath4)) {//录音文件
                type = 2;
                uploadViewModel.uploadAvatar(new File(path4));
            } else {//已上传文件地址
                Map<String, Object> params = new HashMap<>();
                params.put("item_id", item_id);
                params.put("skill_img", typeUrl_two4);
                params.put("cover_img", typeUrl1_two4);
                params.put("price", et_price_two4.getText().toString());
                params.put("sound_url", urlPath4);
                params.put("unit", "2");
                params.put("intro", et_content_two4.getText().toString());
                params.put("level", tv_stat_two4.getText().toString());
                params.put("second", count4);
                verifyViewModel.verifyStep02(params);
            }
        }
    }

}
