/*
 * Builds a bottom sheet that holds a single NumberPickerView column. The Builder constructor reads
 * the display metrics once, the setters store the title, the string array and the select listener,
 * and create() inflates dialog_one_wheel, loads the array into the picker and anchors the window
 * at the bottom at full screen width. Tapping the confirm view dismisses the dialog and reports
 * the chosen index with its string.
 */
package com.minolio.cin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.minolio.cin.R;

public class OneWheelDialog extends Dialog {

    public OneWheelDialog(Context context) {
        super(context);
    }

    public OneWheelDialog(Context context, int theme) {
        super(context, theme);
    }

    protected OneWheelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        private ListenerInfo.SelectListener listener;
        private String titleStr = "请选择";
        private TextView title;
        private String[] data;
        private NumberPickerView wheelPicker;
        private TextView sure;
        private DisplayMetrics dm;

        public Builder(Context context) {
            this.context = context;
            //获取手机屏幕宽度
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The width is taken here, when the Builder is made, not when create() runs.
            dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
        }

        public Builder setTitle(String str) {
            this.titleStr = str;
            return this;
        }

        public Builder setData(String[] data) {
            this.data = data;
            return this;
        }

        public Builder setListener(ListenerInfo.SelectListener listener) {
            this.listener = listener;
            return this;
        }

        public OneWheelDialog create() {
            final OneWheelDialog dialog = new OneWheelDialog(context, R.style.ActionSheetDialogStyle);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_one_wheel, null);
            //设置完dialog的LayoutView,然后强制将对话框的宽度撑到与屏幕同宽
            view.setMinimumWidth(dm.widthPixels);
            title = ButterKnife.findById(view, R.id.title);
            title.setText(titleStr);
            wheelPicker = ButterKnife.findById(view, R.id.npv);
            // setData must be called before create(), because the array is handed to the picker
            // here and read again on confirm.
            wheelPicker.refreshByNewDisplayedValues(data);
            sure = ButterKnife.findById(view, R.id.sure);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The picker value is used directly as an index into data, so a value of 2
                    // reports data[2].
                    int value = wheelPicker.getValue();
                    // The listener is called without a null check, so setListener must be called
                    // before the user can confirm.
                    listener.click(value, data[value]);
                }
            });

            //定义Window对象窗口类
            Window dialogWindow = dialog.getWindow();
            //设置Window在底部显示
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); //获取界面
            params.width = dm.widthPixels;  //设置dialog宽度为屏幕的宽度
            dialogWindow.setAttributes(params);
            dialog.setContentView(view);
            return dialog;
        }
    }

}
