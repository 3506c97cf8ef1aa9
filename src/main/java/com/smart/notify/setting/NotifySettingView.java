/*
 * Provides a settings page that lists Interception records through a RecyclerView backed by a
 * NotifyAdapter, and passes its listeners and list straight to that adapter. The base constructor
 * calls createView before this constructor's body runs, so recyclerView already exists when
 * setupRecycler is called. Those view fields have no initializers, so the values set during
 * super() are kept. The entrys field is assigned only after createView, so createView must not
 * read it.
 */
package com.smart.notify.setting;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import app.res.ids.ViewIds;
import app.lock.core.LayoutRes;
import com.smart.notify.data.model.Interception;
import com.smart.notify.setting.base.BaseSettingView;

import java.util.List;

public class NotifySettingView extends BaseSettingView {
    private View descriptView;
    private RecyclerView recyclerView;
    private Entrys entrys;

    public NotifySettingView(Context context, Entrys entrys) {
        super(context);
        this.entrys = entrys;
        setupRecycler();
    }

    private NotifyAdapter adapter;

    @Override
    public void setInterceptions(List<Interception> interceptions) {
        // The description shows only while the page is disabled and the list is null or non-empty.
        // For example, a disabled page with 3 items shows it, while a disabled page with an empty
        // list or an enabled page hides it.
        descriptView.setVisibility(!enabled && (interceptions == null || interceptions.size() != 0) ? View.VISIBLE : View.GONE);
        adapter.setInterceptions(interceptions);
        // A full refresh is needed because the adapter's setter does not notify observers.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, LayoutRes.velvotra_activity_page, null);
        recyclerView = rootView.findViewById(ViewIds.notify_recycler);
        descriptView = rootView.findViewById(ViewIds.notify_box_descript);
        return rootView;
    }

    public void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NotifyAdapter(context, entrys);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setChangeListener(ChangeListener changeListener) {
        adapter.setChangeListener(changeListener);
    }


    @Override
    public List<Interception> getInterceptions() {
        return adapter.getInterceptions();
    }

    @Override
    public void setToggleListener(NotifyAdapter.ToggleListener busyListener) {
        adapter.setToggleListener(busyListener);
    }

    public interface ChangeListener {
        void onRefresh();
    }
}
