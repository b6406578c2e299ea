/*
 * Shows a card image inside a non-touchable zoom view added to a parent panel. Images come from a
 * local file cache first, otherwise from an HTTP download that is shown, scaled and saved into
 * that cache. `_initialize` must run before `_loadimage`, because it creates the view and sets up
 * the cache. `LoadImage` is a resumable state machine. It pauses while the download runs and
 * finally returns a boolean: true only when a bitmap was shown.
 */
package uk.co.lanvevan.pokemon;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

import uk.co.martinpearman.b4a.touchimageview.TouchImageViewWrapper;

public class clscardimage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Each case of `resume` is one step, and `state` names the next step. Returning from `resume`
     * without reaching state -1 suspends the routine, and the waiting mechanism later calls
     * `resume` again with the download result.
     */
    public static class ResumableSub_LoadImage extends BA.ResumableSub {
        public ResumableSub_LoadImage(clscardimage parent,String imageName) {
            this.parent = parent;
            this.imageName = imageName;
        }
        clscardimage parent;
        String imageName;
        /**
         * These fields live on the object rather than as locals so their values survive between
         * suspensions of `resume`.
         */
        boolean ret = false;
        int numAttempts = 0;
        int i = 0;
        int limit1;
        int step1;
        httpjob job = null;
        String url = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this, null);
return;

                    case 0:
this.state = 1;
ret = (boolean) (Common.False);
if (true) break;

                    case 1:
// try the local cache first
this.state = 26;
// On a cache hit, the cached file is decoded straight into the shared `_bitmap`, and the network
// is skipped entirely.
if (parent._imagecache._loadcached(imageName,parent._bitmap)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

                    case 3:
this.state = 26;
parent._imageview.SetBitmap(ba,(android.graphics.Bitmap)(parent._bitmap.getObject()));
parent._scalebitmaptoview();
ret = (boolean) (Common.True);
if (true) break;

                    case 5:
this.state = 6;
if (true) break;

                    case 6:
this.state = 25;
// Without a network, the routine toasts an error and returns false.
if (pkcommon._networkavailable(ba)) { 
this.state = 8;
}else {
this.state = 24;
}if (true) break;

                    case 8:
this.state = 9;
Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("Loading Image..."));
// With two attempts the loop runs for i = 1 and i = 2 unless the first download succeeds.
numAttempts = (int) (2);
if (true) break;

                    case 9:
// download loop: i runs from 1 to numAttempts
this.state = 22;
step1 = 1;
limit1 = numAttempts;
i = (int) (1) ;
this.state = 27;
if (true) break;

                    case 11:
this.state = 12;
job = new httpjob();
job._initialize(ba,"",parent);
url = "";
url = pkcommon._getimagebaseurl(ba)+imageName;
job._initialize(ba,"job",parent);
job._textconstc = pkcommon._textconstc;
job._textconstd = pkcommon._textconstd;
// Spaces in card names would break the URL, so "ab cd.png" becomes "ab%20cd.png".
url = url.replace(" ","%20");
job._download(url);
job._getrequest().setTimeout((int) (2000));
// Suspends until this job raises its "jobdone" event. The routine then resumes at state 29 with
// the finished job in result[0].
Common.WaitFor("jobdone", ba, this, (Object)(job));
this.state = 29;
return;
case 29:
// resumed once the download has finished
this.state = 12;
job = (httpjob) result[0];
Common.ProgressDialogHide();
if (true) break;

                    case 12:
this.state = 21;
if (job._success) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

                    case 14:
this.state = 21;
// On success, the downloaded bitmap replaces the shared one and is written to the cache under the
// same name that the cache lookup used.
parent._bitmap = job._getbitmap();
parent._imageview.SetBitmap(ba,(android.graphics.Bitmap)(parent._bitmap.getObject()));
parent._scalebitmaptoview();
parent._imagecache._savedownload(job,imageName);
ret = (boolean) (Common.True);
// leave the download loop
this.state = 22;
if (true) break;

                    case 16:
this.state = 17;
if (true) break;

                    case 17:
this.state = 20;
// Only the last failed attempt shows a toast. With two attempts, a failure at i = 1 retries
// silently, and a failure at i = 2 reports it.
if (i==numAttempts) { 
this.state = 19;
}if (true) break;

                    case 19:
