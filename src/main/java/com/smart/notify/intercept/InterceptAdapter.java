/*
 * Binds a flat list of notification entries to list rows, reusing row views through a holder
 * unless force inflation is on. Each row takes one of three paths. A placeholder row is left
 * blank. An entry marked valid gets a resource icon and a styled title and text. Any other entry
 * gets an icon loaded by package name, and its title and text fall back to the app name and
 * default strings. The time column shows a clock time for today, a yesterday label, or an earlier
 * label.
 */
package com.smart.notify.intercept;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.colors.ColorRes;
import com.smart.cleaner.colors.GuideStringIds;
import app.res.ids.ViewIds;
import app.lock.core.LayoutRes;
import com.smart.cleaner.util.DateUtil;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.notify.data.model.NotifyEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InterceptAdapter extends BaseAdapter {
  /**
   * When true, getView ignores the recycled row and inflates a new one on every call.
   */
  private boolean forceInflate;
  /**
   * Backing list; getEntities returns this same instance, not a copy.
   */
  private List<NotifyEntity> entities = new ArrayList<NotifyEntity>();

  private LayoutInflater inflater;
  /**
   * Built lazily by getYesterdayMillis and reused afterwards.
   */
  private Calendar calendar;

  public InterceptAdapter(Context context) {
    inflater = LayoutInflater.from(context);
  }

  @Override public int getCount() {
    return entities != null ? entities.size() : 0;
  }

  /**
   * No bounds check here, unlike getView.
   */
  @Override public Object getItem(int position) {
    return entities.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new holder is made only for freshly inflated rows; a reused row brings back its holder
    // through the view tag.
    if (forceInflate || convertView == null) {
      holder = new ViewHolder();
      convertView = inflater.inflate(LayoutRes.velvotra_item_intercept, parent, false);
      holder.iconView = (ImageView) convertView.findViewById(ViewIds.icon);
      holder.timeView = (TextView) convertView.findViewById(ViewIds.tv_time);
      holder.pkgNameView = (TextView) convertView.findViewById(ViewIds.tv_pkgname);
      holder.contentView = (TextView) convertView.findViewById(ViewIds.tv_content);
      holder.dividerView = convertView.findViewById(ViewIds.v_divider);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // Positions past the list return the row unbound.
    if (entities != null && position < entities.size()) {
      NotifyEntity entiry = entities.get(position);
      // entries with id -1000 are placeholders whose row stays blank
      if (entiry != null && entiry.id != -1000) {
        // Visibility is reset first because a reused row may have been blanked as a placeholder or
        // had its title hidden.
        holder.iconView.setVisibility(View.VISIBLE);
        holder.timeView.setVisibility(View.VISIBLE);
        holder.pkgNameView.setVisibility(View.VISIBLE);
        holder.contentView.setVisibility(View.VISIBLE);
        holder.dividerView.setVisibility(View.VISIBLE);
        if (entiry.valid) {
          // Clears any image the icon loader set when this row last showed a different entry; the
          // icon comes from the background resource id held in userId.
          holder.iconView.setImageDrawable(null);
          holder.iconView.setBackgroundResource(entiry.userId);
          holder.pkgNameView.setTextColor(ResourceUtil.getColor(ColorRes.velvotra_intercept_title));
          if (!TextUtils.isEmpty(entiry.title)) {
            holder.pkgNameView.setText(entiry.title);
          } else {
            holder.pkgNameView.setVisibility(View.GONE);
          }
          if (!TextUtils.isEmpty(entiry.text)) {
            holder.contentView.setTextColor(ResourceUtil.getColor(
                ColorRes.velvotra_intercept_item_pkgname));
            holder.contentView
                .setBackgroundColor(ResourceUtil.getColor(ColorRes.velvotra_white));
            holder.contentView.setText(entiry.text);
          } else {
            // With no text, the content view stays as an empty block in the tinted content
            // background color.
            holder.contentView.setText("");
            holder.contentView
                .setBackgroundColor(ResourceUtil.getColor(ColorRes.velvotra_intercept_contentbg));
          }
        } else {
          // Clears a background resource left by the valid-entry path on a reused row.
          holder.iconView.setBackgroundResource(0);
          IconLoader.getInstance()
              .displayWithPlaceholder(holder.iconView, entiry.packageName, true,
                  android.R.drawable.sym_def_app_icon);
          holder.pkgNameView.setTextColor(ResourceUtil.getColor(
              ColorRes.velvotra_intercept_item_pkgname));
          // The title falls back first to the installed app's name, then to a default string.
          if (!TextUtils.isEmpty(entiry.title)) {
            holder.pkgNameView.setText(entiry.title);
          } else {
            String appName =
                PackageUtils.getAppName(BaseApplication.getContext(), entiry.packageName);
            if (!TextUtils.isEmpty(appName)) {
              holder.pkgNameView.setText(appName);
            } else {
              holder.pkgNameView.setText(
                  ResourceUtil.getStringOrEmpty(GuideStringIds.velvotra_intercept_item_pkgname));
            }
          }
          holder.contentView.setTextColor(ResourceUtil.getColor(ColorRes.velvotra_intercept_content));
          holder.contentView
              .setBackgroundColor(ResourceUtil.getColor(ColorRes.velvotra_white));
          if (!TextUtils.isEmpty(entiry.text)) {
            holder.contentView.setText(entiry.text);
          } else {
            holder.contentView.setText(
                ResourceUtil.getStringOrEmpty(GuideStringIds.velvotra_intercept_item_title));
          }
        }
        // formatTime may also rewrite postTime on the entity.
        String formatTime = formatTime(entiry);
        holder.timeView.setText(formatTime);
      } else {
        // The icon, time, title and content keep their space as INVISIBLE, while the divider is
        // removed with GONE.
        holder.iconView.setVisibility(View.INVISIBLE);
        holder.timeView.setVisibility(View.INVISIBLE);
        holder.pkgNameView.setVisibility(View.INVISIBLE);
        holder.contentView.setVisibility(View.INVISIBLE);
        holder.dividerView.setVisibility(View.GONE);
      }
    }
    return convertView;
  }

  public List<NotifyEntity> getEntities() {
    return entities;
  }

  public void setForceInflate(boolean forceInflate) {
    this.forceInflate = forceInflate;
  }

  class ViewHolder {
    ImageView iconView;
    TextView pkgNameView;
    TextView timeView;
    TextView contentView;
    View dividerView;
  }

  /**
   * Start of the day before the day of the first call. MILLISECOND is left as it was, so the mark
   * can be up to 999 ms past midnight. The value is cached and not recomputed while the adapter
   * lives.
   */
  private long getYesterdayMillis() {
    if (calendar == null) {
      calendar = Calendar.getInstance();
      calendar.add(Calendar.DATE, -1);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
    }
    return calendar.getTime().getTime();
  }

  /**
   * Future times are first clamped to now on the entity itself. A post made earlier today shows
   * DateUtil.formatTime of its time. A post made late yesterday falls after the cached mark and
   * shows the yesterday string. Anything older shows the earlier string.
   */
  private String formatTime(NotifyEntity entry) {
    if (entry.postTime > System.currentTimeMillis()) {
      entry.postTime = System.currentTimeMillis();
    }
    long timeMills = entry.postTime;
    String timeString;
    if (DateUtil.formatDay(timeMills)
        .equalsIgnoreCase(DateUtil.formatDay(System.currentTimeMillis()))) {
      timeString = DateUtil.formatTime(timeMills);
    } else if (timeMills > getYesterdayMillis()) {
      timeString =
          ResourceUtil.getStringOrEmpty(GuideStringIds.velvotra_intercept_yesterday);
    } else {
      timeString = ResourceUtil.getStringOrEmpty(GuideStringIds.velvotra_intercept_before);
    }

    return timeString;
  }
}
