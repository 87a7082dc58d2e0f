/*
 * Builds a two-button confirm dialog through the nested Builder, whose setters only store values
 * until create() runs. create() inflates dialog_message under the Dialog style, copies in the
 * non-empty title and message text, restyles the right button by the chosen style, and wires both
 * buttons. The left button only dismisses the dialog; the right one dismisses it and then calls
 * the sure listener if one was set. The view references live in Builder fields and are replaced on
 * every create() call.
 */
package com.minolio.cin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minolio.cin.R;
import com.minolio.cin.tools.ToolString;

public class MessageDialog extends Dialog {

    /**
     * Style values passed to Builder(Context, int): TIPS gives a confirm button and DELETE a
     * delete button.
     */
    public static final int TIPS = 1;
    public static final int DELETE = 2;

    public MessageDialog(Context context) {
        super(context);
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);
    }

    protected MessageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        private ListenerInfo.MessageListener sureListener;
        private String titleText;
        private String messageText;
        private Button btnLeft;
        private Button btnRight;
        private String leftText;
        private String rightText;
        private int leftRes;
        private int rightRes;
        private TextView title;
        private TextView message;
        /**
         * Builder(Context) leaves the style at TIPS.
         */
        private int style = TIPS;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, int style) {
            this.context = context;
            this.style = style;
        }

        public Builder setTitleText(String string) {
            this.titleText = string;
            return this;
        }

        public Builder setMessageText(String string) {
            this.messageText = string;
            return this;
        }

        public Builder setSureListener(ListenerInfo.MessageListener sureListener) {
            this.sureListener = sureListener;
            return this;
        }

        public MessageDialog create() {
            final MessageDialog dialog = new MessageDialog(context, R.style.Dialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_message, null);
            title = ButterKnife.findById(view, R.id.title);
            message = ButterKnife.findById(view, R.id.message);
            btnLeft = ButterKnife.findById(view, R.id.btn_left);
            btnRight = ButterKnife.findById(view, R.id.btn_right);

            // When ToolString.isEmpty reports no text, the view keeps whatever text the layout
            // gives it.
            if (!ToolString.isEmpty(titleText)) {
                title.setText(titleText);
            }
            if (!ToolString.isEmpty(messageText)) {
                message.setText(messageText);
            }
            switch (style) {
                case TIPS:
                    btnRight.setBackgroundResource(R.drawable.select_btn_sure);
                    btnRight.setText("确定");
                    break;
                case DELETE:
                    btnRight.setBackgroundResource(R.drawable.select_btn_delete);
                    btnRight.setText("删除");
                    break;
                // Any other style value leaves the right button as the layout defines it.
                default:
                    break;
            }

            // The left button never reports back to the caller; it only closes the dialog.
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            if (sureListener != null) {
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first means the dialog is already closing when the listener
                        // runs.
                        dialog.dismiss();
                        sureListener.click(v);
                    }
                });
            } else {
                btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            // create() does not show the dialog; the caller must call show() on the result.
            dialog.setContentView(view);
            return dialog;
        }
    }

}
