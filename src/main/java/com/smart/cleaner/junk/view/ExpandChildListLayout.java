/*
 * Builds one ExpandChildListView row per unselected JunkChildModel and strips the selected models
 * from the caller's list in place. setEntrys should run before setmChildViewList, because each new
 * row receives mEntrys as it is created. A null or empty list, or a false flag, returns before
 * anything changes, leaving the previous rows in place.
 */
package com.smart.cleaner.junk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.junk.adapter.JunkExpandableAdapter;
import com.smart.cleaner.junk.engine.bean.JunkChildModel;

import java.util.ArrayList;
import java.util.List;

public class ExpandChildListLayout extends LinearLayout {

    private Context mContext;
    private Entrys mEntrys;

    public ExpandChildListLayout(Context context) {
        this(context, null);
    }

    public ExpandChildListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setEntrys(Entrys entrys) {
        this.mEntrys = entrys;
    }


    public void setmChildViewList(boolean flag, List<JunkChildModel> mChildModelList, JunkExpandableAdapter.ChildRemoveCallback mChildRemoveCallback) {
        if (mChildModelList == null || mChildModelList.isEmpty()) {
            return;
        }
        if (!flag) {
            return;
        }
        // Existing rows are cleared only after both checks pass, so a rejected call keeps the old
        // views.
        removeAllViews();
        int childSize = mChildModelList.size();
        List<JunkChildModel> removeList = new ArrayList<>();
        for (int i = 0; i < childSize; i++) {
            JunkChildModel info = mChildModelList.get(i);
            // A selected model gets no row and is collected instead. With 4 models where the
            // second is selected, 3 rows are added and the list shrinks to 3.
            if (!info.selected) {
                ExpandChildListView childView = new ExpandChildListView(mContext);
                childView.initChildView(info, mChildRemoveCallback);
                childView.setEntrys(mEntrys);
                addView(childView);
            } else {
                removeList.add(info);
            }
        }
        // Removal happens after the indexed loop so that the loop's indexes and childSize stay
        // valid. The caller's list is changed and keeps only the unselected models.
        mChildModelList.removeAll(removeList);
    }
}
