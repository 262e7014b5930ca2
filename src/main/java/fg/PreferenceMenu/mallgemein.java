/*
 * Shared helpers and process-wide state for a preference menu: sizes, colours and a list of
 * registered preference rows. It also builds the labels, check boxes, radio buttons and seek bars
 * that make up those rows. _process_globals sets the sizes and creates the _preferences list. The
 * label factories read the text sizes and colours from these statics when they are called, so
 * changing a colour later does not affect labels already built. _notifydependencychanged walks the
 * registered rows and signals those whose key matches, and _setbuttonstatedrawable gives a
 * compound button one image per state.
 */
package fg.PreferenceMenu;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class mallgemein {
	private static mallgemein mostCurrent = new mallgemein();
	public Common __c = null;
	public static int _screenwidth = 0;
	public static int _screenheight = 0;
	public static int _iconsize = 0;
	public static int _checkboxsize = 0;
	public static int _rowheight = 0;
	public static int _titletextsize = 0;
	public static int _valuetextsize = 0;
	public static int _captiontextsize = 0;
	public static clspreferencemanager _preferencemanager = null;
	public static Object _lock = null;
	public static int _labeltextcolor = 0;
	public static int _itemcolor = 0;
	public static int _pickercolor = 0;
	public static int _backgroundcolor = 0;
	public static int _titletextcolor = 0;
	public static anywheresoftware.b4a.objects.collections.List _preferences = null;
	public fg.PreferenceMenu.testactivity _activity = null;

/**
 * Calling this always throws, because the module exists only as static members and has no instance
 * to return.
 */
public static Object  getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * Scans every registered row and calls the sub named StatusChanged on each row whose DipendencyKey
 * equals _dependkey. If several rows share the key, each one is signalled, in list order. A null
 * _dependkey or a null key on a row throws at the equals test.
 */
public static String  _notifydependencychanged(anywheresoftware.b4a.BA _ba,String _dependkey) throws Exception{
_preference _p = null;
int limit1 = 0;
int step2 = 0;
step2 = 1;
// With an empty list the limit is -1, so the loop body never runs and nothing is signalled.
limit1 = (int) (_preferences.getSize()-1);
for (int index1 = 0;(step2 > 0 && index1 <= limit1) || (step2 < 0 && index1 >= limit1);index1 = ((int)(0 + index1 + step2)) ) {
// The cast fails unless every element of _preferences is a _preference.
_p = (mallgemein._preference)(_preferences.Get(index1));
 // An empty string on either side counts as no dependency, so an empty _dependkey signals no rows,
 // and rows left with the key from Initialize are never signalled.
 if (BA.ObjectToBoolean(_dependkey.equals("") || _p.DipendencyKey.equals(""))) { 
 } else {
 if (BA.ObjectToBoolean(_dependkey.equals(_p.DipendencyKey))) { 
// The sub is looked up by name on whatever object the row's cls holds. The process-level BA is
// passed when _ba has one; otherwise _ba itself is passed.
anywheresoftware.b4a.keywords.Common.CallSubNew(_ba.processBA == null ? _ba : _ba.processBA,_p.cls,BA.ObjectToString("StatusChanged"));};};
 }
;
return "";
}
/**
 * Splits a packed colour into {alpha, red, green, blue}, each 0 to 255. For example, 0x80FF2010
 * gives {128, 255, 32, 16}.
 */
public static int[]  _splitargb(anywheresoftware.b4a.BA _ba,int _argb) throws Exception{
int[] _result = null;
_result = new int[4];
// The unsigned shift keeps alpha positive. A signed shift of 0xFF000000 would carry the sign bit
// and give -1 instead of 255.
_result[0] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_argb,(int) (0xff000000)),(int) (24));
_result[1] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_argb,(int) (0xff0000)),(int) (16));
_result[2] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_argb,(int) (0xff00)),(int) (8));
_result[3] = anywheresoftware.b4a.keywords.Common.Bit.And(_argb,(int) (0xff));
return _result;
}
/**
 * Returns the height the text needs at the label's current width and font, but never less than the
 * label's present height, so the result can grow a row but never shrink it.
 */
