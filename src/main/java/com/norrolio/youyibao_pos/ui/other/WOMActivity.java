/*
 * Hosts the review management screen as tabs, each showing a fragment inside R.id.container.
 * onCreate builds a TabHost and a TabManager. It then adds a review tab backed by
 * PlaceholderFragment and, when isMessage is "1", a message board tab backed by MessageFragment,
 * each given a "state" argument. TabManager swaps fragments when the tab changes: it detaches the
 * old one and adds or re-attaches the new one, so each fragment is created once and then kept.
 * PlaceholderFragment loads reviews page by page and draws each WOM into a recycled row.
 */
package com.norrolio.youyibao_pos.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.bean.WOM;
import com.norrolio.youyibao_pos.ui.LoadMoreFragment;
import com.norrolio.youyibao_pos.ui.message.MessageFragment;

import java.util.HashMap;
import java.util.Map;

public class WOMActivity extends ToolBarActivity {

	TabHost mTabHost;
	TabManager mTabManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);
		
		getIntent().getStringExtra("isMessage");

		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup must run before any tab is added, because this TabHost is found by id and not
		// hosted by a TabActivity.
		mTabHost.setup();
		mTabManager = new TabManager(this, mTabHost, R.id.container);
		
		Bundle b1 = new Bundle();
		b1.putString("state", "0");
		String isMessage = "1";
		// With isMessage set to "1", icon resolves to card_tab_1 and the message board tab below
		// is also added.
		int icon = "0".equals(isMessage) ? R.drawable.card_tab_0: R.drawable.card_tab_1;
		mTabManager.addTab(
				mTabHost.newTabSpec("A").setIndicator(createTabView(this, "用户评价", icon, true, isMessage)), 
				PlaceholderFragment.class, b1);
		if ("1".equals(isMessage)) {
			Bundle b2 = new Bundle();
			b2.putString("state", "1");
			mTabManager.addTab(
					mTabHost.newTabSpec("B").setIndicator(createTabView(this, "留言板", R.drawable.card_tab_2, false, isMessage)), 
					MessageFragment.class, b2);
		}
	}

	
	
	/**
	 * Inflates one tab indicator with its title and icon. The frame gets RIGHT gravity for the
	 * left tab ("用户评价") and LEFT gravity for the other one.
	 */
	private View createTabView(Context mContext, String tag,int icon,boolean isLeft, String isMessage) {
		
		View v = LayoutInflater.from(mContext).inflate(R.layout.card_tab_item, null);
		FrameLayout mTabFrame = (FrameLayout) v.findViewById(R.id.tab_frame);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if(isLeft){
			lp.gravity = Gravity.RIGHT;
			mTabFrame.setLayoutParams(lp);
		}else{
			lp.gravity = Gravity.LEFT;
			mTabFrame.setLayoutParams(lp);
		}
		TextView mTitle = (TextView) v.findViewById(R.id.tab_title);
		mTitle.setText(tag);
		// The green title color applies only when isMessage is "0"; with "1" the text keeps the
		// layout's own color.
		if ("0".equals(isMessage)) {
			mTitle.setTextColor(getResources().getColor(R.color.green_text));
		}
		ImageView mImageTab = (ImageView) v.findViewById(R.id.tab_icon);
		mImageTab.setImageResource(icon);
		return v;
	}

	/**
	 * Keeps one TabInfo per tag and the shown tab in mLastTab. The TabHost's own content views are
	 * empty placeholders; the real content is a fragment placed in mContainerId.
	 */
	static class TabManager implements TabHost.OnTabChangeListener {
		private final FragmentActivity mActivity;
		private final TabHost mTabHost;
		private final int mContainerId;
		private final HashMap<String, TabInfo> mTabs = new HashMap<String, TabInfo>();
		TabInfo mLastTab;

		static final class TabInfo {
			private final String tag;
			private final Class<?> clss;
			private final Bundle args;
			/**
			 * Null until the tab is first selected, unless addTab found an existing fragment with
			 * this tag.
			 */
			private Fragment fragment;

			TabInfo(String _tag, Class<?> _class, Bundle _args) {
				tag = _tag;
				clss = _class;
				args = _args;
			}
		}

		/**
		 * Returns empty zero-size views, because TabHost needs content for each tab while the
		 * visible content is the fragment.
		 */
		static class DummyTabFactory implements TabHost.TabContentFactory {
			private final Context mContext;

			public DummyTabFactory(Context context) {
				mContext = context;
			}

			@Override
			public View createTabContent(String tag) {
				View v = new View(mContext);
				v.setMinimumWidth(0);
				v.setMinimumHeight(0);
				return v;
			}
		}

		public TabManager(FragmentActivity activity, TabHost tabHost,
				int containerId) {
			mActivity = activity;
			mTabHost = tabHost;
			mContainerId = containerId;
			mTabHost.setOnTabChangedListener(this);
		}

		public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
			// TabHost.addTab rejects a spec that has no content, so the dummy factory is set
			// first.
			tabSpec.setContent(new DummyTabFactory(mActivity));
			String tag = tabSpec.getTag();

			TabInfo info = new TabInfo(tag, clss, args);

			// Check to see if we already have a fragment for this tab, probably
			// from a previously saved state. If so, deactivate it, because our
			// initial state is that a tab isn't shown.
			info.fragment = mActivity.getSupportFragmentManager()
					.findFragmentByTag(tag);
			// Detaching keeps the fragment in the manager, so onTabChanged later re-attaches it
			// instead of creating a second one under the same tag.
			if (info.fragment != null && !info.fragment.isDetached()) {
				FragmentTransaction ft = mActivity.getSupportFragmentManager()
						.beginTransaction();
				ft.detach(info.fragment);
				ft.commit();
			}

			// A repeated tag replaces the earlier TabInfo. The entry is stored before the TabHost
			// learns of the tab, so it already exists if the TabHost selects this tab while adding
			// it.
			mTabs.put(tag, info);
			mTabHost.addTab(tabSpec);

		}

		@Override
		public void onTabChanged(String tabId) {
			TabInfo newTab = mTabs.get(tabId);
			// Reselecting the shown tab does nothing, and so does an unknown id when mLastTab is
			// already null.
			if (mLastTab != newTab) {
				FragmentTransaction ft = mActivity.getSupportFragmentManager()
						.beginTransaction();
				if (mLastTab != null) {
					if (mLastTab.fragment != null) {
						ft.detach(mLastTab.fragment);
					}
				}
				if (newTab != null) {
					// For example, the first visit to tab "B" instantiates MessageFragment with b2
					// ("state" = "1") and adds it under tag "B"; later visits only re-attach it.
					if (newTab.fragment == null) {
						newTab.fragment = Fragment.instantiate(mActivity,
								newTab.clss.getName(), newTab.args);
						ft.add(mContainerId, newTab.fragment, newTab.tag);
					} else {
						ft.attach(newTab.fragment);
					}
				}

				mLastTab = newTab;
				ft.commit();
				// Runs the committed transaction at once, so the swap takes effect before this
				// method returns.
				mActivity.getSupportFragmentManager()
						.executePendingTransactions();
			}
		}
	}

	@Override
	public String setupToolBarTitle() {
		return "口碑管理";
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

	public static class PlaceholderFragment extends LoadMoreFragment<WOM> {

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {

			super.onListItemClick(l, v, position, id);
			Intent intent = new Intent(getActivity(), WOMDetailActivity.class);
			startActivity(intent);
			AnimUtil.intentSlidIn(getActivity());
		}

		/**
		 * Builds one page request. For example, currentPage 3 sends act=cpList, the id of
		 * AppHolder's user, currentPage="3" and rowCountPerPage="20".
		 */
		@Override
		public Map<String, String> httpRequestParams(int currentPage) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("act", "cpList");
			params.put("id", AppHolder.getInstance().user.getId());
			params.put("currentPage", currentPage + "");
			params.put("rowCountPerPage", "20");
			return params;
		}

		@Override
		public View viewItemForLoadMore(int position, View convertView,ViewGroup parent) {
			
			WOM wom = loadMoreMode.getDataList().get(position);
			
			ViewHolder vh;

			// Recycles rows: a row is inflated and its ViewHolder stored as the tag only when
			// convertView is null; otherwise the holder is read back from the tag.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.wom_item, parent,false);
				vh = new ViewHolder(convertView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			// The float cast shows the rating as a decimal; for example, a star value of 4 becomes
			// "4.0".
			vh.mWomPj.setText((float) wom.getStar() + "");
			vh.mWomTitle.setText(wom.getTitle());
			vh.mWomDate.setText(wom.getCreatetime());
			// For example, getNum 12 gives "12条评论".
			vh.mWomSales.setText(wom.getNum() + "条评论");
			
			return convertView;
		}

		@Override
		public Class pojoClass() {
			return WOM.class;
		}
		
		/**
		 * Its fields are filled from the row view by ButterKnife.inject in the constructor.
		 */
		static class ViewHolder {
			@InjectView(R.id.wom_pj)
			TextView mWomPj;
			@InjectView(R.id.wom_title)
			TextView mWomTitle;
			@InjectView(R.id.wom_price)
			TextView mWomPrice;
			@InjectView(R.id.wom_date)
			TextView mWomDate;
			@InjectView(R.id.wom_sales)
			TextView mWomSales;
			ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
			
		}
	}
}
