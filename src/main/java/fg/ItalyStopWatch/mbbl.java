/*
 * Static helpers for the stopwatch app. They turn millisecond tick counts into clock strings and
 * compute lap speed and pace from the lap-distance preference. They build plain-text reports from
 * a stored results file or from a live list of clocks, and they create UI pieces such as labels,
 * icon-font bitmaps, list cells and checkbox state drawables. The speed, pace, report and clock
 * methods reach starter state through mostCurrent, so its module fields must be set before they
 * run. Report columns are joined with _separator, which only _process_globals assigns.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

public class mbbl {
/**
 * Single shared instance; its module fields are how the static speed, pace, report and clock
 * methods reach starter-module data such as preferences, speed units, stroke names and the clock
 * list.
 */
private static mbbl mostCurrent = new mbbl();
/**
 * Column separator written between fields by both report builders; it stays empty until
 * _process_globals assigns it.
 */
public static String _separator = "";
public static String[] _soundnames = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public mtypeface _typefacemodule = null;
public mallgemein _allgemeinmodule = null;
public testactivity _testactivitymodule = null;
public main _mainmodule = null;
public starter _startermodule = null;
public mpreferencemenu _preferencemenumodule = null;
public mshowstoredresults _showstoredresultsmodule = null;
public mallg _allgmodule = null;
public mimagechooser _imagechoosermodule = null;
public fsallg _fsallgmodule = null;
public fspage2 _fspage2module = null;
public fspage3 _fspage3module = null;
public mpaypal _paypalmodule = null;
public httputils2service _httputils2servicemodule = null;

/**
 * Touch record holding the touched button, its x and y coordinates and an action code; Initialize
 * sets IsInitialized, creates an empty ButtonWrapper and zeroes the numbers.
 */