public static int  _measurelabelheight(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _l,String _t) throws Exception{
int _measuredheight = 0;
_measuredheight = new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight(_l.getObject(),anywheresoftware.b4a.BA.ObjectToCharSequence(_t));
return (int) (anywheresoftware.b4a.keywords.Common.Max(_l.getHeight(),_measuredheight));
}
/**
 * Keeps the colour's red, green and blue and replaces its alpha: 255 when enabled, 80 when
 * disabled. For example, 0x10336699 becomes 0xFF336699 when enabled or 0x50336699 when disabled,
 * whatever alpha it came in with.
 */
public static int  _gettintcolor(anywheresoftware.b4a.BA _ba,int _color,boolean _enabled) throws Exception{
int[] _r = null;
_r = _splitargb(_ba,_color);
if (_enabled) { 
return anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),_r[(int) (1)],_r[(int) (2)],_r[(int) (3)]);
 }else {
return anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (80),_r[(int) (1)],_r[(int) (2)],_r[(int) (3)]);
 }
}
/**
 * Each of these three factories only creates and initializes the view with the given event name;
 * size, position and text are left to the caller.
 */
public static anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper  _createcheckbox(anywheresoftware.b4a.BA _ba,String _eventname) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cb.Initialize(_ba,_eventname);
return _cb;
}
public static anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper  _createradiobutton(anywheresoftware.b4a.BA _ba,String _eventname) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb = null;
_rb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rb.Initialize(_ba,_eventname);
return _rb;
}
public static anywheresoftware.b4a.objects.SeekBarWrapper  _createseekbar(anywheresoftware.b4a.BA _ba,String _eventname) throws Exception{
anywheresoftware.b4a.objects.SeekBarWrapper _sb = null;
_sb = new anywheresoftware.b4a.objects.SeekBarWrapper();
_sb.Initialize(_ba,_eventname);
return _sb;
}
/**
 * Title label with no event name, so it raises no click events. A leading space is added to the
 * text to pad it from the left edge.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _createtitlelabel(anywheresoftware.b4a.BA _ba,String _title) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(_ba,"");
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL | anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_l.setColor(_backgroundcolor);
_l.setTextSize(_titletextsize);
_l.setTextColor(_titletextcolor);
_l.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(" "+_title));
return _l;
}
/**
 * The value is shown on one line and cut with an ellipsis at the end, so a long value never wraps
 * and changes the row height.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _createvaluelabel(anywheresoftware.b4a.BA _ba,String _value,String _eventname) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(_ba,_eventname);
_l.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL | anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_l.setTextColor(_labeltextcolor);
_l.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_l.setEllipsize("END");
_l.setTextSize(_valuetextsize);
_l.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_value));
return _l;
}
/**
 * Caption label with no event name, drawn in the same text colour as value labels but at the
 * smaller caption size.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _createcaptionlabel(anywheresoftware.b4a.BA _ba,String _caption) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(_ba,"");
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL | anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_l.setTextColor(_labeltextcolor);
_l.setTextSize(_captiontextsize);
_l.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_caption));
return _l;
}
/**
 * Builds one bitmap per state image and puts them in a state-list drawable for the compound button
 * _cw. Inputs are taken in the order unchecked, checked, disabled, disabled-and-checked. Each
 * input may be an asset file name, a Bitmap or a BitmapDrawable. _cw must already have a height
 * above zero, since that height becomes the size of the scaled and mutable bitmaps.
 */
