/*
 * Lets the member edit name, nickname, contact and address, and change a four-digit app code, with
 * each change gated by an on-screen keypad. onCreateView loads the member ID and stored app code
 * from shared preferences, fills the read-only labels and editable fields through MyOwnDatabase,
 * and reads account status and cycles left once from Firebase. The two action buttons only set the
 * mode string changeAppOrInfo and show the keypad. Each digit button appends to numberPressed and
 * calls InputNumtoEdt, which masks progress and acts by mode on the fourth digit. Mode, digit
 * buffer and count are fields shared by all these handlers.
 */
package com.team.vwhitebonuspoint;

import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class FragmentMenu_ChangeAccount extends Fragment {
    Button btnChangeInfo, btnChangeAppCode;
    EditText edtFullName, edtNickName, edtContact, edtAddress;
    TextView txvVWhiteID, txvSponsorID, txvCurrentPoint, txvJoinDate;
    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();
    LinearLayout linearLayout_Passcode;
    /**
     * changeAppOrInfo holds the keypad mode, "info", "appcode", "step2" or "step3"; it stays null
     * until an action button is pressed, and InputNumtoEdt expects it set.
     */
    String getVWhiteID, getAppCode, changeAppOrInfo;
    TextWatcher textWatcher;
    Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btnCancelNumber, btnExit;
    TextView edtEnterCode;
    /**
     * Digits typed so far in the current round, compared whole against a code on the fourth press.
     */
    String numberPressed = "";
    /**
     * Digits already masked this round, 0 to 3; the press that finds it at 3 is the fourth and
     * ends the round.
     */
    int numberIndex = 0;
    Vibrator vibrator;

    /**
     * Code entered in step 2, kept until step 3 confirms it.
     */
    String newAppCode;
    TextView txvChangeAppCode;
    TextView txvstatue, txvCycleLeft;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_menu__change_account, container, false);

        //----------------------- find view id ------------------//

        //Change Account Info
        txvChangeAppCode = view.findViewById(R.id.txvChangeAppode);
        edtEnterCode = view.findViewById(R.id.edtAppCodeInPageNumberApp_ChangeInfo);
        btn0 = view.findViewById(R.id.btnCode_0_ChangeInfo);
        btn1 = view.findViewById(R.id.btnCode_1_ChangeInfo);
        btn2 = view.findViewById(R.id.btnCode_2_ChangeInfo);
        btn3 = view.findViewById(R.id.btnCode_3_ChangeInfo);
        btn4 = view.findViewById(R.id.btnCode_4_ChangeInfo);
        btn5 = view.findViewById(R.id.btnCode_5_ChangeInfo);
        btn6 = view.findViewById(R.id.btnCode_6_ChangeInfo);
        btn7 = view.findViewById(R.id.btnCode_7_ChangeInfo);
        btn8 = view.findViewById(R.id.btnCode_8_ChangeInfo);
        btn9 = view.findViewById(R.id.btnCode_9_ChangeInfo);
        btnCancelNumber = view.findViewById(R.id.btnCancelLockPassCode_ChangeInfo);
        btnExit = view.findViewById(R.id.btnExitPassApp_ChangeInfo);

        txvstatue = view.findViewById(R.id.txvChangePage_statue);
        txvCycleLeft = view.findViewById(R.id.txvChangePage_CycleLeft);


        btn1.setOnClickListener(view1 -> EventBtn_1(view1));
        btn2.setOnClickListener(view1 -> EventBtn_2(view1));
        btn3.setOnClickListener(view1 -> EventBtn_3(view1));

        btn4.setOnClickListener(view1 -> EventBtn_4(view1));
        btn5.setOnClickListener(view1 -> EventBtn_5(view1));
        btn6.setOnClickListener(view1 -> EventBtn_6(view1));

        btn7.setOnClickListener(view1 -> EventBtn_7(view1));
        btn8.setOnClickListener(view1 -> EventBtn_8(view1));
        btn9.setOnClickListener(view1 -> EventBtn_9(view1));

        btn0.setOnClickListener(view1 -> EventBtn_0(view1));
        btnCancelNumber.setOnClickListener(view1 -> EventCancelLock(view1));
        btnExit.setOnClickListener(view1 -> EventExit(view1));



        linearLayout_Passcode = view.findViewById(R.id.Linear_ChangeAccount_ChangeInfo_AppCode);
        edtFullName = view.findViewById(R.id.EdtChangePage_FullName);
        edtNickName = view.findViewById(R.id.EdtChangePage_NickName);
        edtContact = view.findViewById(R.id.EdtChangePage_Contact);
        edtAddress = view.findViewById(R.id.EdtChangePage_Adress);


        txvVWhiteID = view.findViewById(R.id.txvChangePage_VWhiteID);
        txvSponsorID = view.findViewById(R.id.txvChangePage_SponsorBy);
        txvCurrentPoint = view.findViewById(R.id.txvChangePage_CurrentPoit);
        txvJoinDate = view.findViewById(R.id.txvChangePage_JoinDate);

        btnChangeInfo = view.findViewById(R.id.BtnChangePage_ChangeInfo);
        btnChangeAppCode = view.findViewById(R.id.BtnChangePage_ChangeAppCode);
        //----------------------- End find view id ------------------//

        //----------------------- event button  ------------------//
        btnChangeAppCode.setOnClickListener(view1 -> EventChangeAppCode(view1));
        btnChangeInfo.setOnClickListener(view1 -> EventChangeInfo(view1));
        //----------------------- End event button  ------------------//


        //----------------------- read data from share ref and my data base ------------------//
        myOwnDatabase.My_SharePreference_Read_Data(getContext(), "vwhiteid", txvVWhiteID);
        getVWhiteID = txvVWhiteID.getText().toString();
        // txvSponsorID is borrowed here to receive the stored app code, since the
        // shared-preference helper writes into a view; getAppCode copies it out at once.
        myOwnDatabase.My_SharePreference_Read_Data(getContext(), "appcode", txvSponsorID);
        getAppCode = txvSponsorID.getText().toString();

        // Clears the borrowed code from the label so it isn't shown before the sponsor value
        // arrives.
        txvSponsorID.setText("");
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "sponsorby", txvSponsorID);
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "point1", txvCurrentPoint);
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "datejoin", txvJoinDate);

        // These write into EditTexts, so the loaded values become the starting text that the
        // member edits and later saves.
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "fullname", edtFullName);
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "nickname", edtNickName);
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "contact", edtContact);
        myOwnDatabase.My_ReadData(txvVWhiteID.getText().toString(), "address", edtAddress);
        //----------------------- end read data from share ref and my data base ------------------//


        //----------------------- force contact edt text always has 855  ------------------//
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Puts "855" back whenever the contact text becomes empty; the setText call fires
                // this method again, but the text is then non-empty, so it stops there. For
                // example, clearing "855123" leaves "855".
                if (edtContact.getText().toString().isEmpty()) {
                    edtContact.setText("855");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        edtContact.addTextChangedListener(textWatcher);
        //----------------------- end force contact edt text always has 855  ------------------//

        //----------------------- show account status and cycle left  ------------------//
        FirebaseDatabase.getInstance().getReference("VWhiteMembers").child(getVWhiteID).child("pointcycle")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Both children are read as text and shown as stored; the listener fires
                        // once, so later changes aren't reflected.
                        String status = snapshot.child("account_statue").getValue().toString();
                        txvstatue.setText(status);
                        String cycle = snapshot.child("cycle_left").getValue().toString();
                        txvCycleLeft.setText(cycle);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
        //----------------------- end show account status and cycle left  ------------------//


        edtContact.setEnabled(false);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Same teardown as the account page: the base class first, then MyOwnDatabase.
        myOwnDatabase.My_RemoveListeners();
    }

    private void EventBtn_1(View view) {
        // The digit is appended before InputNumtoEdt runs, so on the fourth press the buffer
        // already holds all four; the other digit handlers differ only in the digit.
        numberPressed = numberPressed + "1";
        InputNumtoEdt();
    }

    private void EventBtn_2(View view) {
        numberPressed = numberPressed + "2";
        InputNumtoEdt();
    }

    private void EventBtn_3(View view) {
        numberPressed = numberPressed + "3";
        InputNumtoEdt();
    }

    private void EventBtn_4(View view) {
        numberPressed = numberPressed + "4";
        InputNumtoEdt();
    }

    private void EventBtn_5(View view) {
        numberPressed = numberPressed + "5";
        InputNumtoEdt();
    }

    private void EventBtn_6(View view) {
        numberPressed = numberPressed + "6";
        InputNumtoEdt();
    }

    private void EventBtn_7(View view) {
        numberPressed = numberPressed + "7";
        InputNumtoEdt();
    }

    private void EventBtn_8(View view) {
        numberPressed = numberPressed + "8";
        InputNumtoEdt();
    }

    private void EventBtn_9(View view) {
        numberPressed = numberPressed + "9";
        InputNumtoEdt();
    }

    private void EventBtn_0(View view) {
        numberPressed = numberPressed + "0";
        InputNumtoEdt();
    }

    private void EventCancelLock(View view) {
        // Starts the round over without hiding the keypad or changing the mode.
        numberPressed = "";
        numberIndex = 0;
        edtEnterCode.setText("----");
    }

    private void EventExit(View view) {
        // Hides the keypad but leaves changeAppOrInfo as it was; the next action button sets it
        // again.
        linearLayout_Passcode.setVisibility(View.INVISIBLE);
        // digits typed before leaving the keypad don't count
        numberPressed = "";
        numberIndex = 0;
        edtEnterCode.setText("----");
    }

    /**
     * Every mode masks the first three presses the same way ("*---", "**--", "***-") and decides
     * on the fourth, then resets the mask and the buffer. For example, pressing 1, 2, 3, 4 moves
     * numberIndex 0→1→2→3, and the fourth press compares "1234" with the code for that mode.
     */
    public void InputNumtoEdt() {


        if (changeAppOrInfo.equalsIgnoreCase("info")) {
            if (numberIndex == 0) {
                edtEnterCode.setText("*---");
                numberIndex = 1;
            } else if (numberIndex == 1) {
                edtEnterCode.setText("**--");
                numberIndex = 2;
            } else if (numberIndex == 2) {
                edtEnterCode.setText("***-");
                numberIndex = 3;
            } else if (numberIndex == 3) {
                edtEnterCode.setText("----");
                // A match saves the four edited fields by name and hides the keypad; a mismatch
                // shows a toast and keeps the keypad open in "info" mode, so the member can try
                // again.
                if (numberPressed.equalsIgnoreCase(getAppCode)) {
                    numberPressed = "";
                    numberIndex = 0;
                    myOwnDatabase.My_DeleteFileAndReWriteBack(getVWhiteID, "fullname", edtFullName.getText().toString());
                    myOwnDatabase.My_DeleteFileAndReWriteBack(getVWhiteID, "nickname", edtNickName.getText().toString());
                    myOwnDatabase.My_DeleteFileAndReWriteBack(getVWhiteID, "contact", edtContact.getText().toString());
                    myOwnDatabase.My_DeleteFileAndReWriteBack(getVWhiteID, "address", edtAddress.getText().toString());
                    Toast.makeText(getContext(), "Your Profile have been updated!", Toast.LENGTH_SHORT).show();
                    linearLayout_Passcode.setVisibility(View.INVISIBLE);

                } else {
                    Toast.makeText(getContext(), "Incorrect App Code", Toast.LENGTH_SHORT).show();
                }

                // Reached on both outcomes, so a wrong code never leaves digits behind for the
                // next try.
                numberPressed = "";
                numberIndex = 0;
            }
        } else if (changeAppOrInfo.equalsIgnoreCase("appcode")) {
            if (numberIndex == 0) {
                edtEnterCode.setText("*---");
                numberIndex = 1;
            } else if (numberIndex == 1) {
                edtEnterCode.setText("**--");
                numberIndex = 2;
            } else if (numberIndex == 2) {
                edtEnterCode.setText("***-");
                numberIndex = 3;
            } else if (numberIndex == 3) {
                edtEnterCode.setText("----");
                // Step 1 checks the old code: on success the mode moves to "step2" and the keypad
                // stays shown for the new code, and on failure the mode stays "appcode".
                if (numberPressed.equalsIgnoreCase(getAppCode)) {
                    numberPressed = "";
                    numberIndex = 0;
                    txvChangeAppCode.setText("Step 2 of 3 : Enter new app code");
                    changeAppOrInfo = "step2";
                    linearLayout_Passcode.setVisibility(View.VISIBLE);


                } else {
                    Toast.makeText(getContext(), "Incorrect App Code", Toast.LENGTH_SHORT).show();
                }
                numberPressed = "";
                numberIndex = 0;


            }
        } else if (changeAppOrInfo.equalsIgnoreCase("step2")) {
            if (numberIndex == 0) {
                edtEnterCode.setText("*---");
                numberIndex = 1;
            } else if (numberIndex == 1) {
                edtEnterCode.setText("**--");
                numberIndex = 2;
            } else if (numberIndex == 2) {
                edtEnterCode.setText("***-");
                numberIndex = 3;
            } else if (numberIndex == 3) {
                edtEnterCode.setText("----");
                // Any four digits are taken as the new code; nothing is checked until step 3 asks
                // for them again.
                newAppCode = numberPressed;
                numberPressed = "";
                numberIndex = 0;
                txvChangeAppCode.setText("Step 3 of 3 : Confirm new app code");
                changeAppOrInfo = "step3";
                linearLayout_Passcode.setVisibility(View.VISIBLE);
                numberPressed = "";
                numberIndex = 0;
            }


        } else if (changeAppOrInfo.equalsIgnoreCase("step3")) {
            if (numberIndex == 0) {
                edtEnterCode.setText("*---");
                numberIndex = 1;
            } else if (numberIndex == 1) {
                edtEnterCode.setText("**--");
                numberIndex = 2;
            } else if (numberIndex == 2) {
                edtEnterCode.setText("***-");
                numberIndex = 3;
            } else if (numberIndex == 3) {
                edtEnterCode.setText("----");
                // The confirmation must repeat step 2 exactly; on a mismatch the mode stays
                // "step3" and newAppCode is kept, so only the confirmation is retried.
                if (numberPressed.equalsIgnoreCase(newAppCode)) {
                    newAppCode = numberPressed;
                    numberPressed = "";
                    numberIndex = 0;
                    // The new code goes to shared preferences and to the member's record, and
                    // getAppCode is updated so later "info" or "appcode" checks in this fragment
                    // accept it without reloading.
                    myOwnDatabase.My_SharePreference_Write_Data(getContext(), "appcode", newAppCode);
                    myOwnDatabase.My_DeleteFileAndReWriteBack(getVWhiteID, "appcode", newAppCode);
                    getAppCode = newAppCode;
                    linearLayout_Passcode.setVisibility(View.INVISIBLE);
                    Toast.makeText(getContext(), "Your new app code have been updated!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "App code is not match!", Toast.LENGTH_SHORT).show();
                }

                numberPressed = "";
                numberIndex = 0;
            }
        }


    }

    private void EventChangeInfo(View view) {
        // Only arms the keypad; the edited fields are read when the fourth digit is accepted, not
        // here.
        changeAppOrInfo = "info";
        linearLayout_Passcode.setVisibility(View.VISIBLE);
    }

    private void EventChangeAppCode(View view) {

        // Always restarts at step 1, even when an earlier change stopped in step 2 or 3;
        // numberPressed and numberIndex aren't cleared here, so only EventExit or EventCancelLock
        // empties a partly typed round.
        changeAppOrInfo = "appcode";
        linearLayout_Passcode.setVisibility(View.VISIBLE);
        txvChangeAppCode.setText("Step 1 of 3 : Enter old app code");


    }


    //------------------- set up interface for change account and change app code--------------//
    FragmentChangeAccountCallBack fragmentChangeAccountCallBack;

    interface FragmentChangeAccountCallBack {
        public void ButtonOnClick_ChangeInfo();

        public void ButtonOnClick_ChangeAppCode();
    }

    public void setFragmentChangeAccountCallBack(FragmentChangeAccountCallBack fragmentChangeAccountCallBack1) {

    }
    //------------------- end set up interface for change account and change app code------------//

}
