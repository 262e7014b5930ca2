/*
 * Builds one preference row whose text value is edited in an input dialog and stored under a
 * setting key. _initialize lays out a title, an optional subtitle, a value label and an icon in a
 * panel, adds the row to the shared mallgemein._preferences list and shows any stored value. A
 * click on the panel runs _edittext_click, which stores the accepted text through the preference
 * manager and notifies dependent rows. _statuschanged, which callSub can also reach by name,
 * enables or disables the panel from another setting and then recolours the text.
 */
package fg.PreferenceMenu;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsedittext extends B4AClass.ImplB4AClass implements BA.SubDelegator{ 
    /**
     * Shared by every instance: the first innerInitialize fills it, and later instances reuse the
     * loaded table.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Creates the BA only once per instance, then runs _class_globals, by reflection in shell mode
	 * or otherwise as an event. This must happen before any field is used.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.PreferenceMenu.clsedittext");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clsedittext.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsubtitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvalue = null;
public int _inputtype = 0;
public anywheresoftware.b4a.objects.LabelWrapper _iconlabel = null;
public String _settingkey = "";
public boolean _passwordmode = false;
public String _dependencykey = "";
public String _dependencyvalue = "";
public boolean _dependencyexpected = false;
public fg.PreferenceMenu.mallgemein _mainmodule = null;
public fg.PreferenceMenu.testactivity _activity = null;
/**
 * Replaces every widget field with a fresh wrapper, so each _initialize starts from new,
 * uninitialized views.
 */
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsubtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvalue = new anywheresoftware.b4a.objects.LabelWrapper();
_inputtype = 0;
_iconlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_settingkey = "";
_passwordmode = false;
_dependencykey = "";
_dependencyvalue = "";
_dependencyexpected = false;
return "";
}
/**
 * The dialog opens with the label's current text and uses the stored input type and password mode.
 */
public String  _edittext_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdlg = null;
_inputdlg = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputdlg.setInput(_lblvalue.getText());
_inputdlg.setInputType(_inputtype);
_inputdlg.setPasswordMode(_passwordmode);
// Only the positive button commits; Cancel leaves both the label and the stored value unchanged.
if (_inputdlg.Show((CharSequence)(""),_lbltitle.getText(),"OK","Cancel","",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 // 12290: signed decimal number input, which is validated before it is accepted
if (_inputtype!=12290) { 
_lblvalue.setText(BA.ObjectToCharSequence(_inputdlg.getInput().trim()));
 }else {
 // accept a comma as decimal separator
if (_inputdlg.getInput().contains(",")) { 
// For example, "3,5" becomes "3.5" before the IsNumber check.
_inputdlg.setInput(_inputdlg.getInput().replace(",","."));};
if (anywheresoftware.b4a.keywords.Common.IsNumber(_inputdlg.getInput())) { 
_lblvalue.setText(BA.ObjectToCharSequence(_inputdlg.getInput().trim()));
 }else {
// The label keeps its previous text, and that previous text is what gets stored below.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Wrong input!"),anywheresoftware.b4a.keywords.Common.True);
 };
 };
// The stored value is read back from the label, so it always matches what the row shows.
mallgemein._preferencemanager.selectByValue(_settingkey,_lblvalue.getText());
// Dependent rows are told about the change only after the new value has been stored.
mallgemein._notifydependencychanged(ba,_settingkey);
 };
return "";
}
/**
 * Sums the visible label heights plus 5 dip of spacing; the subtitle counts only when one was
 * created.
 */
