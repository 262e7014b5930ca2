// Stand-in for the Dialogs library's InputDialog and CustomDialog2 (anywheresoftware.b4a.agraham.dialogs): members this app calls.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;

import java.lang.reflect.Method;

/**
 * Show returns the pressed button (DialogResponse: POSITIVE -1, NEGATIVE -2, CANCEL -3 also for the
 * back key) only once the dialog is closed, so it is modal: it runs the main looper's messages itself
 * (MessageQueue.next, as a Looper does) until the dialog is gone. Under Robolectric the test thread is
 * the main thread and nobody can press while Show runs: a test answers by posting the press to the
 * main looper before the call that opens the dialog; when no message is left to run and the dialog is
 * still open, it is cancelled (result CANCEL).
 */
public class InputDialog {
    private String input = "";
    private int inputType = android.text.InputType.TYPE_CLASS_TEXT;
    private boolean passwordMode;

    public void setInput(String text) {
        input = text;
    }

    public String getInput() {
        return input;
    }

    public void setInputType(int type) {
        inputType = type;
    }

    public void setPasswordMode(boolean password) {
        passwordMode = password;
    }

    public int Show(CharSequence message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        int[] result = {DialogInterface.BUTTON_NEUTRAL};
        EditText edit = new EditText(context(ba));
        AlertDialog d = build(ba, message, title, positive, cancel, negative, icon, edit, result);
        int r = showModal(d, result);
        input = edit.getText().toString();
        return r;
    }

    /** Shows the dialog and returns it; on closing raises dialog_result(DialogResponse) with the dialog as Sender. */
    public Object ShowAsync(CharSequence message, String title, String positive, String cancel, String negative,
            final BA ba, Bitmap icon, boolean cancelable) {
        final int[] result = {DialogInterface.BUTTON_NEUTRAL};
        final EditText edit = new EditText(context(ba));
        final AlertDialog d = build(ba, message, title, positive, cancel, negative, icon, edit, result);
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable);
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface di) {
                Msgbox.untrackDialog(d);
                input = edit.getText().toString();
                if (!Msgbox.isDismissing)
                    ba.raiseEvent(d, "dialog_result", result[0]);
            }
        });
        Msgbox.trackDialog(d);
        d.show();
        return d;
    }

    private AlertDialog build(BA ba, CharSequence message, String title, String positive, String cancel, String negative,
            Bitmap icon, EditText edit, int[] result) {
        edit.setInputType(inputType);
        if (passwordMode)
            edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edit.setText(input);
        edit.setSingleLine(true);
        AlertDialog.Builder b = builder(ba, title, positive, cancel, negative, icon, result).setView(edit);
        if (message != null && message.length() > 0)
            b.setMessage(message);
        return b.create();
    }

    static Context context(BA ba) {
        Activity a = ba.getActivityBA().activity;
        return a != null ? a : BA.applicationContext;
    }

    /** A dialog builder with the title, icon and the non-empty buttons, which store the DialogResponse in result[0]. */
    public static AlertDialog.Builder builder(BA ba, CharSequence title, String positive, String cancel, String negative,
            Bitmap icon, final int[] result) {
        Context ctx = context(ba);
        AlertDialog.Builder b = new AlertDialog.Builder(ctx).setTitle(title);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ctx.getResources(), icon));
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                result[0] = which; // BUTTON_POSITIVE -1, BUTTON_NEGATIVE -2, BUTTON_NEUTRAL -3 = DialogResponse values
            }
        };
        if (positive != null && positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel != null && cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative != null && negative.length() > 0)
            b.setNegativeButton(negative, click);
        return b;
    }

    /** Shows d and runs the main looper's messages until d is closed; returns result[0] (see the class comment). */
    public static int showModal(Dialog d, int[] result) {
        d.show();
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            boolean robolectric = "robolectric".equals(Build.FINGERPRINT);
            while (d.isShowing()) {
                if (robolectric && queue.isIdle()) {
                    d.cancel();
                    break;
                }
                Message m = (Message) next.invoke(queue);
                if (m == null)
                    break; // the looper quits
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result[0];
    }

    /** A dialog around a view given by AddView. */
    public static class CustomDialog2 {
        private View view;
        private int width, height;

        /** The view is shown width x height pixels (it leaves a parent it still has). */
        public void AddView(View v, int width, int height) {
            view = v;
            this.width = width;
            this.height = height;
        }

        public int Show(CharSequence title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
            BALayout holder = new BALayout(context(ba));
            holder.addView(view, new BALayout.LayoutParams(0, 0, width, height));
            int[] result = {DialogInterface.BUTTON_NEUTRAL};
            return showModal(builder(ba, title, positive, cancel, negative, icon, result).setView(holder).create(), result);
        }
    }
}
