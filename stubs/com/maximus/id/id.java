// Stand-in for the com.maximus.id library (class id): the modal list dialog this app calls.
package com.maximus.id;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.collections.List;

public class id {
    /**
     * Shows the items as a list and returns the index of the tapped one, or DialogResponse.CANCEL (-3)
     * when the list is closed without a choice. Modal like InputDialog.Show (see there, also for tests).
     */
    public static int InputList1(List items, String title, BA ba) {
        final int[] result = {DialogInterface.BUTTON_NEUTRAL};
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = BA.ObjectToCharSequence(items.Get(i));
        Activity a = ba.getActivityBA().activity;
        AlertDialog d = new AlertDialog.Builder(a != null ? a : BA.applicationContext).setTitle(title)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int which) {
                        result[0] = which;
                    }
                }).create();
        return InputDialog.showModal(d, result);
    }
}
