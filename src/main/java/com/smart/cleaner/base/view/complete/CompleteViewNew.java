/*
 * Holds the data for a task-complete screen and, in showComplete, puts a CompleteFragment into its
 * own container and builds a ScoreData header for it. Callers set values through the setters and
 * setMode first. typeFrom then picks one of four fill methods, and the filled ScoreData and the
 * recommendation list reach the fragment through a posted Runnable. Once shown is set, further
 * showComplete calls return at once. The fragment's end callback is forwarded to the listener set
 * with setmCleanCallback, and updateCleanedText can later rewrite the size prompt on the same
 * ScoreData.
 */
package com.smart.cleaner.base.view.complete;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.res.drawable.ColorResources;
import app.res.color.DrawableRes;
import app.res.drawable.StringRes;
import common.core.log.util.LogUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.setting.recommend.bean.JunkScanInfoBean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.TimeUtils;

import java.util.ArrayList;

public class CompleteViewNew extends FrameLayout {
  private boolean justDone = false;
  /**
   * Number and unit of a formatted size. setCleanValueAndUnit, setmCleanedValue, setmCleanedUnit
   * and updateCleanedText all overwrite these fields, so the last call wins.
   */
  private String cleanedValue;
  private String cleanedUnit;
  // true标识清理，false标识加速
  private boolean cleanMode = true;
  private String boostInfo;
  private ArrayList<RecommendDisplayBean> recommends;
  private boolean shown = false;

  /**
   * Selects the header in showComplete: 201, 301 and 401 each pick their own fill method, while -1
   * and any other value use fillBoostResult.
   */
  private int typeFrom = -1;
  private Animator.AnimatorListener cleanCallback;
  private CompleteFragment resultFragment;
  /**
   * Created in showComplete after a successful commit, and null before that.
   */
  private ScoreData resultBuilder;

  private long saveStandbyTime = 0L;
  private boolean hasStandbyTime = false;
  private JunkScanInfoBean scanInfo;
  private String ramValue, romValue;
  private String ramUnit, romUnit;
  private boolean singleAnimator = false;

  public CompleteViewNew(Context context) {
    this(context, null);
  }

