/*
 * Runs the screen where a user sends feedback: they pick one category from a fixed list, type a
 * question, optionally give an email, attach picked screenshots and choose whether logs go along.
 * The form is restored from the saved instance state or, on a fresh start, from the stored draft,
 * and it is written back as a draft on the back action. Text watchers copy the email and question
 * into fields and cap their length. Submitting runs a background task that rebuilds a cache folder
 * of pictures and logs, zips it when anything was written, and passes everything to
 * FeedbackSubmitter. On success the form is cleared and the activity finishes with RESULT_OK,
 * while page views, clicks and time on page are reported through DataReporter.
 */
package com.smart.cleaner.setting.feedback;

import com.smart.cleaner.main.ViewInject;

import com.smart.cleaner.base.utils.DataReport.DataReporter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.extrasupport.JunkNavigator;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.exception.TaskException;
import com.smart.cleaner.base.image.ImageLoader;
import com.smart.cleaner.base.config.AppInfo;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.base.utils.root.RootHelper;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.cleaner.cloud.FeedbackPrefs;
import com.smart.cleaner.cloud.FeedbackSubmitter;
import com.smart.cleaner.junk.autoclean2.AutoCleanFeedbackLogger;
import com.smart.cleaner.junk.engine.bean.ExternalStorageInfo;
import com.smart.cleaner.setting.feedback.dialog.FeedbackItemDialog;
import com.smart.cleaner.setting.feedback.bean.FeedbackItemBean;
import com.smart.cleaner.setting.feedback.view.ClosableImageView;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DeviceInfo;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.FileUtil;
import com.smart.cleaner.util.ImageUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.ZipUtil;
import com.smart.framework.network.NetworkHelper;
import com.smart.phone.cleaner.R;

