/*
 * Shows one card as a page with an image, a name and a number. newInstance packs the values into
 * the arguments bundle and onCreate reads them back. onCreateView inflates the layout and binds
 * the views, and onViewCreated fills them, so the fields must be set before the views are. The
 * image is loaded from a URL built on Constants.IMAGE_URL only when a path is given.
 */
package com.norrolio.youyibao_pos.ui.opencard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.util.Constants;

public class CardItemFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_ID = "id";
    private static final String ARG_IMAGE = "image";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";

    private String id;
    private String imageUrl;
    private String title;
    private String content;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CardItemFragment.
     */

    public static CardItemFragment newInstance(String id,String pic,String title ,String content) {
        // pic is a path that is later appended to Constants.IMAGE_URL, while title and content
        // become the card's name and number text.
        CardItemFragment fragment = new CardItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putString(ARG_IMAGE, pic);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT,content);
        fragment.setArguments(args);
        return fragment;
    }

    public CardItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when no bundle was set, for example with the bare constructor; the
        // fields then stay null and the texts show empty.
        if (getArguments() != null) {
            id = getArguments().getString(ARG_ID);
            imageUrl = getArguments().getString(ARG_IMAGE);
            title = getArguments().getString(ARG_TITLE);
            content = getArguments().getString(ARG_CONTENT);
        }
    }
    @InjectView(R.id.card_img)
    ImageView mCardImg;
    @InjectView(R.id.card_name)
    TextView mCardName;
    @InjectView(R.id.card_number)
    TextView mCardNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_item_fragment, container, false);
        // Binds the annotated views before onViewCreated reads them.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCardName.setText(title);
        mCardNumber.setText(content);
        // Skips loading when StringUtils.isNull reports no path, leaving the image view as the
        // layout defines it.
        if (!StringUtils.isNull(imageUrl)) {
            Arad.imageLoader.load(Constants.IMAGE_URL + imageUrl).into(mCardImg);
        }
    }

}
