/*
 * Static helpers show three DialogFragment types on an activity's fragment manager, and each
 * helper swallows any failure to show. The success dialog only closes from its confirm button. The
 * suggest dialog lets the user tick any of four options, and ticking the fourth (index 3) enables
 * free text. On submit it appends that text to the feedback file through AutoCleanFeedbackLogger,
 * reports the other ticked options, dismisses itself and runs the callback. The confirm dialog
 * dismisses itself and then runs its action.
 */
package com.smart.cleaner.junk.autoclean2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.junk.JunkDrawableRes;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;

public class AutoCleanDialogs {
  /**
   * The dialog is shown with no tag. Any exception from show, such as one after the activity has
   * saved its state, is swallowed and nothing appears.
   */
  public static void showSuccessDialog(BaseActivity activity) {
    try {
      AutoCleanSuccessDialog dialog = new AutoCleanSuccessDialog();
      dialog.show(activity.getSupportFragmentManager(), null);
    } catch (Exception ignored) {
    }
  }

  /**
   * Mode 1 gives the close-confirmation title with a yes button. Mode 2 is the suggest mode, where
   * confirm stays disabled until an option is ticked. Any other value gets the suggest title
   * without that gating.
   */
  public static void showSuggestDialog(BaseActivity activity, int mode, Runnable callback) {
    try {
      AutoCleanSuggestDialog dialog = new AutoCleanSuggestDialog();
      // Mode and callback are set as plain fields, not fragment arguments. A dialog recreated by
      // the framework has mode 0 and no callback, so it closes itself in onCreate.
      dialog.mode = mode;
      dialog.callback = callback;
      dialog.show(activity.getSupportFragmentManager(), null);
    } catch (Exception ignored) {
    }
  }

  /**
   * confirmAction runs after the dialog dismisses itself from its confirm button; a null action
   * just closes the dialog.
   */
  public static void showConfirmDialog(BaseActivity activity, Runnable confirmAction) {
    try {
      AutoCleanConfirmDialog dialog = new AutoCleanConfirmDialog();
      dialog.confirmAction = confirmAction;
      dialog.show(activity.getSupportFragmentManager(), null);
    } catch (Exception ignored) {
    }
  }

