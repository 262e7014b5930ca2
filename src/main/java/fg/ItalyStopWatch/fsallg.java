package fg.ItalyStopWatch;

import anywheresoftware.b4a.BA;

public class fsallg {
	private static fsallg mostCurrent = new fsallg();
 public anywheresoftware.b4a.keywords.Common __c = null;
public fg.Number_Dialog.mtypeface _typeface = null;
public fg.PreferenceMenu.mallgemein _allgemein = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public fg.ItalyStopWatch.main _main = null;
public fg.ItalyStopWatch.starter _starter = null;
public fg.ItalyStopWatch.mpreferencemenu _mpreferencemenu = null;
public fg.ItalyStopWatch.mshowstoredresults _mshowstoredresults = null;
public fg.ItalyStopWatch.mallg _mallg = null;
public fg.ItalyStopWatch.mbbl _bbl = null;
public fg.ItalyStopWatch.mimagechooser _mimagechooser = null;
public fg.ItalyStopWatch.fspage2 _page2 = null;
public fg.ItalyStopWatch.fspage3 _page3 = null;
public fg.ItalyStopWatch.mpaypal _mpaypal = null;
public fg.ItalyStopWatch.httputils2service _httputils2service = null;
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	
// splits a color into its alpha, red, green and blue components
public static int[]  _tocolorcomponents(anywheresoftware.b4a.BA _ba,int _rgb) throws Exception{
int[] _piece = new int[(int) (4)];
// The unsigned shift keeps alpha in 0..255; a signed shift would give a negative value for alpha
// 128 or more. Example: 0x80FF4020 gives {128, 255, 64, 32}.
_piece[(int) (0)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_rgb,(int) (0xff000000)),(int) (24));
_piece[(int) (1)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_rgb,(int) (0xff0000)),(int) (16));
_piece[(int) (2)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(anywheresoftware.b4a.keywords.Common.Bit.And(_rgb,(int) (0xff00)),(int) (8));
// The low byte needs no shift.
_piece[(int) (3)] = anywheresoftware.b4a.keywords.Common.Bit.And(_rgb,(int) (0xff));
return _piece;
}
public static int  _measurelabelheight(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _txt) throws Exception{
int _h = 0;
// The height is measured with the label's own font and width for the given text.
_h = new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_txt));
// The result is never smaller than the label's current height, so it can only grow a label.
return (int) (anywheresoftware.b4a.keywords.Common.Max(_lbl.getHeight(),_h));
}
// enabled, the color is fully opaque, disabled it gets a fixed alpha of 80 (enabled / disabled look;
// the caller passes the colour it faded before, so its own alpha is not kept)
public static int  _argbcolor(anywheresoftware.b4a.BA _ba,int _color,boolean _enabled) throws Exception{
int _piece[] = null;
// Index 0 is alpha, and 1 to 3 are red, green and blue.
_piece = _tocolorcomponents(_ba,_color);
if (_enabled) { 
return anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),_piece[(int) (1)],_piece[(int) (2)],_piece[(int) (3)]);}
// Example: 0xFF336699 disabled becomes ARGB(80, 51, 102, 153), which is 0x50336699; the
// source alpha is discarded.
return anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (80),_piece[(int) (1)],_piece[(int) (2)],_piece[(int) (3)]);
}
    public static String  _process_globals() throws Exception{
return "";
}
}
