/*
 * RecyclerView adapter base holding a list of items that is created on the first add. Subclasses
 * supply the view holders, and BaseViewHolder binds its item views with ButterKnife.
 */
package com.welvelio.wallpaper.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater inflater;
    protected Context context;
    protected List<V> items;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a new adapter reports zero items.
        return items == null ? 0 : items.size();
    }

    public List<V> getItems() {
        return items;
    }

    public void addItems(List<V> list) {
        if (items == null) {
            // Copies into a new list, so later changes to the caller's list do not affect the
            // adapter.
            items = new ArrayList<>();
            items.addAll(list);
            notifyDataSetChanged();
        } else {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        if (items != null && items.size() > 0) {
            items.clear();
        }
    }

    public void setItems(List<V> list) {
        if (list != null) {
            // Clearing sends no notification; the addItems call that follows refreshes the whole
            // list. A null argument leaves the current items unchanged.
            clearItems();
            addItems(list);
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
