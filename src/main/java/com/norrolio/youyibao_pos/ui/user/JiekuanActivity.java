/*
 * Screen that loads a settlement list and total through UserCenterDao and shows them once the
 * request answers. onCreate binds the views and starts the request behind a progress indicator.
 * onRequestSuccess with code 0 then fills the list adapter and the price label from the data the
 * dao now holds.
 */
package com.norrolio.youyibao_pos.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.widget.LinearLayoutForListView;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.adapter.JiekuanAdapter;
import com.norrolio.youyibao_pos.model.UserCenterDao;

public class JiekuanActivity extends ToolBarActivity {

    @InjectView(R.id.jiekuan_price)
    TextView mJiekuanPrice;
    @InjectView(R.id.jiekuan_listview)
    LinearLayoutForListView mJiekuanListview;
    UserCenterDao userCenterDao = new UserCenterDao(this);

    JiekuanAdapter jiekuanAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiekuan);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just inflated.
        ButterKnife.inject(this);

        userCenterDao.jiekuan();
        showProgress(true);

    }

    @Override
    public void onRequestSuccess(int requestCode) {
        switch (requestCode) {
            // Only code 0 is handled, and any other code does nothing here.
            case 0:
                showProgress(false);
                jiekuanAdapter=new JiekuanAdapter(this,userCenterDao.getJieKuanList());
                mJiekuanListview.setAdapter(jiekuanAdapter);
                // The currency sign is prefixed, so an amount of 120 shows as ￥120.
                mJiekuanPrice.setText("￥"+userCenterDao.getMoney());
                break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "结款";
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }

}
