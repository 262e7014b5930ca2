/*
 * Turns a distance covered over a time span into a formatted speed or pace string in one of six
 * display units. _initialize must be called first: it fills the unit name lists and resets both
 * indexes to 0. Callers then choose _speedindex (0 to 5) and _distanceindex (0 to 3).
 * _formatspeedvalue first converts the raw value to metres with _scalebydistanceunit, then either
 * divides distance by hours or time by distance, and _formatwithunit appends the matching unit
 * name.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsspeedunits extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Table from sub name to method, loaded once and shared by all instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA runtime only on first use, then runs _class_globals, by reflection in shell
     * mode and otherwise as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.clsspeedunits");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", fg.ItalyStopWatch.clsspeedunits.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _unitsystem = "";
    /**
     * Chooses the output unit: 0 km/h, 1 min/km, 2 mi/h, 3 min/mi, 4 yd/h, 5 min/yd, in the same
     * order as the name list and the switch in _formatspeedvalue.
     */
    public int _speedindex = 0;
    /**
     * Unit the raw input value is measured in: 0 metres, 1 km, 2 miles, 3 yards.
     */
    public int _distanceindex = 0;
    public anywheresoftware.b4a.objects.collections.List _speedunitnames = null;
    public anywheresoftware.b4a.objects.collections.List _distanceunitnames = null;
    public float _meterfactor = 0f;
    public float _kmfactor = 0f;
    public float _milefactor = 0f;
    public float _yardfactor = 0f;
    public fg.Number_Dialog.mtypeface _typeface = null;
    public fg.PreferenceMenu.mallgemein _allgemein = null;
    public fg.PreferenceMenu.testactivity _testactivity = null;
    public fg.ItalyStopWatch.main _main = null;
    public fg.ItalyStopWatch.starter _starter = null;
    public fg.ItalyStopWatch.mpreferencemenu _pref = null;
    public fg.ItalyStopWatch.mshowstoredresults _showresults = null;
    public fg.ItalyStopWatch.mallg _allg = null;
    public fg.ItalyStopWatch.mbbl _bbl = null;
    public fg.ItalyStopWatch.mimagechooser _img = null;
    public fg.ItalyStopWatch.fsallg _fs = null;
    public fg.ItalyStopWatch.fspage2 _fs2 = null;
    public fg.ItalyStopWatch.fspage3 _fs3 = null;
    public fg.ItalyStopWatch.mpaypal _paypal = null;
    public fg.ItalyStopWatch.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_unitsystem = "";
_speedindex = 0;
_distanceindex = 0;
_speedunitnames = new anywheresoftware.b4a.objects.collections.List();
_distanceunitnames = new anywheresoftware.b4a.objects.collections.List();
_meterfactor = 1.0F;
// Each factor is metres per unit: m 1, km 1000, mi 1609.344, yd 0.9144.
_kmfactor = 1000.0F;
_milefactor = 1609.344F;
_yardfactor = 0.9144F;
return "";
}
/**
 * Converts a value in the current distance unit to metres: 2 miles gives 2 * 1609.344 = 3218.688.
 * An index outside 0 to 3 returns 0.
 */
public float  _scalebydistanceunit(float _value) throws Exception{
float _base = 0f;
_base = 0f;
switch (_distanceindex) {
case 0: {
_base = _meterfactor;
 break; }
case 1: {
_base = _kmfactor;
 break; }
case 2: {
_base = _milefactor;
 break; }
case 3: {
_base = _yardfactor;
 break; }
default: {
return 0f;
 }
}
return (float) (_value*_base);
}
public String  _formatwithunit(float _value,long _ticks) throws Exception{
// The name is read at _speedindex, so the list order has to follow the switch cases.
return _formatspeedvalue(_value,_ticks)+" "+BA.ObjectToString(_speedunitnames.Get(_speedindex));
}
// even indexes give distance per hour, odd indexes the time per distance unit as mm:ss
public String  _formatspeedvalue(float _value,long _ticks) throws Exception{
float _displayvalue = 0f;
_displayvalue = 0f;
_displayvalue = _scalebydistanceunit(_value);
switch (_speedindex) {
case 0: {
// Treats _ticks as milliseconds: 400 m in 60000 ms is 400*3600/60 = 24000 m/h, and dividing by
// 1000 gives 24.00 km/h. NumberFormat2 keeps at least two integer digits and exactly two decimals
// with no grouping, so 5 becomes 05.00.
return anywheresoftware.b4a.keywords.Common.NumberFormat2((_displayvalue*3600)/(double)(_ticks/(double)1000)/(double)_kmfactor,(int) (2),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
 }
case 1: {
// Milliseconds per kilometre: 60000 ms over 400 m is 150 ms per metre, times 1000 gives 150000 ms,
// which mbbl formats.
return mbbl._getconverttickto_mmss(getActivityBA(),(long) ((_ticks/(double)_displayvalue)*_kmfactor));
 }
case 2: {
// Same as case 0, with metres per mile as the divisor.
return anywheresoftware.b4a.keywords.Common.NumberFormat2((_displayvalue*3600)/(double)(_ticks/(double)1000)/(double)_milefactor,(int) (2),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
 }
case 3: {
return mbbl._getconverttickto_mmss(getActivityBA(),(long) ((_ticks/(double)_displayvalue)*_milefactor));
 }
case 4: {
return anywheresoftware.b4a.keywords.Common.NumberFormat2(((_displayvalue*3600)/(double)(_ticks/(double)1000)/(double)_yardfactor),(int) (2),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
 }
case 5: {
// Same pace formula with metres per yard, giving milliseconds per yard.
return mbbl._getconverttickto_mmss(getActivityBA(),(long) ((_ticks/(double)_displayvalue)*_yardfactor));
 }
default: 
// Any index outside 0 to 5 gives an empty string.
return "";
}
}
public String  _getdistanceunit() throws Exception{
// _distanceindex indexes the four names m, km, miles, yard, as _scalebydistanceunit does.
return BA.ObjectToString(_distanceunitnames.Get(_distanceindex));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Both indexes restart at 0, which means km/h output from a value in metres.
_speedindex = (int) (0);
_distanceindex = (int) (0);
// The lists are created by _class_globals but need Initialize before AddAll.
_speedunitnames.Initialize();
_distanceunitnames.Initialize();
_speedunitnames.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"km/h","min/km","mi/h","min/mi","yd/h","min/yd"}));
_distanceunitnames.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"m","km","miles","yard"}));
_unitsystem = "SR";
return "";
}
}
