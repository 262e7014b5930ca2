// Stand-in for the B4A runtime's LabelWrapper (anywheresoftware.b4a.objects): a Basic Label over android.widget.TextView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override
    protected TextView createObject(Context context) {
        return new TextView(context);
    }
}
