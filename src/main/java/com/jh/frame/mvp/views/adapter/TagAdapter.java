/*
 * Shows tags grouped by category in a RecyclerView, with a first group built from the selected
 * tags. setData puts that group in front, sorts the tags into per-category lists and computes
 * where each group header sits in the flat position list; getItemViewType, findGroupIndex and
 * getChildPosition then turn a flat position into a header or a tag within a group. Tapping a tag
 * toggles its selection, which changes the first group's size, so header positions are recomputed
 * and every row redrawn. In a GridLayoutManager headers take a full row and tags one cell each.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.Tag;
import com.jh.frame.mvp.model.bean.TagClassify;
import com.jh.frame.mvp.views.adapter.holder.BindableHolder;
import com.jh.frame.mvp.views.adapter.holder.TagGroupViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class TagAdapter extends RecyclerView.Adapter {
    // 分组数据
    private ArrayList<TagClassify> tagClassifies;
    // 整个分组下的标签
    private ArrayList<Tag> tags;
    // 已选中的标签
    private final ArrayList<Tag> selectedTags = new ArrayList<>();
    // 所有组的索引位置
    private final ArrayList<Integer> groupPositions = new ArrayList<Integer>();
    // 每个分组下的所有标签，包含已被选中标签
    private final HashMap<TagClassify, ArrayList<Tag>> classifyTagMap = new HashMap<TagClassify, ArrayList<Tag>>();

    // 找到第一个位置值，小于改索引区间位置的分组
    private int findGroupIndex(int position){
        // Scans group starts from the last down and returns the first one at or below the
        // position; e.g. with starts [0, 3, 7], position 5 gives group 1. Returns 1 when no start
        // qualifies.
        for (int i = groupPositions.size() - 1; i >= 0; i--) {
            if (position >= groupPositions.get(i)) {
                return i;
            }
        }
        return 1;
    }

    // 根据所在组Id和组的位置，定位子元素的位置
    private int getChildPosition(int position){
        int group = findGroupIndex(position);
        // Subtracts the group's start and one more for its header: position 5 in the group
        // starting at 3 gives child 1, the group's second tag.
        return position - groupPositions.get(group) - 1;
    }

    /**
     * Each group starts after the previous group's start, its tags and its header: with 2 selected
     * tags and a next group of 3 tags, the starts are 0, 3 and 7. Must run after classifyTagMap is
     * filled, since it reads each group's list from it.
     */
    private void updateGroupPositions(){
        groupPositions.clear();
        if (null != tagClassifies){
            int total = 0;
            for (int i = 0;i < tagClassifies.size(); i++){
                // 第一组中放置的是已被选中的数据，默认位置为0
                if (i == 0){
                    groupPositions.add(total);
                }else{
                    TagClassify classify = tagClassifies.get(i - 1);
                    total = total + classifyTagMap.get(classify).size()+1;
                    groupPositions.add(total);
                }
            }

            for (Integer group:groupPositions) {
                Log.d("AAA", "Group="+group);
            }
        }
    }

    private boolean isGroupViewType(int viewType) {
        return viewType == 0;
    }

    public BindableHolder createHolder(ViewGroup parent, int viewType) {
        BindableHolder holder = null;
        switch (viewType){
            case 0: // group
                holder =  new TagGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, null));
                break;
            case 1: // child
                holder =  new TagChildHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child, null));
                break;
        }
        return holder;
    }

    public ArrayList<Tag> getSelectedTags() {
        // Returns the adapter's own list, which is also the list shown as the first group.
        return selectedTags;
    }

    public void bindViewHolder(BindableHolder holder, int position) {
        TagClassify classify = tagClassifies.get(findGroupIndex(position));
        if (holder instanceof TagGroupViewHolder) {
            TagGroupViewHolder groupViewHolder= (TagGroupViewHolder)holder;
            groupViewHolder.bindClassify(classify);
        } else {
            Log.d("AAA", classifyTagMap.get(classify).size()+"-"+getChildPosition(position));
            // A child row past the end of its group's list is not bound.
            if (getChildPosition(position) < classifyTagMap.get(classify).size()) {
                Tag tag = classifyTagMap.get(classify).get(getChildPosition(position));
                ((TagChildHolder) holder).bind(tag);
            }
        }
    }

    public void setSelectedTags(ArrayList<Tag> selectedTags) {
        // Refills the existing list instead of replacing it, because classifyTagMap holds this
        // same list as the first group's contents.
        this.selectedTags.clear();
        if (null != selectedTags && selectedTags.size() > 0) {
            this.selectedTags.addAll(selectedTags);
        }
        updateGroupPositions();
        notifyDataSetChanged();
    }

    public void setData(ArrayList<TagClassify> classifies, ArrayList<Tag> data){
        // The added group has an empty id, which the loop below uses to give it the selected-tag
        // list instead of filtered tags.
        TagClassify classify = new TagClassify();
        classify.setId("");
        classify.setName("我的标签");
        this.tagClassifies = classifies;
        if (this.tagClassifies == null){
            this.tagClassifies = new ArrayList<>();
        }
        // Inserted at the front of the given list itself, so group 0 is this selected-tag group.
        this.tagClassifies.add(0, classify);

        this.tags = data;

        // 根据分组将标签归类
        for (TagClassify item:this.tagClassifies) {
            if (TextUtils.isEmpty(item.getId())){
                classifyTagMap.put(item, selectedTags);
            }else{
                ArrayList<Tag> list = new ArrayList<>();
                for(Tag tag:data){
                    // A tag goes into each group whose id equals its type info; a tag matching no
                    // group appears in none.
                    if (tag.getTypeInfo().equals(item.getId())){
                        list.add(tag);
                    }
                }
                classifyTagMap.put(item,list);
            }
        }

        updateGroupPositions();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts one header per group, every tag, and the selected tags again because they also
        // show in the first group.
        return tagClassifies != null && tags != null && selectedTags != null ? tagClassifies.size() + tags.size() + selectedTags.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows are exactly the recorded group starts.
        return groupPositions.contains(position) ? 0 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // Headers fill all span columns, tags one column each.
                    return isGroupViewType(adapter.getItemViewType(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindableHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class TagChildHolder extends BindableHolder{
        private TextView nameView;
        public TagChildHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvGroup);
        }

        public void bind(final Tag tag){
            nameView.setText(tag.getName());
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap removes a selected tag, or adds one unless five are already selected,
                    // in which case a message shows and nothing changes.
                    if (selectedTags.contains(tag)){
                        selectedTags.remove(tag);
                    }else{
                        if (selectedTags.size() >= 5){
                            Toast.makeText(TagChildHolder.this.itemView.getContext(),"每个商户最多可以选择5个标签",Toast.LENGTH_LONG).show();
                            return;
                        }
                        selectedTags.add(tag);
                    }
                    // Positions are recomputed because the first group grew or shrank, which moves
                    // every later header.
                    updateGroupPositions();
                    notifyDataSetChanged();
                }
            });
            // Sets the selected state from the current selection so a recycled row doesn't keep an
            // old state.
            if(selectedTags.contains(tag)){
                nameView.setSelected(true);
            }else{
                nameView.setSelected(false);
            }
        }

        @Override
        public void bind(Object item) {
            // Generic bind from BindableHolder; the item must be a Tag.
            this.bind((Tag) item);
        }
    }
}
