/*
 * Static helper module for a stopwatch app. It formats and parses millisecond tick counts, draws
 * bitmaps and state drawables and attaches them to views, queries the device through reflection,
 * and saves and loads lists and maps in files. Most helpers take the caller's BA and use its
 * processBA when there is one. _process_globals must run first, because it sets the separator,
 * typefaces, colour pairs and _xui that other methods read. Radio button icons go through
 * _setradiobuttonicons, then _createiconbitmap, then _setradiobuttonimages. Methods that return a
 * String return "" only as a placeholder.
 */
package fg.ItalyStopWatch;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JavaObject;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.util.Arrays;

public class mallg 
{
	/**
	 * Instance of the module itself; the working members are static and take the caller's BA
	 * instead.
	 */
	private static mallg mostCurrent = new mallg();
	// separator placed between the fields of a converted CSV line
	public static String _itemseparator = "";
	/**
	 * Bold and normal sans-serif typefaces; they stay null until _process_globals creates them.
	 */
	public static TypefaceWrapper _sans_serif_bold = null;
	public static TypefaceWrapper _sans_serif_normal = null;
	/**
	 * Two-entry colour pairs set by _process_globals: Gray with Black, and LightGray with Gray.
	 */
	public static int[] _color_darkgray = null;
	public static int[] _color_gray = null;
	/**
	 * Shared XUI helper; _process_globals creates it and _createiconbitmap replaces it on every
	 * call.
	 */
	public static B4XViewWrapper.XUI _xui = null;
	public Common __c = null;
	public mtypeface _mtypeface = null;
	public mallgemein _mallgemein = null;
	public testactivity _testactivity = null;
	public main _main = null;
	public starter _starter = null;
	public mpreferencemenu _mpreferencemenu = null;
	public mshowstoredresults _mshowstoredresults = null;
	public mbbl _mbbl = null;
	public mimagechooser _mimagechooser = null;
	public fsallg _fsallg = null;
	public fspage2 _fspage2 = null;
	public fspage3 _fspage3 = null;
	public mpaypal _mpaypal = null;
	public httputils2service _httputils2service = null;

	/**
	 * Throws on every call, because the module exposes only static methods.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

public static double _getscreensize(BA _ba) throws Exception {
return Common.GetDeviceLayoutValues(_ba).getApproximateScreenSize();
}

/**
 * setInputType replaces the whole input type, so any other flags the field had, such as
 * multi-line, are dropped; the text class flag 1 is ORed in on both branches.
 */
public static String _setedittextcapitalization(BA _ba, B4XViewWrapper _edit, boolean _capwords) throws Exception {
EditTextWrapper _et = new EditTextWrapper();
_et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) _edit.getObject());
if (_capwords) {
 // text input, every word capitalised
 _et.setInputType(Bit.Or(1, 8192));
} else {
 // text input, sentences capitalised
 _et.setInputType(Bit.Or(1, 16384));
}
return "";
}

/**
 * Transparent fill with 5dip corners and a 1dip border in the given colour, so only the outline
 * shows.
 */
public static ColorDrawable _createborderdrawable(BA _ba, int _bordercolor) throws Exception {
ColorDrawable _cd = new ColorDrawable();
_cd.Initialize2(Colors.Transparent, Common.DipToCurrent(5), Common.DipToCurrent(1), _bordercolor);
return _cd;
}

/**
 * Encodes to PNG in a growing in-memory buffer that starts at 1000 bytes; PNG is lossless, so the
 * quality value 50 has no effect; _bytestobitmap decodes the result.
 */
public static byte[] _bitmaptobytes(BA _ba, CanvasWrapper.BitmapWrapper _bmp) throws Exception {
File.OutputStreamWrapper _out = new File.OutputStreamWrapper();
_out.InitializeToBytesArray(1000);
_bmp.WriteToStream(_out.getObject(), 50, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
return _out.ToBytesArray();
}

public static CanvasWrapper.BitmapWrapper _bytestobitmap(BA _ba, byte[] _bytes) throws Exception {
File.InputStreamWrapper _in = new File.InputStreamWrapper();
// Null or empty input skips decoding and returns a wrapper around null, so callers check
// IsInitialized instead of catching an exception.
if (_bytes != null && _bytes.length > 0) {
 _in.InitializeFromBytesArray(_bytes, 0, _bytes.length);
 CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
 _bmp.Initialize2(_in.getObject());
 return _bmp;
}
return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
}

// reads a comma separated file from the internal folder and joins the fields with the item separator
public static String _readcsvwithseparator(BA _ba, String _filename) throws Exception {
// Every field except the last is followed by _itemseparator and the last by a newline, so "a,b,c"
// becomes a, separator, b, separator, c, newline; a line without commas is copied with a newline,
// and an empty file gives "".
List _lines = new List();
String[] _fields = new String[0];
Arrays.fill(_fields, "");
StringBuilderWrapper _sb = new StringBuilderWrapper();
_sb.Initialize();
_lines.Initialize();
_lines = File.ReadList(File.getDirInternal(), _filename);
final int _lastline = _lines.getSize() - 1;
for (int _i = 0; _i <= _lastline; _i++) {
 _fields = Regex.Split(",", BA.ObjectToString(_lines.Get(_i)));
 final int _lastfield = _fields.length - 1;
 for (int _j = 0; _j <= _lastfield; _j++) {
  if (_j < _fields.length - 1) {
   _sb.Append(_fields[_j] + _itemseparator);
  } else {
   _sb.Append(_fields[_j] + "\n");
  }
 }
}
return _sb.ToString();
}

/**
 * Radius and border width are taken in pixels as given, so callers convert with DipToCurrent, as
 * _createroundedpanel does.
 */
public static ColorDrawable _createcolordrawable(BA _ba, int _color, int _cornerradius, int _borderwidth, int _bordercolor) throws Exception {
ColorDrawable _cd = new ColorDrawable();
_cd.Initialize2(_color, _cornerradius, _borderwidth, _bordercolor);
return _cd;
}

/**
 * Both gradient colours are equal, giving a solid fill; a corner radius of half the width makes a
 * circle only on a square panel that already has its width, since width 0 gives square corners;
 * the 5dip elevation adds a shadow.
 */
public static String _makecircularpanel(BA _ba, PanelWrapper _panel, int _color) throws Exception {
GradientDrawable _gd = new GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, ""), new int[]{_color, _color});
_gd.setCornerRadius((float) (_panel.getWidth() / 2.0));
_panel.setBackground(_gd.getObject());
_panel.setElevation(Common.DipToCurrent(5));
return "";
}

// current date and time as yyyyMMdd_HHmmss
public static String _gettimestamp(BA _ba) throws Exception {
// All fields come from one getNow value, so they cannot straddle a second boundary; month, day,
// hour, minute and second are padded to two digits, the year is not.
long _now = DateTime.getNow();
String _year = BA.NumberToString(DateTime.GetYear(_now));
String _month = Common.NumberFormat(DateTime.GetMonth(_now), 2, 0);
String _day = Common.NumberFormat(DateTime.GetDayOfMonth(_now), 2, 0);
String _hour = Common.NumberFormat(DateTime.GetHour(_now), 2, 0);
String _minute = Common.NumberFormat(DateTime.GetMinute(_now), 2, 0);
return _year + _month + _day + "_" + _hour + _minute + Common.NumberFormat(DateTime.GetSecond(_now), 2, 0);
}

