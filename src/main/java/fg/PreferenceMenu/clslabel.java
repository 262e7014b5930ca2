/*
 * Builds a read-only preference row that shows a title and an optional subtitle in a panel; an
 * empty event name is passed when the panel is initialized. _initialize adds the row to
 * mallgemein._preferences with its dependency key. The row's enabled state and text colours then
 * follow another setting through _statuschanged, by the same rule as the editable row.
 */
package fg.PreferenceMenu;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clslabel extends B4AClass.ImplB4AClass implements BA.SubDelegator{ 
    /**
     * Shared by all instances and loaded only once, on the first innerInitialize.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Runs _class_globals after the BA is created, so the widget fields are fresh before
	 * _initialize uses them.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.PreferenceMenu.clslabel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clslabel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsubtitle = null;
public String _dependencykey = "";
public String _dependencyvalue = "";
public boolean _dependencyexpected = false;
public fg.PreferenceMenu.mallgemein _mainmodule = null;
public fg.PreferenceMenu.testactivity _activity = null;
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsubtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_dependencykey = "";
_dependencyvalue = "";
_dependencyexpected = false;
return "";
}
/**
 * The subtitle height counts only when a subtitle was created; 5 dip of spacing is added.
 */
public int  _gettotalheight() throws Exception{
if (_lblsubtitle.IsInitialized()) { 
if (true) return (int) (_lbltitle.getHeight()+_lblsubtitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 }else {
if (true) return (int) (_lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 };
return 0;
}
/**
 * _subtitle and _dependencykey1 must not be null, because their length and equals are called on
 * them.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _title,String _subtitle,String _dependencykey1,String _dependencyvalue1,boolean _dependencyexpected1) throws Exception{
innerInitialize(_ba);
fg.PreferenceMenu.mallgemein._preference _pi = null;
_panel.Initialize(ba,"");
_panel.setColor(mallgemein._itemcolor);
_lbltitle = mallgemein._createvaluelabel(ba,_title,"");
// An empty subtitle leaves the wrapper uninitialized, which the later checks rely on.
if (_subtitle.length()>0) { 
_lblsubtitle = mallgemein._createcaptionlabel(ba,_subtitle);
 };
_dependencykey = _dependencykey1;
_dependencyvalue = _dependencyvalue1;
_dependencyexpected = _dependencyexpected1;
// Registering the record lets mallgemein reach this row to re-evaluate its dependency.
_pi = new fg.PreferenceMenu.mallgemein._preference();
_pi.Initialize();
_pi.cls = this;
_pi.DipendencyKey = _dependencykey1;
mallgemein._preferences.Add((Object)(_pi));
// The label spans the screen width less 10 dip, because this row has no icon column.
_panel.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (mallgemein._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mallgemein._iconsize);
if (_lblsubtitle.IsInitialized()) { 
_panel.AddView((android.view.View)(_lblsubtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_lbltitle.getHeight(),(int) (mallgemein._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mallgemein._checkboxsize);};
_refreshtextcolors();
// The dependency is evaluated before the subtitle is measured; only colours change, so the order
// does not affect the layout.
if (_dependencykey1.equals("") == false) { 
_statuschanged();};
if (_lblsubtitle.IsInitialized()) { 
// No view sits below the subtitle, so only its own height is set.
_lblsubtitle.setHeight(mallgemein._measurelabelheight(ba,_lblsubtitle,_lblsubtitle.getText()));
 };
return "";
}
/**
 * Does not recolour; _refreshtextcolors has to follow to match the new state.
 */
public String  _setenabled(boolean _myenabled) throws Exception{
_panel.setEnabled(_myenabled);
return "";
}
public String  _refreshtextcolors() throws Exception{
int _c = 0;
// One tint colour is derived from the title's colour and the panel's enabled state.
_c = mallgemein._gettintcolor(ba,_lbltitle.getTextColor(),_panel.getEnabled());
_lbltitle.setTextColor(_c);
if (_lblsubtitle.IsInitialized()) { 
_lblsubtitle.setTextColor(_c);};
return "";
}
public String  _statuschanged() throws Exception{
 // without an expected value the dependency is a boolean preference
if ((_dependencyvalue).equals("")) { 
if (mallgemein._preferencemanager.isFlagSet(_dependencykey)) { 
_panel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_panel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
// Enabled when "stored value equals _dependencyvalue" is the same as _dependencyexpected.
if ((_dependencyvalue).equals(mallgemein._preferencemanager.getValue(_dependencykey))==_dependencyexpected) { 
_panel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_panel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
_refreshtextcolors();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only STATUSCHANGED is dispatched; any other name returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "STATUSCHANGED"))
	return _statuschanged();
return BA.SubDelegator.SubNotFound;
}
}