public int  _gettotalheight() throws Exception{
if (_lblsubtitle.IsInitialized()) { 
if (true) return (int) (_lbltitle.getHeight()+_lblsubtitle.getHeight()+_lblvalue.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 }else {
if (true) return (int) (_lbltitle.getHeight()+_lblvalue.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 };
return 0;
}
/**
 * _subtitle and _dependencykey1 must not be null, because their length and equals are called on
 * them.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _settingkey1,String _title,int _inputtype1,boolean _passwordmode1,String _subtitle,String _value,String _dependencykey1,String _dependencyvalue1,boolean _dependencyexpected1) throws Exception{
innerInitialize(_ba);
fg.PreferenceMenu.mallgemein._preference _pi = null;
// The "EditText" event prefix sends panel clicks to _edittext_click.
_panel.Initialize(ba,"EditText");
_panel.setColor(mallgemein._itemcolor);
_iconlabel.Initialize(ba,"");
_iconlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_iconlabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_iconlabel.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf040))));
_iconlabel.setTextSize((float) (32));
_lbltitle = mallgemein._createvaluelabel(ba,_title,"");
// With an empty subtitle the wrapper stays uninitialized, and later IsInitialized checks branch on
// that.
if (_subtitle.length()>0) { 
_lblsubtitle = mallgemein._createcaptionlabel(ba,_subtitle);
 };
_lblvalue = mallgemein._createcaptionlabel(ba,_value);
_inputtype = _inputtype1;
_settingkey = _settingkey1;
_passwordmode = _passwordmode1;
_dependencykey = _dependencykey1;
_dependencyvalue = _dependencyvalue1;
_dependencyexpected = _dependencyexpected1;
// The registered record lets mallgemein find this row and its dependency key when it notifies
// rows.
_pi = new fg.PreferenceMenu.mallgemein._preference();
_pi.Initialize();
_pi.cls = this;
_pi.DipendencyKey = _dependencykey1;
mallgemein._preferences.Add((Object)(_pi));
// In password mode the value label is hidden, so the text is never shown.
_lblvalue.setVisible(anywheresoftware.b4a.keywords.Common.Not(_passwordmode));
// The given value is set first and a non-empty stored value then overrides it: default "10" with
// stored "25" shows "25".
if ((_value).equals("") == false) { 
_lblvalue.setText(BA.ObjectToCharSequence(_value));};
 // a stored value takes precedence over the given default
if ((mallgemein._preferencemanager.getValue(_settingkey1)).equals("") == false) { 
_lblvalue.setText(BA.ObjectToCharSequence(mallgemein._preferencemanager.getValue(_settingkey1)));};
// The width leaves 50 dip at the right for the icon column.
_panel.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (mallgemein._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),mallgemein._iconsize);
if (_lblsubtitle.IsInitialized()) { 
_panel.AddView((android.view.View)(_lblsubtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_lbltitle.getHeight(),(int) (mallgemein._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),mallgemein._checkboxsize);};
// At first the value label shares the subtitle's top; it is moved below the subtitle once the
// subtitle has been measured.
_panel.AddView((android.view.View)(_lblvalue.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_lbltitle.getHeight(),(int) (mallgemein._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),mallgemein._checkboxsize);
// Centres the icon vertically: the row height (32 + 24 + 10 dip) less the 42 dip icon, halved.
_panel.AddView((android.view.View)(_iconlabel.getObject()),(int) (mallgemein._screenwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) ((mallgemein._rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
if (_lblsubtitle.IsInitialized()) { 
// The height is measured from the subtitle text, and the value label is placed directly beneath
// it.
_lblsubtitle.setHeight(mallgemein._measurelabelheight(ba,_lblsubtitle,_lblsubtitle.getText()));
_lblvalue.setTop((int) (_lbltitle.getHeight()+_lblsubtitle.getHeight()));
 };
// Colours must match the panel's enabled state before any dependency is applied.
_refreshtextcolors();
// Only rows that have a dependency key check it when they are created.
if (_dependencykey1.equals("") == false) { 
_statuschanged();};
return "";
}
/**
 * Does not recolour; call _refreshtextcolors afterwards so the colours match.
 */
public String  _setenabled(boolean _myenabled) throws Exception{
_panel.setEnabled(_myenabled);
return "";
}
public String  _refreshtextcolors() throws Exception{
int _c = 0;
// One tint colour is derived from the title's current colour and the panel's enabled state, and
// the icon uses it too.
_c = mallgemein._gettintcolor(ba,_lbltitle.getTextColor(),_panel.getEnabled());
_lbltitle.setTextColor(_c);
_lblvalue.setTextColor(_c);
if (_lblsubtitle.IsInitialized()) { 
_lblsubtitle.setTextColor(_c);};
_iconlabel.setTextColor(_c);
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
// Enabled when "stored value equals _dependencyvalue" matches _dependencyexpected; with value "on"
// and expected false, the row is enabled for any stored value other than "on".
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
// The sender is recorded before dispatch. Only STATUSCHANGED is handled, and every other name
// returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "STATUSCHANGED"))
	return _statuschanged();
return BA.SubDelegator.SubNotFound;
}
}
