/*
 * Shows the held-back notifications as expandable groups in place of the plain list it inherits.
 * onCreate hides the inherited listView and puts an ExpandableListView in the same LinearLayout,
 * just after it. The new list is backed by an InterceptExpandableAdapter. refresh first does the
 * superclass work. It then refills the adapter from NotifyDataCenter's categorized groups and
 * expands every group. A tap on a child hands that entry to openEntity.
 */
package com.smart.notify.intercept;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.smart.notify.data.model.NotifyEntity;
import com.smart.notify.data.model.NotifyGroup;

import java.util.List;

import app.notify.center.NotifyDataCenter;

/**
 * The held-back notifications grouped by kind (social, shopping, ...), each group expandable.
 */
public class NotifyInterceptGroupActivity extends NotifyInterceptActivity {

    private InterceptExpandableAdapter groupAdapter;
    private ExpandableListView groupList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the inherited listView to sit directly in a LinearLayout.
        LinearLayout root = (LinearLayout) listView.getParent();
        int index = root.indexOfChild(listView);
        listView.setVisibility(View.GONE);
        groupList = new ExpandableListView(this);
        groupAdapter = new InterceptExpandableAdapter(this);
        groupList.setAdapter(groupAdapter);
        groupList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The child is cast to NotifyEntity; returning true marks the click as handled.
                openEntity((NotifyEntity) groupAdapter.getChild(groupPosition, childPosition));
                return true;
            }
        });
        // At index + 1 the new list sits right after the hidden one; height 0 with weight 1 makes
        // it take the column's leftover height.
        root.addView(groupList, index + 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        // groupAdapter stays null until onCreate has made it, so a refresh arriving earlier only
        // does the superclass work.
        if (groupAdapter == null) {
            return;
        }
        List<NotifyGroup> groups = NotifyDataCenter.getInstance().getCategorizedNotifies();
        groupAdapter.getGroups().clear();
        // A null result leaves the adapter empty, so no groups are shown.
        if (groups != null) {
            groupAdapter.getGroups().addAll(groups);
        }
        groupAdapter.notifyDataSetChanged();
        // The groups are expanded after notifyDataSetChanged, so the loop counts the new groups.
        for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
            groupList.expandGroup(i);
        }
    }
}
