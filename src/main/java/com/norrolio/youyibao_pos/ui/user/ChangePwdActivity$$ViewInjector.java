package com.norrolio.youyibao_pos.ui.user;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.youyibao_pos.R;

/**
 * Binds the three password fields and sends taps on change_pwd_btn to changePwd.
 */
public class ChangePwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_pwd_newpwd, "field 'mChangePwdNewpwd'");
    target.mChangePwdNewpwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.change_pwd_againpwd, "field 'mChangePwdAgainpwd'");
    target.mChangePwdAgainpwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.change_pwd_oldpwd, "field 'mChangePwdOldpwd'");
    target.mChangePwdOldpwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.change_pwd_btn, "method 'changePwd'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous one is handled, so
    // a double tap calls changePwd once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.changePwd();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays on the button.
   */
  public static void reset(ChangePwdActivity target) {
    target.mChangePwdNewpwd = null;
    target.mChangePwdAgainpwd = null;
    target.mChangePwdOldpwd = null;
  }
}