public static class _toucharg{
public boolean IsInitialized;
public ButtonWrapper btn;
public float x;
public float y;
public int ACTION;
public void Initialize() {
IsInitialized = true;
btn = new ButtonWrapper();
x = 0f;
y = 0f;
ACTION = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public static Object getObject() {
// Always throws, because this module is used only through its static methods and has no object to
// hand out.
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Hours take at least one digit and the other parts two, so 3723456 ms gives h=1, m=62.0576%60→2,
 * s=3723.456%60→3, hundredths=372345.6%100→45, which reads "1:02:03.45"; hours wrap at 24, so 25
 * hours shows as 1.
 */
public static String _getconverttickto_hhmmssus(anywheresoftware.b4a.BA _ba,long _counter) throws Exception{
String _txttime = "";
int _counter_h = 0;
int _counter_m = 0;
int _counter_s = 0;
int _counter_hundredths = 0;
// split the tick count into hours, minutes, seconds and hundredths
_counter_h = (int) ((_counter/(double)3600000)%24);
_counter_m = (int) ((_counter/(double)60000)%60);
_counter_s = (int) ((_counter/(double)1000)%60);
_counter_hundredths = (int) ((_counter/(double)10)%100);
_txttime = anywheresoftware.b4a.keywords.Common.NumberFormat(_counter_h,(int) (1),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_counter_m,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_counter_s,(int) (2),(int) (0))+"."+anywheresoftware.b4a.keywords.Common.NumberFormat(_counter_hundredths,(int) (2),(int) (0));
return _txttime;
}
/**
 * Minutes and seconds only, with no hours part; 3723456 ms gives "02:03", because the 62 minutes
 * wrap modulo 60.
 */
public static String _getconverttickto_mmss(anywheresoftware.b4a.BA _ba,long _counter) throws Exception{
String _txttime = "";
int _counter_m = 0;
int _counter_s = 0;
_counter_m = (int) ((_counter/(double)60000)%60);
_counter_s = (int) ((_counter/(double)1000)%60);
_txttime = anywheresoftware.b4a.keywords.Common.NumberFormat(_counter_m,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_counter_s,(int) (2),(int) (0));
return _txttime;
}
/**
 * Same breakdown as the hours version without the hours, but a colon rather than a dot goes before
 * the hundredths; 3723456 ms gives "02:03:45".
 */
public static String _getconverttickto_mmssus(anywheresoftware.b4a.BA _ba,long _counter) throws Exception{
String _txttime = "";
int _counter_m = 0;
int _counter_s = 0;
int _counter_hundredths = 0;
_counter_m = (int) ((_counter/(double)60000)%60);
_counter_s = (int) ((_counter/(double)1000)%60);
_counter_hundredths = (int) ((_counter/(double)10)%100);
_txttime = anywheresoftware.b4a.keywords.Common.NumberFormat(_counter_m,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_counter_s,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_counter_hundredths,(int) (2),(int) (0));
return _txttime;
}
public static String _process_globals() throws Exception{
// The separator text comes from main.vvv13; every report row built later depends on this
// assignment having run first.
_separator = main.vvv13(new byte[]{}, 315833);
_soundnames = new String[]{};
return "";
}
/**
 * Builds one list row as a panel 50dip high. The icon, drawn at font size 20 in the text colour,
 * fills a square inset 2dip on each side at the left. The label starts at x=_ht and spans the rest
 * of the list width. At density 1 the icon sits at (2,2) sized 46x46 and the label at (50,2) with
 * width base width minus 50. The returned panel is not added to the list here.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _buildlistitem(anywheresoftware.b4a.BA _ba,fg.ItalyStopWatch.customlistview _lst,String _title,int _textcolor,String _icon,boolean _ismaterial) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _ht = 0;
anywheresoftware.b4a.objects.PanelWrapper _cell = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ht = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_lbl = _createlabel(_ba,_title,anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,(int) (16));
_lbl.setTextColor(_textcolor);
_iv.Initialize(_ba,"");
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_iv.setBitmap((android.graphics.Bitmap)(_rendericonbitmap(_ba,_icon,_ismaterial,20f,_textcolor).getObject()));
_cell = new anywheresoftware.b4a.objects.PanelWrapper();
_cell.Initialize(_ba,"");
_cell.AddView((android.view.View)(_iv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_ht-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_ht-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
// The label width is read from the list's base panel at call time, so the list must already have
// its width when rows are built.
_cell.AddView((android.view.View)(_lbl.getObject()),_ht,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_lst._getbase().getWidth()-_ht,_ht-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
return _cell;
}
/**
 * Returns a new panel filled light gray; it has no size until the caller adds it to a parent.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _creategraypanel(anywheresoftware.b4a.BA _ba,fg.ItalyStopWatch.customlistview _lstmain) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(_ba,"");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
return _pnl;
}
/**
 * Writes the whole array in one call and then closes the stream.
 */
public static String  _writebytestofile(anywheresoftware.b4a.BA _ba,String _dir,String _filename,byte[] _data) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Passing False opens the file in replace mode, so earlier content is overwritten rather than
// appended to.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.False);
_out.WriteBytes(_data,(int) (0),_data.length);
_out.Close();
return "";
}
/**
 * Encodes the bitmap as PNG into an in-memory stream whose initial 1000-byte buffer grows as
 * needed; _bytestobitmap reverses this.
 */
public static byte[]  _bitmaptobytes(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out.InitializeToBytesArray((int) (1000));
// PNG is lossless, so the quality value of 50 does not change the output.
_image.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (50),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
return _out.ToBytesArray();
}
/**
 * Decodes image bytes, such as those from _bitmaptobytes, back into a bitmap; a null array takes
 * the early-exit path below.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _bytestobitmap(anywheresoftware.b4a.BA _ba,byte[] _bytes) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
if (_bytes != null) {
_in.InitializeFromBytesArray(_bytes,(int) (0),_bytes.length);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize2((java.io.InputStream)(_in.getObject()));
return _bmp;
}
// no data: hand back an uninitialized bitmap
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
}
/**
 * Builds a two-state checkbox image from two files in the assets folder and installs it as the
 * button drawable through JavaObject reflection.
 */
public static String  _setcheckboxdrawablefromassets(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk,String _uncheckedrsrc,String _checkedrsrc,int _dipsize) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdchecked = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdunchecked = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapchecked = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapunchecked = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sd.Initialize();
_bitmapunchecked = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmapchecked = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bdunchecked = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bdchecked = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bitmapunchecked.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_uncheckedrsrc);
_bitmapchecked.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_checkedrsrc);
_bdunchecked.Initialize((android.graphics.Bitmap)(_bitmapunchecked.getObject()));
_bdchecked.Initialize((android.graphics.Bitmap)(_bitmapchecked.getObject()));
// State entries are matched in the order they are added: the checked image first, then the
// not-checked entry (the negated attribute means the state is absent), and last a catch-all that
// falls back to the unchecked image.
_sd.AddState(android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_bdchecked.getObject()));
_sd.AddState(-android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_bdunchecked.getObject()));
_sd.AddCatchAllState((android.graphics.drawable.Drawable)(_bdunchecked.getObject()));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_chk.getObject()));
_jo.RunMethod("setButtonDrawable",new Object[]{(Object)(_sd.getObject())});
return "";
}
/**
 * Same state-list construction as the asset version, but both images are rendered from FontAwesome
 * icon text by _rendericonbitmap at font size _dipsize in _textcolor. Any view wrapper is
 * accepted, yet the underlying view must have a setButtonDrawable method for the reflective call
 * to succeed.
 */
