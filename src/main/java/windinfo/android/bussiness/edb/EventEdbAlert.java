package windinfo.android.bussiness.edb;

/**
 * Posted on the event bus (vz.c_2) when the EDB alerts change, so an open collection list reloads
 * its alert marks.
 */
public class EventEdbAlert {
}
