/*
 * Walks the three-step password recovery flow from the login screen, opening each step with its
 * button, and checks that the last step shows its title, two fields and button.
 */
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
        FindPW_1_Activity step1 = open(login, R.id.login_find_password, FindPW_1_Activity.class);
        FindPW_2_Activity step2 = open(step1, R.id.find_pw1_btn, FindPW_2_Activity.class);
        FindPW_3_Activity step3 = open(step2, R.id.find_pw2_btn, FindPW_3_Activity.class);
        assertEquals("找回密码", ((TextView) step3.findViewById(R.id.toolbar_title)).getText().toString());
        // isShown also needs every ancestor to be visible, not only the view itself.
        for (int id : new int[]{R.id.find_pw3_edit_txt, R.id.find_pw3_newpw, R.id.find_pw3_btn}) {
            assertTrue(step3.findViewById(id).isShown());
        }
    }
}
