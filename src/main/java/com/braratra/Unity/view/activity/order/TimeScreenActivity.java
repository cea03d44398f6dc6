/*
 * Lets the user choose a start and an end day and returns them to the caller as a date range.
 * initView parses the incoming "startTime" and "endTime" extras, and onClick opens a day picker
 * that overwrites startDate or endDate. The "保存" right title checks the pair and sends it back
 * through setResult. Dates move between screens as "yyyy-MM-dd HH:mm:ss" strings and are shown to
 * the user as Chinese-format days.
 */
package com.braratra.Unity.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.braratra.Unity.R;
import com.braratra.Unity.view.activity.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间
 */

public class TimeScreenActivity extends BaseActivity {
    @BindView(R.id.start_tv)
    TextView startTV;
    /**
     * Null until parsed from the extras or picked; saving is refused while either date is null.
     */
    private Date startDate;
    @BindView(R.id.end_tv)
    TextView endTV;
    private Date endDate;

    @Override
    protected void initView() {
        setTitle("筛选");
        showRightTitle("保存");
        Bundle bundle = getIntent().getExtras();
        // A ParseException on either string skips the remaining assignments and label updates, so
        // the later date stays null and its label stays unset.
        try {
            startDate = getDateWithDateString(bundle.getString("startTime"));
            endDate = getDateWithDateString(bundle.getString("endTime"));
            startTV.setText(new SimpleDateFormat("yyyy年MM月dd日").format(startDate));
            endTV.setText(new SimpleDateFormat("yyyy年MM月dd日").format(endDate));
        } catch (ParseException e) {

        }
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss", the same format the save step writes back.
     */
    protected Date getDateWithDateString(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(startDate != null && endDate != null) {
                    // Only an end strictly before the start is rejected; equal values pass, so a
                    // one-day range is allowed.
                    if(endDate.getTime() < startDate.getTime()) {
                        showError("结束时间必须大于开始时间");
                    } else {
                        Bundle bundle = new Bundle();
                        // Widens the range to whole days: start day D becomes "D 00:00:00" and end
                        // day E becomes "E 23:59:59", whatever time of day the chosen Date
                        // carries.
                        bundle.putString("startTime", new SimpleDateFormat("yyyy-MM-dd").format(startDate) + " 00:00:00");
                        bundle.putString("endTime", new SimpleDateFormat("yyyy-MM-dd").format(endDate) + " 23:59:59");
                        // The result rides on this activity's own intent, under the same keys it
                        // was launched with.
                        getIntent().putExtras(bundle);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                } else {
                    showError("请选择时间");
                }
            }
        });
    }

    @OnClick({R.id.start_layout, R.id.end_layout})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.start_layout:
                // The picker offers year, month and day only; the chosen Date replaces startDate
                // at once, before any save.
                new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        startDate = date;
                        startTV.setText(new SimpleDateFormat("yyyy年MM月dd日").format(startDate));
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setTitleText("开始时间")
                        .build()
                        .show();
                break;
            case R.id.end_layout:
                // Same as the start picker, but it sets endDate and endTV.
                new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endDate = date;
                        endTV.setText(new SimpleDateFormat("yyyy年MM月dd日").format(endDate));
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setTitleText("结束时间")
                        .build()
                        .show();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_time_screen;
    }
}
