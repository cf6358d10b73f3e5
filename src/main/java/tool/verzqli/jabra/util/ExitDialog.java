/*
 * Builds a custom dialog: Builder collects tip text, button labels and click listeners, and
 * create() inflates the exit_dialog layout into an ExitDialog with the ExitDialog style. It fills
 * in only the fields that were set and wires each button to its listener with BUTTON_POSITIVE or
 * BUTTON_NEGATIVE. create() neither shows nor dismisses the dialog; the caller shows it, and
 * listeners must dismiss it themselves.
 */
package tool.verzqli.jabra.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import tool.verzqli.jabra.R;

public class ExitDialog extends Dialog {

    public ExitDialog(Context context) {
        super(context);
    }

    public ExitDialog(Context context, int theme) {
        super(context, theme);
    }
    /**
     * OnClickListener here is DialogInterface.OnClickListener, inherited through Dialog, so
     * listeners receive the dialog and a button constant.
     */
    public  static class  Builder {
        private Context context;
        private String tips;
        private String doorName;
        private String positiveButtonText; // 按钮信息
        private String cancelButtonText; // cancel信息
        private OnClickListener positiveButtonClickListener;   // 点击事件监听
        private OnClickListener cancelButtonClickListener;
        public Builder(Context context) {
            this.context = context;
        }
        public Builder setDoorName(String doorName){
            this.doorName = doorName ;
return this;
        }
        public Builder setTips(String content){
            this.tips=content;
            return this;
        }
        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }
        public Builder setCancelButton(String cancelButtonText, OnClickListener listener) {
            this.cancelButtonText = cancelButtonText;
            this.cancelButtonClickListener = listener;
            return this;
        }
        /**
         * Each call builds a new dialog from the current builder fields.
         */
        public ExitDialog create() {
            // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 实例化自定义的Dialog样式
            final ExitDialog dialog = new ExitDialog(context,R.style.ExitDialog);
            // Inflated with no parent, so the layout params given to addContentView set its size.
            View layout = inflater.inflate(R.layout.exit_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // A field left null keeps whatever text the layout itself defines.
            if (tips!=null){
                ((TextView)layout.findViewById(R.id.exit_dialog_tips)).setText(tips);
            }
            if (positiveButtonText!=null){
                Button positiveButton = (Button)layout.findViewById(R.id.exit_dialog_confirm);
                positiveButton.setText(positiveButtonText);
                // A label without a listener leaves the button with no click handling from this
                // builder.
                if (positiveButtonClickListener!=null){
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is not dismissed here; the listener decides.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }
            if (cancelButtonText!=null){
                Button cancelButton = (Button)layout.findViewById(R.id.exit_dialog_cancel);
                cancelButton.setText(cancelButtonText);
                if (cancelButtonClickListener!=null){
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancelButtonClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }


            return dialog;
        }
    }


}