public static String  _setcheckboxdrawablefrombitmaps(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _chk,String _uncheckedicon,String _checkedicon,int _dipsize,int _textcolor) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdchecked = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdunchecked = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapchecked = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapunchecked = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sd.Initialize();
_bitmapunchecked = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmapchecked = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bdunchecked = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bdchecked = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bitmapunchecked.Initialize3((android.graphics.Bitmap)(_rendericonbitmap(_ba,_uncheckedicon,anywheresoftware.b4a.keywords.Common.False,(float) (_dipsize),_textcolor).getObject()));
_bitmapchecked.Initialize3((android.graphics.Bitmap)(_rendericonbitmap(_ba,_checkedicon,anywheresoftware.b4a.keywords.Common.False,(float) (_dipsize),_textcolor).getObject()));
_bdunchecked.Initialize((android.graphics.Bitmap)(_bitmapunchecked.getObject()));
_bdchecked.Initialize((android.graphics.Bitmap)(_bitmapchecked.getObject()));
_sd.AddState(android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_bdchecked.getObject()));
_sd.AddState(-android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_bdunchecked.getObject()));
_sd.AddCatchAllState((android.graphics.drawable.Drawable)(_bdunchecked.getObject()));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_chk.getObject()));
_jo.RunMethod("setButtonDrawable",new Object[]{(Object)(_sd.getObject())});
return "";
}
/**
 * Looks up a drawable resource by its R field name, meaning the resource name without a file
 * extension, and sets it as the view background.
 */
public static String  _setbackgroundfromresource(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,String _filename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflection = null;
int _resid = 0;
_reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
// resource id looked up in the app's R$drawable class
_resid = (int)(anywheresoftware.b4a.BA.ObjectToNumber(_reflection.GetStaticField(BA.ObjectToString(_reflection.GetStaticField("anywheresoftware.b4a.BA","packageName"))+".R$drawable",_filename)));
// The context comes from processBA when one exists, so this also works when called from a
// process-level BA.
_reflection.Target = _reflection.GetContext(_ba.processBA!=null?_ba.processBA:_ba);
_reflection.Target = _reflection.RunMethod("getResources");
// The reflection helper takes the id as a string plus the type name "java.lang.int" and converts
// it back to an int for getDrawable.
_v.setBackground((android.graphics.drawable.Drawable)(_reflection.RunMethod2("getDrawable",BA.NumberToString(_resid),"java.lang.int")));
return "";
}
/**
 * Calls setSingleLine on the underlying Android view, so only views that define that method, such
 * as TextView subclasses, can be passed.
 */
public static String  _setviewsingleline(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,boolean _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (java.lang.Object)(_view.getObject()));
_jo.RunMethod("setSingleLine",new Object[]{(Object)(_value)});
return "";
}
/**
 * Wraps the view's getParent result as a view wrapper, so callers can move or resize the container
 * of a view they hold.
 */
public static anywheresoftware.b4a.objects.ConcreteViewWrapper  _getparentview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _refl = null;
_refl = new anywheresoftware.b4a.agraham.reflection.Reflection();
_refl.Target = (Object)(_v.getObject());
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_refl.RunMethod("getParent")));
}
/**
 * Formats _calcspeed with at least one integer digit, exactly two decimals and no grouping; a
 * speed of 4.5 becomes "4.50".
 */