/**
 * Draws the bitmap into a size-by-size square clipped to a rounded rectangle and returns it as a
 * new bitmap before the canvas is released.
 */
public static B4XViewWrapper.B4XBitmapWrapper _createroundedbitmap(BA _ba, B4XViewWrapper.B4XBitmapWrapper _bitmap, float _radius, int _size) throws Exception {
// With the border at 0, the inner rect is the full target rect and the radius is unchanged; a
// positive value insets the image by that many pixels and cuts the inner radius by 0.7 of it.
int _borderwidth = Common.DipToCurrent(0);
B4XCanvas _cvs = new B4XCanvas();
B4XViewWrapper _panel = new B4XViewWrapper();
_panel = B4XViewWrapper.XUI.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba, "");
_panel.SetLayoutAnimated(0, 0, 0, _size, _size);
_cvs.Initialize(_panel);
B4XCanvas.B4XPath _path = new B4XCanvas.B4XPath();
_path.InitializeRoundedRect(_cvs.getTargetRect(), _radius);
_cvs.ClipPath(_path);
float _border = _borderwidth;
// Colour 0 with filled false draws only an outline of stroke width _border inside the clip.
_cvs.DrawRect(_cvs.getTargetRect(), 0, false, _border);
_cvs.RemoveClip();
B4XCanvas.B4XRect _rect = new B4XCanvas.B4XRect();
_rect.Initialize(_border, _border, _cvs.getTargetRect().getWidth() - _border, _cvs.getTargetRect().getHeight() - _border);
_path.InitializeRoundedRect(_rect, (float) (_radius - _borderwidth * 0.7));
_cvs.ClipPath(_path);
_cvs.DrawBitmap(_bitmap.getObject(), _rect);
_cvs.RemoveClip();
_cvs.Invalidate();
B4XViewWrapper.B4XBitmapWrapper _result = new B4XViewWrapper.B4XBitmapWrapper();
_result = _cvs.CreateBitmap();
_cvs.Release();
return _result;
}

