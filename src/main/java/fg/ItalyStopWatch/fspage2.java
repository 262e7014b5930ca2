package fg.ItalyStopWatch;

import anywheresoftware.b4a.keywords.Common;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

/**
 * Code module with no subs of its own; it only holds references to the other modules of the
 * package.
 */
public class fspage2 {
private static fg.ItalyStopWatch.fspage2 mostCurrent = new fg.ItalyStopWatch.fspage2();
public Common __c = null;
public mtypeface _typefaces = null;
public mallgemein _generalsettings = null;
public testactivity _testactivity = null;
public fg.ItalyStopWatch.main _mainmodule = null;
public fg.ItalyStopWatch.starter _startermodule = null;
public fg.ItalyStopWatch.mpreferencemenu _preferencemenu = null;
public fg.ItalyStopWatch.mshowstoredresults _storedresults = null;
public fg.ItalyStopWatch.mallg _mallg = null;
public fg.ItalyStopWatch.mbbl _bblmodule = null;
public fg.ItalyStopWatch.mimagechooser _imagechooser = null;
public fg.ItalyStopWatch.fsallg _fsallg = null;
public fg.ItalyStopWatch.fspage3 _page3 = null;
public fg.ItalyStopWatch.mpaypal _paypal = null;
public fg.ItalyStopWatch.httputils2service _httputilsservice = null;
public static Object getObject() {
		// A code module has no object instance, so asking for one always throws.
		throw new RuntimeException("Code module does not support this method.");
		}
/**
 * Nothing to set up, so an empty string is returned.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
