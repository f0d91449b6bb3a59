/*
 * Lists membership cards in a SwipeListView and opens AddCardActivity to create new ones. onCreate
 * binds views, requests all cards, and builds the adapter over the dao itself, so the adapter
 * reads whatever cards the dao holds. Each successful request hides the progress dialog, refreshes
 * the list, and collapses swiped rows. A RESULT_OK from the add screen triggers a reload under an
 * "updating" progress dialog.
 */
package com.norrolio.youyibao_pos.ui.managercard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.adapter.ManagerCardAdapter;
import com.norrolio.youyibao_pos.model.ManagerCardDao;
import com.fortysevendeg.swipelistview.SwipeListView;

public class ManagerCardActivity extends ToolBarActivity {
	private SwipeListView managerCardList;
	private Button managerCardAdd;
	ManagerCardAdapter adapter;

	ManagerCardDao dao = new ManagerCardDao(this);
	
	private void assignViews() {
		managerCardList = (SwipeListView) findViewById(R.id.manager_card_list);
		
		managerCardAdd = (Button) findViewById(R.id.manager_card_add);
		managerCardAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ManagerCardActivity.this, AddCardActivity.class);
				// Request code 0 matches the check in onActivityResult; AddCardActivity sets
				// RESULT_OK only after a successful add.
				startActivityForResult(intent, 0);
				AnimUtil.intentSlidIn(ManagerCardActivity.this);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager_card_activity);
		assignViews();
		
		
		// Cards are requested before the adapter exists; onRequestSuccess then calls
		// notifyDataSetChanged.
		dao.getAllCard();
		adapter = new ManagerCardAdapter(this, dao);
		managerCardList.setAdapter(adapter);
	}
	
	@Override
	public void onRequestSuccess(int requestCode) {
		UIUtils.hideDialog(getSupportFragmentManager());
		adapter.notifyDataSetChanged();
		// Collapses any row left swiped open, so its row actions are not still shown after the
		// list data changes.
		managerCardList.closeOpenedItems();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				dao.getAllCard();
				UIUtils.showProgressDialog(getSupportFragmentManager(), "正在更新");
			}
		}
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
	
	@Override
	public String setupToolBarTitle() {
		return "会员卡管理";
	}

}
