/*
 * Static helpers that show the app's shared dialogs and pickers. A loading dialog is found again
 * by its fixed "loading" tag, so it is never added twice and can be closed later. Both date
 * pickers share one builder setup and differ only in date range, visible columns and how cancel is
 * reported. The address picker fills a three-level linked option wheel and reports choices through
 * the caller's listener.
 */
package com.garriro.electronic.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garriro.electronic.R;
import com.garriro.electronic.model.District;
import com.garriro.electronic.ui.callback.DelegateDatePicker;

import java.util.Calendar;
import java.util.List;

public class DialogHelper {

    public static void showLoadingDialog(String message, FragmentManager fragmentManager) {
        // showNow commits synchronously, so a second call in quick succession finds the fragment
        // already added.
        if (fragmentManager.findFragmentByTag("loading") == null) {
            LoadingDialog.newInstance(message).showNow(fragmentManager, "loading");
        }
    }

    /**
     * A missing fragment, or one of another type under the same tag, is ignored.
     */
    public static void dismissLoadingDialog(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag("loading");
        if (fragment instanceof LoadingDialog) {
            ((LoadingDialog) fragment).dismissAllowingStateLoss();
        }
    }

    public static void dismissDialog(FragmentManager fragmentManager) {
        LoadingDialog loadingDialog = LoadingDialog.newInstance("");
        loadingDialog.dismiss();
    }

    //游戏时间选择器
    public static void showGameTimePicker(Activity activity, final DelegateDatePicker dp) {
        // The range starts at the current moment, so past times can't be picked. Now is also the
        // initial selection.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so (2100, 0, 1) is 1 January 2100 at midnight.
        endDate.set(2100, 0, 1, 0, 0, 0);
        // Flags show day, hour and minute only.
        // Cancel passes null, which is not handed on: the callers set the picked date's text.
        showTimePickerDialog(activity, date -> {
            if (date != null) {
                dp.selectDate(date);
            }
        }, startDate, endDate, selectedDate, new boolean[]{false, false, true, true, true, false});
    }

    //生日时间选择器
    public static void showBirthdayPicker(Activity activity, final DelegateDatePicker dp, Calendar selectedDate) {
        // The range runs from 1900-01-01 to 2100-01-01. Unlike the game picker, cancel passes null
        // straight on to dp.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1900, 0, 1, 0, 0, 0);
        endDate.set(2100, 0, 1, 0, 0, 0);
        // The flags show year, month and day only.
        showTimePickerDialog(activity, dp, startDate, endDate, selectedDate, new boolean[]{true, true, true, false, false, false});
    }

    /**
     * 显示选择时间的弹窗
     */
    private static void showTimePickerDialog(Activity activity, final DelegateDatePicker dp, Calendar startDate
            , Calendar endDate, Calendar selectedDate, boolean[] type) {

        // Unit labels are read from resources and passed to setLabel in the same year-to-second
        // order as the type flags.
        String resStrYear = activity.getString(R.string.time_year);
        String resStrMonth = activity.getString(R.string.time_month);
        String resStrDay = activity.getString(R.string.time_day);
        String resStrHour = activity.getString(R.string.time_hour);
        String resStrMin = activity.getString(R.string.time_minute);
        String resStrSecond = activity.getString(R.string.time_second);

        // Confirm hands the picked Date to dp. Cancel hands on null, so dp must accept null.
        TimePickerView pvTime = new TimePickerBuilder(activity, (date, v) -> {//选中事件回调
            dp.selectDate(date);

        })
                .addOnCancelClickListener(view -> {
                    dp.selectDate(null);
                })

                .setType(type)//"年,月,日,时,分,秒"
                .setCancelText(activity.getString(R.string.text_cancel))
                .setSubmitText(activity.getString(R.string.text_confirm))
                .setContentTextSize(18)
                .setTitleSize(18)
                .setTitleText(activity.getString(R.string.title_select_time))
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.rgb(242, 242, 242))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel(resStrYear, resStrMonth, resStrDay, resStrHour, resStrMin, resStrSecond)
                .isCenterLabel(true)
                .isDialog(false)
                .setDecorView((ViewGroup) (activity.findViewById(android.R.id.content)))
                .build();

        pvTime.show();
    }

    /**
     * provincePos, cityPos and areaPos are the starting selection on each wheel. They index into
     * provinces, then cities at that province, then areas at that city.
     */
    public static void showAddressPickerDialog(Activity activity, List<District> provinces, List<List<District>> cities, List<List<List<District>>> areas, int provincePos, int cityPos
            , int areaPos, OnOptionsSelectListener listener) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, listener)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("地区选择")
                .setSubCalSize(18)
                .setContentTextSize(18)
                .setTitleSize(20)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.rgb(242, 242, 242))
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)
                .setSelectOptions(provincePos, cityPos, areaPos)//设置默认选中项
                .setOutSideCancelable(false)
                .isDialog(false)
                .isRestoreItem(true)
                .setDecorView((ViewGroup) (activity.findViewById(android.R.id.content)))
                .build();
        // cities.get(i) must list the cities of provinces.get(i), and areas.get(i).get(j) the
        // areas of that city, so each wheel follows the one before it.
        pvOptions.setPicker(provinces, cities, areas);//三级选择器
        pvOptions.show();
    }
}
