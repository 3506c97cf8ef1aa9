/*
 * RecyclerView adapter that shows up to eight shortcut tiles per grid page, each bound from a
 * RecommendUrlEntity. Binding picks the icon source from weight and sid, toggles the close and add
 * controls by edit mode, and wires tap, long-press and close handlers that report back through the
 * registered AdapterItemListener. The close button runs a scale-and-fade animation, moves the tile
 * to the last slot, deletes its database row and rebinds the grid after a delay. Bound holders are
 * remembered by position so the animation can find the tile's views.
 */
package com.smart.android.browser.recommendurl;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.android.browser.BackgroundHandler;
import com.smart.android.browser.DatabaseManager;
import com.smart.phone.cleaner.R;
import com.smart.android.browser.bean.RecommendUrlEntity;
import com.smart.android.browser.bean.event.BrowserPageEvent;
import com.smart.android.browser.cloudcontrol.CloudControlCache;
import com.smart.android.browser.util.GPUtil;
import com.smart.android.browser.util.ImageUtils;
import com.smart.android.browser.recommendurl.AnimationListener;

import java.util.List;

public class RecommendBaseAdapter extends RecyclerView.Adapter<CommonUrlItemViewHolder> {
    private static final int TYPE_NAV = 1;
    private static final int TYPE_ADD = 2;
    private static final int TYPE_SPACE_GRAY = 3;
    private static final int TYPE_SPACE_HIDE = 4;

    /**
     * Timing in milliseconds: the icon and title animations each run 300 ms, the title fade starts
     * 100 ms after the icon, and the grid is rebound 300 ms after the fade ends.
     */
    private static final int ANIMATION_TIME = 300;

    private static final int TITLE_ANIMATION_DELAY = 100;
    private static final int RECOVERY_DELAY = 300;

    private static final float START_VALUE = 0f;
    private static final float MIDDLE_VALUE = 0.5f;
    private static final float END_VALUE = 1f;

    private AdapterItemListener mAdapterItemListener;
    private Context mContext;
    private boolean mIsEdit = false;
    private boolean mIsDeleteMode = false;
    private List<RecommendUrlEntity> mCommonUrlBeans;
    /**
     * Maps each adapter position to the holder most recently bound there. Recycling overwrites
     * entries, so a lookup yields whichever holder last showed that slot.
     */
    private SparseArray<CommonUrlItemViewHolder> mViewHolderSet = new SparseArray<>();
    public static final String PRIVACY_BROWSER_APP_URL = "https://play.google.com/store/apps/details?id=com.example.privatebrowser";

    public RecommendBaseAdapter(Context context, List<RecommendUrlEntity> datas) {
        mContext = context;
        mCommonUrlBeans = datas;
    }

    public List<RecommendUrlEntity> getData() {
        return mCommonUrlBeans;
    }

