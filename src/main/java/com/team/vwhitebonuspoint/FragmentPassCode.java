package com.team.vwhitebonuspoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Keypad for a four digit pass code. Each press is forwarded to the host activity through the
 * callback, and the field shows only mask characters, never the digits.
 */
public class FragmentPassCode extends Fragment {

    //call back to the host activity
    FragmentPassCodeCallBack fragmentPassCodeCallBack;

    /**
     * Shows "----" when empty and one "*" for each digit entered.
     */
    TextView edtEnterCode;

    //for control 4 number
    //for control number that press
    String numberPressed;
    /**
     * Counts the masked digits from 0 to 3 and wraps back to 0 on the fourth press.
     */
    int numberIndex = 0;


    //define button number
    Button btn0,btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btnCancelNumber,btnExit;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pass_code,container,false);
        //call id of view here
        edtEnterCode = view.findViewById(R.id.edtAppCodeInPageNumberApp);
        btn0 = view.findViewById(R.id.btnCode_0);
        btn1 = view.findViewById(R.id.btnCode_1);
        btn2 = view.findViewById(R.id.btnCode_2);
        btn3 = view.findViewById(R.id.btnCode_3);
        btn4 = view.findViewById(R.id.btnCode_4);
        btn5 = view.findViewById(R.id.btnCode_5);
        btn6 = view.findViewById(R.id.btnCode_6);
        btn7 = view.findViewById(R.id.btnCode_7);
        btn8 = view.findViewById(R.id.btnCode_8);
        btn9 = view.findViewById(R.id.btnCode_9);

        //other button
        btnCancelNumber = view.findViewById(R.id.btnCancelLockPassCode);
        btnExit = view.findViewById(R.id.btnExitPassApp);


        //now add event to button number
        btn1.setOnClickListener(v -> EventBtn_1(v));
        btn2.setOnClickListener(v -> EventBtn_2(v));
        btn3.setOnClickListener(v -> EventBtn_3(v));
        btn4.setOnClickListener(v -> EventBtn_4(v));
        btn5.setOnClickListener(v -> EventBtn_5(v));
        btn6.setOnClickListener(v -> EventBtn_6(v));
        btn7.setOnClickListener(v -> EventBtn_7(v));
        btn8.setOnClickListener(v -> EventBtn_8(v));
        btn9.setOnClickListener(v -> EventBtn_9(v));
        btn0.setOnClickListener(v -> EventBtn_0(v));

        //other button
        btnCancelNumber.setOnClickListener(v -> EventCancelLock(v));
        btnExit.setOnClickListener(v -> EventExit(v));


        return view;
    }

    /**
     * Every digit handler runs in the same order: notify the host, append the digit, then update
     * the mask. With no callback set, the press is ignored entirely.
     */
    private void EventBtn_1(View v) {

        //for call back to activity
        if (fragmentPassCodeCallBack !=null){
            fragmentPassCodeCallBack.ButtonOnClick_1();
            numberPressed +="1";
            //this for set number to edt
            InputNumtoEdt();
        }

    }

    private void EventBtn_2(View v) {
        if (fragmentPassCodeCallBack !=null){
            fragmentPassCodeCallBack.ButtonOnClick_2();
            numberPressed +="2";
            //this for set number to edt
            InputNumtoEdt();
        }

    }

    private void EventBtn_3(View v) {

        if (fragmentPassCodeCallBack !=null){
            fragmentPassCodeCallBack.ButtonOnClick_3();
            numberPressed +="3";
            //this for set number to edt
            InputNumtoEdt();
        }

    }

    private void EventBtn_4(View v) {

        if (fragmentPassCodeCallBack !=null){
            fragmentPassCodeCallBack.ButtonOnClick_4();
            numberPressed +="4";
            //this for set number to edt
            InputNumtoEdt();
        }

    }

    private void EventBtn_5(View v) {

        if (fragmentPassCodeCallBack !=null){
            fragmentPassCodeCallBack.ButtonOnClick_5();
            numberPressed +="5";
            //this for set number to edt
            InputNumtoEdt();
        }

    }

    private void EventBtn_6(View v) {

        if (fragmentPassCodeCallBack !=null){
            fragmentPassCodeCallBack.ButtonOnClick_6();
            numberPressed +="6";
            //this for set number to edt
            InputNumtoEdt();
        }

    }

    private void EventBtn_7(View v) {

        if (fragmentPassCodeCallBack !=null){
            fragmentPassCodeCallBack.ButtonOnClick_7();
            numberPressed +="7";
            //this for set number to edt
            InputNumtoEdt();
        }

    }

    private void EventBtn_8(View v) {

        if (fragmentPassCodeCallBack !=null){
            fragmentPassCodeCallBack.ButtonOnClick_8();
            numberPressed +="8";
            //this for set number to edt
            InputNumtoEdt();
        }

    }

    private void EventBtn_9(View v) {

        if (fragmentPassCodeCallBack !=null){
            fragmentPassCodeCallBack.ButtonOnClick_9();
            numberPressed +="9";
            //this for set number to edt
            InputNumtoEdt();
        }

    }
    private void EventBtn_0(View v) {

        if (fragmentPassCodeCallBack !=null){
            fragmentPassCodeCallBack.ButtonOnClick_0();
            numberPressed +="0";
            //this for set number to edt
            InputNumtoEdt();
        }

    }

    //for cancel lock

    private void EventCancelLock(View v) {

        //for call back to activity
        if (fragmentPassCodeCallBack !=null){
            // Cancel resets only the mask and the counter, and only when a callback is set.
            fragmentPassCodeCallBack.ButtonOnClick_CancelLock();
            edtEnterCode.setText("----");
            numberIndex =0; //for set index number is zero
        }

    }


    private void EventExit(View v) {

        //for call back to activity
        if (fragmentPassCodeCallBack !=null){
            fragmentPassCodeCallBack.ButtonOnClick_Exit();
        }

    }

    //for create call back
    interface FragmentPassCodeCallBack {
        /**
         * No digit value is passed, so the host learns which key was pressed from which method is
         * called.
         */
        void ButtonOnClick_1();
        void ButtonOnClick_2();
        void ButtonOnClick_3();
        void ButtonOnClick_4();
        void ButtonOnClick_5();
        void ButtonOnClick_6();
        void ButtonOnClick_7();
        void ButtonOnClick_8();
        void ButtonOnClick_9();
        void ButtonOnClick_0();
        void ButtonOnClick_CancelLock();
        void ButtonOnClick_Exit();
    }

    //set the call back that receives button events
    public void setFragmentPassCodeCallBack(FragmentPassCodeCallBack fragmentPassCodeCallBack) {
        // Must be set before the user presses a key; until then every button does nothing.
        this.fragmentPassCodeCallBack = fragmentPassCodeCallBack;
    }

    //this method for input number from button to edt
    //when button press add * to edt
    public void InputNumtoEdt(){
        // Pressing 1, 2 and 3 gives "*---", "**--" and "***-". The fourth press clears the field
        // back to "----" with index 0, so "****" is never shown.
        if (numberIndex == 0){
            edtEnterCode.setText("*---");
            numberIndex = 1;
        }
        else if (numberIndex == 1){
            edtEnterCode.setText("**--");
            numberIndex = 2;
        }
        else if (numberIndex == 2){
            edtEnterCode.setText("***-");
            numberIndex = 3;
        }
        else if (numberIndex == 3){
            edtEnterCode.setText("----");
            numberIndex = 0;
        }

    }


}
