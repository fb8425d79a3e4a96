package com.cymelin.userclient.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownTimerUtils extends CountDownTimer
{

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtils(Context context,Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        mButton = button;
        mContext = context;
    }


    /**
     * These fields are static and shared. getInstance cancels the old timer before building a new
     * one, so only one timer is live, and onFinish clears them.
     */
    private static Button mButton;
    private static Context mContext;
    private static CountDownTimerUtils countDownTimerUtils = null;

    public static CountDownTimerUtils getInstance(Context context,Button button,long millisInFuture, long countDownInterval) {
        if (null == countDownTimerUtils)
        {
            countDownTimerUtils = new CountDownTimerUtils(context, button, millisInFuture, countDownInterval);
        } else
        {
            // A different button or context cancels the old timer and builds a new one.
            if (!mButton.equals(button) || !mContext.equals(context)){
                clear();
                countDownTimerUtils = new CountDownTimerUtils(context, button, millisInFuture, countDownInterval);
            }

        }

        return countDownTimerUtils;
    }

    public static void clear()
    {
        if (null != countDownTimerUtils)
        {
            countDownTimerUtils.cancel();
            // Calling onFinish after cancel resets the button text and clears the shared instance.
            countDownTimerUtils.onFinish();
        }
    }


    @Override
    public void onTick(long millisUntilFinished)
    {//计时过程
        mButton.setEnabled(false);//防止重复点击
        // Integer division truncates: 59,900 ms left shows "59s".
        mButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish()
    {//计时完毕时触发
        mButton.setText("发送验证码");
        mButton.setEnabled(true);
        mButton = null;
        mContext = null;

        // This lets the next getInstance build a fresh timer.
        countDownTimerUtils = null;
    }

}