import app.deviceinfo.AppConfig;
import app.deviceinfo.TaskExecutor;
import com.smart.cleaner.main.ViewInject;
import core.common.log.util.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener,
        ClosableImageView.OnCloseListener, CompoundButton.OnCheckedChangeListener,
        FeedbackItemDialog.ItemChooseListener {

    private static final String TAG = FeedbackActivity.class.getSimpleName();

    /**
     * Copies of the email and question text. DraftTextWatcher keeps them current, and the draft
     * save and the background submit task read them instead of the EditText views.
     */
    private String email = "";
    private String question = "";
    /**
     * Mirrors the log checkbox through onCheckedChanged. The submit task reads it on its worker
     * thread to decide whether crash, ANR and deletion logs are collected.
     */
    private boolean logEnabled = true;
    /**
     * True only while the question box is not empty. updateSubmitState changes it together with
     * the button's look, and the submit click checks it first.
     */
    private boolean submitEnabled = false;

    @ViewInject(id = R.id.feedback_load_frame)
    private FrameLayout loadFrame;
    @ViewInject(id = R.id.feedback_question_tv)
    private TextView questionText;
    @ViewInject(id = R.id.feedback_select_picture_linear)
    private LinearLayout pictureLayout;
    @ViewInject(id = R.id.feedback_add_picture_iv)
    private ImageView addPictureView;
    @ViewInject(id = R.id.feedback_add_screenshot_tip)
    private TextView screenshotTip;
    @ViewInject(id = R.id.feedback_add_question_et)
    private EditText questionEdit;
    @ViewInject(id = R.id.feedback_email_et)
    private EditText emailEdit;
    @ViewInject(id = R.id.feedback_log_cb)
    private CheckBox logCheckBox;
    @ViewInject(id = R.id.feedback_log_tv)
    private TextView logText;
    @ViewInject(id = R.id.feedback_submit_bt)
    private Button submitButton;

    /**
     * URIs of the attached screenshots, in the same order as their ClosableImageView children at
     * the front of pictureLayout. The picker path refuses to add one once two are held.
     */
    private List<Uri> imageUris;
    private FeedbackSubmitter feedbackSubmitter;
    /**
     * Dialog that lists feedbackItems. onItemChosen is its callback, and it is refreshed or
     * recreated when an intent changes the selection.
     */
    private FeedbackItemDialog itemAdapter;
    /**
     * Fixed list of nine categories with ids 11 to 19, built by initFeedbackItems. Each bean's
     * isSelected flag is the selection state, and onItemChosen and handleIntentAction each leave
     * at most one flag set.
     */
    private List<FeedbackItemBean> feedbackItems;
    /**
     * Persistent store for the draft. It is read while restoring the form and written on the back
     * action and after a successful submit.
     */
    private FeedbackPrefs draftStore;

    /**
     * Order matters here. draftStore must exist before the restore calls, because they fall back
     * to it when there is no saved bundle. The item list must be built and its selection restored
     * before initQuestionAndLogText and fillDraft read the selected item. The text watchers are
     * attached only after fillDraft has filled the boxes, so filling the draft does not run the
     * length trimming, and fillDraft sets question and email itself.
     */
    private void initViews(Bundle bundle) {
        feedbackSubmitter = new FeedbackSubmitter();
        draftStore = new FeedbackPrefs();
        restoreSelectedItems(bundle);
        restoreImageUris(bundle);
        initQuestionAndLogText();
        fillDraft();
        itemAdapter = new FeedbackItemDialog(this, feedbackItems);
        questionText.setOnClickListener(this);
        addPictureView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The email is capped at 30 characters. The question is capped at 120 in a test build
        // (AppConfig.isTest) and at 500 otherwise.
        emailEdit.addTextChangedListener(new DraftTextWatcher(emailEdit, 30));
        questionEdit.addTextChangedListener(new DraftTextWatcher(questionEdit, AppConfig.isTest() ? 120 : 500));
        logCheckBox.setOnCheckedChangeListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_feedback);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        // initViews must run before handleIntentAction, because that method needs questionText,
        // feedbackItems and itemAdapter to be set up.
        initViews(savedInstanceState);
        // Reports the page view under page code 5005. The back paths and the submit click use the
        // same code with different extra values.
        PageEvent pageEvent = new PageEvent(getPageEntry(), "5005", "", "1");
        com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(pageEvent);
        setActionBarTitleRes(R.string.main_title_activity_feedback);
        handleIntentAction(getIntent());
    }

    private String getPageEntry() {
        return reportEntrys.pageEntry;
    }

    public List<FeedbackItemBean> getFeedbackItems() {
        return feedbackItems;
    }

    /**
     * Preselects a category when the activity is opened by one of two actions.
     * FEEDBACK_NOTIFY_ACTION selects item id 18 and FEEDBACK_TOOLBAR_ACTION selects id 19, each
     * clearing every other flag. Any other action, or none, leaves the form as it was. onCreate
     * calls it and so does onNewIntent, so a repeated launch can switch the category.
     */
    private void handleIntentAction(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null || TextUtils.isEmpty(action)) {
            return;
        }
        if (questionText == null) {
            return;
        }
        String type = "";
        if (action.equals("FEEDBACK_NOTIFY_ACTION")) {
            questionText.setText(R.string.main_feedback_item_local_notify);
            type = "18";
        } else if (action.equals("FEEDBACK_TOOLBAR_ACTION")) {
            questionText.setText(R.string.main_feedback_item_local_toolbar);
            type = "19";
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Ids are compared as strings, so type "18" matches the bean whose fbItemId is 18.
        for (FeedbackItemBean bean : feedbackItems) {
            if (type.equals(bean.fbItemId + "")) {
                bean.isSelected = true;
            } else {
                bean.isSelected = false;
            }
        }
        if (itemAdapter == null) {
            itemAdapter = new FeedbackItemDialog(this, feedbackItems);
        } else {
            itemAdapter.refresh();
        }

    }

    /**
     * Rebuilds the screenshot list from a comma-separated string, as written by getImageUriList.
     * The string comes from the saved bundle if one exists and from the draft otherwise. Each URI
     * is checked again with canLoadImage, so a screenshot whose permission or file has gone is
     * silently dropped. An empty string restores nothing.
     */
    private void restoreImageUris(Bundle savedInstanceState) {
        imageUris = new ArrayList<>();
        String uriListString;
        if (savedInstanceState != null) {
            uriListString = savedInstanceState.
                    getString("imageUriList", "");
        } else {
            uriListString = draftStore.getImageUriList();
        }
        if (!uriListString.isEmpty()) {
            String[] uriString = uriListString.split(",");
            for (String s : uriString) {
                Uri uri = Uri.parse(s);
                if (canLoadImage(uri)) {
                    addImage(uri);
                }
            }
        }
    }

    /**
     * Rebuilds the category list, then marks as selected every id found in the comma-separated
     * string. The string comes from the bundle or, when there is none, from the draft. Ids that
     * match no item are ignored, and an empty string leaves everything unselected.
     */
    private void restoreSelectedItems(Bundle savedInstanceState) {
        initFeedbackItems();
        String selectedItemsIdString;

        if (savedInstanceState != null) {
            selectedItemsIdString = savedInstanceState.
                    getString("feedbackSelectedItems", "");
        } else {
            selectedItemsIdString = draftStore.getSelectedItems();
        }
        if (!selectedItemsIdString.isEmpty()) {
            String[] selectedItemsId = selectedItemsIdString.split(",");
            for (String aSelectedItemsId : selectedItemsId) {
                for (FeedbackItemBean entryBean : feedbackItems) {
                    if (aSelectedItemsId.equals(entryBean.fbItemId + "")) {
                        entryBean.isSelected = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Saves the whole form as a draft before leaving, so fillDraft and the restore methods can
     * bring it back on the next open. The log choice is stored as the text "true" or "false".
     */
    @Override
    public boolean onBackClick() {
        draftStore.saveFeedbackDraft(getSelectedItemIds(), question,
                getImageUriList(), email, String.valueOf(logCheckBox.isChecked()));
        PageEvent pageEvent = new PageEvent(getPageEntry(), "5005", "2", "2");
        com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(pageEvent);
        reportEntrys.preEntry = "5005";
        return super.onBackClick();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentAction(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PageEvent pageEvent = new PageEvent(getPageEntry(), "5005", "2", "2");
        com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(pageEvent);
        reportEntrys.preEntry = "5005";
    }

    @Override
    protected void onStopExtra() {
        super.onStopExtra();
        PageTimeEvent pageTimeEvent = new PageTimeEvent(getPageEntry(), "5005", String.valueOf(getElapsedTime()));
        com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(pageTimeEvent);
    }

    /**
     * Returns the fbItemId of the first selected item, or -1 when none is selected. The value 11
     * is the category built from the deleted-items string, which gets its own question hint.
     */
    private int getSelectedItemId() {
        for (int i = 0; i < feedbackItems.size(); i++) {
            if (feedbackItems.get(i).isSelected) {
                return feedbackItems.get(i).fbItemId;
            }
        }
        return -1;
    }

    /**
     * Same search as getSelectedItemId, but it returns the position in feedbackItems instead of
     * the id, again -1 when none is selected.
     */
    private int getSelectedIndex() {
        for (int i = 0; i < feedbackItems.size(); i++) {
            if (feedbackItems.get(i).isSelected) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Called by the dialog with the chosen position. An index past the end is ignored. -1 puts
     * back the prompt title and the default hint. Any other index clears all flags, selects that
     * single item and shows its name.
     */
    @Override
    public void onItemChosen(int index) {
        if (feedbackItems.size() <= index) {
            return;
        }
        if (index == -1) {
            questionText.setText(R.string.main_feedback_select_question_title);
            questionEdit.setHint(R.string.main_feedback_add_question_hint);
            return;
        }
        if (11 == getSelectedItemId()) {
            questionEdit.setHint(R.string.main_feedback_add_question_hint_of_deleted);
        } else {
            questionEdit.setHint(R.string.main_feedback_add_question_hint);
        }
        for (FeedbackItemBean bean : feedbackItems) {
            bean.isSelected = false;
        }
        feedbackItems.get(index).isSelected = true;
        questionText.setText(feedbackItems.get(index).fbItemName);
    }

    /**
     * Handles the result of the picker started with request code 1. -1 is Activity.RESULT_OK, so a
     * cancelled pick is ignored. The type check runs first and gives its own message. A URI that
     * cannot be read, or a third picture while two are already attached, gets the load-failed
     * message instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1 || resultCode != -1) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null || !(isSupportedImage(uri))) {
            setTitleRes(R.string.main_feedback_load_image_not_supported);
            return;
        }
        if (!canLoadImage(uri) || imageUris.size() >= 2) {
            setTitleRes(R.string.main_feedback_load_image_failed);
            return;
        }
        addImage(uri);
    }

    /**
     * Accepts PNG and JPEG only. When the resolver knows the MIME type, it must start with
     * "image/" and end in png, jpg or jpeg: "image/jpeg" passes and "image/gif" fails. When no
     * type is known, the URI text itself must end in one of those suffixes, so ".../shot.png"
     * passes.
     */
    private boolean isSupportedImage(Uri uri) {
        String mobileType = getContentResolver().getType(uri);
        if (mobileType == null) {
            String fileUri = uri.toString();
            if (!fileUri.endsWith("png") && !fileUri.endsWith("jpg") && !fileUri.endsWith("jpeg")) {
                return false;
            }
        } else if (!mobileType.startsWith("image/") ||
                !mobileType.endsWith("png") && !mobileType.endsWith("jpg") && !mobileType.endsWith("jpeg")) {
            return false;
        }
        return true;
    }

    /**
     * Checks that the URI can still be opened and decoded as an image. On KitKat and later it
     * first tries to keep a persistable read and write grant, so the URI still works after a
     * restart when it is restored from the draft. A failure to get that grant is only logged. Any
     * failure to open or decode returns false, and the stream is closed in every case.
     */
    private boolean canLoadImage(Uri uri) {
        InputStream is = null;
        try {
            ContentResolver resolver = getContentResolver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } catch (Exception e) {
                    if (DebugFlag.isEnabled()) {
                        LogHelper.logFormat(TAG, "-->::eee 获取不到权限。。竟然还可以读取图片？？", new Object[0]);
                    }
                }
            }
            try {
                is = resolver.openInputStream(uri);
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    LogHelper.logFormat(TAG, "-->::eee 获取不到权限。。读不了图片", new Object[0]);
                }
                return false;
            }
            // Only the bounds are decoded to check that the stream holds an image
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Rect r = new Rect();
            BitmapFactory.decodeStream(is, r, options);
            // Negative bounds mean the bounds decode did not recognise the data as an image.
            if (options.outHeight < 0 || options.outWidth < 0) {
                return false;
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                LogHelper.logFormat(TAG, "-->::File not Found! File Uri : " + e.getMessage(), new Object[0]);
            }
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        return true;
    }

    /**
     * Inserts the preview at position imageUris.size() before the URI is added, so pictures stay
     * at the front of pictureLayout in the order they were added. With two attached, the add
     * button is hidden. The screenshot tip is hidden as soon as one picture is present.
     */
    private void addImage(Uri uri) {
        ClosableImageView imageView = new ClosableImageView(this, uri);
        ImageLoader.getInstance().loadImage(this, imageView.getImageView(), uri.toString(), null);
        pictureLayout.addView(imageView, imageUris.size());
        imageUris.add(uri);
        if (imageUris.size() == 2) {
            addPictureView.setVisibility(View.GONE);
        }
        screenshotTip.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_question_tv:
                // Dismissing first keeps a second tap from stacking another show on a dialog that
                // is already open.
                DialogUtils.dismissSafely(itemAdapter);
                DialogUtils.showSafely(itemAdapter);
                break;
            case R.id.feedback_add_picture_iv:
                Intent intent;
                // OPEN_DOCUMENT is used where it exists, because canLoadImage tries to take a
                // persistable grant, which this action can give. The request code 1 here is the
                // one onActivityResult accepts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                } else {
                    intent = new Intent("android.intent.action.GET_CONTENT");
                }
                intent.setType("image/*");
                ActivityUtil.startIntentForResultSafely(FeedbackActivity.this, intent, 1);
                break;
            case R.id.feedback_submit_bt:
                PageEvent pageEvent = new PageEvent(getPageEntry(), "5005", "1", "2");
                com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(pageEvent);
                // The click event is reported before validation, so every tap is counted. The
                // email must be blank or match the pattern in isValidEmail, and the network must
                // be available, before the task starts.
                if (!submitEnabled) {
                    setTitleRes(R.string.main_feedback_need_add_question_tip);
                } else if (isValidEmail(emailEdit.getText().toString()) || emailEdit.length() == 0) {
                    if (NetworkHelper.getInstance().isNetworkAvailable()) {
                        new FeedbackSubmitTask().executeOnExecutor(TaskExecutor.getExecutor());
                    } else {
                        setTitleRes(R.string.main_comm_error_noneNetwork);
                    }
                } else {
                    setTitleRes(R.string.main_feedback_email_format_error);
                }
                break;
            default:
        }
    }

    /**
     * The size is checked before the URI is removed. With two pictures the add button was hidden,
     * so it is shown again. With one, this removes the last picture, so the tip comes back.
     */
    @Override
    public void onImageClosed(ClosableImageView view) {
        if (imageUris.size() == 2) {
            addPictureView.setVisibility(View.VISIBLE);
        }
        if (imageUris.size() == 1) {
            screenshotTip.setVisibility(View.VISIBLE);
        }
        imageUris.remove(view.imageUri);
        pictureLayout.removeView(view);
    }

    /**
     * Stores the selection and the picture list under the same keys that restoreSelectedItems and
     * restoreImageUris read, so rotation keeps the form.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("feedbackSelectedItems", getSelectedItemIds());
        outState.putString("imageUriList", getImageUriList());
    }

    /**
     * Returns the id of the first selected item as text, for example "12", or an empty string when
     * none is selected. The restore side splits on commas, but only one id is ever written here.
     */
    private String getSelectedItemIds() {
        StringBuilder builder = new StringBuilder();
        for (FeedbackItemBean bean : feedbackItems) {
            if (bean.isSelected) {
                builder.append(bean.fbItemId);
                break;
            }
        }
        if (builder.length() == 0) {
            return "";
        }
        return builder.toString();
    }

    /**
     * Joins the URIs with commas and drops the trailing comma, so [a, b] gives "a,b". An empty
     * list gives an empty string, which the restore method treats as no pictures.
     */
    private String getImageUriList() {
        StringBuilder builder = new StringBuilder();
        for (Uri uri : imageUris) {
            builder.append(uri.toString());
            builder.append(",");
        }
        if (builder.length() == 0) {
            return "";
        } else {
            builder.setLength(builder.length() - 1);
            return builder.toString();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        logEnabled = isChecked;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtils.dismissSafely(itemAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fills the boxes from the draft before the watchers exist, so question and email are set here
     * by hand. An empty stored email falls back to the device's account email. parseBoolean makes
     * anything but "true", including an empty string, leave logs unchecked. The button is drawn
     * disabled first, then updateSubmitState turns it on if the restored question is not empty.
     */
    private void fillDraft() {
        if (11 == getSelectedItemId()) {
            questionEdit.setHint(R.string.main_feedback_add_question_hint_of_deleted);
        }
        String addQuestionString = draftStore.getAddQuestion();
        setTextSafely(questionEdit, addQuestionString);
        question = addQuestionString;
        String eMailString = draftStore.getEmail();
        if (eMailString.isEmpty()) {
            eMailString = findAccountEmail();
        }
        setTextSafely(emailEdit, eMailString);
        email = eMailString;
        String logString = draftStore.getCanSendLogString();
        boolean isChecked = Boolean.parseBoolean(logString);
        logCheckBox.setChecked(isChecked);
        logEnabled = isChecked;
        submitButton.setBackgroundResource(R.drawable.main_statescalebtn_default_disable_shape);
        submitButton.setTextColor(ResourceUtil.getColor(R.color.main_state_scale_btn_default_txt_disable));
        updateSubmitState();
    }

    /**
     * Shows the restored category name, if any, and builds the log label from two coloured parts:
     * the title, formatted with the app name, and the tips. The colour ints are written into the
     * markup as decimal numbers.
     */
    private void initQuestionAndLogText() {
        int selectedIndex = getSelectedIndex();
        if (selectedIndex != -1) {
            questionText.setText(feedbackItems.get(selectedIndex).fbItemName);
        }
        int WHITE_54 = ResourceUtil.getColor(R.color.main_sk_feedback_white_54);
        int WHITE_30 = ResourceUtil.getColor(R.color.main_sk_feedback_white_30);
        String logHint = "<html><body>" +
                "<font color=" + WHITE_54 + ">" +
                ResourceUtil.getString(R.string.main_feedback_log_title,
                        ResourceUtil.getStringOrEmpty(R.string.app_name)) + " </font>" +
                "<font color=" + WHITE_30 + ">" +
                ResourceUtil.getStringOrEmpty(R.string.main_feedback_log_tips) + "</font></body></html>";
        logText.setText(Html.fromHtml(logHint));
    }

    /**
     * Clears or creates the list, then adds the nine categories with ids 11 to 19 in a fixed
     * order, none of them selected. Ids 18 and 19 are the ones that handleIntentAction selects.
     */
    private void initFeedbackItems() {
        if (feedbackItems == null) {
            feedbackItems = new ArrayList<>();
        } else {
            feedbackItems.clear();
        }
        FeedbackItemBean bean;
        bean = new FeedbackItemBean(11, ResourceUtil.getStringOrEmpty(R.string.main_feedback_item_local_deleted));
        feedbackItems.add(bean);

        bean = new FeedbackItemBean(12, ResourceUtil.getStringOrEmpty(R.string.main_feedback_item_local_slow));
        feedbackItems.add(bean);

        bean = new FeedbackItemBean(13, ResourceUtil.getStringOrEmpty(R.string.main_feedback_item_local_crash));
        feedbackItems.add(bean);

        bean = new FeedbackItemBean(14, ResourceUtil.getStringOrEmpty(R.string.main_feedback_item_local_other));
        feedbackItems.add(bean);

        bean = new FeedbackItemBean(15, ResourceUtil.getStringOrEmpty(R.string.main_feedback_item_local_translation));
        feedbackItems.add(bean);

        bean = new FeedbackItemBean(16, ResourceUtil.getStringOrEmpty(R.string.main_feedback_item_local_record));
        feedbackItems.add(bean);

        bean = new FeedbackItemBean(17, ResourceUtil.getStringOrEmpty(R.string.main_feedback_item_local_update));
        feedbackItems.add(bean);

        bean = new FeedbackItemBean(18, ResourceUtil.getStringOrEmpty(R.string.main_title_activity_notify_setting));
        feedbackItems.add(bean);

        bean = new FeedbackItemBean(19, ResourceUtil.getStringOrEmpty(R.string.main_feedback_item_local_toolbar));
        feedbackItems.add(bean);
    }

    /**
     * Changes state only on a transition. Going from an empty question to one character enables
     * the button and sets the pressed look. Clearing the box disables it again. Calls that leave
     * the state as it is do nothing.
     */
    private void updateSubmitState() {
        int txtLength = questionEdit.length();
        if (submitEnabled == true) {
            if (txtLength == 0) {
                submitButton.setBackgroundResource(R.drawable.main_statescalebtn_default_disable_shape);
                submitButton.setTextColor(ResourceUtil.getColor(R.color.main_state_scale_btn_default_txt_disable));
                submitEnabled = false;
            }
        } else {
            if (txtLength != 0) {
                submitButton.setBackgroundResource(R.drawable.main_statescalebtn_default_press_shape);
                submitButton.setTextColor(ResourceUtil.getColor(R.color.main_state_scale_btn_default_txt));
                submitEnabled = true;
            }
        }
    }

    private String findAccountEmail() {
        try {
            List<Account> accounts = Arrays.asList(AccountManager.get(this).getAccounts());
            Collections.reverse(accounts);
            for (Account account : accounts) {
                String possibleEmail = account.name;
                if (possibleEmail.endsWith("@gmail.com") &&
                        isValidEmail(possibleEmail)) {
                    return possibleEmail;
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    private boolean isValidEmail(String str) {
        Pattern pattern = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
        return pattern.matcher(str).matches();
    }

    /**
     * Swallows any exception from setText, so a failed restore or reset leaves the box as it was.
     */
    private void setTextSafely(EditText edittext, CharSequence text) {
        try {
            edittext.setText(text);
        } catch (Exception e) {
        }
    }

    private void setCursorSafely(EditText edittext, int index) {
        try {
            edittext.setSelection(index);
        } catch (Exception e) {
        }
    }

    /**
     * Length cap for one EditText. onTextChanged records where the last change started and how
     * many characters it inserted when the text is now longer than maxLength. afterTextChanged
     * then cuts the overflow from the end of that insertion and copies the result into the email
     * or question field.
     */
    private final class DraftTextWatcher implements TextWatcher {

        private boolean overLimit = false;
        private EditText target;
        private int newCount = 0;
        private int changeStart = 0;
        private int maxLength;

        private DraftTextWatcher(EditText editText, int maxLength) {
            this.target = editText;
            this.maxLength = maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the question box drives the submit button, and it does so on every change,
            // including the trimming this watcher makes.
            if (questionEdit == target) {
                updateSubmitState();
            }
            if (s.length() > maxLength) {
                overLimit = true;
                newCount = count;
                changeStart = start;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (overLimit) {
                // The flag is cleared before the delete, because delete and setText run this
                // watcher again. The nested pass then sees a text of exactly maxLength and does
                // not trim a second time.
                overLimit = false;
                // Cut the end of the inserted text so the content fits maxLength
                int count = s.length() - maxLength;
                setTitleRes(R.string.main_feedback_content_limit_tip);
                // Example with maxLength 500: 498 characters, then 5 pasted at position 100, gives
                // length 503. count is 3 and deletePos is 100+5-3 = 102. Deleting 102..105 keeps
                // the first 2 pasted characters and puts the cursor at 102. If the overflow is
                // larger than the insertion, deletePos is clamped at 0.
                int deletePos = changeStart + newCount - count;
                deletePos = deletePos > 0 ? deletePos : 0;
                s.delete(deletePos, changeStart + newCount);
                setTextSafely(target, s);
                setCursorSafely(target, deletePos);
            }
            if (emailEdit == target) {
                email = s.toString();
            } else if (questionEdit == target) {
                question = s.toString();
            }
        }
    }

    /**
     * Builds and sends the report off the main thread. The constructor runs on the calling thread
     * and picks external storage when it is mounted, otherwise internal storage. Under the cache
     * dir, feedback/ holds picture, crash, anr and fileDel subfolders plus AutoCleanFeedback.txt,
     * and feedback.zip sits beside it. Crash logs are read from a crash folder under the files
     * dir. The result is null on success or the TaskException to report.
     */
    private class FeedbackSubmitTask extends AsyncTask<Void, Void, TaskException> {
        private File cacheDir;
        private File crashDir;
        private File feedbackDir;
        private File feedbackZip;
        private File pictureDir;
        private File crashBackupDir;
        private File anrDir;
        private File fileDelDir;
        private File feedbackTxt;
        private File autoCleanLog;

        public FeedbackSubmitTask() {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheDir = context.getExternalCacheDir();
                crashDir = new File(context.getExternalFilesDir(null), "crash");
            } else {
                cacheDir = context.getCacheDir();
                crashDir = new File(context.getFilesDir(), "crash");
            }
            feedbackDir = new File(cacheDir, "feedback/");
            feedbackZip = new File(cacheDir, "feedback.zip");
            pictureDir = new File(feedbackDir, "picture");
            crashBackupDir = new File(feedbackDir, "crash");
            anrDir = new File(feedbackDir, "anr");
            fileDelDir = new File(feedbackDir, "fileDel");
            feedbackTxt = new File(feedbackDir, "AutoCleanFeedback.txt");
            // Source of the deletion log that copyFileDelLog turns into fileDel.txt.
            autoCleanLog = new File(JunkNavigator.getJunkTag(), JunkNavigator.getFileDelName());
        }

        @Override
        protected TaskException doInBackground(Void... params) {
            String selectedItemsId = getSelectedItemIds();
            String question = FeedbackActivity.this.question;
            String email = FeedbackActivity.this.email;
            String osVersion = DeviceInfo.getOsVersion();
            String model = DeviceInfo.getModel();
            // Old output is cleared before the folders are made and filled, so files from an
            // earlier submit never get into this zip.
            clearOldFiles();
            ensureDirs();
            savePictures();
            copyAutoCleanLog();
            if (logEnabled) {
                collectLogs();
            }

            try {
                PackageManager manager = context.getPackageManager();
                String packageName = context.getPackageName();
                PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
                String versionName = packageInfo.versionName;
                // Screenshots count as well, so a zip is made when there is any picture or log.
                // With none, feedbackZip was deleted by clearOldFiles and is passed as it is.
                if (countLogFiles() > 0) {
                    ZipUtil.zipFile(feedbackDir);
                }
                // The last argument is "true" when at least one screenshot is attached and "false"
                // otherwise.
                feedbackSubmitter.submit(selectedItemsId, question, "Email", email,
                        versionName, osVersion, model, feedbackZip,
                        (!imageUris.isEmpty()) + "");
            } catch (Exception e) {
                // A TaskException from the submitter is passed on as it is. Any other failure,
                // such as a missing package info, becomes a resultIllegal TaskException, so
                // onPostExecute shows the failure message.
                return e instanceof TaskException ? (TaskException) e : new TaskException(TaskException.TaskError.resultIllegal.toString());
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            loadFrame.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(TaskException taskException) {
            // A failure keeps the form filled so the user can retry. Success clears it and
            // finishes with RESULT_OK.
            loadFrame.setVisibility(View.GONE);
            if (taskException != null) {
                setTitleRes(R.string.main_feedback_submit_failed);
            } else {
                resetForm();
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

        /**
         * Writes each attached picture as picture0.jpg, picture1.jpg and so on, passing 400 and
         * 800 to the decode helper and quality 50 to the save helper.
         */
        private void savePictures() {
            for (int i = 0; i < imageUris.size(); i++) {
                Bitmap bitmap = ImageUtil.decodeBitmapFromUri(imageUris.get(i), 400, 800);
                ImageUtil.saveBitmapToFile(new File(pictureDir, "picture" + i + ".jpg"),
                        bitmap, 50);
            }
        }

        /**
         * Copies the auto-clean logger's file into AutoCleanFeedback.txt and then deletes the
         * source. If the copy throws, the delete is skipped, so the source stays for a later try.
         */
        private void copyAutoCleanLog() {

            if (!AutoCleanFeedbackLogger.feedbackFile.exists()) {
                return;
            }

            InputStream in = null;
            OutputStream fos = null;
            try {
                in = new FileInputStream(AutoCleanFeedbackLogger.feedbackFile);
                fos = new FileOutputStream(feedbackTxt);
                FileUtil.copyStream(in, fos);
                AutoCleanFeedbackLogger.feedbackFile.delete();
            } catch (Exception e) {

            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignore) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }


        /**
         * Copies at most three files named crash-*.txt into the crash backup folder. The streams
         * are set to null after each close so the finally block only closes what an exception left
         * open.
         */
        private void copyCrashLogs() {
            File[] crashFiles = crashDir.listFiles();
            List<File> crashes = new ArrayList<>();
            if (crashFiles != null) {
                for (File crashFile : crashFiles) {
                    String name = crashFile.getName();
                    if (name.startsWith("crash-") && name.endsWith(".txt")) {
                        crashes.add(crashFile);
                    }
                }
            }
            // With more than three logs, they are ordered by name descending before the first three are copied
            if (crashes.size() > 3) {
                Collections.sort(crashes);
                Collections.reverse(crashes);
            }
            InputStream in = null;
            OutputStream out = null;
            try {
                for (int i = 0; i < crashes.size() && i < 3; i++) {
                    File source = crashes.get(i);
                    File dest = new File(crashBackupDir, source.getName());
                    in = new FileInputStream(source);
                    out = new FileOutputStream(dest);
                    FileUtil.copyStream(in, out);
                    in.close();
                    in = null;
                    out.close();
                    out = null;
                }
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    LogHelper.log(TAG, "-->::eee" + e.getMessage());
                }
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {

                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {

                    }
                }
            }
        }


        /**
         * Writes fileDel.txt in four parts: the device info block, a separator heading, the raw
         * deletion log and the installed-app listing. Nothing is written when the deletion log
         * does not exist.
         */
        private void copyFileDelLog() {
            if (!autoCleanLog.exists()) {
                return;
            }
            InputStream in = null;
            OutputStream os = null;
            try {
                File file = new File(fileDelDir, "fileDel.txt");
                os = new FileOutputStream(file);
                in = new FileInputStream(autoCleanLog);
                os.write(buildDeviceInfo().getBytes("utf-8"));
                os.write("\n\n-------------------------删除记录-------------------------\n".getBytes("utf-8"));
                FileUtil.copyStream(in, os);
                os.write(buildAppListLog().getBytes("utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception e) {

                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {

                    }
                }
            }
        }

        /**
         * Copies the system ANR trace file into anr/anr.txt when it exists, is readable and is a
         * regular file. Failures are printed and otherwise ignored.
         */
        public void copyAnrTraces() {
            InputStream in = null;
            OutputStream out = null;

            File source = new File("/data/anr/traces.txt");
            try {
                if (!source.exists()) {
                    return;
                }
                if (!source.canRead()) {
                    return;
                }
                if (!source.isFile()) {
                    return;
                }
                // A trace file over 5 MB is recreated empty instead of being copied
                if (source.length() > 1024 * 1024 * 5) {

                    if (source.canWrite()) {
                        source.delete();
                        source.createNewFile();
                        Runtime.getRuntime().exec("chmod 666 " + source.getAbsolutePath());
                    }
                    return;
                }
                File targetFile = new File(anrDir, "anr.txt");
                out = new FileOutputStream(targetFile);
                in = new FileInputStream(source);
                FileUtil.copyStream(in, out);
                in.close();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Runs only when the log checkbox is on. The auto-clean log and the pictures are gathered
         * whatever that choice is.
         */
        private void collectLogs() {
            copyCrashLogs();
            copyAnrTraces();
            copyFileDelLog();
        }

        /**
         * In feedback/ itself only plain files are deleted, so the four subfolders stay and are
         * emptied one by one. The zip, which sits beside the folder, and the text file are then
         * removed.
         */
        private void clearOldFiles() {
            File[] files = feedbackDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
            files = pictureDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            files = crashBackupDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            files = anrDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            files = fileDelDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            feedbackZip.delete();
            feedbackTxt.delete();

        }

        /**
         * Lists every installed package as "package : label", under a system heading and then a
         * third-party heading, using PackageManagerHelper.isSystemApp to split them. A section
         * with no apps is left out, and a null package list gives an empty string.
         */
        private String buildAppListLog() {
            StringBuilder builder = new StringBuilder();
            List<PackageInfo> sysApps = new ArrayList<>();
            List<PackageInfo> thirdPartyApps = new ArrayList<>();

            List<PackageInfo> packages = PackageManagerHelper.getInstance().getInstalledPackages();
            if (packages == null) {
                return builder.toString();
            }
            for (PackageInfo packageInfo : packages) {
                if (PackageManagerHelper.isSystemApp(packageInfo.applicationInfo)) {
                    sysApps.add(packageInfo);
                } else {
                    thirdPartyApps.add(packageInfo);
                }
            }
            if (!sysApps.isEmpty()) {
                builder.append("\n");
                builder.append("-------------------------系统应用-------------------------");
                for (PackageInfo sysApp : sysApps) {
                    builder.append("\n");
                    builder.append(sysApp.packageName);
                    builder.append(" : ");
                    builder.append(sysApp.applicationInfo.loadLabel(getPackageManager()));
                }
                builder.append("\n");
            }
            if (!thirdPartyApps.isEmpty()) {
                builder.append("\n");
                builder.append("-------------------------第三方应用-------------------------");
                for (PackageInfo thirdPartyApp : thirdPartyApps) {
                    builder.append("\n");
                    builder.append(thirdPartyApp.packageName);
                    builder.append(" : ");
                    builder.append(thirdPartyApp.applicationInfo.loadLabel(getPackageManager()));
                }
            }

            return builder.toString();
        }

        /**
         * Builds the labelled header block of fileDel.txt: model, OS version, root state, whether
         * any external storage is present, app version name and database version, one per line.
         */
        private String buildDeviceInfo() {
            StringBuilder deviceBuilder = new StringBuilder();
            deviceBuilder.append("-------------------------手机状态信息-------------------------\n");
            deviceBuilder.append("机型：");
            deviceBuilder.append(DeviceInfo.getModel()).append("\n");
            deviceBuilder.append("系统版本：");
            deviceBuilder.append(DeviceInfo.getOsVersion()).append("\n");
            deviceBuilder.append("是否root：");
            deviceBuilder.append(String.valueOf(RootHelper.getInstance().isRooted())).append("\n");
            List<?> infos = new ExternalStorageInfo().getExternalStorages();
            deviceBuilder.append("是否有外置SD卡：");
            deviceBuilder.append((infos != null && !infos.isEmpty()) ? "true" : "false").append("\n");
            deviceBuilder.append("Space版本：");
            deviceBuilder.append(AppConfig.getVersionName()).append("\n");
            deviceBuilder.append("数据库版本：");
            deviceBuilder.append(AppInfo.getInstance().getDatabaseVersion()).append("\n");
            return deviceBuilder.toString();
        }

        /**
         * Counts entries in the four subfolders plus the auto-clean text file. doInBackground zips
         * only when this is above zero.
         */
        private int countLogFiles() {
            int total = 0;
            String[] list = pictureDir.list();
            if (list != null) {
                total += list.length;
            }
            list = crashBackupDir.list();
            if (list != null) {
                total += list.length;
            }
            list = anrDir.list();
            if (list != null) {
                total += list.length;
            }
            list = fileDelDir.list();
            if (list != null) {
                total += list.length;
            }
            if (feedbackTxt.exists()) {
                total += 1;
            }
            return total;
        }

        /**
         * mkdirs also creates feedback/ itself the first time, since it is the parent of every
         * subfolder.
         */
        private void ensureDirs() {

            if (!pictureDir.exists()) {
                pictureDir.mkdirs();
            }
            if (!crashBackupDir.exists()) {
                crashBackupDir.mkdirs();
            }
            if (!anrDir.exists()) {
                anrDir.mkdirs();
            }
            if (!fileDelDir.exists()) {
                fileDelDir.mkdirs();
            }
        }

        /**
         * Runs on the main thread after a successful submit. It clears the selection and the
         * question, and clearing the question through the watcher also resets question and
         * disables the button. It stores the log choice and email through resetContactSettings,
         * removes the picture views and shows the add button and tip again.
         */
        private void resetForm() {

            for (FeedbackItemBean bean : feedbackItems) {
                bean.isSelected = false;
            }
            setTextSafely(questionEdit, "");
            draftStore.resetContactSettings(String.valueOf(logCheckBox.isChecked()), email);
            // Picture views sit at the front of pictureLayout, so removing the child at 0 once per
            // URI removes exactly those views and leaves the layout's other children in place.
            if (imageUris.size() < pictureLayout.getChildCount()) {
                for (int i = 0; i < imageUris.size(); i++) {
                    if (pictureLayout.getChildAt(0) != null) {
                        pictureLayout.removeViewAt(0);
                    }
                }
            }
            imageUris.clear();
            addPictureView.setVisibility(View.VISIBLE);
            screenshotTip.setVisibility(View.VISIBLE);
        }

    }
}
