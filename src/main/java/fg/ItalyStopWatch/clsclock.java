/*
 * Holds the state of one stopwatch: panels, buttons, labels, an image view and a media player, a
 * lap list, an options map, run and pause flags, and long tick and time values. The only code
 * shown is setup. Initialize binds the instance to the runtime, and class_globals puts every field
 * back to its default, so a freshly initialized clock has an empty lap list, zero counters, both
 * flags false and empty strings. callSub resolves no name, so nothing here is reachable through
 * name-based dispatch.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import fg.Number_Dialog.mtypeface;
import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsclock extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Every instance shares this table: the first instance to initialize loads the sub table through
 * reflection, and later instances reuse it.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public String _displaytext = "";
public PanelWrapper _pnlwatch = null;
public PanelWrapper _pnlrahmen = null;
public ButtonWrapper _btnstartstop = null;
public ButtonWrapper _btnlapreset = null;
public LabelWrapper _lblstopuhr = null;
public LabelWrapper _lblusername = null;
public LabelWrapper _lblspeedinfo = null;
public LabelWrapper _lblinfo = null;
public String _strticks = "";
public List _klapper = null;
public int _lapcount = 0;
public Map _options = null;
public boolean _clockisrunning = false;
public boolean _clockispaused = false;
public int _speed = 0;
public int _tickcount = 0;
public long _starttime = 0L;
public long _pauseticks = 0L;
public long _delta = 0L;
public MediaPlayerWrapper _countdownplayer = null;
public int _lapindex = 0;
public int _maxlaps = 0;
public int _fontsize = 0;
public long _lastlaptime = 0L;
public long _lastticktime = 0L;
public ImageViewWrapper _imgfoto = null;
public String _username = "";
public int _selectedindex = 0;
public boolean _isuhrsound = false;
public int _klapptyp = 0;
public long _deltaazs = 0L;
public long _warnticks = 0L;
public int _currentbeep = 0;
public int _beepcount = 0;
public int _status = 0;
public int _statusdetail = 0;
public String _id = "";
public String _label = "";
public int _index = 0;
public boolean _enabled = false;
public float _distance = 0f;
public mtypeface _typefacemodule = null;
public mallgemein _generalmodule = null;
public testactivity _testactivitymodule = null;
public main _mainmodule = null;
public starter _startermodule = null;
public mpreferencemenu _preferencemenumodule = null;
public mshowstoredresults _showstoredresultsmodule = null;
public mallg _allgmodule = null;
public mbbl _bblmodule = null;
public mimagechooser _imagechoosermodule = null;
public fsallg _fsallgmodule = null;
public fspage2 _page2module = null;
public fspage3 _page3module = null;
public mpaypal _paypalmodule = null;
public httputils2service _httputilsservice = null;
/**
 * Creates the BA context only once per instance, then runs class_globals by reflection in shell
 * mode and as an event otherwise, so a second call resets all fields but keeps the context.
 */
private void innerInitialize(BA ba) throws Exception{
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "fg.ItalyStopWatch.clsclock");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", clsclock.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
_displaytext /*String*/  = "";
// These wrappers hold no view yet, and each must be initialized or bound to a layout view before
// its properties are used.
_pnlwatch /*PanelWrapper*/  = new PanelWrapper();
_pnlrahmen /*PanelWrapper*/  = new PanelWrapper();
_btnstartstop /*ButtonWrapper*/  = new ButtonWrapper();
_btnlapreset /*ButtonWrapper*/  = new ButtonWrapper();
_lblstopuhr /*LabelWrapper*/  = new LabelWrapper();
_lblusername /*LabelWrapper*/  = new LabelWrapper();
_lblspeedinfo /*LabelWrapper*/  = new LabelWrapper();
_lblinfo /*LabelWrapper*/  = new LabelWrapper();
_strticks /*String*/  = "";
// A new List or Map wraps no collection until Initialize is called on it.
_klapper /*List*/  = new List();
_lapcount /*int*/  = 0;
_options /*Map*/  = new Map();
_clockisrunning /*boolean*/  = false;
_clockispaused /*boolean*/  = false;
_speed /*int*/  = 0;
_tickcount /*int*/  = 0;
_starttime /*long*/  = 0L;
_pauseticks /*long*/  = 0L;
_delta /*long*/  = 0L;
_countdownplayer /*MediaPlayerWrapper*/  = new MediaPlayerWrapper();
_lapindex /*int*/  = 0;
_maxlaps /*int*/  = 0;
_fontsize /*int*/  = 0;
_lastlaptime /*long*/  = 0L;
_lastticktime /*long*/  = 0L;
_imgfoto /*ImageViewWrapper*/  = new ImageViewWrapper();
_username /*String*/  = "";
_selectedindex /*int*/  = 0;
_isuhrsound /*boolean*/  = false;
_klapptyp /*int*/  = 0;
_deltaazs /*long*/  = 0L;
_warnticks /*long*/  = 0L;
_currentbeep /*int*/  = 0;
_beepcount /*int*/  = 0;
_status /*int*/  = 0;
_statusdetail /*int*/  = 0;
_id /*String*/  = "";
_label /*String*/  = "";
_index /*int*/  = 0;
_enabled /*boolean*/  = false;
_distance /*float*/  = 0f;
return "";
}
/**
 * Only innerInitialize runs here, and class_globals does not assign the module reference fields,
 * so this code leaves them null.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
// Records the sender, then reports SubNotFound for every name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
