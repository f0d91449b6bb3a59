/*
 * Second step of password recovery. It shows find_pw_2_activity, looks up its edit text and
 * button, and makes the activity the button's click listener. A tap on that button opens
 * FindPW_3_Activity with a slide-in animation. The toolbar gets a back button and the "找回密码"
 * title.
 */
package com.norrolio.youyibao_pos.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.youyibao_pos.R;

public class FindPW_2_Activity extends ToolBarActivity implements View.OnClickListener {

    private EditText findPw2EditTxt;
    private Button findPw2Btn;


    /**
     * This must run after setContentView, because findViewById searches the layout set there and
     * would return null before it.
     */
    private void assignViews(){
        findPw2EditTxt = (EditText) findViewById(R.id.find_pw2_edit_txt);
        findPw2Btn = (Button) findViewById(R.id.find_pw2_btn);
        findPw2Btn.setOnClickListener(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.find_pw_2_activity);
        assignViews();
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

    @Override
    public String setupToolBarTitle() {
        return "找回密码";
    }

    @Override
    public void onClick(View v) {
        // The activity listens only to this button, so a reference comparison is enough to pick
        // it.
        if(v==findPw2Btn){
            Intent intent = new Intent(this, FindPW_3_Activity.class);
            startActivity(intent);
            AnimUtil.intentSlidIn(this);

        }
    }
}
