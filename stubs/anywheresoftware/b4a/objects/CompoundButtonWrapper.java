// Stand-in for the B4A runtime's CompoundButtonWrapper (anywheresoftware.b4a.objects): CheckBox and RadioButton, raising CheckedChange.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    /**
     * Raises eventName_checkedchange(checked) when the check state changes. A radio button that becomes
     * checked unchecks the other radio buttons of the same parent (they form one group).
     */
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final boolean raise = ba.subExists(eventName + "_checkedchange");
        getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked && button instanceof RadioButton && button.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) button.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View c = parent.getChildAt(i);
                        if (c != button && c instanceof RadioButton)
                            ((RadioButton) c).setChecked(false);
                    }
                }
                if (raise)
                    ba.raiseEvent(button, eventName + "_checkedchange", checked);
            }
        });
    }

    public boolean getChecked() {
        return getObject().isChecked();
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
        @Override
        protected CheckBox createObject(Context context) {
            return new CheckBox(context);
        }
    }

    public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
        @Override
        protected RadioButton createObject(Context context) {
            return new RadioButton(context);
        }
    }
}
