/*
 * Renders one child row of the junk expandable list and binds it to a JunkChildModel through
 * initChildView. The checkbox flips the model's checked state and reports it through the adapter's
 * ChildRemoveCallback. A tap on the row opens a JunkDetailDialog whose actions clean the item,
 * open its cache folder, add it to or remove it from the cache whitelist, or finish after a
 * whitelist add. Clean and finish both slide the row out to the left and call onChildRemoved only
 * after the slide ends. setEntrys should be called before the row is tapped; otherwise the dialog
 * receives null and the page event gets an empty entry.
 */
package com.smart.cleaner.junk.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.cleaner.base.data.whitelist.ProcessWhiteItem;
import com.smart.cleaner.base.whitelist.CacheWhiteListManager;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkAppCacheFileActivity;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.junk.adapter.JunkExpandableAdapter;
import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.cleaner.junk.engine.bean.JunkChildModel;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.ViewSlideAnimator;
import com.smart.mig.commonframework.base.BaseApplication;

public class ExpandChildListView extends LinearLayout {

    private TextView mSize;
    private TextView mJunkName;
    /**
     * Context passed to the constructor; used to build the detail dialog and to start the cache
     * file activity.
     */
    Context mContext;
    private ImageView mImageView;
    private CheckBox mCheckBox;
    private RelativeLayout mRelativeLayout;
    /**
     * Page entry information supplied through setEntrys and read when the row is tapped, not when
     * it is bound; null until set.
     */
    Entrys mEntrys;

    public ExpandChildListView(Context context) {
        this(context, null);
    }