    @Override
    public CommonUrlItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so every tile, including the add slot, uses this one
        // layout and is styled in onBindNavigationViewHolder.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_recommend_item, parent, false);
        return new CommonUrlItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CommonUrlItemViewHolder viewHolder, int position) {
        onBindNavigationViewHolder(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        int count = 0;

        // Caps the page at eight tiles. A list of 11 entries shows its first 8, while a list of 5
        // shows all 5.
        if (mCommonUrlBeans.size() >= 8) {
            count = 8;
        } else {
            count = mCommonUrlBeans.size();
        }
        return count;
    }

    public RecommendUrlEntity getData(int position) {
        return mCommonUrlBeans.get(position);
    }

    public void setIsEdit(boolean editStatus) {
        mIsEdit = editStatus;
        // A full rebind is needed because each tile's close, add and icon visibility depends on
        // the edit flag.
        notifyDataSetChanged();
    }

    private int findPositionByBean(RecommendUrlEntity bean) {
        int len = mCommonUrlBeans.size();
        for (int i = 0; i < len; ++i) {
            // Compares by reference, so only the exact object held in the list matches; an equal
            // copy returns -1.
            if (mCommonUrlBeans.get(i) == bean) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turns a tile into a blank placeholder: the icon is hidden but still takes space, the close
     * button is removed, the title is cleared, and a tap only leaves delete mode.
     */
    private void onBindHideSpaceViewHolder(CommonUrlItemViewHolder viewHolder) {
        viewHolder.mItemIcon.setVisibility(View.INVISIBLE);
        viewHolder.mClose.setVisibility(View.GONE);
        viewHolder.mItemTitle.setText("");

        viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapterItemListener != null) {
                    mAdapterItemListener.offDeleteMode();
                }
            }
        });
    }

    private void onBindNavigationViewHolder(CommonUrlItemViewHolder viewHolder, int position) {
        // Records this holder so that startDeleteAnimation can find the tile's views from its
        // position.
        mViewHolderSet.put(position, viewHolder);
        final RecommendUrlEntity bean = mCommonUrlBeans.get(position);
        viewHolder.mItemTitle.setText(bean.getDisplayName());
        viewHolder.position = position;
        viewHolder.mItemIcon.setVisibility(View.VISIBLE);
        viewHolder.data = bean;
        // A negative weight means the icon is a bundled drawable named by getImageUrl. Otherwise
        // the icon comes from the stored image bytes or, failing that, from a URL-based default.
        // The add slot, sid 555, gets no icon here.
        if (bean.getWeight() > -1) {
            if (bean.getSid() != 555) {
                if (null != bean.getImageIcon() && bean.getImageIcon().length > 0) {
                    Bitmap bmp = ImageUtils.getBitmap(bean.getImageIcon(), null);
                    if (null != bmp) {
                        // Weights 1 and 2 show the decoded bitmap as it is; other weights pass it
                        // with the URL to setIcon.
                        if (bean.getWeight() == 1 || bean.getWeight() == 2) {
                            viewHolder.mItemIcon.setImageBitmap(bmp);
                        } else {
                            viewHolder.mItemIcon.setIcon(bean.getUrl(), bmp);
                        }
                    } else {
                        viewHolder.mItemIcon.setDefaultIconByUrl(bean.getUrl());
                    }
                } else {
                    viewHolder.mItemIcon.setDefaultIconByUrl(bean.getUrl());
                }
            }
        } else {
            // getIdentifier returns 0 when no drawable has that name.
            int resId = viewHolder.mItemTitle.getContext().getResources().getIdentifier(bean.getImageUrl(), "drawable",
                    viewHolder.mItemTitle.getContext().getPackageName());
            viewHolder.mItemIcon.setImageResource(resId);
        }

        // The entity is stored on the close button, so its handler deletes the bean bound when the
        // tile was last drawn.
        viewHolder.mClose.setTag(bean);
        viewHolder.mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendUrlEntity bean = (RecommendUrlEntity) v.getTag();
                if (position != -1) {
                    v.setVisibility(View.GONE);
                    startDeleteAnimation(bean);
                }
            }
        });
        viewHolder.mItemIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mIsEdit) {
                    // The store-page entry is not opened in the browser. The app id is the text
                    // after "id=" in the cloud-configured URL, e.g. "…details?id=com.app" gives
                    // "com.app". A fixed id is used when that URL is empty or lacks "id=".
                    if (PRIVACY_BROWSER_APP_URL.equals(bean.getUrl())) {
                        // 跳转页面
                        String appUrl = CloudControlCache.getCleanerGpUrl(mContext);
                        if (!TextUtils.isEmpty(appUrl) && appUrl.contains("id=")) {
                            String appId = appUrl.split("id=")[1];
                            GPUtil.jumpToGP(appId);
                        } else {
                            GPUtil.jumpToGP("com.example.privatebrowser");
                        }
                        BrowserPageEvent.reportActionEvent("e001", "31");
                        return;
                    } else {
                        // The listener is called without a null check, so registerListener must
                        // run before tiles can be tapped.
                        mAdapterItemListener.openUrl(viewHolder);
                        if (bean.getSid() == 200){
                            BrowserPageEvent.reportActionEvent("e001", "33");
                        }
                    }
                }
            }
        });
        viewHolder.mItemIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-pressing the add slot (sid 555) or a sid 500 tile does not enter delete
                // mode. Returning false leaves the event unconsumed.
                if (bean.getSid() != 555 && bean.getSid() != 500) {
                    mAdapterItemListener.onDeleteMode();
                }
                return false;
            }
        });

        // In edit mode, sid 500 tiles show no controls, the add slot is blanked by also hiding its
        // icon, and every other tile shows its close button. The add button is hidden on every
        // tile.
        if (mIsEdit) {
            if (bean.getSid() == 500) {
                viewHolder.mClose.setVisibility(View.GONE);
                viewHolder.mRecommendAdd.setVisibility(View.GONE);
            } else {
                if (bean.getSid() == 555) {
                    viewHolder.mClose.setVisibility(View.GONE);
                    viewHolder.mRecommendAdd.setVisibility(View.GONE);
                    viewHolder.mItemIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.mClose.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.mRecommendAdd.setVisibility(View.GONE);
        } else {
            // Outside edit mode the add slot swaps its icon for the add drawable, other tiles show
            // their icon, and all close buttons are hidden.
            if (bean.getSid() == 555) {
                viewHolder.mItemIcon.setVisibility(View.GONE);
                viewHolder.mRecommendAdd.setBackgroundResource(R.drawable.home_indicator_add);
                viewHolder.mRecommendAdd.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mRecommendAdd.setVisibility(View.GONE);
                viewHolder.mItemIcon.setVisibility(View.VISIBLE);
            }
            viewHolder.mClose.setVisibility(View.GONE);
        }
        viewHolder.mRecommendAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapterItemListener.onClickAdd(viewHolder);
            }
        });
    }

    /**
     * 显示删除动画，即显示一个条目由大变小的动画，并且标题逐渐变淡
     *
     * @param bean 推荐数据
     */
    private void startDeleteAnimation(final RecommendUrlEntity bean) {
        // The position is looked up again from the bean because the list may have changed since
        // binding. If the bean is no longer listed, or no holder was recorded for its slot, the
        // animation is skipped and nothing is deleted.
        int po = findPositionByBean(bean);
        if (po != -1) {
            final int position = po;
            final CommonUrlItemViewHolder viewHolder = mViewHolderSet.get(position);
            if (viewHolder == null) {
                return;
            }

            // 条目由大变小
            ScaleAnimation scaleAnimation = new ScaleAnimation(START_VALUE, END_VALUE, START_VALUE,
                    END_VALUE, Animation.RELATIVE_TO_SELF, MIDDLE_VALUE,
                    Animation.RELATIVE_TO_SELF, MIDDLE_VALUE);
            scaleAnimation.setDuration(ANIMATION_TIME);
            scaleAnimation.setFillAfter(true);
            // This interpolator drives both the scale and the icon alpha. Below progress 0.2 it
            // returns 1 + input, rising to 1.2; after that it returns 1.5 - 1.5 × input, falling
            // to 0. For example, at progress 0.6 the icon is scaled and faded to 0.6, and at 1 it
            // is gone.
            scaleAnimation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    float alpha;
                    if (input >= 0.2) {
                        alpha = 1.5f - input * 1.5f;
                    } else {
                        alpha = END_VALUE + input;
                    }
                    viewHolder.mItemIcon.setAlpha(alpha);
                    return alpha;
                }
            });
            viewHolder.mItemIcon.startAnimation(scaleAnimation);

            // 标题逐渐变淡
            AlphaAnimation alphaAnimation = new AlphaAnimation(END_VALUE, START_VALUE);
            alphaAnimation.setDuration(ANIMATION_TIME);
            // The title fade starts at 100 ms and ends at 400 ms, so its end listener fires after
            // the 300 ms icon animation has finished.
            alphaAnimation.setStartOffset(TITLE_ANIMATION_DELAY);
            alphaAnimation.setFillAfter(true);
            viewHolder.mItemTitle.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Moves the faded tile to the page's last visible slot. For example, deleting
                    // slot 2 of a full page moves it to slot 7; a tile already in the last slot is
                    // not moved.
                    int size = getItemCount() - 1;
                    if (position != size) {
                        notifyItemMoved(position, size);
                    }
                    // Runs 300 ms later on the main handler. Alpha is restored and both filled
                    // animations are cleared before the rebind; otherwise a recycled holder would
                    // keep the zero scale and the faded title.
                    BackgroundHandler.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 延时恢复图片
                            viewHolder.mItemIcon.setAlpha(END_VALUE);
                            viewHolder.mItemIcon.clearAnimation();
                            viewHolder.mItemTitle.clearAnimation();
                            notifyDataSetChanged();
                            if (mAdapterItemListener!=null){
                                mAdapterItemListener.onDataSetChange();
                            }
                        }
                    }, RECOVERY_DELAY);
                    // In edit mode the holder is blanked at once, so the emptied slot shows
                    // nothing until the delayed rebind, and a tap on it leaves delete mode.
                    if (mIsEdit) {
                        onBindHideSpaceViewHolder(viewHolder);
                    }
                    // The database row is removed by id only after the animation ends, not when
                    // the close button is tapped.
                    DatabaseManager.getInstance().deleteById(RecommendUrlEntity.class,bean.getId());
                    BrowserPageEvent.reportActionEvent("e001", "34");
                }
            });
        }
    }

    public boolean getEditStatus() {
        return mIsEdit;
    }

    public void registerListener(AdapterItemListener adapterItemListener) {
        mAdapterItemListener = adapterItemListener;
    }

    /**
     * Replaces the list reference rather than copying it, so later changes the caller makes to
     * that list appear on the next bind.
     */
    public void refreshInputUrlAndRecommend(List<RecommendUrlEntity> beans) {
        mCommonUrlBeans = beans;
        notifyDataSetChanged();
    }
}
