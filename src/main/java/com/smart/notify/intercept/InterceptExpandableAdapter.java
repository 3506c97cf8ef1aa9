/*
 * Feeds an expandable list with groups of notification entries. Each group header shows a
 * localized name, an entry count and an expand arrow; each child row is bound like a row of the
 * flat intercept list. Child lookups go through getChild, which returns null for indexes past the
 * group's entity list, and such rows are returned unbound. A group that reports checked shrinks
 * its header to one pixel. Row views are reused through holders, and child rows can be forced to
 * re-inflate.
 */
package com.smart.notify.intercept;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.colors.ColorRes;
import app.res.color.DrawableRes;
import app.res.ids.ViewIds;
import com.smart.cleaner.colors.GuideStringIds;
import app.lock.core.LayoutRes;
import com.smart.cleaner.util.DateUtil;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.notify.data.model.NotifyEntity;
import com.smart.notify.data.model.NotifyGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InterceptExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Package-visible and also returned by getGroups, so callers edit this list directly.
	 */
	List<NotifyGroup> groups = new ArrayList<NotifyGroup>();
	private LayoutInflater inflater;
	private Calendar calendar;
	private boolean forceInflate;

	public InterceptExpandableAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The index is guarded because getChildrenCount takes its count from getEntityCount, not
		// from the size of this list.
		List<NotifyEntity> children = groups.get(groupPosition).getEntities();
		if (children != null && childPosition < children.size()) {
			return children.get(childPosition);
		}
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are plain positions within the group.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;

		// Only child rows honor forceInflate; group headers always reuse convertView.
		if (forceInflate || convertView == null) {
			holder = new ChildViewHolder();
			convertView = inflater.inflate(LayoutRes.velvotra_item_intercept,
					parent, false);
			holder.iconView = (ImageView) convertView.findViewById(ViewIds.icon);
			holder.timeView = (TextView) convertView
					.findViewById(ViewIds.tv_time);
			holder.pkgNameView = (TextView) convertView
					.findViewById(ViewIds.tv_pkgname);
			holder.contentView = (TextView) convertView
					.findViewById(ViewIds.tv_content);
			holder.dividerView = convertView.findViewById(ViewIds.v_divider);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		NotifyEntity entity = (NotifyEntity) getChild(groupPosition,
				childPosition);
		// A null child leaves the row as it is, either freshly inflated or holding an earlier
		// binding.
		if (entity != null) {
			// entries with id -1000 are placeholders whose row stays blank
			if (entity != null && entity.id != -1000) {
				// Visibility is reset because a reused row may have been blanked or had its title
				// hidden.
				holder.iconView.setVisibility(View.VISIBLE);
				holder.timeView.setVisibility(View.VISIBLE);
				holder.pkgNameView.setVisibility(View.VISIBLE);
				holder.contentView.setVisibility(View.VISIBLE);
				holder.dividerView.setVisibility(View.VISIBLE);
				if (entity.valid) {
					// Unlike the flat adapter, the valid-entry icon is set as the image, from the
					// resource id kept in userId.
					holder.iconView.setImageResource(entity.userId);
					holder.pkgNameView
							.setTextColor(ResourceUtil
									.getColor(ColorRes.velvotra_intercept_title));
					if (!TextUtils.isEmpty(entity.title)) {
						holder.pkgNameView.setText(entity.title);
					} else {
						holder.pkgNameView.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(entity.text)) {
						holder.contentView
								.setTextColor(ResourceUtil
										.getColor(ColorRes.velvotra_intercept_item_pkgname));
						holder.contentView.setText(entity.text);
						holder.contentView
								.setBackgroundColor(ResourceUtil
										.getColor(ColorRes.velvotra_white));
					} else {
						// With no text, the content view is left empty on the tinted content
						// background.
						holder.contentView.setText("");
						holder.contentView
								.setBackgroundColor(ResourceUtil
										.getColor(ColorRes.velvotra_intercept_contentbg));
					}
				} else {
					// Loads the icon by package name, showing the system default app icon until it
					// is ready.
					IconLoader.getInstance().displayWithPlaceholder(
							holder.iconView, entity.packageName, true,
							android.R.drawable.sym_def_app_icon);
					holder.pkgNameView
							.setTextColor(ResourceUtil
									.getColor(ColorRes.velvotra_intercept_item_pkgname));
					// The title falls back first to the installed app's name, then to a default
					// string.
					if (!TextUtils.isEmpty(entity.title)) {
						holder.pkgNameView.setText(entity.title);
					} else {
						String appName = PackageUtils.getAppName(
								BaseApplication.getContext(), entity.packageName);
						if (!TextUtils.isEmpty(appName)) {
							holder.pkgNameView.setText(appName);
						} else {
							holder.pkgNameView
									.setText(ResourceUtil
											.getStringOrEmpty(GuideStringIds.velvotra_intercept_item_pkgname));
						}
					}
					holder.contentView.setTextColor(ResourceUtil
							.getColor(ColorRes.velvotra_intercept_content));
					holder.contentView
							.setBackgroundColor(ResourceUtil.getColor(ColorRes.velvotra_white));
					if (!TextUtils.isEmpty(entity.text)) {
						holder.contentView.setText(entity.text);
					} else {
						holder.contentView
								.setText(ResourceUtil
										.getStringOrEmpty(GuideStringIds.velvotra_intercept_item_title));
					}
				}
				// formatTime may also rewrite postTime on the entity.
				String formatTime = formatTime(entity);
				holder.timeView.setText(formatTime);
			} else {
				// Two blank lines keep the invisible content view two lines tall, because
				// INVISIBLE still takes layout space, so a placeholder row keeps a steady height.
				// The divider uses GONE and takes none.
				holder.contentView.setText(" \n ");
				holder.iconView.setVisibility(View.INVISIBLE);
				holder.timeView.setVisibility(View.INVISIBLE);
				holder.pkgNameView.setVisibility(View.INVISIBLE);
				holder.contentView.setVisibility(View.INVISIBLE);
				holder.dividerView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Can differ from the size of getEntities, which is why getChild checks bounds.
		return groups.get(groupPosition).getEntityCount();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = inflater.inflate(
					LayoutRes.velvotra_item_intercept_group, parent, false);
			holder.arrowView = (ImageView) convertView
					.findViewById(ViewIds.iv_arraw);
			holder.titleView = (TextView) convertView
					.findViewById(ViewIds.tv_title);
			holder.dividerView = convertView.findViewById(ViewIds.v_divider);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// The arrow drawable follows the expanded state on every bind.
		if (isExpanded) {
			holder.arrowView.setBackgroundResource(DrawableRes.velvotra_arrow_down);
		} else {
			holder.arrowView.setBackgroundResource(DrawableRes.velvotra_expand_group);
		}
		NotifyGroup group = (NotifyGroup) getGroup(groupPosition);
		// A checked group becomes a 1 px header with no arrow or divider, and its title is not
		// refreshed. The height is written on every bind because a reused header may carry the
		// other size.
		if (group.isChecked()) {
			convertView.getLayoutParams().height = 1;
			holder.dividerView.setVisibility(View.GONE);
			holder.arrowView.setVisibility(View.GONE);
		} else {
			// Normal headers are 38 dp tall. getIndex is resolved as a string resource for the
			// group name, and the count is the size of getEntities.
			convertView.getLayoutParams().height = ResourceUtil.dpToPx(38.0f);
			String number = String.valueOf(group.getEntities().size());
			holder.titleView.setText(buildGroupTitle(
					ResourceUtil.getStringOrEmpty(group.getIndex()), number));
			holder.dividerView.setVisibility(View.VISIBLE);
			holder.arrowView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they do not follow an item when the lists change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class GroupViewHolder {
		TextView titleView;
		ImageView arrowView;
		View dividerView;
	}

	class ChildViewHolder {
		ImageView iconView;
		TextView pkgNameView;
		TextView timeView;
		TextView contentView;
		View dividerView;
	}

	/**
	 * Wraps the name and count in font tags, with colors embedded as decimal ints. For the name
	 * Social and the count 3, the result reads Social:(3): the name, colon and brackets use one
	 * color and the count uses the group title color.
	 */
	private Spanned buildGroupTitle(String groupName, String number) {
		int pkgNameColor = ResourceUtil
				.getColor(ColorRes.velvotra_intercept_item_pkgname);
		int txtColor = ResourceUtil
				.getColor(ColorRes.notify_intercept_group_title);
		StringBuilder sb = new StringBuilder();
		sb.append(groupName).append(":(");
		return Html.fromHtml("<html><body><font color="
				+ pkgNameColor + ">" + sb + "</font><font color=" + txtColor
				+ ">" + number + "</font><font color=" + pkgNameColor
				+ ">)</font></body></html>");
	}

	/**
	 * Start of the day before the first call, cached for the adapter's lifetime, with milliseconds
	 * left unreset.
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
	 * Clamps a future postTime to now on the entity. Today gives a clock time, after the yesterday
	 * mark gives the yesterday label, and anything older gives the earlier label.
	 */
	private String formatTime(NotifyEntity entry) {
		if (entry.postTime > System.currentTimeMillis()) {
			entry.postTime = System.currentTimeMillis();
		}
		long timeMills = entry.postTime;
		String timeString;
		if (DateUtil.formatDay(timeMills).equalsIgnoreCase(
				DateUtil.formatDay(System.currentTimeMillis()))) {
			timeString = DateUtil.formatTime(timeMills);
		} else if (timeMills > getYesterdayMillis()) {
			timeString = ResourceUtil
					.getStringOrEmpty(GuideStringIds.velvotra_intercept_yesterday);
		} else {
			timeString = ResourceUtil
					.getStringOrEmpty(GuideStringIds.velvotra_intercept_before);
		}
		return timeString;
	}

	public List<NotifyGroup> getGroups() {
		return groups;
	}

	/**
	 * Applies to child rows only; group headers are always reused when a view is offered.
	 */
	public void setForceInflate(boolean forceInflate) {
		this.forceInflate = forceInflate;
	}
}
