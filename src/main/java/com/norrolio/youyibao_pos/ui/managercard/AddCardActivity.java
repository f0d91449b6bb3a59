/*
 * Screen for creating a membership card. onCreate binds views, asks the dao for card types, and
 * backs a ViewPager (with a circle indicator) with the dao's card item list. The radio group maps
 * the checked button to a type code, resolves that code to an id through getCardTypeId, and
 * reconfigures the second text field. Dates enter only through picker dialogs. addCard checks the
 * inputs and sends them with the item on the pager's current page. Results arrive in
 * onRequestSuccess: code 0 refreshes the pager, and code 1 reports a finished add and closes the
 * screen with RESULT_OK.
 */
package com.norrolio.youyibao_pos.ui.managercard;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.adapter.CardItemAdapter;
import com.norrolio.youyibao_pos.bean.CardType;
import com.norrolio.youyibao_pos.model.AddCardDao;
import com.norrolio.youyibao_pos.util.Constants;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Calendar;

public class AddCardActivity extends ToolBarActivity {
    @InjectView(R.id.add_card_circle)
    CirclePageIndicator mAddCardCircle;
    @InjectView(R.id.add_card_viewpager)
    ViewPager mAddCardViewpager;
    @InjectView(R.id.add_card_radio_1)
    RadioButton mAddCardRadio1;
    @InjectView(R.id.add_card_radio_2)
    RadioButton mAddCardRadio2;
    @InjectView(R.id.add_card_radio_3)
    RadioButton mAddCardRadio3;
    @InjectView(R.id.add_card_radio_4)
    RadioButton mAddCardRadio4;
    @InjectView(R.id.add_card_radioGroup)
    RadioGroup mAddCardRadioGroup;
    @InjectView(R.id.add_card_txt1)
    EditText mAddCardTxt1;
    @InjectView(R.id.add_card_txt2)
    EditText mAddCardTxt2;
    @InjectView(R.id.add_card_time1)
    EditText mAddCardTime1;
    @InjectView(R.id.add_card_time2)
    EditText mAddCardTime2;
    @InjectView(R.id.add_card_name)
    EditText mAddCardName;
    CardItemAdapter adapter;
    /**
     * Built with the activity itself; its lists back both the pager adapter and the type-id
     * lookup, so both see whatever the dao currently holds.
     */
    AddCardDao dao = new AddCardDao(this);

    /**
     * 当前选中的卡类型
     */
    String cardTypeSelected;