public static String  _setbuttonstatedrawable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _cw,int _addedwidth,Object[] _objectlist) throws Exception{
anywheresoftware.b4j.object.JavaObject _bitmapwn = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _drawable = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable[] _dwable = null;
int _ui = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bms = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmn = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.collections.List _statestringlist = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bw = null;
_bitmapwn = new anywheresoftware.b4j.object.JavaObject();
_drawable = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
// All four slots are filled before the inputs are read, so AddState never gets a null. With fewer
// than four inputs, slot 3 (disabled and checked) takes the disabled image after the loop.
_dwable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable[(int) (4)];
{
int d0 = _dwable.length;
for (int i0 = 0;i0 < d0;i0++) {
_dwable[i0] = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
}
}
;
// static access to Bitmap.createScaledBitmap
_bitmapwn.InitializeStatic("android.graphics.Bitmap");
// Only two to four state images are accepted. Anything outside that range is logged and the
// button keeps its current drawable.
if (_objectlist.length>4) { 
anywheresoftware.b4a.keywords.Common.LogImpl("14128776","Oops can't have this many passed states either Unselected, Selected, Disable or Unselected, Selected",0);
return "";
 };
if (_objectlist.length<2) { 
anywheresoftware.b4a.keywords.Common.LogImpl("14128781","Oops Not enough passed states either Unselected, Selected, Disable or Unselected, Selected",0);
return "";
 };
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_statestringlist = new anywheresoftware.b4a.objects.collections.List();
_statestringlist.Initialize();
_bitmapwn.InitializeStatic("android.graphics.Bitmap");
{
final int step25 = 1;
final int limit25 = (int) (_objectlist.length-1);
_ui = (int) (0) ;
for (;_ui <= limit25 ;_ui = _ui + step25 ) {
// A String is treated as a file name in the assets folder.
if (_objectlist[_ui] instanceof String) { 
_bm = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),anywheresoftware.b4a.BA.ObjectToString(_objectlist[_ui]));
 }else if (_objectlist[_ui] instanceof android.graphics.Bitmap) { 
_bm = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_objectlist[_ui]));
 }else if (_objectlist[_ui] instanceof android.graphics.drawable.BitmapDrawable) { 
_bw = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bw.setObject((android.graphics.drawable.BitmapDrawable)(_objectlist[_ui]));
_bm.Initialize3(_bw.getBitmap());
 }else {
// An input of any other type stops the whole call, so the button keeps its current drawable even
// if earlier inputs were valid.
anywheresoftware.b4a.keywords.Common.LogImpl("14128805","Oops what are you passing",0);
return "";
 }
;
// Fresh objects are made on each pass, because every slot of _dwable must keep its own bitmap.
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bms = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmn = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// the state image is scaled to a square of the view's height and drawn at the left of a wider bitmap
_bmn.Initialize3((android.graphics.Bitmap)(_bitmapwn.RunMethod("createScaledBitmap",new Object[]{_bm.getObject(),(Object)(_cw.getHeight()),(Object)(_cw.getHeight()),(Object)(anywheresoftware.b4a.keywords.Common.True)})));
// The canvas is wider than the image so the text beside the box has room. For example, a height of
// 48 and _addedwidth of 100 give a 148 by 48 bitmap with the image in the left 48 by 48.
_bms.InitializeMutable(_cw.getHeight()+_addedwidth,_cw.getHeight());
_rect.Initialize((int) (0),(int) (0),_cw.getHeight(),_cw.getHeight());
_cvs.Initialize2((android.graphics.Bitmap)(_bms.getObject()));
// The same rectangle serves as source and destination, since the scaled image is already height by
// height in size.
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmn.getObject()),(android.graphics.Rect)(_rect.getObject()),_rect.getObject());
_b.Initialize((android.graphics.Bitmap)(_bms.getObject()));
_dwable[_ui] = _b;
 }
};
// With only two inputs, the disabled state reuses the unchecked image.
if (_objectlist.length==2) { 
_dwable[(int) (2)] = _dwable[(int) (0)];
 };
if (_objectlist.length<4) { 
_dwable[(int) (3)] = _dwable[(int) (2)];
 };
_drawable.Initialize();
// disabled and checked, disabled, checked, unchecked, enabled, then the fallback
_drawable.AddState2(new int[]{(int) (-16842910),(int) (16842912)},_dwable[(int) (3)].getObject());
_drawable.AddState((int) (-16842910),_dwable[(int) (2)].getObject());
_drawable.AddState((int) (16842912),_dwable[(int) (1)].getObject());
_drawable.AddState((int) (-16842912),_dwable[(int) (0)].getObject());
_drawable.AddState((int) (16842910),_dwable[(int) (0)].getObject());
_drawable.AddCatchAllState(_dwable[(int) (1)].getObject());
((anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _cw.getObject())).RunMethod("setButtonDrawable",new Object[]{_drawable.getObject()});
return "";
}
/**
 * Sets the process-wide defaults. The pixel sizes come from dip values and depend on the device
 * density. All five colours start at zero and are expected to be set by callers before rows are
 * built.
 */
