package com.smart.cleaner.util.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DebugFlag;

import java.util.List;

/**
 * 多类型适配器
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** item集合 */
    public List<? extends ItemModel> items;

    /** 提供者的缓存池 */
    protected ItemViewBinderRegistry registry;

    /** 布局加载器 */
    protected LayoutInflater inflater;

    /**
     * Each adapter gets its own registry, so binders must be registered on this instance before
     * items are bound.
     */
    public MultiTypeAdapter(List<? extends ItemModel> items) {
        this.items = items;
        registry = ItemViewBinderRegistry.create();
    }

    /**
     * 通过数据ID获取ItemViewBinder
     *
     * @param viewType 数据ID
     * @return 视图提供者
     */
    public ItemViewBinder getBinder(int viewType) {
        return registry.getBinder(viewType);
    }

    /** The view type of the item at position (same as getItemViewType). */
    public int getFooterViewType(int position) {
        return getItemViewType(position);
    }

    public void removeItem(int position) {
        // The list must be mutable. notifyItemRemoved updates only that row instead of refreshing
        // the whole list.
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * @return 单元数量
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * @param position 位置
     * @return 数据模型ID
     */
    @Override
    public int getItemViewType(int position) {
        // The view type is the registry index of the item's class or of a registered supertype. An
        // unregistered class gives -1, and getBinder then fails.
        return indexOfType(getItemClass(items.get(position)));
    }

    /**
     * @param holder RecyclerView.ViewHolder
     * @param i      int
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int itemViewType = getItemViewType(i);
        ItemModel item = items.get(i);
        getBinder(itemViewType).bindViewHolder(holder, item, i);
    }

    /**
     * @param parent   ViewGroup
     * @param viewType int
     * @return 创建的RecyclerView.ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            // The inflater is created once from the first parent's context and reused for every
            // later view holder.
            inflater = LayoutInflater.from(parent.getContext());
        }
        return registry.getBinder(viewType).createViewHolder(inflater, parent);
    }

    /**
     * 注册提供者
     *
     * @param itemClass 数据模型
     * @param binder    数据提供者
     */
    public void register(Class<? extends ItemModel> itemClass, ItemViewBinder binder) {
        registry.register(itemClass, binder);
    }

    /**
     * @param clz class
     * @return int
     */
    public int indexOfType(Class<? extends ItemModel> clz) {
        return registry.indexOfType(clz);
    }

    /**
     * @param item 数据模型
     * @return 数据模型类型
     */
    public Class getItemClass(ItemModel item) {
        return item.getClass();
    }

    public void setItems(List<? extends ItemModel> items) {
        try {
            // The list is kept by reference, so later changes to it must be followed by a notify
            // call. Errors are printed only when DebugFlag is enabled.
            this.items = items;
            notifyDataSetChanged();
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                e.printStackTrace();
            }
        }
    }

}