// deletes the files in the folder and then the folder itself
public static boolean _deletefolder(BA _ba, String _dir, String _folder) throws Exception {
try {
 List _files = new List();
 _files.Initialize();
 // Handles one level only: entries are deleted by name directly under the folder. File.Delete
 // results are not checked, so true means no exception was thrown, not that everything is gone.
 _files = File.ListFiles(_dir + "/" + _folder);
 final int _last = _files.getSize() - 1;
 for (int _i = 0; _i <= _last; _i++) {
  File.Delete(_dir, _folder + "/" + BA.ObjectToString(_files.Get(_i)));
 }
 File.Delete(_dir, _folder);
 return true;
} catch (Exception e) {
 (_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
 // The exception is stored as the last exception of the process context, and false is returned
 // instead of propagating it.
 return false;
}
}

/**
 * Divides the layout width and height by the two values read from the display metrics and returns
 * sqrt(w² + h²); for 1080 by 1920 with both values 420 this is sqrt(2.571² + 4.571²) = 5.25.
 * _islargephone and _istablet_7zoll compare against it.
 */
public static double _getscreendiagonalinches(BA _ba) throws Exception {
Reflection _r = new Reflection();
_r.Target = _r.GetContext(_ba.processBA == null ? _ba : _ba.processBA);
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getDisplayMetrics");
double _horizontaldpi = BA.ObjectToNumber(_r.GetField(""));
double _verticaldpi = BA.ObjectToNumber(_r.GetField(""));
LayoutValues _lv = new LayoutValues();
_lv = Common.GetDeviceLayoutValues(_ba);
double _widthsquared = Common.Power(_lv.Width / _horizontaldpi, 2.0);
return Common.Sqrt(_widthsquared + Common.Power(_lv.Height / _verticaldpi, 2.0));
}

public static float _getuserfontscale(BA _ba) throws Exception {
return Accessibility.Accessibility2.GetUserFontScale();
}

/**
 * Draws the running application's icon, scaled into a new mutable 32 by 32 dip bitmap.
 */
public static CanvasWrapper.BitmapWrapper _appicon(BA _ba) throws Exception {
CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(Common.DipToCurrent(32), Common.DipToCurrent(32));
CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
_r.Initialize(0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
CanvasWrapper _cvs = new CanvasWrapper();
_cvs.Initialize2(_bmp.getObject());
PackageManagerWrapper _pm = new PackageManagerWrapper();
_cvs.DrawDrawable(_pm.GetApplicationIcon(B4AApplication.getPackageName()), _r.getObject());
return _bmp;
}

// size in pixels picked from the screen height in dip
public static int _getbarheight(BA _ba) throws Exception {
// Height in dip is the pixel height divided by the scale; 1920 px at scale 2.625 gives 731.4 dip,
// above 720, so 90dip. Exactly 400 gives 32dip, exactly 720 gives 50dip. The final 0 is reached
// only when no comparison holds, as for NaN.
double _height = Common.GetDeviceLayoutValues(_ba).Height;
double _scale = Common.GetDeviceLayoutValues(_ba).Scale;
float _heightdip = (float) (_height / _scale);
return _heightdip <= 400.0F ? Common.DipToCurrent(32)
  : _heightdip > 400.0F && _heightdip <= 720.0F ? Common.DipToCurrent(50)
  : _heightdip > 720.0F ? Common.DipToCurrent(90) : 0;
}

/**
 * Uses the absolute value and prepends "-" for negative ticks; casts truncate, and hours wrap at
 * 24. 3,723,456 ticks gives 1.03 h → 01, 62.06 min % 60 → 02, 3723.46 s % 60 → 03, so "01:02:03".
 */
public static String _getconverttickto_hhmmss(BA _ba, long _ticks) throws Exception {
long _abs = (long) Common.Abs(_ticks);
String _sign = _ticks < 0L ? "-" : "";
double _d = _abs;
return _sign + Common.NumberFormat((int) (_d / 3.6E06 % 24.0), 2, 0) + ":"
  + Common.NumberFormat((int) (_d / 60000.0 % 60.0), 2, 0) + ":"
  + Common.NumberFormat((int) (_d / 1000.0 % 60.0), 2, 0);
}

/**
 * Adds hundredths from ticks / 10 % 100: 3,723,456 ticks ends in 372345.6 % 100 → 45, giving
 * "01:02:03.45".
 */
public static String _getconverttickto_hhmmsszs(BA _ba, long _ticks) throws Exception {
long _abs = (long) Common.Abs(_ticks);
String _sign = _ticks < 0L ? "-" : "";
double _d = _abs;
return _sign + Common.NumberFormat((int) (_d / 3.6E06 % 24.0), 2, 0) + ":"
  + Common.NumberFormat((int) (_d / 60000.0 % 60.0), 2, 0) + ":"
  + Common.NumberFormat((int) (_d / 1000.0 % 60.0), 2, 0) + "."
  + Common.NumberFormat((int) (_d / 10.0 % 100.0), 2, 0);
}

/**
 * Minutes are taken modulo 60, so whole hours drop out: 3,723,456 ticks prints "02:03".
 */
public static String _getconverttickto_mmss(BA _ba, long _ticks) throws Exception {
long _abs = (long) Common.Abs(_ticks);
String _sign = _ticks < 0L ? "-" : "";
double _d = _abs;
return _sign + Common.NumberFormat((int) (_d / 60000.0 % 60.0), 2, 0) + ":"
  + Common.NumberFormat((int) (_d / 1000.0 % 60.0), 2, 0);
}

/**
 * 83,456 ticks gives minutes 1, seconds 23 and hundredths 45, so "01:23.45".
 */
public static String _getconverttickto_mmsszs(BA _ba, long _ticks) throws Exception {
long _abs = (long) Common.Abs(_ticks);
String _sign = _ticks < 0L ? "-" : "";
double _d = _abs;
return _sign + Common.NumberFormat((int) (_d / 60000.0 % 60.0), 2, 0) + ":"
  + Common.NumberFormat((int) (_d / 1000.0 % 60.0), 2, 0) + "."
  + Common.NumberFormat((int) (_d / 10.0 % 100.0), 2, 0);
}

/**
 * Minutes are unpadded, and only the first digit of the zero-padded milliseconds is kept, which
 * gives tenths: 83,456 ticks gives "456" → "4", so "1:23.4"; 7 ms pads to "007" and gives "0".
 */
public static String _getconverttickto_mssz(BA _ba, long _ticks) throws Exception {
long _abs = (long) Common.Abs(_ticks);
String _sign = _ticks < 0L ? "-" : "";
double _d = _abs;
int _millis = (int) (_abs % 1000L);
return _sign + Common.NumberFormat((int) (_d / 60000.0 % 60.0), 1, 0) + ":"
  + Common.NumberFormat((int) (_d / 1000.0 % 60.0), 2, 0) + "."
  + Common.NumberFormat(_millis, 3, 0).substring(0, 1);
}

/**
 * Keeps two millisecond digits, so 83,456 ticks gives "1:23.45".
 */
public static String _getconverttickto_msszz(BA _ba, long _ticks) throws Exception {
long _abs = (long) Common.Abs(_ticks);
String _sign = _ticks < 0L ? "-" : "";
double _d = _abs;
int _millis = (int) (_abs % 1000L);
return _sign + Common.NumberFormat((int) (_d / 60000.0 % 60.0), 1, 0) + ":"
  + Common.NumberFormat((int) (_d / 1000.0 % 60.0), 2, 0) + "."
  + Common.NumberFormat(_millis, 3, 0).substring(0, 2);
}

/**
 * Seconds include whole minutes: 83,456 ticks has minutes 1 and seconds 23, printed as 83, and
 * milliseconds 456 give "45", so "83.45"; hours are not added, so the count restarts each hour.
 */
public static String _getconverttickto_sszz(BA _ba, long _ticks) throws Exception {
long _abs = (long) Common.Abs(_ticks);
String _sign = _ticks < 0L ? "-" : "";
double _d = _abs;
int _seconds = (int) (_d / 1000.0 % 60.0);
int _minutes = (int) (_d / 60000.0 % 60.0);
int _millis = (int) (_abs % 1000L);
return _sign + Common.NumberFormat(_minutes > 0 ? _seconds + _minutes * 60 : _seconds, 1, 0) + "."
  + Common.NumberFormat(_millis, 3, 0).substring(0, 2);
}

/**
 * Only the hundredths of the absolute value, with no sign: 83,456 ticks gives "45".
 */
public static String _getconverttickto_zs(BA _ba, long _ticks) throws Exception {
double _d = Common.Abs(_ticks);
return Common.NumberFormat((int) (_d / 10.0 % 100.0), 2, 0);
}

// -1: hh:mm, 0: hh:mm:ss, otherwise hh:mm:ss plus that many digits of the milliseconds
public static String _formatticks(BA _ba, long _ticks, int _decimals) throws Exception {
long _abs = (long) Common.Abs(_ticks);
String _sign;
if (_ticks < 0L) {
 _sign = "-";
} else {
 _sign = "";
}
int _millis = (int) (_abs % 1000L);
double _d = _abs;
int _seconds = (int) (_d / 1000.0 % 60.0);
int _minutes = (int) (_d / 60000.0 % 60.0);
int _hours = (int) (_d / 3.6E06 % 24.0);
// Milliseconds come from exact long arithmetic and are always three digits, so decimals above 3 or
// below -1 make the substring below throw.
String _millistext = Common.NumberFormat(_millis, 3, 0);
if (_decimals == -1) {
 return _sign + Common.NumberFormat(_hours, 2, 0) + ":" + Common.NumberFormat(_minutes, 2, 0);
}
if (_decimals == 0) {
 return _sign + Common.NumberFormat(_hours, 2, 0) + ":" + Common.NumberFormat(_minutes, 2, 0) + ":"
   + Common.NumberFormat(_seconds, 2, 0);
}
// 3,723,456 ticks with decimals 2 gives "01:02:03.45", and with decimals 1 gives "01:02:03.4".
return _sign + Common.NumberFormat(_hours, 2, 0) + ":" + Common.NumberFormat(_minutes, 2, 0) + ":"
  + Common.NumberFormat(_seconds, 2, 0) + "." + _millistext.substring(0, _decimals);
}

// parses a time text into ticks; the time format is chosen by the text length
public static long _parsetimetoticks(BA _ba, String _text) throws Exception {
// Every '-' is removed before the length is measured; a leading '-' in the original text negates
// the result at the end.
String _time = _text.replace("-", "");
// The global time format is changed below, so the caller's format is saved and restored in the
// finally block, even when parsing throws.
String _oldformat = DateTime.getTimeFormat();
try {
int _millis = 0;
// The lengths 5, 8, 10, 11 and 12 map to cases 0 to 4; any other length keeps the current time
// format and leaves the milliseconds at 0.
switch (BA.switchObjectToInt(_time.length(), 5, 8, 10, 11, 12)) {
 case 0:
  DateTime.setTimeFormat("");
  break;
 case 1:
  if (!_text.contains(".")) {
   DateTime.setTimeFormat("");
  } else {
   DateTime.setTimeFormat("");
   // For 8 characters with a '.', the last two characters are read as hundredths and multiplied by
   // 10: "45" gives 450 ms.
   _millis = (int) (Double.parseDouble(_time.substring(6)) * 10.0);
  }
  break;
 case 2:
  DateTime.setTimeFormat("");
  // Length 10: the tenth character alone is tenths, multiplied by 100, so "4" gives 400 ms.
  _millis = (int) (Double.parseDouble(_time.substring(9, 10)) * 100.0);
  break;
 case 3:
  DateTime.setTimeFormat("");
  // Length 11: characters 10 and 11 are hundredths, multiplied by 10, so "45" gives 450 ms.
  _millis = (int) (Double.parseDouble(_time.substring(9, 11)) * 10.0);
  break;
 case 4:
  DateTime.setTimeFormat("");
  // Length 12: the last three characters are taken as milliseconds unchanged.
  _millis = (int) Double.parseDouble(_time.substring(9, 12));
  break;
}
long _parsed = DateTime.TimeParse(_time);
// Only the hour, minute and second fields of the parsed ticks are used, so the date part of
// TimeParse does not enter the result.
long _hours = DateTime.GetHour(_parsed);
long _minutes = DateTime.GetMinute(_parsed);
long _seconds = DateTime.GetSecond(_parsed);
// Hour 0, minute 1, second 23 and 450 ms give 60000 + 23000 + 450 = 83,450 ticks.
long _result = _hours * 3600000L + _minutes * 60000L + _seconds * 1000L + _millis;
return _text.startsWith("-") ? _result * -1L : _result;
} finally {
DateTime.setTimeFormat(_oldformat);
}
}

// before API 9 a random id is stored in the internal folder, otherwise Build.SERIAL is used
public static String _getdeviceid(BA _ba) throws Exception {
Reflection _r = new Reflection();
// SDK_INT is read by reflection. Below API 9 the id is created once and kept in a file in the
// internal folder, so later calls return the same value.
if ((int) BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION", "SDK_INT")) < 9) {
 if (File.Exists(File.getDirInternal(), "")) {
  return File.ReadString(File.getDirInternal(), "");
 }
 // Random value from 268435456 up to, but not including, Integer.MAX_VALUE, stored as decimal
 // text.
 int _id = Common.Rnd(268435456, Integer.MAX_VALUE);
 File.WriteString(File.getDirInternal(), "", BA.NumberToString(_id));
 return BA.NumberToString(_id);
}
// From API 9 on, the Build.SERIAL field is returned as text.
return BA.ObjectToString(_r.GetStaticField("android.os.Build", "SERIAL"));
}

public static String _getdevicemodel(BA _ba) throws Exception {
Phone _p = new Phone();
return Phone.getModel();
}

public static String _getinstallerpackagename(BA _ba, String _packagename) throws Exception {
JavaObject _ctxt = new JavaObject();
_ctxt.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
JavaObject _installer = new JavaObject();
_installer = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
  _ctxt.RunMethodJO("getPackageManager", (Object[]) Common.Null)
  .RunMethod("getInstallerPackageName", new Object[]{_packagename}));
// getInstallerPackageName returns null when the installer is unknown; that leaves the wrapper
// uninitialized and gives "".
if (!_installer.IsInitialized()) {
 return "";
}
return BA.ObjectToString(_installer);
}

public static int _getlabelheight(BA _ba, LabelWrapper _label, String _text) throws Exception {
// The text is measured against the label as it is now, so lay the label out first; the result is
// never smaller than the label's current height.
int _textheight = new StringUtils().MeasureMultilineTextHeight(_label.getObject(), BA.ObjectToCharSequence(_text));
return (int) Common.Max(_label.getHeight(), _textheight);
}

public static float _getfontscale(BA _ba) throws Exception {
// Returns the same value as _getuserfontscale.
return Accessibility.Accessibility2.GetUserFontScale();
}

public static int _getsdkversion(BA _ba) throws Exception {
return Phone.getSdkVersion();
}

// ticks of today's midnight, shifted by the time zone offset
public static long _gettodayticks(BA _ba) throws Exception {
String _oldformat = DateTime.getDateFormat();
// Today's date is formatted as yyyy.MM.dd and parsed back, which gives today's local midnight; the
// caller's date format is put back right after.
DateTime.setDateFormat("yyyy.MM.dd");
long _now = DateTime.getNow();
String _year = BA.NumberToString(DateTime.GetYear(_now));
String _month = Common.NumberFormat(DateTime.GetMonth(_now), 2, 0);
long _today = DateTime.DateParse(_year + "." + _month + "." + Common.NumberFormat(DateTime.GetDayOfMonth(_now), 2, 0));
DateTime.setDateFormat(_oldformat);
double _d = _today;
double _offset = DateTime.getTimeZoneOffset();
// The offset is in hours, so it is multiplied by 3,600,000; an offset of 2 gives midnight plus
// 7,200,000 ticks.
return (long) (_d + _offset * 3.6E06);
}

// four groups of five random hex digits separated by '-'
public static String _generateid(BA _ba) throws Exception {
StringBuilderWrapper _sb = new StringBuilderWrapper();
_sb.Initialize();
// Four groups of five, so the result is always 23 characters; a dash goes before every group
// except the first, because the builder is still empty then.
Object[] _groups = new Object[]{5, 5, 5, 5};
for (int _g = 0; _g < 4; _g++) {
 int _length = (int) BA.ObjectToNumber(_groups[_g]);
 if (_sb.getLength() > 0) {
  _sb.Append("-");
 }
 for (int _i = 1; _i <= _length; _i++) {
  // Rnd excludes its upper bound, giving 0 to 15; adding 48 maps 0..9 to '0'..'9', and adding 55
  // maps 10..15 to 'A'..'F', so 12 + 55 = 67 gives 'C'.
  int _digit = Common.Rnd(0, 16);
  if (_digit < 10) {
   _digit += 48;
  } else {
   _digit += 55;
  }
  _sb.Append(BA.ObjectToString(Common.Chr(_digit)));
 }
}
return _sb.ToString();
}

public static boolean _hassystemfeature(BA _ba, String _feature) throws Exception {
Reflection _r = new Reflection();
_r.Target = _r.GetContext(_ba.processBA != null ? _ba.processBA : _ba);
_r.Target = _r.RunMethod("getPackageManager");
// hasSystemFeature is called on the package manager through reflection, with the feature name
// declared as a String parameter.
return BA.ObjectToBoolean(_r.RunMethod2("hasSystemFeature", _feature, "java.lang.String"));
}

public static boolean _isinstalledfromplaystore(BA _ba, String _packagename) throws Exception {
String _installer = _getinstallerpackagename(_ba, _packagename);
// A substring test, so an empty installer name from _getinstallerpackagename gives false.
return _installer.contains("com.android.vending") || _installer.contains("com.google.android.feedback");
}

public static boolean _isonline(BA _ba) throws Exception {
Reflection _r = new Reflection();
_r.Target = _r.GetContext(_ba.processBA != null ? _ba.processBA : _ba);
_r.Target = _r.RunMethod2("getSystemService", "connectivity", "java.lang.String");
_r.Target = _r.RunMethod("getActiveNetworkInfo");
// getActiveNetworkInfo returns null when no network is active, which gives false; otherwise the
// connected-or-connecting flag decides.
if (_r.Target != null) {
 return BA.ObjectToBoolean(_r.RunMethod("isConnectedOrConnecting"));
}
return false;
}

public static boolean _matchespattern(BA _ba, String _text) throws Exception {
return Regex.IsMatch("", _text);
}

public static boolean _islargephone(BA _ba) throws Exception {
// Both this check and _istablet_7zoll compute the diagonal anew on each call; 4.69 is exclusive
// here and 6.9 inclusive there.
return _getscreendiagonalinches(_ba) > 4.69;
}

public static boolean _istablet_7zoll(BA _ba) throws Exception {
return _getscreendiagonalinches(_ba) >= 6.9;
}

// states: unselected, selected and optionally disabled; each a file name in the assets, a Bitmap or a BitmapDrawable
public static String _setradiobuttonimages(BA _ba, CompoundButtonWrapper.RadioButtonWrapper _rbt, int _padding, Object[] _states) throws Exception {
JavaObject _bitmapclass = new JavaObject();
StateListDrawable _sld = new StateListDrawable();
BitmapDrawable[] _drawables = new BitmapDrawable[3];
for (int _i = 0; _i < 3; _i++) {
 _drawables[_i] = new BitmapDrawable();
}
_bitmapclass.InitializeStatic("android.graphics.Bitmap");
// Only two or three states are accepted; any other count is logged and the button is left as it
// was.
if (_states.length > 3) {
 Common.LogImpl("",
   "Oops can't have this many passed states either Unselected, Selected, Disable or Unselected, Selected",
   0);
 return "";
}
if (_states.length < 2) {
 Common.LogImpl("",
   "Oops Not enough passed states either Unselected, Selected, Disable or Unselected, Selected", 0);
 return "";
}
CanvasWrapper.BitmapWrapper _source = new CanvasWrapper.BitmapWrapper();
final int _last = _states.length - 1;
for (int _i = 0; _i <= _last; _i++) {
 Object _state = _states[_i];
 // Each state may be an asset file name, a Bitmap or a BitmapDrawable; anything else is logged and
 // the method returns before touching the button.
 if (_state instanceof String) {
  _source = Common.LoadBitmap(File.getDirAssets(), BA.ObjectToString(_state));
 } else if (_state instanceof Bitmap) {
  _source = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
    (Bitmap) _state);
 } else {
  if (!(_state instanceof android.graphics.drawable.BitmapDrawable)) {
   Common.LogImpl("", "Oops what are you passing", 0);
   return "";
  }
  _source.Initialize3(((BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),
    (android.graphics.drawable.BitmapDrawable) _state)).getBitmap());
 }
 BitmapDrawable _bd = new BitmapDrawable();
 CanvasWrapper.BitmapWrapper _target = new CanvasWrapper.BitmapWrapper();
 CanvasWrapper.BitmapWrapper _scaled = new CanvasWrapper.BitmapWrapper();
 CanvasWrapper.RectWrapper _rect = new CanvasWrapper.RectWrapper();
 CanvasWrapper _cvs = new CanvasWrapper();
 // The source is scaled to a square of the button's height, so the button must already be laid out
 // with a non-zero height.
 _scaled.Initialize3((Bitmap) _bitmapclass.RunMethod("createScaledBitmap",
   new Object[]{_source.getObject(), _rbt.getHeight(), _rbt.getHeight(), true}));
 // The target is padding pixels wider than it is high; the image fills the left square and the
 // extra columns stay transparent, which spaces the image from the text.
 _target.InitializeMutable(_rbt.getHeight() + _padding, _rbt.getHeight());
 _rect.Initialize(0, 0, _rbt.getHeight(), _rbt.getHeight());
 _cvs.Initialize2(_target.getObject());
 _cvs.DrawBitmap(_scaled.getObject(), _rect.getObject(), _rect.getObject());
 _bd.Initialize(_target.getObject());
 _drawables[_i] = _bd;
}
// With two states, the disabled image reuses the unselected one.
if (_states.length == 2) {
 _drawables[2] = _drawables[0];
}
_sld.Initialize();
// A StateListDrawable takes the first matching entry, so disabled goes first to beat checked,
// checked comes before unchecked, and the catch-all shows the selected image.
_sld.AddState(-android.R.attr.state_enabled, _drawables[2].getObject());
_sld.AddState(android.R.attr.state_checked, _drawables[1].getObject());
_sld.AddState(-android.R.attr.state_checked, _drawables[0].getObject());
_sld.AddState(android.R.attr.state_enabled, _drawables[0].getObject());
_sld.AddCatchAllState(_drawables[1].getObject());
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _rbt.getObject()))
  .RunMethod("setButtonDrawable", new Object[]{_sld.getObject()});
