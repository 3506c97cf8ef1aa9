/*
 * Shows each Interception record as a list row with an icon, a label and a checkbox. Toggling a
 * checkbox changes that record in place, saves it through NotifyDataCenter and slides the row's
 * select layout sideways by the width of the blocked label. It also reports an analytics event.
 * The ToggleListener is called when the slide starts and the ChangeListener when it ends. The
 * slide distance is measured from the first laid-out row and shared by every row after that.
 */
package com.smart.notify.setting;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import app.res.ids.ViewIds;
import app.lock.core.LayoutRes;
import com.smart.notify.data.model.Interception;
import com.smart.notify.setting.NotifySettingView.ChangeListener;
import e.c.g.notify.FloatingWindow;
import e.c.g.notify.IconLoader;
import e.c.g.notify.NotificationActions;
import app.notify.center.NotifyDataCenter;

import java.util.ArrayList;
import java.util.List;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.ItemHolder> {
    private Context context;
    /**
     * The same list object is stored and returned by the setter and getter, so toggles made here
     * change the objects the caller holds.
     */
    private List<Interception> interceptions = new ArrayList<>();
    private ChangeListener changeListener;
    private ToggleListener toggleListener;
    /**
     * The width in pixels of the blocked label. It stays 0 until the first pre-draw measurement,
     * and after that every bind reuses it without measuring again.
     */
    private int switchOffset;

    public NotifyAdapter(Context context, Entrys entrys) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        return interceptions != null ? interceptions.size() : 0;
    }

    public List<Interception> getInterceptions() {
        return interceptions;

    }

    @Override
    public NotifyAdapter.ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated against the parent so its layout params resolve, but it is not
        // attached, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(LayoutRes.velvotra_item_setting, viewGroup, false);
        return new ItemHolder(view);
    }

    /**
     * This only swaps the reference and does not notify observers, so the caller must refresh the
     * adapter afterwards.
     */
    public void setInterceptions(List<Interception> interceptions) {
        this.interceptions = interceptions;
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onBindViewHolder(NotifyAdapter.ItemHolder holder, int position) {
        final Interception item = interceptions.get(position);
        // The record's key selects the icon, and the platform default app icon resource is passed
        // as the last argument.
        IconLoader.getInstance().load(holder.icon, item.key, true, android.R.drawable.sym_def_app_icon);
        String name = item.text;
        // A null or empty label clears any text left over from the recycled row.
        if (TextUtils.isEmpty(name)) {
            holder.nameText.setText("");
        } else {
            holder.nameText.setText(name);
        }
        final View blocked = holder.blockedText;
        final View selectLayout = holder.selectLayout;
        final CheckBox selectBox = holder.selectBox;
        // The old listener is detached before the stored state is restored. Otherwise setChecked
        // on a recycled holder would fire the previous row's handler, which would save, animate
        // and report a change nobody made.
        selectBox.setOnCheckedChangeListener(null);
        selectBox.setChecked(item.enabled);
        selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean b) {
                // Any manual toggle sets pinned, and the new state is saved before the slide
                // begins.
                item.pinned = true;
                item.enabled = b;

                int width = blocked.getWidth();
                NotifyDataCenter.getInstance().saveInterception(item);
                // Checking slides from the label width to 0, and unchecking slides back. For a 120
                // px label, checking animates translationX from 120 to 0.
                ObjectAnimator animator = ObjectAnimator.ofFloat(selectLayout, "translationX", b ? width : 0, b ? 0 : width);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (toggleListener != null) {
                            // This is called with false at the start of the slide.
                            toggleListener.onBusyChanged(false);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (changeListener != null) {
                            // The refresh waits for the end of the animation so that it does not
                            // cut the slide short.
                            changeListener.onRefresh();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animator.start();
                // Checking also clears notifications. The two report events differ only in their
                // fourth argument, and both carry the record's key.
                if (b) {
                    NotificationActions.clearNotifications(context);
                    FBPageEvent event = new FBPageEvent(FloatingWindow.getReportId(), "7003", "4", "2", item.key);
                    DataReporter.getInstance().report(event);
                } else {
                    FBPageEvent event = new FBPageEvent(FloatingWindow.getReportId(), "7003", "5", "2", item.key);
                    DataReporter.getInstance().report(event);
                }
            }
        });

        // Once the offset is known, the row is placed at once: enabled rows sit at 0, and disabled
        // rows are shifted right by the offset.
        if (switchOffset != 0) {
            if (item.enabled)
                selectLayout.setTranslationX(0);
            else
                selectLayout.setTranslationX(switchOffset);
        } else {
            // The slide distance is the label's width, known only once it has been laid out
            blocked.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener is removed first so that it runs only once per bind.
                            blocked.getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                            switchOffset = blocked.getWidth();
                            if (item.enabled)
                                selectLayout.setTranslationX(0);
                            else
                                selectLayout.setTranslationX(switchOffset);
                            // Returning false cancels this frame, so the row is never drawn before
                            // its translation is set. The next frame shows the correct position.
                            return false;
                        }
                    });
        }
    }

    public interface ToggleListener {
        void onBusyChanged(boolean isBusy);
    }

    /**
     * Each row's child views are looked up once, when the row is inflated, and reused on every
     * bind.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public View selectLayout;
        public CheckBox selectBox;
        public TextView blockedText;
        public TextView nameText;

        public ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ViewIds.icon);
            selectLayout = itemView.findViewById(ViewIds.select_lay);
            selectBox = itemView.findViewById(ViewIds.select);
            blockedText = itemView.findViewById(ViewIds.blocked_tv);
            nameText = itemView.findViewById(ViewIds.name);
        }
    }
}
