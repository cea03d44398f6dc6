/*
 * Supplies an ExpandableListView with two levels: the OCategoryEntity at index i of groupList is a
 * group row, and the list at index i of tableEntityList holds its TableEntity children. The two
 * lists are parallel, so a group with no matching inner list makes getChildrenCount throw. Both
 * lists are kept by reference and are public; after callers change them, the list must be told
 * through notifyDataSetChanged. Rows of each level reuse recycled views through a holder kept in
 * the view's tag, and show only the entity name.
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
import com.braratra.Unity.model.entity.TableEntity;

import java.util.List;

public class TableListAdapter extends BaseExpandableListAdapter {
    private Context mcontext;
    public List<OCategoryEntity> groupList;
    public List<List<TableEntity>> tableEntityList;

    public TableListAdapter(Context mcontext, List<OCategoryEntity> groupList,List<List<TableEntity>> tableEntityList){
        this.mcontext = mcontext;
        this.groupList = groupList;
        this.tableEntityList = tableEntityList;
    }

    //返回父类总个数
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    //返回父类下的子类个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // With tableEntityList [[a, b], [c]], group 0 has 2 children and group 1 has 1.
        return tableEntityList.get(groupPosition).size();
    }

    //返回父类对象
    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    //返回子类对象
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return tableEntityList.get(groupPosition).get(childPosition);
    }

    //返回父类id
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //返回子类id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, so the first child of every group has id 0.
        return childPosition;
    }

    //返回父类view
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if(convertView==null){
            // attachToRoot is false because the list adds the row itself; passing parent still
            // gives the row its layout params.
            convertView=  LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_partent_item, parent,false);
            holder=new GroupViewHolder();
            holder.tvTitle=convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        }else{
            holder =  (GroupViewHolder)convertView.getTag();
        }
        // Set on every call, for new and reused views alike, so a recycled view drops the name it
        // showed before.
        holder.tvTitle.setText(groupList.get(groupPosition).getName());
        return convertView;
    }

    //返回子类view
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if(convertView==null){
            convertView=  LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_child_item, parent,false);
            holder=new ChildViewHolder();
            holder.tvTitle=convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder); //通过setTag将holder和converView绑定
        }else{
            holder= (ChildViewHolder)convertView.getTag(); //通过getTag()方法找到Converview对应的holder
        }

        // As with groups, the name is set outside the if so a reused child row never keeps another
        // table's name.
        holder.tvTitle.setText(tableEntityList.get(groupPosition).get(childPosition).getName());
        return convertView;
    }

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
