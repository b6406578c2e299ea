/*
 * Caches card images as files in a folder under the app's storage directory, keyed by file name.
 * `_initialize` sets the folder path that every other method uses. `_loadcached` decodes a cached
 * file into a caller-supplied bitmap, and `_savedownload` streams a finished HTTP job's body into
 * the folder.
 */
package uk.co.lanvevan.pokemon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsimagecache extends B4AClass.ImplB4AClass implements BA.SubDelegator{
   
private static HashMap<String, Method> htSubs;
public Common __c = null;
public String _cachepath = "";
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
this.ba = new BA(_ba, this, htSubs, "uk.co.lanvevan.pokemon.clsimagecache");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", clsimagecache.class).invoke(this, new Object[]{null});
return;
}
this.ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
_cachepath = "";
return "";
}
public String  _initialize(BA _ba,String _folder,int _days) throws Exception{
innerInitialize(_ba);
// The path is set even when storage is not writable, so lookups still work against an existing
// folder.
_cachepath = pkcommon._getstoragedirectory(getActivityBA())+"/"+_folder;
if (Common.File.getExternalWritable()) {
Common.File.MakeDir(pkcommon._getstoragedirectory(getActivityBA()),_folder);
 };
return "";
}
public boolean  _iscached(String _filename) throws Exception{
if (Common.File.getExternalReadable()) {
if (Common.File.Exists(_cachepath,_filename)) {
return Common.True;
 }
 }
return Common.False;
}
public boolean  _loadcached(String _filename,CanvasWrapper.BitmapWrapper _bitmap) throws Exception{
if (Common.File.getExternalReadable()) {
if (Common.File.Exists(_cachepath,_filename)) {
try {
// If decoding fails, the exception is recorded and execution falls through. The unreadable file is
// then deleted, so the next load downloads it again.
_bitmap.Initialize(_cachepath,_filename);
return Common.True;
 } 
       catch (Exception e) {
			ba.setLastException(e); };
// the cached file could not be loaded, so drop it
Common.File.Delete(_cachepath,_filename);
return Common.False;
 }
 }
return Common.False;
}
public String  _savedownload(httpjob _job,String _filename) throws Exception{
File.OutputStreamWrapper _outstream = null;
if (Common.File.getExternalWritable()) {
_outstream = new File.OutputStreamWrapper();
// Opening with append false overwrites any existing file of the same name.
_outstream = Common.File.OpenOutput(_cachepath,_filename,Common.False);
try {
Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_outstream.getObject()));
 } finally {
_outstream.Close();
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
