package uk.co.lanvevan.pokemon;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Download job: _download sends a GET on a background thread and raises jobdone (with this job) on
 * the target module or class when it ends. The body is kept in memory until _release.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /** The request of the current download; its options may be set until the job is sent. */
    public static class Request {
        final String url;
        int timeout = 30000;
        Request(String url) { this.url = url; }
        public void setTimeout(int ms) { timeout = ms; }
    }
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public Object _target = null;
public boolean _success = false;
public String _errormessage = "";
public String _textconstc = "";
public String _textconstd = "";
public Request _request = null;
public byte[] _body = null;

private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "uk.co.lanvevan.pokemon.httpjob");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", uk.co.lanvevan.pokemon.httpjob.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
_target = new Object();
_success = false;
_errormessage = "";
_textconstc = "";
_textconstd = "";
_request = null;
_body = null;
return "";
}
/** _target is an activity or service module (its class) or a class instance. */
public String  _initialize(BA _ba,String _name,Object _target) throws Exception{
innerInitialize(_ba);
this._target = _target;
return "";
}
public String  _download(String _link) throws Exception{
final Request _req = new Request(_link);
_request = _req;
_success = false;
_errormessage = "";
_body = null;
// Sent from the message queue, after the caller has set the request options and waits for jobdone.
BA.handler.post(() -> new Thread(() -> send(_req)).start());
return "";
}
public Request  _getrequest() throws Exception{
return _request;
}
private void send(Request _req) {
boolean _ok = false;
String _error = "";
byte[] _data = null;
try {
HttpURLConnection _con = (HttpURLConnection) new URL(_req.url).openConnection();
_con.setConnectTimeout(_req.timeout);
_con.setReadTimeout(_req.timeout);
try {
int _code = _con.getResponseCode();
if (_code >= 200 && _code < 300) {
try (InputStream _in = _con.getInputStream()) { _data = _in.readAllBytes(); }
_ok = true;
} else {
_error = _code + " " + _con.getResponseMessage();
}
} finally {
_con.disconnect();
}
} catch (Exception e) {
_error = e.toString();
}
final boolean _fok = _ok;
final String _ferror = _error;
final byte[] _fdata = _data;
BA.handler.post(() -> done(_fok, _ferror, _fdata));
}
private void done(boolean _ok, String _error, byte[] _data) {
_success = _ok;
_errormessage = _error;
_body = _data;
try {
targetBA().raiseEvent(this, "jobdone", this);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
/** The BA that Common.WaitFor("jobdone", ...) parks on: a module's processBA or the instance's BA. */
private BA targetBA() throws Exception{
if (_target instanceof Class)
return (BA) ((Class<?>) _target).getField("processBA").get(null);
return ((B4AClass) _target).getBA();
}
public CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
_bmp.Initialize2(new ByteArrayInputStream(_body));
return _bmp;
}
public File.InputStreamWrapper  _getinputstream() throws Exception{
return (File.InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(), new ByteArrayInputStream(_body));
}
public String  _release() throws Exception{
_body = null;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
