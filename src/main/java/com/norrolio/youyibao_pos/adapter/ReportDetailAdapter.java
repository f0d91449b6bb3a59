/*
 * A plain BaseAdapter that shows ReportDetail entries as two-text rows. Each row is inflated once
 * and reused through a ViewHolder kept in its tag. getCount treats a null list as empty.
 */
package com.norrolio.youyibao_pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.bean.ReportDetail;

import java.util.List;

public class ReportDetailAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * The caller's list is stored by reference, not copied.
     */
    private List<ReportDetail> list;

    public ReportDetailAdapter(Context context, List<ReportDetail> lists) {
        mInflater = LayoutInflater.from(context);
        list = lists;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the item id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ReportDetail report = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without being attached, so the item layout's parameters
            // take effect.
            convertView = mInflater.inflate(R.layout.report_detail_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The time value goes into the view bound as mReportItemNum, and the content into the
        // title view.
        holder.mReportItemNum.setText(report.getTime());
        holder.mReportItemTitle.setText(report.getContent());

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.report_item_title)
        TextView mReportItemTitle;
        @InjectView(R.id.report_item_num)
        TextView mReportItemNum;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