return "";
}

// rotates the view around the Y axis through its centre
public static String _setrotationywithpivot(BA _ba, ConcreteViewWrapper _view, float _degrees) throws Exception {
JavaObject _jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject());
double _width = _view.getWidth();
double _height = _view.getHeight();
// The pivot is set from the current width and height, so the view must already be laid out; with
// width 0 it rotates about the left edge.
_jo.RunMethod("setPivotX", new Object[]{(float) (_width / 2.0)});
_jo.RunMethod("setPivotY", new Object[]{(float) (_height / 2.0)});
_jo.RunMethod("setRotationY", new Object[]{_degrees});
return "";
}

public static LabelWrapper _createlabel(BA _ba, int _fontsize, int _textcolor, int _halign) throws Exception {
LabelWrapper _label = new LabelWrapper();
_label.Initialize(_ba, "");
// The horizontal value is added to CENTER_VERTICAL; this acts as a bitwise OR because horizontal
// and vertical gravity bits don't overlap.
_label.setGravity(_halign + Gravity.CENTER_VERTICAL);
_label.setTextSize(_fontsize);
// 0 keeps the default text colour, so fully transparent text cannot be requested here.
if (_textcolor != 0) {
 _label.setTextColor(_textcolor);
}
return _label;
}

public static PanelWrapper _createroundedpanel(BA _ba, int _bordercolor) throws Exception {
PanelWrapper _panel = new PanelWrapper();
_panel.Initialize(_ba, "");
// Transparent fill with 3dip corners and a 1dip border, built by _createcolordrawable.
_panel.setBackground(_createcolordrawable(_ba, Colors.Transparent, Common.DipToCurrent(3), Common.DipToCurrent(1), _bordercolor).getObject());
return _panel;
}