    public ExpandChildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Inflates the child row layout with this view as parent, so each findViewById below looks
        // inside the inflated row.
        View inflate = LayoutInflater.from(context).inflate(JunkLayoutRes.junk_item_expandable_child_list, this);
        mImageView = (ImageView) inflate.findViewById(JunkViewIds.child_image);
        mJunkName = (TextView) inflate.findViewById(JunkViewIds.junkName);
        mSize = (TextView) inflate.findViewById(JunkViewIds.child_size);
        mCheckBox = (CheckBox) inflate.findViewById(JunkViewIds.checkbox_child);
        mRelativeLayout = (RelativeLayout) inflate.findViewById(JunkViewIds.junk_child_relative);
    }

    /**
     * Returns the TextView that initChildView fills with the child's path, not a size value.
     */
    public TextView getmSize() {
        return mSize;
    }

    /**
     * 显示通知
     */
    final void showIngoreToast(String name) {
        // Formats the localized whitelist-added message with the given name and shows it through
        // the application context rather than the view's.
        Toast.makeText(BaseApplication.getContext(), StringUtils.format(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_has_add_white_list_name), name), Toast.LENGTH_SHORT).show();
    }

    public String getEntry() {
        if (mEntrys == null) {
            return "";
        }
        return mEntrys.pageEntry;
    }

    public void initChildView(final JunkChildModel childType, final JunkExpandableAdapter.ChildRemoveCallback callback) {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model flips its checked flag first, so the callback receives the model
                // already in its new state.
                childType.toggleChildChecked();
                callback.onChildCleaned(childType);
            }
        };
        // Builds the label from the title and appends a days-before tag only when the cache age is
        // positive and not 0xFFFF; for example, an age of 3 appends the tag string formatted with
        // "3".
        StringBuffer sbChildName = new StringBuffer(childType.title);
        CacheJunkBean cacheInfo = childType.cacheInfo;
        if (cacheInfo != null && cacheInfo.getDays() > 0 && cacheInfo.getDays() != 0xFFFF) {
            String t = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_tag_days_before);
            sbChildName.append(StringUtils.format(t, childType.cacheInfo.getDays() + ""));
        }
        mJunkName.setText(sbChildName.toString());

        // The second text line shows the child's path even though the field is named for size.
        mSize.setText(childType.path);

        mCheckBox.setChecked(childType.isChildChecked);
        // The name uses the junk_list_child_name color only when checked and otherwise the
        // description color, which the path line always uses.
        final int colorName = ResourceUtil.getColor(childType.isChildChecked ? ColorResourceIds.junk_list_child_name : ColorResourceIds.junk_list_child_des);
        final int colorNoChecked2 = ResourceUtil.getColor(ColorResourceIds.junk_list_child_des);
        mJunkName.setTextColor(colorName);
        mSize.setTextColor(colorNoChecked2);
        // The checkbox only toggles the checked state; the surrounding row has its own listener
        // that opens the detail dialog.
        mCheckBox.setOnClickListener(listener);
        mRelativeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap builds a fresh dialog bound to this row's model and to the current
                // mEntrys.
                JunkDetailDialog junkDetailDialog = new JunkDetailDialog(mContext, mEntrys);
                junkDetailDialog.setmSubChildType(childType);
                junkDetailDialog.setmDialogAction(new JunkDetailDialog.IJunkDetailDialogAction() {
                    @Override
                    public void clean() {
                        // Slides the row out over 300 ms; the model update and the callback run
                        // only in onAnimationEnd, after the slide finishes.
                        ViewSlideAnimator.slideOutLeft(ExpandChildListView.this, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                //清理成功
                                childType.selected = true;
                                // selected is set before the callback. In both branches the first
                                // argument equals isChildChecked, and the trailing flags false,
                                // true differ from the true, false passed by finish.
                                if (childType.isChildChecked) {
                                    callback.onChildRemoved(true,
                                            childType.size, childType, false, true);
                                } else {
                                    callback.onChildRemoved(false,
                                            childType.size, childType, false, true);
                                }

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        }, 300);
                    }

                    @Override
                    public void openPath() {
                        Intent intent = new Intent(mContext, JunkAppCacheFileActivity.class);
                        // The route extra carries the package name and the appname extra the title
                        // for JunkAppCacheFileActivity.
                        intent.putExtra("route", childType.packageName);
                        intent.putExtra("appname", childType.title);
                        ActivityUtil.startActivitySafely(mContext, intent);
                    }

                    @Override
                    public boolean joinWhiteList() {

                        ProcessWhiteItem processItem = new ProcessWhiteItem();
                        processItem.setTitle(childType.title);
                        // The whitelist key is the summary and the package name joined by a colon;
                        // removeWhiteList must build the same string to find the entry.
                        processItem.setKey(childType.summary + ":" + childType.packageName);
                        processItem.processName = childType.junkModel.getProcessName();
                        // selected is set only when the manager accepts the item; a false result
                        // leaves the model unchanged and is returned to the dialog.
                        if (CacheWhiteListManager.getInstance().add(processItem)) {
                            childType.selected = true;
                            return true;
                        } else {
                            return false;
                        }

                    }

                    @Override
                    public boolean removeWhiteList() {
                        // Removes by the same summary:packageName key and clears selected only
                        // when the removal succeeds.
                        if (CacheWhiteListManager.getInstance().remove(childType.summary + ":" + childType.packageName)) {
                            childType.selected = false;
                            return true;
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public void finish() {
                        // Runs the same 300 ms slide as clean, then shows the whitelist-added
                        // toast and calls onChildRemoved with the flags true, false; selected is
                        // not changed here.
                        ViewSlideAnimator.slideOutLeft(ExpandChildListView.this, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                showIngoreToast(childType.title);
                                if (childType.isChildChecked) {
                                    callback.onChildRemoved(true,
                                            childType.size, childType, true, false);
                                } else {
                                    callback.onChildRemoved(false,
                                            childType.size, childType, true, false);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        }, 300);
                    }
                });
                // The dialog is shown and the analytics page event is reported on every row tap,
                // using the entry returned by getEntry.
                DialogUtils.showDialog(junkDetailDialog);

                PageEvent pageEvent = new PageEvent(getEntry(),
                        "2013",
                        "",
                        "3",
                        "110"
                );
                DataReporter.getInstance().report(pageEvent);
            }
        });
    }

    /**
     * Set this before the user can tap the row, because the value is read at tap time.
     */
    public void setEntrys(Entrys mEntrys) {
        this.mEntrys = mEntrys;
    }


}
