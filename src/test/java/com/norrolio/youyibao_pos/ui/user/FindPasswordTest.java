package com.norrolio.youyibao_pos.ui.user;

import android.widget.TextView;

import com.norrolio.youyibao_pos.AppTest;
import com.norrolio.youyibao_pos.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FindPasswordTest extends AppTest {

    @Test
    public void stepsLeadToNewPasswordForm() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.login_find_password).performClick();
        FindPW_1_Activity step1 = next(login, FindPW_1_Activity.class);
        step1.findViewById(R.id.find_pw1_btn).performClick();
        FindPW_2_Activity step2 = next(step1, FindPW_2_Activity.class);
        step2.findViewById(R.id.find_pw2_btn).performClick();
        FindPW_3_Activity step3 = next(step2, FindPW_3_Activity.class);
        assertEquals("找回密码", ((TextView) step3.findViewById(R.id.toolbar_title)).getText().toString());
        for (int id : new int[]{R.id.find_pw3_edit_txt, R.id.find_pw3_newpw, R.id.find_pw3_btn}) {
            assertTrue(step3.findViewById(id).isShown());
        }
    }
}