public static String _process_globals() throws Exception {
// Until this runs, the separator is empty and the typefaces, colour pairs and _xui are null.
_itemseparator = main.xorWithPackageKey(new byte[]{}, 89355);
_sans_serif_bold = new TypefaceWrapper();
// Typeface style 1 is bold and style 0 is normal.
_sans_serif_bold = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
  TypefaceWrapper.CreateNew(TypefaceWrapper.SANS_SERIF, 1));
_sans_serif_normal = new TypefaceWrapper();
_sans_serif_normal = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
  TypefaceWrapper.CreateNew(TypefaceWrapper.SANS_SERIF, 0));
_color_darkgray = new int[2];
_color_darkgray[0] = Colors.Gray;
_color_darkgray[1] = Colors.Black;
_color_gray = new int[2];
_color_gray[0] = Colors.LightGray;
_color_gray[1] = Colors.Gray;
_xui = new B4XViewWrapper.XUI();
return "";
}

public static String _openplaystorepage(BA _ba) throws Exception {
// A market: link with this app's package name, opened through an ACTION_VIEW intent from the
// process context.
String _url = "market://details?id=" + B4AApplication.getPackageName();
IntentWrapper _i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW", _url);
Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba, _i.getObject());
return "";
}

public static List _readlistfromfile(BA _ba, String _dir, String _filename) throws Exception {
RandomAccessFile _raf = new RandomAccessFile();
// Opened writable and little-endian, the same settings _writelisttofile uses; the object is read
// at the position of the freshly opened file.
_raf.Initialize2(_dir, _filename, false, true);
List _returnlist = new List();
_returnlist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
  (java.util.List) _raf.ReadB4XObject(_raf.CurrentPosition));
