/*
 * Builds one settings section: a panel with a title label at the top and widget rows stacked under
 * it in call order. _initialize must run first, since it creates the panel and sets _yoffset to
 * the title height. Each _add method builds one widget, reads its height and passes its panel to
 * _addrowwithdivider. That method places the row at _yoffset and adds a divider below it, then
 * advances the offset. After all rows are added, _getheight gives the section's full height and
 * _getcontainer its panel, which the caller places.
 */
package fg.PreferenceMenu;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clspreferencecategory extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _container = null;
    public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
    /**
     * The next free vertical position in pixels, which is also the height used so far.
     */
    public int _yoffset = 0;
    public fg.PreferenceMenu.mallgemein _helper = null;
    public fg.PreferenceMenu.testactivity _activity = null;

private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "fg.PreferenceMenu.clspreferencecategory");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", fg.PreferenceMenu.clspreferencecategory.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
}
 /**
  * The widget gets an empty description, and its height comes from _calcheight rather than
  * _gettotalheight.
  */
 public String  _addcallactivity(String _key,String _caption,Object _launch,String _dependencykey,boolean _launchonenabled) throws Exception{
fg.PreferenceMenu.clscallactivity _widget = null;
_widget = new fg.PreferenceMenu.clscallactivity();
_widget._initialize(ba,_caption,"",_launch,_dependencykey,_launchonenabled);
_addrowwithdivider(_widget._panel,_widget._calcheight());
return "";
}
 public String  _addcheckbox(String _key,String _caption,String _description,String _label_on,String _label_off,boolean _onoff,String _dependency_key,String _dependencyvalue,boolean _dependency_expected) throws Exception{
fg.PreferenceMenu.clscheckbox _widget = null;
_widget = new fg.PreferenceMenu.clscheckbox();
_widget._initialize(ba,_key,_caption,_description,_label_on,_label_off,_onoff,_dependency_key,_dependencyvalue,_dependency_expected);
_addrowwithdivider(_widget._panel,_widget._calcheight());
return "";
}
 /**
  * Delegates to _addedittextfull with fixed input settings.
  */
 public String  _addedittext(String _key,String _caption,String _description,String _value,String _dependencykey,String _dependencyvalue,boolean _dependencyexpected) throws Exception{
// Plain text input type 1, password mode off.
_addedittextfull(_key,_caption,1,false,_description,_value,_dependencykey,_dependencyvalue,_dependencyexpected);
return "";
}
 /**
  * Every edit-text variant ends here, so layout changes for edit texts belong in this one place.
  */
 public String  _addedittextfull(String _key,String _caption,int _inputtype,boolean _passwordmode,String _description,String _value,String _dependencykey,String _dependencyvalue,boolean _dependencyexpected) throws Exception{
fg.PreferenceMenu.clsedittext _widget = null;
_widget = new fg.PreferenceMenu.clsedittext();
_widget._initialize(ba,_key,_caption,_inputtype,_passwordmode,_description,_value,_dependencykey,_dependencyvalue,_dependencyexpected);
_addrowwithdivider(_widget._panel,_widget._gettotalheight());
return "";
}
 /**
  * The caller chooses the input type; password mode stays off.
  */
 public String  _addedittexttyped(String _key,String _caption,int _inputtype,String _description,String _value,String _dependencykey,String _dependencyvalue,boolean _dependencyexpected) throws Exception{
_addedittextfull(_key,_caption,_inputtype,false,_description,_value,_dependencykey,_dependencyvalue,_dependencyexpected);
return "";
}
 // Adds a row below the previous ones, followed by a one-dip divider line
 public String  _addrowwithdivider(anywheresoftware.b4a.objects.PanelWrapper _widget,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _divider = null;
// Each row spans the full screen width and starts at the current offset.
_container.AddView((android.view.View)(_widget.getObject()),(int) (0),_yoffset,mallgemein._screenwidth,_height);
// The offset moves past both the row and the divider before the divider is placed, e.g. offset 46,
// height 100 and 1 dip = 2 px give 148, and the divider sits at 146 with a height of 2.
_yoffset = (int) (_yoffset+_height+__c.DipToCurrent((int) (1)));
_divider = new anywheresoftware.b4a.objects.PanelWrapper();
_divider.Initialize(ba,"");
// The divider uses the item colour, while the container uses the background colour.
_divider.setColor(mallgemein._itemcolor);
_container.AddView((android.view.View)(_divider.getObject()),(int) (0),(int) (_yoffset-__c.DipToCurrent((int) (1))),mallgemein._screenwidth,__c.DipToCurrent((int) (1)));
return "";
}
 public String  _addlabel(String _key,String _caption,String _description,String _dependencykey,boolean _dependencyexpected) throws Exception{
fg.PreferenceMenu.clslabel _widget = null;
_widget = new fg.PreferenceMenu.clslabel();
// An empty dependency value is passed to the label widget.
_widget._initialize(ba,_caption,_description,_dependencykey,"",_dependencyexpected);
_addrowwithdivider(_widget._panel,_widget._gettotalheight());
return "";
}
 public String  _addlist(String _key,String _caption,String _description,String _currentvalue,String _dependencykey,String _dependencyvalue,boolean _dependencyexpected,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
fg.PreferenceMenu.clslist _widget = null;
_widget = new fg.PreferenceMenu.clslist();
_widget._initialize(ba,_key,_caption,_description,_currentvalue,_dependencykey,_dependencyvalue,_dependencyexpected,_items);
// The list widget exposes its panel as _container, not _panel.
_addrowwithdivider(_widget._container,_widget._gettotalheight());
return "";
}
 public String  _addpasswordedittext(String _key,String _caption,String _description,String _value,String _dependencykey,String _dependencyvalue,boolean _dependencyexpected) throws Exception{
// Uses input type 524288 with password mode on.
_addedittextfull(_key,_caption,524288,true,_description,_value,_dependencykey,_dependencyvalue,_dependencyexpected);
return "";
}
 public String  _addradiobuttongroup(String _key,String _caption,String _description,String _currentvalue,String _dependencykey,boolean _dependencyexpected,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
fg.PreferenceMenu.clsradiobutton _widget = null;
_widget = new fg.PreferenceMenu.clsradiobutton();
// The group widget gets an empty dependency value, and _description is not passed on.
_widget._initialize(ba,_key,_caption,_currentvalue,_dependencykey,"",_dependencyexpected,_items);
_addrowwithdivider(_widget.panel,_widget._gettotalheight());
return "";
}
 public String  _addradiobuttonindex(String _key,String _caption,String _description,int _index,String _activationvalue,String _dependencykey,boolean _dependencyexpected) throws Exception{
fg.PreferenceMenu.clsradiobutton2 _widget = null;
_widget = new fg.PreferenceMenu.clsradiobutton2();
// The activation value goes in the widget's dependency-value position, after the dependency key.
_widget._initialize(ba,_key,_caption,_description,_index,_dependencykey,_activationvalue,_dependencyexpected);
_addrowwithdivider(_widget.panel,_widget._gettotalheight());
return "";
}
 public String  _addscrollview(String _key,String _caption,String _description,String _currentvalue,String _dependencykey,String _dependencyvalue,boolean _dependencyexpected,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
fg.PreferenceMenu.clsscrollview _widget = null;
_widget = new fg.PreferenceMenu.clsscrollview();
_widget._initialize(ba,_key,_caption,_description,_currentvalue,_dependencykey,_dependencyvalue,_dependencyexpected,_items);
_addrowwithdivider(_widget._panel,_widget._gettotalheight());
return "";
}
 public String  _addseekbar(String _key,String _caption,String _description,String _default,int _min,int _max,String _dependencykey,String _dependencyvalue,boolean _dependencyexpected) throws Exception{
fg.PreferenceMenu.clsseekbar _widget = null;
_widget = new fg.PreferenceMenu.clsseekbar();
_widget._initialize(ba,_key,_caption,_description,_default,_min,_max,_dependencykey,_dependencyvalue,_dependencyexpected);
_addrowwithdivider(_widget._panel,_widget._gettotalheight());
return "";
}
 /**
  * Resets the offset so that a new _initialize starts stacking rows from the top.
  */
 public String  _class_globals() throws Exception{
_container = new anywheresoftware.b4a.objects.PanelWrapper();
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_yoffset = 0;
return "";
}
 /**
  * Equals the title height plus each row's height plus 1 dip per divider.
  */
 public int  _getheight() throws Exception{
return _yoffset;
}
public anywheresoftware.b4a.objects.PanelWrapper  _getcontainer() throws Exception{
return _container;
}
 public String  _initialize(anywheresoftware.b4a.BA _ba,String _caption) throws Exception{
innerInitialize(_ba);
_titlelabel = mallgemein._createtitlelabel(ba,_caption);
_container.Initialize(ba,"");
_container.setColor(mallgemein._backgroundcolor);
_container.AddView((android.view.View)(_titlelabel.getObject()),(int) (0),(int) (0),mallgemein._screenwidth,__c.DipToCurrent((int) (23)));
// The offset starts at the title label's height, read after the label was added with a height of
// 23 dip.
_yoffset = _titlelabel.getHeight();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No sub is exposed by name, so every call returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