  public CompleteViewNew(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public void setBoostInfo(String boostInfo) {
    this.boostInfo = boostInfo;
  }

  public void setCleanValueAndUnit(long cleanCacheSize) {
    final String[] cleanCache = new String[2];
    SizeFormatter.splitValueAndUnit(cleanCacheSize, cleanCache);
    this.cleanedValue = cleanCache[0];
    this.cleanedUnit = cleanCache[1];
  }

  public void setRamUnit(String ramUnit) {
    this.ramUnit = ramUnit;
  }

  public void setRamValue(String ramValue) {
    this.ramValue = ramValue;
  }

  public void setRomUnit(String romUnit) {
    this.romUnit = romUnit;
  }

  public void setRomValue(String romValue) {
    this.romValue = romValue;
  }

  public void setSaveStandbyTime(long standby) {
    this.saveStandbyTime = standby;
  }

  public void setScanInfoBean(JunkScanInfoBean scanInfoBean) {
    this.scanInfo = scanInfoBean;
  }

  public void setSingalAnimator(boolean singalAnimator) {
    this.singleAnimator = singalAnimator;
  }

  public void setTypeFrom(int typeFrom) {
    this.typeFrom = typeFrom;
  }

  public void setmCleanCallback(Animator.AnimatorListener animatorListener) {
    this.cleanCallback = animatorListener;
  }

  public void setmCleanedUnit(String mCleanedUnit) {
    this.cleanedUnit = mCleanedUnit;
  }

  public void setmCleanedValue(String mCleanedValue) {
    this.cleanedValue = mCleanedValue;
  }

  public void setmCommands(ArrayList<RecommendDisplayBean> commands) {
    this.recommends = commands;
  }

  public interface OnButtonClickListener {}

  public void setIsBestStater(final boolean isBestStater) {}

  public void setOnButtonClickListener(final OnButtonClickListener listener) {}

  /**
   * Chooses the title and prompt from justDone and cleanMode, then sets the header color. If
   * recommends is non-null, its size goes to setIconId.
   */
  private void fillBoostResult(ScoreData builder) {
    builder.setMaxScore(DrawableRes.result_complete_icon);
    if (justDone) {
      builder.clearPrompt("");
      if (cleanMode) {
        builder.setTitle(ResourceUtil.getStringOrEmpty(StringRes.result_cleaned_just_now));
      } else {
        builder.setTitle(ResourceUtil.getStringOrEmpty(StringRes.result_boosted_just_now));
      }
    } else if (cleanMode) {
      // A null or empty value becomes "" so the length check and the span below work.
      cleanedValue = TextUtils.isEmpty(cleanedValue) ? "" : cleanedValue;
      String s=cleanedValue + cleanedUnit + " " + this.getContext().getString(StringRes.result_cleaned);
      SpannableStringBuilder tips = new SpannableStringBuilder(s);
      ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#3EB5FF"));
      // Because s starts with the value, p is 0 whenever the value is non-empty, and the span
      // covers exactly its characters, e.g. "12.5" in "12.5MB ...". An empty value gives a
      // zero-length span at 0.
      int p=cleanedValue.length()==0? 0: s.indexOf(cleanedValue.toCharArray()[0]);
      tips.setSpan(graySpan, p, p+cleanedValue.toCharArray().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      if(scanInfo!=null) {
        // States 0 and 1 use the highlighted cleaned-size prompt, with state 0 also setting the
        // second icon. State 2 shows the system cache size instead, state 3 sets only a title, and
        // other states set nothing here.
        switch (scanInfo.getCleanResultState()) {
          case 0:
            if (!TextUtils.isEmpty(romValue) && !TextUtils.isEmpty(romUnit) &&
              !TextUtils.isEmpty(ramValue) && !TextUtils.isEmpty(ramUnit)) {
              String ramAndRomText = String.format(getContext().getString(StringRes.result_junk_space_clean_ram_and_rom_size), romValue, romUnit, ramValue, ramUnit);
            }
            builder.setTitleAndSpannedPrompt(s,tips);
            builder.setScore(DrawableRes.result_complete_icon2);
            break;
          case 1:
            if (!TextUtils.isEmpty(romValue) && !TextUtils.isEmpty(romUnit) &&
              !TextUtils.isEmpty(ramValue) && !TextUtils.isEmpty(ramUnit)) {
              String ramAndRomText = String.format(getContext().getString(StringRes.result_junk_space_clean_ram_and_rom_size), romValue, romUnit, ramValue, ramUnit);
            }
            builder.setTitleAndSpannedPrompt(s,tips);
            break;
          case 2:
            builder.setScore(DrawableRes.result_complete_icon2);
            builder.clearPrompt(ResourceUtil.getStringOrEmpty(StringRes.result_sys_cache));
            // Preset to "0" and "KB" before splitValueAndUnit fills in the system cache size. The
            // colored span starts at the first occurrence of the number's first character in the
            // formatted text and runs for the number's length.
            String[] units = new String[]{"0", "KB"};
            SizeFormatter.splitValueAndUnit(scanInfo.getSysCacheSize(), units);
            String sysCacheText = String.format(getContext().getString(StringRes.result_junk_space_clean_all_size), units[0], units[1]);
            SpannableStringBuilder span2 = new SpannableStringBuilder(sysCacheText);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3EB5FF"));
            int p1 = sysCacheText.indexOf(units[0].toCharArray()[0]);
            span2.setSpan(span, p1, p1 + units[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setTitleAndSpannedPrompt(sysCacheText, span2);
            break;
          case 3:
            builder.setTitle(ResourceUtil.getStringOrEmpty(StringRes.result_clean_just_now));
            break;
        }
      } else {
        // Without scan info, the prompt is set only when all four RAM and ROM strings are
        // non-empty.
        if (!TextUtils.isEmpty(romValue) && !TextUtils.isEmpty(romUnit) &&
          !TextUtils.isEmpty(ramValue) && !TextUtils.isEmpty(ramUnit)) {
          String ramAndRomText = String.format(getContext().getString(StringRes.result_junk_space_clean_ram_and_rom_size), romValue, romUnit, ramValue, ramUnit);
          builder.setTitleAndSpannedPrompt(s,tips);
        }
      }


    } else {
      // A non-empty boostInfo becomes the prompt. The title is HTML with the label and unit in the
      // white resource color and the value in the span color.
      if (!TextUtils.isEmpty(boostInfo)) {
        builder.clearPrompt(boostInfo);
      }
      int white = ResourceUtil.getColor(ColorResources.result_white);
      int next = Color.parseColor("#3EB5FF");
      String titleString = ResourceUtil.getStringOrEmpty(StringRes.result_boost_boosted);
      builder.setTitle(Html.fromHtml("<html><body><font color=" + white + ">" + titleString +
        "  </font><font color=" + next + ">" + cleanedValue + "</font><font color=" + white + ">" + cleanedUnit + "</font></body></html>"));
    }
    builder.setColorId(ColorResources.result_head_bg_color);
    if (recommends != null) {
      builder.setIconId(recommends.size());
    }
  }

  private void fillAnnoyanceResult(ScoreData builder) {
    // Reads the stored notification count for the title and then writes "0" back, so each count is
    // shown once. Swapping these two steps would always show 0.
    String count = "" + PreferenceUtil.getPref("notify", "notify_count", "0", 1);
    builder.setTitle(count + " " + ResourceUtil.getStringOrEmpty(StringRes.result_annoyances_cleaned));
    PreferenceUtil.putPref("notify", "notify_count", "0", 1);
    builder.clearPrompt("");
    builder.setColorId(ColorResources.result_head_bg_color);
    builder.setMaxScore(DrawableRes.result_complete_icon);
    if (recommends != null) {
      builder.setIconId(recommends.size());
    } else {
      builder.setIconId(0);
    }
  }

  //智能省电返回结果
  private void fillBatteryResult(ScoreData builder) {
    if (!hasStandbyTime) {
      final long[] values = TimeUtils.toHoursMinutes(saveStandbyTime);
      final String hour = String.valueOf(values[0]);
      final String minutes = values[1] > 9 ? String.valueOf(values[1]) : "0" + String.valueOf(values[1]);
    }
    final String title = ResourceUtil.getStringOrEmpty(StringRes.battery_opted);
    builder.setTitle(title);
    builder.setColorId(ColorResources.result_head_bg_color);
    builder.setMaxScore(DrawableRes.result_complete_icon2);
    builder.setScore(DrawableRes.result_complete_icon2);
    if (recommends != null) {
      builder.setIconId(recommends.size());
    } else {
      builder.setIconId(0);
    }
  }

  /**
   * These values are read only when showComplete runs the fill methods, so call this before it.
   */
  public void setMode(boolean cleanMode, boolean justDone) {
    this.cleanMode = cleanMode;
    this.justDone = justDone;
  }

  public void showComplete(FragmentManager fragmentManager, CompleteFragment resultFragment) {
    if (DebugFlag.isEnabled()) {
      Log.d("showComplete", "CompleteViewNew==showComplete: start=======" + System.currentTimeMillis());
    }
    if (shown) {
      return;
    }
    // Returns without setting shown, so a later call with a usable manager can still show the
    // screen.
    if (fragmentManager == null || fragmentManager.isDestroyed()) {
      if (DebugFlag.isEnabled()) {
        LogUtils.logMessage("CompleteViewNew", "manager is destroyed");
      }
      return;
    }
    // Set before the commit, so even a failed commit blocks later calls.
    shown = true;
    this.resultFragment = resultFragment;
    final FragmentTransaction ft = fragmentManager.beginTransaction();
    // Replaces whatever fragment is in the container identified by this view's id.
    ft.replace(getId(), this.resultFragment, CompleteFragment.getFragmentTag());
    try {
      // Allows the commit after the host has saved its state. If it throws, the method returns
      // with resultBuilder still null and the fragment gets no data.
      ft.commitAllowingStateLoss();
    } catch (Exception e) {
      if (DebugFlag.isEnabled()) {
        LogUtils.logThrowable(e);
      }
      return;
    }
    if (DebugFlag.isEnabled()) {
      Log.d("showComplete", "CompleteViewNew==showComplete: commitAllowingStateLoss=======" + System.currentTimeMillis());
    }
    resultBuilder = new ScoreData();
    if (typeFrom == 201) {
      fillAnnoyanceResult(resultBuilder);
    } else if (typeFrom == 301) {
      fillBatteryResult(resultBuilder);
    } else if (typeFrom == 401) {
      fillAppResult(resultBuilder);
    } else {
      fillBoostResult(resultBuilder);
    }
    this.resultFragment.setAnimListener(new CompleteFragment.OnEndListener() {
      @Override
      public void onEnd() {
        if(cleanCallback!=null){
          // The animator argument is null, so the listener must not rely on it.
          cleanCallback.onAnimationEnd(null);
        }
      }
    });
    // Runs on a later pass of the main thread's queue. singleAnimator, recommends and typeFrom are
    // read at that point, so setters called right after showComplete still take effect. The
    // ScoreData, however, was filled from the values current now.
    this.post(new Runnable() {
      @Override
      public void run() {
        CompleteViewNew.this.resultFragment.setShowFinished(singleAnimator);
        CompleteViewNew.this.resultFragment.loadRecommendations(resultBuilder, recommends, typeFrom);
        if (DebugFlag.isEnabled()) {
          Log.d("showComplete", "CompleteViewNew==showComplete: showItem=======" + System.currentTimeMillis());
        }
      }
    });
    if (DebugFlag.isEnabled()) {
      Log.d("showComplete", "CompleteViewNew==showComplete: end=======" + System.currentTimeMillis());
    }
  }

  /**
   * Refreshes the fragment's adapter only when the screen is shown and the fragment visible. It
   * neither removes the fragment nor resets shown.
   */
  public void hideComplete() {
    if (!shown) {
      return;
    }
    if (resultFragment != null) {
      if (resultFragment.isVisible()) {
        resultFragment.refreshAdapter();
      }
    }
  }

  /**
   * Sets a fixed title and an empty prompt. When recommends is null, the recommendation count is
   * left unset.
   */
  private void fillAppResult(ScoreData builder) {
    final String title = ResourceUtil.getStringOrEmpty(StringRes.result_abnormal_app_none);
    builder.setTitle(title);
    builder.clearPrompt("");
    builder.setColorId(ColorResources.result_main_title_color);
    builder.setMaxScore(DrawableRes.result_complete_icon);
    builder.setColorId(ColorResources.result_main_title_color);
    if (recommends != null) {
      builder.setIconId(recommends.size());
    }
  }

  /**
   * hours goes into hasStandbyTime, whereas setSaveStandbyTime sets only the time.
   */
  public void setStandbyTime(long timeSave, boolean hours) {
    this.saveStandbyTime = timeSave;
    this.hasStandbyTime = hours;
  }

  /**
   * Repeats the clean-prompt formatting of fillBoostResult for a new size and writes it to the
   * existing ScoreData, so showComplete must have created that object first.
   */
  public void updateCleanedText(final long afterCleanSizeLong) {
    final String[] cleanCache = new String[2];
    SizeFormatter.splitValueAndUnit(afterCleanSizeLong, cleanCache);
    cleanedValue = cleanCache[0];
    cleanedUnit = cleanCache[1];
    String s = cleanedValue + cleanedUnit + " " + this.getContext().getString(StringRes.result_cleaned);
    SpannableStringBuilder tips = new SpannableStringBuilder(s);
    ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#3EB5FF"));
    int p = cleanedValue.length()==0? 0: s.indexOf(cleanedValue.toCharArray()[0]);
    tips.setSpan(graySpan, p, p+cleanedValue.toCharArray().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultBuilder.setTitleAndSpannedPrompt(s,tips);
  }
}