_raf.Close();
return _returnlist;
}

public static List _readserializedlist(BA _ba, String _dir, String _filename) throws Exception {
B4XSerializator _ser = new B4XSerializator();
List _returnlist = new List();
// Reads the whole file into memory and deserializes it; the bytes must hold a list, as written by
// _writeserializedlist, or the cast fails.
return (List) AbsObjectWrapper.ConvertToWrapper(_returnlist,
  (java.util.List) _ser.ConvertBytesToObject(File.ReadBytes(_dir, _filename)));
}

public static Map _readserializedmap(BA _ba, String _dir, String _filename) throws Exception {
B4XSerializator _ser = new B4XSerializator();
Map _returnmap = new Map();
return (Map) AbsObjectWrapper.ConvertToWrapper(_returnmap,
  (java.util.Map) _ser.ConvertBytesToObject(File.ReadBytes(_dir, _filename)));
}

public static Map _readmapfromfile(BA _ba, String _dir, String _filename) throws Exception {
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize2(_dir, _filename, false, true);
Map _returnmap = new Map();
// Unlike _readlistfromfile, a read failure is caught: the exception is stored and logged, and an
// empty initialized map is returned.
try {
 _returnmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
   (java.util.Map) _raf.ReadB4XObject(_raf.CurrentPosition));
} catch (Exception e) {
 (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
 _returnmap.Initialize();
 Common.LogImpl("", BA.ObjectToString(Common.LastException(_ba)), 0);
}
_raf.Close();
return _returnmap;
}

public static String _setscreenbrightness(BA _ba, float _value) throws Exception {
Phone.SetScreenBrightness(_ba.processBA != null ? _ba.processBA : _ba, _value);
return "";
}

public static String _setcheckboximages(BA _ba, CompoundButtonWrapper.CheckBoxWrapper _chk, String _uncheckedfile, String _checkedfile, int _size)
  throws Exception {
StateListDrawable _sld = new StateListDrawable();
_sld.Initialize();
CanvasWrapper.BitmapWrapper _uncheckedbmp = new CanvasWrapper.BitmapWrapper();
CanvasWrapper.BitmapWrapper _checkedbmp = new CanvasWrapper.BitmapWrapper();
BitmapDrawable _uncheckeddrawable = new BitmapDrawable();
BitmapDrawable _checkeddrawable = new BitmapDrawable();
_uncheckedbmp.Initialize(File.getDirAssets(), _uncheckedfile);
_checkedbmp.Initialize(File.getDirAssets(), _checkedfile);
_uncheckeddrawable.Initialize(_uncheckedbmp.getObject());
_checkeddrawable.Initialize(_checkedbmp.getObject());
// Checked first, then unchecked; the catch-all shows the unchecked image for any other state.
// setButtonDrawable is called by name, so the view must have that method.
_sld.AddState(android.R.attr.state_checked, _checkeddrawable.getObject());
_sld.AddState(-android.R.attr.state_checked, _uncheckeddrawable.getObject());
_sld.AddCatchAllState(_uncheckeddrawable.getObject());
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _chk.getObject()))
  .RunMethod("setButtonDrawable", new Object[]{_sld.getObject()});
return "";
}

public static String _applytintedbuttonimages(BA _ba, ConcreteViewWrapper _btn, String _uncheckedicon, String _checkedicon, int _iconsize, int _iconcolor)
  throws Exception {
StateListDrawable _sld = new StateListDrawable();
_sld.Initialize();
CanvasWrapper.BitmapWrapper _uncheckedbmp = new CanvasWrapper.BitmapWrapper();
CanvasWrapper.BitmapWrapper _checkedbmp = new CanvasWrapper.BitmapWrapper();
BitmapDrawable _uncheckeddrawable = new BitmapDrawable();
BitmapDrawable _checkeddrawable = new BitmapDrawable();
float _size = _iconsize;
// Both icons are drawn by _createiconbitmap with the FontAwesome font (isiconfont false) and
// fitted into 32dip.
_uncheckedbmp.Initialize3(_createiconbitmap(_ba, _uncheckedicon, false, _size, _iconcolor).getObject());
_checkedbmp.Initialize3(_createiconbitmap(_ba, _checkedicon, false, _size, _iconcolor).getObject());
_uncheckeddrawable.Initialize(_uncheckedbmp.getObject());
_checkeddrawable.Initialize(_checkedbmp.getObject());
// State order matches _setcheckboximages.
_sld.AddState(android.R.attr.state_checked, _checkeddrawable.getObject());
_sld.AddState(-android.R.attr.state_checked, _uncheckeddrawable.getObject());
_sld.AddCatchAllState(_uncheckeddrawable.getObject());
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _btn.getObject()))
  .RunMethod("setButtonDrawable", new Object[]{_sld.getObject()});
return "";
}

public static String _setlabelpressedcolors(BA _ba, LabelWrapper _label, int _pressedcolor, int _enabledcolor) throws Exception {
// Two single-attribute state sets, pressed then enabled, with their colours in the same order; the
// first match wins, so a pressed label shows the pressed colour even though it is also enabled.
int[][] _states = new int[2][];
for (int _i = 0; _i < 2; _i++) {
 _states[_i] = new int[1];
}
_states[0][0] = android.R.attr.state_pressed;
_states[1][0] = android.R.attr.state_enabled;
JavaObject _csl = new JavaObject();
_csl.InitializeNewInstance("android.content.res.ColorStateList", new Object[]{_states, new int[]{_pressedcolor, _enabledcolor}});
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _label.getObject()))
  .RunMethod("setTextColor", new Object[]{_csl.getObject()});
return "";
}

