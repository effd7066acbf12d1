/*
 * Shows a two-section floor picker in a RecyclerView as one flat list, with a title row for each
 * group followed by that group's floor names. The constructor fills the fixed groups, picks "1层"
 * as the default and computes groupOffsets, the flat position of each title row. getItemViewType,
 * findGroupIndex and childIndexOf all map a flat position back to a group and an index through
 * those offsets. Tapping a floor row stores its name in selectedFloor and rebinds every row, so
 * the row whose text matches is drawn selected.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.frame.R;

import java.util.ArrayList;

public class FloorAdapter extends RecyclerView.Adapter {
    private ArrayList<String> groupTitles = null;
    /**
     * Floor names for each group, in the same order as groupTitles, so a group's index here is
     * also its index in groupTitles and groupOffsets.
     */
    private ArrayList<ArrayList<String>> floorLists = null;
    private ArrayList<Integer> groupOffsets = null;    //在整个数据列表(组名+每个组下面floor的列表)中,记录每个组的偏移坐标
    /**
     * Compared by string equality with each floor row's text, so a name that is in no group leaves
     * no row selected.
     */
    private String selectedFloor = "";

    public String getSelectedFloor() {
        return selectedFloor;
    }

    public void setSelectedFloor(String name) {
        selectedFloor = name;
        // A full refresh is needed because the previously selected row must also be redrawn as
        // unselected.
        this.notifyDataSetChanged();
    }

    public FloorAdapter() {
        groupTitles = new ArrayList<>();
        groupTitles.add("常选楼层");
        groupTitles.add("其他楼层");

        floorLists = new ArrayList<>();
        ArrayList<String> floors = new ArrayList<>();
        floors.add("-2层");
        floors.add("-1层");
        // Group 0 ends up with 9 names: "-2层", "-1层" and 1 to 7.
        for(int i=1;i<=7;i++) {
            floors.add(String.valueOf(i)+"层");
        }
        floorLists.add(floors);

        floors = new ArrayList<>();
        floors.add("-5层");
        floors.add("-3层");
        // Group 1 ends up with 25 names: "-5层", "-3层" and 8 to 30.
        for(int i=8;i<=30;i++) {
            floors.add(String.valueOf(i)+"层");
        }
        floorLists.add(floors);

        selectedFloor = "1层";

        // Must run after floorLists is complete, because each offset is derived from the previous
        // group's size.
        computeOffsets();
    }

    @Override
    public int getItemCount() {
        // Counts one title row plus the floor rows for each group; with the constructor's data
        // that is 1 + 9 + 1 + 25 = 36.
        int count = 0;
        for(int i=0;i<floorLists.size();i++) {
            count += 1;
            count += floorLists.get(i).size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks title rows and 1 marks floor rows; with offsets [0, 10], only positions 0
        // and 10 are titles.
        return groupOffsets.contains(position) ? 0 : 1;
    }

    //holder所在viewgroup控件
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) lm);
            // Title rows fill the whole grid row and floor rows take one span each, so each group
            // starts on a new line.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    int viewType = adapter.getItemViewType(position);
                    return isGroupViewType(viewType)
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        BaseFloorHolder holder = (BaseFloorHolder)h;
        bindHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolderForType(parent, viewType);
    }

    public BaseFloorHolder createHolderForType(ViewGroup parent, int viewType)
    {
        BaseFloorHolder holder = null;
        switch(viewType)
        {
            // Type 0 inflates the group title layout and type 1 the floor layout; any other type
            // yields null.
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, null);
                holder = new FloorGroupHolder(view);
                break;
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child, null);
                holder = new FloorChildHolder(view);
                break;
            }
            default:break;
        }

        return holder;
    }

    public void bindHolder(BaseFloorHolder holder, int position)
    {
        // The group is resolved first for both holder kinds; a title row uses it directly, while a
        // floor row also needs its index within the group.
        int groupIndex = findGroupIndex(position);
        if(holder instanceof FloorGroupHolder) {
            FloorGroupHolder groupHolder = (FloorGroupHolder)holder;
            groupHolder.bindItem(groupTitles.get(groupIndex));
        }
        else {
            holder.bindItem(floorLists.get(groupIndex).get(childIndexOf(position)));
        }
    }

    public abstract class BaseFloorHolder<T extends String> extends RecyclerView.ViewHolder {
        public BaseFloorHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindItem(T item);
    }

    public class FloorGroupHolder extends BaseFloorHolder<String> {
        private TextView groupLabel;

        public FloorGroupHolder(View view) {
            super(view);

            groupLabel = (TextView)view.findViewById(R.id.tvGroup);
        }

        @Override
        public void bindItem(String title) {
            groupLabel.setText(title);
        }
    }

    public class FloorChildHolder extends BaseFloorHolder {
        private TextView childLabel;

        public FloorChildHolder(View view) {
            super(view);

            childLabel = (TextView)view.findViewById(R.id.tvGroup);
        }

        @Override
        public void bindItem(final String text) {
            childLabel.setText(text);
            childLabel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Runs at click time, so it stores the text this holder was last bound with.
                    setSelectedFloor(text);
                }
            });

            // Holders are recycled, so the selected state is set explicitly both ways on every
            // bind.
            if(text.equals(selectedFloor))
                childLabel.setSelected(true);
            else
                childLabel.setSelected(false);
        }
    }

    //返回选项所在组 (返回值>=0)
    private int findGroupIndex(int position) {
        // Scans from the last group backward and returns the first group whose title position is
        // not after the given one; for example, position 12 gives group 1 because 12 >= 10, and
        // position 5 gives group 0.
        for(int i=groupOffsets.size()-1;i>=0;i--) {
            if(position >= groupOffsets.get(i)) {
                return i;
            }
        }
        return 1;
    }

    //返回选项所在组的组内序号
    private int childIndexOf(int position) {
        int groupIndex = findGroupIndex(position);

        // Also subtracts the title row: position 12 in group 1 (offset 10) is child 1, "-3层", and
        // position 1 is child 0 of group 0, "-2层".
        return position-groupOffsets.get(groupIndex)-1;
    }

    //计算楼层列表中每个组的开始偏移坐标
    private void computeOffsets() {
        groupOffsets = new ArrayList<>();
        for(int i=0;i<floorLists.size();i++) {
            if(i == 0) {
                groupOffsets.add(0);
            }
            else {
                // Before group i is added, groupOffsets.size() equals i, so for i = 1 this is 1 +
                // 9 = 10, the position right after group 0's title and its nine floors.
                groupOffsets.add(groupOffsets.size()+floorLists.get(i-1).size());
            }
        }
    }

    private boolean isGroupViewType(int viewType) {
        return (viewType == 0);
    }
}
