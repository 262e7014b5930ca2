// Stand-in for the B4A runtime's ButtonWrapper (anywheresoftware.b4a.objects): a Basic Button over android.widget.Button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    protected Button createObject(Context context) {
        return new Button(context);
    }

    /** Uses the bitmap, stretched, as the button's background. */
    public void SetBackgroundImageNew(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }
}
