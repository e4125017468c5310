package bbq;

import app.bbq.subscribe.BBQSubValue;

/** Hears the values a bond (BBQ) subscription pushes (windinfo.android.f5.view.bond.BondBBQSubscribeManager). */
public interface BBQSubListener {
    void onDataReceived(BBQSubValue value);
}
