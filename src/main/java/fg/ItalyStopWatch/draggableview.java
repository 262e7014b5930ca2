/*
 * Turns touches on a wrapped Button into calls of btnLapResetDownUp on the activity that owns it,
 * passing one shared toucharg whose ACTION tells which step happened. initialize wires the touch
 * listener and a 500 ms timer. panel1_touch reports down and up at once, while move events enable
 * the timer, and its tick reports a held press using the move code. An up disables the timer, so
 * no held-press report follows a release unless the tick has already fired.
 */
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class draggableview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "fg.ItalyStopWatch.draggableview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", draggableview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _panelview = null;
public int _action_down = 0;
public int _action_move = 0;
public int _action_up = 0;
public String _eventname = "";
public Object _module = null;
public fg.ItalyStopWatch.mbbl._toucharg _toucharg = null;
public anywheresoftware.b4a.objects.Timer _timerforbtndown = null;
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
public fg.ItalyStopWatch.fsallg _fsallg = null;
public fg.ItalyStopWatch.fspage2 _page2 = null;
public fg.ItalyStopWatch.fspage3 _page3 = null;
public fg.ItalyStopWatch.mpaypal _mpaypal = null;
public fg.ItalyStopWatch.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_panelview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_action_down = (int)(0);
_action_move = (int)(0);
_action_up = (int)(0);
_eventname = "";
_toucharg = new fg.ItalyStopWatch.mbbl._toucharg();
_timerforbtndown = new anywheresoftware.b4a.objects.Timer();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,String _eventnamex) throws Exception{
innerInitialize(_ba);
_eventname = _eventnamex;
// CallSub goes to the module given: the activity behind the ActivityWrapper.
_module = _activity.getObject().getContext();
_panelview = _v;
// values of MotionEvent.ACTION_DOWN, ACTION_MOVE and ACTION_UP
_action_down = (int)(0);
_action_move = (int)(2);
_action_up = (int)(1);
// Reflection sets the listener directly on the view, so each touch raises Panel1_Touch here with
// the view tag, action, x, y and raw MotionEvent, which matches the parameters of _panel1_touch.
anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _v.getObject();
_r.SetOnTouchListener(ba,"Panel1_Touch");
// The event name timeBtnDOWN routes the timer's ticks to _timebtndown_tick. The timer stays
// disabled until a move event enables it.
_timerforbtndown.Initialize(ba,"timeBtnDOWN",(long)(500));
return "";
}
public boolean  _panel1_touch(Object _viewtag,int _action,float _x,float _y,Object _motionevent) throws Exception{
// index follows the order down, move, up
switch (BA.switchObjectToInt(_action,_action_down,_action_move,_action_up)) {
case 0: {
// Resets the shared argument at each down. The same instance is then reused for the tick and up
// calls of that gesture.
_toucharg.Initialize();
// Casts the wrapped view to android.widget.Button, so a panel wrapping any other view type throws
// here.
_toucharg.btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_panelview.getObject()));
_toucharg.ACTION /*int*/  = _action;
// Down and up are forwarded to btnLapResetDownUp on the module given at initialize, with ACTION
// holding the raw action value.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,"btnLapResetDownUp",(Object)(_toucharg));
 break; }
case 1: {
_timerforbtndown.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
_timerforbtndown.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_toucharg.ACTION /*int*/  = _action;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,"btnLapResetDownUp",(Object)(_toucharg));
 break; }
}
// Returning true consumes the event. On Android, returning false from the down would stop later
// move and up events from reaching this listener.
return anywheresoftware.b4a.keywords.Common.True;
}
public String  _timebtndown_tick() throws Exception{
// Disabling the timer first makes it fire only once each time a move enables it.
_timerforbtndown.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Reports the held press with the move code 2, which the receiver can tell apart from down 0 and
// up 1.
_toucharg.ACTION /*int*/  = _action_move;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,"btnLapResetDownUp",(Object)(_toucharg));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and returns SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
