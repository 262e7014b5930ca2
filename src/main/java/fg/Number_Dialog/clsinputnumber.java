/*
 * Builds one column of a numeric input inside its own panel. The column is either a plus button, a
 * single-digit label and a minus button stacked top to bottom, or one label holding the decimal
 * separator. The owner calls _initialize first to run the framework setup and fix the sizes. It
 * then fills the panel with _adddigits or _adddecimal and reads it back through _getview and
 * _getlabel. The click handlers step the shown digit with wrap-around inside 0 to 9.
 */
package fg.Number_Dialog;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsinputnumber extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * The BA is created only on the first call. The static htSubs method table is filled by
	 * reflection once and shared by later instances. class_globals then replaces each wrapper
	 * field with a fresh, uninitialized object.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.Number_Dialog.clsinputnumber");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", fg.Number_Dialog.clsinputnumber.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlnumberdialog = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnplus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnminus = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnumber = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldecimal = null;
/**
 * Kept equal to the digit in _lblnumber, but the click handlers re-read the label text before each
 * step, so the label is what counts.
 */
public int _number = 0;
public int _digitswidth = 0;
public int _decimalwidth = 0;
public int _intbtnheight = 0;
public int _intlblheight = 0;
public fg.Number_Dialog.mtypeface _mtypeface = null;
/**
 * The 140 dip height equals two 50 dip buttons plus a 40 dip label, so the separator lines up with
 * the digit columns in the owner's row.
 */
public String  _adddecimal(char _idecimal) throws Exception{
_lbldecimal.Initialize(ba,"");
_lbldecimal.setText(BA.ObjectToCharSequence(_idecimal));
_lbldecimal.setTextSize((float) (26));
_lbldecimal.setGravity((int) (__c.Gravity.CENTER));
_pnlnumberdialog.AddView((android.view.View)(_lbldecimal.getObject()),(int) (0),(int) (0),_decimalwidth,__c.DipToCurrent((int) (140)));
return "";
}
public String  _adddigits() throws Exception{
_btnplus.Initialize(ba,"btnPlus");
_btnplus.setText(BA.ObjectToCharSequence("+"));
_btnplus.setTextSize((float) (26));
_btnplus.setGravity((int) (__c.Gravity.CENTER));
_btnminus.Initialize(ba,"btnMinus");
_btnminus.setText(BA.ObjectToCharSequence("-"));
_btnminus.setTextSize((float) (26));
_btnminus.setGravity((int) (__c.Gravity.CENTER));
_lblnumber.Initialize(ba,"txtNumber");
_lblnumber.setText(BA.ObjectToCharSequence(_number));
_lblnumber.setTextSize((float) (26));
_lblnumber.setGravity((int) (__c.Gravity.CENTER));
 // plus button on top, the digit in the middle, minus button below
_pnlnumberdialog.AddView((android.view.View)(_btnplus.getObject()),(int) (0),(int) (0),_digitswidth,_intbtnheight);
// Each top is taken from the heights of the views above it, so the label starts where the plus
// button ends and the minus button starts right after the label.
_pnlnumberdialog.AddView((android.view.View)(_lblnumber.getObject()),(int) (0),_btnplus.getHeight(),_digitswidth,_intlblheight);
_pnlnumberdialog.AddView((android.view.View)(_btnminus.getObject()),(int) (0),(int) (_btnplus.getHeight()+_lblnumber.getHeight()),_digitswidth,_intbtnheight);
return "";
}
public String  _btnminus_click() throws Exception{
// The text is parsed as a double, then truncated, so the step starts from what is shown; text 4
// becomes 3 and text 0 wraps to 9.
_number = (int)(Double.parseDouble(_lblnumber.getText()));
if (_number>0) { 
_number = (int) (_number-1);
 }else {
 // wrap around below zero
_number = (int) (9);
 };
_lblnumber.setText(BA.ObjectToCharSequence(_number));
return "";
}
public String  _btnplus_click() throws Exception{
// Text 4 becomes 5 and text 9 wraps to 0.
_number = (int)(Double.parseDouble(_lblnumber.getText()));
if (_number<9) { 
_number = (int) (_number+1);
 }else {
 // wrap around above nine
_number = (int) (0);
 };
_lblnumber.setText(BA.ObjectToCharSequence(_number));
return "";
}
public String  _class_globals() throws Exception{
_pnlnumberdialog = new anywheresoftware.b4a.objects.PanelWrapper();
_btnplus = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnminus = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblnumber = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldecimal = new anywheresoftware.b4a.objects.LabelWrapper();
_number = (int) (0);
_digitswidth = 0;
_decimalwidth = 0;
_intbtnheight = 0;
_intlblheight = 0;
return "";
}
/**
 * Same total as the stacked views: at density 1.0, 50 + 50 + 40 = 140 pixels; before _initialize
 * it is 0.
 */
public int  _getheight() throws Exception{
return (int) (_intbtnheight*2+_intlblheight);
}
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _getlabel() throws Exception{
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblnumber.getObject()));
}
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _getview() throws Exception{
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnlnumberdialog.getObject()));
}
/**
 * Must run before _adddigits or _adddecimal, since it initializes the panel they add to and sets
 * the sizes they use; _ndigitswidth is used in pixels as given.
 */
public String  _initialize(anywheresoftware.b4a.BA _mba,int _ndigitswidth) throws Exception{
innerInitialize(_mba);
_number = (int) (0);
_digitswidth = _ndigitswidth;
_decimalwidth = __c.DipToCurrent((int) (10));
_intbtnheight = __c.DipToCurrent((int) (50));
_intlblheight = __c.DipToCurrent((int) (40));
_pnlnumberdialog.Initialize(ba,"");
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
 BA.senderHolder.set(sender);
 return BA.SubDelegator.SubNotFound;
}
}
