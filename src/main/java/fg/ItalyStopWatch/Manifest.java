/*
 * Holds the permission name string the app uses for dynamically registered receivers that are not
 * exported.
 */
package fg.ItalyStopWatch;

public final class Manifest {
    public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "fg.ItalyStopWatch.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