this.state = 20;
Common.ToastMessageShow(BA.ObjectToCharSequence("Large card image is not currently available"),Common.True);
ret = (boolean) (Common.False);
if (true) break;

                    case 20:
this.state = 21;
if (true) break;

                    case 21:
this.state = 28;
// After releasing the job, state 28 adds one to i and goes back to the loop test in state 27.
job._release();
if (true) break;

                    case 22:
this.state = 25;
if (true) break;

                    case 24:
this.state = 25;
Common.ToastMessageShow(BA.ObjectToCharSequence("Unable to load card image from Internet"),Common.True);
ret = (boolean) (Common.False);
if (true) break;

                    case 25:
this.state = 26;
if (true) break;

                    case 26:
this.state = -1;
Common.ReturnFromResumableSub(this,ret);
return;

                    case 27:
this.state = 22;
// This handles either sign of step. Here the step is always 1, so the loop continues while i <=
// numAttempts.
if ((step1 > 0 && i <= limit1) || (step1 < 0 && i >= limit1)) {this.state = 11;
}if (true) break;

                    case 28:
this.state = 27;
i = i+step1 ;
if (true) break;

                    default:
if (true) break;
            }
        }
    }
    }
private static HashMap<String, Method> htSubs;
public Common __c = null;
public TouchImageViewWrapper _imageview = null;
public clsimagecache _imagecache = null;
public CanvasWrapper.BitmapWrapper _bitmap = null;
public main _main = null;
public dbutils _dbutils = null;
public actfiltermenu _actfiltermenu = null;
public statemanager _statemanager = null;
public pkcommon _pkcommon = null;
public actbackup _actbackup = null;
public acthelpscreen _acthelpscreen = null;
public starter _starter = null;
public actcardview _actcardview = null;
public actsearch _actsearch = null;
public httputils2service _httputils2service = null;

private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "uk.co.lanvevan.pokemon.clscardimage");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", clscardimage.class).invoke(this, new Object[]{null});
return;
}
this.ba.raiseEvent2(null, true, "class_globals", false);
}
/**
 * Maps the whole bitmap onto the whole view, centred. It does nothing if no bitmap has been loaded
 * yet.
 */
public String  _scalebitmaptoview() throws Exception{
if (_bitmap.IsInitialized()) {
CanvasWrapper.RectWrapper src = new CanvasWrapper.RectWrapper();
CanvasWrapper.RectWrapper dest = new CanvasWrapper.RectWrapper();
src.Initialize((int) (0),(int) (0),_bitmap.getWidth(),_bitmap.getHeight());
dest.Initialize((int) (0),(int) (0),_imageview.getWidth(),_imageview.getHeight());
_imageview.ScaleSrcRectToDestRect(src.getObject(),dest.getObject(),"CENTER");
}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public TouchImageViewWrapper  _getimageview() throws Exception{
return _imageview;
}
/**
 * Disables touch so the view does not react to gestures, and places it at the given bounds in the
 * parent. It opens the cache folder "imagecache", passing 100 as the days argument.
 */
public String  _initialize(BA _ba,PanelWrapper _parent,int _x,int _y,int _w,int _h) throws Exception{
innerInitialize(_ba);
_imageview.Initialize(ba,"");
_imageview.setTouchEnabled(Common.False);
_parent.AddView((android.view.View)(_imageview.getObject()),_x,_y,_w,_h);
_imagecache._initialize(ba,"imagecache",(int) (100));
return "";
}
/**
 * Runs the state machine right away until its first wait or its end. The returned wrapper lets
 * callers wait for the boolean result.
 */
public Common.ResumableSubWrapper  _loadimage(String _imagename) throws Exception{
ResumableSub_LoadImage rsub = new ResumableSub_LoadImage(this,_imagename);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _setimagevisible(boolean _show) throws Exception{
_imageview.setVisible(_show);
return "";
}
public String  _class_globals() throws Exception{
_imageview = new TouchImageViewWrapper();
_imagecache = new clsimagecache();
_bitmap = new CanvasWrapper.BitmapWrapper();
return "";
}
public void  _jobdone(httpjob _job) throws Exception{
}
}
