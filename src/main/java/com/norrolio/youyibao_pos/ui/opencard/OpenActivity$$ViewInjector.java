/*
 * Binds each layout view the card-opening screen needs onto the matching OpenActivity field. It
 * looks each view up by ID in the given source and casts it to the field's type. The sex,
 * birthday, education and events-date views and the submit button also get a click listener that
 * passes the clicked view to openCardClick, which tells them apart by ID. inject must run after
 * the layout is set. reset undoes only the field assignments, setting each bound field back to
 * null.
 */
package com.norrolio.youyibao_pos.ui.opencard;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.youyibao_pos.R;
import com.viewpagerindicator.CirclePageIndicator;

public class OpenActivity$$ViewInjector {
  /**
   * Every lookup is required. A missing ID stops injection with an error that quotes the
   * description string, so a layout without one of these views fails here rather than later with a
   * null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.norrolio.youyibao_pos.ui.opencard.OpenActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.open_card_circle, "field 'openCardCircle'");
    target.openCardCircle = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.open_card_viewpager, "field 'openCardViewpager'");
    target.openCardViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.open_card_phone, "field 'openCardPhone'");
    target.openCardPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.open_card_info, "field 'openCardInfo'");
    target.openCardInfo = (EditText) view;
    view = finder.findRequiredView(source, R.id.open_card_sex, "field 'mOpenCardSex' and method 'openCardClick'");
    // The view is stored in the field and also given a listener, so the field and the click
    // handler refer to the same view object.
    target.mOpenCardSex = (TextView) view;
    ((TextView) view).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing base class drops a click that arrives right after another, so a double tap
      // opens one dialog or sends one request, not two.
      @Override public void doClick(
        View p0
      ) {
        target.openCardClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_card_birthday, "field 'mOpenCardBirthday' and method 'openCardClick'");
    target.mOpenCardBirthday = (TextView) view;
    ((TextView) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openCardClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_card_email, "field 'mOpenCardEmail'");
    target.mOpenCardEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.open_card_edu, "field 'mOpenCardEdu' and method 'openCardClick'");
    target.mOpenCardEdu = (TextView) view;
    ((TextView) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openCardClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_card_job, "field 'mOpenCardJob'");
    target.mOpenCardJob = (EditText) view;
    view = finder.findRequiredView(source, R.id.open_card_wage, "field 'mOpenCardWage'");
    target.mOpenCardWage = (EditText) view;
    view = finder.findRequiredView(source, R.id.open_card_hobby, "field 'mOpenCardHobby'");
    target.mOpenCardHobby = (EditText) view;
    // This EditText also takes clicks, so a tap on the events field opens a date picker in the
    // activity instead of relying on typing alone.
    view = finder.findRequiredView(source, R.id.open_events_info, "field 'mOpenEventsInfo' and method 'openCardClick'");
    target.mOpenEventsInfo = (EditText) view;
    ((EditText) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openCardClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_card_address, "field 'mOpenCardAddress'");
    target.mOpenCardAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.open_card_photocard, "field 'mOpenCardPhotocard'");
    target.mOpenCardPhotocard = (EditText) view;
    // The submit button is looked up only to attach its listener and is stored in no field, which
    // is why reset has no line for it.
    view = finder.findRequiredView(source, R.id.open_card_btn, "method 'openCardClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openCardClick(p0);
      }
    });
  }

  public static void reset(com.norrolio.youyibao_pos.ui.opencard.OpenActivity target) {
    target.openCardCircle = null;
    target.openCardViewpager = null;
    target.openCardPhone = null;
    target.openCardInfo = null;
    target.mOpenCardSex = null;
    target.mOpenCardBirthday = null;
    target.mOpenCardEmail = null;
    target.mOpenCardEdu = null;
    target.mOpenCardJob = null;
    target.mOpenCardWage = null;
    target.mOpenCardHobby = null;
    target.mOpenEventsInfo = null;
    target.mOpenCardAddress = null;
    target.mOpenCardPhotocard = null;
  }
}