    /**
     * Captured once when the activity is created, so every date dialog opens on that day, not on a
     * previously picked date.
     */
    Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_card_activity);
        ButterKnife.inject(this);

        // Reads the title of the user held by the AppHolder singleton, so a user must already be
        // set there.
        mAddCardName.setHint(AppHolder.getInstance().user.getTitle());
        // TYPE_NULL keeps the keyboard from editing the date fields, leaving chooseTime's dialogs
        // as the way to fill them.
        mAddCardTime1.setInputType(InputType.TYPE_NULL);
        mAddCardTime2.setInputType(InputType.TYPE_NULL);

        mAddCardRadioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == R.id.add_card_radio_1) {
                            cardTypeSelected = getCardTypeId(Constants.CARD1);
                            // The first card type takes no second value, so the field is hidden
                            // and its hint cleared; text already typed in it is still read and
                            // sent by addCard.
                            mAddCardTxt2.setVisibility(View.GONE);
                            mAddCardTxt2.setHint("");
                        } else if (checkedId == R.id.add_card_radio_2) {
                            cardTypeSelected = getCardTypeId(Constants.CARD2);
                            mAddCardTxt2.setVisibility(View.VISIBLE);
                            // Hints mean discount, stored amount and number of uses for types two
                            // to four.
                            mAddCardTxt2.setHint("折扣");
                        } else if (checkedId == R.id.add_card_radio_3) {
                            cardTypeSelected = getCardTypeId(Constants.CARD3);
                            mAddCardTxt2.setVisibility(View.VISIBLE);
                            mAddCardTxt2.setHint("储蓄金额");
                        } else if (checkedId == R.id.add_card_radio_4) {
                            cardTypeSelected = getCardTypeId(Constants.CARD4);
                            mAddCardTxt2.setVisibility(View.VISIBLE);
                            mAddCardTxt2.setHint("次数");
                        }

                    }

                });

        // The adapter is built right after this request, from the list as it then stands;
        // onRequestSuccess with code 0 calls notifyDataSetChanged so the pager shows later
        // content.
        dao.requestCardType();

        adapter = new CardItemAdapter(getSupportFragmentManager(), this,
                dao.getCardItemList());

        mAddCardViewpager.setAdapter(adapter);
        mAddCardCircle.setViewPager(mAddCardViewpager);
    }

    @OnClick(R.id.add_card_btn)
    public void addCard() {
        String txt1 = mAddCardTxt1.getText().toString();
        String txt2 = mAddCardTxt2.getText().toString();
        String time1 = mAddCardTime1.getText().toString();
        String time2 = mAddCardTime2.getText().toString();
        String name = mAddCardName.getText().toString();

        // The second value and the name are not checked, so either may be sent empty.
        if (!StringUtils.isNull(txt1) && !StringUtils.isNull(cardTypeSelected)
                && !StringUtils.isNull(time1) && !StringUtils.isNull(time2)) {
            // The progress dialog stays up until onRequestSuccess code 1 or onRequestFaild hides
            // it. The card item is picked by the pager's current page index, so the item list must
            // be non-empty here.
            UIUtils.showProgressDialog(getSupportFragmentManager(),
                    getString(R.string.progress));
            // 请求添加
            dao.requestAddCard(cardTypeSelected, dao.getCardItemList()
                    .get(mAddCardViewpager.getCurrentItem()).getId(), txt1,
                    txt2, time1, time2, name);
        } else {
            MessageUtils.showShortToast(this, "信息不能为空");
        }
    }

    /**
     * 选择时间
     */
    @OnClick({R.id.add_card_time1, R.id.add_card_time2})
    public void chooseTime(View view) {
        // Both branches differ only in which field the picked date is written to.
        if (view.getId() == R.id.add_card_time1) {
            DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // DatePicker months are zero-based, hence the +1, and parts are not
                    // zero-padded: month index 2, day 5 gives the year followed by "-3-5".
                    mAddCardTime1.setText(year + "-" + (monthOfYear + 1) + "-"
                            + dayOfMonth);
                }
            };
            DatePickerDialog dialog = new DatePickerDialog(this, dateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        } else {
            DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    mAddCardTime2.setText(year + "-" + (monthOfYear + 1) + "-"
                            + dayOfMonth);
                }
            };
            DatePickerDialog dialog = new DatePickerDialog(this, dateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        }
    }

    /**
     * Scans the dao's type list in order and returns the id of the first type whose code equals
     * the given one, or "" when none matches, including while the list is still empty.
     */
    private String getCardTypeId(String code) {
        for (CardType cardType : dao.getCardTypeList()) {
            if (cardType.getCode().equals(code)) {
                return cardType.getId();
            }
        }
        return "";
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        // Code 0 refreshes the card pager; code 1 marks a completed add.
        if (requestCode == 0) {
            adapter.notifyDataSetChanged();
        } else if (requestCode == 1) {
            UIUtils.hideDialog(getSupportFragmentManager());
            MessageUtils.showShortToast(this, "添加成功");
            // The result is set before finish so the caller's onActivityResult receives RESULT_OK
            // and reloads its list; the slide-out animation follows finish.
            setResult(RESULT_OK);
            finish();
            AnimUtil.intentSlidOut(this);
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        // Runs for any failed request, including the card type request, where addCard never showed
        // a dialog.
        super.onRequestFaild(errorNo, errorMessage);
        UIUtils.hideDialog(getSupportFragmentManager());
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

    @Override
    public String setupToolBarTitle() {
        // Title reads "Add membership card".
        return "添加会员卡";
    }
}