public static String  _formatspeed(anywheresoftware.b4a.BA _ba,long _millis) throws Exception{
return anywheresoftware.b4a.keywords.Common.NumberFormat2(_calcspeed(_ba,_millis),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
}
/**
 * Speed per minute equals the distance preference times 60 divided by the lap seconds. For
 * example, a txtLapDistance of 100 and a lap of 20000 ms give 100*60/20 = 300. A lap time of 0
 * divides by 0.0 in double arithmetic.
 */
public static float  _calcspeed(anywheresoftware.b4a.BA _ba,long _millis) throws Exception{
return (float) ((BA.ObjectToNumber(mostCurrent._startermodule._preferencemanager.getValue("txtLapDistance"))*60)/(_millis/(double)1000));
}
/**
 * Takes the newest lap, the last list entry, and formats its lap time (index 1) as a pace over
 * _distance; an empty list makes Get ask for index -1.
 */
public static String  _formatlastlappace(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _laps,float _distance) throws Exception{
long[] _last = null;
_last = (long[])(_laps.Get((int) (_laps.getSize()-1)));
return mostCurrent._startermodule._speedunits._formatspeedvalue(_distance,_last[(int) (1)]);
}
/**
 * Same last-lap lookup as the pace version, but formatted as speed from the distance preference.
 */
public static String  _formatlastlapspeed(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _laps) throws Exception{
long[] _last = null;
_last = (long[])(_laps.Get((int) (_laps.getSize()-1)));
return _formatspeed(_ba,_last[(int) (1)]);
}
/**
 * Reads the results file from the internal directory as one list entry per line. The first line is
 * a header, and each data line is re-joined from its first five comma fields using _separator.
 * Both the header and the data rows need at least five fields.
 */
public static String  _buildresultstext(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.List _lst = null;
String[] _fields = null;
String[] _header = null;
String[] _name = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
_fields = new String[(int) (0)];
java.util.Arrays.fill(_fields,"");
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_lst = new anywheresoftware.b4a.objects.collections.List();
_sb.Initialize();
_lst.Initialize();
_lst = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
_header = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_lst.Get((int) (0))));
_sb.Append(_header[(int) (0)]+_separator+_header[(int) (1)]+_separator+_header[(int) (2)]+_separator+_header[(int) (3)]+_separator+_header[(int) (4)]+"\n");
{
final int step8 = 1;
final int limit8 = (int) (_lst.getSize()-1);
_i = (int) (1) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_fields = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_lst.Get(_i)));
if ((_fields[(int) (0)]).startsWith("Name")) { 
// a "Name" line is followed by the clock's name line
_sb.Append(_fields[(int) (0)]+anywheresoftware.b4a.keywords.Common.CRLF);
// Advancing _i inside the loop consumes the name line, so it is never parsed as a data row; the
// loop limit was fixed before the loop started.
_i = _i+1;
_name = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_lst.Get(_i)));
_sb.Append(_name[(int) (0)]+anywheresoftware.b4a.keywords.Common.CRLF);
 }else {
// A row with an empty stroke field is shown with the first stroke name.
if ((_fields[(int) (1)]).equals("")) { 
_fields[(int) (1)] = starter._strokenames[(int) (0)];};
_sb.Append(_fields[(int) (0)]+_separator+_fields[(int) (1)]+_separator+_fields[(int) (2)]+_separator+_fields[(int) (3)]+_separator+_fields[(int) (4)]+"\n");
 };
 }
};
return _sb.ToString();
}
/**
 * Element 0 of _clocklst is header text, and every later element must be a clsclock. Each clock
 * gets a two-line heading with its id, its start time of day, and its distance plus the current
 * distance unit, followed by one row per lap.
 */