  public static void markCleanButtonClicked() {
    // apply updates the default shared preferences in memory at once and writes them to disk in
    // the background, so the call returns before the flag is stored.
    PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext()).edit().putBoolean("junk_auto_clean_clicked_clean_button", true).apply();
  }

  public static class AutoCleanSuccessDialog extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(JunkLayoutRes.junk_dialog_auto_clean_success, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      final View view = getView();
      if (view != null) {
        // The confirm button only dismisses the dialog. dismissAllowingStateLoss avoids the
        // exception a plain dismiss throws once state is saved.
        view.findViewById(JunkViewIds.tv_confirm).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            try {
              dismissAllowingStateLoss();
            } catch (Exception ignored) {
            }
          }
        });
      }

      try {
        // getDialog() can return null when the fragment is not shown as a dialog, and the catch
        // covers that. Otherwise, touches outside the window no longer cancel the dialog.
        getDialog().setCanceledOnTouchOutside(false);
      } catch (Exception ignored) {
      }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // setStyle has to run in onCreate, before the dialog is built. Theme 0 lets the framework
      // pick the default theme for that style.
      setStyle(STYLE_NO_TITLE, 0);
    }
  }

  public static class AutoCleanSuggestDialog extends DialogFragment {
    /**
     * These are the four option rows and, at the same positions, the ImageView that is each row's
     * first child. A row's tag holds its position 0 to 3, which is also its index in suggestIcons
     * and the value stored in selected.
     */
    private LinearLayout[] suggestLayouts;
    private ImageView[] suggestIcons;
    private EditText inputEdit;
    private TextView confirmButton;

    private final int checkedIcon = JunkDrawableRes.base_checked;
    private final int uncheckedIcon = JunkDrawableRes.base_uncheck;

    private int mode;
    /**
     * Holds the ticked option positions in the order they were ticked. It has no duplicates
     * because toggleSuggestion adds a value only when it is absent, and submit reports in this
     * order.
     */
    private ArrayList<Integer> selected = new ArrayList<>();
    private Runnable callback;

    /**
     * This id goes with both the feedback text and the option report. Mode 2 maps to one value and
     * every other mode to the other.
     */
    private String getPageId() {
      return mode == 2 ? "5031" : "5032";
    }

    private boolean isSuggestMode() {
      return mode == 2;
    }

    /**
     * Recomputes the confirm state, icons and text field from selected, returning early until
     * onActivityCreated has bound the views. Confirm starts enabled and is turned off in suggest
     * mode when nothing is ticked, or when only option 3 is ticked with blank text. For example,
     * selected [3] with input "  " trims to empty, so confirm stays off, while selected [3, 1]
     * leaves it on.
     */
    private void refreshSuggestions() {
      if (suggestIcons == null || inputEdit == null) {
        return;
      }

      setConfirmEnabled(true);

      if (isSuggestMode() && selected.isEmpty()) {
        setConfirmEnabled(false);
      }

      String input = inputEdit.getText().toString().trim();
      if (isSuggestMode() && selected.size() == 1 && selected.contains(3) && input.isEmpty()) {
        setConfirmEnabled(false);
      }

      // All icons are reset before the ticked ones are set, so an option unticked since the last
      // call shows as unchecked.
      for (ImageView imageView : suggestIcons) {
        imageView.setImageResource(uncheckedIcon);
      }

      for (Integer s : selected) {
        suggestIcons[s].setImageResource(checkedIcon);
      }

      // The text field accepts input only while option 3 is ticked; disabling it does not clear
      // what was typed.
      inputEdit.setEnabled(selected.contains(3));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(JunkLayoutRes.junk_dialog_auto_clean_close, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      final View view = getView();
      if (view == null) {
        return;
      }

      try {
        getDialog().setCanceledOnTouchOutside(false);
      } catch (Exception ignored) {
      }

      ViewGroup.LayoutParams params = view.getLayoutParams();
      // Integer division runs first, so the width is rounded down to a multiple of 8. A 1085 px
      // screen gives 1085 / 10 * 8 = 864 px. This step needs the root view to already have layout
      // params.
      params.width = getResources().getDisplayMetrics().widthPixels / 10 * 8;
      view.setLayoutParams(params);

      final View closeReasonText = view.findViewById(JunkViewIds.tv_close_reason);
      TextView title = (TextView) view.findViewById(JunkViewIds.tv_title);
      LinearLayout layout1 = (LinearLayout) view.findViewById(JunkViewIds.layout_suggest_1);
      LinearLayout layout2 = (LinearLayout) view.findViewById(JunkViewIds.layout_suggest_2);
      LinearLayout layout3 = (LinearLayout) view.findViewById(JunkViewIds.layout_suggest_3);
      LinearLayout layout4 = (LinearLayout) view.findViewById(JunkViewIds.layout_suggest_4);
      inputEdit = (EditText) view.findViewById(JunkViewIds.et_input);

      suggestLayouts = new LinearLayout[]{layout1, layout2, layout3, layout4};
      // Each row's first child must be an ImageView, or these casts throw.
      suggestIcons = new ImageView[]{
          (ImageView) layout1.getChildAt(0),
          (ImageView) layout2.getChildAt(0),
          (ImageView) layout3.getChildAt(0),
          (ImageView) layout4.getChildAt(0),
      };

      confirmButton = (TextView) view.findViewById(JunkViewIds.tv_confirm);
      final View cancelButton = view.findViewById(JunkViewIds.tv_cancel);

      // In suggest mode nothing is ticked yet, so confirm starts disabled.
      if (isSuggestMode()) {
        closeReasonText.setVisibility(View.GONE);
        setConfirmEnabled(false);
      }

      if (mode == 1) {
        title.setText(StringResourceIds.main_junk_auto_clean_confirm_close);
        confirmButton.setText(StringResourceIds.junk_yes);
      } else {
        title.setText(StringResourceIds.main_junk_auto_clean_suggest_title);
        confirmButton.setText(StringResourceIds.main_junk_auto_clean_submit);
      }

      confirmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // cancelButton is passed along so that submit closes the dialog through the same click
          // path as cancel.
          submit(cancelButton, inputEdit);
        }
      });
      cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          inputEdit.setEnabled(false);

          try {
            dismissAllowingStateLoss();
          } catch (Exception ignored) {
          }
        }
      });

      // Each row is tagged with its position and starts unchecked. The tag, not the loop variable,
      // tells toggleSuggestion which row was clicked.
      int index = 0;
      for (LinearLayout layout : suggestLayouts) {
        final int finalIndex = index;

        layout.setTag(finalIndex);
        index += 1;

        ((ImageView) layout.getChildAt(0)).setImageResource(uncheckedIcon);

        layout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            toggleSuggestion((LinearLayout) view);
          }
        });
      }

      // Only afterTextChanged acts, so each edit re-checks whether confirm is allowed when option
      // 3 is the only one ticked.
      inputEdit.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
          refreshSuggestions();
        }
      });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setStyle(STYLE_NO_TITLE, 0);
      // Recreated by the framework, it has lost its mode and callback, so it closes.
      if (savedInstanceState != null) {
        dismissAllowingStateLoss();
      }
    }

    /**
     * The guard is there because refreshSuggestions can run before confirmButton is bound. A
     * disabled button shows grey text and an enabled one shows green.
     */
    private void setConfirmEnabled(boolean enabled) {
      if (confirmButton == null) {
        return;
      }

      confirmButton.setEnabled(enabled);
      confirmButton.setTextColor(Color.parseColor(enabled ? "#00bb77" : "#999999"));
    }

    /**
     * Option 3 is free text: its trimmed text, when not blank, goes to the feedback file, then 3
     * is removed from selected. The Integer cast makes remove match by value rather than by
     * position. The remaining positions are reported as 1-based digits in ticking order, so
     * selected [2, 0, 3] reports "31". The dialog then closes through the cancel button, and the
     * callback runs even when nothing was reported.
     */
    private void submit(View cancelBtn, EditText inputEdit) {
      if (selected.contains(3)) {
        String text = inputEdit.getText().toString().trim();
        if (!text.isEmpty()) {
          AutoCleanFeedbackLogger.log(text, getPageId());
        }

        //noinspection RedundantCast
        selected.remove((Integer) 3);
      }

      if (!selected.isEmpty()) {
        StringBuilder value = new StringBuilder();

        for (Integer index : selected) {
          value.append(index + 1);
        }

        FBPageEvent.simpleReport("", getPageId(), value.toString());
      }

      cancelBtn.performClick();

      if (callback != null) {
        callback.run();
      }
    }

    /**
     * The tag set in onActivityCreated gives the position. A second click removes that position,
     * again by value through the Integer cast.
     */
    private void toggleSuggestion(LinearLayout suggest) {
      int index = (int) suggest.getTag();

      if (selected.contains(index)) {
        //noinspection RedundantCast
        selected.remove((Integer) index);
      } else {
        selected.add(index);
      }

      refreshSuggestions();

      // The keyboard is requested only when option 3 has just been ticked, not when it is
      // unticked. Failures from the input method service are ignored.
      if (index == 3 && selected.contains(3)) {
        try {
          InputMethodManager manager = (InputMethodManager) suggest.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
          manager.showSoftInput(inputEdit, 2);
        } catch (Exception ignored) {
        }
      }
    }
  }

  public static class AutoCleanConfirmDialog extends DialogFragment {
    private Runnable confirmAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(JunkLayoutRes.junk_dialog_auto_clean_close_simple, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

      final View view = getView();
      if (view == null) {
        return;
      }

      try {
        getDialog().setCanceledOnTouchOutside(false);
      } catch (Exception ignored) {
      }

      ViewGroup.LayoutParams params = view.getLayoutParams();
      // Uses the same width rule as the suggest dialog: 1080 px gives 864 px.
      params.width = getResources().getDisplayMetrics().widthPixels / 10 * 8;
      view.setLayoutParams(params);

      final View cancelBtn = view.findViewById(JunkViewIds.tv_cancel);

      view.findViewById(JunkViewIds.tv_confirm).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The cancel click dismisses the dialog first, and confirmAction then runs while the
          // dialog is closing.
          cancelBtn.performClick();

          if (confirmAction != null) {
            confirmAction.run();
          }
        }
      });
      cancelBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          try {
            dismissAllowingStateLoss();
          } catch (Exception ignored) {
          }
        }
      });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setStyle(STYLE_NO_TITLE, 0);
      // Recreated by the framework, it has lost its confirm action, so it closes.
      if (savedInstanceState != null) {
        dismissAllowingStateLoss();
      }
    }
  }
}
