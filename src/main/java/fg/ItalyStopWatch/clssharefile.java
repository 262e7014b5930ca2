/*
 * Shares and opens files through Android intents, serving them as FileProvider content URIs from a
 * shared folder in the app's default external directory. _initialize must run first: it sets up
 * the runtime and the permissions object, then fixes _shareddir, which the sharing and opening
 * methods read. To share, call _prepareshare or _copyandshare. They copy the file into _shareddir
 * when needed and record the path fields, then _internalsendshareintent builds the SEND intent and
 * reads _targetpath back to attach the stream. _openpdf and _openexcel copy a file into the same
 * folder and launch a viewer chooser.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clssharefile extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Table from sub name to method, filled from this class by the first instance and reused by
     * all later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA runtime only when none exists yet, then resets the globals through
     * _class_globals: by reflection in shell mode, otherwise by raising the class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.clssharefile");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", fg.ItalyStopWatch.clssharefile.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender but resolves no sub by name, so every dynamic call gets SubNotFound.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
    /**
     * Folder that files are copied into before they are shared; it stays empty until _initialize
     * sets it.
     */
    public String _shareddir = "";
    public String _filepath = "";
    /**
     * Name of the file last passed to _copyandshare; _internalsendshareintent uses it to build the
     * stream URI.
     */
    public String _targetpath = "";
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
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_shareddir = "";
_filepath = "";
_targetpath = "";
return "";
}
// content URI for the file, served through the app's FileProvider
public Object  _getfileuri(String _path,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _javaobjectfile = null;
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _fileprovider = null;
_javaobjectfile = new anywheresoftware.b4j.object.JavaObject();
_context = new anywheresoftware.b4j.object.JavaObject();
_fileprovider = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(ba);
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
_javaobjectfile.InitializeNewInstance("java.io.File",new Object[]{(Object)(_path),(Object)(_filename)});
// The authority is the package name plus .provider, so for package a.b it is a.b.provider, and it
// has to match the provider the app declares.
return _fileprovider.RunMethod("getUriForFile",new Object[]{(Object)(_context.getObject()),(Object)(__c.Application.getPackageName()+".provider"),(Object)(_javaobjectfile.getObject())});
}
/**
 * Same lookup as _getfileuri, with the folder fixed to _shareddir.
 */
public Object  _geturiinshareddir(String _file) throws Exception{
anywheresoftware.b4j.object.JavaObject _javaobjectfile = null;
anywheresoftware.b4j.object.JavaObject _fileprovider = null;
anywheresoftware.b4j.object.JavaObject _context = null;
_javaobjectfile = new anywheresoftware.b4j.object.JavaObject();
_fileprovider = new anywheresoftware.b4j.object.JavaObject();
_context = new anywheresoftware.b4j.object.JavaObject();
_javaobjectfile.InitializeNewInstance("java.io.File",new Object[]{(Object)(_shareddir),(Object)(_file)});
_context.InitializeContext(ba);
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
return _fileprovider.RunMethod("getUriForFile",new Object[]{(Object)(_context.getObject()),(Object)(__c.Application.getPackageName()+".provider"),(Object)(_javaobjectfile.getObject())});
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Runs after innerInitialize because _class_globals resets _shareddir to empty and creates
// _permissions, which this call needs.
_shareddir = _permissions.GetSafeDirDefaultExternal("");
return "";
}
/**
 * _copyandshare without a chooser.
 */
public String  _prepareshare(String _path,String _filename,String _subject,String _targetfile) throws Exception{
return _copyandshare(_path,_filename,_subject,_targetfile,"");
}
/**
 * An empty _targetfile sends text only, with no stream attached. The copy is skipped when the
 * source is already the shared folder, compared case-insensitively. The share goes through a
 * chooser titled _chooserTitle unless it is empty.
 */
public String  _copyandshare(String _path,String _filename,String _subject,String _targetfile,String _chooserTitle) throws Exception{
String _tmpfile;
// Kept in fields so that _internalsendshareintent can find the file later.
_filepath = _path;
_targetpath = _targetfile;
if (!_targetfile.equals("")) {
 // the file must be in the shared folder to be handed out by the provider
 if (!_filepath.equalsIgnoreCase(_shareddir)) {
  __c.File.Copy(_filepath,_targetpath,_shareddir,_targetpath);
 }
 // Downstream, only whether _tmpfile is empty matters; the URI itself is built from _shareddir and
 // _targetpath.
 _tmpfile = __c.File.Combine(_filepath,_targetpath);
} else {
 _tmpfile = "";
}
// _filename goes in as the message body, so it travels as the TEXT extra.
_internalsendshareintent(_chooserTitle,_filename,_subject,_tmpfile);
return "";
}
public String  _internalsendshareintent(String _chooserTitle,String _body,String _subject,String _filestream) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _w = null;
_w = new anywheresoftware.b4a.objects.IntentWrapper();
_w.Initialize(_w.ACTION_SEND,"");
_w.PutExtra("android.intent.extra.SUBJECT",(Object)(_subject));
_w.PutExtra("android.intent.extra.TEXT",(Object)(_body));
// The MIME type stays text/plain even when a stream is attached.
_w.SetType("text/plain");
// grant read access to the shared URI
_w.setFlags(1);
if ((_filestream).equals("") == false) { 
// Depends on the _targetpath stored by _copyandshare; a direct call with a non-empty stream uses
// whatever name was stored last.
_w.PutExtra("android.intent.extra.STREAM",_getfileuri(_shareddir,_targetpath));
 };
if ((_chooserTitle).equals("") == false) { 
_w.WrapAsIntentChooser(_chooserTitle);
 };
__c.StartActivity(ba,(Object)(_w.getObject()));
return "";
}
public String  _openpdf(String _url) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
// The asset named _url is copied into _shareddir so that the provider can build a URI for it.
__c.File.Copy(__c.File.getDirAssets(),_url,_shareddir,_url);
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// The content URI is converted to its string form to become the intent data.
_intent.Initialize("android.intent.action.VIEW",BA.ObjectToString(_getfileuri(_shareddir,_url)));
_intent.SetType("application/pdf");
_intent.setFlags(1);
_intent.WrapAsIntentChooser("Choose PDF Viewer");
__c.StartActivity(ba,(Object)(_intent.getObject()));
return "";
}
public String  _openexcel(String _path,String _url) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
// Here the directory check is an exact, case-sensitive match, unlike _copyandshare.
if ((_path).equals(_shareddir) == false) { 
__c.File.Copy(_path,_url,_shareddir,_url);
 };
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// Uses EDIT rather than VIEW, with the Excel MIME type, so spreadsheet editors are offered in the
// chooser.
_intent.Initialize("android.intent.action.EDIT",BA.ObjectToString(_getfileuri(_shareddir,_url)));
_intent.SetType("application/vnd.ms-excel");
_intent.setFlags(1);
_intent.WrapAsIntentChooser("Choose Excel Viewer");
__c.StartActivity(ba,(Object)(_intent.getObject()));
return "";
}
}
