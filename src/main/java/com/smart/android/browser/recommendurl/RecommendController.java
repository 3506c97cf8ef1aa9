/*
 * Builds and refreshes a pager of up to three pages: an add-recommendation page, then one or two
 * grid pages of saved shortcuts. The controller registers with RecommendUrlUtil as a database
 * observer, and each insert, delete or update reloads the list, appends an add slot and rebuilds
 * the page list. Edit mode is mirrored onto both grid adapters, and the page count is sent to the
 * indicator listener after each rebuild. onDestory unregisters the observer and calls the first
 * page adapter's onDestory.
 */
package com.smart.android.browser.recommendurl;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.smart.android.browser.bean.RecommendUrlEntity;
import com.smart.android.browser.browserinterface.DataChangeListener;
import com.smart.android.browser.util.ApplicationUtils;
import com.smart.android.browser.util.RecommendUrlUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendController implements DataChangeListener<RecommendUrlEntity> {

    private List<RecommendUrlEntity> recommendUrls;
    private Context mContext;
    private AdapterItemListener mAdapterItemListener;
    private ViewPager mViewPager;
    private IndicatorListener mIndicatorListener;
    private RecommendBaseAdapter mSecoundAdapter;
    private RecommendFristAdapter mFristAdapter;
    private RecommendBaseAdapter mThirdAdapter;




    private List<RecommendUrlEntity> mCommonUrlBeans;
    private List<RecommendUrlEntity> mThirdBeans;


    private ArrayList<RecommendPager> mViewList;
    private RecommendPager recommendPager1, recommendPager2, recommendPager3;
    private RecommendPagerAdapter mRecommendPagerAdapter;

    public interface IndicatorListener {
        void indicatorChange(int count);
    }

    public RecommendController(Context context, ViewPager viewPager, AdapterItemListener listener, IndicatorListener indicatorListener) {
        RecommendUrlUtil.getInstance().addContentObserver(this);
        mViewPager = viewPager;
        mContext = context;
        mAdapterItemListener = listener;
        mIndicatorListener = indicatorListener;
        // initData must run last because it uses the view pager, context and listeners stored
        // above.
        initData();

    }

    private void createData() {
        recommendUrls = RecommendUrlUtil.getInstance().getRecommendDataForDatabase();
        // An empty database forces delete mode off through the listener.
        if (recommendUrls.size()==0){
            mAdapterItemListener.offDeleteMode();
        }
        mCommonUrlBeans.clear();
        // When the payment check returns true, only database entries are shown; otherwise the
        // defaults from getRecommendSecoundData come first. In both cases a database entry is
        // added only while the list holds fewer than 16 entries.
        if (ApplicationUtils.isIndividualOrGooglePayment()) {
            for (int i = 0; i < recommendUrls.size(); i++) {
                 if (mCommonUrlBeans.size() < 16) {
                    mCommonUrlBeans.add(recommendUrls.get(i));
                }
            }
        }else {
            mCommonUrlBeans.addAll(RecommendUrlUtil.getInstance().getRecommendSecoundData(mContext));
            for (int i = 0; i < recommendUrls.size(); i++) {
                if (mCommonUrlBeans.size() < 16) {
                    mCommonUrlBeans.add(recommendUrls.get(i));
                }
            }
        }
        // The add slot is a placeholder entity with sid 555 and weight 0, always appended last.
        // RecommendBaseAdapter recognises it by sid and shows the add button instead of an icon.
        RecommendUrlEntity addItem = new RecommendUrlEntity();
        addItem.setSid(555L);
        addItem.setWeight(0);
        mCommonUrlBeans.add(addItem);
        notifyDataSetChanged();
    }

    private void initData() {
        // The list is created once and shared by reference with the second-page adapter, so that
        // adapter shows whatever createData's clear and refill leave in it.
        mCommonUrlBeans = new ArrayList<>();
        mViewList = new ArrayList<>();

        //推荐添加页面
        recommendPager1 = new RecommendPager(mContext);
        mFristAdapter = new RecommendFristAdapter(mContext);
        recommendPager1.setData(mFristAdapter);
        mFristAdapter.registerListener(mAdapterItemListener);


        //推荐列表第一页
        recommendPager2 = new RecommendPager(mContext);
        // Both grid adapters start with the same full list; notifyDataSetChanged later gives the
        // third one only the entries past the eighth.
        mSecoundAdapter = new RecommendBaseAdapter(mContext, mCommonUrlBeans);
        mSecoundAdapter.registerListener(mAdapterItemListener);
        recommendPager2.setData(mSecoundAdapter);

        //推荐列表第二页，如果数据超过8个的话
        recommendPager3 = new RecommendPager(mContext);
        mThirdAdapter = new RecommendBaseAdapter(mContext, mCommonUrlBeans);
        mThirdAdapter.registerListener(mAdapterItemListener);
        recommendPager3.setData(mThirdAdapter);


        mRecommendPagerAdapter = new RecommendPagerAdapter(mContext, mViewList);
        mViewPager.setAdapter(mRecommendPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // createData runs last because it needs the adapters and the list created above.
        createData();

    }

    public void onResume() {
    }

    public void setPagerAdapter() {
    }

    /**
     * offDeleteMode and onDeleteMode always set both grid adapters together, so reading the third
     * adapter is enough.
     */
    public boolean getEditType() {
        if (mThirdAdapter != null) {
            return mThirdAdapter.getEditStatus();
        }
        return false;
    }

    public void notifyDataSetChanged() {
        // The page list is rebuilt from scratch each time, and the first two pages are always
        // present.
        mViewList.clear();
        mFristAdapter.refreshInputUrlAndRecommend();
        mSecoundAdapter.refreshInputUrlAndRecommend(mCommonUrlBeans);
        mViewList.add(recommendPager1);
        mViewList.add(recommendPager2);

        // A third page is added only when there are more than eight entries, and it holds the
        // entries from index 8 on. For example, 10 saved URLs plus the add slot make 11 entries:
        // page two shows entries 0–7, page three gets entries 8–10, and the indicator is told 3.
        if (mCommonUrlBeans.size() > 8) {
            mThirdBeans = new ArrayList<>();
            for (int i = 0; i < mCommonUrlBeans.size() - 8; i++) {
                mThirdBeans.add(mCommonUrlBeans.get(i + 8));
            }
            mThirdAdapter.refreshInputUrlAndRecommend(mThirdBeans);
            mViewList.add(recommendPager3);
        }
        mRecommendPagerAdapter.refreshData(mViewList);
        mIndicatorListener.indicatorChange(mViewList.size());
        notifyIndicator();
    }

    private void notifyIndicator() {
    }

    public void offDeleteMode() {
        if (mSecoundAdapter != null) {
            mSecoundAdapter.setIsEdit(false);
        }
        if (mThirdAdapter != null) {
            mThirdAdapter.setIsEdit(false);
        }
    }

    public void onDeleteMode() {
        if (mSecoundAdapter != null) {
            mSecoundAdapter.setIsEdit(true);
        }
        if (mThirdAdapter != null) {
            mThirdAdapter.setIsEdit(true);
        }
    }

    public void onDestory() {
        RecommendUrlUtil.getInstance().RemoveContentObserver();
        if (mFristAdapter != null) {
            mFristAdapter.onDestory();
        }

    }

    /**
     * Each change notification ignores the entity passed in and reloads everything from the
     * database.
     */
    @Override
    public void onInsertToDB(RecommendUrlEntity recommendUrlEntity) {
        createData();
    }

    @Override
    public void onDeleteToDB(RecommendUrlEntity recommendUrlEntity) {
        createData();
    }

    @Override
    public void onUpdateToDB(RecommendUrlEntity recommendUrlEntity) {
        createData();
    }
}
