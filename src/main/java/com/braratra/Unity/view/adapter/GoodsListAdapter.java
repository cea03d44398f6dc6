/*
 * Feeds an expandable list whose groups are OCategoryEntity items and whose children are
 * OrderGoods. goodsEntityList runs parallel to groupList: its entry at a group's index holds that
 * group's goods. Group and child rows inflate their own layouts and show only a name. Recycled
 * rows keep their holder in the view tag, and the holder types come from TableListAdapter. Item
 * ids are simply positions.
 */
package com.braratra.Unity.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.braratra.Unity.R;
import com.braratra.Unity.model.entity.OCategoryEntity;
import com.braratra.Unity.model.entity.OrderGoods;

import java.util.List;

public class GoodsListAdapter extends BaseExpandableListAdapter {
    private Context mcontext;
    public List<OCategoryEntity> groupList;
    /**
     * Must hold at least as many lists as groupList has groups, or getChildrenCount and getChild
     * throw for the missing indices.
     */
    public List<List<OrderGoods>> goodsEntityList;

    public GoodsListAdapter(Context mcontext, List<OCategoryEntity> groupList,List<List<OrderGoods>> goodsEntityList){
        this.mcontext = mcontext;
        this.groupList = groupList;
        this.goodsEntityList = goodsEntityList;
    }

    //返回父类总个数
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    //返回父类下的子类个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the list at the same index as the group, so group 2's children are
        // goodsEntityList.get(2).
        return goodsEntityList.get(groupPosition).size();
    }

    //返回父类对象
    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    //返回子类对象
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return goodsEntityList.get(groupPosition).get(childPosition);
    }

    //返回父类id
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //返回子类id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at each group, so the first child of every group has id 0.
        return childPosition;
    }

    //返回父类view
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder type is TableListAdapter's nested GroupViewHolder, and its tvTitle field
        // receives the name view.
        TableListAdapter.GroupViewHolder holder;
        if(convertView==null){
            convertView=  LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_partent_item, parent,false);
            holder=new TableListAdapter.GroupViewHolder();
            holder.tvTitle=convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        }else{
            // The cast holds only because every row handed back here was created by the branch
            // above with this tag type.
            holder =  (TableListAdapter.GroupViewHolder)convertView.getTag();
        }
        // The text is set on every call because a recycled row still shows the previous group's
        // name.
        holder.tvTitle.setText(groupList.get(groupPosition).getName());
        return convertView;
    }

    //返回子类view
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TableListAdapter.ChildViewHolder holder;
        if(convertView==null){
            // Child rows use a separate layout from group rows, and their holder type is also
            // taken from TableListAdapter.
            convertView=  LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_child_item, parent,false);
            holder=new TableListAdapter.ChildViewHolder();
            holder.tvTitle=convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder); //通过setTag将holder和converView绑定
        }else{
            holder= (TableListAdapter.ChildViewHolder)convertView.getTag(); //通过getTag()方法找到Converview对应的holder
        }

        // Indexes the parallel list with both positions and shows the goods' name.
        holder.tvTitle.setText(goodsEntityList.get(groupPosition).get(childPosition).getName());
        return convertView;
    }

    //在一些较差的数据集中，ID可以绑定到特定的数据对象上
    //如果返回true，那么请确保你的Adapter能够请求 getGroupView(int, boolean, View, ViewGroup)
    // 和 getChildView(int, int, boolean, View, ViewGroup)方法请求得到的View是稳定的(也就是说相同ID传入的是相同的View实例)。
    @Override
    public boolean hasStableIds() {
        return true;
    }

    //返回true表示子类可以被选取。
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder{
        TextView tvTitle;
    }

    static class ChildViewHolder{
        TextView tvTitle;
    }
}