public static String  _process_globals() throws Exception{
_screenwidth = 0;
_screenheight = 0;
_iconsize = 0;
_checkboxsize = 0;
_rowheight = 0;
_titletextsize = 0;
_valuetextsize = 0;
_captiontextsize = 0;
_iconsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
_checkboxsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24));
// The row height: a 32 dip title, a 24 dip caption and 10 dip of spacing. At a density of 1 that is
// 32 + 24 + 10 = 66 pixels.
_rowheight = (int) (_iconsize+_checkboxsize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_titletextsize = (int) (14);
_valuetextsize = (int) (20);
_captiontextsize = (int) (12);
_preferencemanager = new clspreferencemanager();
_lock = new Object();
_labeltextcolor = (int) (0);
_itemcolor = (int) (0);
_pickercolor = (int) (0);
_backgroundcolor = (int) (0);
_titletextcolor = (int) (0);
// Created and initialized here, so rows can register before a screen's _initialize clears it.
_preferences = new anywheresoftware.b4a.objects.collections.List();
_preferences.Initialize();
return "";
}
/**
 * Undoes the user's system font scale on every TextView in the panel, including nested ones, so
 * the menu keeps its designed text sizes. Each call divides the current size again. At a scale of
 * 1.3, two calls on the same panel turn 20 into 15 and then 12.
 */
public static String  _scalefontsforaccessibility(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
anywheresoftware.b4a.objects.Accessibility.Accessibility2 _a = null;
double _s = 0;
anywheresoftware.b4a.BA.IterableList _l = null;
int _ui = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_a = new anywheresoftware.b4a.objects.Accessibility.Accessibility2();
_s = _a.GetUserFontScale();
// only when the user picked a larger system font scale
if (_s>1.0) { 
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_l = _p.GetAllViewsRecursive();
{
final int step9 = 1;
final int limit9 = (int) (_l.getSize()-1);
_ui = (int) (0) ;
for (;_ui <= limit9 ;_ui = _ui + step9 ) {
// One wrapper is reused for every child and only re-pointed at the next view.
_v.setObject((android.view.View)(_l.Get(_ui)));
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_v.getObject()));
// The size is divided by the user's scale and rounded to a whole size. With a size of 20 and a
// scale of 1.3 the new size is 15.
_lbl.setTextSize((float) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_lbl.getTextSize()/(double)_s,(int) (1),(int) (0),(int) (0),false))));
 }else if(_v.getObjectOrNull() instanceof android.widget.Button) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(_v.getObject()));
_btn.setTextSize((float) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_btn.getTextSize()/(double)_s,(int) (1),(int) (0),(int) (0),false))));
 };
 }
};
 };
return "";
}
/**
 * Draws one glyph from one of two bundled icon typefaces onto a fixed 32 dip square; _msmall picks
 * which typeface. The text size is not checked against the square, so a glyph larger than 32 dip
 * is cut off at the edges.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createiconbitmap(anywheresoftware.b4a.BA _ba,String _icon,boolean _msmall,float _mtextsize,int _micolor) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ibm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface = null;
double _mbaseline = 0;
_ibm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_ibm.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_ibm.getObject()));
_typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
if (_msmall) { 
_typeface = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS());
 }else {
_typeface = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME());
 };
// The measured text height is used to place the baseline so the glyph sits centred vertically.
// With a 32 pixel bitmap and a text height of 20, the baseline is at 16 + 10 = 26, so the glyph
// spans rows 6 to 26.
_mbaseline = _cvs.MeasureStringHeight(_icon,(android.graphics.Typeface)(_typeface.getObject()),_mtextsize);
// centred horizontally, vertically shifted by half the text height
_cvs.DrawText(_ba,_icon,(float) (_ibm.getWidth()/(double)2),(float) (_ibm.getHeight()/(double)2+_mbaseline/(double)2),(android.graphics.Typeface)(_typeface.getObject()),_mtextsize,_micolor,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
return _ibm;
}
/**
 * A registered row as seen by _notifydependencychanged. cls is the object that receives
 * StatusChanged, and DipendencyKey is the key it listens for.
 */
public static class _preference {
public boolean IsInitialized;
public Object cls;
public String DipendencyKey;
/**
 * Sets cls to a bare Object and the key to an empty string. A row left this way is never
 * signalled, because an empty key never matches.
 */
public void Initialize() {
IsInitialized = true;
cls = new Object();
DipendencyKey = "";
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}
}
}
