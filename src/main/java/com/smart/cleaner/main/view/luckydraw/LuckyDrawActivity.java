/*
 * Runs a lucky-draw wheel screen. When a network is available, a click on the go button starts the
 * wheel spinning, picks a weighted random result and schedules the stop, either through a
 * countdown timer or a delayed handler post. The wheel reports where it stopped through
 * onRotationFinished. That shows the no-prize dialog for result 1, or picks a commerce URL and
 * shows the commerce dialog for result 3, and then re-enables the button. The dialogs call back
 * into this activity: confirming the no-prize dialog spins again, and confirming the commerce
 * dialog opens the chosen URL. Timing and odds come from cloud settings read in onCreate, with
 * local defaults.
 */
package com.smart.cleaner.main.view.luckydraw;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.smart.applock.utils.NetworkUtil;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.setting.SettingManager;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.setting.control.bean.LuckyDrawBean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.phone.cleaner.R;
import com.smart.applock.utils.Logger2;
import app.lock.common.prefs.PrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class LuckyDrawActivity extends BaseActivity implements View.OnClickListener,
        RotatePan.RotatePanListener, CommerceDialog.CommerceDialogListener,
        NothingDialog.NothingDialogListener {

    private final String TAG = LuckyDrawActivity.class.getSimpleName();
    /**
     * Runs the delayed result-3 stop. A back press during a spin clears its callbacks, and
     * onDestroy clears them and then sets it to null.
     */
    private Handler handler = new Handler();
    private RotatePan rotatePan;
    private View goView;
    // 最小转盘时间单位是毫秒
    private int minTime;
    // 最大转盘时间单位是毫秒
    private int maxTime;
    // 广告的概率
    private int adOdds;
    // 电商广告的概率
    private int commerceOdds;
    // 电商广告地址集合
    private List<String> commerceUrls;
    // 超时计时器
    private TimeoutTimer timeoutTimer;
    // 当前选中的电商广告URL
    private String currentCommerceUrl;

    /**
     * 产生一个范围是[1,100]的随机数用来和两个概率做对比
     * 不大于广告概率 抽中广告
     * 落在广告概率和两个概率之和之间 抽中电商广告
     * 其余 谢谢惠顾
     *
     * @return 抽奖结果类型 1 谢谢惠顾 2 广告 3 电商广告
     */
    private int getDrawResultType() {
        Random random = new Random();
        // nextInt(100) gives 0 to 99, so the +1 yields 1 to 100. With the defaults 70 and 30, 1 to
        // 70 gives 2 and 71 to 100 gives 3. Result 1 needs the two odds to sum below 100: 50 and
        // 30 leave 81 to 100 for it.
        int randomNum = random.nextInt(100) + 1;
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "随机数 = " + randomNum + " 广告的概率 = " + adOdds + " 商业的概率 = " + commerceOdds, new Object[0]);
        }
        // 判断概率
        if (randomNum <= adOdds) {
            return 2;
        } else if (randomNum > adOdds && randomNum <= (adOdds + commerceOdds)) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * 初始化幸运转盘页面数据 获取不到云控数据时使用本地默认值
     */
    private void initData() {
        LuckyDrawBean bean = SettingManager.getInstance().getBean();
        // If any level is missing, or the commerce URL is null or empty, every value falls back to
        // the defaults. Partial cloud data is not mixed in.
        if (bean == null || bean.getData() == null || bean.getData().getLuckyDraw() == null
                || bean.getData().getLuckyDraw().getLucky() == null
                || TextUtils.isEmpty(bean.getData().getLuckyDraw().getLucky().getCommerce_ad_url())) {
            // The defaults are already in milliseconds, while the cloud values below are in
            // seconds.
            minTime = 2000;
            maxTime = 10000;
            adOdds = 70;
            commerceOdds = 30;
            commerceUrls = new ArrayList<>();
            commerceUrls.add("https://www.linkhaitao.com/index.php?mod=lhdeal&track=YOUR_TRACK_ID&new=");
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "初始化幸运转盘页面数据 获取云控数据失败 使用本地默认的值 minTime = " + minTime
                        + "\nmaxTime = " + maxTime + "\n广告的概率 = " + adOdds + "\n商业推广的概率 = " + commerceOdds + "\n商业链接 = " + commerceUrls.toString(), new Object[0]);
            }
            return;
        }
        LuckyDrawBean.DataBean.LuckyDrawDataBean.LuckyBean bean1 = bean.getData().getLuckyDraw().getLucky();
        // Cloud times are scaled from seconds, so 3 becomes 3000 ms and 10 becomes 10000 ms.
        minTime = bean1.getRotate_min_time() * 1000;
        maxTime = bean1.getRotate_max_time() * 1000;
        adOdds = bean1.getShow_ad_odds();
        commerceOdds = bean1.getShow_commerce_odds();
        String amazonUrl = bean1.getCommerce_ad_url();
        // 多个链接以逗号分隔 单个链接也按一个元素的集合处理
        if (!TextUtils.isEmpty(amazonUrl)) {
            // An empty URL string already fell back to the defaults above. Parts are not trimmed,
            // and the list returned by asList has a fixed size.
            commerceUrls = Arrays.asList(amazonUrl.split(","));
        }
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "初始化幸运转盘页面数据 获取到云控数据 minTime = " + minTime
                    + "\nmaxTime = " + maxTime + "\n广告的概率 = " + adOdds + "\n商业推广的概率 = " + commerceOdds + "\n商业链接 = " + String.valueOf(commerceUrls), new Object[0]);
        }
    }

    public void handleIntentEntries() {
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        initToolbar().setBackgroundColor(ContextCompat.getColor(this, R.color.lucky_draw_toolbar_color));
        setActionBarTitleRes(R.string.lucky_draw_title);
    }

    /**
     * 根据屏幕尺寸调整布局
     */
    private void adjustLayout() {
        // Besides sizing, this method looks up rotatePan and goView, which initListener and every
        // spin use, so onCreate must call it first.
        RelativeLayout.LayoutParams params;
        // 获取转盘和开始按钮
        rotatePan = findViewById(R.id.lucky_draw_rotate);
        goView = findViewById(R.id.lucky_draw_go);
        // 小屏幕下调整标题字号
        if (DensityUtils.getScreenHeight(this) < 1000 && DensityUtils.getScreenWidth(this) < 500) {
            ((TextView) findViewById(R.id.lucky_draw_title)).setTextSize(DensityUtils.scaleTextSize(this, 24.0F));
            ((TextView) findViewById(R.id.lucky_draw_title2)).setTextSize(DensityUtils.scaleTextSize(this, 24.0F));
        }
        // 设置背景图片
        View bg = findViewById(R.id.lucky_draw_bg);
        params = (RelativeLayout.LayoutParams) bg.getLayoutParams();
        params.width = DensityUtils.getScreenWidth(this);
        // 720 X 1028
        params.height = (int) ((params.width / 720.0f) * 1028);
        bg.setLayoutParams(params);
        int bgHeight = params.height;
        // 设置转盘动画的布局
        bg = findViewById(R.id.lucky_rotation_layout);
        params = (RelativeLayout.LayoutParams) bg.getLayoutParams();
        // The wheel area is a square 520/720 of the screen width, 780 px on a 1080 px screen.
        params.width = (int) ((DensityUtils.getScreenWidth(this) / 720.0f) * 520);
        params.height = params.width;

        // Scales the 173 design-pixel offset to the real background height: 1542 / 1028 * 173 =
        // 259.5, truncated to 259.
        params.topMargin = (int) ((bgHeight / 1028.0f) * 173);
        bg.setLayoutParams(params);
    }

    /**
     * 显示电商广告弹窗
     */
    private void showCommerceDialog() {
        CommerceDialog dialog = CommerceDialog.newInstance(this);
        FragmentManager manager = getSupportFragmentManager();
        // The show event below is reported only once the transaction has been committed.
        if (manager == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (transaction == null) {
            return;
        }
        transaction.add(dialog, "lucky_draw_commerce_dialog");
        // commitAllowingStateLoss adds the dialog even after the activity state was saved, where
        // commit would throw.
        transaction.commitAllowingStateLoss();
        // 电商弹窗显示的事件上报
        FBPageEvent.simpleReport(null, "ad02", "");
    }

    /**
     * 显示谢谢惠顾弹窗
     */
    private void showNothingDialog() {
        NothingDialog dialog = NothingDialog.newInstance(this);
        FragmentManager manager = getSupportFragmentManager();
        if (manager == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (transaction == null) {
            return;
        }
        transaction.add(dialog, "lucky_draw_nothing_dialog");
        transaction.commitAllowingStateLoss();
        // 谢谢惠顾弹窗显示的事件上报
        FBPageEvent.simpleReport(null, "ad03", "");
    }

    /**
     * 执行转动开始逻辑 执行完毕后可以再次点击
     */
    private void startRotation() {
        // 首先禁掉空转按钮防止多次触发空转任务
        goView.setClickable(false);
        // 点击之后转盘先空转
        rotatePan.startRotate();
        // 获取抽奖结果类型
        int resultType = getDrawResultType();
        // The button stays disabled until onRotationFinished or a back press during the spin
        // re-enables it, so another click cannot start a second spin while a stop is pending.
        switch (resultType) {
            // 谢谢惠顾 转过最短时间后由计时器以结果1停下
            case 1:
                // No prize: after minTime the timer's onFinish stops the wheel on result 1.
                timeoutTimer = new TimeoutTimer(minTime, 1000);
                timeoutTimer.start();
                break;
            case 2:
                // 抽中广告
                FBPageEvent.simpleReport(null, "ad01", "1", "1");
                handleIntentEntries();
                // 开启超时计时器 超时后让转盘停下来
                timeoutTimer = new TimeoutTimer(maxTime, 1000);
                // After maxTime, onFinish also stops on result 1, so this path ends on the
                // no-prize dialog; onRotationFinished shows nothing for result 2.
                timeoutTimer.start();
                break;
            case 3:
                // 抽中电商广告
                FBPageEvent.simpleReport(null, "ad01", "1", "2");
                // 转过最短时间后再停下
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // rotatePan is null after onDestroy, which also removes this callback.
                        if (rotatePan != null) {
                            rotatePan.stopRotate(3);
                        }
                    }
                }, minTime);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // The wheel reports its stopped result to this activity through onRotationFinished.
        rotatePan.setAnimationEndListener(this);
        goView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lucky_draw_go:
                // Reported on every click before the network check. An offline click adds a second
                // report and shows a toast, and the button stays enabled.
                FBPageEvent.simpleReport(null, "ad01", "1");
                // 检查网络状态 如果网络不可用弹个提示
                if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    // 有网的情况下执行正常逻辑
                    startRotation();
                } else {
                    // 无网络状态点击按钮 提示相应的提示
                    FBPageEvent.simpleReport(null, "ad01", "1", "3");
                    ToastUtil2.showToast(getString(R.string.lucky_draw_network_err));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // adjustLayout finds the views that initListener wires. initData only fills fields that
        // are read at click time, so it can run last.
        setContentView(R.layout.activity_lucky_draw);
        initTitleBar();
        adjustLayout();
        initListener();
        initData();
    }


    /**
     * Counts down in one-second ticks that do nothing. When the total runs out, it stops the wheel
     * on result 1, which leads to the no-prize dialog.
     */
    private class TimeoutTimer extends CountDownTimer {
        private boolean finished;

        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 时间间隔
         */
        private TimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            if (finished) {
                return;
            }

        }

        @Override
        public void onFinish() {
            if (finished) {
                return;
            }
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "倒计时结束了 加载广告失败 执行超时逻辑", new Object[0]);
            }
            if (rotatePan != null) {
                rotatePan.stopRotate(1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FBPageEvent.simpleReport(null, "ad01", "2");
        // Cancelling the timer and removing the handler callbacks keeps a pending stop from
        // reaching the wheel after the screen is gone.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (rotatePan != null) {
            rotatePan.cancelRotate();
            rotatePan = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (rotatePan !=null) {
                    // A back press during the spin or stop animation cancels the pending timer and
                    // delayed stop, cancels the wheel, re-enables the button and consumes the key,
                    // so the screen stays open. Unlike in onDestroy, the handler is kept, so later
                    // spins can still post to it. Otherwise back behaves normally.
                    if(rotatePan.spinAnimator != null && rotatePan.spinAnimator.isRunning() || rotatePan.stopAnimator != null && rotatePan.stopAnimator.isRunning()) {
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                            timeoutTimer = null;
                        }
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        rotatePan.cancelRotate();
                        goView.setClickable(true);
                        return true;
                    }
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRotationFinished(int type) {
        // Once the activity is finishing, nothing happens, not even re-enabling the button.
        if (isFinishing()) {
            return;
        }
        switch (type) {
            // Result 2 gets no dialog; only the button is re-enabled below.
            case 2:
                break;
            case 3:
                if (commerceUrls != null) {
                    if (commerceUrls.size() > 1) {
                        // 如果电商广告链接数目大于1需要从下标0开始轮询 且记录电商链接下标的值保存到本地 下一次触发电商就取下一个
                        int index = PrefUtils.getInt(getApplicationContext(), "lucky_draw_commerce_num", 0);
                        // The stored value is the next index to use, and it persists across
                        // launches. With three URLs, a stored 3 wraps to 0 and 1 is written back.
                        // The same check also wraps an index left over from a longer list.
                        if (index >= commerceUrls.size()) {
                            index = 0;
                        }
                        this.currentCommerceUrl = commerceUrls.get(index);
                        PrefUtils.putInt(getApplicationContext(), "lucky_draw_commerce_num", (index + 1));
                    } else {
                        // With one URL, that entry is used and the stored index is left unchanged.
                        this.currentCommerceUrl = commerceUrls.get(0);
                    }
                    // 弹窗询问是否去 确定之后跳转URL地址
                    showCommerceDialog();
                }
                break;
            case 1:
                // 弹个提示 谢谢惠顾
                showNothingDialog();
                break;
            default:
                break;
        }
        // 恢复按钮允许点击
        goView.setClickable(true);
    }

    @Override
    public void onNothingCancel() {
        // 谢谢惠顾弹窗点击取消
        FBPageEvent.simpleReport(null, "ad03", "2");

    }

    @Override
    public void onCommerceClose() {
        // 电商弹窗关闭
        FBPageEvent.simpleReport(null, "ad02", "2");
    }

    @Override
    public void onNothingClose() {
        // 谢谢惠顾弹窗关闭
        FBPageEvent.simpleReport(null, "ad03", "2");
    }


    @Override
    public void onCommerceConfirm() {
        // 电商弹窗点击确定
        FBPageEvent.simpleReport(null, "ad02", "1");
        // currentCommerceUrl is set only when a result-3 stop picked one; without it, a confirm
        // only sends the report.
        if (!TextUtils.isEmpty(currentCommerceUrl)) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "电商广告弹窗 跳转URL = " + currentCommerceUrl, new Object[0]);
            }
            // 用来跳转的URL需要带有http://或者https://协议 否则会打开失败
            Uri uri = Uri.parse(currentCommerceUrl);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            // startActivity throws ActivityNotFoundException if no app handles a view intent for
            // this URI.
            startActivity(i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on each resume, including the first one after onCreate and the return from an
        // opened URL.
        FBPageEvent.simpleReport(null, "ad01", "");
    }

    @Override
    public void onNothingConfirm() {
        // 谢谢惠顾弹窗点击确定 再转一次
        FBPageEvent.simpleReport(null, "ad03", "1");
        // Uses the same network check as the go button, so confirming the no-prize dialog starts a
        // new spin without a click.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            // 有网的情况下执行正常逻辑
            startRotation();
        } else {
            // 无网络的情况下提示相应的提示
            FBPageEvent.simpleReport(null, "ad01", "1", "3");
            ToastUtil2.showToast(getString(R.string.lucky_draw_network_err));
        }
    }
}
