/*
 * Shows the app-cache groups of an advanced clean in an expandable list, lets the user check
 * cached entries and clean them, and reports analytics events for most user actions. launch puts
 * the root group, engine and group titles into ExtrasStore and the size and full-disk flag into
 * the intent; onCreate builds the views, and initData reads those extras back, finishing the page
 * if the root group or engine is missing. Check changes from the adapter update checkedCount,
 * which enables or disables the clean button. The clean button opens a confirmation dialog whose
 * OK path hands the checked items to DeepCleanManager and the engine wrapper. While registered as
 * a DeepCleanManager listener, the activity refreshes the list, the reminder text and the count
 * when children are removed.
 */
package com.smart.cleaner.junk;

import com.smart.phone.cleaner.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.EntrysRegistry;
import com.smart.cleaner.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.base.view.statescalebtn.StateScaleButton;
import com.smart.cleaner.junk.adapter.AppCacheExpandableAdapter;
import com.smart.cleaner.junk.cleanmgr.CleanEngine;
import com.smart.cleaner.junk.cleanmgr.JunkEngineWrapper;
import com.smart.cleaner.junk.deepclean.DeepCleanManager;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.engine.bean.JunkChildModel;
import com.smart.cleaner.junk.engine.bean.JunkGroup;
import com.smart.cleaner.junk.view.JunkAdvancedSizeDialog;
import com.smart.cleaner.junk.view.LinkedCheckableChild;
import com.smart.cleaner.junk.view.StickyObservableExpandListView;
import com.smart.cleaner.setting.recommend.RecommendHelper;
import com.smart.cleaner.util.ActivityEventBus;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.cleaner.util.extras.ExtrasStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 高级清理-应用缓存-->缓存组
 */

