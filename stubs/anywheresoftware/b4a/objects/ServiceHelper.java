// Stand-in for the B4A runtime's ServiceHelper (anywheresoftware.b4a.objects): service plumbing, and StarterHelper that lets activities wait for the starter service.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Process-wide service setup; this runtime keeps no process-wide service state besides StarterHelper's. */
    public static void init() {
    }

    public static class StarterHelper {
        /** Work waiting until the starter service's Service_Create has run. */
        private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

        private static Class<?> starterClass(String packageName) {
            try {
                return Class.forName(packageName + ".starter");
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        /**
         * Called from an activity's onCreate. True if the starter service already ran Service_Create
         * (its static processBA is set; the caller then goes on itself); else waitForLayout is queued, the starter service is started,
         * and runWaitForLayouts posts it once the starter was created.
         */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
            String pkg = processBA.className.substring(0, processBA.className.lastIndexOf('.'));
            Class<?> starter = starterClass(pkg);
            if (starter == null)
                return true;
            try {
                if (starter.getField("processBA").get(null) != null)
                    return true;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            addWaitForLayout(waitForLayout);
            activity.startService(new Intent(activity, starter));
            return false;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayouts.add(r);
        }

        public static void removeWaitForLayout() {
            waitForLayouts.clear();
        }

        /**
         * Called at the end of the starter's onCreate: posts the queued work to the main looper.
         * False if nothing waited, i.e. the service was created without an activity asking for it.
         */
        public static boolean runWaitForLayouts() {
            if (waitForLayouts.isEmpty())
                return false;
            ArrayList<Runnable> queued = new ArrayList<Runnable>(waitForLayouts);
            waitForLayouts.clear();
            for (Runnable r : queued)
                BA.handler.post(r);
            return true;
        }

        /** Runs the start handling now if the service's process BA exists (true); false lets the caller queue it. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (processBA == null)
                return false;
            handleStart.run();
            return true;
        }

        /** The intent the service was started with; for a start from a receiver, the receiver's intent. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper w = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = intent.getParcelableExtra("b4a_internal_intent");
            w.setObject(intent);
            return w;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean allowForeground, Class<?> baClass) {
            context.startService(intent);
        }
    }
}
