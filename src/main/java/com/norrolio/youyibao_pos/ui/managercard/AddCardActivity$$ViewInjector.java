/*
 * Binds the add-card screen's views to AddCardActivity fields and wires their click handlers
 * through ButterKnife. inject looks up each view by resource id in source through the Finder,
 * casts it to the field's declared type, and stores it. Debounced click listeners go on both date
 * fields, which call chooseTime, and on the submit button, which calls addCard. inject must run
 * before the activity reads any of these fields, and reset sets the same fields back to null. Each
 * description string names the field or method the view serves, for the finder's report when a
 * required view is absent.
 */
package com.norrolio.youyibao_pos.ui.managercard;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norrolio.youyibao_pos.R;
import com.viewpagerindicator.CirclePageIndicator;

public class AddCardActivity$$ViewInjector {
	/**
	 * Every lookup is required and each result is cast directly, so a layout element of a
	 * different widget type fails at the cast.
	 */
	public static void inject(ButterKnife.Finder finder, final com.norrolio.youyibao_pos.ui.managercard.AddCardActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.add_card_circle, "field 'mAddCardCircle'");
		target.mAddCardCircle = (CirclePageIndicator) view;
		view = finder.findRequiredView(source, R.id.add_card_viewpager, "field 'mAddCardViewpager'");
		target.mAddCardViewpager = (ViewPager) view;
		view = finder.findRequiredView(source, R.id.add_card_radio_1, "field 'mAddCardRadio1'");
		target.mAddCardRadio1 = (RadioButton) view;
		view = finder.findRequiredView(source, R.id.add_card_radio_2, "field 'mAddCardRadio2'");
		target.mAddCardRadio2 = (RadioButton) view;
		view = finder.findRequiredView(source, R.id.add_card_radio_3, "field 'mAddCardRadio3'");
		target.mAddCardRadio3 = (RadioButton) view;
		view = finder.findRequiredView(source, R.id.add_card_radio_4, "field 'mAddCardRadio4'");
		target.mAddCardRadio4 = (RadioButton) view;
		view = finder.findRequiredView(source, R.id.add_card_radioGroup, "field 'mAddCardRadioGroup'");
		target.mAddCardRadioGroup = (RadioGroup) view;
		view = finder.findRequiredView(source, R.id.add_card_txt1, "field 'mAddCardTxt1'");
		target.mAddCardTxt1 = (EditText) view;
		view = finder.findRequiredView(source, R.id.add_card_txt2, "field 'mAddCardTxt2'");
		target.mAddCardTxt2 = (EditText) view;
		// This view is both stored in a field and given a click handler, so its description names
		// both.
		view = finder.findRequiredView(source, R.id.add_card_time1, "field 'mAddCardTime1' and method 'chooseTime'");
		target.mAddCardTime1 = (EditText) view;
		// DebouncingOnClickListener collapses taps arriving in quick succession, so a double tap
		// does not open two date dialogs.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.chooseTime(
						p0
					);
				}
			});
		view = finder.findRequiredView(source, R.id.add_card_time2, "field 'mAddCardTime2' and method 'chooseTime'");
		target.mAddCardTime2 = (EditText) view;
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.chooseTime(
						p0
					);
				}
			});
		view = finder.findRequiredView(source, R.id.add_card_name, "field 'mAddCardName'");
		target.mAddCardName = (EditText) view;
		// The add button has no field; only its click is bound, and it calls addCard with no
		// argument.
		view = finder.findRequiredView(source, R.id.add_card_btn, "method 'addCard'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.addCard();
				}
			});
	}
	/**
	 * Only the twelve fields are cleared; the listeners attached in inject stay on the views.
	 */
	public static void reset(com.norrolio.youyibao_pos.ui.managercard.AddCardActivity target) {
		target.mAddCardCircle = null;
		target.mAddCardViewpager = null;
		target.mAddCardRadio1 = null;
		target.mAddCardRadio2 = null;
		target.mAddCardRadio3 = null;
		target.mAddCardRadio4 = null;
		target.mAddCardRadioGroup = null;
		target.mAddCardTxt1 = null;
		target.mAddCardTxt2 = null;
		target.mAddCardTime1 = null;
		target.mAddCardTime2 = null;
		target.mAddCardName = null;
	}
}
