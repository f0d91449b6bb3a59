/*
 * Lists the signed-in user's messages. onCreate requests them for the user id in AppHolder and
 * binds a MessageAdapter given the whole MessageDao, whose results then refresh the list or, on
 * error 202, empty it.
 */
package com.norrolio.youyibao_pos.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.norrolio.arad.base.ToolBarListFragment;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.adapter.MessageAdapter;
import com.norrolio.youyibao_pos.model.MessageDao;

public class MessageFragment extends ToolBarListFragment{
	private static final String ARG_STATE = "state";
	
	MessageDao messDao = new MessageDao(this);
    MessageAdapter messageAdapter;
    
    private String state;

    public static MessageFragment newInstance(String param1, String param2) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STATE, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public MessageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        	state = getArguments().getString(ARG_STATE);
        }
        
        // AppHolder must already hold a user here, or reading its id fails.
        messDao.requestMyMessage(AppHolder.getInstance().user.getId());
        messageAdapter = new MessageAdapter(getActivity(),messDao);
        setListAdapter(messageAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
        // The list view exists only once the view is made, and zero height hides the row dividers.
        getListView().setDividerHeight(0);
    }


	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
	}
	
    @Override
    public void onRequestSuccess(int requestCode) {
    	// Any successful request, whatever its code, redraws the rows and hides the spinner.
    	messageAdapter.notifyDataSetChanged();
    	showProgress(false);
    }
    
    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
    	// Code 202 empties the cached list so old entries vanish; other codes change nothing here.
    	if("202".equals(errorNo))
    	{
    		messDao.getMessageList().clear();
	    	messageAdapter.notifyDataSetChanged();
    	}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
