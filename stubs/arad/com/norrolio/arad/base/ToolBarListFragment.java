// Stand-in for the Arad library (com.norrolio.arad): a list fragment that receives DAO results.
package com.norrolio.arad.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;

import com.norrolio.arad.R;
import com.norrolio.arad.http.INetResult;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.UIUtils;

public class ToolBarListFragment extends ListFragment implements INetResult {

    /** Shows or hides the progress dialog; does nothing once the fragment is detached. */
    public void showProgress(boolean show) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        if (show) {
            UIUtils.showProgressDialog(fm, getString(R.string.progress));
        } else {
            UIUtils.hideDialog(fm);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
    }

    @Override
    public void onRequestFaild(String code, String message) {
        if (getActivity() != null) {
            MessageUtils.showShortToast(getActivity(), message);
        }
    }

    @Override
    public void onNoConnect() {
        if (getActivity() != null) {
            MessageUtils.showShortToast(getActivity(), "无网络连接");
        }
    }
}
