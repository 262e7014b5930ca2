package fg.ItalyStopWatch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.ObjectWrapper;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.IdentityHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does Android's part (creates the starter service, builds main from its launch intent),
 * prints each visible view (type, name, text, position) and saves a screenshot as target/start.png
 * (on a first start also the intro's next page, the privacy-policy consent, as target/start-next.png).
 * Run with the README's start command; it is kept out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        main m = AppHost.startMain();
        IdentityHashMap<Object, String> names = new IdentityHashMap<>();
        // Maps each initialized view wrapper of main and of the intro to its field name without
        // the leading underscore; identity keys match views as the same object, not by equals.
        for (Object module : new Object[] {m, m._firststart})
            for (Field f : module.getClass().getFields())
                if (f.getName().startsWith("_") && f.get(module) instanceof ObjectWrapper<?> w && ((anywheresoftware.b4a.AbsObjectWrapper<?>) w).IsInitialized())
                    names.put(w.getObject(), f.getName().substring(1));
        View root = m.getWindow().getDecorView();
        print(root, names, "");
        save(root, "start.png");
        // _firststart is initialized only on a first start.
        if (m._firststart.IsInitialized()) { // the intro's next page: the privacy policy and its consent
            ((View) m._firststart._btnnext.getObject()).performClick();
            AppHost.idle();
            save(root, "start-next.png");
        }
    }

    private static void save(View root, String name) throws Exception {
        // Needs a laid-out root: createBitmap rejects a width or height of 0.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // target/ under the working directory must already exist, or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("user.dir") + "/target/" + name)) {
            // PNG is lossless; the quality value has no effect on it.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View v, IdentityHashMap<Object, String> names, String indent) {
        // A view that is not visible is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE)
            return;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        String text = v instanceof TextView t ? " \"" + t.getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + names.getOrDefault(v, "") + text
                + " @" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup g)
            for (int i = 0; i < g.getChildCount(); i++)
                print(g.getChildAt(i), names, indent + "  ");
    }
}
