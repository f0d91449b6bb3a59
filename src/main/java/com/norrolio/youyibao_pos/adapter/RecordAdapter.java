/*
 * Fills rows of Record items for a LoadMoreBaseAdapter list, reusing recycled rows through a
 * ViewHolder kept in the view's tag. Each row shows its content and a header made of time and
 * subtotal. The header and its line show only where a row's time differs from the row above.
 */
package com.norrolio.youyibao_pos.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.loadmore.LoadMoreBaseAdapter;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.bean.Record;

import java.util.List;

public class RecordAdapter extends LoadMoreBaseAdapter<Record> {

    public RecordAdapter(Context context, List list, ILoadMoreAdapter cmd) {
        super(context, list, cmd);

    }

    @Override
    public View getViewForLoadMore(int position, View convertView, ViewGroup parent) {
        final Record record = getListData().get(position);
        ViewHolder holder;
        if (convertView == null) {
            // The holder is built once per inflated row and then read back from the tag on reuse.
            convertView = mlinflater.inflate(R.layout.record_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The subtotal is joined to the time with fixed spaces, so it is hidden together with the
        // time header.
        holder.mRecordItemTime.setText(record.getTime() + "           " + record.getSubtotal());
        holder.mRecordItemContent.setText(record.getContent());
        // the time header is shown only where the time differs from the previous row
        if (position > 0) {

            // This is an exact string compare of the full getTime values. For times A, A, B, rows
            // 0 and 2 show the header and row 1 hides it.
            boolean isSameMonth = getListData().get(position).getTime()
                    .equals(getListData().get(position - 1).getTime());
            if (!isSameMonth) {
                // Both branches set the visibility, because a recycled row may still carry the
                // state of an earlier position.
                holder.mRecordItemTime.setVisibility(View.VISIBLE);
                holder.mRecordItemTimeLine.setVisibility(View.VISIBLE);
            } else {
                holder.mRecordItemTime.setVisibility(View.GONE);
                holder.mRecordItemTimeLine.setVisibility(View.GONE);
            }
        } else {
            holder.mRecordItemTime.setVisibility(View.VISIBLE);
            holder.mRecordItemTimeLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.record_item_time)
        TextView mRecordItemTime;
        @InjectView(R.id.record_item_content)
        TextView mRecordItemContent;
        @InjectView(R.id.record_item_time_line)
        View mRecordItemTimeLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
