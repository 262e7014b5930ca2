/*
 * Lays out a row of digit columns, each built by clsinputnumber, in one panel, with an optional
 * separator column and an optional reset button below. _initialize builds the columns and records
 * each digit label in _lstnumber. Every later read or write of the value goes through those
 * labels, not the column objects. The value travels as plain digits, so 12.34 is held as 1234, and
 * _getdecimal tells how many digits follow the separator.
 */
package fg.Number_Dialog;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fgnumberdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.Number_Dialog.fgnumberdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", fg.Number_Dialog.fgnumberdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlallnumber = null;
public int _intwidth = 0;
public int _intheight = 0;
public int _intmaxwidth = 0;
public int _intwidthtmp = 0;
public int _intseparatorcolumns = 0;
public int _intdecimal = 0;
public int _intdigitwidth = 0;
/**
 * Holds only the TextViews of the digit labels, in left-to-right order; the separator never
 * enters, so index i is the i-th digit from the left.
 */
public anywheresoftware.b4a.objects.collections.List _lstnumber = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnreset = null;
public fg.Number_Dialog.mtypeface _mtypeface = null;
/**
 * The separator is not in _lstnumber and keeps its text. The columns' own _number fields are left
 * as they were; their handlers re-read the label text before each step.
 */
public String  _btnreset_click() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbltempnum = null;
{
final int step = 1;
final int limit = (int) (_lstnumber.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_lbltempnum = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltempnum.setObject((android.widget.TextView)(_lstnumber.Get(_i)));
_lbltempnum.setText(BA.ObjectToCharSequence("0"));
 }
};
return "";
}
public String  _class_globals() throws Exception{
_pnlallnumber = new anywheresoftware.b4a.objects.PanelWrapper();
_lstnumber = new anywheresoftware.b4a.objects.collections.List();
_btnreset = new anywheresoftware.b4a.objects.ButtonWrapper();
_intwidth = 0;
_intheight = 0;
_intmaxwidth = 0;
_intwidthtmp = 0;
_intseparatorcolumns = 0;
_intdecimal = (int) (0);
_intdigitwidth = 0;
return "";
}
public int  _getdecimal() throws Exception{
return _intdecimal;
}
public int  _getdigit() throws Exception{
return _lstnumber.getSize();
}
public int  _getheight() throws Exception{
return (int) (_intheight+__c.DipToCurrent((int) (10)));
}
/**
 * With no digit labels the string stays empty and Double.parseDouble throws NumberFormatException.
 * The separator is not part of the string, so a display of 12.34 returns 1234.
 */
