/*
 * List adapter that turns each ShowDataModel into a row showing its date and description. It
 * reuses recycled rows through a ViewHolder kept in each row's tag.
 */
package com.velderix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ShowAllDataAdapter extends BaseAdapter {
   private  List<ShowDataModel>list;
    private Context context;
    private LayoutInflater inflater;
    private View myView;
    public ShowAllDataAdapter(Context c,List<ShowDataModel>list)
    {
        this.context=c;
        this.list=list;
        inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable if the list changes.
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ShowDataModel showDataModel=list.get(position);
        this.myView=convertView;
        ViewHolder viewHolder;

        // A new row is inflated only when the list gives no recycled view. A recycled row already
        // carries its holder in the tag.
        if(convertView==null)
        {    viewHolder=new ViewHolder();
            this.myView=inflater.inflate(R.layout.show_list_item,null);
            viewHolder.date=this.myView.findViewById(R.id.date_edited);
            viewHolder.description=this.myView.findViewById(R.id.description_edited);
            this.myView.setTag(viewHolder);
        }
        else
        {
            viewHolder=(ViewHolder)this.myView.getTag();
        }
        // Both texts are set on every call, so a reused row never keeps the previous item's
        // values.
        viewHolder.date.setText(showDataModel.getDate());
        viewHolder.description.setText(showDataModel.getDescription());
        return this.myView;
    }
    private  class ViewHolder
    {
        TextView date;
        TextView description;
    }
}
