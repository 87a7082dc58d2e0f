/*
 * Builds a one-button acknowledgement dialog from the dialog_success layout. The Builder starts
 * with a default title and button text, and create() fills in whichever texts are non-empty. The
 * button always dismisses the dialog and then calls the success listener if one was set. create()
 * returns a plain MessageDialog with the Dialog style rather than a SuccessDialog, and does not
 * show it.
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

public class SuccessDialog extends Dialog {
    public SuccessDialog(Context context) {
        super(context);
    }

    public SuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    protected SuccessDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        private String titleText = "成功";
        private String btnText = "知道了";
        private TextView title;
        private Button know;
        private ListenerInfo.SuccessListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        public Builder setButtonText(String text) {
            this.btnText = text;
            return this;
        }

        public Builder setListener(ListenerInfo.SuccessListener listener) {
            this.listener = listener;
            return this;
        }

        public MessageDialog create() {
            final MessageDialog dialog = new MessageDialog(context, R.style.Dialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_success, null);

            // The title view is looked up only when there is text to set; otherwise the layout's
            // own title stays and the title field stays unset.
            if (!ToolString.isEmpty(titleText)) {
                title = ButterKnife.findById(view, R.id.title);
                title.setText(titleText);
            }
            // The button is looked up in every case, because a click handler is always attached to
            // it.
            know = ButterKnife.findById(view, R.id.know);
            if (!ToolString.isEmpty(btnText)) {
                know.setText(btnText);
            }

            if (listener != null) {
                know.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissal runs before the listener, so the callback fires after the
                        // dialog starts closing.
                        dialog.dismiss();
                        listener.click(v);
                    }
                });
            } else {
                know.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }


            dialog.setContentView(view);
            return dialog;
        }
    }
}
