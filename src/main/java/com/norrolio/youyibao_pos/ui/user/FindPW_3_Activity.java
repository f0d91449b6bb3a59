/*
 * Final step of password recovery. It shows find_pw_3_activity and looks up its two edit texts and
 * its button. The toolbar gets a back button, which calls onBackPressed, and the "找回密码" title.
 */
package com.norrolio.youyibao_pos.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.youyibao_pos.R;

public class FindPW_3_Activity extends ToolBarActivity {

    private EditText findPw3EditTxt;
    private EditText findPw3Newpw;
    private Button findPw3Btn;


    /**
     * This must run after setContentView, because findViewById searches the layout set there and
     * would return null before it.
     */
    private void assignViews(){
        findPw3EditTxt = (EditText) findViewById(R.id.find_pw3_edit_txt);
        findPw3Newpw = (EditText) findViewById(R.id.find_pw3_newpw);
        findPw3Btn = (Button) findViewById(R.id.find_pw3_btn);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.find_pw_3_activity);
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
}
