/*
 * Lists the languages from LanguageList in a vertical RecyclerView, checks the one whose index was
 * saved, and applies a new choice on tap. onCreate loads the shared list before creating the
 * adapter, because the adapter counts and binds from it. A tap switches the locale, stores
 * language, country and list index in the "language file" preferences, reports the choice through
 * AppLockHelper, and rebinds the rows. It then broadcasts translateAction, calls
 * VelvoTraManager.showVelvoTra, refreshes QuaviRixBar and finishes. The stored index points at the
 * same language only while LanguageList yields the same filtered order.
 */
package com.smart.cleaner.setting.multilanguage;

import com.smart.cleaner.main.ViewInject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.quick.bar.QuaviRixBar;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.LanguageUtil;
import com.smart.cleaner.util.support.LanguageConfig;
import com.smart.phone.cleaner.R;

import com.smart.cleaner.main.ViewInject;
import com.smart.applock.utils.Logger2;
import e.c.g.config.VelvoTraManager;
import app.lock.core.AppLockHelper;

import java.util.List;

public class MultiLanguageActivity extends BaseActivity {

    /** oncreate使用 */
    private List<LanguageConfig> languages;

    /**
     * setUpAdapter dereferences this field, so it must hold the view before onCreate calls
     * setUpAdapter.
     */
    @ViewInject(id = R.id.recyclerView_multi_language)
    private RecyclerView recyclerView;

    private LanguageAdapter adapter;

    /**
     * Holds the singleton's own list, not a copy. This must run before setUpAdapter, since
     * getItemCount reads languages.
     */
    private void loadLanguages() {
        // 构造配置好的所有语言格式
        languages = LanguageList.getInstance().getLanguages();
    }
    
    
    private void setUpAdapter() {
        // 初始化adapter
        adapter = new LanguageAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }
    

    /**
     * 判断当前语言在语言列表中位置
     */
    private int getSavedPosition() {
        // Uses the same preferences file and key that saveLanguage writes; -1 means no choice has
        // been saved yet.
        SharedPreferences preferences = getSharedPreferences("language file", Context.MODE_PRIVATE);
        // 获得当前语言在语言列表中位置
        return preferences.getInt("position", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_multi_language);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setDisplayShowHomeEnabled(true);
        // 设置数据
        loadLanguages();
        // 设置adapter
        setUpAdapter();

        setActionBarTitleRes(R.string.main_setting_multi_language_change);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }




    public static void start(Activity activity, String tag, String type) {
        ActivityUtil.startPage(activity, MultiLanguageActivity.class, tag, type);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so the
     * rebind that follows already reads the new position.
     */
    private void saveLanguage(String selectedLanguage, String country,
                              int position) {
        // 设定记录当前切换的Local
        SharedPreferences preferences = getSharedPreferences(
                "language file",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("language", selectedLanguage);
        editor.putString("country", country);
        editor.putInt("position", position);
        editor.apply();
        
        AppLockHelper.uploadLanguage(this, selectedLanguage, country);
    }

    /**
     * 多语言选择adapter
     *
     */
    class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder> {

        /**
         * Reads the saved position from preferences on every bind; e.g. with 3 saved, row 3 shows
         * the check and every other row hides it.
         */
        @Override
        public void onBindViewHolder(LanguageViewHolder holder, int position) {
            // 设置当前显示的名称
            holder.nameView.setText(languages.get(position).getDisplayName(MultiLanguageActivity.this));

            // 当前选择语言,执行语言重载之后回到语言选择界面显示的当前选中的项
            int currentPosition = getSavedPosition();

            // 选中当前语言，设置对号显示
            if (-1 != currentPosition) {
                if (position == currentPosition) {
                    holder.checkView.setVisibility(View.VISIBLE);
                } else {
                    // Hiding it here matters because holders are recycled: a holder that showed
                    // the check for another row would otherwise keep it visible.
                    holder.checkView.setVisibility(View.GONE);
                }
                // 当前无选择语言，不显示对号
            } else {
                holder.checkView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared list from LanguageList, the same list whose indexes are saved as
            // positions.
            return languages.size();
        }

        @Override
        public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MultiLanguageActivity.this)
                    .inflate(R.layout.main_item_setting_multi_language,
                            parent, false);

            return new LanguageViewHolder(view);
        }

    }

    /**
     * 多语言选择RecyclerView绑定ViewHolder
     *
     */
    class LanguageViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView checkView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_language);
            checkView = (ImageView) itemView.findViewById(R.id.item_multi_language_cb);
            

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 (NO_POSITION) when the holder has no current
                    // adapter position, such as while an update is pending; the tap is then
                    // ignored.
                    int currentPosition = getAdapterPosition();
                    if (currentPosition == -1) {
                        return ;
                    }

                    final String currentLanguage = languages.get(currentPosition).getLanguage();
                    final String currentCountry = languages.get(currentPosition).getCountry();

                    if (DebugFlag.isEnabled()) {
                        Logger2.logf(TAG, "currentCountry %s, currentLanguage %s", currentCountry, currentLanguage);
                    }

                    // 显示选中对勾
                    checkView.setVisibility(View.VISIBLE);

                    LanguageUtil.setLocale(currentLanguage, currentCountry, MultiLanguageActivity.this.getApplicationContext());

                    // Saving must come before notifyDataSetChanged, since each rebind reads the
                    // saved position to decide which row shows the check.
                    saveLanguage(currentLanguage, currentCountry, currentPosition);

                    // Rebinding moves the check: the tapped row now matches the saved position,
                    // and the previously checked row is hidden.
                    adapter.notifyDataSetChanged();

                    /* 进行国际化化更新 */
                    MultiLanguageActivity.this.sendBroadcast(new Intent(translateAction));
                    /* 更新通知栏提示内容 */
                    VelvoTraManager.showVelvoTra(MultiLanguageActivity.this);

                    QuaviRixBar.getInstance().refresh(MultiLanguageActivity.this);


                    MultiLanguageActivity.this.finish();
                }
            });
        }
    }

}
