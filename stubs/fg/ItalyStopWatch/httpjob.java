// Stand-in for the B4X library class HttpJob (compiled by B4A into the app's package): one HTTP request, run by httputils2service; members that clsinappbilling and clschecknewversion call.
package fg.ItalyStopWatch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * When the request ends, JobDone(job) is raised with the job as sender on the callback module's
 * BA (on the main looper), so a `Wait For (job) JobDone(job As HttpJob)` resumes, or else the
 * module's JobDone sub runs. _target is free for the caller's own data; the callback is kept apart.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;

    /** Set by httputils2service: request and answer. */
    String method, url, body;
    byte[] response;
    BA callbackBA;

    public String _initialize(BA _ba, String _name, Object _callback) throws Exception {
        ba = new BA(_ba, this, null, "fg.ItalyStopWatch.httpjob");
        _jobname = _name;
        _target = _callback;
        callbackBA = _callback instanceof B4AClass.ImplB4AClass ? ((B4AClass.ImplB4AClass) _callback).ba : _ba;
        return "";
    }

    public String _download(String _link) {
        return submit("GET", _link, null);
    }

    public String _get(String _link) {
        return submit("GET", _link, null);
    }

    public String _poststring(String _link, String _text) {
        return submit("POST", _link, _text);
    }

    public String _post(String _link, String _text) {
        return submit("POST", _link, _text);
    }

    private String submit(String method, String link, String text) {
        this.method = method;
        url = link;
        body = text;
        httputils2service._submitjob(this);
        return "";
    }

    /** The answer's body as UTF-8 text. */
    public String _getstring() throws Exception {
        if (response == null)
            throw new RuntimeException("The job has no answer (not successful or released).");
        return new String(response, "UTF-8");
    }

    /** Drops the answer. */
    public String _release() {
        response = null;
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
