/*
 * A RecyclerView adapter over items that each report their own view type. The type selects a
 * RecyclerCellLayout, whose layout is inflated and whose holder class is built by reflection.
 * Binding passes the row's position and item to that holder. resetData swaps in a whole new list
 * and redraws every row.
 */
package com.prilaren.clashroyalesynthesis.lib;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

public class RecyclerAdapter<T extends RecyclerAdapter.Item> extends RecyclerView.Adapter<RecyclerBindDataViewHolder<T>> {
    public interface Item {
        int viewType();
    }

    /**
     * The list is stored by reference, so the adapter sees later changes to the caller's list only
     * after a notify call.
     */
    private List<T> datas;
    private final Map<Integer, RecyclerCellLayout> cellLayouts;

    public RecyclerAdapter(List<T> datas, Map<Integer, RecyclerCellLayout> cellLayouts) {
        this.datas = datas;
        this.cellLayouts = cellLayouts;
    }

    public void resetData(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's viewType must be a key in cellLayouts. For a missing key, the lookup below
        // gives null and inflating fails.
        return datas.get(position).viewType();
    }

    @Override
    public RecyclerBindDataViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerCellLayout cellLayout = cellLayouts.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(cellLayout.layoutId, parent, false);
        try {
            // The holder class needs a constructor that takes a single View. setAccessible lets
            // that constructor be non-public, and any reflection failure becomes
            // IllegalStateException.
            Constructor<? extends RecyclerBindDataViewHolder> constructor = cellLayout.holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerBindDataViewHolder<T> holder, int position) {
        holder.bindData(position, datas.get(position));
    }
}
