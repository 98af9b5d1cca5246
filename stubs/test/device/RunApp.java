// Stand-in for the device: starts the app on Robolectric (through JUnitCore, the one way to boot
// its sandbox outside a test) and runs the commands given in -Dapp.args; see AppSession.
package device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class RunApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
