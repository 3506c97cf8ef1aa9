package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter (not
 * served by Maven Central): shows the sections one after the other, each as its header
 * (if any) followed by its items. View types are section index * 3 + kind.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM_LOADED = 2;
    private static final int VIEW_TYPE_QTY = 3;

    private final Map<String, Section> sections = new LinkedHashMap<>();

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adds section at the end and returns the tag it is known by.
     */
    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        sections.put(tag, section);
        return tag;
    }

    public void removeSection(String tag) {
        sections.remove(tag);
    }

    private List<Section> sectionList() {
        return new ArrayList<>(sections.values());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    /**
     * Index in sectionList() of the section that holds position; start[0] gets the
     * section's first position.
     */
    private int locate(int position, int[] start) {
        int first = 0;
        List<Section> list = sectionList();
        for (int i = 0; i < list.size(); i++) {
            int total = list.get(i).getSectionItemsTotal();
            if (position >= first && position < first + total) {
                start[0] = first;
                return i;
            }
            first += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        int[] start = new int[1];
        int i = locate(position, start);
        Section section = sectionList().get(i);
        int offset = position - start[0];
        int kind = section.hasHeader() && offset == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM_LOADED;
        return i * VIEW_TYPE_QTY + kind;
    }

    /**
     * The kind of row at position: VIEW_TYPE_HEADER or VIEW_TYPE_ITEM_LOADED.
     */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    /**
     * Position of the row inside its section's items (the header not counted).
     */
    private int getPositionInSection(int position) {
        int[] start = new int[1];
        Section section = sectionList().get(locate(position, start));
        return position - start[0] - (section.hasHeader() ? 1 : 0);
    }

    private Section getSectionForPosition(int position) {
        return sectionList().get(locate(position, new int[1]));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sectionList().get(viewType / VIEW_TYPE_QTY);
        int kind = viewType % VIEW_TYPE_QTY;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (kind == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(section.headerResourceId, parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.itemResourceId, parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section section = getSectionForPosition(position);
        if (getSectionItemViewType(position) == VIEW_TYPE_HEADER) {
            section.onBindHeaderViewHolder(holder);
        } else {
            section.onBindItemViewHolder(holder, getPositionInSection(position));
        }
    }
}
