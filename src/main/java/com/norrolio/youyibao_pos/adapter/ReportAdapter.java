/*
 * Fills rows of Report items in a load-more list. Each row shows title, price, creation time,
 * sales and count, plus an image loaded from a path joined to Constants.IMAGE_URL. Rows are
 * recycled, and a ViewHolder kept in the view's tag holds the bound views.
 */
package com.norrolio.youyibao_pos.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.support.loadmore.ILoadMoreAdapter;
import com.norrolio.arad.support.loadmore.LoadMoreBaseAdapter;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.bean.Report;
import com.norrolio.youyibao_pos.util.Constants;

import java.util.List;

public class ReportAdapter extends LoadMoreBaseAdapter<Report> {

    public ReportAdapter(Context context, List list, ILoadMoreAdapter cmd) {
        super(context, list, cmd);

    }

    @Override
    public View getViewForLoadMore(int position, View convertView, ViewGroup parent) {
        final Report report = getListData().get(position);
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated against its parent but not attached, so the layout's own
            // parameters apply.
            convertView = mlinflater.inflate(R.layout.report_item, parent, false);
            // ButterKnife binds the holder's fields at this point. The holder is tagged onto the
            // row so that a recycled row skips the lookups.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mReportTitle.setText(report.getTitle());
        // The money value is shown after a fixed currency sign, with no formatting done here.
        holder.mReportPrice.setText("￥" + report.getMoney());
        holder.mReportDate.setText(report.getCreatetime());
        // Sales and count each get a fixed text prefix; their values are shown as returned.
        holder.mReportSales.setText("已消费" + report.getSales());
        holder.mReportNum.setText("已售" + report.getCount());
        // The image path is appended to Constants.IMAGE_URL. Without a path the row's image is
        // cleared, so a recycled row keeps no earlier report's picture.
        if (!StringUtils.isNull(report.getImage())) {
            // The image path is joined directly, with no separator added, so it must fit how
            // IMAGE_URL ends.
            Arad.imageLoader.load(Constants.IMAGE_URL + report.getImage())
                    .into(holder.mReportImg);
        } else {
            // Any request tied to this image view is cancelled before the image is cleared.
            Arad.imageLoader.cancelRequest(holder.mReportImg);
            holder.mReportImg.setImageDrawable(null);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.report_img)
        ImageView mReportImg;
        @InjectView(R.id.report_title)
        TextView mReportTitle;
        @InjectView(R.id.report_price)
        TextView mReportPrice;
        @InjectView(R.id.report_date)
        TextView mReportDate;
        @InjectView(R.id.report_sales)
        TextView mReportSales;
        @InjectView(R.id.report_num)
        TextView mReportNum;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