public class JunkAdvancedAppCacheActivity extends BaseActivity implements StickyObservableExpandListView.OnHeaderUpdateListener,
		DeepCleanManager.DeepCleanListener {

	/**
	 * Children of rootGroup shown as list groups; each item's own children are the checkable cache
	 * entries. Set in initData and shared with the adapter.
	 */
	private List<JunkChildItem> groups;
	/**
	 * Only passed on to JunkAdvancedCacheFileActivity; stays null if the launching intent carried
	 * no titles.
	 */
	private List<JunkGroup> groupTitles;
	private AppCacheExpandableAdapter adapter;
	private TextView sizeText;

	/**
	 * 传进来的缓存父节点
	 */
	private JunkGroup rootGroup;

	StickyObservableExpandListView listView;

	StateScaleButton cleanButton;

	/**
	 * Comes from the launching intent through ExtrasStore; cleanCheckedItems returns early while
	 * it is null.
	 */
	private JunkEngineWrapper engineWrapper;

	/**
	 * 已选中的总大小
	 */
	private long totalCheckedSize;
	/**
	 * 已选中的child项数量
	 */
	private int checkedCount = 0;

	/**
	 * Registered in onResume and unregistered in onPause, so onLeave can only fire while this page
	 * is in the foreground.
	 */
	ActivityEventBus.PageStateListener pageStateListener = new ActivityEventBus.PageStateListener()
	{
		@Override
		public void onLeave()
		{
			//上报行为事件
			reportActionEvent("7");
			//高级清理详细页事件
			reportCleanAllEvent("10");

		}
	};


	/**
	 * 处理选中的清理项，交由JunkEngineWrapper执行, 并进行相关埋点
	 */
	private void cleanCheckedItems() {
		if (engineWrapper == null) {
			return;
		}

		// Going by the casts below, element 0 must be a Long total size and element 1 the list
		// handed to the engine; any other shape throws at the cast.
		Object[] results = DeepCleanManager.cleanAllChecked(totalCheckedSize, rootGroup);
		if (results.length >= 0) {
			List retainJunks = (List) results[1];
			long size = (Long) results[0];
			// Mode 2 is set before the items are handed over; the toast then shows how many items
			// the list holds and the formatted size.
			engineWrapper.setCleanMode(2);
			engineWrapper.setJunkItems(retainJunks);

			ToastUtil2.showToast(StringUtils.format(ResourceUtil.getStringOrEmpty(R.string.junk_advanced_appcache_toast),
					retainJunks.size(), SizeFormatter.formatSize(size)));
		}

		//点击清理，上报fb
		FBPageEvent event = new FBPageEvent(getPageEntry(),
				"2010", "", "6", "122");
		DataReporter.getInstance().report(event);
	}

	/**
	 * 是否是空间不足跳转到此页面的
	 *
	 * @return true：是
	 */
	private boolean isFromFullDisk() {
		Intent intent = getIntent();
		// Defaults to false when the intent has no such extra.
		return intent.getBooleanExtra("fromFullDisk", false);
	}

	/**
	 * 读取传入的数据并初始化列表
	 */
	private void initData() {
		Intent intent = getIntent();
		//根节点数据
		Object datas = ExtrasStore.getInstance().getObjectExtra("AdvancedAppCacheDatas", intent);
		// A null extra leaves rootGroup null on a first run, which sends the page to finish below.
		if (datas != null) {
			rootGroup = (JunkGroup) datas;
		}
		if (rootGroup == null) {
			// Return right after finish so nothing below touches a null rootGroup; onCreate still
			// goes on to register the listener and report the page view afterwards.
			finish();
			return;
		}
		//获取缓存文件集合
		groups = rootGroup.getChildren();
		//获取EngineWrapper
		Object extra = ExtrasStore.getInstance().getObjectExtra("JunkEngineWrapper", intent);
		
		// A missing engine also finishes the page; groups has already been set by this point.
		if(extra == null) {
		    finish();
		    return;
		}
		
		engineWrapper = (JunkEngineWrapper) extra;
		//获取group标题集合
		Object titles = ExtrasStore.getInstance().getObjectExtra("JunkGroupTitles", intent);
		if (titles != null) {
			groupTitles = (List<JunkGroup>) titles;
		}
		
		//重置checked状态
		resetCheckedChildren();
		//获取传进来的列表数据
		if (adapter == null) {
			// The adapter gets the same groups list the activity walks, so both see the same items
			// and the same check state.
			adapter = new AppCacheExpandableAdapter(context, groups);
			//绑定日志上报
			adapter.setEntrys(reportEntrys);
			listView.setAdapter(adapter);
			listView.setEmptyView(findViewById(R.id.tv_empty_view));
		} else {
			adapter.notifyDataSetChanged();
		}
		// Read last, with 0 as the default when the extra is absent.
		totalCheckedSize = intent.getLongExtra("TotalCheckedSize", 0L);
		//子view的资源处理
		setListeners();
	}

	/**
	 * 创建layout引用
	 */
	private void initViews() {
		listView = (StickyObservableExpandListView) findViewById(R.id.sticky_observable_expandable_listView);
		sizeText = (TextView) findViewById(R.id.tv_depth_clean_junk_size);
		cleanButton = (StateScaleButton) findViewById(R.id.btn_clean);
	}
	
	/**
	 * 重置子项选中状态
	 */
    private void resetCheckedChildren() {
	    // Nothing to reset when rootGroup had no children list.
	    if(this.groups == null) {
	        return;
	    }
	    
	    // Unchecks every checked child by toggling only those that are checked, so each child
	    // starts unchecked, matching checkedCount starting at 0.
	    for(JunkChildItem group:groups) {
	        for(Iterator<JunkChildModel> iter = group.getChildren().iterator();iter.hasNext();) {
	            // The iterator yields JunkChildModel and it is stored as LinkedCheckableChild, so
	            // JunkChildModel must be a LinkedCheckableChild.
	            LinkedCheckableChild child = iter.next();
	            if (child.isChildChecked) {
	                child.toggleChildChecked();	                
	            }
	        }
	    }	    
    }

	/**
	 * 布置监听处理
	 *
	 */
	private void setListeners() {
        
		// Expansion is toggled by hand and the handler returns true, which stops the list's own
		// group-click handling; groups with no children neither toggle nor report.
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				JunkChildItem groupData = groups.get(groupPosition);
				if (!groupData.getChildren().isEmpty()) {
					if (listView.isGroupExpanded(groupPosition)) {
						listView.collapseGroup(groupPosition);
						//上报group折叠埋点
						reportGroupEvent(groupData, "5");
					} else {
						listView.expandGroup(groupPosition);
						//上报group展开埋点
						reportGroupEvent(groupData, "4");
					}
				}
				return true;
			}
		});

		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// The detail dialog is shown first, then the click is reported.
				showChildDetailDialog(groupPosition, childPosition);
				FBPageEvent event = new FBPageEvent(getPageEntry(),
						"2010", "4",
						"2");
				DataReporter.getInstance().report(event);

				// Returning false leaves the child click unconsumed.
				return false;
			}
		});

		//监听粘性view状态
		listView.setOnHeaderUpdateListener(this);

		adapter.setListener(new AppCacheExpandableAdapter.OnChildCheckedListener() {
			@Override
			public void onChildCheckedChanged(boolean isCheck) {
				// Each toggle adds or removes exactly one from the running count.
				updateCheckedCount(isCheck ? 1 : -1);
			}
		});

		cleanButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCleanDialog();
				
				//上报清理按钮点击
				FBPageEvent event = new FBPageEvent(getPageEntry(),
						"2010", "3",
						"2");
				DataReporter.getInstance().report(event);
				
				FBPageEvent event2 = new FBPageEvent(getPageEntry(),
						"2013", "",
						"3", "119");
				DataReporter.getInstance().report(event2);

				//点击清理按钮时上报
				reportCleanAllEvent("3");

			}
		});

		// Runs at the end of setListeners, so the reminder is drawn once initData has built the
		// list.
		refreshReminderText();
	}

	/**
	 * 刷新提醒文字
	 *
	 */
	private void refreshReminderText() {
		StringBuffer sb = new StringBuffer();
		String[] reminder = new String[2];
		// splitSize fills the number and the unit, and their join goes into the template. Example:
		// "12.5" and "MB" put "12.5MB" in the text; beginPos is where "12.5" first occurs and
		// endPos is 6. The size colour then covers those six characters, and the reminder colour
		// covers the text before and after.
		SizeFormatter.splitSize(rootGroup.size, reminder);
		String remind = sb.append(StringUtils.format(getResources().getString(R.string.junk_advance_appcache_reminder),
				reminder[0] + reminder[1])).toString();
		SpannableString style = new SpannableString(remind);
		int beginPos = sb.indexOf(reminder[0]);
		// endPos is a length, not an index, so every span end below adds it to beginPos.
		int endPos = reminder[0].length() + reminder[1].length();
		//提示文字
		style.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.junk_advanced_reminder_text_color)), 0, beginPos,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		//可清理总大小
		style.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.junk_advanced_reminder_text_size_color)), beginPos, beginPos + endPos,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.junk_advanced_reminder_text_color)), beginPos + endPos, sb.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sizeText.setText(style);
	}

	private void showCleanDialog() {
		// With no groups there is nothing to clean, so no dialog and no toast.
		if (groups == null || groups.size() == 0) {
			return;
		}
		/** 选中checkbox的垃圾总大小，用来提示用户 */
		long checkedSize = 0;
		List<JunkChildModel> checkedChildren = new ArrayList<JunkChildModel>();
		// Uses the running count instead of walking the children, so the toast shows before any
		// summing.
		if (checkedCount == 0) {
			//没有文件被选中时提示用户
			ToastUtil2.showToast(ResourceUtil.getStringOrEmpty(R.string.junk_choose));
			return;
		}

		/*获取选中的结果*/
		for (JunkChildItem gItem : groups) {
			for (JunkChildModel childM : gItem.children) {
				if (childM.isChildChecked) {
					checkedChildren.add(childM);
					checkedSize += childM.size;
				}
			}
		}

		JunkAdvancedSizeDialog dialog = new JunkAdvancedSizeDialog(context);
		dialog.setSuggestStr(ResourceUtil.getStringOrEmpty(R.string.junk_advance_dialog_clean_reminder));
		dialog.setOkStr(ResourceUtil.getStringOrEmpty(R.string.junk_clean));
		dialog.setJunkSize(StringUtils.format(getResources().getString(R.string.junk_detail_size), SizeFormatter.formatSize(checkedSize)));
		// checkedSize is reassigned in the loop, so a final copy is needed for the anonymous
		// dialog action to read it.
		final long finalCheckedSize = checkedSize;
		dialog.setmDialogAction(new JunkAdvancedSizeDialog.IJunkDialogAction() {
			@Override
			public void cancle() {
				//弹框关闭按钮埋点
				FBPageEvent event = new FBPageEvent(getPageEntry(),
						"2013", "2",
						"5");
				DataReporter.getInstance().report(event);
				
				//行为事件: 取消清理
				reportCleanAllEvent("7");
			}

			@Override
			public void ok() {
				// Cleaning runs before the report. The full-disk branch records the dialog's
				// summed size, not the size returned by cleanAllChecked.
				cleanCheckedItems();
				
				//弹框清理按钮点击埋点
				FBPageEvent event = new FBPageEvent(getPageEntry(),
						"2013", "1",
						"4");
				DataReporter.getInstance().report(event);

				if(isFromFullDisk()) {
					RecommendHelper.onFullDiskCleaned();
					RecommendHelper.recordCleanedSize(finalCheckedSize);

				}
			}
		});
		DialogUtils.show(dialog);
	}

	/**
	 * 更新 选择的数量
	 *
	 * @param add 增减的数量
	 */
	private void updateCheckedCount(int add) {
		// The count is clamped at zero. For example, 1 plus -1 gives 0 and disables the button,
		// and a further -1 resets -1 back to 0; any positive count enables it.
		checkedCount += add;
		if (checkedCount <= 0) {
			checkedCount = 0;
			cleanButton.setEnabled(false);
		} else {
			cleanButton.setEnabled(true);
		}
	}

	public String getPageEntry() {
		// reportEntrys is inherited, since this class does not declare it.
		return reportEntrys.pageEntry;
	}

	@Override
	protected boolean handleHomeBack() {
		// Home/up and back both report and finish through exitPage, and differ only in the flag,
		// which picks which event codes are sent.
		return exitPage(false);
	}

	@Override
	protected void onStopExtra() {
		// The base hook runs first; then the elapsed time from the base class is reported as the
		// page duration.
		super.onStopExtra();
		//上报页面时长埋点
		PageTimeEvent pve = new PageTimeEvent(getPageEntry(),
				"2010",
				String.valueOf(getElapsedTime()));
		DataReporter.getInstance().report(pve);
	}

	@Override
	public boolean onBackClick() {
		return exitPage(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.junk_activity_junk_advanced_appcache);
		getActionBarCompat().setDisplayHomeAsUpEnabled(true);
		getActionBarCompat().setDisplayShowTitleEnabled(true);
		// Views must be bound before initData, because initData and setListeners use listView,
		// sizeText and cleanButton.
		initViews();
		initData();

		// Registered after initData and removed in onDestroy, so DeepCleanManager callbacks reach
		// this page only during that span.
		DeepCleanManager.addListener(this);
		setActionBarTitleRes(R.string.junk_deptch_clean_mobile_junk);

		//PV
		FBPageEvent.reportPV(getPageEntry(), "2010");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DeepCleanManager.removeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityEventBus.getInstance().unregister(pageStateListener);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the unregister in onPause, so the listener is never registered twice.
		ActivityEventBus.getInstance().register(pageStateListener);
	}

	private void reportCleanAllEvent(String type){
		DeepCleanEventBuilder.DeepCleanAllEvent.reportDeepCleanAllEvent(DeepCleanEventBuilder.STYPE_APP_CACHE, type);
	}
	
    /**
     * 上报事件并退出页面
     */
    private boolean exitPage(boolean isNotifyCancle){
        //上报行为事件
        if(isNotifyCancle) {
            reportActionEvent("6");
            reportCleanAllEvent("9");

        } else {
            //行为事件
            reportActionEvent("5");
            reportCleanAllEvent("8");
        }

        // Always finishes and returns true, so the home and back events count as handled.
        finish();
        return true;
    }
    
	/**
	 * 显示缓存文件信息详情
	 * @param groupPosition
	 * @param childPosition
	 */
	private void showChildDetailDialog(int groupPosition,int childPosition) {
		// The adapter may return null for a position, in which case no dialog is shown.
		final JunkChildModel child = (JunkChildModel) adapter.getChild(groupPosition, childPosition);
		if(child == null) {
			return;
		}
		
		JunkAdvancedSizeDialog dialog = new JunkAdvancedSizeDialog(context);
		dialog.setJunkSize(StringUtils.format(getResources().getString(
				R.string.junk_detail_size), SizeFormatter.formatSize(child.size)));
		// String concatenation turns a null version or title into the text "null" instead of
		// throwing.
		dialog.setSuggestStr(child.version + "");
		dialog.setBtnOkColor(R.color.junk_dialog_ok_btn_bg_view);
		//设置dialog的标题
		dialog.setTitleStr(child.title + "");
		dialog.setOkStr(ResourceUtil.getStringOrEmpty(R.string.junk_advance_dialog_view));
		dialog.setmDialogAction(new JunkAdvancedSizeDialog.IJunkDialogAction() {
			@Override
			public void cancle() {
				//点击关闭按钮时
                FBPageEvent event = new FBPageEvent(getPageEntry(),
                        "2011", "2",
                        "5");
                DataReporter.getInstance().report(event);

			}

			@Override
			public void ok() {
				// Request code 0. The current totalCheckedSize is passed on, and onSizeCleaned may
				// have updated it since launch.
				JunkAdvancedCacheFileActivity.launch(JunkAdvancedAppCacheActivity.this, 0, child, groupTitles, totalCheckedSize);

				//点击查看按钮时
				FBPageEvent event = new FBPageEvent(getPageEntry(),
						"2011", "1",
						"4");
				DataReporter.getInstance().report(event);
			}
		});
		DialogUtils.show(dialog);
	}

	/**
	 * 用来启动此页面
	 * @param activity 上下文
	 * @param requestCode 请求码
	 * @param groupTitles group标题集合
	 * @param engine 清理引擎
	 * @param initFromFullDisk 空间不足页面跳转
	 */
    public static void launch(Activity activity, int requestCode,List<JunkGroup> groupTitles, JunkGroup rootChild,long totalCheckedSize, CleanEngine engine, boolean initFromFullDisk) {
        Intent intent = new Intent(activity, JunkAdvancedAppCacheActivity.class);
        // Objects go through ExtrasStore, and primitives go straight into the intent. The key
        // names must match the ones initData reads back.
        ExtrasStore.getInstance().putObjectExtra("AdvancedAppCacheDatas", rootChild, intent);
        ExtrasStore.getInstance().putObjectExtra("JunkEngineWrapper", engine, intent);
        ExtrasStore.getInstance().putObjectExtra("JunkGroupTitles", groupTitles, intent);
        // Primitives go straight into the intent; initData and isFromFullDisk read them back by
        // these same keys.
        intent.putExtra("TotalCheckedSize", totalCheckedSize);
        intent.putExtra("fromFullDisk", initFromFullDisk);
        activity.startActivityForResult(intent, requestCode);
        // Entry registration happens after startActivityForResult, pairing this class name with
        // JunkAdvancedActivity as the entry.
        EntrysRegistry.putEntrysWithFunEntry(JunkAdvancedAppCacheActivity.class.getName(), "2009",JunkAdvancedActivity.class.getName());
    }

	/**
	 * 上报行为事件
	 */
	private void reportActionEvent(String type) {	    
        FBPageEvent event = new FBPageEvent(getPageEntry(), "2010", type, "2");
        DataReporter.getInstance().report(event);
	}

	@Override
	public int getHeaderHeight() {
		// The sticky-header callbacks are left empty here, and a header height of 0 is reported.
		return 0;
	}

	@Override
	public void hideHeaderView() {

	}

	/**
	 *
	 * @param firstVisiblePosition 第一个可见的group位置
	 */
	@Override
	public void onTopTrans(int firstVisiblePosition) {

	}

	@Override
	public void updatePinnedHeader(int groupPosition, boolean isHide) {

	}

	@Override
	public void onSizeCleaned(long size) {
		// Replaces the tally with the size DeepCleanManager reports; it is later passed to
		// JunkAdvancedCacheFileActivity.
		this.totalCheckedSize = size;
	}

	@Override
	public void onChildRemoved(int groupPosition, int childPosition) {
		// Redraws the list and reminder from the shared rootGroup data, then lowers checkedCount
		// by childPosition, clamped at zero by updateCheckedCount.
		adapter.notifyDataSetChanged();
		refreshReminderText();
		updateCheckedCount(-childPosition);
	}

	@Override
	public void onGroupChanged(int groupPosition) {
		
	}

	@Override
    public void onGroupRefreshed(int groupPosition) {
        
    }
    
    /**
     * 上报group点击埋点事件
     * @param gItem  当前组item
     * @param type   上报的类型
     */
    private void reportGroupEvent(JunkChildItem gItem,String type) {
        
        // Unlike reportCleanAllEvent, this passes the group item itself along with the app-cache
        // type.
        DeepCleanEventBuilder.DeepCleanAllEvent.reportDeepCleanAllEvent(gItem
                ,DeepCleanEventBuilder.STYPE_APP_CACHE, type);
    }
}