// divides the text sizes by the user's font scale
public static String _scaleactivitytext(BA _ba, ActivityWrapper _activity) throws Exception {
float _fontscale = _getuserfontscale(_ba);
// Runs only when the font scale differs from 1; each size is divided by it and rounded to a whole
// number, so 20 at scale 1.3 gives 15.38, then 15; a second call on the same views shrinks them
// again.
if (_fontscale != 1.0F) {
 ConcreteViewWrapper _view = new ConcreteViewWrapper();
 // GetAllViewsRecursive also walks nested panels.
 BA.IterableList _views = _activity.GetAllViewsRecursive();
 int _count = _views.getSize();
 for (int _i = 0; _i < _count; _i++) {
  _view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
    (View) _views.Get(_i));
  if (_view.getObjectOrNull() instanceof TextView) {
   LabelWrapper _lbl = new LabelWrapper();
   _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
     (TextView) _view.getObject());
   _lbl.setTextSize((float) Double.parseDouble(Common.NumberFormat2(_lbl.getTextSize() / (double) _fontscale, 1, 0, 0, false)));
  } else if (_view.getObjectOrNull() instanceof Button) {
   ButtonWrapper _button = new ButtonWrapper();
   _button = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
     (Button) _view.getObject());
   _button.setTextSize((float) Double.parseDouble(Common.NumberFormat2(_button.getTextSize() / (double) _fontscale, 1, 0, 0, false)));
  }
 }
}
return "";
}

// divides the text sizes by the user's font scale
public static String _scalepaneltext(BA _ba, PanelWrapper _panel) throws Exception {
float _fontscale = _getuserfontscale(_ba);
// Same scaling as _scaleactivitytext, applied to the views inside one panel.
if (_fontscale != 1.0F) {
 ConcreteViewWrapper _view = new ConcreteViewWrapper();
 BA.IterableList _views = _panel.GetAllViewsRecursive();
 int _count = _views.getSize();
 for (int _i = 0; _i < _count; _i++) {
  _view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
    (View) _views.Get(_i));
  if (_view.getObjectOrNull() instanceof TextView) {
   LabelWrapper _lbl = new LabelWrapper();
   _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
     (TextView) _view.getObject());
   _lbl.setTextSize((float) Double.parseDouble(Common.NumberFormat2(_lbl.getTextSize() / (double) _fontscale, 1, 0, 0, false)));
  } else if (_view.getObjectOrNull() instanceof Button) {
   ButtonWrapper _button = new ButtonWrapper();
   _button = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
     (Button) _view.getObject());
   _button.setTextSize((float) Double.parseDouble(Common.NumberFormat2(_button.getTextSize() / (double) _fontscale, 1, 0, 0, false)));
  }
 }
}
return "";
}

