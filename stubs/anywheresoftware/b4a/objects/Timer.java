// Stand-in for the outside B4A library: raises <event>_tick on the main handler while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String eventName;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (!enabled) return;
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent2(Timer.this, false, eventName + "_tick", false);
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.interval = interval;
    }
    public boolean IsInitialized() { return ba != null; }
    public void setEnabled(boolean value) {
        if (value == enabled) return;
        enabled = value;
        BA.handler.removeCallbacks(tick);
        if (value) BA.handler.postDelayed(tick, interval);
    }
}
