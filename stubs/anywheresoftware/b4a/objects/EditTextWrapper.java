// Stand-in for the B4A runtime's EditTextWrapper (anywheresoftware.b4a.objects): a Basic EditText over android.widget.EditText.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    protected EditText createObject(Context context) {
        return new EditText(context);
    }

    public void setInputType(int type) {
        getObject().setInputType(type);
    }
}