public int  _getnumber() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbltempnum = null;
String _astring = "";
 // concatenate the digit labels into one number
{
final int step = 1;
final int limit = (int) (_lstnumber.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_lbltempnum = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltempnum.setObject((android.widget.TextView)(_lstnumber.Get(_i)));
_astring = _astring+_lbltempnum.getText();
 }
};
return (int) (Double.parseDouble(_astring));
}
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _getview() throws Exception{
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnlallnumber.getObject()));
}
public int  _getwidth() throws Exception{
return _intwidth;
}
public String  _initialize(anywheresoftware.b4a.BA _mba,int _idigitsint,int _idecimal,char _idecimalchar,boolean _showresetbtn) throws Exception{
innerInitialize(_mba);
int _i = 0;
fg.Number_Dialog.clsinputnumber _tmpclsnum = null;
_intseparatorcolumns = (int) (0);
_intdecimal = _idecimal;
_pnlallnumber.Initialize(ba,"");
_lstnumber.Initialize();
// Landscape is detected when the full width in pixels exceeds the full height; the row then gets
// 60% of the width, otherwise 85%.
_intwidth = (int) (0);
 // landscape uses less of the screen width than portrait
if (__c.PerXToCurrent((float) (100),ba)>__c.PerYToCurrent((float) (100),ba)) { 
_intmaxwidth = __c.PerXToCurrent((float) (60),ba);
 }else {
_intmaxwidth = __c.PerXToCurrent((float) (85),ba);
 };
 // one extra column for the decimal separator
if (_idecimal>0) { 
_intseparatorcolumns = (int) (1);};
// The even share of the width loses the separator allowance. Example: an 850 px maximum, 4 digits,
// a decimal and density 1.0 give 850 / 4 - 10 = 202 px per digit, for a total of 4 × 202 + 10 =
// 818 px.
_intdigitwidth = (int)(_intmaxwidth/(double)_idigitsint-(_intseparatorcolumns*__c.DipToCurrent((int) (10))));
{
final int step = -1;
final int limit = (int) (0);
// The index counts down while columns are placed left to right at the running _intwidth, so i ==
// _idecimal leaves exactly _idecimal digit columns to the separator's right. Example: 4 digits and
// 2 decimals give indexes 4 3 2 1 0, laid out as digit, digit, separator, digit, digit.
_i = (int) (_idigitsint+_intseparatorcolumns-1) ;
for (;_i >= limit ;_i = ((int)(0 + _i + step))) {
_tmpclsnum = new fg.Number_Dialog.clsinputnumber();
_tmpclsnum._initialize(ba,_intdigitwidth);
if (_i==_idecimal && _idecimal>0) { 
_tmpclsnum._adddecimal(_idecimalchar);
_intwidthtmp = _tmpclsnum._decimalwidth;
 }else {
_tmpclsnum._adddigits();
_intwidthtmp = _tmpclsnum._digitswidth;
_lstnumber.Add(_tmpclsnum._getlabel().getObject());
 };
_pnlallnumber.AddView((android.view.View)(_tmpclsnum._getview().getObject()),_intwidth,(int) (0),_intwidthtmp,_tmpclsnum._getheight());
_intheight = _tmpclsnum._getheight();
_intwidth = (int) (_intwidth+_intwidthtmp);
 }
};
if (_showresetbtn==__c.True) { 
_btnreset.Initialize(ba,"btnReset");
_btnreset.setText(BA.ObjectToCharSequence("Reset"));
_btnreset.setTextSize((float) (12));
// Right-aligned with the row, 5 dip below the columns; _intheight then grows only by the button's
// own height.
_pnlallnumber.AddView((android.view.View)(_btnreset.getObject()),(int) (_intwidth-__c.DipToCurrent((int) (70))),(int) (_intheight+__c.DipToCurrent((int) (5))),__c.DipToCurrent((int) (70)),__c.DipToCurrent((int) (40)));
_intheight = (int) (_intheight+_btnreset.getHeight());
 };
// Runs last, so the typeface and font-scale changes reach every view added above, including the
// reset button.
_mtypeface._setpaneltypeface(ba,_pnlallnumber);
return "";
}
/**
 * NumberFormat2 pads with leading zeros to the label count, so 7 with 3 labels gives "007". A wider
 * number (or a minus sign) shows only its last label-count digits: 1234 with 3 labels gives "234".
 */
public String  _setnumber(int _innumber) throws Exception{
String _anumber = "";
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbltempnum = null;
 // zero-padded to the number of digit labels
_anumber = __c.NumberFormat2(_innumber,_lstnumber.getSize(),0,0,false);
{
final int step = 1;
final int limit = (int) (_lstnumber.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_lbltempnum = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltempnum.setObject((android.widget.TextView)(_lstnumber.Get(_i)));
// The index aligns the last characters of the text with the labels; for 45 with 3 labels the text
// 045 gives the labels 0, 4 and 5.
_lbltempnum.setText(BA.ObjectToCharSequence(_anumber.charAt(_anumber.length()-_lstnumber.getSize()+_i)));
 }
};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
 BA.senderHolder.set(sender);
 return BA.SubDelegator.SubNotFound;
}
}