public static String  _buildclockreport(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _clocklst) throws Exception{
fg.ItalyStopWatch.clsclock _mc = null;
int _i = 0;
String _clockid = "";
String _starttime = "";
String _distance = "";
long[] _lap = null;
String _speed = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _n = 0;
_mc = new fg.ItalyStopWatch.clsclock();
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append(BA.ObjectToString(_clocklst.Get((int) (0)))+anywheresoftware.b4a.keywords.Common.CRLF);
{
final int step6 = 1;
final int limit6 = (int) (_clocklst.getSize()-1);
_i = (int) (1) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_mc = (fg.ItalyStopWatch.clsclock)(_clocklst.Get(_i));
_clockid = _mc._id;
_starttime = anywheresoftware.b4a.keywords.Common.DateTime.Time(_mc._starttime);
_distance = BA.NumberToString(_mc._distance);
_sb.Append("Name= "+_clockid+anywheresoftware.b4a.keywords.Common.CRLF+"Start= "+_starttime+"  Distance= "+_distance+mostCurrent._startermodule._speedunits._getdistanceunit()+anywheresoftware.b4a.keywords.Common.CRLF);
{
final int step12 = -1;
final int limit12 = (int) (0);
// Laps are listed newest first, and the printed number is the list index padded to three digits,
// so the oldest lap shows as "000" and index 2 as "002".
_n = (int) (_mc._klapper.getSize()-1) ;
for (;_n >= limit12 ;_n = _n + step12 ) {
// lap entry: (0) stroke index into starter._strokenames, (1) lap time, (2) total time
_lap = (long[])(_mc._klapper.Get(_n));
_speed = mostCurrent._startermodule._speedunits._formatwithunit(_mc._distance,_lap[(int) (1)]);
// Each row holds the stroke name, speed with unit, lap time and running total, both times in
// h:mm:ss.hh form.
_sb.Append(anywheresoftware.b4a.keywords.Common.NumberFormat(_n,(int) (3),(int) (0))+_separator+starter._strokenames[(int) (_lap[(int) (0)])]+_separator+_speed+_separator+_getconverttickto_hhmmssus(_ba,_lap[(int) (1)])+_separator+_getconverttickto_hhmmssus(_ba,_lap[(int) (2)])+anywheresoftware.b4a.keywords.Common.CRLF);
 }
};
 }
};
return _sb.ToString();
}
/**
 * Builds a file-name stamp of the form year, two-digit month, two-digit day, underscore, then
 * two-digit hour, minute and second. Now is read once so that every part comes from the same
 * instant and cannot straddle a second boundary.
 */
public static String  _gettimestampforfilename(anywheresoftware.b4a.BA _ba) throws Exception{
long _tick0 = 0L;
_tick0 = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
return BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_tick0))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_tick0),(int) (2),(int) (0))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_tick0),(int) (2),(int) (0))+"_"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_tick0),(int) (2),(int) (0))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_tick0),(int) (2),(int) (0))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(_tick0),(int) (2),(int) (0));
}
/**
 * Reverses _encryptbytes; the same password must be given to both.
 */
public static byte[]  _decryptbytes(anywheresoftware.b4a.BA _ba,byte[] _data,String _password) throws Exception{
return new anywheresoftware.b4a.object.B4XEncryption().Decrypt(_data,_password);
}
/**
 * Encrypts with B4XEncryption using the given password; pair it with _decryptbytes.
 */
public static byte[]  _encryptbytes(anywheresoftware.b4a.BA _ba,byte[] _data,String _password) throws Exception{
return new anywheresoftware.b4a.object.B4XEncryption().Encrypt(_data,_password);
}
/**
 * Reads the whole file into memory in one array, so it suits small files such as stored results.
 */
public static byte[]  _readbytesfromfile(anywheresoftware.b4a.BA _ba,String _dir,String _filename) throws Exception{
return anywheresoftware.b4a.keywords.Bit.InputStreamToBytes((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_filename).getObject()));
}
/**
 * Averages the per-lap speeds given by _calcspeed, then turns the average into a pace using the
 * total time held in the last entry.
 */
public static String  _formataveragepace(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _laps,float _distance) throws Exception{
float _speedsum = 0f;
long[] _lap = null;
int _i = 0;
float _average = 0f;
// This zero-filled array is what remains in _lap only when the list is empty; in that case the
// loop never runs and the average becomes 0/0.
_lap = new long[(int) (4)];
{
final int step2 = 1;
final int limit2 = (int) (_laps.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_lap = (long[])(_laps.Get(_i));
_speedsum = _speedsum+_calcspeed(_ba,_lap[(int) (1)]);
 }
};
// With distance 100, two laps of 20000 and 25000 ms give speeds of 300 and 240, so the average is
// 270.
_average = (float) (_speedsum/(double)_laps.getSize());
// pace is based on the total time of the last lap entry and the average speed
return anywheresoftware.b4a.keywords.Common.NumberFormat2((float) (mostCurrent._startermodule._speedunits._scalebydistanceunit(_distance)*60000f/(double)((float) _lap[(int) (2)]*_average)),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
}
/**
 * Returns the public directory path for a type such as Environment.DIRECTORY_DOWNLOADS, but only
 * when Android returns a path and that folder exists. Otherwise it logs and returns an empty
 * string, which callers must treat as not found.
 */
public static String  _getpublicdirectory(anywheresoftware.b4a.BA _ba,String _type) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
Object _dir = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic("android.os.Environment");
_dir = _jo.RunMethod("getExternalStoragePublicDirectory",new Object[]{(Object)(_type)});
if (_dir != null) {
if (anywheresoftware.b4a.keywords.Common.File.Exists(BA.ObjectToString(_dir),"")) {
return BA.ObjectToString(_dir);
}
}
anywheresoftware.b4a.keywords.Common.LogImpl("","No such folder.",0);
return "";
}
/**
 * Asks the PackageManager, reached by reflection from the process context, whether the device
 * reports the named feature string.
 */
