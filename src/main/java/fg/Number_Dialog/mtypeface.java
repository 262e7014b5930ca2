/*
 * Static helpers that give each text view under a panel, an activity or a single view a sans-serif
 * typeface and divide its text size by the user's accessibility font scale. _process_globals must
 * run first to create the two typefaces. The panel and activity walkers read the scale once and
 * visit every descendant view through one reused wrapper. For each view they call _changefontsize
 * only when the scale differs from 1.0, then _changetypeface.
 */
package fg.Number_Dialog;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

public class mtypeface {
    private static mtypeface mostCurrent = new mtypeface();
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _sans_serif = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _sans_serif_bold = null;
/**
 * A code module has no instance object, so this always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _changefontsize(anywheresoftware.b4a.BA _mba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,float _scale) throws Exception{
 // undo the user's font scale, rounded to a whole size
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
anywheresoftware.b4a.objects.LabelWrapper _lbltmp = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltmp.setObject((android.widget.TextView)(_v.getObject()));
// Divides the current size by the scale and rounds through NumberFormat2 with no fraction digits;
// size 26 at scale 1.15 gives 22.6, set as 23.
_lbltmp.setTextSize((float) (Double.parseDouble(Common.NumberFormat2((_lbltmp.getTextSize()/(double)_scale),1,0,0,false))));
 }else 
if (_v.getObjectOrNull() instanceof android.widget.Button) { 
anywheresoftware.b4a.objects.ButtonWrapper _btntmp = new anywheresoftware.b4a.objects.ButtonWrapper();
_btntmp.setObject((android.widget.Button)(_v.getObject()));
_btntmp.setTextSize((float) (Double.parseDouble(Common.NumberFormat2(_btntmp.getTextSize()/(double)_scale,1,0,0,false))));
 };
return "";
}
public static String  _changetypeface(anywheresoftware.b4a.BA _mba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
// Exceptions, such as those from typefaces not yet created by _process_globals, are recorded with
// setLastException on the process BA when there is one, and are not thrown.
try {
anywheresoftware.b4a.objects.LabelWrapper _lbltmp = null;
anywheresoftware.b4a.objects.ButtonWrapper _btntmp = null;
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_lbltmp = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltmp.setObject((android.widget.TextView)(_v.getObject()));
// Only the default bold typeface maps to sans-serif bold; every other typeface, including other
// bold ones, becomes plain sans-serif.
if (_lbltmp.getTypeface().equals(TypefaceWrapper.DEFAULT_BOLD)) { 
_lbltmp.setTypeface((android.graphics.Typeface)(_sans_serif_bold.getObject()));
 }else {
_lbltmp.setTypeface((android.graphics.Typeface)(_sans_serif.getObject()));
 };
 }else 
if (_v.getObjectOrNull() instanceof android.widget.Button) { 
_btntmp = new anywheresoftware.b4a.objects.ButtonWrapper();
_btntmp.setObject((android.widget.Button)(_v.getObject()));
if (_btntmp.getTypeface().equals(TypefaceWrapper.DEFAULT_BOLD)) { 
_btntmp.setTypeface((android.graphics.Typeface)(_sans_serif_bold.getObject()));
 }else {
_btntmp.setTypeface((android.graphics.Typeface)(_sans_serif.getObject()));
 };
 };
 } 
       catch (Exception e) {
			(_mba.processBA != null ? _mba.processBA : _mba).setLastException(e); }
return "";
}
public static float  _getscale(anywheresoftware.b4a.BA _mba) throws Exception{
anywheresoftware.b4a.objects.Accessibility _a = null;
_a = new anywheresoftware.b4a.objects.Accessibility();
// The user's font scale, 1.0 when unscaled, which the callers compare against before resizing.
return _a.GetUserFontScale();
}
public static String  _process_globals() throws Exception{
_sans_serif = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_sans_serif_bold = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// Style 0 is normal and 1 is bold, as in Android's Typeface constants.
_sans_serif.setObject(TypefaceWrapper.CreateNew(TypefaceWrapper.SANS_SERIF, 0));
_sans_serif_bold.setObject(TypefaceWrapper.CreateNew(TypefaceWrapper.SANS_SERIF, 1));
return "";
}
public static String  _setactivitytypeface(anywheresoftware.b4a.BA _mba,anywheresoftware.b4a.objects.ActivityWrapper _act) throws Exception{
anywheresoftware.b4a.BA.IterableList _lst = null;
float _scale = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
int _i = 0;
_scale = _getscale(_mba);
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Sizes are divided by the scale on every run, so applying this twice to the same views shrinks
// their text twice.
_lst = _act.GetAllViewsRecursive();
{
final int step = 1;
final int limit = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_v.setObject((android.view.View)(_lst.Get(_i)));
// At exactly 1.0 resizing is skipped, so no rounding happens at normal scale.
if (_scale!=1.0) { 
_changefontsize(_mba,_v,_scale);};
_changetypeface(_mba,_v);
 }
};
return "";
}
public static String  _setpaneltypeface(anywheresoftware.b4a.BA _mba,anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
anywheresoftware.b4a.BA.IterableList _lst = null;
float _scale = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
int _i = 0;
_scale = _getscale(_mba);
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lst = _pnl.GetAllViewsRecursive();
{
final int step = 1;
final int limit = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_v.setObject((android.view.View)(_lst.Get(_i)));
if (_scale!=1.0) { 
_changefontsize(_mba,_v,_scale);};
_changetypeface(_mba,_v);
 }
};
return "";
}
/**
 * Same steps as the walkers, but for one view only; its children are not visited.
 */
public static String  _setviewtypeface(anywheresoftware.b4a.BA _mba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
float _scale = 0f;
_scale = _getscale(_mba);
if (_scale!=1.0) { 
_changefontsize(_mba,_v,_scale);};
_changetypeface(_mba,_v);
return "";
}
}