// normal and pressed backgrounds from drawable resources looked up by name
public static String _setbuttondrawables(BA _ba, ButtonWrapper _btn, String _normal, String _pressed) throws Exception {
Reflection _r = new Reflection();
String _packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA", "packageName"));
// Ids are fields of the running package's R$drawable class, looked up by name, so an unknown name
// makes reflection throw; ids are passed as text for getDrawable's int parameter.
int _normalid = (int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$drawable", _normal));
int _pressedid = (int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$drawable", _pressed));
_r.Target = _r.GetContext(_ba.processBA != null ? _ba.processBA : _ba);
_r.Target = _r.RunMethod("getResources");
StateListDrawable _sld = new StateListDrawable();
_sld.Initialize();
// Pressed first, then the normal image as the catch-all for every other state.
_sld.AddState(android.R.attr.state_pressed,
  (Drawable) _r.RunMethod2("getDrawable", BA.NumberToString(_pressedid), "java.lang.int"));
_sld.AddCatchAllState((Drawable) _r.RunMethod2("getDrawable", BA.NumberToString(_normalid), "java.lang.int"));
_btn.setBackground(_sld.getObject());
return "";
}

// state backgrounds from drawable resources looked up by name; empty names are skipped
public static String _setbuttonstatedrawables(BA _ba, ButtonWrapper _btn, String _normal, String _pressed, String _disabled, String _focused,
  String _disabledfocused) throws Exception {
Reflection _r = new Reflection();
String _packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA", "packageName"));
_r.Target = _r.GetContext(_ba.processBA != null ? _ba.processBA : _ba);
_r.Target = _r.RunMethod("getResources");
StateListDrawable _sld = new StateListDrawable();
_sld.Initialize();
// Order matters because the first match wins: disabled-and-focused must come before disabled
// alone, and pressed and focused before the catch-all; an empty normal name leaves no catch-all,
// so unmatched states draw nothing.
if (_disabledfocused.length() > 0) {
 int _id = (int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$drawable", _disabledfocused));
 _sld.AddState2(new int[]{-android.R.attr.state_enabled, android.R.attr.state_focused},
   (Drawable) _r.RunMethod2("getDrawable", BA.NumberToString(_id), "java.lang.int"));
}
if (_disabled.length() > 0) {
 _sld.AddState(-android.R.attr.state_enabled,
   (Drawable) _r.RunMethod2("getDrawable",
   BA.NumberToString((int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$drawable", _disabled))),
   "java.lang.int"));
}
if (_pressed.length() > 0) {
 _sld.AddState(android.R.attr.state_pressed,
   (Drawable) _r.RunMethod2("getDrawable",
   BA.NumberToString((int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$drawable", _pressed))),
   "java.lang.int"));
}
if (_focused.length() > 0) {
 _sld.AddState(android.R.attr.state_focused,
   (Drawable) _r.RunMethod2("getDrawable",
   BA.NumberToString((int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$drawable", _focused))),
   "java.lang.int"));
}
if (_normal.length() > 0) {
 _sld.AddCatchAllState((Drawable) _r.RunMethod2("getDrawable",
   BA.NumberToString((int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$drawable", _normal))),
   "java.lang.int"));
}
_btn.setBackground(_sld.getObject());
return "";
}

public static String _setviewbackgroundresource(BA _ba, ConcreteViewWrapper _view, String _drawablename) throws Exception {
Reflection _r = new Reflection();
// Same lookup by name as in _setbuttondrawables, applied to any view's background.
int _id = (int) BA.ObjectToNumber(_r.GetStaticField(BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA",
  "packageName")) + ".R$drawable", _drawablename));
_r.Target = _r.GetContext(_ba.processBA != null ? _ba.processBA : _ba);
_r.Target = _r.RunMethod("getResources");
_view.setBackground((Drawable) _r.RunMethod2("getDrawable", BA.NumberToString(_id), "java.lang.int"));
return "";
}

// radio button images drawn from Material Icons characters
public static String _setradiobuttonicons(BA _ba, CompoundButtonWrapper.RadioButtonWrapper _rbt, int _iconsize) throws Exception {
// 5dip of padding between image and text, passed on to _setradiobuttonimages.
int _padding = Common.DipToCurrent(5);
Object[] _states = new Object[3];
String _unselected = BA.ObjectToString(Common.Chr(59446));
float _size = _iconsize;
_states[0] = _createiconbitmap(_ba, _unselected, true, _size, Colors.DarkGray).getObject();
String _selected = BA.ObjectToString(Common.Chr(59447));
_states[1] = _createiconbitmap(_ba, _selected, true, _size, Colors.DarkGray).getObject();
// The disabled state uses the unselected character, drawn in Gray instead of DarkGray; all three
// use the Material Icons font (isiconfont true).
String _disabled = BA.ObjectToString(Common.Chr(59446));
_states[2] = _createiconbitmap(_ba, _disabled, true, _size, Colors.Gray).getObject();
_setradiobuttonimages(_ba, _rbt, _padding, _states);
return "";
}

public static String _setrotationy(BA _ba, ConcreteViewWrapper _view, float _degrees) throws Exception {
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject()))
  .RunMethod("setRotationY", new Object[]{_degrees});
return "";
}

public static String _settabletlayout(BA _ba) throws Exception {
if (_islargephone(_ba)) {
 // The stored preference is compared with the translated text, so a value saved in another
 // language matches nothing and falls through to sensor landscape.
 String _modus = starter._preferencemanager.getValue("rbtOrientationModus");
 if (_modus.equals(starter._languages._gettext("Portrait"))) {
  // sensor portrait
  Phone.SetScreenOrientation(_ba.processBA != null ? _ba.processBA : _ba, 7);
 } else {
  // sensor landscape
  Phone.SetScreenOrientation(_ba.processBA != null ? _ba.processBA : _ba, 6);
 }
} else {
 // Smaller screens are locked to portrait (1).
 Phone.SetScreenOrientation(_ba.processBA != null ? _ba.processBA : _ba, 1);
}
return "";
}

public static String _settabletlayout_old(BA _ba) throws Exception {
// On large phones the choice is reverse landscape (8), portrait (1) or landscape (0); other
// screens get portrait.
if (_islargephone(_ba)) {
 String _modus = starter._preferencemanager.getValue("rbtOrientationModus");
 if (_modus.equals(starter._languages._gettext("Landscapereversed"))) {
  Phone.SetScreenOrientation(_ba.processBA != null ? _ba.processBA : _ba, 8);
 } else {
  String _modus2 = starter._preferencemanager.getValue("rbtOrientationModus");
  if (_modus2.equals(starter._languages._gettext("Portrait"))) {
   Phone.SetScreenOrientation(_ba.processBA != null ? _ba.processBA : _ba, 1);
  } else {
   Phone.SetScreenOrientation(_ba.processBA != null ? _ba.processBA : _ba, 0);
  }
 }
} else {
 Phone.SetScreenOrientation(_ba.processBA != null ? _ba.processBA : _ba, 1);
}
return "";
}

public static String _setshadowlayer(BA _ba, ConcreteViewWrapper _view, float _radius, float _dx, float _dy, int _color)
  throws Exception {
Reflection _r = new Reflection();
_r.Target = _view.getObject();
// setShadowLayer is called by name with three float parameters and an int colour, so the view must
// have that method, as a TextView does.
_r.RunMethod4("setShadowLayer", new Object[]{_radius, _dx, _dy, _color},
  new String[]{"java.lang.float", "java.lang.float", "java.lang.float", "java.lang.int"});
return "";
}

// draws the text centred on a 32dip bitmap, shrinking the font until it fits into 28dip
public static B4XViewWrapper.B4XBitmapWrapper _createiconbitmap(BA _ba, String _text, boolean _isiconfont, float _fontsize, int _color)
  throws Exception {
// Replaces the shared _xui on every call.
_xui = new B4XViewWrapper.XUI();
PanelWrapper _p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
  (ViewGroup) B4XViewWrapper.XUI.CreatePanel(_ba.processBA == null ? _ba : _ba.processBA, "").getObject());
_p.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
B4XCanvas _c = new B4XCanvas();
_c.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()));
TypefaceWrapper _font = new TypefaceWrapper();
if (_isiconfont) {
 _font = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS());
} else {
 _font = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getFONTAWESOME());
}
Typeface _typeface = _font.getObject();
// The size is divided by the user's font scale, so the icon does not grow with the system font
// setting.
B4XViewWrapper.B4XFont _fnt = B4XViewWrapper.XUI.CreateFont(_typeface, (float) (_fontsize / (double) _getuserfontscale(_ba)));
B4XCanvas.B4XRect _r = _c.MeasureText(_text, _fnt);
// Shrinks the font by 2 per step until the measured width is at most 28dip, which leaves 2dip on
// each side of the 32dip square.
while (_r.getWidth() > Common.DipToCurrent(28)) {
 _fontsize -= 2.0F;
 _fnt = B4XViewWrapper.XUI.CreateFont(_font.getObject(), (float) (_fontsize / (double) _getuserfontscale(_ba)));
 _r = _c.MeasureText(_text, _fnt);
}
// y puts the text's vertical middle on the centre: with centre 16, height 24 and top -20, y = 16 -
// 12 + 20 = 24.
_c.DrawText(_ba.processBA != null ? _ba.processBA : _ba, _text, _c.getTargetRect().getCenterX(),
  (int) (_c.getTargetRect().getCenterY() - _r.getHeight() / 2.0 - _r.getTop()), _fnt, _color,
  BA.getEnumFromString(Paint.Align.class, "CENTER"));
B4XViewWrapper.B4XBitmapWrapper _bw = new B4XViewWrapper.B4XBitmapWrapper();
_bw = _c.CreateBitmap();
_c.Release();
return _bw;
}

public static BitmapDrawable _createicondrawable(BA _ba, String _text, boolean _isiconfont, float _fontsize, int _color) throws Exception {
BitmapDrawable _bd = new BitmapDrawable();
// Wraps the 32dip bitmap from _createiconbitmap as a drawable.
_bd.Initialize(_createiconbitmap(_ba, _text, _isiconfont, _fontsize, _color).getObject());
return _bd;
}

public static String _writelisttofile(BA _ba, String _dir, String _filename, List _tolist) throws Exception {
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize2(_dir, _filename, false, true);
// Written at the position of the freshly opened file, with the settings _readlistfromfile reads
// back.
_raf.WriteB4XObject(_tolist.getObject(), _raf.CurrentPosition);
_raf.Close();
return "";
}

public static String _writeserializedlist(BA _ba, String _dir, String _filename, List _tolist) throws Exception {
B4XSerializator _ser = new B4XSerializator();
// File.WriteBytes replaces the whole file with the serialized bytes, which _readserializedlist
// reads back.
File.WriteBytes(_dir, _filename, _ser.ConvertObjectToBytes(_tolist.getObject()));
return "";
}

public static String _writemaptofile(BA _ba, String _dir, String _filename, Map _tomap) throws Exception {
RandomAccessFile _raf = new RandomAccessFile();
_raf.Initialize2(_dir, _filename, false, true);
// Written like _writelisttofile; _readmapfromfile reads it back.
_raf.WriteB4XObject(_tomap.getObject(), _raf.CurrentPosition);
_raf.Close();
return "";
}

public static String _writeserializedmap(BA _ba, String _dir, String _filename, Map _tomap) throws Exception {
B4XSerializator _ser = new B4XSerializator();
// Replaces the whole file; _readserializedmap reads it back.
File.WriteBytes(_dir, _filename, _ser.ConvertObjectToBytes(_tomap.getObject()));
return "";
}
}