public static boolean  _hassystemfeature(anywheresoftware.b4a.BA _ba,String _feature) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = _ref.GetContext(_ba.processBA!=null?_ba.processBA:_ba);
_ref.Target = _ref.RunMethod("getPackageManager");
return BA.ObjectToBoolean(_ref.RunMethod2("hasSystemFeature",_feature,"java.lang.String"));
}
/**
 * Creates a clock but does not add it to starter's clock list. The id is numbered from the current
 * list size, so with two clocks already present it becomes "Stop-3". The clock starts in status 1,
 * not running, at beep 0 and enabled. Its options map gets defaults for Sound_id, Time and
 * IsChecked, and its countdown player raises events under the "mplayer" prefix.
 */
public static fg.ItalyStopWatch.clsclock  _createclock(anywheresoftware.b4a.BA _ba,int _index) throws Exception{
fg.ItalyStopWatch.clsclock _clock = null;
_clock = new fg.ItalyStopWatch.clsclock();
_clock._initialize(_ba);
_clock._id = "Stop-"+BA.NumberToString(mostCurrent._startermodule._clocklist.getSize()+1);
_clock._label = "";
_clock._index = _index;
_clock._countdownplayer.Initialize2(_ba.processBA!=null?_ba.processBA:_ba,"mplayer");
_clock._klapper.Initialize();
_clock._status = 1;
_clock._currentbeep = 0;
_clock._clockisrunning = false;
_clock._options.Initialize();
_clock._options.Put((Object)("Sound_id"),(Object)(""));
_clock._options.Put((Object)("Time"),(Object)(0));
_clock._options.Put((Object)("IsChecked"),(Object)(false));
// the warning time before the end, in milliseconds
_clock._warnticks = mostCurrent._startermodule._beepdelayseconds*1000;
_clock._enabled = true;
return _clock;
}
/**
 * Creates a black sans-serif label with the given text, size and gravity; the caller still has to
 * add it to a parent and size it.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _createlabel(anywheresoftware.b4a.BA _ba,String _text,int _gravity,int _textsize) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"");
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.SANS_SERIF);
_lbl.setTextSize((float) (_textsize));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setGravity(_gravity);
return _lbl;
}
/**
 * Draws one icon-font glyph, from Material Icons or FontAwesome, onto a new 32x32 dip mutable
 * bitmap. The font shrinks in steps of 2 until the glyph is at most 28dip wide, leaving about 2dip
 * on each side. At density 2 the bitmap is 64x64 px and the width limit is 56 px.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _rendericonbitmap(anywheresoftware.b4a.BA _ba,String _icon,boolean _ismaterial,float _fontsize,int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
double _textheight = 0;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
if (_ismaterial) {
_font = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS());
}else {
_font = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME());
}
// shrink the font until the icon fits into the bitmap
while (_cvs.MeasureStringWidth(_icon,(android.graphics.Typeface)(_font.getObject()),_fontsize)>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28))) {
_fontsize = (float) (_fontsize-2);
}
_textheight = _cvs.MeasureStringHeight(_icon,(android.graphics.Typeface)(_font.getObject()),_fontsize);
// DrawText's y is the text baseline, so placing it at half the height plus half the text height
// centres the glyph vertically; Align CENTER at half the width centres it horizontally.
_cvs.DrawText(_ba,_icon,(float) (_bmp.getWidth()/(double)2),(float) (_bmp.getHeight()/(double)2+_textheight/(double)2),(android.graphics.Typeface)(_font.getObject()),_fontsize,_color,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
return _bmp;
}
/**
 * Wraps the rendered icon bitmap in a BitmapDrawable, for places that need a drawable rather than
 * a bitmap.
 */
public static anywheresoftware.b4a.objects.drawable.BitmapDrawable  _rendericondrawable(anywheresoftware.b4a.BA _ba,String _icon,boolean _ismaterial,float _fontsize,int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(_rendericonbitmap(_ba,_icon,_ismaterial,_fontsize,_color).getObject()));
return _bd;
}
}
