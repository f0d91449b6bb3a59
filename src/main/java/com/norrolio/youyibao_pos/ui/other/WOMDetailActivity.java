/*
 * Shows a paged list of comments for the logged-in user, with a reply button on each row. The
 * activity only hosts a PlaceholderFragment in R.id.container and sets up the toolbar. The
 * fragment is a LoadMoreFragment of Comment. It supplies the request parameters for each page, the
 * item class and each row view. A row's button opens FeedbackActivity in reply mode for that row's
 * comment.
 */
package com.norrolio.youyibao_pos.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.widget.MeasuredGridView;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.bean.Comment;
import com.norrolio.youyibao_pos.ui.LoadMoreFragment;
import com.norrolio.youyibao_pos.ui.user.FeedbackActivity;

import java.util.HashMap;
import java.util.Map;

public class WOMDetailActivity extends ToolBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing one, and adding it again would stack a second list in the
        // container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment())
                    .commit();
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "评价详情";
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        return true;
    }

    /**
     * The class is static and has a public no-argument constructor so that the framework can
     * re-create it after the activity is rebuilt.
     */
    public static class PlaceholderFragment extends LoadMoreFragment<Comment> {

        public PlaceholderFragment() {
        }


        @Override
        public Map<String, String> httpRequestParams(int page) {
            Map<String, String> params = new HashMap<>();

            params.put("act", "commentList");
            // This reads the user from the AppHolder singleton, so a user must be set before any
            // page loads, or this line throws a NullPointerException.
            params.put("id", AppHolder.getInstance().user.getId());
            params.put("state", "0");
            params.put("currentPage", page + "");
            params.put("rowCountPerPage", "20");

            return params;

        }

        @Override
        public View viewItemForLoadMore(int position, View convertView, ViewGroup parent) {
            // position indexes the base class's loaded data list, so it must be below the number
            // of comments loaded so far.
            final Comment comment = loadMoreMode.getDataList().get(position);

            // The row is inflated and a ViewHolder created only when nothing is being recycled. A
            // reused row already carries its holder in its tag, which the next line reads.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.commit_list_item, parent, false);
                ViewHolder vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();

            // Every shown field is set on each call, because a recycled row still holds the
            // previous comment's values.
            holder.mCommitName.setText(comment.getUsername());
            holder.mCommitRate.setRating(comment.getStar());
            holder.mCommitTime.setText(comment.getTime());
            holder.mCommitContent.setText(comment.getContent());
            // A new listener is set on each bind and captures the final comment. A tap therefore
            // replies to the comment the row shows now, not the one it first showed.
            holder.mCommitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //回复评论
                    Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                    // FeedbackActivity treats type 1 as a reply: it titles itself "回复" and reads
                    // "id" back to send the reply with commitFeedback.
                    intent.putExtra("type",1);
                    intent.putExtra("id",comment.getId());
                    startActivity(intent);
                    AnimUtil.intentSlidIn(getActivity());

                }
            });
            return convertView;
        }

        @Override
        public Class pojoClass() {
            // Hands the base class the type that each list item is built as.
            return Comment.class;
        }


        /**
         * Holds a row's subviews so they are looked up once per inflated row rather than on every
         * bind.
         */
        static class ViewHolder {
            @InjectView(R.id.commit_name)
            TextView mCommitName;
            @InjectView(R.id.commit_rate)
            RatingBar mCommitRate;
            @InjectView(R.id.commit_time)
            TextView mCommitTime;
            @InjectView(R.id.commit_content)
            TextView mCommitContent;
            @InjectView(R.id.commit_photos)
            MeasuredGridView mCommitPhotos;
            @InjectView(R.id.commit_btn)
            Button mCommitBtn;

            ViewHolder(View view) {
                // Resolves every @InjectView field above from the row view through the generated
                // ViewHolder injector.
                ButterKnife.inject(this, view);
            }
        }
    }
}
