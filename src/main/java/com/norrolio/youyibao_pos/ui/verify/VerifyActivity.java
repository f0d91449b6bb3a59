/*
 * Lets the merchant type a card number and look it up through VerifyCardDao. The submit button
 * sends the typed text. When the answer arrives, onRequestSuccess puts the dao's VerifyCardInfo
 * into the "data" extra and opens CardInfoActivity with a slide-in animation. The toolbar's left
 * button goes back.
 */
package com.norrolio.youyibao_pos.ui.verify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.model.VerifyCardDao;

/**
 * 手动输入会员卡号验证。The number is looked up like a scanned code; a failure is shown by the
 * base class's onRequestFaild.
 */
public class VerifyActivity extends ToolBarActivity {

    private EditText verifyNumber;
    private Button verifySubmit;

    /**
     * Built with this activity as its result listener, so answers reach onRequestSuccess here and
     * failures reach the base class.
     */
    private VerifyCardDao dao = new VerifyCardDao(this);

    private void assignViews() {
        verifyNumber = (EditText) findViewById(R.id.verify_number);
        verifySubmit = (Button) findViewById(R.id.verify_submit);
        verifySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed, empty input included; nothing is trimmed or
                // checked here.
                dao.verifyCard(verifyNumber.getText().toString());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_activity);
        assignViews();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        Intent intent = new Intent(this, CardInfoActivity.class);
        // VerifyCardInfo is Serializable, which is what lets it travel as an Intent extra.
        intent.putExtra("data", dao.getVerifyCardInfo());
        startActivity(intent);
        AnimUtil.intentSlidIn(this);
    }

    @Override
    public String setupToolBarTitle() {
        return "验证";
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
