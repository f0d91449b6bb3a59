/*
 * Shows Notice items in swipeable rows: BaseSwipeAdapter inflates each row with generateView,
 * fills it with fillValues, and finds its SwipeLayout through getSwipeLayoutResourceId. A row
 * shows the title and an icon picked by flag. Its trash button closes the swipe and posts a
 * CancelEvent on Arad.bus. It does not remove the item from the list itself.
 */
package com.norrolio.youyibao_pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.bean.Notice;
import com.norrolio.youyibao_pos.event.CancelEvent;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.List;

public class NoticeAdapter extends BaseSwipeAdapter {

    private LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference, not copied; a null list counts as zero rows.
     */
    private List<Notice> list;

    public NoticeAdapter(Context context, List<Notice> lists) {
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
        return i;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same view id, so each row must hold a SwipeLayout with id
        // notice_swipe.
        return R.id.notice_swipe;
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        return mInflater.inflate(R.layout.notice_list_item, null);
    }

    @Override
    public void fillValues(int position, View convertView) {
        final Notice notice = list.get(position);
        ImageView mNoticeImg = (ImageView) convertView.findViewById(R.id.notice_img);
        TextView mNoticeTitle = (TextView) convertView.findViewById(R.id.notice_title);
        TextView trash = (TextView) convertView.findViewById(R.id.trash);
        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.notice_swipe);
        // A new listener is set on every fill, so a recycled row's trash button acts on the notice
        // for its current position.
        trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeLayout.close();
                // The event carries the notice id and the fixed code "3".
                Arad.bus.post(new CancelEvent(notice.getId(), "3"));
            }
        });
        mNoticeTitle.setText(notice.getTitle());
        // Only a flag equal to "0" shows ic_email; any other value, null included, shows
        // ic_email_open.
        if ("0".equals(notice.getFlag())) {
            mNoticeImg.setImageResource(R.drawable.ic_email);
        } else {
            mNoticeImg.setImageResource(R.drawable.ic_email_open);
        }
    }
}
