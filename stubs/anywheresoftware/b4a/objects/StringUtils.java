// Stand-in for the B4A runtime's StringUtils library (anywheresoftware.b4a.objects): text measuring.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    /** Height in pixels that the text needs in the view's width (its layout width minus padding), wrapped onto lines. */
    public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
        int width = view.getLayoutParams() != null && view.getLayoutParams().width >= 0 ? view.getLayoutParams().width : view.getWidth();
        width = Math.max(1, width - view.getPaddingLeft() - view.getPaddingRight());
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0, 1).setIncludePad(false).build();
        return layout.getLineTop(layout.getLineCount());
    }
}
